/*
 * Runs an Android service that manages multi-threaded video downloads whose records live in table
 * tb_dl of a SQLite database copied from the app assets. On service_create it loads the
 * notification icon, configures the downloader and opens the database. _start_download reads a
 * row's link, folder and stored percentage, queues the request keyed by the row id and posts an
 * ongoing notification. The downloader's progress, completion and failure callbacks get the row id
 * through Sender, write the new state back to tb_dl and pass it to showdownload's subs by name.
 * Static fields such as _downloader, _database and _progressmap are shared by all these methods,
 * so service_create must run before any download or query.
 */
package com.garbelio.ninemovies;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import ariagp.amin.shahedi.AriaMultiThreadDownload;
import ariagp.amin.shahedi.AriaMultiThreadDownloadConfiguration;

import b4a.example.dateutils;

import com.aghajari.activity.StartActivity2;

public class downloader_view extends Service {
	/**
	 * Forwards any broadcast it receives to this service. When there is an intent, it is wrapped
	 * under the "b4a_internal_intent" extra so the start handling can reach the original intent.
	 */
	public static class downloader_view_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (downloader_view) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, downloader_view.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}

	/**
	 * Points to the running instance between onCreate and onDestroy. The static event handlers use
	 * it to reach instance fields such as _service and module references like _showdownload.
	 */
	static downloader_view mostCurrent;
	/**
	 * Shared across service instances in the process: it is created once in onCreate, and
	 * onDestroy only clears its service reference without discarding it.
	 */
	public static BA processBA;
	private ServiceHelper _service;

	public static Class<?> getObject() {
		return downloader_view.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Setup runs only on the first create in the process. Later creates reuse processBA and
        // the subs it has already loaded.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.garbelio.ninemovies", "com.garbelio.ninemovies.downloader_view");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
	        }			
            try {
                // The process globals of every module are initialized by reflection on the
                // package's main class before any event can fire. Any failure here aborts creation
                // with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods by event name. This is how
            // raiseEvent("service_create") reaches _service_create and how handleStart finds
            // service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.ninemovies.downloader_view", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When the starter helper allows it, service_create is raised now. Otherwise
        // onStartCommand raises it later inside its deferred runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloader_view) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
						
	}
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// Legacy entry point. It delegates so both start paths share the same handling,
			// passing zero for flags and startId.
			onStartCommand(intent, 0, 0);
		}
		@Override
		public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
			// If the starter helper cannot run handleStart right away, the runnable below is
			// queued until layout is ready. That runnable raises service_create before
			// handleStart, so the create handler always runs before the start handler on this
			// path.
			if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
				public void run() {
					handleStart(intent);
				}}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (downloader_view) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
			processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
            // With START_NOT_STICKY the system does not recreate the service after killing it, so
            // downloads continue only through a new explicit start.
            return android.app.Service.START_NOT_STICKY;
        }
        @Override
        public void onTaskRemoved(android.content.Intent rootIntent) {
            super.onTaskRemoved(rootIntent);
        }
        private void handleStart(android.content.Intent intent) {
            BA.LogInfo("** Service (downloader_view) Start **");
            // Looks up service_start in the table filled by loadHtSubs. If the handler takes a
            // parameter, the intent is wrapped first; otherwise the event is raised with no
            // arguments. _service_start takes an IntentWrapper, so the first branch applies here.
            java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
            if (startEvent != null) {
                if (startEvent.getParameterTypes().length > 0) {
                    anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                    processBA.raiseEvent(null, "service_start", iw);
                } else {
                    processBA.raiseEvent(null, "service_start");
                }
            }
        }
		
		@Override
		public void onTimeout(int startId) {
			BA.LogInfo("** Service (downloader_view) Timeout **");
			// The start id reaches the handler inside a Map under the key "StartId".
			anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
			m.Initialize();
			m.Put("StartId", startId);
			processBA.raiseEvent(null, "service_timeout", m);
		}

	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloader_view) Destroy **");
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so the
        // handler can still use them.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
/**
 * Shared downloader. Each download is keyed by its tb_dl row id, which the callbacks read back
 * through Sender.
 */
public static AriaMultiThreadDownload _downloader;
/**
 * Connection to ninemovie.db in internal storage, opened by _show_db.
 */
public static SQL _database;
public static AriaMultiThreadDownloadConfiguration _downloadconfig;
/**
 * Single notification shared by all downloads. It is rebuilt on each _start_download and always
 * posted under id 1.
 */
public static NotificationWrapper _notification;
public static ARIAlib _arialib;
/**
 * Holds the last percentage handled for each row id. _onprogress writes to the database and UI
 * only when a new percent exceeds this value, and _start_download seeds it from the stored
 * file_count_download.
 */
public static Map _progressmap;
public static CanvasWrapper.BitmapWrapper _notificationicon;
public Common __c = null;
public StartActivity2 _startactivity2 = null;
public dateutils _dateutils = null;
public com.garbelio.ninemovies.main_2 _main_2 = null;
public com.garbelio.ninemovies.addcustomlist _addcustomlist = null;
public com.garbelio.ninemovies.addpay _addpay = null;
public com.garbelio.ninemovies.addrequest _addrequest = null;
public com.garbelio.ninemovies.addsuggest _addsuggest = null;
public com.garbelio.ninemovies.addsupport _addsupport = null;
public com.garbelio.ninemovies.allurl _allurl = null;
public com.garbelio.ninemovies.comments _comments = null;
public com.garbelio.ninemovies.editprofile _editprofile = null;
public com.garbelio.ninemovies.faq _faq = null;
public com.garbelio.ninemovies.filemanager _filemanager = null;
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
public com.garbelio.ninemovies.starter _starter = null;
public com.garbelio.ninemovies.support _support = null;
public com.garbelio.ninemovies.test _test = null;
public com.garbelio.ninemovies.toastshow _toastshow = null;
public com.garbelio.ninemovies.verifyphone _verifyphone = null;
public com.garbelio.ninemovies.webboxoffice _webboxoffice = null;
public com.garbelio.ninemovies.xuiviewsutils _xuiviewsutils = null;
public com.garbelio.ninemovies.showfilm3 _showfilm3 = null;
public com.garbelio.ninemovies.showfilm _showfilm = null;
public com.garbelio.ninemovies.httputils2service _httputils2service = null;
    /**
     * On completion it tells showdownload through bbutomeTavaghf, then pauses the id and possibly
     * cancels the notification through _unsubscribe. It sets completed to 1, shows a toast
     * containing the row's title, and finally calls showdownload's complated_download.
     */
    public static String _ariamultithreaddownload_oncompleted() throws Exception{
String _id = "";
// Sender yields the key passed to _downloader.Download, which is the tb_dl row id.
_id = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(processBA));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._showdownload.getObject(),"bbutomeTavaghf",(Object)(_id));
_unsubscribe(_id);
_updatedb(_id,"completed",BA.NumberToString(1));
anywheresoftware.b4a.keywords.Common.LogImpl("543253765","Completed",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._library._gettoast(processBA,"دانلود "+_gettitle(_id)+" تکمیل شد").getObject()),anywheresoftware.b4a.keywords.Common.False);
_complated_download2();
return "";
}
/**
 * A pause only logs the id. The stored percentage and _progressmap are left as they are, so a
 * resume continues from the same baseline.
 */
public static String  _ariamultithreaddownload_ondownloadpaused() throws Exception{
String _id = "";
_id = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(processBA));
try {
anywheresoftware.b4a.keywords.Common.LogImpl("543319299",_id+" onpause",0);
 }catch (Exception e3) {
			processBA.setLastException(e3);anywheresoftware.b4a.keywords.Common.LogImpl("543319301",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * A failure stops the download the same way completion does but leaves tb_dl untouched.
 * file_count_download therefore keeps the last percent, and a later _start_download seeds
 * _progressmap from it.
 */
public static String  _ariamultithreaddownload_onfailed(String _exception) throws Exception{
String _id = "";
_id = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(processBA));
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._showdownload.getObject(),"bbutomeTavaghf",(Object)(_id));
_unsubscribe(_id);
try {
anywheresoftware.b4a.keywords.Common.LogImpl("543188229",_exception,0);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);anywheresoftware.b4a.keywords.Common.LogImpl("543188231",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Example: if the stored value is 42, a callback with percent 42 does nothing. A callback with 43
 * stores 43 in the map and in file_count_download, then sends "43#" plus the formatted speed to
 * showdownload.
 */
public static String  _ariamultithreaddownload_onprogress(long _read,long _total,int _percent,long _speed) throws Exception{
String _id = "";
String _speed2 = "";
_id = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(processBA));
// only react when the percentage has grown since the last stored value
if (_percent>(int)(BA.ObjectToNumber(_progressmap.Get((Object)(_id))))) { 
// The speed is formatted only when the percent grew, so most callbacks cost just one map lookup.
_speed2 = _downloader.getUtils().CalcSize_EN(_speed);
_progressmap.Put((Object)(_id),(Object)(_percent));
_updatedb(_id,"file_count_download",BA.NumberToString(_percent));
_change_value_lb2(_id,_percent,_speed2);
 };
return "";
}
/**
 * Returns the downloader's running state for the id. Any exception is logged and reported as
 * false.
 */
public static boolean  _chack_is_run(String _id) throws Exception{
try {
if (true) return _downloader.IsRunning(_id);
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);anywheresoftware.b4a.keywords.Common.LogImpl("542991620",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return false;
}
public static String  _change_value_lb2(String _id,int _percent,String _speed) throws Exception{
String _value = "";
// Joins percent and formatted speed with "#" so both fit in the single value argument passed with
// the id. For example, 57 becomes "57#" followed by the speed text.
_value = BA.NumberToString(_percent)+"#"+_speed;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,mostCurrent._showdownload.getObject(),"change_value_lb2",(Object)(_id),(Object)(_value));
return "";
}
/**
 * Asks showdownload's check_hast_download whether any download still needs the notification.
 * _unsubscribe cancels notification 1 only when this returns false.
 */
public static boolean  _check_hast_download() throws Exception{
if (true) return BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._showdownload.getObject(),"check_hast_download"));
return false;
}
public static String  _complated_download2() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,mostCurrent._showdownload.getObject(),"complated_download");
return "";
}
/**
 * Replaces everything from the last dot onward with the segment number and ".ts", so
 * "a/b/video.m3u8" with segment 3 gives "a/b/video3.ts". A url with no dot makes lastIndexOf
 * return -1, and substring then throws.
 */
public static String  _link_create(String _url,int _segment) throws Exception{
if (true) return _url.substring((int) (0),_url.lastIndexOf("."))+BA.NumberToString(_segment)+".ts";
return "";
}
/**
 * Creates fresh wrapper objects for the shared statics. The database and progress map are
 * initialized later, in _show_db and _service_create.
 */
public static String  _process_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_downloader = new ariagp.amin.shahedi.AriaMultiThreadDownload();
_downloadconfig = new ariagp.amin.shahedi.AriaMultiThreadDownloadConfiguration();
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_arialib = new anywheresoftware.b4a.ariagplib.ARIAlib();
_progressmap = new anywheresoftware.b4a.objects.collections.Map();
_notificationicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _service_create() throws Exception{
// Loads the icon from assets as a 24 dip square. It becomes the small icon when _androidversion
// reports 30 or more.
_notificationicon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"notific-icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.False);
// Each download uses four threads by default, capped at sixteen.
_downloadconfig.setThreadNum((int) (4));
_downloadconfig.setMaxThreadNum((int) (16));
// The configuration is filled before Initialize receives it. The progress map must be initialized
// before any _start_download puts into it.
_downloader.Initialize(processBA,_downloadconfig);
_progressmap.Initialize();
// Opens the database during create, so the callbacks and _start_download can query tb_dl
// afterwards.
_show_db();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Leaves the foreground mode that the service helper started automatically. Download state is
// instead shown through notification 1 from _start_download.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _show_db() throws Exception{
// copy the bundled database to internal storage on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ninemovie.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ninemovie.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ninemovie.db");
 };
// The database is opened only once, and later calls skip Initialize. The True argument lets the
// file be created if it is absent.
if (anywheresoftware.b4a.keywords.Common.Not(_database.IsInitialized())) { 
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ninemovie.db",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * If a VPN is active or the connection test fails, it shows a toast, signals showdownload with
 * bbutomeTavaghf and pauses the id through _unsubscribe. In that case tb_dl is not changed and
 * nothing is queued.
 */
public static String  _start_download(String _id) throws Exception{
String _linkdown = "";
String _pushe = "";
String _path = "";
String _fileid = "";
int _num = 0;
ariagp.amin.shahedi.AriaMultiThreadDownloadRequest _req = null;
nb6 _builder = null;
if (mostCurrent._library._isvpnactive(processBA)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._library._gettoast(processBA,"لطفا فیلتر شکن خود را خاموش کنید.").getObject()),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._showdownload.getObject(),"bbutomeTavaghf",(Object)(_id));
_unsubscribe(_id);
 }else {
if (_arialib.TestInterntConnection()==anywheresoftware.b4a.keywords.Common.True) { 
_linkdown = _getdbvalue(_id,"link_film");
_pushe = _getdbvalue(_id,"pushe");
_path = _getdbvalue(_id,"file_path");
_fileid = _getdbvalue(_id,"file_id");
// file_count_download is parsed as a double and then truncated, so a stored "37" or "37.0" both
// become 37.
_num = (int)(Double.parseDouble(_getdbvalue(_id,"file_count_download")));
_req = new ariagp.amin.shahedi.AriaMultiThreadDownloadRequest();
// The file is saved as video.mp4 inside a folder named by the pushe column under file_path.
_req.SetFolder(anywheresoftware.b4a.keywords.Common.File.Combine(_path,_pushe+"/")).SetName("video.mp4").SetUrl(_linkdown).Build();
// The row id is the download key, and it comes back as Sender in every callback.
_downloader.Download(_req,_id);
// A file_id equal to "ali" is overwritten with the row id once the download is queued. Any other
// value is kept.
if (_fileid.equals("ali")) { 
_updatedb(_id,"file_id",_id);};
// Notification errors are logged and swallowed, so the download already queued keeps running.
try {
_builder = new nb6();
// The version check only selects the small icon: the asset icon for 30 or more, the application
// icon otherwise.
if (Double.parseDouble(mostCurrent._library._androidversion(processBA))>=30.0) { 
_builder._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"DEFAULT")._autocancel(anywheresoftware.b4a.keywords.Common.False)._smallicon(_notificationicon);
 }else {
_builder._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"DEFAULT")._autocancel(anywheresoftware.b4a.keywords.Common.False)._smallicon(anywheresoftware.b4a.keywords.Common.Application.getIcon());
 };
_builder._onlyalertonce(anywheresoftware.b4a.keywords.Common.True);
_notification = _builder._build("ناین مووی","درحال دانلود...","tag1",getObject());
// Every download posts under the same id 1, so one notification stands for all of them.
// _unsubscribe cancels it only when showdownload reports none left.
_notification.Notify((int) (1));
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);anywheresoftware.b4a.keywords.Common.LogImpl("543057190",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
// Seeds the progress baseline with the stored percent. A download resumed at 40 therefore ignores
// callbacks until the percent reaches 41.
_progressmap.Put((Object)(_id),(Object)(_num));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._library._gettoast(processBA,"اتصال اینترنت خود را چک بفرمائید.").getObject()),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._showdownload.getObject(),"bbutomeTavaghf",(Object)(_id));
_unsubscribe(_id);
 };
 };
return "";
}
/**
 * Cancels notification 1 only when no download remains, and pauses the id in every case. Errors
 * are logged rather than rethrown, so the error paths of _getdbvalue and _updatedb can call it.
 */
public static String  _unsubscribe(String _id) throws Exception{
try {
if (_check_hast_download()==anywheresoftware.b4a.keywords.Common.False) { 
if (_notification.IsInitialized()) { 
_notification.Cancel((int) (1));};
 };
_downloader.Pause(_id);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);anywheresoftware.b4a.keywords.Common.LogImpl("543384840",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * The field name becomes part of the SQL text, while value and id are bound as parameters, so
 * field must be a column of tb_dl. On any failure it stops the download for that id, shows a long
 * toast and logs the exception.
 */
public static String  _updatedb(String _id,String _field,String _value) throws Exception{
try {
anywheresoftware.b4a.objects.collections.List _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(_value));
_args.Add((Object)(_id));
_database.ExecNonQuery2("update tb_dl set "+_field+"=? where id =?",_args);
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._showdownload.getObject(),"bbutomeTavaghf",(Object)(_id));
_unsubscribe(_id);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._library._gettoast(processBA,"خطایی رخ داد، فضای داخلی را چک کنید و کمی بعدتر دوباره تلاش فرمائید.").getObject()),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("543581447",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Returns the onvan column. The first comma-separated part of id_film only decides which of two
 * labels is logged, with "1" choosing the first.
 */
public static String  _gettitle(String _id) throws Exception{
String _s = "";
String _film_id = "";
_film_id = _getdbvalue(_id,"id_film");
_s = _getdbvalue(_id,"onvan");
anywheresoftware.b4a.keywords.Common.LogImpl("543646986",anywheresoftware.b4a.keywords.Common.Regex.Split(",",_film_id)[(int) (0)].equals(BA.NumberToString(1)) ? "فیلم " : "سریال ",0);
if (true) return _s;
return "";
}
/**
 * Reads one column from the tb_dl row with the given id by moving to the first result row. If no
 * row or column exists, the catch path stops that download and returns "".
 */
public static String  _getdbvalue(String _id,String _type) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
String _s = "";
try {
// The wrapper starts out empty. If ExecQuery2 throws, IsInitialized stays false and the catch
// block skips Close.
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_database.ExecQuery2("select * from tb_dl where id =?",new String[]{_id}))));
_cr.setPosition((int) (0));
_s = _cr.GetString(_type);
_cr.Close();
if (true) return _s;
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);if (_cr.IsInitialized()) _cr.Close();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._showdownload.getObject(),"bbutomeTavaghf",(Object)(_id));
_unsubscribe(_id);
anywheresoftware.b4a.keywords.Common.LogImpl("543515915",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
}
