/*
 * Makes sure every listed module's process globals are set, then starts the starter service.
 * showdownload also calls initializeProcessGlobals, so whichever screen opens first sets them.
 */
package com.garbelio.ninemovies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/** The launcher Activity: it starts the starter service. */
public class main extends Activity {
    private static boolean processGlobalsRun = false;

    /** Runs the process globals of every module once per process. */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun) return;
        // The flag is set before the calls, so a module that fails is not retried on a later call.
        processGlobalsRun = true;
        try {
            main_2._process_globals();
            starter._process_globals();
            downloader_view._process_globals();
            firebasemessaging._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create **");
        startService(new Intent(this, starter.class));
    }
}
