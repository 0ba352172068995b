// Replacement for the AriaMultiThreadDownload library, on HttpURLConnection: each download runs on
// one thread of its own and raises
// ariamultithreaddownload_onprogress / _oncompleted / _onfailed / _ondownloadpaused with its tag as
// Sender.
package ariagp.amin.shahedi;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AriaMultiThreadDownload {
    private static final String EVENT = "ariamultithreaddownload_";
    private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> pausing = Collections.synchronizedSet(new HashSet<String>());
    private BA ba;

    public static class Utils {
        public String CalcSize_EN(long bytes) {
            if (bytes < 1024) return bytes + " B";
            if (bytes < 1024 * 1024) return String.format(java.util.Locale.US, "%.1f KB", bytes / 1024.0);
            return String.format(java.util.Locale.US, "%.1f MB", bytes / (1024.0 * 1024));
        }
    }

    /**
     * The configuration is ignored here, so every download runs as one plain HTTP stream on its
     * own thread, whereas the library splits a download across the number of threads that the
     * configuration sets.
     */
    public void Initialize(BA ba, AriaMultiThreadDownloadConfiguration config) {
        this.ba = ba;
    }

    public Utils getUtils() { return new Utils(); }

    public boolean IsRunning(String tag) { return running.contains(tag); }

    public void Pause(String tag) {
        if (running.contains(tag)) pausing.add(tag);
    }

    public void Download(final AriaMultiThreadDownloadRequest req, Object tag) {
        final String id = String.valueOf(tag);
        running.add(id);
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(req.url).openConnection();
                    if (c.getResponseCode() >= 400) throw new java.io.IOException("HTTP " + c.getResponseCode() + " " + req.url);
                    long total = c.getContentLengthLong(), read = 0, start = System.currentTimeMillis();
                    int lastPercent = -1;
                    File dir = new File(req.folder);
                    dir.mkdirs();
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(new File(dir, req.name))) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            if (pausing.remove(id)) {
                                running.remove(id);
                                ba.raiseEventFromDifferentThread(id, EVENT + "ondownloadpaused");
                                return;
                            }
                            out.write(buf, 0, n);
                            read += n;
                            int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                long speed = read * 1000 / Math.max(1, System.currentTimeMillis() - start);
                                ba.raiseEventFromDifferentThread(id, EVENT + "onprogress", read, total, percent, speed);
                            }
                        }
                    }
                    running.remove(id);
                    ba.raiseEventFromDifferentThread(id, EVENT + "oncompleted");
                } catch (Exception e) {
                    running.remove(id);
                    pausing.remove(id);
                    ba.raiseEventFromDifferentThread(id, EVENT + "onfailed", String.valueOf(e));
                }
            }
        }).start();
    }
}
