// Stand-in for Firebase Cloud Messaging, a Google push service that is not rebuilt here: HandleIntent
// turns an intent into the push events, and the token and topics are only remembered.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class FirebaseNotificationsService {
    public static class RemoteMessageWrapper {
        private final Map data = new Map();

        public Map GetData() { return data; }
    }

    public static class FirebaseMessageWrapper {
        public final ArrayList<String> topics = new ArrayList<>();
        private BA ba;
        private String prefix;
        private String token = "";

        public void Initialize(BA ba, String prefix) {
            this.ba = ba;
            this.prefix = prefix.toLowerCase();
        }

        public void HandleIntent(Intent intent) {
            if (intent.hasExtra("token")) {
                token = intent.getStringExtra("token");
                ba.raiseEvent(this, prefix + "_tokenrefresh", token);
            } else if ("com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
                RemoteMessageWrapper m = new RemoteMessageWrapper();
                m.data.Initialize();
                Bundle extras = intent.getExtras();
                if (extras != null)
                    for (String k : extras.keySet()) m.data.Put(k, extras.getString(k));
                ba.raiseEvent(this, prefix + "_messagearrived", m);
            }
        }

        /**
         * Gives the empty string until HandleIntent has seen an intent with a token extra, while
         * the B4A Firebase library's token comes from Firebase Cloud Messaging.
         */
        public String getToken() { return token; }

        public void SubscribeToTopic(String topic) { topics.add(topic); }
    }
}
