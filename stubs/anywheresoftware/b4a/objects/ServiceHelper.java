// Replacement for the B4A runtime's ServiceHelper: the starter service runs first, and a service
// started before the starter has been created waits in a queue until it has.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        public static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
            context.startService(intent);
        }

        /** Called by the starter once it is created: runs the services that waited for it. */
        public static boolean runWaitForLayouts() {
            starterCreated = true;
            while (!waiting.isEmpty()) waiting.remove(0).run();
            return true;
        }

        public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
            return starterCreated;
        }

        /** Runs the start now when the starter is ready; false leaves it to addWaitForLayout. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated) return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
            // runWaitForLayouts takes each runnable off the queue before it runs.
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
        }
    }
}
