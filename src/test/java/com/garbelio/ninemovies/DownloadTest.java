/*
 * Drives downloader_view against the local server with one queued row, id 5. It checks the row's
 * database values, the showdownload label, the notification, the toasts and the saved file. Other
 * cases cover refused starts, progress while the screen is paused, the broadcast receivers and the
 * order in which services start. _record replaces service_start, so a test can read the intent a
 * service received.
 */
package com.garbelio.ninemovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** downloader_view downloads the films queued in tb_dl; showdownload shows them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {
    /**
     * Set by _record and cleared after each check, so a later check cannot pass on an old intent.
     */
    private static Intent received;

    public static void _record(IntentWrapper intent) {
        received = intent.getObject();
    }

    private File folder;

    private void startDownloader(int status) throws Exception {
        startApp();
        // 300000 zero bytes are sent in 16 KB parts, so the download lasts long enough for
        // progress to be seen; the status decides whether the download succeeds or is refused.
        serve(status, new byte[300_000]);
        Robolectric.buildService(downloader_view.class).create().startCommand(0, 1);
        folder = new File(app.getFilesDir(), "films");
        List args = new List();
        args.Initialize();
        for (Object v : new Object[] {5, "1,2", "Film5", main_2._wordpress_api + "/film.mp4", "p5", folder.toString(), "ali"}) args.Add(v);
        // The last two values start at 0, and the screen then shows this row as "0%".
        downloader_view._database.ExecNonQuery2("insert into tb_dl values (?, ?, ?, ?, ?, ?, ?, 0, 0)", args);
    }

    private static String label(String id) {
        return String.valueOf(showdownload._labels.get(id).getText());
    }

    @Test
    public void downloadsAQueuedFilm() throws Exception {
        startDownloader(200);
        Robolectric.buildActivity(showdownload.class).setup();
        assertEquals("0%", label("5"));
        downloader_view._start_download("5");
        assertTrue(downloader_view._chack_is_run("5"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("درحال دانلود...", shadowOf(nm).getNotification(1).extras.getString("android.text"));
        assertEquals("5", downloader_view._getdbvalue("5", "file_id"));
        // runOneTask is used instead of idle so that each posted update is checked as it lands. A
        // progress label in the form "percent% - speed", ending in B, must be seen before the
        // completion refill replaces it.
        for (long end = System.currentTimeMillis() + 10000; !label("5").matches("\\d+% - .*B") && System.currentTimeMillis() < end; Thread.sleep(1))
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(label("5"), label("5").matches("\\d+% - .*B"));
        assertTrue(loopUntil(() -> "1".equals(downloader_view._getdbvalue("5", "completed"))));
        assertFalse(downloader_view._chack_is_run("5"));
        assertEquals("100", downloader_view._getdbvalue("5", "file_count_download"));
        // All 300000 bytes end up in p5/video.mp4 under the row's folder.
        assertEquals(300_000, new File(folder, "p5/video.mp4").length());
        assertEquals("تکمیل شد", label("5"));
        assertEquals("دانلود Film5 تکمیل شد", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nm).getNotification(1));
        assertEquals("a/seg5.ts", downloader_view._link_create("a/seg.m3u8", 5));
    }

    @Test
    public void refusalsAndFailuresStopTheRow() throws Exception {
        startDownloader(404);
        Robolectric.buildActivity(showdownload.class).setup();
        downloader_view._start_download("5");
        assertTrue(loopUntil(() -> log().stream().anyMatch(l -> l.contains("HTTP 404"))));
        // The refused download leaves the row's label at the stopped text and its completed value
        // at 0.
        assertEquals("متوقف شد 0", label("5") + " " + downloader_view._getdbvalue("5", "completed"));
        // Refilling gives the row its normal label again, so the text left by the next refusal can
        // be checked.
        showdownload._fill_list();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network now reports a VPN transport, which library._isvpnactive detects, and
        // the start is refused with a toast.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        downloader_view._start_download("5");
        assertEquals("لطفا فیلتر شکن خود را خاموش کنید. متوقف شد", ShadowToast.getTextOfLatestToast() + " " + label("5"));
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // An id with no tb_dl row throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> downloader_view._start_download("99"));
        showdownload._fill_list();
        // With no active network, the start is refused with a different toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        downloader_view._start_download("5");
        assertEquals("اتصال اینترنت خود را چک بفرمائید. متوقف شد", ShadowToast.getTextOfLatestToast() + " " + label("5"));
        loopUntil(() -> false == downloader_view._chack_is_run("5"));
        // Only the 404 attempt reached the server; the VPN and offline refusals sent nothing.
        assertEquals(1, requests.size());
    }

    @Test
    public void downloadGoesOnWhileTheScreenIsNotOpen() throws Exception {
        startDownloader(200);
        ActivityController<showdownload> screen = Robolectric.buildActivity(showdownload.class).setup();
        // Pausing the screen marks its processBA as paused. The download still completes, the
        // label keeps "0%" and the notification is removed.
        screen.pause().stop();
        downloader_view._start_download("5");
        assertTrue(loopUntil(() -> "1".equals(downloader_view._getdbvalue("5", "completed"))));
        assertEquals("0%", label("5"));
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
    }

    @Test
    public void receiversForwardTheirIntentToTheService() throws Exception {
        startApp();
        for (android.content.BroadcastReceiver r : new android.content.BroadcastReceiver[] {new downloader_view.downloader_view_BR(), new starter.starter_BR()}) {
            // Each receiver is called directly with a made-up action and must start its own
            // enclosing service class with that intent.
            r.onReceive(app, new Intent("com.garbelio.test"));
            Intent start = shadowOf(app).getNextStartedService();
            Class<? extends android.app.Service> service = (Class) Class.forName(start.getComponent().getClassName());
            assertEquals(r.getClass().getDeclaringClass(), service);
            org.robolectric.android.controller.ServiceController<?> c = Robolectric.buildService(service, start).create();
            // The service's "service_start" sub is swapped for _record before startCommand, so the
            // delivered intent can be read.
            anywheresoftware.b4a.BA.of(service).htSubs.put("service_start", DownloadTest.class.getMethod("_record", IntentWrapper.class));
            c.startCommand(0, 1);
            assertEquals("com.garbelio.test", received.getAction());
            received = null;
        }
    }

    @Test
    public void serviceStartedBeforeTheStarterIsCreatedAfterIt() throws Exception {
        Robolectric.buildService(downloader_view.class).create().startCommand(0, 1);
        // When started before the starter, downloader_view does not create ninemovie.db. The
        // database appears and is initialized only once startApp has run the starter, and AppTest
        // resets starterCreated so that this order holds in every run.
        assertFalse(new File(app.getFilesDir(), "ninemovie.db").exists());
        startApp();
        assertTrue(new File(app.getFilesDir(), "ninemovie.db").exists());
        assertTrue(downloader_view._database.IsInitialized());
    }
}
