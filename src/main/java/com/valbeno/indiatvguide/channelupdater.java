/*
 * Runs as an Android background service that rebuilds the stored channel list. On start it
 * downloads the channel index page into the internal cache, splits the HTML into category sections
 * and channel entries held in the shared _channel array, then downloads every logo not yet cached
 * into the Channels folder. Each finished or failed logo raises _downloadcounter; once it equals
 * _channelcount, the array is written to channeldata.dat, the count to channelcount.dat, and the
 * service stops itself. Calls run in this order: service_create prepares the request and folder,
 * service_start sends it, httpclient1 streams the reply, UpdateResponse parses it, then the logo
 * round.
 */
package com.valbeno.indiatvguide;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class channelupdater extends Service {
	/**
	 * Forwards any broadcast it receives to this service, packing the received intent into the
	 * b4a_internal_intent extra so that handleStart can hand the original intent, not the
	 * forwarding one, to service_start.
	 */
	public static class channelupdater_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, channelupdater.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Shared by every start in the process: mostCurrent points at the live instance and is cleared
     * in onDestroy, while processBA is built on the first onCreate and then reused.
     */
    static channelupdater mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return channelupdater.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
		// Only the first creation in a process builds the runtime, calls
		// main.initializeProcessGlobals by reflection and loads the event subs; any failure there
		// is rethrown unchecked, so the service does not run half set up.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.channelupdater");
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
		processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.channelupdater", processBA, _service);
        }
        BA.LogInfo("** Service (channelupdater) Create **");
		// Raised last, after processBA.service is set and the runtime is unpaused, so
		// _service_create runs with everything wired.
		processBA.raiseEvent(null, "service_create");
	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // START_NOT_STICKY means a killed process does not bring the service back on its own; an
        // interrupted update is dropped until something starts the service again.
        return android.app.Service.START_NOT_STICKY;
    }
    /**
     * Looks up service_start among the loaded subs. Here it takes one parameter, so it receives an
     * IntentWrapper holding the forwarded intent when the receiver packed one, the start intent
     * otherwise, or nothing when intent is null.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (channelupdater) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent")) {
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				} else
    					iw.setObject((android.content.Intent) intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
                processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (channelupdater) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _httpclient1 = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _httpclient2 = null;
public static anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _request2 = null;
public static main._channeltype[] _channel = null;
public main _main = null;
public addfavorites _addfavorites = null;
public allchannels _allchannels = null;
public editfavorites _editfavorites = null;
public global _global = null;
public showdetails _showdetails = null;
public singlechannel _singlechannel = null;
public reminders _reminders = null;
public myreminders _myreminders = null;
public about _about = null;
public welcome _welcome = null;
public explorerulv _explorerulv = null;
public static int _channelcount = 0;
public static int _downloadcounter = 0;
/**
 * Removes every space from the name, so "Star Plus.gif" becomes "StarPlus.gif"; other characters
 * are kept.
 */
public static String  _cleanfilename(String _filename) throws Exception{
_filename = _filename.replace(" ","");
return _filename;
}
/**
 * Walks indices 0 to _channelcount-1; with a count of 0 the limit is -1 and the loop body never
 * runs. Cached logos are counted at once, and the rest are requested asynchronously with the
 * channel index as task id, which _httpclient2_responsesuccess uses to find the file name.
 */
public static String  _downloadchannellogos() throws Exception{
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _request = null;
int _i = 0;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _out = null;
{
final int step1 = 1;
final int limit1 = (int) (_channelcount-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
// Only fetch logos that are not cached yet; the task id is the channel index
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Channels/",_channel[_i].logo)==anywheresoftware.b4a.keywords.Common.False) { 
_request = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_request.InitializeGet(_channel[_i].logourl);
_request.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_request.setTimeout((int) (20000));
// Initialised again before each request with the prefix httpclient2, so replies reach the
// _httpclient2_ subs.
_httpclient2.Initialize("httpclient2");
_httpclient2.Execute(processBA,_request,_i);
 }else {
_downloadcounter = (int) (_downloadcounter+1);
 };
 }
};
// Covers the round in which every logo was already cached: no download events will come, so the
// save and stop must happen here. Example: 3 channels, all cached, leave the counter at 3, equal
// to the count.
if (_downloadcounter==_channelcount) { 
_out = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_out.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat",anywheresoftware.b4a.keywords.Common.False);
// Writes the whole 500-slot array, not only the filled entries, uncompressed, starting at file
// position 1.
_out.WriteObject((Object)(_channel),anywheresoftware.b4a.keywords.Common.False,1L);
_out.Close();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channelcount.dat",BA.NumberToString(_channelcount));
anywheresoftware.b4a.keywords.Common.Log("File Saved");
// An empty service name stops this service itself, which leads to onDestroy.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Streams the page body into channelslist.htm in the internal cache. The True argument closes the
 * file when the stream ends, and the end raises UpdateResponse_StreamFinish with the same task id.
 */
public static String  _httpclient1_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
_response.GetAsynchronously(processBA,"UpdateResponse",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"channelslist.htm",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _httpclient2_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
// The body goes to the file named in _channel[_taskid].logo inside Channels; when it ends,
// LogoResponse_StreamFinish is raised with that index.
_response.GetAsynchronously(processBA,"LogoResponse",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Channels/",_channel[_taskid].logo,anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _httpclient2_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
// A logo that could not be fetched ends like a failed stream, so the counter still reaches the channel count.
_logoresponse_streamfinish(anywheresoftware.b4a.keywords.Common.False,_taskid);
return "";
}
/**
 * _success is never read, so each call adds exactly one to the counter, whether the stream worked
 * or not. When the last logo lands, for example counter 120 of 120, the same save and stop runs as
 * in _downloadchannellogos.
 */
public static String  _logoresponse_streamfinish(boolean _success,int _taskid) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _out = null;
_downloadcounter = (int) (_downloadcounter+1);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_downloadcounter)+"/"+BA.NumberToString(_channelcount));
if (_downloadcounter==_channelcount) { 
_out = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_out.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat",anywheresoftware.b4a.keywords.Common.False);
_out.WriteObject((Object)(_channel),anywheresoftware.b4a.keywords.Common.False,1L);
_out.Close();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channelcount.dat",BA.NumberToString(_channelcount));
anywheresoftware.b4a.keywords.Common.Log("File Saved");
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Creates fresh HTTP clients and 500 blank channel slots; the page parser fills slots from index 0
 * upward, counting with _channelcount.
 */
public static String  _process_globals() throws Exception{
_httpclient1 = new anywheresoftware.b4a.http.HttpClientWrapper();
_httpclient2 = new anywheresoftware.b4a.http.HttpClientWrapper();
_request2 = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_channel = new main._channeltype[500];
{
int d0 = _channel.length;
for (int i0 = 0;i0 < d0;i0++) {
_channel[i0] = new main._channeltype();
}
}
;
_channelcount = 0;
_downloadcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
// The index page request carries a browser User-Agent and a 20-second timeout.
_request2.InitializeGet("http://tv.burrp.com/channels.html");
_request2.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_request2.setTimeout((int) (20000));
_httpclient1.Initialize("httpclient1");
// Exists with an empty file name tests the Channels folder itself; the folder is created when
// missing, so the logo writes have a place to go.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Channels/","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Channels");
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Task id 1000 is carried through to _updateresponse_streamfinish, which does not read it.
_httpclient1.Execute(processBA,_request2,(int) (1000));
return "";
}
public static String  _updateresponse_streamfinish(boolean _success,int _taskid) throws Exception{
String _content = "";
int _i = 0;
int _ssplitlen = 0;
int _j = 0;
int _csplitlen = 0;
String[] _categorysplit = new String[(int) (0)];
java.util.Arrays.fill(_categorysplit,"");
String[] _channelsplit = new String[(int) (0)];
java.util.Arrays.fill(_channelsplit,"");
String[] _channeldetails = new String[(int) (0)];
java.util.Arrays.fill(_channeldetails,"");
String[] _namesplit = new String[(int) (0)];
java.util.Arrays.fill(_namesplit,"");
String[] _logosplit = new String[(int) (0)];
java.util.Arrays.fill(_logosplit,"");
String[] _urlsplit = new String[(int) (0)];
java.util.Arrays.fill(_urlsplit,"");
String[] _categorysplitstring = new String[(int) (0)];
java.util.Arrays.fill(_categorysplitstring,"");
String[] _catsplit2 = new String[(int) (0)];
java.util.Arrays.fill(_catsplit2,"");
// A page cut off or not fetched would replace the saved channels with fewer: keep them and stop.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
 };
_content = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"channelslist.htm");
// Every update counts from none, also when the service is started again in the same process.
_channelcount = 0;
_downloadcounter = 0;
// The page is split into category sections, each holding the channel logo links
_categorysplit = anywheresoftware.b4a.keywords.Common.Regex.Split("<legend class=\"channelCategory\">",_content);
_ssplitlen = (int) (_categorysplit.length-1);
{
final int step2 = 1;
final int limit2 = _ssplitlen;
_i = (int) (1) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2);_i = ((int)(0 + _i + step2)) ) {
_categorysplitstring = anywheresoftware.b4a.keywords.Common.Regex.Split("</legend>",_categorysplit[_i]);
_channelsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("<a class=\"channelLogoBox\" href=",_categorysplitstring[1]);
// Piece 0 of each section is the markup before the first channel box and is skipped the same way,
// so a section with n boxes gives _csplitlen n.
_csplitlen = (int) (_channelsplit.length-1);
{
final int step6 = 1;
final int limit6 = _csplitlen;
_j = (int) (1) ;
for (;(step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6);_j = ((int)(0 + _j + step6)) ) {
// Quoted attribute values: 1 = channel link, 3 = channel name, 5 = logo image
_channeldetails = anywheresoftware.b4a.keywords.Common.Regex.Split("\"",_channelsplit[_j]);
// The slot and its datemap are initialised before the new values are filled in.
_channel[_channelcount].Initialize();
_channel[_channelcount].datemap.Initialize();
_channel[_channelcount].channelurl = "http://tv.burrp.com/"+_channeldetails[1];
_channel[_channelcount].channelname = _channeldetails[3];
_channel[_channelcount].logourl = "http://tv.burrp.com/"+_channeldetails[5];
// Slashes and backslashes become underscores so the name stays one file inside Channels; a channel
// named "A/B HD" is stored as "channel-A_B HD.gif".
_channel[_channelcount].logo = "channel-"+_channel[_channelcount].channelname.replace("/","_").replace("\\","_")+".gif";
_channel[_channelcount].channelcategory = _categorysplitstring[0];
_channelcount = (int) (_channelcount+1);
 }
};
 }
};
// Starts the logo round only after every channel has its logourl and logo name, since the
// downloads look them up by index.
_downloadchannellogos();
return "";
}
}
