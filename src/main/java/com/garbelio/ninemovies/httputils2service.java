/*
 * Runs each httpjob's GET on its own new thread, stores the body bytes and a success flag on the
 * job, then passes the job to _completejob, which raises jobdone for the job's target on the main
 * thread. Callers start a job through httpjob._download and should read its results only in their
 * jobdone handler.
 */
package com.garbelio.ninemovies;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Runs the GET of an httpjob off the main thread and hands the job back to its target. */
public class httputils2service {
    public static String _submitjob(final httpjob _job) throws Exception {
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection _c = (HttpURLConnection) new URL(_job._url).openConnection();
                    _c.setConnectTimeout(30000);
                    _c.setReadTimeout(30000);
                    // Any status of 300 or more counts as a failure, so the body of an error reply
                    // is never read.
                    if (_c.getResponseCode() >= 300) throw new java.io.IOException("HTTP " + _c.getResponseCode());
                    ByteArrayOutputStream _out = new ByteArrayOutputStream();
                    try (InputStream _in = _c.getInputStream()) {
                        byte[] _buf = new byte[8192];
                        for (int _n; (_n = _in.read(_buf)) > 0; ) _out.write(_buf, 0, _n);
                    }
                    _job._response = _out.toByteArray();
                    _job._success = true;
                } catch (Exception e) {
                    _job._success = false;
                }
                // This runs after success and failure alike, so the target gets jobdone either way
                // and has to check _success.
                _completejob(_job);
            }
        }).start();
        return "";
    }

    // Raises jobdone on the target module's BA, on the main thread.
    public static String _completejob(httpjob _job) {
        BA.of(_job._target).raiseEventFromDifferentThread(_job, "jobdone", _job);
        return "";
    }
}
