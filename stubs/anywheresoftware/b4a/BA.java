// Replacement for the B4A runtime's BA: one module's event dispatcher, written from this app's callers.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BA {
    public static class SharedProcessBA {
        public enum ModuleType { RECEIVER }
    }

    /** A sub that stops at Wait For and is resumed by the event it waits for. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    private static class Waiter {
        BA ba; String event; ResumableSub rsub; Object sender;
    }

    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    public static Context applicationContext;
    public final Context context;
    public final HashMap<String, Method> htSubs = new HashMap<>();
    public Service service;
    public Object sender;
    public Exception lastException;
    private boolean paused = true;

    public BA(Context context, Object layout, BA shared, String packageName, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
    }

    public BA(Context context, Object layout, BA shared, SharedProcessBA.ModuleType type, String className) {
        this(context, layout, shared, "", className);
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && java.lang.reflect.Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
        }
    }

    /** The BA of a module class (its static processBA), or null while the module does not run. */
    public static BA of(Object module) {
        try {
            return (BA) ((Class<?>) module).getField("processBA").get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static void addWaiter(BA ba, String event, ResumableSub rsub, Object sender) {
        Waiter w = new Waiter();
        w.ba = ba; w.event = event.toLowerCase(); w.rsub = rsub; w.sender = unwrap(sender);
        synchronized (waiters) { waiters.add(w); }
    }

    /** Resumes the first sub that waits for this event (on ba, or on any BA when ba is null). */
    public static boolean resumeWaiter(BA ba, Object sender, String event, Object[] args) {
        Waiter found = null;
        synchronized (waiters) {
            for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
                Waiter w = it.next();
                if (w.event.equals(event) && (ba == null || w.ba == ba) && (w.sender == null || w.sender == unwrap(sender))) {
                    found = w;
                    it.remove();
                    break;
                }
            }
        }
        if (found == null) return false;
        found.ba.sender = sender;
        try {
            found.rsub.resume(found.ba, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause and throwErrorIfMissing are ignored and the paused flag is never checked,
     * so this stub raises events while paused; B4A skips events for a paused activity unless
     * allowDuringPause is set.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        event = event.toLowerCase();
        if (resumeWaiter(this, sender, event, params)) return null;
        Method m = htSubs.get(event);
        if (m == null) return null;
        Object old = this.sender;
        this.sender = sender;
        try {
            return m.invoke(null, params);
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        } finally {
            this.sender = old;
        }
    }

    /** Raises the event on the main thread, for work that ends on another thread. */
    public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void runHook(String hook, Object target, Object[] args) {
        Method m = htSubs.get(hook);
        if (m == null) return;
        try {
            m.invoke(null, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        // This stub always returns false; B4A returns true when the code runs in its rapid
        // debugger's shell.
        return false;
    }

    public void setActivityPaused(boolean value) { paused = value; }
    public boolean isActivityPaused() { return paused; }
    public void setLastException(Exception e) { lastException = e; }

    public static void LogInfo(String msg) { Log.i("B4A", msg); }

    public static String ObjectToString(Object o) { return String.valueOf(o); }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }
}
