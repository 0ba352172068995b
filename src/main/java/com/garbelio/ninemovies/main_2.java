package com.garbelio.ninemovies;

import android.app.Activity;

/** The app's main page; notifications open it. */
public class main_2 extends Activity {
    public static String _wordpress_api = "";
    public static int _str_type_tvv = 0;

    public static Class<?> getObject() {
        return main_2.class;
    }

    public static String _process_globals() throws Exception {
        // The server's base URL, on this machine.
        _wordpress_api = "http://127.0.0.1:8080";
        _str_type_tvv = 1;
        return "";
    }
}
