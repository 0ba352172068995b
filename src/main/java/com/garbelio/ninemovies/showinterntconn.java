package com.garbelio.ninemovies;

import android.app.Activity;
import android.os.Bundle;

/** The screen that starter opens when the connection is lost. */
public class showinterntconn extends Activity {
    public static Class<?> getObject() {
        return showinterntconn.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showinterntconn);
    }
}
