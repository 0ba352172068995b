// Replacement for the B4A runtime's keywords (Common), written from this app's callers.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void LogImpl(String id, String msg, int color) { Log.i("B4A", msg); }

    public static B4AException LastException(BA ba) {
        return (B4AException) AbsObjectWrapper.ConvertToWrapper(new B4AException(), ba.lastException);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        BA.addWaiter(ba, event, rsub, sender);
    }

    /** Raises "complete" for whoever waits on this sub, once the caller has had the wrapper. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                BA.resumeWaiter(null, rsub, "complete", new Object[] {result});
            }
        });
    }

    public static Object CallSubNew(BA ba, Object component, String sub) { return callSub(component, sub); }
    public static Object CallSubNew2(BA ba, Object component, String sub, Object a1) { return callSub(component, sub, a1); }
    public static Object CallSubNew3(BA ba, Object component, String sub, Object a1, Object a2) { return callSub(component, sub, a1, a2); }

    private static Object callSub(Object component, String sub, Object... args) {
        BA target = BA.of(component);
        if (target == null || target.isActivityPaused()) return "";
        Method m = target.htSubs.get(sub.toLowerCase());
        if (m == null) return "";
        try {
            return m.invoke(null, args);
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Calls the sub after the current code returns; a receiver that has not run yet is started first. */
    public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object a1) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Class<?> cls = (Class<?>) component;
                // This stub starts only a BroadcastReceiver that has not run. A service that has
                // not run is not started here, while B4A's CallSubDelayed starts such a service
                // before calling the sub.
                if (BA.of(cls) == null && android.content.BroadcastReceiver.class.isAssignableFrom(cls)) {
                    try {
                        ((android.content.BroadcastReceiver) cls.newInstance()).onReceive(BA.applicationContext, new Intent(BA.applicationContext, cls));
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
                callSub(component, sub, a1);
            }
        });
    }

    public static void StartActivity(BA ba, Object activity) {
        ba.context.startActivity(new Intent(ba.context, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static Object Sender(BA ba) { return ba.sender; }

    public static char Chr(int code) { return (char) code; }

    public static int DipToCurrent(int dip) { return (int) (Density * dip); }

    public static boolean Not(boolean b) { return !b; }

    /**
     * keepRatio is ignored here: the bitmap is always scaled to exactly width by height, whereas
     * B4A keeps the aspect ratio when keepRatio is true.
     */
    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String name, int width, int height, boolean keepRatio) throws Exception {
        Bitmap b;
        try (InputStream in = File.open(dir, name)) {
            b = BitmapFactory.decodeStream(in);
        }
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(Bitmap.createScaledBitmap(b, width, height, true));
        return w;
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return java.util.regex.Pattern.compile(pattern).split(text);
        }
    }

    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirAssets() { return ASSETS; }
        public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

        public static boolean Exists(String dir, String name) { return new java.io.File(dir, name).exists(); }

        public static String Combine(String dir, String name) { return new java.io.File(dir, name).toString(); }

        static InputStream open(String dir, String name) throws java.io.IOException {
            if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
            return new java.io.FileInputStream(new java.io.File(dir, name));
        }

        public static void Copy(String dir, String name, String dir2, String name2) throws java.io.IOException {
            try (InputStream in = open(dir, name); OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
    }

    public static class Application {
        public static String getLabelName() {
            ApplicationInfo info = BA.applicationContext.getApplicationInfo();
            return String.valueOf(info.loadLabel(BA.applicationContext.getPackageManager()));
        }

        public static CanvasWrapper.BitmapWrapper getIcon() {
            CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
            w.setObject(BitmapFactory.decodeResource(BA.applicationContext.getResources(), BA.applicationContext.getApplicationInfo().icon));
            return w;
        }
    }
}
