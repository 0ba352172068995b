/*
 * Runs as the app's starter Android service. A nested receiver forwards broadcasts to it, and its
 * lifecycle callbacks build one shared process-wide BA context, load this class's sub table and
 * raise service_create, service_start, service_taskremoved and service_timeout through that
 * context. On create, a resumable sub installs the security provider and prepares a TLSv1.2
 * context. It then initializes analytics, topic subscription, the Retrofit client, the file
 * provider and connectivity events. Other code can call _add_time to post the stored playback
 * position as JSON, with replies logged by the job_add_time handlers, or call the three
 * _getipaddress subs to fetch an IP answer as text. Static fields created in _process_globals are
 * shared by every instance, and mostCurrent points at the latest created service.
 */
package com.garbelio.ninemovies;

import aghajari.retrofit.Amir_CallBack;
import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Amir_RetrofitResponse;
import aghajari.retrofit.Amir_SSLContext;
import aghajari.retrofit.RequestBodyCreate;
import aghajari.retrofit.Retrofit;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

public class starter extends Service{
    /**
     * Turns any broadcast addressed to the starter into a start of the service, so the service's
     * start handling does the work instead of the receiver.
     */
    public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            // A null intent is skipped; otherwise the original broadcast travels inside the start
            // intent under the internal extra key.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }

    /**
     * Last created instance; static subs reach module references such as _library through it, so
     * they depend on onCreate having run.
     */
    static starter mostCurrent;
	/**
	 * Shared by every instance and kept across service re-creation, because onCreate builds it
	 * only while it is still null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs once; a later re-creation of the service skips to attaching the
        // new instance.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.garbelio.ninemovies", "com.garbelio.ninemovies.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Reflection into the package's main class runs its process globals; any failure
                // is rethrown unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the by-name table of this class's sub methods that handleStart later searches
            // for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A fresh helper for each instance, even when the BA is reused, so foreground handling
        // follows the live service.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.ninemovies.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);

        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // If the helper's layout check returns false, the service stops itself right after raising
        // its create event, as the log text notes.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }

	@Override
	public void onStart(android.content.Intent intent, int startId) {
        // Legacy entry point that delegates with flags and start id both passed as 0.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {   
        // When the helper accepts the start, handleStart runs through the runnable; when it
        // refuses, the same start is queued behind a layout wait instead.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {               
                handleStart(intent);
            }
        })) {
            // The queued runnable raises service_create again before handling the start and then
            // clears the wait entry, so on this path too the create event comes before the start.
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");                    
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
         // Not sticky: after the system kills the process, the service is not recreated until
         // something starts it again.
         return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Found by name, so the start event is raised only when a matching sub was loaded; without
    	// one the start is ignored.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped only for a sub that declares a parameter; _service_start below
    		// takes one, so it receives the wrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    		    anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onTimeout(int startID) {
		BA.LogInfo("** Service (starter) Timeout **");
	    // The start id goes into a Map under "StartId" because the event carries a single
	    // parameter object.
	    anywheresoftware.b4a.objects.collections.Map param = new anywheresoftware.b4a.objects.collections.Map();
	    param.Initialize();
	    param.Put("StartId", startID);
		processBA.raiseEvent(null, "service_timeout", param);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only the log marks this as ignored; no service_destroy event is raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind; the service is used only through starts.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Retrofit client used by _add_time; created empty in _process_globals and handed to the library's
 * _createclient at the end of service creation.
 */
public static aghajari.retrofit.Retrofit _job_add_time = null;
/**
 * Holds the call returned by the last Enqueue; each _add_time overwrites it.
 */
public static aghajari.retrofit.Amir_CallBack _callback = null;
/**
 * Supplies the connection test used by the connectivity handler.
 */
public static anywheresoftware.b4a.ariagplib.ARIAlib _arilib = null;
public static anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _firebaseanalytics = null;
public com.aghajari.activity.StartActivity2 _startactivity2 = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
public b4a.example.dateutils _dateutils = null;
public com.garbelio.ninemovies.main_2 _main2 = null;
public com.garbelio.ninemovies.addcustomlist _addcustomlist = null;
public com.garbelio.ninemovies.addpay _addpay = null;
public com.garbelio.ninemovies.addrequest _addrequest = null;
public com.garbelio.ninemovies.addsuggest _addsuggest = null;
public com.garbelio.ninemovies.addsupport _addsupport = null;
public com.garbelio.ninemovies.allurl _allurl = null;
public com.garbelio.ninemovies.comments _comments = null;
public com.garbelio.ninemovies.downloader_view _downloader_view = null;
public com.garbelio.ninemovies.editprofile _editprofile = null;
public com.garbelio.ninemovies.faq _faq = null;
public com.garbelio.ninemovies.filemanager _filemanager = null;
public static com.garbelio.ninemovies.fileprovider _fileprovider = null;
public com.garbelio.ninemovies.firebasemessaging _firebasemessaging = null;
public com.garbelio.ninemovies.forgetpassword _forgetpassword = null;
public com.garbelio.ninemovies.historyapp _historyapp = null;
public com.garbelio.ninemovies.library _library = null;
public com.garbelio.ninemovies.listactor _listactor = null;
public com.garbelio.ninemovies.listblog _listblog = null;
public com.garbelio.ninemovies.listcollections _listcollections = null;
public com.garbelio.ninemovies.listcommingsoon _listcommingsoon = null;
public com.garbelio.ninemovies.listcustomuser _listcustomuser = null;
public com.garbelio.ninemovies.listpay _listpay = null;
public com.garbelio.ninemovies.listsessionuser _listsessionuser = null;
public com.garbelio.ninemovies.listtopimdb _listtopimdb = null;
public com.garbelio.ninemovies.login _login = null;
public com.garbelio.ninemovies.loginphone _loginphone = null;
public com.garbelio.ninemovies.logintv _logintv = null;
public com.garbelio.ninemovies.menu _menu = null;
public com.garbelio.ninemovies.notifications _notifications = null;
public com.garbelio.ninemovies.paygift _paygift = null;
public com.garbelio.ninemovies.paytv _paytv = null;
public com.garbelio.ninemovies.playerfilmserial _playerfilmserial = null;
/**
 * Initialized with the "PhoneStatus" prefix, which routes its connectivity event to
 * _phonestatus_connectivitychanged.
 */
public static anywheresoftware.b4a.phone.PhoneEvents _phoneevents = null;
public com.garbelio.ninemovies.register _register = null;
public com.garbelio.ninemovies.request _request = null;
public com.garbelio.ninemovies.settingdownloader _settingdownloader = null;
public com.garbelio.ninemovies.settingmore _settingmore = null;
public com.garbelio.ninemovies.settingnotific _settingnotific = null;
public com.garbelio.ninemovies.settingplayer _settingplayer = null;
public com.garbelio.ninemovies.settingseefasl _settingseefasl = null;
public com.garbelio.ninemovies.settingsupport _settingsupport = null;
public com.garbelio.ninemovies.showactor _showactor = null;
public com.garbelio.ninemovies.showblog _showblog = null;
public com.garbelio.ninemovies.showcollection _showcollection = null;
public com.garbelio.ninemovies.showcontinue _showcontinue = null;
public com.garbelio.ninemovies.showdownload _showdownload = null;
public com.garbelio.ninemovies.showfilmtv _showfilmtv = null;
public com.garbelio.ninemovies.showhome _showhome = null;
public com.garbelio.ninemovies.showinterntconn _showinterntconn = null;
public com.garbelio.ninemovies.showsupport _showsupport = null;
public com.garbelio.ninemovies.startactivity3 _startactivity3 = null;
public com.garbelio.ninemovies.support _support = null;
public com.garbelio.ninemovies.test _test = null;
public com.garbelio.ninemovies.toastshow _toastshow = null;
public com.garbelio.ninemovies.verifyphone _verifyphone = null;
public com.garbelio.ninemovies.webboxoffice _webboxoffice = null;
public com.garbelio.ninemovies.xuiviewsutils _xuiviewsutils = null;
public com.garbelio.ninemovies.showfilm3 _showfilm3 = null;
public com.garbelio.ninemovies.showfilm _showfilm = null;
public com.garbelio.ninemovies.httputils2service _httputils2service = null;

// Sends the current playback position of the film/episode to the server.
public static String  _add_time() throws Exception{
Map _params = null;
Map _request_params = null;
JSONParser.JSONGenerator _jg1 = null;
RequestBodyCreate _requestbody = null;
// A stored token equal to "0" makes the method return before building or sending anything.
if ((mostCurrent._library._readsetting(processBA,"UserToken")).equals(BA.NumberToString(0))) { 
return "";
 };
_params = new Map();
_params.Initialize();
_request_params = new Map();
_request_params.Initialize();
_request_params.Put((Object)("tokenuser"),(Object)(mostCurrent._library._readsetting(processBA,"UserToken")));
_request_params.Put((Object)("id"),(Object)(mostCurrent._library._readsetting(processBA,"IDFilm")));
_request_params.Put((Object)("unique_id"),(Object)(mostCurrent._library._readsetting(processBA,"UniqueID")));
// Stored times are divided by 1000 before sending, so "90500" becomes 90.5. A value that does not
// parse as a number throws out of the method before any request, because these lines sit outside
// the try.
_request_params.Put((Object)("time_id"),(Object)(Double.parseDouble(mostCurrent._library._readsetting(processBA,"currentTime"))/(double)1000));
_request_params.Put((Object)("total_time"),(Object)(Double.parseDouble(mostCurrent._library._readsetting(processBA,"duration"))/(double)1000));
try {
// "UniqueID2" holds dash separated parts: quality and episode for films, quality, season and episode for series
final String[] _parts = anywheresoftware.b4a.keywords.Common.Regex.Split("-",mostCurrent._library._readsetting(processBA,"UniqueID2"));
// Example: "a-720-5" splits into 3 parts and sends quality 720, season -1, episode 5; "a-720-2-5"
// sends quality 720, season 2, episode 5.
if (_parts.length==3) { 
_request_params.Put((Object)("quality"),(Object)(_parts[(int) (1)]));
_request_params.Put((Object)("season"),(Object)("-1"));
_request_params.Put((Object)("episode"),(Object)(_parts[(int) (2)]));
 }else {
_request_params.Put((Object)("quality"),(Object)(_parts[(int) (1)]));
_request_params.Put((Object)("season"),(Object)(_parts[(int) (2)]));
_request_params.Put((Object)("episode"),(Object)(_parts[(int) (3)]));
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);Common.LogImpl("5151650335",BA.ObjectToString(Common.LastException(processBA)),0);
 };
// The posted body is a JSON object whose single key request_params holds the fields above.
_params.Put((Object)("request_params"),(Object)(_request_params.getObject()));
_jg1 = new JSONParser.JSONGenerator();
_jg1.Initialize(_params);
_requestbody = new RequestBodyCreate();
// Asynchronous post to the "setTimeFilm" address. The "job_add_time" name given to Enqueue matches
// the prefix of the _onresponse and _onfailure handlers below, and the method returns before any
// reply.
_callback = _job_add_time.CallBack().PostBody(mostCurrent._allurl._geturl(processBA,"setTimeFilm"),_requestbody.WithString("application/json",_jg1.ToString())).Enqueue(processBA,"job_add_time",anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Replaces the current thread's StrictMode policy with one that permits everything, network access
 * included; the create sub calls it before the provider install.
 */
public static String  _allownetworkonmainthread() throws Exception{
JavaObject _vers = null;
JavaObject _builder = null;
JavaObject _ro = null;
_vers = new JavaObject();
_vers.InitializeStatic("android.os.Build.VERSION");
// StrictMode exists from API level 9, so the policy is changed only when SDK_INT is above 9.
if (BA.ObjectToNumber(_vers.GetField("SDK_INT"))>9.0) { 
_builder = new JavaObject();
_builder.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// Each builder call returns the builder or the built policy, so the wrapper is reassigned after
// every step.
_builder = _builder.RunMethodJO("permitAll",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_builder = _builder.RunMethodJO("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_ro = new JavaObject();
_ro.InitializeStatic("android.os.StrictMode");
_ro.RunMethod("setThreadPolicy",new Object[]{(Object)(_builder.getObject())});
 };
return "";
}
/**
 * Each IP sub runs its state machine at once up to its first wait, and the caller gets a wrapper
 * to wait on for the final string.
 */
public static Common.ResumableSubWrapper  _getipaddress() throws Exception{
ResumableSub_getIPAddress rsub = new ResumableSub_getIPAddress(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _getipaddress2() throws Exception{
ResumableSub_getIPAddress2 rsub = new ResumableSub_getIPAddress2(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _getipaddress3() throws Exception{
ResumableSub_getIPAddress3 rsub = new ResumableSub_getIPAddress3(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns false for every uncaught error and does nothing else.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _e,String _dir) throws Exception{
return anywheresoftware.b4a.keywords.Common.False;
}
// Downloads the public IP; the state numbers are the resume points of the wait.
public static class ResumableSub_getIPAddress extends BA.ResumableSub {
public ResumableSub_getIPAddress(com.garbelio.ninemovies.starter parent) {
this.parent = parent;
}
com.garbelio.ninemovies.starter parent;
/**
 * Result string; it keeps the loopback default unless the download succeeds.
 */
String _str_ip = "";
com.garbelio.ninemovies.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
// Case 0 sets a next state and then overrides it with 5, so the resume after "jobdone" lands on
// the case that takes the finished job from result[0].
state = 1;
_str_ip = "127.0.0.1";
_j = new com.garbelio.ninemovies.httpjob();
_j._initialize(processBA,"",starter.getObject());
_j._download("https://api.ipify.org/");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 5;
return;
case 5:
this.state = 1;
_j = (com.garbelio.ninemovies.httpjob) result[0];
break;

case 1:
this.state = 4;
if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_str_ip = _j._getstring();
break;

case 4:
this.state = -1;
// The job is released on both paths before the address is logged and returned.
_j._release();
anywheresoftware.b4a.keywords.Common.LogImpl("5151126026",_str_ip,0);
Common.ReturnFromResumableSub(this, _str_ip);
return;

            }
        }
    }
}
/**
 * Same download flow as _getipaddress, but against a geolocation JSON service, and "timeout" is
 * the result for a failed job and for any exception, so callers get either the JSON text or
 * "timeout".
 */
public static class ResumableSub_getIPAddress2 extends BA.ResumableSub {
public ResumableSub_getIPAddress2(com.garbelio.ninemovies.starter parent) {
this.parent = parent;
}
com.garbelio.ninemovies.starter parent;
String _str_ip = "";
com.garbelio.ninemovies.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
_str_ip = "timeout";
break;

case 1:
state = 12;
// catchState 11 marks the protected block: any exception thrown while it is set lands in case 11
// instead of leaving resume.
this.catchState = 11;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 11;
_j = new com.garbelio.ninemovies.httpjob();
_j._initialize(processBA,"",starter.getObject());
_j._download("https://geolocation-db.com/json/");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 4;
_j = (com.garbelio.ninemovies.httpjob) result[0];
break;

case 4:
this.state = 9;
// Success goes to 6 to read the body and failure to 8; both meet in 9, where the job is released.
if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_str_ip = _j._getstring();
break;

case 8:
this.state = 9;
_str_ip = "timeout";
break;

case 9:
this.state = 12;
_j._release();
break;

case 11:
// Exception path: the result becomes "timeout", the error is logged, and control goes straight to
// 12 without passing through case 9.
this.state = 12;
this.catchState = 0;
_str_ip = "timeout";
anywheresoftware.b4a.keywords.Common.LogImpl("5151191567",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
break;

case 12:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _str_ip);
return;

            }
        } 
        catch (Exception e) {
            // With catchState 0 no protected block is active and the exception escapes; otherwise
            // the loop resumes at the catch state and the exception is stored as LastException.
            if (catchState == 0) 
                 throw e;
            state = catchState;
			processBA.setLastException(e);
        }

    }
}
}
/**
 * Same flow and "timeout" rule as _getipaddress2, but the address is a /wp-app/ip/ path under
 * main_2's base address field.
 */
public static class ResumableSub_getIPAddress3 extends BA.ResumableSub {
public ResumableSub_getIPAddress3(com.garbelio.ninemovies.starter parent) {
this.parent = parent;
}
com.garbelio.ninemovies.starter parent;
String _str_ip = "";
com.garbelio.ninemovies.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
_str_ip = "timeout";
break;

case 1:
state = 12;
this.catchState = 11;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 11;
_j = new com.garbelio.ninemovies.httpjob();
_j._initialize(processBA,"",starter.getObject());
// The base address is read from the main_2 reference on mostCurrent when the download starts.
_j._download(mostCurrent._main2._wordpress_api+"/wp-app/ip/");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 4;
_j = (com.garbelio.ninemovies.httpjob) result[0];
break;

case 4:
this.state = 9;
if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_str_ip = _j._getstring();
break;

case 8:
this.state = 9;
_str_ip = "timeout";
break;

case 9:
this.state = 12;
_j._release();
break;

case 11:
this.state = 12;
this.catchState = 0;
_str_ip = "timeout";
anywheresoftware.b4a.keywords.Common.LogImpl("5151257103",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
break;

case 12:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, _str_ip);
return;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                 throw e;
            state = catchState;
			processBA.setLastException(e);
        }

    }
}
}
/**
 * Logs "isCanceled" for a canceled call and the failure message otherwise; nothing is retried.
 */
public static String  _job_add_time_onfailure(Amir_CallBack _call,String _msg) throws Exception{
if (_call.isCanceled()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5151781378","isCanceled",0);
 }else {
try {
anywheresoftware.b4a.keywords.Common.LogImpl("5151781381",_msg,0);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);Common.LogImpl("5151781383",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 };
return "";
}
public static String  _job_add_time_onresponse(Amir_CallBack _call,Amir_RetrofitResponse _response,Amir_ResponseBody _responsebody) throws Exception{
try {
// A successful response logs its body and an unsuccessful one logs its error body; a read that
// throws is caught and logged.
anywheresoftware.b4a.keywords.Common.LogImpl("5151715848",(_response.isSuccessful()?_responsebody.getString():_response.ErrorBody().getString()),0);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);Common.LogImpl("5151715850",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
// Reads the IP and country from a geolocation JSON answer; "success" tells whether the country is Iran.
public static Map  _parseipinfo(String _jsonstring) throws Exception{
boolean _isiran = false;
JSONParser _parser = null;
Map _root = null;
String _countrycode = "";
String _countryname = "";
// The loopback default stays in the result when the text is not a JSON object, because the
// exception comes before IPv4 is read.
String _ipnumber = "127.0.0.1";
Map _result = null;
_isiran = anywheresoftware.b4a.keywords.Common.False;
try {
_parser = new JSONParser();
_parser.Initialize(_jsonstring);
_root = new Map();
_root = _parser.NextObject();
_countrycode = BA.ObjectToString(_root.Get((Object)("country_code")));
_countryname = BA.ObjectToString(_root.Get((Object)("country_name")));
_ipnumber = BA.ObjectToString(_root.Get((Object)("IPv4")));
// Both fields are trimmed and lowercased and either match is enough, so country_code "IR" with
// country_name "Germany" still sets success to true.
if (_countryname.trim().toLowerCase().equals("iran") || _countrycode.trim().toLowerCase().equals("ir")) { 
_isiran = anywheresoftware.b4a.keywords.Common.True;
 }else {
_isiran = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);Common.LogImpl("5151322644",BA.ObjectToString(Common.LastException(processBA)),0);
_isiran = anywheresoftware.b4a.keywords.Common.False;
 };
// A result map is returned even after an error, with success false.
_result = new Map();
_result.Initialize();
_result.Put((Object)("ip"),(Object)(_ipnumber));
_result.Put((Object)("success"),(Object)(_isiran));
return _result;
}
/**
 * Its parameters go unused; the handler runs its own test through ARIAlib.
 */
public static String  _phonestatus_connectivitychanged(String _connected,String _wifion,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
// Opens the no-connection activity only when _str_type_tvv is 1, the ARIAlib test fails and the
// stored "InterntConnection" setting is "0". Each connectivity change can start it again.
if (mostCurrent._main2._str_type_tvv==1 && _arilib.TestInterntConnection()==anywheresoftware.b4a.keywords.Common.False) { 
if ((mostCurrent._library._readsetting(processBA,"InterntConnection")).equals("0")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._showinterntconn.getObject()));
 };
 };
return "";
}
/**
 * Creates the static helpers that the create sub and _add_time use; they are set up later, in
 * ResumableSub_Service_Create.
 */
public static String  _process_globals() throws Exception{
_fileprovider = new com.garbelio.ninemovies.fileprovider();
_firebaseanalytics = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_job_add_time = new Retrofit();
_callback = new Amir_CallBack();
_arilib = new anywheresoftware.b4a.ariagplib.ARIAlib();
_phoneevents = new anywheresoftware.b4a.phone.PhoneEvents();
return "";
}
/**
 * Starts the create state machine. It runs until it waits for the provider listener, and the rest
 * of the setup runs when that event arrives.
 */
public static void  _service_create() throws Exception{
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
// Installs the security provider, prepares TLSv1.2 and then initializes the services.
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(com.garbelio.ninemovies.starter parent) {
this.parent = parent;
}
com.garbelio.ninemovies.starter parent;
JavaObject _jo = null;
JavaObject _context = null;
Object _listener = null;
String _methodname = "";
Object[] _args = null;
Amir_SSLContext _sslcontext = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
_jo = new JavaObject();
_jo.InitializeStatic("com.google.android.gms.security.ProviderInstaller");
_context = new JavaObject();
_context.InitializeContext(processBA);
_allownetworkonmainthread();
// Listener proxy: each ProviderInstallListener callback arrives as "listener_event" with the
// method name and its argument array, which the wait below reads as result[0] and result[1].
_listener = _jo.CreateEventFromUI(processBA,"com.google.android.gms.security.ProviderInstaller.ProviderInstallListener","listener",anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.LogImpl("5150994953","Installing security provider if needed...",0);
_jo.RunMethod("installIfNeededAsync",new Object[]{_context.getObject(),_listener});
// If the installer never calls back, the state machine stays parked here and none of the setup in
// case 11 runs.
anywheresoftware.b4a.keywords.Common.WaitFor("listener_event", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 1;
_methodname = (String) result[0];
_args = (Object[]) result[1];
break;

case 1:
this.state = 6;
// Any callback other than onProviderInstalled counts as a failure, and its first argument is
// logged.
if ((_methodname).equals("onProviderInstalled")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("5150994957","Provider installed successfully",0);
break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("5150994959","Error installing provider: "+BA.ObjectToString(_args[(int) (0)]),0);
break;

case 6:
this.state = 11;
// Opens the protected block: an exception while creating the TLS context lands in case 10, is
// logged, and setup continues in 11.
this.catchState = 10;
this.state = 8;
break;

case 8:
this.state = 11;
this.catchState = 10;
_sslcontext = new Amir_SSLContext();
_sslcontext.Initializer().NewInstance("TLSv1.2");
// Null key managers, trust managers and random source leave the TLS implementation to use its
// defaults.
_sslcontext.InitContext((KeyManager[]) anywheresoftware.b4a.keywords.Common.Null,(TrustManager[]) anywheresoftware.b4a.keywords.Common.Null,(SecureRandom) anywheresoftware.b4a.keywords.Common.Null);
_sslcontext.CreateSSLEngine();
break;

case 10:
this.state = 11;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("5150994968",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
break;

case 11:
// Reached after both the success and failure paths of the TLS step. catchState is already 0 here,
// so an exception in these calls escapes resume.
this.state = -1;
this.catchState = 0;
_firebaseanalytics.Initialize();
// The topic subscription is queued as a delayed call into the firebasemessaging module, with
// "general" as its argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics",new Object[]{"general"});
// Prepares the shared Retrofit client that _add_time posts with.
mostCurrent._library._createclient(processBA,_job_add_time);
_fileprovider._initialize(processBA);
// The "PhoneStatus" prefix routes connectivity changes to _phonestatus_connectivitychanged.
_phoneevents.Initialize(processBA,"PhoneStatus");
break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0) 
                 throw e;
            state = catchState;
			processBA.setLastException(e);
        }

    }
}
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start takes the service out of automatic foreground mode.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Has no body; the IP subs take their finished job from the resumed wait instead.
 */
public static void  _jobdone(com.garbelio.ninemovies.httpjob _job) throws Exception{
}
/**
 * Has no body; the create sub takes the listener's method name and arguments from its own wait.
 */
public static void  _listener_event(String _methodname,Object[] _args) throws Exception{
}
}
