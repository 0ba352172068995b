package com.garbelio.ninemovies;

import anywheresoftware.b4a.BA;

/** Class module: the folder that the app shares files from. */
public class fileprovider {
    public String _initialize(BA _ba) throws Exception {
        new java.io.File(BA.applicationContext.getFilesDir(), "shared").mkdirs();
        return "";
    }
}
