package com.garbelio.ninemovies;

import anywheresoftware.b4a.BA;

/** Code module: the URLs of the server's routes. */
public class allurl {
    public static String _geturl(BA _ba, String _name) throws Exception {
        return main_2._wordpress_api + "/wp-app/" + _name + "/";
    }
}
