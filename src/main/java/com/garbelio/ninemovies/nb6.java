/*
 * Wraps a Notification.Builder. _initialize must run first, because it creates the channel and the
 * builder that every other method writes to. Each setter returns the same nb6, so calls can be
 * chained before _build, which attaches the tap target and returns the builder in a
 * NotificationWrapper.
 */
package com.garbelio.ninemovies;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Class module: builds a notification step by step; the builder calls return the nb6. */
public class nb6 {
    public Notification.Builder _nb;

    public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importance) throws Exception {
        int _level = NotificationManager.IMPORTANCE_DEFAULT;
        // Only the exact string "HIGH" raises the channel importance; any other value, such as
        // "high", keeps the default.
        if (_importance.equals("HIGH")) _level = NotificationManager.IMPORTANCE_HIGH;
        NotificationWrapper.manager().createNotificationChannel(new NotificationChannel(_channelid, _channelname, _level));
        _nb = new Notification.Builder(BA.applicationContext, _channelid);
        return this;
    }

    public nb6 _autocancel(boolean _b) throws Exception {
        _nb.setAutoCancel(_b);
        return this;
    }

    public nb6 _smallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception {
        _nb.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
        return this;
    }

    public nb6 _onlyalertonce(boolean _b) throws Exception {
        _nb.setOnlyAlertOnce(_b);
        return this;
    }

    public nb6 _bigtextstyle(String _title, String _summary, String _text) throws Exception {
        // setStyle replaces any earlier style, so whichever of _bigtextstyle and _bigpicturestyle
        // is called last wins.
        _nb.setStyle(new Notification.BigTextStyle().setBigContentTitle(_title).setSummaryText(_summary).bigText(_text));
        return this;
    }

    public nb6 _bigpicturestyle(CanvasWrapper.BitmapWrapper _largeicon, CanvasWrapper.BitmapWrapper _picture, String _title, String _summary) throws Exception {
        _nb.setLargeIcon(_largeicon.getObject());
        _nb.setStyle(new Notification.BigPictureStyle().bigPicture(_picture.getObject()).setBigContentTitle(_title).setSummaryText(_summary));
        return this;
    }

    // Tapping the notification opens the Activity, or starts the service, with the tag as an extra.
    public NotificationWrapper _build(String _title, String _content, String _tag, Object _activity) throws Exception {
        // _activity must be a Class object, such as the one main_2.getObject returns; anything
        // else fails this cast.
        Class<?> _cls = (Class<?>) _activity;
        Intent _i = new Intent(BA.applicationContext, _cls).putExtra("Notification_Tag", _tag);
        // Newer Android releases require a mutability flag. With request code 0 and
        // FLAG_UPDATE_CURRENT, intents for the same class match, so a new build replaces the tag
        // extra in the pending intents of earlier notifications.
        int _flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        _nb.setContentTitle(_title).setContentText(_content).setContentIntent(Service.class.isAssignableFrom(_cls)
                ? PendingIntent.getService(BA.applicationContext, 0, _i, _flags)
                : PendingIntent.getActivity(BA.applicationContext, 0, _i, _flags));
        return (NotificationWrapper) AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), _nb);
    }
}
