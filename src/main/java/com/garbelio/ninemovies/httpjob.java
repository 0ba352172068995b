package com.garbelio.ninemovies;

import anywheresoftware.b4a.BA;

/** Class module: one HTTP job. When it ends, "jobdone" is raised on its target with the job. */
public class httpjob {
    public boolean _success = false;
    public Object _target = null;
    public String _url = "";
    public byte[] _response = null;

    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        this._target = _target;
        return "";
    }

    public String _download(String _link) throws Exception {
        _url = _link;
        httputils2service._submitjob(this);
        return "";
    }

    public String _getstring() throws Exception {
        return new String(_response, "UTF-8");
    }

    public String _release() throws Exception {
        _response = null;
        return "";
    }
}
