// Replacement for the B4A Phone library's PhoneEvents: raises <prefix>_connectivitychanged on the
// platform's connectivity broadcast.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    /**
     * Listens only for the connectivity broadcast, while the B4A PhoneEvents also raises other
     * phone events, such as battery and screen changes.
     */
    public void Initialize(final BA ba, String prefix) {
        final String event = prefix.toLowerCase() + "_connectivitychanged";
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                String type = info == null ? "" : info.getTypeName();
                String state = info == null ? "DISCONNECTED" : info.getState().toString();
                ba.raiseEvent(this, event, type, state, AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent));
            }
        };
        BA.applicationContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
    }
}
