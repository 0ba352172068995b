// Replacement for the B4A runtime's NotificationWrapper, on android.app.Notification.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {
    public static final int IMPORTANCE_HIGH = NotificationManager.IMPORTANCE_HIGH;

    public static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void Initialize2(int importance) {
        String id = "channel_" + importance;
        manager().createNotificationChannel(new NotificationChannel(id, anywheresoftware.b4a.keywords.Common.Application.getLabelName(), importance));
        setObject(new Notification.Builder(BA.applicationContext, id));
    }

    public void setIcon(String name) {
        getObject().setSmallIcon(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName()));
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Intent i = new Intent(BA.applicationContext, (Class<?>) activity);
        getObject().setContentTitle(title).setContentText(body)
                .setContentIntent(PendingIntent.getActivity(BA.applicationContext, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void Notify(int id) { manager().notify(id, getObject().build()); }

    public void Cancel(int id) { manager().cancel(id); }
}
