/*
 * Drives firebasemessaging's onReceive with Intents shaped like incoming push messages, then reads
 * back notification id 1 through Robolectric's shadow NotificationManager. A message without a
 * picture is posted at once in big-text style. One with an image URL is fetched from the test
 * server; if the fetch succeeds it replaces the notification with a big-picture one, and if it
 * fails the notification is posted as text. The last test covers how the token is stored and how
 * topics are kept.
 */
package com.garbelio.ninemovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** firebasemessaging turns push messages into notifications and keeps the token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
    /**
     * The string "null" as image stands for a message without a picture; the film extras end up in
     * firebasemessaging's static fields.
     */
    private void push(String title, String body, String image) {
        new firebasemessaging().onReceive(app, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", title).putExtra("body", body)
                .putExtra("id_film", "7").putExtra("type_film", "1").putExtra("link_relative", "/f/7").putExtra("image", image));
    }

    private Notification shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void messageBecomesANotificationThatOpensMain2() throws Exception {
        push("T1", "B1", "null");
        Notification n = shown();
        // Title and text each come back prefixed with a right-to-left mark (U+200F).
        assertEquals("\u200fT1 \u200fB1", n.extras.getCharSequence("android.title") + " " + n.extras.getCharSequence("android.text"));
        assertEquals(Notification.BigTextStyle.class.getName(), n.extras.getString("android.template"));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Tapping the notification opens main_2, since the pending intent's saved Intent names
        // that activity.
        assertEquals(main_2.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("T1 7 1 /f/7", firebasemessaging._str_title + " " + firebasemessaging._str_id + " " + firebasemessaging._str_type + " " + firebasemessaging._link_relative);
    }

    @Test
    public void pictureMessageReplacesTheNotificationOnceLoaded() throws Exception {
        push("T1", "B1", "null");
        serve(200, Files.readAllBytes(Paths.get("src/main/assets/notific-icon.png")));
        // The picture is fetched asynchronously, so the big-text notification from the first push
        // stays shown until loopUntil sees the big-picture template under the same id.
        push("T2", "B2", main_2._wordpress_api + "/p.png");
        assertTrue(loopUntil(() -> Notification.BigPictureStyle.class.getName().equals(shown().extras.getString("android.template"))));
        assertEquals("\u200fT2 \u200fB2", shown().extras.getCharSequence("android.title") + " " + shown().extras.getCharSequence("android.text"));
    }

    @Test
    public void pictureThatFailsToLoadIsPostedAsText() throws Exception {
        serve(404, new byte[0]);
        push("T3", "B3", main_2._wordpress_api + "/missing.png");
        // Nothing is posted until the failed fetch is handled, so this waits for any notification
        // before checking that it is text.
        assertTrue(loopUntil(() -> shown() != null));
        assertEquals("\u200fT3 \u200fB3", shown().extras.getCharSequence("android.title") + " " + shown().extras.getCharSequence("android.text"));
        assertEquals(Notification.BigTextStyle.class.getName(), shown().extras.getString("android.template"));
    }

    @Test
    public void tokenAndTopics() throws Exception {
        // An Intent with no action but a token extra stores the token under both TokenRefreshPush
        // and TokenPush.
        new firebasemessaging().onReceive(app, new Intent().putExtra("token", "tok-9"));
        assertEquals("tok-9 tok-9", library._readsetting(null, "TokenRefreshPush") + " " + library._readsetting(null, "TokenPush"));
        library._savevalue(null, "TokenPush", "old");
        // _gettoken replaces the stale "old" value with the refreshed token.
        firebasemessaging._gettoken();
        assertEquals("tok-9", library._readsetting(null, "TokenPush"));
        firebasemessaging._subscribetotopics(new Object[] {"a", "b"});
        // An empty topic array leaves the earlier subscriptions as they were.
        firebasemessaging._subscribetotopics(new Object[0]);
        assertEquals(Arrays.asList("a", "b"), firebasemessaging._firebasemessage.topics);
    }
}
