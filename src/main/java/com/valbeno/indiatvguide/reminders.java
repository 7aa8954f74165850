/*
 * Runs as an Android background service that fires show reminders. Each start reloads the
 * reminders table from reminders.db into the shared _reminder array, sorted by alert time. Each
 * reminder whose alert time has passed is deleted from the database and its thumbnail fetched;
 * when the image arrives or fails, _notify builds a notification from the show details and the
 * user's sound, vibration and light settings, saves the reminder as a notify file and stops the
 * service. At the first reminder still ahead, the service schedules itself for that time. With no
 * reminders, or with updates turned off, it cancels the schedule and stops.
 */
package com.valbeno.indiatvguide;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class reminders extends Service {
	/**
	 * Forwards any broadcast to this service, with the received intent packed in the
	 * b4a_internal_intent extra for handleStart to unpack.
	 */
	public static class reminders_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, reminders.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static reminders mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return reminders.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
		// The runtime, the process globals and the event subs are set up once per process; a later
		// onCreate only rebinds this instance.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.reminders");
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
            processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.reminders", processBA, _service);
        }
        BA.LogInfo("** Service (reminders) Create **");
		processBA.raiseEvent(null, "service_create");
	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // START_NOT_STICKY: the system does not restart a killed service, so the next run comes
        // from the time set with StartServiceAt.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (reminders) Start **");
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
        BA.LogInfo("** Service (reminders) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Filled from reminders.db in alert-time order; only the first _remindercount entries belong to
 * the latest load.
 */
public static _remindertype[] _reminder = null;
public main _main = null;
public addfavorites _addfavorites = null;
public allchannels _allchannels = null;
public channelupdater _channelupdater = null;
public editfavorites _editfavorites = null;
public global _global = null;
public showdetails _showdetails = null;
public singlechannel _singlechannel = null;
/**
 * The reminder _notify reads; it is set from the fetch tag just before each _notify call.
 */
public static _remindertype _notifyreminder = null;
public myreminders _myreminders = null;
public about _about = null;
public welcome _welcome = null;
public explorerulv _explorerulv = null;
public static int _remindercount = 0;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * alerttime is compared directly with DateTime.Now, so it uses the same millisecond ticks; the
 * texts are copied from the table columns of the same names.
 */
public static class _remindertype{
public boolean IsInitialized;
public String channelname;
public String channelurl;
public String channellogo;
public String showname;
public String showurl;
public String showtime;
public String showdate;
public String showthumb;
public long alerttime;
public long showtimelong;
public void Initialize() {
IsInitialized = true;
channelname = "";
channelurl = "";
channellogo = "";
showname = "";
showurl = "";
showtime = "";
showdate = "";
showthumb = "";
alerttime = 0L;
showtimelong = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _notify(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
barxdroid.NotificationBuilder.NotificationBuilder _nb = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _day = "";
long _n = 0L;
String _notifytitle = "";
String _notificationmessage = "";
barxdroid.NotificationBuilder.NoitifcationBigTextStyle _s = null;
int _id = 0;
String _notifytag = "";
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings");
_nb.Initialize(processBA);
_nb.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_nb.setOnlyAlertOnce(anywheresoftware.b4a.keywords.Common.False);
_day = "";
_n = 0L;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMMM yyyy");
// Sets the shared DateTime format, so showdate must hold a two-digit day, the full month name and
// a four-digit year. GetDayOfWeek gives 1 for Sunday through 7 for Saturday, which the switch maps
// to short names.
_n = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_notifyreminder.showdate);
switch (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_n)) {
case 1: {
_day = "Sun";
 break; }
case 2: {
_day = "Mon";
 break; }
case 3: {
_day = "Tue";
 break; }
case 4: {
_day = "Wed";
 break; }
case 5: {
_day = "Thu";
 break; }
case 6: {
_day = "Fri";
 break; }
case 7: {
_day = "Sat";
 break; }
}
;
_notifytitle = "TV Guide India - "+_notifyreminder.showname;
// Example: day "Mon", time "9:00 PM", channel X and show Y give "Mon, 9:00 PM on X - Y".
_notificationmessage = _day+", "+_notifyreminder.showtime+" on "+_notifyreminder.channelname+" - "+_notifyreminder.showname;
_s = new barxdroid.NotificationBuilder.NoitifcationBigTextStyle();
_s.Initialize(processBA);
_s.setBigContentTitle(_notifytitle);
_s.setBigText(_notificationmessage);
_nb.SetStyle(_s.getObject());
_nb.setLargeIcon((Object)(_b.getObject()));
_nb.setSmallIcon("icon");
_nb.setContentTitle(_notifytitle);
_nb.setContentText(_notificationmessage);
_nb.setTicker("Catch "+_notificationmessage);
// Tapping the notification opens the showdetails activity.
_nb.setActivity(processBA,showdetails.getObject());
_nb.setDefaultVibrate(BA.ObjectToBoolean(_m.Get((Object)("Vibrate"))));
_nb.setDefaultLight(BA.ObjectToBoolean(_m.Get((Object)("Light"))));
try {
// When Settings has no RingTone key, Get returns null and equals throws; the catch then falls back
// to the default sound.
if ((_m.Get((Object)("RingTone"))).equals((Object)("Default"))) { 
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.True);
 }else {
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
// An empty RingTone leaves the default sound off and sets no custom one.
if ((_m.Get((Object)("RingTone"))).equals((Object)(""))==false) { 
_nb.setCustomSound(BA.ObjectToString(_m.Get((Object)("RingTone"))));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.True);
 };
// Now%1000 is 0 to 999 and Rnd(10,100) is 10 to 99, so the id is 0 to 98901; for example, 437
// times 25 gives 10925. The same number serves as tag, notification id and file suffix.
_id = (int) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()%1000*anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (100)));
_nb.setTag((Object)(BA.NumberToString(_id)));
_nb.Notify(processBA,_id);
// Keep the reminder on disk under the notification id
_notifytag = BA.NumberToString(_id);
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notify-"+_notifytag+".dat",anywheresoftware.b4a.keywords.Common.False);
_raf.WriteObject((Object)(_notifyreminder),anywheresoftware.b4a.keywords.Common.False,1L);
_raf.Close();
// The service stops once this notification is out.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _process_globals() throws Exception{
// Room for 100 reminders; _service_create makes room for as many as reminders.db holds.
_reminder = new _remindertype[100];
{
int d0 = _reminder.length;
for (int i0 = 0;i0 < d0;i0++) {
_reminder[i0] = new _remindertype();
}
}
;
// Holds a blank reminder until a fetch result sets it.
_notifyreminder = new _remindertype();
_remindercount = (int) (0);
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
// Reads every row in ascending alerttime, so _service_start can treat index 0 as the earliest
// alert.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"reminders.db",anywheresoftware.b4a.keywords.Common.False);
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1.setObject((android.database.Cursor)(_sql1.ExecQuery("select * from reminders order by alerttime asc")));
_remindercount = (int) (0);
// The array only grows: 130 rows replace the 100 slots with 130 fresh ones, while fewer rows keep
// the old array.
if (_c1.getRowCount()>_reminder.length) { 
_reminder = new _remindertype[_c1.getRowCount()];
{
int d0 = _reminder.length;
for (int i0 = 0;i0 < d0;i0++) {
_reminder[i0] = new _remindertype();
}
}
;
 };
{
final int step4 = 1;
final int limit4 = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4);_i = ((int)(0 + _i + step4)) ) {
_c1.setPosition(_i);
_reminder[_i].channelname = _c1.GetString("channelname");
_reminder[_i].channellogo = _c1.GetString("channellogo");
_reminder[_i].showname = _c1.GetString("showname");
_reminder[_i].showthumb = _c1.GetString("showthumb");
_reminder[_i].showtime = _c1.GetString("showtime");
_reminder[_i].showdate = _c1.GetString("showdate");
_reminder[_i].showurl = _c1.GetString("showurl");
_reminder[_i].alerttime = _c1.GetLong("alerttime");
_reminder[_i].showtimelong = _c1.GetLong("showtimelong");
_remindercount = (int) (_remindercount+1);
 }
};
_c1.Close();
// The database is closed after loading; _service_start opens it again before deleting rows.
_sql1.Close();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
long _nextupdatetime = 0L;
uk.co.martinpearman.b4a.squareup.picasso.Picasso _p = null;
uk.co.martinpearman.b4a.squareup.picasso.DefaultTarget _target1 = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_p = new uk.co.martinpearman.b4a.squareup.picasso.Picasso();
_target1 = new uk.co.martinpearman.b4a.squareup.picasso.DefaultTarget();
_p.Initialize(processBA);
// reminders.db may have changed while the service waited (My Reminders removes reminders): read it again
_service_create();
// Settings is read on every start, so a change to Updates takes effect at the next alarm.
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings");
// Stopping without cancelling would let an earlier schedule start the service again; both happen
// together here.
if (_remindercount==0 || BA.ObjectToBoolean(_m.Get((Object)("Updates")))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 }else {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"reminders.db",anywheresoftware.b4a.keywords.Common.False);
// Reminders are sorted by alert time: fire the due ones, then reschedule for the next one
{
final int step10 = 1;
final int limit10 = (int) (_remindercount-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10);_i = ((int)(0 + _i + step10)) ) {
_nextupdatetime = 0L;
_nextupdatetime = _reminder[_i].alerttime;
// Because the list is sorted, the first future reminder is the next one due; the service is
// rescheduled for it, with True so the alarm may wake the device, and the break leaves later
// reminders for that run.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_nextupdatetime) { 
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",_nextupdatetime,anywheresoftware.b4a.keywords.Common.True);
break;
 }else {
_notifyreminder = _reminder[_i];
// Deletes every row with this showurl before the notification is built, so the next reload does
// not fire it again; vacuum then compacts the file.
_sql1.ExecNonQuery2("delete from reminders where showurl=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_reminder[_i].showurl}));
_sql1.ExecNonQuery("vacuum");
// The fetch is asynchronous: the reminder goes with it as the tag, for _target1_success or _target1_error.
_target1.Initialize(processBA,"Target1",(Object)(_reminder[_i]));
// Picasso fetches the thumbnail in the background; the result arrives through the Target1 events
// with the reminder as tag.
_p.LoadUrl(_reminder[_i].showthumb).Fetch((Object)(_target1.getObject()));
 };
 }
};
_sql1.Close();
 };
return "";
}
/**
 * When the thumbnail fails, the channel logo named in channellogo is loaded from the assets and
 * used as the large icon.
 */
public static String  _target1_error(Object _tag) throws Exception{
_notifyreminder = (_remindertype) _tag;
_notify(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_notifyreminder.channellogo));
return "";
}
/**
 * The fetched thumbnail becomes the large icon of the notification.
 */
public static String  _target1_success(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,Object _tag) throws Exception{
_notifyreminder = (_remindertype) _tag;
_notify(_b);
return "";
}
}
