/*
 * Shows the details of one TV show and lets the user set a reminder for it. onCreate polls through
 * WaitForLayout until the layout has a size, then afterFirstLayout raises globals, activity_create
 * and activity_resume on the process-wide BA. _activity_create takes the show either from a
 * reminder file or from global's fields, then fetches its page with request code 1000. The page is
 * streamed to a cache file, and _showresponse_streamfinish parses it into _showdetail before
 * _displayui builds the scrolling views. When no large image URL is cached, _imagesearch pages
 * through image-search results with code 2000 and checks the chosen picture through _httpclient2
 * before showing and caching it. State passes between these steps through the static mostCurrent
 * instance and static fields.
 */
package com.valbeno.indiatvguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnalyticsTracker;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.sql.SQL;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import mopublibfull.MoPubLibFull;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;
import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Android activity driven by the B4A runtime; event subs below are called by name through
 * processBA, and every per-activity field is reached through mostCurrent because the subs are
 * static.
 */
public class showdetails extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static subs use; set in onCreate and onResume, cleared in
	 * onPause, and checked by WaitForLayout and ResumeMessage so stale callbacks do nothing.
	 */
	public static showdetails mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width; onCreate resets it so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; it decides whether processBA is built
	 * and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created only on the first onCreate; it looks up and raises the lower-case
	 * subs of this class, such as activity_create or reminder_click.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout runs; onResume uses that null to tell a fresh create from a real
	 * resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read by onCreateOptionsMenu; stays null when
     * activity_create adds no item.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of subExists for the key subs; null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	/**
	 * Record of one show as parsed from its page; Initialize must run before use, since every
	 * field is null until then. showmap holds the page's table rows in page order.
	 */
	public static class _showdetailtype { 
 public boolean IsInitialized;
public String name;
public String description;
public String cast;
public String thumb;
public String large;
public String time;
public String date;
public String stype;
public String language;
public anywheresoftware.b4a.objects.collections.List photos;
public anywheresoftware.b4a.objects.collections.Map showmap;
public void Initialize() {
IsInitialized = true;
name = "";
description = "";
cast = "";
thumb = "";
large = "";
time = "";
date = "";
stype = "";
language = "";
photos = new anywheresoftware.b4a.objects.collections.List();
showmap = new anywheresoftware.b4a.objects.collections.Map();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * _httpclient1 carries the show page (code 1000) and every image-search page (code 2000);
 * _httpclient2 only fetches the chosen image to check it, so its events go to the httpclient2 subs
 * even though it also uses code 2000.
 */
public static anywheresoftware.b4a.http.HttpClientWrapper _httpclient1 = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _httpclient2 = null;
/**
 * Opened and closed inside each reminder_click call; it is not kept open between calls.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public showdetails._showdetailtype _showdetail = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
/**
 * Banner height in pixels; the scroll view's height is 100%y minus this, so the two never overlap.
 */
public static int _adheight = 0;
public main._channeltype _fchannel = null;
/**
 * Index into _fchannel.shows; always 0 here, since only one show is loaded.
 */
public static int _si = 0;
public uk.co.martinpearman.b4a.squareup.picasso.Picasso _picasso1 = null;
public uk.co.martinpearman.b4a.squareup.picasso.Picasso _picassothumb = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglarge = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgthumb = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgplaceholder = null;
/**
 * Image-search pages requested after the first; page n starts at offset n*8, and
 * _imagesearchresponse_streamfinish stops asking once it reaches _maxsearches.
 */
public static int _imagesearchcount = 0;
public static int _maxsearches = 0;
/**
 * Search URL without any start offset; follow-up pages append "&start=" to it.
 */
public static String _imagesearchquery = "";
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbloading = null;
public mopublibfull.MoPubLibFull _adview1 = null;
/**
 * Placeholder bitmap from coverloading.png, shown while the large image loads or when none has
 * been found.
 */
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _pld = null;
public anywheresoftware.b4a.objects.AnalyticsTracker _tracker = null;
public main _main = null;
public addfavorites _addfavorites = null;
public allchannels _allchannels = null;
public channelupdater _channelupdater = null;
public editfavorites _editfavorites = null;
public global _global = null;
public singlechannel _singlechannel = null;
public reminders _reminders = null;
public myreminders _myreminders = null;
public about _about = null;
public welcome _welcome = null;
public explorerulv _explorerulv = null;

 /**
  * Delegates to main's initializeProcessGlobals through reflection, so process-wide setup runs
  * from one place; any reflection failure is rethrown unchecked and stops the create.
  */
 public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
      public static Class<?> getObject() {
		return showdetails.class;
	}

	/**
	 * On the first create this builds processBA, loads its subs and sets the device scale; later
	 * creates finish a leftover previous instance instead. The shared activityBA is cleared
	 * because the new one only exists after layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.showdetails");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (showdetails).");
				p.finish();
			}
		}
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Views cannot be placed by percentage until the layout has a size, so the rest of
		// creation waits for WaitForLayout.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}

	/**
	 * Re-posts itself every 5 ms while the layout width is 0, then runs afterFirstLayout once for
	 * the current instance; the afterFirstLayout flag stops a second run.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later PerX/PerY calculations work
			// against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Order matters: activityBA and _activity must exist before globals, and globals must create
	 * the wrapper objects before activity_create dereferences them. An instance that is no longer
	 * current returns at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.showdetails");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this activity is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.showdetails", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs the process-wide initialisation before raising globals, so the process-level
        // objects exist before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (showdetails) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so that call still receives true on the first run.
		isFirst = false;
		// Checked again because activity_create may have led to another instance becoming current;
		// resume is raised only for the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showdetails) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt through reflection, so the bell item added
        // during activity_create appears.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


    /**
     * Collects items added by activity_create; they only turn into real menu items in
     * onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new java.util.ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	@Override 
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Calls setShowAsAction(1) through reflection so items flagged addToBar
                        // sit in the action bar on API 11 and later.
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The lower-cased event name plus "_click" is the sub raised, so the "reminder" item
            // calls _reminder_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    } 
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises "<eventName>_click" with the item's title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * With an activity_keypress sub, Back on API 18 and later is posted to run after the current
     * key dispatch and is reported as consumed at once; other keys are handled directly. Without
     * the sub it returns false and the default handling applies.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; a false result on Back
		 * finishes the activity itself, and false for other keys passes them on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * A null or true result from activity_keyup consumes the key; without that sub every key-up
	 * goes to the default handling.
	 */
	private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return false;
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
			return true;
		else
			return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later GetStartingIntent calls see the newest one rather than
		// the first.
		this.setIntent(intent);
	}
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (showdetails) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed instance is not finished again by the next onCreate.
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly; ResumeMessage drops it if another
        	// instance has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showdetails) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Passes results to processBA, which routes them to the caller that started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
/**
 * Raises the "globals" sub, which runs _globals and creates fresh wrapper objects for this
 * instance.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}




/**
 * Fills shows[0] from a reminder file or from global's fields, adds the banner at the bottom and
 * the scroll view above it, then starts fetching the show page. The page's arrival drives
 * everything else through _httpclient1_responsesuccess.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(Colors.RGB(247, 243, 240));
mostCurrent._bar.Initialize("bar", mostCurrent.activityBA);
mostCurrent._bar.setShowUpIndicator(true);
mostCurrent._fchannel.Initialize();
// Only shows[0] is initialised, because _si is always 0.
mostCurrent._fchannel.shows[0].Initialize();
IntentWrapper _inn = new IntentWrapper();
_inn = mostCurrent._activity.GetStartingIntent();
if (_inn.HasExtra("Notification_Tag")) { 
 // started from a reminder notification: the show data was stored in a file named after the tag
 reminders._remindertype _re = new reminders._remindertype();
 RandomAccessFile _randomaccessfile1 = new RandomAccessFile();
 String _tag = BA.ObjectToString(_inn.GetExtra("Notification_Tag"));
 try {
  // The file is opened read-only and read at position 1, then deleted, so opening the same
  // notification again fails in the catch below and closes the screen.
  _randomaccessfile1.Initialize(File.getDirInternal(), "notify-" + _tag + ".dat", true);
  _re = (reminders._remindertype) _randomaccessfile1.ReadObject(1L);
  _randomaccessfile1.Close();
  File.Delete(File.getDirInternal(), "notify-" + _tag + ".dat");
  mostCurrent._fchannel.channelname = _re.channelname;
  mostCurrent._fchannel.shows[0].showname = _re.showname;
  mostCurrent._fchannel.shows[0].showthumb = _re.showthumb;
  mostCurrent._fchannel.shows[0].showurl = _re.showurl;
  mostCurrent._fchannel.shows[0].showtime = _re.showtime;
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
// Any failure to read the reminder file closes the activity without showing anything.
mostCurrent._activity.Finish();
return "";
 };
 }else {
// The caller screen left the show in global's fields. The bell item is added only on this path, so
// screens opened from a notification offer no reminder.
mostCurrent._fchannel.channelname = global._showchannel;
mostCurrent._fchannel.shows[0].showname = global._showname;
mostCurrent._fchannel.shows[0].showthumb = global._showthumb;
mostCurrent._fchannel.shows[0].showtime = global._showtime;
mostCurrent._fchannel.shows[0].showurl = global._showurl;
mostCurrent._fchannel.channelurl = global._showchannelurl;
mostCurrent._fchannel.logo = global._showchannellogo;
BitmapDrawable _bell = new BitmapDrawable();
new AndroidResources();
// Looks up the bell icon by resource name at run time rather than through a generated id.
_bell.setObject((android.graphics.drawable.BitmapDrawable) AndroidResources.GetApplicationDrawable("ic_action_bell"));
mostCurrent._activity.AddMenuItem3("Add Reminder", "reminder", _bell.getBitmap(), true);
 };
_si = 0;
mostCurrent._activity.setTitle(mostCurrent._fchannel.shows[_si].showname);
// Below 6 inches the banner is 32dip high in landscape (width greater than height) and 50dip in
// portrait; larger screens get a 90dip banner.
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() < 6.0) { 
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA, "banner", "YOUR_MOPUB_PHONE_BANNER_AD_UNIT_ID");
if (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) > Common.PerYToCurrent(100.0F, mostCurrent.activityBA)) { 
_adheight = Common.DipToCurrent(32);
 }else {
_adheight = Common.DipToCurrent(50);
 };
 }else {
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA, "banner", "YOUR_MOPUB_TABLET_BANNER_AD_UNIT_ID");
_adheight = Common.DipToCurrent(90);
 };
// Banner top is 100%y minus _adheight, so on an 800-pixel-high screen with a 50-pixel banner it
// sits at 750.
mostCurrent._activity.AddView(mostCurrent._adview1.getObject(), 0, Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _adheight, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _adheight);
mostCurrent._adview1.LoadMopub_Banner();
// The inner panel starts at 50%y; _displayui later sets its real height from the content.
mostCurrent._scroll.Initialize(mostCurrent.activityBA, Common.PerYToCurrent(50.0F, mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._scroll.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _adheight);
HttpClientWrapper.HttpUriRequestWrapper _req = new HttpClientWrapper.HttpUriRequestWrapper();
_req.InitializeGet(mostCurrent._fchannel.shows[_si].showurl);
// The request carries a desktop browser User-Agent header and a 20000 ms timeout, as every request
// in this class does.
_req.SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_req.setTimeout(20000);
_httpclient1.Initialize("httpclient1");
// request code 1000 = show detail page
_httpclient1.Execute(processBA, _req, 1000);
// The spinner stays until _showresponse_streamfinish either fails or hands over to _displayui,
// both of which remove it.
_loadingscreen(true);
return "";
}
/**
 * The slide animation is set only when the user closed the screen, not when the system paused it;
 * analytics tracking stops on every pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
global._setanimation(mostCurrent.activityBA,"leftright1","rightleft1");
 };
mostCurrent._tracker.Stop(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._tracker.Start(mostCurrent.activityBA);
return "";
}
/**
 * The action bar's up indicator closes this screen.
 */
public static String  _bar_buttonclicked() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Shows a full-screen tip label that fades in; the marker file is written before the label is
 * shown, so the tip never appears a second time even if the screen closes at once.
 */
public static String  _displaytip(String _title,String _msg,String _filename) throws Exception{
// the tip is shown only once; the marker file records that it was displayed
if (!File.Exists(File.getDirInternal(),_filename)) { 
File.WriteString(File.getDirInternal(),_filename,"done");
LabelWrapper _pnltip = new LabelWrapper();
RichStringBuilder.RichString _rstip = new RichStringBuilder.RichString();
// The title is wrapped in matching <scale> and <bold> markers; Style2 makes the text between the
// bold markers bold and RelativeSize2 enlarges the text between the scale markers by 1.25.
_rstip.Initialize("<scale><bold>"+_title+"<scale><bold>"+"\n\n"+_msg+"\n\n\n");
RichStringBuilder.RichString _rsstyled = _rstip.Style2(1,"<bold>").RelativeSize2(1.25F,"<scale>");
_pnltip.Initialize(mostCurrent.activityBA,"pnltip");
// Alpha 200 gives a dark translucent layer over the whole screen; its "pnltip" event name routes
// taps to _pnltip_click, which removes it.
_pnltip.setColor(Colors.ARGB(200,0,0,0));
_pnltip.setTextColor(Colors.White);
_pnltip.setGravity(Gravity.CENTER);
_pnltip.setTextSize(17.0F*global._fontscale(mostCurrent.activityBA,1));
_pnltip.setText(_rsstyled.getObject());
global._setleftrightpaddingforlabel(mostCurrent.activityBA,_pnltip,Common.DipToCurrent(15));
mostCurrent._activity.AddView(_pnltip.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
AnimationPlusWrapper _lab = new AnimationPlusWrapper();
// Fades from 0 to 1 over 1000 ms, and persistAfter keeps the label opaque once the animation ends.
_lab.InitializeAlpha(mostCurrent.activityBA,"anim",0.0F,1.0F);
_lab.setDuration(1000L);
_lab.setPersistAfter(true);
_lab.SetInterpolator(5);
_lab.Start(_pnltip.getObject());
 };
return "";
}
/**
 * Builds the content inside the scroll panel from top to bottom. Each block is placed below the
 * bottom of the last view added, recomputed as top plus height of the panel's last child, and the
 * panel is sized to fit at the end.
 */
public static String  _displayui() throws Exception{
_loadingscreen(false);
StringUtils _ds = new StringUtils();
mostCurrent._picasso1.Initialize(processBA);
mostCurrent._pld.Initialize(Common.LoadBitmap(File.getDirAssets(),"coverloading.png").getObject());
mostCurrent._imglarge.Initialize(mostCurrent.activityBA,"");
// The large image fills the width at a 1.6 ratio, so a 480-pixel-wide screen gets a 300-pixel-high
// image.
mostCurrent._scroll.getPanel().AddView(mostCurrent._imglarge.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),(int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/1.6));
mostCurrent._scroll.getPanel().setColor(Colors.Transparent);
// "-99" means no cached large image is known yet
if (!mostCurrent._showdetail.large.equals("-99")) { 
// A cached URL is loaded at once, resized to the image view and centre-cropped, with the
// placeholder shown until it arrives.
mostCurrent._picasso1.LoadUrl(mostCurrent._showdetail.large).PlaceholderDrawable(mostCurrent._pld.getObject()).Resize(mostCurrent._imglarge.getWidth(),mostCurrent._imglarge.getHeight()).CenterCrop().IntoImageView(mostCurrent._imglarge.getObject());
 }else {
// Without a cached URL a placeholder view of the same size covers the image area while
// _imagesearch looks for a picture; _httpclient2_responsesuccess removes it later.
mostCurrent._imgplaceholder.Initialize(mostCurrent.activityBA,"");
mostCurrent._imgplaceholder.setGravity(Gravity.FILL);
mostCurrent._imgplaceholder.setBitmap(mostCurrent._pld.getBitmap());
mostCurrent._scroll.getPanel().AddView(mostCurrent._imgplaceholder.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),(int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/1.6));
_imagesearch();
 };
// Bottom of the last view added; both the large image and the placeholder start at 0 with the same
// height, so this is the image height, for example 300.
int _tp = mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getTop()+mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getHeight();
// The thumbnail is a square a quarter of the screen wide: 120 pixels on a 480-pixel screen.
int _szt = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)*0.25);
int _x = Common.DipToCurrent(10);
mostCurrent._imgthumb.Initialize(mostCurrent.activityBA,"");
mostCurrent._imgthumb.setGravity(Gravity.FILL);
// the thumbnail overlaps the bottom edge of the large image
mostCurrent._scroll.getPanel().AddView(mostCurrent._imgthumb.getObject(),_x,(int) (mostCurrent._imglarge.getTop()+mostCurrent._imglarge.getHeight()-_szt*0.3),_szt,_szt);
mostCurrent._picasso1.LoadUrl(mostCurrent._showdetail.thumb).IntoImageView(mostCurrent._imgthumb.getObject());
LabelWrapper _h1 = new LabelWrapper();
RichStringBuilder.RichString _htm = new RichStringBuilder.RichString();
_h1.Initialize(mostCurrent.activityBA,"");
_h1.setColor(Colors.Transparent);
_h1.setTextSize(14.0F*global._fontscale(mostCurrent.activityBA,1));
_h1.setTextColor(Colors.RGB(55,55,55));
_h1.setGravity(Gravity.TOP);
_h1.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// The header's first line (channel, arrow, time) and third line (language and show type) sit
// between <color> and <scale> markers and are shown smaller and grey; the show name between them
// keeps the label's own style.
_htm.Initialize("<color><scale>"+mostCurrent._fchannel.channelname+" \u2192 "+mostCurrent._showdetail.time+"<scale><color>"+"\n"+mostCurrent._showdetail.name+"\n"+"<color><scale>"+BA.ObjectToString(mostCurrent._showdetail.showmap.Get("Language"))+"  "+BA.ObjectToString(mostCurrent._showdetail.showmap.Get("Show Type"))+"<scale><color>");
_htm = _htm.RelativeSize2(0.85F,"<scale>").Color2(Colors.RGB(162,162,162),"<color>");
_h1.setText(_htm.getObject());
int _lp = mostCurrent._imgthumb.getLeft()+mostCurrent._imgthumb.getWidth()+Common.DipToCurrent(10);
int _wd = Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_lp-Common.DipToCurrent(20);
_tp = _tp+Common.DipToCurrent(5);
// The label starts right of the thumbnail, 5dip below the image, with 20dip kept on the right; its
// starting height is replaced by the measured text height on the next line.
mostCurrent._scroll.getPanel().AddView(_h1.getObject(),_lp,_tp,_wd,(int) (_szt*0.7-_tp));
_h1.setHeight(_ds.MeasureMultilineTextHeight(_h1.getObject(),_h1.getText()));
new ImageViewWrapper();
new LabelWrapper();
_ds = new StringUtils();
new CanvasWrapper();
// The next block starts below whichever is lower, the header text or the thumbnail: 5dip below the
// header or 15dip below the thumbnail.
_tp = mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getTop()+mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getHeight();
if (_tp>mostCurrent._imgthumb.getTop()+mostCurrent._imgthumb.getHeight()) { 
_tp = _tp+Common.DipToCurrent(5);
 }else {
_tp = mostCurrent._imgthumb.getTop()+mostCurrent._imgthumb.getHeight()+Common.DipToCurrent(15);
 };
LabelWrapper _t = new LabelWrapper();
_t.Initialize(mostCurrent.activityBA,"");
_t.setColor(Colors.RGB(232,232,231));
// A 1dip grey divider whose side margins equal the thumbnail's left margin.
mostCurrent._scroll.getPanel().AddView(_t.getObject(),mostCurrent._imgthumb.getLeft(),_tp,Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._imgthumb.getLeft()*2,Common.DipToCurrent(1));
_tp = mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getTop()+mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getHeight();
_t = new LabelWrapper();
_t.Initialize(mostCurrent.activityBA,"");
_t.setColor(Colors.Transparent);
_t.setTextColor(Colors.RGB(55,55,55));
_t.setTextSize(14.0F*global._fontscale(mostCurrent.activityBA,1));
_t.setText(mostCurrent._showdetail.description);
// The description is added before its height is measured, because the measurement uses the label's
// width.
mostCurrent._scroll.getPanel().AddView(_t.getObject(),Common.DipToCurrent(15),_tp+Common.DipToCurrent(10),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(30),Common.DipToCurrent(30));
_t.setHeight(_ds.MeasureMultilineTextHeight(_t.getObject(),_t.getText()));
_tp = mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getTop()+mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getHeight();
_t = new LabelWrapper();
_t.Initialize(mostCurrent.activityBA,"");
_t.setColor(Colors.RGB(232,232,231));
mostCurrent._scroll.getPanel().AddView(_t.getObject(),mostCurrent._imgthumb.getLeft(),_tp+Common.DipToCurrent(10),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._imgthumb.getLeft()*2,Common.DipToCurrent(1));
// Running bottom position: each table row below is placed 10dip under it and moves it down.
int _posn = mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getTop()+mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getHeight();
new Map();
List _ks = new List();
// two columns: key column takes 40% of the usable width, value column the rest
int _totalwidth = Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(30);
int _gap = Common.DipToCurrent(20);
int _leftmargin = Common.DipToCurrent(15);
// On a 480-pixel screen at density 1: total 450, key column 450*0.4-10 = 170, value column starts
// at 15+170+20 = 205 and is 450-170-20 = 260 wide.
int _firstcol = (int) (_totalwidth*0.4-_gap/2.0);
int _secondleft = _leftmargin+_firstcol+_gap;
int _secondcol = _totalwidth-_firstcol-_gap;
Map _m = mostCurrent._showdetail.showmap;
_ks.Initialize();
{
// The keys are copied into a List so IndexOf can find "Genre" or "Language"; their order matches
// the one used by GetKeyAt and GetValueAt below.
final BA.IterableList group90 = _m.Keys();
final int groupLen90 = group90.getSize();
for (int index90 = 0; index90 < groupLen90;index90++){
_ks.Add(BA.ObjectToString(group90.Get(index90)));
 }
};
// only the entries after "Genre" (or after "Language" when there is no genre) are listed
int _i = _ks.IndexOf("Genre")!=-1 ? _ks.IndexOf("Genre")+1 : _ks.IndexOf("Language")+1;
// If neither key exists, IndexOf gives -1, _i starts at 0 and every entry is listed; if the start
// key is the last entry, no rows are added.
final int limit102 = _m.getSize()-1;
for (; _i <= limit102; _i++) {
LabelWrapper _clbl = new LabelWrapper();
LabelWrapper _plbl = new LabelWrapper();
_clbl.Initialize(mostCurrent.activityBA,"");
_clbl.setColor(Colors.Transparent);
_clbl.setTextColor(Colors.RGB(55,55,55));
_clbl.setTextSize(14.0F*global._fontscale(mostCurrent.activityBA,1));
_clbl.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_clbl.setText(_m.GetKeyAt(_i));
mostCurrent._scroll.getPanel().AddView(_clbl.getObject(),_leftmargin,Common.DipToCurrent(10)+_posn,_firstcol,Common.DipToCurrent(20));
_clbl.setHeight(_ds.MeasureMultilineTextHeight(_clbl.getObject(),_clbl.getText()));
_plbl.Initialize(mostCurrent.activityBA,"");
_plbl.setColor(Colors.Transparent);
_plbl.setTextColor(Colors.RGB(55,55,55));
_plbl.setTextSize(14.0F*global._fontscale(mostCurrent.activityBA,1));
_plbl.setText(_m.GetValueAt(_i));
mostCurrent._scroll.getPanel().AddView(_plbl.getObject(),_secondleft,_posn+Common.DipToCurrent(10),_secondcol,Common.DipToCurrent(20));
_plbl.setHeight(_ds.MeasureMultilineTextHeight(_plbl.getObject(),_plbl.getText()));
// A row is as tall as its taller label, and its divider sits 10dip below that.
int _maxheight = (int) (Common.Max(_clbl.getTop()+_clbl.getHeight(),_plbl.getTop()+_plbl.getHeight()));
_t = new LabelWrapper();
_t.Initialize(mostCurrent.activityBA,"");
_t.setColor(Colors.RGB(232,232,231));
mostCurrent._scroll.getPanel().AddView(_t.getObject(),mostCurrent._imgthumb.getLeft(),_maxheight+Common.DipToCurrent(10),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._imgthumb.getLeft()*2,Common.DipToCurrent(1));
_posn = mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getTop()+mostCurrent._scroll.getPanel().GetView(mostCurrent._scroll.getPanel().getNumberOfViews()-1).getHeight();
 }
// Panel height is the last divider's bottom plus 20dip, so the scroll range ends just below the
// content.
mostCurrent._scroll.getPanel().setHeight(Common.DipToCurrent(20)+_posn);
// Shown after the content has been built so the tip label is added on top of it.
_displaytip("Tip","Set a reminder for this show by touching the Bell icon on the top right corner","tip-showdetails");
return "";
}
/**
 * Raised once for every new instance, so each create gets fresh views and wrappers; _maxsearches
 * caps image-search paging at 10 extra pages.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._showdetail = new showdetails._showdetailtype();
_adheight = 0;
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._fchannel = new main._channeltype();
_si = 0;
mostCurrent._picasso1 = new uk.co.martinpearman.b4a.squareup.picasso.Picasso();
mostCurrent._picassothumb = new uk.co.martinpearman.b4a.squareup.picasso.Picasso();
mostCurrent._imglarge = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgthumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgplaceholder = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imagesearchcount = 0;
_maxsearches = 10;
_imagesearchquery = "";
mostCurrent._pbloading = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._adview1 = new mopublibfull.MoPubLibFull();
mostCurrent._pld = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._tracker = new anywheresoftware.b4a.objects.AnalyticsTracker();
return "";
}
/**
 * switchObjectToInt returns 0 for code 1000 and 1 for code 2000; any other code matches no case
 * and is ignored. Both cases stream the body into a cache file and raise <prefix>_StreamFinish
 * when done.
 */
public static String  _httpclient1_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _requestcode) throws Exception{
// 1000 = show detail page, 2000 = image search results
switch (BA.switchObjectToInt(_requestcode,(int) (1000),(int) (2000))) {
case 0: {
_response.GetAsynchronously(processBA,"ShowResponse",File.OpenOutput(File.getDirInternalCache(),"showdetail.htm",false).getObject(),true,_requestcode);
 break; }
case 1: {
_response.GetAsynchronously(processBA,"ImageSearchResponse",File.OpenOutput(File.getDirInternalCache(),"imagesearch.json",false).getObject(),true,_requestcode);
 break; }
}
;
return "";
}
public static String  _httpclient2_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _requestcode) throws Exception{
// the chosen image could not be fetched: continue with the next page of search results
_imagesearchcount = _imagesearchcount+1;
// The counter is raised first, so the first retry asks for "&start=8"; results return through code
// 2000 to _imagesearchresponse_streamfinish.
String _q = _imagesearchquery+"&start="+BA.NumberToString(_imagesearchcount*8);
HttpClientWrapper.HttpUriRequestWrapper _req = new HttpClientWrapper.HttpUriRequestWrapper();
_req.InitializeGet(_q);
_req.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_req.setTimeout(20000);
_httpclient1.Initialize("httpclient1");
_httpclient1.Execute(processBA,_req,2000);
return "";
}
/**
 * The chosen image was reachable: it is loaded into the large view, the placeholder is removed if
 * it is still shown, and the URL is cached under "<channel>-<show name>.txt" for
 * _showresponse_streamfinish to read next time. Failures are recorded and otherwise ignored.
 */
public static String  _httpclient2_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _requestcode) throws Exception{
try {
mostCurrent._picasso1.LoadUrl(mostCurrent._showdetail.large).PlaceholderDrawable(mostCurrent._pld.getObject()).Resize(mostCurrent._imglarge.getWidth(),mostCurrent._imglarge.getHeight()).CenterCrop().IntoImageView(mostCurrent._imglarge.getObject());
if (mostCurrent._imgplaceholder.IsInitialized() && mostCurrent._imgplaceholder.getVisible()) { 
mostCurrent._imgplaceholder.RemoveView();
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
// remember the found image url for this show
try {
File.WriteString(File.getDirInternalCache(),mostCurrent._fchannel.channelname+"-"+mostCurrent._showdetail.name+".txt",mostCurrent._showdetail.large);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9); };
return "";
}
/**
 * Builds the search text from the show name (with the channel name first unless Show Type is
 * "Movie"), then any cast, host, presenter or voice rows, and " photos". For a movie "X" with Cast
 * "A, B" that gives "X A, B photos", which is URL-encoded as UTF-8.
 */
public static String  _imagesearch() throws Exception{
new Map();
StringUtils _s = new StringUtils();
Map _m = mostCurrent._showdetail.showmap;
String _title;
if (_m.ContainsKey("Show Type") && _m.Get("Show Type").equals("Movie")) { 
_title = mostCurrent._showdetail.name;
 }else {
_title = mostCurrent._fchannel.channelname+" "+mostCurrent._showdetail.name;
 };
if (_m.ContainsKey("Cast")) { 
_title = _title+" "+BA.ObjectToString(_m.Get("Cast"));
 };
if (_m.ContainsKey("Hosted By")) { 
_title = _title+" "+BA.ObjectToString(_m.Get("Hosted By"));
 };
if (_m.ContainsKey("Host")) { 
_title = _title+" "+BA.ObjectToString(_m.Get("Host"));
 };
if (_m.ContainsKey("Presenter")) { 
_title = _title+" "+BA.ObjectToString(_m.Get("Presenter"));
 };
if (_m.ContainsKey("Voices")) { 
_title = _title+" "+BA.ObjectToString(_m.Get("Voices"));
 };
if (_m.ContainsKey("Voices of")) { 
_title = _title+" "+BA.ObjectToString(_m.Get("Voices of"));
 };
_title = _title+" photos";
String _qenc = _s.EncodeUrl(_title,"UTF8");
// Later pages move the start offset in steps of 8, the same figure as rsz here.
String _q = "https://ajax.googleapis.com/ajax/services/search/images?v=1.0&q="+_qenc+"&rsz=8";
_imagesearchquery = _q;
HttpClientWrapper.HttpUriRequestWrapper _req = new HttpClientWrapper.HttpUriRequestWrapper();
_req.InitializeGet(_q);
_req.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_req.setTimeout(20000);
_httpclient1.Initialize("httpclient1");
_httpclient1.Execute(processBA,_req,2000);
return "";
}
/**
 * Reads the saved results and keeps the widest landscape image from 400 to 1000 pixels wide. With
 * 1200x800, 800x600 and 640x480 it picks 800x600, since 1200 is too wide.
 */
public static String  _imagesearchresponse_streamfinish(boolean _success,int _requestcode) throws Exception{
int _currbestwidth = 0;
// an answer not read whole is not parsed: the placeholder stays
if (!_success) { 
return "";
 };
String _json = File.ReadString(File.getDirInternalCache(),"imagesearch.json");
String _bestimg = "";
JSONParser _parser = new JSONParser();
Map _jo = new Map();
new Map();
new List();
List _r = new List();
_parser.Initialize(_json);
_jo.setObject((Map.MyMap) _parser.NextObject().Get("responseData"));
// When responseData is missing, the map is not initialised and the page counts as having no match,
// so the next page is requested.
if (_jo.IsInitialized()) { 
_r.setObject((java.util.List) _jo.Get("results"));
final int limit12 = _r.getSize()-1;
// pick the widest landscape image between 400 and 1000 pixels wide
for (int _i = 0; _i <= limit12; _i++) {
_jo.setObject((Map.MyMap) _r.Get(_i));
int _picwidth = (int) BA.ObjectToNumber(_jo.Get("width"));
if (_picwidth > (int) BA.ObjectToNumber(_jo.Get("height")) && _picwidth >= 400 && _picwidth <= 1000 && _picwidth > _currbestwidth) { 
_bestimg = BA.ObjectToString(_jo.Get("url"));
_currbestwidth = _picwidth;
 };
 }
 };
// With the first request at offset 0 and _maxsearches 10, at most ten more pages are asked for, at
// offsets 8 through 80.
if (_bestimg.equals("") && _imagesearchcount<_maxsearches) { 
_imagesearchcount = _imagesearchcount+1;
String _q = _imagesearchquery+"&start="+BA.NumberToString(_imagesearchcount*8);
HttpClientWrapper.HttpUriRequestWrapper _req = new HttpClientWrapper.HttpUriRequestWrapper();
_req.InitializeGet(_q);
_req.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_req.setTimeout(20000);
_httpclient1.Initialize("httpclient1");
_httpclient1.Execute(processBA,_req,2000);
 }else {
// Once the pages run out without a match, large becomes empty, nothing more is requested and the
// placeholder stays.
mostCurrent._showdetail.large = _bestimg;
if (_bestimg.equals("")==false) { 
// check that the image can actually be fetched before showing it
HttpClientWrapper.HttpUriRequestWrapper _req = new HttpClientWrapper.HttpUriRequestWrapper();
_req.InitializeGet(mostCurrent._showdetail.large);
_req.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_req.setTimeout(20000);
_httpclient2.Initialize("httpclient2");
_httpclient2.Execute(processBA,_req,2000);
 };
 };
return "";
}
/**
 * True adds an indeterminate 50dip spinner centred horizontally and centred in the top 80% of the
 * screen; on 800 pixels that is (640-50)/2 = 295. False removes it only if it was ever
 * initialised.
 */
public static String  _loadingscreen(boolean _tog) throws Exception{
int _height = 0;
int _tp = 0;
int _lp = 0;
if (_tog==true) { 
_height = Common.DipToCurrent(50);
_tp = (int) ((Common.PerYToCurrent(80.0F,mostCurrent.activityBA)-_height)/2.0);
_lp = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_height)/2.0);
mostCurrent._pbloading.Initialize(mostCurrent.activityBA,"");
mostCurrent._pbloading.setIndeterminate(true);
mostCurrent._activity.AddView(mostCurrent._pbloading.getObject(),_lp,_tp,_height,_height);
 }else if(mostCurrent._pbloading.IsInitialized()){
mostCurrent._pbloading.RemoveView();
 };
return "";
}
/**
 * Removes whichever view raised the event, which here is the tip label.
 */
public static String  _pnltip_click() throws Exception{
ConcreteViewWrapper _l = new ConcreteViewWrapper();
_l.setObject((View) Common.Sender(mostCurrent.activityBA));
_l.RemoveView();
return "";
}
/**
 * Runs once per process, so the HTTP clients and the SQL object outlive each activity instance.
 */
public static String  _process_globals() throws Exception{
_httpclient1 = new anywheresoftware.b4a.http.HttpClientWrapper();
_httpclient2 = new anywheresoftware.b4a.http.HttpClientWrapper();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Looks for an existing row with the same show URL, with quotes doubled inside the literal. If one
 * exists the user is told; otherwise a lead time is chosen and a row with the show time and alert
 * time is inserted.
 */
public static String  _reminder_click() throws Exception{
_sql1.Initialize(File.getDirInternal(),"reminders.db",false);
SQL.CursorWrapper _cursor1 = new SQL.CursorWrapper();
_cursor1.setObject(_sql1.ExecQuery("select * from reminders where showurl='"+mostCurrent._fchannel.shows[_si].showurl.replace("'","''")+"'"));
if (_cursor1.getRowCount()>0) { 
_cursor1.Close();
_sql1.Close();
Common.Msgbox("You have already added a reminder for "+mostCurrent._showdetail.name,"Reminder",mostCurrent.activityBA);
 }else {
List _f = new List();
_f.Initialize2(Common.ArrayToList(new String[]{"when program starts","5 mins to start","15 mins to start","30 mins to start","1 hour to start","2 hours to start","24 hours to start"}));
_cursor1.Close();
// Returns the chosen index, starting with item 0 selected, or DialogResponse.CANCEL when
// dismissed; the index picks the case in the switch below.
int _dlg = Common.InputList(_f,"Remind me",0,mostCurrent.activityBA);
if (_dlg!=DialogResponse.CANCEL) { 
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"ReminderAdd",mostCurrent._showdetail.name,BA.ObjectToString(_f.Get(_dlg)),0L);
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
long _addon = 0L;
// values are quoted SQL literals with embedded quotes doubled
String _channel = "'"+mostCurrent._fchannel.channelname.replace("'","''")+"'";
String _channelurl = "'"+mostCurrent._fchannel.channelurl.replace("'","''")+"'";
String _logo = "'"+mostCurrent._fchannel.logo.replace("'","''")+"'";
String _showname = "'"+mostCurrent._showdetail.name.replace("'","''")+"'";
String _showurl = "'"+mostCurrent._fchannel.shows[_si].showurl.replace("'","''")+"'";
String _showthumb = "'"+mostCurrent._showdetail.thumb.replace("'","''")+"'";
String _showtime = "'"+mostCurrent._showdetail.time.replace("'","''")+"'";
String _showdate = "'"+mostCurrent._showdetail.date.replace("'","''")+"'";
// These formats match how _showresponse_streamfinish wrote the date and how show times are
// expected, for example "12 January <year>" with "9:30PM".
DateTime.setDateFormat("dd MMMM yyyy");
DateTime.setTimeFormat("h:mma");
long _showmillis = DateTime.DateTimeParse(mostCurrent._showdetail.date,mostCurrent._showdetail.time);
switch (_dlg) {
case 0: {
_addon = 0L;
 break; }
case 1: {
_addon = DateTime.TicksPerMinute*5L;
 break; }
case 2: {
_addon = DateTime.TicksPerMinute*15L;
 break; }
case 3: {
_addon = DateTime.TicksPerMinute*30L;
 break; }
case 4: {
_addon = DateTime.TicksPerHour*1L;
 break; }
case 5: {
_addon = DateTime.TicksPerHour*2L;
 break; }
case 6: {
_addon = DateTime.TicksPerHour*24L;
 break; }
}
;
// The alert time is the show time minus the lead time: a 9:30PM show with "30 mins to start"
// alerts at 9:00PM.
long _alertmillis = _showmillis-_addon;
// Column order: show ticks, channel, channel URL, logo, show name, show URL, show time, show date,
// thumbnail, alert ticks; both tick values are stored as quoted text.
_sql1.ExecNonQuery("insert into reminders values('"+BA.NumberToString(_showmillis)+"',"+_channel+","+_channelurl+","+_logo+","+_showname+","+_showurl+","+_showtime+","+_showdate+","+_showthumb+",'"+BA.NumberToString(_alertmillis)+"')");
_sql1.Close();
Common.ToastMessageShow("Reminder created for "+mostCurrent._showdetail.name+" on "+mostCurrent._showdetail.date+" at "+mostCurrent._showdetail.time,true);
// restart the reminders service so it picks up the new entry
Common.CancelScheduledService(mostCurrent.activityBA,reminders.getObject());
Common.StopService(mostCurrent.activityBA,reminders.getObject());
Common.StartService(mostCurrent.activityBA,reminders.getObject());
 }else {
_sql1.Close();
 };
 };
return "";
}
/**
 * Parses the saved page into _showdetail: the air date from the title, table rows into showmap and
 * the synopsis into the description. It then picks a cached image URL or the "-99" marker and
 * calls _displayui.
 */
public static String  _showresponse_streamfinish(boolean _success,int _requestcode) throws Exception{
Arrays.fill(new String[0], "");
Arrays.fill(new String[0], "");
Arrays.fill(new String[0], "");
Arrays.fill(new String[0], "");
Arrays.fill(new String[0], "");
Arrays.fill(new String[0], "");
Arrays.fill(new String[0], "");
Arrays.fill(new String[0], "");
Arrays.fill(new String[0], "");
// a page not read whole is not parsed: the screen stays empty under the show's name
if (!_success) { 
_loadingscreen(false);
return "";
 };
String _l = File.ReadString(File.getDirInternalCache(),"showdetail.htm");
// Initialize resets every field, so nothing from an earlier show survives; name, time and
// thumbnail then come from the list data rather than from the page.
mostCurrent._showdetail.Initialize();
mostCurrent._showdetail.showmap.Initialize();
mostCurrent._showdetail.name = mostCurrent._fchannel.shows[_si].showname;
mostCurrent._showdetail.time = mostCurrent._fchannel.shows[_si].showtime;
mostCurrent._showdetail.thumb = mostCurrent._fchannel.shows[_si].showthumb;
String[] _str = Regex.Split("<title>",_l);
String[] _titleparts = Regex.Split("</title>",_str[1]);
// the air date is the text between the last two " on" occurrences of the page title
int _laston = _titleparts[0].lastIndexOf(" on");
int _prevon = _titleparts[0].lastIndexOf(" on",_laston-1);
String _daytext = _titleparts[0].substring(_prevon+3,_laston).trim();
String[] _dayparts = Regex.Split(" ",_daytext);
String _day = _dayparts[0];
String _daya = _dayparts[1];
String _month = _dayparts[2];
// The title carries no year, so the current year is appended and parsed with "EEE dd, MMM yyyy".
// The date is then stored as "dd MMMM yyyy", the format _reminder_click parses, and that format
// stays set afterwards.
String _datestring = _day+" "+_daya+" "+_month+" "+BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
DateTime.setDateFormat("EEE dd, MMM yyyy");
long _datemillis = DateTime.DateParse(_datestring);
DateTime.setDateFormat("dd MMMM yyyy");
mostCurrent._showdetail.date = DateTime.Date(_datemillis);
// each <th>key</th><td>value</td> row becomes an entry of showmap
_str = Regex.Split("<th>",_l);
final int limit64 = _str.length-1;
for (int _i = 1; _i <= limit64; _i++) {
String[] _cells = Regex.Split("</th>",_str[_i]);
String _cl = _cells[0].replace(":","").trim();
String _value = Regex.Split("</td>",_cells[1])[0].replace("<td>","").trim();
if (_value.contains("<span itemprop=\"name\">")) { 
String[] _spans = Regex.Split("<span itemprop=\"name\">",_value);
_value = Regex.Split("</span>",_spans[1])[0].trim();
 };
if (!_cl.equalsIgnoreCase("Repeats On")) { 
mostCurrent._showdetail.showmap.Put(_cl,_value);
 };
 }
// When the episode ellipsis marker is present, removing it joins the short and hidden text, which
// then runs to the next </span>; otherwise the text runs to the closing </div>. The Read More and
// Hide markers and <br/> are removed before the remaining tags are stripped.
if (_l.contains("<div class=\"synopsis\">")) { 
String _synopsis = Regex.Split("<div class=\"synopsis\">",_l)[1];
String[] _parts;
if (_synopsis.contains("<span id=\"episodeEllipsis\"> ...</span><span id=\"episodeSynopsis\" style=\"display:none\">")) { 
String _expanded = _synopsis.replace("<span id=\"episodeEllipsis\"> ...</span><span id=\"episodeSynopsis\" style=\"display:none\">","");
_parts = Regex.Split("</span>",_expanded);
 }else {
_parts = Regex.Split("</div>",_synopsis);
 };
String _text = _parts[0];
if (_text.contains("<span id='show_text' style='color:#019ac3; cursor:pointer;'>...Read More</span><span id='morecontent' style='display:none'>")) { 
_text = _text.replace("<span id='show_text' style='color:#019ac3; cursor:pointer;'>...Read More</span><span id='morecontent' style='display:none'>","");
 };
if (_text.contains("<span id='hide_text' style='color:#019ac3; cursor:pointer;'>...Hide</span></span>")) { 
_text = _text.replace("<span id='hide_text' style='color:#019ac3; cursor:pointer;'>...Hide</span></span>","");
 };
_text = _text.trim().replace("<br/>","");
mostCurrent._showdetail.description = global._striptags(mostCurrent.activityBA,_text);
 };
// A URL cached by a previous successful check skips the image search; "-99" makes _displayui show
// the placeholder and search.
if (File.Exists(File.getDirInternalCache(),mostCurrent._fchannel.channelname+"-"+mostCurrent._showdetail.name+".txt")) { 
mostCurrent._showdetail.large = File.ReadString(File.getDirInternalCache(),mostCurrent._fchannel.channelname+"-"+mostCurrent._showdetail.name+".txt");
 }else {
mostCurrent._showdetail.large = "-99";
 };
_displayui();
return "";
}
}
