/*
 * Gives each test fresh app state. Before each test it resets, by reflection, the statics that a
 * new process would start without; after each test it stops the server. startApp, serve, loopUntil
 * and log let tests launch the app, answer its HTTP requests from a local server and wait for
 * main-looper work.
 */
package com.garbelio.ninemovies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs each test in a fresh "process": the modules' statics are cleared, as a new process has them. */
public abstract class AppTest {
    protected Application app;
    protected HttpServer server;
    protected final List<String> requests = new ArrayList<>();

    @Before
    public void newProcess() throws Exception {
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        // Robolectric runs all tests in one JVM, so these statics would carry over; if
        // main.processGlobalsRun stayed true, initializeProcessGlobals would be skipped.
        for (String f : new String[] {"main.processGlobalsRun", "starter.processBA", "downloader_view.processBA",
                "firebasemessaging.processBA", "firebasemessaging.firstTime", "showdownload.processBA"}) {
            String[] p = f.split("\\.");
            java.lang.reflect.Field field = Class.forName("com.garbelio.ninemovies." + p[0]).getDeclaredField(p[1]);
            field.setAccessible(true);
            // Boolean fields get p[1].equals("firstTime"), so firstTime becomes true and
            // processGlobalsRun false; the processBA fields become null.
            field.set(null, field.getType() == boolean.class ? (Object) p[1].equals("firstTime") : null);
        }
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.starterCreated = false;
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Plays Android's part: launches main, then creates and starts the service that it started. */
    protected void startApp() {
        Robolectric.buildActivity(main.class).setup();
        // Robolectric records startService without running it, so the intent that main sent is
        // taken and the starter is built from it.
        Robolectric.buildService(starter.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An HTTP server on this machine whose every answer is (status, body), sent in parts of 16 KB
     * 50 ms apart; main_2 points at it.
     */
    protected void serve(final int status, final byte[] body) throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The handler runs on the server's thread, so additions to requests are synchronized.
            synchronized (requests) {
                requests.add(x.getRequestMethod() + " " + x.getRequestURI() + " " + x.getRequestHeaders().getFirst("Content-Type") + " "
                        + new String(x.getRequestBody().readAllBytes(), "UTF-8"));
            }
            x.sendResponseHeaders(status, body.length);
            for (int i = 0; i < body.length; i += 16384) {
                // A 300000-byte body goes out as 19 parts with 18 pauses, about 0.9 s, which is
                // long enough for progress updates to show.
                if (i > 0) sleep(50);
                x.getResponseBody().write(body, i, Math.min(16384, body.length - i));
            }
            x.close();
        });
        server.start();
        main_2._wordpress_api = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static boolean loopUntil(Callable<Boolean> condition) throws Exception {
        // Idling runs work posted to the main thread, such as jobdone events raised from
        // background threads. A result of false after 10 s means the condition never held.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return true;
        }
        return false;
    }

    protected static List<String> log() {
        List<String> l = new ArrayList<>();
        // Only messages logged under the tag "B4A" are returned.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A")) l.add(i.msg);
        return l;
    }
}
