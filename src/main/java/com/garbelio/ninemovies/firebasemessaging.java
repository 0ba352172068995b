/*
 * Receives Firebase Cloud Messaging broadcasts and turns data messages into status-bar
 * notifications. onReceive sets up the shared process BA on the first broadcast and raises
 * receiver_receive. That handler gives _firebasemessage the "fm" prefix once and passes it each
 * intent, and the wrapper then calls _fm_messagearrived or _fm_tokenrefresh. A message with an
 * image waits for a Picasso fetch whose callbacks build the notification; otherwise the
 * notification is built at once. The handlers share static fields holding the latest message, and
 * each of the four notification paths posts with id 1.
 */
package com.garbelio.ninemovies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

public class firebasemessaging extends BroadcastReceiver {
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Created in _process_globals, but it gets its "fm" event prefix only in _receiver_receive on
     * the first broadcast. Token reads and topic subscriptions also go through it.
     */
    public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _firebasemessage;
    /**
     * These five strings are overwritten by every arrived message, so they always hold the most
     * recent one. In the shown code, _str_type, _str_id and _link_relative are written but not
     * read.
     */
    public static String _str_title = "";
    public static String _str_body = "";
    public static String _str_type = "";
    public static String _str_id = "";
    public static String _link_relative = "";
    /**
     * Set true on each arrived message and reset to false only by _process_globals.
     */
    public static boolean _bol_resive = false;
    /**
     * Reloaded from assets each time a notification is built, before the version check decides
     * whether it is used.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _notificationicon = null;
    public anywheresoftware.b4a.objects.ReceiverHelper _receiverhelper = null;
    public com.garbelio.ninemovies.httputils2service _httputils2service = null;
    public b4a.example.dateutils _dateutils = null;
    public com.aghajari.activity.StartActivity2 _startactivity2 = null;

    private ReceiverHelper _receiver;
/**
 * Shared by every static handler below. It is created once per process, in the first onReceive.
 */
public static BA processBA;
/**
 * True until the first onReceive of the process has raised its event.
 */
private static boolean firstTime = true;
/**
 * The most recent receiver instance. The static handlers reach module references such as _library
 * and _main_2 through it.
 */
static firebasemessaging mostCurrent;
public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onReceive(final Context context, final Intent intent) {
        // Assigned first, so the handlers raised later in this call see this instance.
        mostCurrent =this; 
			// Runs only while processBA is null, so the setup below happens once per process.
			if (processBA == null) {
				 processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.garbelio.ninemovies.firebasemessaging");
				 if (BA.isShellModeRuntimeCheck(processBA))
					processBA.raiseEvent2(null, true, "SHELL", false);
                try {
                    // Calls the static initializeProcessGlobals of the package's main class by
                    // reflection with no arguments. Any failure, including a missing class or
                    // method, is rethrown unchecked and ends this broadcast.
                    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                } catch (Exception e) {
					throw new RuntimeException(e);
				}
				 // Registers this class's subs so that events raised by name, such as
				 // receiver_receive, reach the static methods below.
				 processBA.loadHtSubs(this.getClass());
			}
			// A new helper is made for every broadcast, unlike processBA.
			_receiver = new ReceiverHelper(this);
		 if (BA.isShellModeRuntimeCheck(processBA))processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.ninemovies.firebasemessaging", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
         processBA.setActivityPaused(false);
		BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(intent);
		 // The firstTime value passed here is cleared only afterwards, so exactly one delivery per
		 // process sees true.
		 processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
		firstTime = false;
	}

public com.garbelio.ninemovies.main_2 _main_2;
public com.garbelio.ninemovies.addcustomlist _addcustomlist;
public com.garbelio.ninemovies.addpay _addpay;
public com.garbelio.ninemovies.addrequest _addrequest;
public com.garbelio.ninemovies.addsuggest _addsuggest;
public com.garbelio.ninemovies.addsupport _addsupport;
public com.garbelio.ninemovies.allurl _allurl;
public com.garbelio.ninemovies.comments _comments;
public com.garbelio.ninemovies.downloader_view _downloader_view;
public com.garbelio.ninemovies.editprofile _editprofile;
public com.garbelio.ninemovies.faq _faq;
public com.garbelio.ninemovies.filemanager _filemanager;
public com.garbelio.ninemovies.forgetpassword _forgetpassword;
public com.garbelio.ninemovies.historyapp _historyapp;
public com.garbelio.ninemovies.library _library;
public com.garbelio.ninemovies.listtopimdb _listtopimdb;
public com.garbelio.ninemovies.listactor _listactor;
public com.garbelio.ninemovies.listblog _listblog;
public com.garbelio.ninemovies.listcollections _listcollections;
public com.garbelio.ninemovies.listcommingsoon _listcommingsoon;
public com.garbelio.ninemovies.listcustomuser _listcustomuser;
public com.garbelio.ninemovies.listpay _listpay;
public com.garbelio.ninemovies.listsessionuser _listsessionuser;
public com.garbelio.ninemovies.login _login;
public com.garbelio.ninemovies.loginphone _loginphone;
public com.garbelio.ninemovies.logintv _logintv;
public com.garbelio.ninemovies.menu _menu;
public com.garbelio.ninemovies.notifications _notifications;
public com.garbelio.ninemovies.paygift _paygift;
public com.garbelio.ninemovies.paytv _paytv;
public com.garbelio.ninemovies.playerfilmserial _playerfilmserial;
public com.garbelio.ninemovies.register _register;
public com.garbelio.ninemovies.request _request;
public com.garbelio.ninemovies.settingdownloader _settingdownloader;
public com.garbelio.ninemovies.settingmore _settingmore;
public com.garbelio.ninemovies.settingnotific _settingnotific;
public com.garbelio.ninemovies.settingplayer _settingplayer;
public com.garbelio.ninemovies.settingseefasl _settingseefasl;
public com.garbelio.ninemovies.settingsupport _settingsupport;
public com.garbelio.ninemovies.showactor _showactor;
public com.garbelio.ninemovies.showblog _showblog;
public com.garbelio.ninemovies.showcollection _showcollection;
public com.garbelio.ninemovies.showcontinue _showcontinue;
public com.garbelio.ninemovies.showdownload _showdownload;
public com.garbelio.ninemovies.showfilmtv _showfilmtv;
public com.garbelio.ninemovies.showhome _showhome;
public com.garbelio.ninemovies.showinterntconn _showinterntconn;
public com.garbelio.ninemovies.showsupport _showsupport;
public com.garbelio.ninemovies.starter _starter;
public com.garbelio.ninemovies.startactivity3 _startactivity3;
public com.garbelio.ninemovies.support _support;
public com.garbelio.ninemovies.test _test;
public com.garbelio.ninemovies.toastshow _toastshow;
public com.garbelio.ninemovies.verifyphone _verifyphone;
public com.garbelio.ninemovies.webboxoffice _webboxoffice;
public com.garbelio.ninemovies.xuiviewsutils _xuiviewsutils;
public com.garbelio.ninemovies.showfilm3 _showfilm3;
public com.garbelio.ninemovies.showfilm _showfilm;
/**
 * Copies the data fields into the statics, then either starts an image download or builds a text
 * notification. Any exception inside the try, including one thrown synchronously by the download
 * setup, ends in the plain fallback notification.
 */
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
try {
_bol_resive = anywheresoftware.b4a.keywords.Common.True;
_str_title = BA.ObjectToString(_message.GetData().Get((Object)("title")));
_str_body = BA.ObjectToString(_message.GetData().Get((Object)("body")));
_str_id = BA.ObjectToString(_message.GetData().Get((Object)("id_film")));
_str_type = BA.ObjectToString(_message.GetData().Get((Object)("type_film")));
_link_relative = BA.ObjectToString(_message.GetData().Get((Object)("link_relative")));
String _strimage = "";
_strimage = BA.ObjectToString(_message.GetData().Get((Object)("image")));
 // With an image the notification is shown once the picture has been downloaded
if (!_strimage.toLowerCase().trim().equals("null") && _strimage != null) { 
_downloadpicture(_strimage);
 }else {
// Loads the asset as a square 24 dip icon without keeping its aspect ratio; at density 2 this is
// 48 by 48 pixels.
_notificationicon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"notific-icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.False);
com.garbelio.ninemovies.nb6 _nb6 = new com.garbelio.ninemovies.nb6();
// The version string is parsed as a double and compared with 30. A non-numeric string throws
// NumberFormatException, which the catch below turns into the plain notification.
if (Double.parseDouble(mostCurrent._library._androidversion(processBA))>=30) { 
_nb6._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(_notificationicon);
 }else {
_nb6._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(anywheresoftware.b4a.keywords.Common.Application.getIcon());
 };
 // Chr(8207) is the right-to-left mark
_nb6._bigtextstyle(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_str_title,"",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_str_body);
// The title and body each get the mark prepared above, so the title "New film" becomes U+200F
// followed by "New film". The "tag" string and the main_2 activity object are passed to _build.
_nb6._build(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_str_title,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_str_body,"tag",(Object)(mostCurrent._main_2.getObject())).Notify((int) (1));
 };
 } 
       catch (Exception e) {
			// Stored so that LastException at the end of this block returns this exception.
			processBA.setLastException(e);
 // Fall back to a plain notification
anywheresoftware.b4a.objects.NotificationWrapper _not = new anywheresoftware.b4a.objects.NotificationWrapper();
_not.Initialize2(_not.IMPORTANCE_HIGH);
// The icon is chosen by resource name, not by bitmap.
_not.setIcon("playstore-icon");
// Title and body are read straight from the message data rather than from the statics, so this
// still works if the failure came before they were assigned.
_not.SetInfoNew(processBA,BA.ObjectToCharSequence(_message.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_message.GetData().Get((Object)("body"))),mostCurrent._main_2.getObject());
_not.Notify((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("548889902",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * The two saves sit in separate try blocks, so a failure saving the refreshed token still lets the
 * current token be saved under "TokenPush".
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
try {
mostCurrent._library._savevalue(processBA,"TokenRefreshPush",_token);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("548955396",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try {
// Reads the token from the wrapper instead of using the _token argument; the two values go to
// different keys.
mostCurrent._library._savevalue(processBA,"TokenPush",_firebasemessage.getToken());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("548955401",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Saves the wrapper's current token under the same "TokenPush" key used by _fm_tokenrefresh;
 * errors are only logged.
 */
public static String  _gettoken() throws Exception{
try {
mostCurrent._library._savevalue(processBA,"TokenPush",_firebasemessage.getToken());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("549020932",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _downloadpicture(String _imgurl) throws Exception{
 // The result arrives in picture_dl_Success
uk.co.martinpearman.b4a.squareup.picasso.DefaultTarget _target = new uk.co.martinpearman.b4a.squareup.picasso.DefaultTarget();
// The "picture_dl" prefix binds _picture_dl_success and _picture_dl_error. The tag carries this
// message's title and body, so a later message does not lend its text to this picture.
_target.Initialize(processBA,"picture_dl",(Object)(new String[]{_str_title,_str_body}));
uk.co.martinpearman.b4a.squareup.picasso.Picasso _p = new uk.co.martinpearman.b4a.squareup.picasso.Picasso();
_p.Initialize(processBA);
// Fetch returns without waiting, so this method ends before the bitmap exists and
// _fm_messagearrived returns right after.
_p.LoadUrl(_imgurl).Fetch(_target.getObject());
return "";
}
/**
 * Builds the picture notification from the tag captured when the download began, not from the
 * statics, which a newer message may already have replaced.
 */
public static String  _picture_dl_success(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,Object _tag) throws Exception{
com.garbelio.ninemovies.nb6 _nb6 = null;
// The tag is the two-element array built in _downloadpicture: index 0 is the title, index 1 is the
// body.
String[] _text = (String[]) _tag;
_nb6 = new com.garbelio.ninemovies.nb6();
_notificationicon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"notific-icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.False);
// Same version rule as in _fm_messagearrived, but this handler has no catch, so a parse failure
// propagates from here.
if (Double.parseDouble(mostCurrent._library._androidversion(processBA))>=30) { 
_nb6._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(_notificationicon);
 }else {
_nb6._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(anywheresoftware.b4a.keywords.Common.Application.getIcon());
 };
// The downloaded bitmap is passed as both bitmap arguments, followed by the marked title and body.
_nb6._bigpicturestyle(_bitmap,_bitmap,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_text[0],BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_text[1]);
_nb6._build(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_text[0],BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_text[1],"tag",(Object)(mostCurrent._main_2.getObject())).Notify((int) (1));
return "";
}
/**
 * The picture could not be fetched, so the message is posted as text.
 */
public static String  _picture_dl_error(Object _tag) throws Exception{
// Uses the same text layout as the no-image branch of _fm_messagearrived, with the title and body
// taken from the tag.
String[] _text = (String[]) _tag;
com.garbelio.ninemovies.nb6 _nb6 = new com.garbelio.ninemovies.nb6();
_notificationicon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"notific-icon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.False);
if (Double.parseDouble(mostCurrent._library._androidversion(processBA))>=30) { 
_nb6._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(_notificationicon);
 }else {
_nb6._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(anywheresoftware.b4a.keywords.Common.Application.getIcon());
 };
_nb6._bigtextstyle(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_text[0],"",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_text[1]);
_nb6._build(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_text[0],BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8207)))+_text[1],"tag",(Object)(mostCurrent._main_2.getObject())).Notify((int) (1));
return "";
}
/**
 * Resets every static of this module to a new wrapper or an empty value. _firebasemessage is
 * replaced by an uninitialized wrapper, which _receiver_receive later initializes.
 */
public static String  _process_globals() throws Exception{
_firebasemessage = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_str_title = "";
_str_body = "";
_str_type = "";
_str_id = "";
_link_relative = "";
_bol_resive = false;
_notificationicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
// The "fm" prefix binds _fm_messagearrived and _fm_tokenrefresh. It runs only on the first
// delivery, so later intents reuse the same initialized wrapper.
_firebasemessage.Initialize(processBA,"fm");};
// Passes every intent to the wrapper, which decides whether it carries a message or a token
// refresh.
_firebasemessage.HandleIntent((android.content.Intent)(_intent.getObject()));
return "";
}
/**
 * Subscribes the wrapper to each topic in order, turning each element into a string first. An
 * empty array subscribes to nothing.
 */
public static String  _subscribetotopics(Object[] _topics) throws Exception{
{
final Object[] group1 = _topics;
final int groupLen1 = group1.length
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
String _topic = BA.ObjectToString(group1[index1]);
_firebasemessage.SubscribeToTopic(_topic);
 }
};
return "";
}
}
