/*
 * Keeps the app's string settings in the private preferences file "setting" and offers small
 * helpers: a toast text wrapper, a VPN check on the active network, the SDK level as text and a
 * Retrofit set-up.
 */
package com.garbelio.ninemovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import aghajari.retrofit.Retrofit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Code module: the app's settings and shared helpers. */
public class library {
    private static SharedPreferences settings(BA _ba) {
        return BA.applicationContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    // A key that was never saved reads "0".
    public static String _readsetting(BA _ba, String _key) throws Exception {
        // Callers compare against "0" to tell an unsaved key, though a saved "0" reads the same.
        return settings(_ba).getString(_key, "0");
    }

    public static String _savevalue(BA _ba, String _key, String _value) throws Exception {
        // commit writes synchronously, so a _readsetting right after this returns the new value.
        settings(_ba).edit().putString(_key, _value).commit();
        return "";
    }

    public static AbsObjectWrapper<CharSequence> _gettoast(BA _ba, String _text) throws Exception {
        return (AbsObjectWrapper<CharSequence>) AbsObjectWrapper.ConvertToWrapper(new AbsObjectWrapper<CharSequence>(), _text);
    }

    public static boolean _isvpnactive(BA _ba) throws Exception {
        ConnectivityManager _cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities _caps = _cm.getNetworkCapabilities(_cm.getActiveNetwork());
        // Null capabilities count as no VPN.
        return _caps != null && _caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static String _androidversion(BA _ba) throws Exception {
        // For example, SDK level 33 gives "33".
        return BA.NumberToString(android.os.Build.VERSION.SDK_INT);
    }

    public static String _createclient(BA _ba, Retrofit _retrofit) throws Exception {
        _retrofit.Initialize(_ba, 30000);
        return "";
    }
}
