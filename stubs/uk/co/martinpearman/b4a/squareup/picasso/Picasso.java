// Replacement for the Picasso wrapper library: loads an image URL off the main thread into a
// DefaultTarget.
package uk.co.martinpearman.b4a.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.net.URL;

public class Picasso {
    private String url;

    public void Initialize(BA ba) {
    }

    public Picasso LoadUrl(String url) {
        Picasso p = new Picasso();
        p.url = url;
        return p;
    }

    public void Fetch(Object target) {
        final DefaultTarget t = (DefaultTarget) target;
        new Thread(new Runnable() {
            public void run() {
                Bitmap b = null;
                // Downloads anew on its own thread each call, unlike Picasso, which reuses its
                // memory cache.
                try (InputStream in = new URL(url).openStream()) {
                    b = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    b = null;
                }
                t.loaded(b);
            }
        }).start();
    }
}
