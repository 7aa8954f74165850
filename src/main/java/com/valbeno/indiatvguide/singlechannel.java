/*
 * An Android screen that shows one TV channel's schedule: the channel it reads from the global
 * module's selected channel. onCreate builds a process-wide BA the first time, then polls until
 * the layout has a size. afterFirstLayout then creates the per-instance BA and raises named events
 * such as activity_create, activity_resume and globals, which reach the same-named static
 * underscore methods lower down. activity_create backs up the channel's shows, builds the action
 * bar, menu, ads and scroll view, and starts an HTTP GET. The response is streamed to a cache file
 * and parsed in _channelresponse_streamfinish into show panels. All handlers reach UI state
 * through the static mostCurrent, so they act only on the instance that is current.
 */
package com.valbeno.indiatvguide;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is kept alive at a time: previousOne and mostCurrent let a new instance finish
 * an older paused one and let the static handlers find the live one.
 */
public class singlechannel extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so the static event handlers only see
	 * an instance between resume and pause.
	 */
	public static singlechannel mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout; once true, later polls stop
	 * early.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it decides whether
	 * processBA is built and is passed to the handler as firstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process on the first onCreate and kept across instances; it does all event
	 * dispatch for this screen.
	 */
	public static BA processBA;
    /**
     * Created per instance in afterFirstLayout and null before that, which onResume checks to tell
     * a first resume from a later one.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so two copies do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily filled on the first key press; null means the existence of activity_keypress has not
     * been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// On the first creation in the process, the BA is built, the handler methods of this class
		// are loaded and the display density is stored once.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.singlechannel");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (singlechannel).");
				previous.finish();
			}
		}
		mostCurrent = this;
        // The shared reference to an activity BA stays cleared until afterFirstLayout stores the
        // new instance's one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is reset before polling starts, so WaitForLayout will run afterFirstLayout
		// again for this new instance.
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5L);
	}
	/**
	 * Runs on the main handler every 5 ms. It stops if the work is already done or no instance is
	 * current, keeps reposting while the width is still 0, and otherwise pins the layout params to
	 * the measured size before calling afterFirstLayout.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// keep polling until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// Fixing height and width to the measured values keeps later pixel positions, such as
			// PerYToCurrent results, tied to this first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * If another instance became current while polling, this one does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The rest of the steps must keep this order: BA, wrapper, globals, then the create and
		// resume events that use them.
		activityBA = new BA(this, layout, processBA, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.singlechannel");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, then CREATE carries the
        // runtime objects, and the wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.singlechannel", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process-wide globals from the main module run first, then this screen's instance fields
        // are created by _globals, and only then does activity_create run, because it uses _bar,
        // _scroll and the other fields.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (singlechannel) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so the handler sees firstTime true exactly once per
		// process.
		isFirst = false;
		// If mostCurrent no longer points here after the create handler returned, the resume event
		// is not raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (singlechannel) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so that menu
        // items added during activity_create are shown; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
/**
 * Items are only collected here; they become real menu entries in onCreateOptionsMenu.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	boolean result = false;
	// With no collected items, false is returned, so no options menu is shown.
	if (menuItems == null)
		return false;
	for (final B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				if (bmi.addToBar) {
					// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used only for items added
					// with addToBar set.
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A click raises the lowercased event name plus "_click"; for example the "changedate"
		// item reaches _changedate_click and "add" reaches _add_click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	result = true;
	
	return result;
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Passes the menu item's title as the sender of the click event.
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
     * Returns the class used as a StartActivity target, as this file does with
     * showdetails.getObject().
     */
    public static Class<?> getObject() {
		return singlechannel.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The lookup result is cached, so the event table is only searched once per instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, a back press with a keypress handler is posted to run later and
			// consumed at once. Other keys run the handler directly and fall back to the default
			// handling only when it returns false.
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
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either later through run or at once through runDirectly, using the
	 * same rules in both cases.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the handler means the key is consumed. A false result on the
		 * back key still finishes the activity, and false for any other key returns false so
		 * onKeyDown passes it on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same lazy check as onKeyDown; a null or true result from activity_keyup consumes the
		// key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes getIntent return the latest one rather than the one that
		// first started the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If the create event never ran, there is nothing to pause.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (singlechannel) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed. For example, a back press or the up button finishes
        // the activity, so _activity_pause gets true and restores the backed-up shows.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, the static handlers and ResumeMessage stop acting until an
        // instance resumes.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroy clears previousOne, whichever instance it referred to.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume, activityBA is still null; afterFirstLayout raises that resume
        // itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the activity weakly, and when it runs it raises activity_resume only if that activity
     * is still mostCurrent.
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
	        BA.LogInfo("** Activity (singlechannel) Resume **");
	        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Activity results are handed to processBA, which routes them to whoever started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
        
	}
    /**
     * Raises the globals event, which runs _globals to create this instance's fields.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Looks up the main class of the application package through reflection and calls its
 * initializeProcessGlobals. Any failure is rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

public com.valbeno.indiatvguide.main _main = null;
public com.valbeno.indiatvguide.addfavorites _addfavorites = null;
public com.valbeno.indiatvguide.allchannels _allchannels = null;
public com.valbeno.indiatvguide.channelupdater _channelupdater = null;
public com.valbeno.indiatvguide.editfavorites _editfavorites = null;
public com.valbeno.indiatvguide.global _global = null;
public com.valbeno.indiatvguide.showdetails _showdetails = null;
public com.valbeno.indiatvguide.reminders _reminders = null;
public com.valbeno.indiatvguide.myreminders _myreminders = null;
public com.valbeno.indiatvguide.about _about = null;
public com.valbeno.indiatvguide.welcome _welcome = null;
public com.valbeno.indiatvguide.explorerulv _explorerulv = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * A static HTTP client shared by the first load and every date change; its events arrive under the
 * prefix httpclient1.
 */
public static anywheresoftware.b4a.http.HttpClientWrapper _httpclient1 = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscroll = null;
/**
 * Holds the 100 show panels allocated in _globals; panel c shows show c and stores c as its tag.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlshow = null;
/**
 * Opened and closed around each query or insert on favorites.db.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Banner height in pixels, set in _activity_create and subtracted from the scroll view's height.
 */
public static int _adheight = 0;
/**
 * Content width, which is the screen width minus 20dip; it is set in _globals.
 */
public static int _fwidth = 0;
public static int _itemgap = 0;
public static int _favlabelheight = 0;
public com.valbeno.indiatvguide.main._channeltype _channel = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbloading = null;
/**
 * Index of the chosen entry in the channel's datemap; 0 stands for today and uses channel.today as
 * the URL.
 */
public static int _selecteddate = 0;
/**
 * False until the first parsed page has been used to fill channel.today; it is reset for each
 * instance by _globals.
 */
public static boolean _datemapinitialized = false;
/**
 * Maps each show's raw time text to the top of its panel in pixels, so the view can scroll to
 * channel.startingtime.
 */
public anywheresoftware.b4a.objects.collections.Map _showtimemap = null;
public mopublibfull.MoPubLibFull _adview1 = null;
public anywheresoftware.b4a.objects.AnalyticsTracker _tracker = null;
/**
 * Builds the screen, saves a copy of the selected channel's shows, and starts the first schedule
 * request; the page is parsed later in _channelresponse_streamfinish.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _showfile = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd2 = null;
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _r = null;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (247),(int) (243),(int) (240)));
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bar.setSubtitle("Today");
new uk.co.martinpearman.b4a.androidresources.AndroidResources();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.setObject((android.graphics.drawable.BitmapDrawable)(uk.co.martinpearman.b4a.androidresources.AndroidResources.GetApplicationDrawable("ic_action_calendar_day")));
// Adds the calendar item that raises changedate_click; the last argument asks for it on the action
// bar.
mostCurrent._activity.AddMenuItem3("Change Date","changedate",_bd.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
// back up the selected channel's shows so they can be restored when the activity closes
_showfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_showfile.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"showbackup.dat",anywheresoftware.b4a.keywords.Common.False);
// The shows array is written as one object at position 1, which _activity_pause reads back from
// the same position.
_showfile.WriteObject(mostCurrent._global._selectedchannel.shows,anywheresoftware.b4a.keywords.Common.False,(long) (1));
_showfile.Close();
// The show count is saved as text and read back with Double.parseDouble in _activity_pause.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"showcountbackup.dat",BA.NumberToString(mostCurrent._global._selectedchannel.showcount));
// _channel refers to the same object as the global selected channel, so parsing the page
// overwrites the global shows array; this is why the backup above is made first.
mostCurrent._channel = mostCurrent._global._selectedchannel;
mostCurrent._channel.datemap.Initialize();
mostCurrent._activity.setTitle(mostCurrent._channel.channelname);
_selecteddate = (int) (0);
// The star menu item, which raises add_click, is added only when no row in favorites.db already
// has this channel name.
if (_isinfavorites(mostCurrent._channel.channelname)==anywheresoftware.b4a.keywords.Common.False) { 
new uk.co.martinpearman.b4a.androidresources.AndroidResources();
_bd2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd2.setObject((android.graphics.drawable.BitmapDrawable)(uk.co.martinpearman.b4a.androidresources.AndroidResources.GetApplicationDrawable("ic_action_star_10")));
mostCurrent._activity.AddMenuItem3("Add Channel to Favorites","add",_bd2.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
 };
// Screens under 6 inches get the phone banner, 32dip tall in landscape (where 100%x is more than
// 100%y) and 50dip otherwise. Larger screens get the tablet banner, 90dip tall.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_PHONE_BANNER_ID");
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 } else {
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_TABLET_BANNER_ID");
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._adview1.InitializeMopub_Interstitial(mostCurrent.activityBA,"interstitial","YOUR_MOPUB_INTERSTITIAL_ID");
mostCurrent._adview1.PreloadMopub_Interstitial();
// The banner sits at the bottom across the full width; for example, with 100%y at 1200px and a
// 100px banner, its top is 1100.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),_adheight);
mostCurrent._adview1.LoadMopub_Banner();
// The initial inner height of 50%y is replaced after parsing by the real content height.
mostCurrent._scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight));
// Without a stored URL for today, one is built by _predicttodayurl from the channel's base URL.
if (mostCurrent._channel.today== null || (mostCurrent._channel.today).equals("")) { 
mostCurrent._channel.today = _predicttodayurl(mostCurrent._channel.channelurl);
 };
_r = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
// Only spaces are encoded, each as %20; other characters go out unchanged.
_r.InitializeGet(mostCurrent._channel.today.replace(" ","%20"));
_r.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_r.setTimeout((int) (20000));
_httpclient1.Initialize("httpclient1");
// A success raises _httpclient1_responsesuccess, which streams the body to the cache file; 1000 is
// the task id passed back to that handler.
_httpclient1.Execute(processBA,_r,(int) (1000));
_loadingscreen(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Analytics tracking stops on every pause. When the user closes the screen, the global channel's
 * shows and count are restored from the files written in _activity_create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _showfile = null;
mostCurrent._tracker.Stop(mostCurrent.activityBA);
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._global._setanimation(mostCurrent.activityBA,"leftright1","rightleft1");
// restore the shows backed up in activity_create
_showfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_showfile.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"showbackup.dat",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._global._selectedchannel.shows = (com.valbeno.indiatvguide.main._showtype[])(_showfile.ReadObject((long) (1)));
_showfile.Close();
mostCurrent._global._selectedchannel.showcount = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"showcountbackup.dat")));
// Each user close subtracts one from the counter that _activity_resume adds one to on every
// resume.
mostCurrent._global._eventsbetweenad = mostCurrent._global._eventsbetweenad-1;
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._tracker.Start(mostCurrent.activityBA);
mostCurrent._global._eventsbetweenad = mostCurrent._global._eventsbetweenad+1;
// An interstitial is shown when the counter is a multiple of the display frequency plus one. For
// example, with a frequency of 3 it shows at counts 4, 8, and so on; with a frequency of 0 it
// shows on every resume.
if (mostCurrent._global._eventsbetweenad%(mostCurrent._global._addisplayfrequency+1)==0) { 
mostCurrent._global._addisplayedatleastonce = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._adview1.ShowMopub_Interstitial();
 };
return "";
}
/**
 * After a confirm dialog, inserts the channel's name, URL and logo as one row into favorites.db
 * and sets the global flag that favorites changed.
 */
public static String  _add_click() throws Exception{
int _result = 0;
String _tempname = "";
String _tempurl = "";
String _templogo = "";
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("Add "+mostCurrent._channel.channelname+" to favorites?","Add Channel","Add","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// single quotes are doubled so the values stay SQL string literals
_tempname = "'"+String.valueOf(mostCurrent._channel.channelname).replace("'","''")+"'";
_tempurl = "'"+String.valueOf(mostCurrent._channel.channelurl).replace("'","''")+"'";
_templogo = "'"+String.valueOf(mostCurrent._channel.logo).replace("'","''")+"'";
// On first use, the bundled favorites.db is copied from assets to internal storage before it is
// opened.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"favorites.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db");
 };
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db",anywheresoftware.b4a.keywords.Common.False);
_sql1.ExecNonQuery("insert into favorites values ("+_tempname+","+_tempurl+","+_templogo+")");
mostCurrent._global._favoritesupdated = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._channel.channelname+" added to favorites",anywheresoftware.b4a.keywords.Common.False);
_sql1.Close();
 };
return "";
}
/**
 * The up indicator finishes the screen, so the pause handler gets UserClosed true.
 */
public static String  _bar_buttonclicked() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _changedate_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _datemap = null;
anywheresoftware.b4a.objects.collections.List _days = null;
int _c = 0;
int _result = 0;
String _url = "";
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _r = null;
_datemap = new anywheresoftware.b4a.objects.collections.Map();
_days = new anywheresoftware.b4a.objects.collections.List();
// The new Map made above is replaced by the channel's own datemap, which _getdayurls filled on the
// last parse.
_datemap = mostCurrent._channel.datemap;
_days.Initialize();
{
final int step64 = 1;
final int limit64 = (int) (_datemap.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit64 ;_c = _c + step64 ) {
_days.Add(_datemap.GetKeyAt(_c));
 }
};
// An empty datemap means no page has been parsed yet, so only a toast is shown.
if (_days.getSize()>0) { 
// The list opens with the current date selected and returns the chosen index or CANCEL.
_result = anywheresoftware.b4a.keywords.Common.InputList(_days,"Change Date",_selecteddate,mostCurrent.activityBA);
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"Schedule",mostCurrent._channel.channelname,BA.ObjectToString(_days.Get(_result)),(long) (0));
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
_url = BA.ObjectToString(_datemap.GetValueAt(_result));
_selecteddate = _result;
// Old show panels are removed before the new request, so the new parse starts from an empty scroll
// panel.
mostCurrent._scroll.getPanel().RemoveAllViews();
// Index 0 uses the stored today URL instead of the map value and resets the subtitle to Today; any
// other index shows its date label.
if (_result==0) { 
mostCurrent._bar.setSubtitle("Today");
_url = mostCurrent._channel.today;
 }else {
mostCurrent._bar.setSubtitle((CharSequence)(_datemap.GetKeyAt(_result)));
 };
// Clearing startingtime stops the new schedule from scrolling to a show time from the earlier one.
mostCurrent._channel.startingtime = "";
_r = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_r.InitializeGet(_url.replace(" ","%20"));
_r.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_r.setTimeout((int) (20000));
_httpclient1.Initialize("httpclient1");
_httpclient1.Execute(processBA,_r,(int) (1000));
_loadingscreen(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Please wait for the schedule to load...",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs when the cached page has been fully written. It parses the shows into the channel, rebuilds
 * the date map, lays out one panel per show, and then shows the tip once.
 */
public static String  _channelresponse_streamfinish(boolean _success,int _errorcode) throws Exception{
String _cache = "";
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
String[] _l = null;
int _c = 0;
int _cc = 0;
int _tw = 0;
int _th = 0;
int _top = 0;
int _showright = 0;
int _showlogoright = 0;
int _showlabelleft = 0;
int _showlabelwidth = 0;
int _showheight = 0;
String _t = "";
String _n = "";
String _im = "";
String _u = "";
String _st = "";
uk.co.martinpearman.b4a.squareup.picasso.Picasso _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _thumbview = null;
anywheresoftware.b4a.objects.LabelWrapper _l3 = null;
anywheresoftware.b4a.objects.LabelWrapper _l2 = null;
anywheresoftware.b4a.objects.LabelWrapper _line = null;
_cache = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),mostCurrent._channel.channelname+".htm");
// When the page was not read whole or holds this text there is no schedule, and the else branch
// reports it as unavailable for the date in the subtitle.
if (_success && _cache.indexOf("Awaiting schedule from channel")==-1) { 
// Only the text before the tomorrow section is used. Splitting on resultTime leaves the page
// header in element 0, so show c-1 comes from element c. For example, 3 markers give 4 elements
// and a showcount of 3.
_l = anywheresoftware.b4a.keywords.Common.Regex.Split("Tomorrow's Full Schedule",_cache);
_l = anywheresoftware.b4a.keywords.Common.Regex.Split("resultTime",_l[(int) (0)]);
mostCurrent._channel.showcount = (int) (0);
{
final int step49 = 1;
final int limit49 = (int) (_l.length-1);
_c = (int) (1) ;
for (;_c <= limit49 ;_c = _c + step49 ) {
_t = _gettime(_l[_c]);
_im = _getthumb(_l[_c]);
_n = _getname(_l[_c]);
_u = _getshowurl(_l[_c]);
// Writes into the shared shows array of the global selected channel, which _activity_pause later
// restores.
mostCurrent._channel.shows[(int) (_c-1)].Initialize();
mostCurrent._channel.shows[(int) (_c-1)].showname = _n;
mostCurrent._channel.shows[(int) (_c-1)].showtime = _t;
mostCurrent._channel.shows[(int) (_c-1)].showthumb = _im;
mostCurrent._channel.shows[(int) (_c-1)].showurl = _u;
mostCurrent._channel.showcount = (int) (mostCurrent._channel.showcount+1);
 }
};
// The first parse of this instance takes today's URL from the href inside the dateHdr link, which
// is element 1 after splitting on quotes. Any exception falls back to _predicttodayurl.
if (_datemapinitialized==anywheresoftware.b4a.keywords.Common.False) {
try {
_l = anywheresoftware.b4a.keywords.Common.Regex.Split("class=\"dateHdr\">",_cache);
_l = anywheresoftware.b4a.keywords.Common.Regex.Split(">",_l[(int) (1)]);
_l = anywheresoftware.b4a.keywords.Common.Regex.Split("\"",_l[(int) (0)]);
if (mostCurrent._channel.today== null || (mostCurrent._channel.today).equals("")) { 
mostCurrent._channel.today = "http://tv.burrp.com"+_l[(int) (1)];
 };
 } 
       catch (Exception e115) {
			processBA.setLastException(e115);
mostCurrent._channel.today = _predicttodayurl(mostCurrent._channel.channelurl);
 };
_datemapinitialized = anywheresoftware.b4a.keywords.Common.True;
 };
_l = anywheresoftware.b4a.keywords.Common.Regex.Split("Tomorrow's Full Schedule",_cache);
// The date map is rebuilt from each loaded page, so it follows the page that is currently shown.
mostCurrent._channel.datemap = _getdayurls(_l[(int) (0)]);
_p = new uk.co.martinpearman.b4a.squareup.picasso.Picasso();
_p.Initialize(processBA);
_loadingscreen(anywheresoftware.b4a.keywords.Common.False);
_cc = mostCurrent._channel.showcount;
_top = (int) (0);
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// Thumbnails are square, one seventh of the content width. For example, with _fwidth 700 the
// thumbnail is 100 by 100, and _showright is 10 + 100 + 10dip.
_tw = (int) (_fwidth*(1.0/7));
_th = _tw;
_showright = (int) (10+_tw+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_showlogoright = (int) (_showright+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_showlabelleft = _showlogoright;
// The label fills the rest of the width after the thumbnail, the divider and a 10dip right margin.
_showlabelwidth = (int) (_fwidth-_showlabelleft-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnlscroll.Initialize(mostCurrent.activityBA,"");
// Added 10dip from the top left with a 1000dip height that is corrected after the loop.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnlscroll.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_fwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlscroll.getObject())),"channel_store_item_border");
mostCurrent._showtimemap.Initialize();
{
final int step127 = 1;
final int limit127 = (int) (_cc-1);
_c = (int) (0) ;
// Builds one panel per parsed show, in order. Each panel holds a thumbnail, a vertical divider, a
// two-line label and, except on the last panel, a separator line.
for (;_c <= limit127 ;_c = _c + step127 ) {
_thumbview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_l3 = new anywheresoftware.b4a.objects.LabelWrapper();
_l2 = new anywheresoftware.b4a.objects.LabelWrapper();
_line = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlshow[_c].Initialize(mostCurrent.activityBA,"pnlshow");
// The index stored as the tag is how _pnlshow_click finds the show.
mostCurrent._pnlshow[_c].setTag((Object)(_c));
_thumbview.Initialize(mostCurrent.activityBA,"");
_thumbview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlshow[_c].AddView((android.view.View)(_thumbview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_tw,_th);
// The thumbnail is requested by URL into the image view; the rest of the layout does not wait for
// it.
_p.LoadUrl(mostCurrent._channel.shows[_c].showthumb).IntoImageView((android.widget.ImageView)(_thumbview.getObject()));
// vertical divider between thumbnail and text
_l2.Initialize(mostCurrent.activityBA,"");
_l2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (232),(int) (231)));
// The divider's x position is read back from the thumbnail after AddView has placed it, which
// gives 10dip plus _tw plus 10dip.
mostCurrent._pnlshow[_c].AddView((android.view.View)(_l2.getObject()),(int) (_thumbview.getLeft()+_thumbview.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_th);
_l3.Initialize(mostCurrent.activityBA,"");
// A fully transparent background (alpha 0) lets the panel's own background show through.
_l3.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,(int) (0),(int) (0),(int) (0)));
_l3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l3.setTextSize((float) (14*mostCurrent._global._fontscale(mostCurrent.activityBA,1)));
_l3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._pnlshow[_c].AddView((android.view.View)(_l3.getObject()),_showlabelleft,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_showlabelwidth,_th);
_st = mostCurrent._channel.shows[_c].showtime;
// Times shorter than 7 characters get a leading zero, for example "9:30PM" becomes "09:30PM"; the
// _showtimemap key keeps the unpadded text.
if (_st.length()<7) { 
_st = "0"+_st;
 };
// Line one is the time and line two the show name; the text between the two bold markers gets
// style 1, which is Typeface.BOLD.
_rs.Initialize(_st+"\n<bold>"+mostCurrent._channel.shows[_c].showname+"<bold>");
_rs = _rs.Style2(1,"<bold>");
_l3.setText(_rs.getObject());
mostCurrent._global._setellipsize(mostCurrent.activityBA,_l3,"END",(int) (2));
// Every panel but the last gets a 1px separator below the label, at y = _itemgap + _th, and its
// height ends at the bottom of that line; the last panel is just _th tall.
if (_c<_cc-1) { 
// horizontal separator below every show but the last
_line.Initialize(mostCurrent.activityBA,"");
_line.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (232),(int) (231)));
mostCurrent._pnlshow[_c].AddView((android.view.View)(_line.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_itemgap+_th,(int) (_fwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_showheight = (int) (_line.getTop()+_line.getHeight());
 }else {
_showheight = _th;
 };
// Each panel starts _itemgap below the previous panel's bottom. For example, with _th 100, a 20px
// gap and a separator at 120, the first panel is at 20 with height 121, and the second starts at
// 161.
mostCurrent._pnlscroll.AddView((android.view.View)(mostCurrent._pnlshow[_c].getObject()),(int) (0),(int) (_itemgap+_top),_fwidth,_showheight);
_top = (int) (mostCurrent._pnlshow[_c].getTop()+mostCurrent._pnlshow[_c].getHeight());
// Shows with the same time text share one key, so the later panel's top wins.
mostCurrent._showtimemap.Put((Object)(mostCurrent._channel.shows[_c].showtime),(Object)(mostCurrent._pnlshow[_c].getTop()));
 }
};
// The inner panel is sized to the last panel's bottom plus 10dip, and the scroll content to that
// plus another 10dip, replacing the 1000dip placeholder.
mostCurrent._pnlscroll.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_top));
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._pnlscroll.getTop()+mostCurrent._pnlscroll.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// FullScroll with False scrolls to the top.
mostCurrent._scroll.FullScroll(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
_loadingscreen(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox("Schedule unavailable for "+BA.ObjectToString(mostCurrent._bar.getSubtitle()),"Not Available",mostCurrent.activityBA);
 };
// ProgressDialogHide runs on both the success and the unavailable path.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// When a starting time is set, the view scrolls to that show's panel top. Any exception while
// converting or scrolling is recorded with setLastException and otherwise ignored.
if (mostCurrent._channel.startingtime== null || (mostCurrent._channel.startingtime).equals("")) { 
 }else {
try {
mostCurrent._scroll.setScrollPosition((int) (BA.ObjectToNumber(mostCurrent._showtimemap.Get((Object)(mostCurrent._channel.startingtime)))));
anywheresoftware.b4a.keywords.Common.DoEvents();
 } 
       catch (Exception e196) {
			processBA.setLastException(e196); };
 };
_displaytip("Tip","Touch the Calendar icon on top right to change date\n\nAdd this channel to your favorites by touching the Star icon","tip-singlechannel");
return "";
}
/**
 * Shows a full-screen overlay label with a title and message, at most once per marker name.
 * Tapping it raises pnltip_click, which removes it.
 */
public static String  _displaytip(String _title,String _message,String _tipversion) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _nl = null;
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
// each tip is shown only once; a marker file records that it was displayed
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tipversion)==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tipversion,"done");
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_nl = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// The title sits between scale and bold markers, so it is made bold and 1.25 times the base size;
// three trailing newlines push the text up from the center.
_nl.Initialize("<scale><bold>"+_title+"<scale><bold>\n\n"+_message+"\n\n\n");
_nl = _nl.Style2(1,"<bold>").RelativeSize2((float) (1.25),"<scale>");
_l1.Initialize(mostCurrent.activityBA,"pnltip");
// Black at alpha 200 of 255 dims the screen behind the text.
_l1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_l1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l1.setTextSize((float) (17*mostCurrent._global._fontscale(mostCurrent.activityBA,1)));
_l1.setText(_nl.getObject());
mostCurrent._global._setleftrightpaddingforlabel(mostCurrent.activityBA,_l1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
mostCurrent._activity.AddView((android.view.View)(_l1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
// The overlay fades in from fully transparent to opaque over 1000 ms and keeps the final state.
_anim.InitializeAlpha(mostCurrent.activityBA,"anim",(float) (0),(float) (1));
_anim.setDuration((long) (1000));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_anim.SetInterpolator(5);
_anim.Start((android.view.View)(_l1.getObject()));
 };
return "";
}
/**
 * Builds an ordered map from each date label to its schedule URL, taken from the date strip of the
 * page text it is given; _changedate_click reads it back by index.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdayurls(String _c) throws Exception{
String[] _m = null;
String[] _temp = null;
int _d = 0;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _url = "";
String _datestring = "";
int _l = 0;
_m = new String[(int) (0)];
java.util.Arrays.fill(_m,"");
_temp = new String[(int) (0)];
java.util.Arrays.fill(_temp,"");
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.Initialize();
// Element 1 is the text after the first dateIndicator block. Splitting that on the cell-width
// style makes each element d hold a link and element d+1 hold its label.
_m = anywheresoftware.b4a.keywords.Common.Regex.Split("class="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"dateIndicator"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_c);
_m = anywheresoftware.b4a.keywords.Common.Regex.Split(" style="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"width:7.142857%;"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_m[(int) (1)]);
{
final int step10 = (int) (0+1);
final int limit10 = (int) (7);
_d = (int) (0) ;
// d runs from 0 to 7, so the map gets 8 entries. Entry d pairs the href from segment d with the
// text between <b> and </a> in segment d+1.
for (;_d <= limit10 ;_d = _d + step10 ) {
_temp = anywheresoftware.b4a.keywords.Common.Regex.Split("href="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_m[_d]);
_url = _temp[(int) (1)].replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),"");
// Relative links get the site's base address prefixed.
if (_url.indexOf("http://")==-1) { 
_url = "http://tv.burrp.com"+_url;
 };
_temp = anywheresoftware.b4a.keywords.Common.Regex.Split("<b>",_m[(int) (_d+1)]);
_temp = anywheresoftware.b4a.keywords.Common.Regex.Split("</a>",_temp[(int) (1)]);
_temp[(int) (0)] = _temp[(int) (0)].replace("</b>","");
_temp[(int) (0)] = _temp[(int) (0)].trim();
// Only labels that contained a tab go through tab removal and the collapsing of double spaces.
if (_temp[(int) (0)].indexOf(anywheresoftware.b4a.keywords.Common.TAB)!=-1) { 
_temp[(int) (0)] = _temp[(int) (0)].replace(anywheresoftware.b4a.keywords.Common.TAB,"");
{
final int step16 = 1;
final int limit16 = (int) (_temp[(int) (0)].length()-2);
_l = (int) (0) ;
for (;_l <= limit16 ;_l = _l + step16 ) {
if (_temp[(int) (0)].startsWith("  ",_l)) { 
_temp[(int) (0)] = _temp[(int) (0)].replace("  "," ");
 }
}
};
 };
// The map key is the cleaned label with CRLF turned into spaces; an equal label later on replaces
// the earlier URL.
_datestring = _temp[(int) (0)].replace(anywheresoftware.b4a.keywords.Common.CRLF," ").trim();
_m2.Put((Object)(_datestring),(Object)(_url));
 }
};
return _m2;
}
/**
 * Takes a show name from one resultTime segment: the trimmed text inside strong tags, joined with
 * the trimmed text between </strong> and the next </a>.
 */
public static String  _getname(String _c) throws Exception{
String _n1 = "";
String[] _t1 = null;
String[] _s = null;
int _st = 0;
_t1 = new String[(int) (0)];
java.util.Arrays.fill(_t1,"");
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_t1 = anywheresoftware.b4a.keywords.Common.Regex.Split("<strong>",_c);
_t1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</strong>",_t1[(int) (1)]);
_n1 = _t1[(int) (0)].trim();
_t1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</a>",_t1[(int) (1)]);
_n1 = _n1+_t1[(int) (0)].trim();
_n1 = _n1.trim();
// Tabs are removed and double spaces collapsed only when the name contained a tab; the final
// line-break removal and trim apply in every case.
if (_n1.indexOf(anywheresoftware.b4a.keywords.Common.TAB)!=-1) { 
_n1 = _n1.replace(anywheresoftware.b4a.keywords.Common.TAB,"");
{
final int step12 = 1;
final int limit12 = (int) (_n1.length()-2);
_st = (int) (0) ;
for (;_st <= limit12 ;_st = _st + step12 ) {
if (_n1.startsWith("  ",_st)) { 
_n1 = _n1.replace("  "," ");
 }
}
};
 };
return _n1.replace(anywheresoftware.b4a.keywords.Common.CRLF,"").trim();
}
/**
 * Returns the text between the first <a href=" and the next double quote, trimmed.
 */
public static String  _getshowurl(String _c) throws Exception{
int _q = 0;
String[] _s = null;
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_q = 0;
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("<a href="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_c);
_q = _s[(int) (1)].indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))));
return _s[(int) (1)].substring((int) (0),_q).trim();
}
public static String  _getthumb(String _c) throws Exception{
String[] _parts = null;
int _q = 0;
String _url = "";
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
_q = 0;
_url = "";
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("<img src="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_c);
_q = _parts[(int) (1)].indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))));
_url = _parts[(int) (1)].substring((int) (0),_q);
if (_url.indexOf("http://")==-1) { 
_url = "http://tv.burrp.com"+_url;};
return _url.trim();
}
/**
 * The time comes from the text before the first </sup>. Splitting it on ">" gives piece 2, with
 * the sup opening tag text removed, followed by piece 3, and the result is trimmed.
 */
public static String  _gettime(String _c) throws Exception{
String[] _m1 = null;
String[] _m2 = null;
_m1 = new String[(int) (0)];
java.util.Arrays.fill(_m1,"");
_m2 = new String[(int) (0)];
java.util.Arrays.fill(_m2,"");
_m1 = anywheresoftware.b4a.keywords.Common.Regex.Split("</sup>",_c);
_m2 = anywheresoftware.b4a.keywords.Common.Regex.Split(">",_m1[(int) (0)]);
_c = _m2[(int) (2)];
_c = _c.replace("<sup class="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"ap"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),"");
_c = _c+_m2[(int) (3)];
return _c.trim();
}
/**
 * Creates this instance's views and state; it runs from afterFirstLayout before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlscroll = new anywheresoftware.b4a.objects.PanelWrapper();
// A fixed pool of 100 panels, one per show index, each created empty here and initialized during
// parsing.
mostCurrent._pnlshow = new anywheresoftware.b4a.objects.PanelWrapper[(int) (100)];
{
int d0 = mostCurrent._pnlshow.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlshow[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._channel = new com.valbeno.indiatvguide.main._channeltype();
_adheight = (int) (0);
// For example, with 100%x at 720px and 10dip at 20px, _fwidth is 720 - 40 = 680.
_fwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_itemgap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_favlabelheight = (int) (0);
_selecteddate = (int) (0);
// Reset per instance, so each opening of the screen reads today's URL again from its first parsed
// page.
_datemapinitialized = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pbloading = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._showtimemap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._adview1 = new mopublibfull.MoPubLibFull();
mostCurrent._tracker = new anywheresoftware.b4a.objects.AnalyticsTracker();
return "";
}
/**
 * Streams the response body into a cache file named after the channel, using the same name that
 * _channelresponse_streamfinish reads. The True argument closes the stream when done, and
 * completion raises ChannelResponse_StreamFinish.
 */
public static String  _httpclient1_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _responsenumber) throws Exception{
_response.GetAsynchronously(processBA,"ChannelResponse",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),mostCurrent._channel.channelname+".htm",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_responsenumber);
return "";
}
/**
 * Returns true when favorites.db has at least one row with this exact channel name; the database
 * is copied from assets first if it is missing.
 */
public static boolean  _isinfavorites(String _channelname) throws Exception{
boolean _i = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"favorites.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db");
 };
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db",anywheresoftware.b4a.keywords.Common.False);
_c1.setObject((android.database.Cursor)(_sql1.ExecQuery("select * from favorites where channelname='"+String.valueOf(_channelname).replace("'","''")+"'")));
if (_c1.getRowCount()>0) { 
_i = anywheresoftware.b4a.keywords.Common.True;
 };
_c1.Close();
_sql1.Close();
return _i;
}
/**
 * Shows or removes a 50dip indeterminate spinner. It is centered horizontally and within the top
 * 80% of the height; for example, with 100%x at 720 and s at 100, the left edge is 310.
 */
public static String  _loadingscreen(boolean _show) throws Exception{
int _s = 0;
int _pt = 0;
int _pl = 0;
if (_show) { 
_s = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_pt = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA)-_s)/(double)2);
_pl = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_s)/(double)2);
// A spinner still shown for an earlier request is removed first, so only one is shown.
if (mostCurrent._pbloading.IsInitialized()) { 
mostCurrent._pbloading.RemoveView();
 };
mostCurrent._pbloading.Initialize(mostCurrent.activityBA,"");
mostCurrent._pbloading.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pbloading.getObject()),_pl,_pt,_s,_s);
 }else {
if (mostCurrent._pbloading.IsInitialized()) { 
mostCurrent._pbloading.RemoveView();
 };
 };
return "";
}
/**
 * Copies the tapped show's details and its channel's name, logo and URL into global fields, then
 * opens the show details screen with a slide animation.
 */
public static String  _pnlshow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
int _x = 0;
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_x = 0;
_p.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// the panel tag holds the index of the show
_x = (int)(BA.ObjectToNumber(_p.getTag()));
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"View","Show",mostCurrent._channel.shows[_x].showname,(long) (0));
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
mostCurrent._global._showname = mostCurrent._channel.shows[_x].showname;
mostCurrent._global._showchannel = mostCurrent._channel.channelname;
mostCurrent._global._showthumb = mostCurrent._channel.shows[_x].showthumb;
mostCurrent._global._showurl = mostCurrent._channel.shows[_x].showurl;
mostCurrent._global._showtime = mostCurrent._channel.shows[_x].showtime;
mostCurrent._global._showchannel = mostCurrent._channel.channelname;
mostCurrent._global._showchannellogo = mostCurrent._channel.logo;
mostCurrent._global._showchannelurl = mostCurrent._channel.channelurl;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(com.valbeno.indiatvguide.showdetails.getObject()));
mostCurrent._global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
return "";
}
/**
 * Removes whichever view raised the click, which is the tip overlay created in _displaytip.
 */
public static String  _pnltip_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _p = null;
_p = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_p.RemoveView();
return "";
}
/**
 * Appends a millisecond timestamp to the base URL: the epoch time of 18:30:00 UTC on the current
 * date, minus 24 hours.
 */
public static String  _predicttodayurl(String _baseurl) throws Exception{
double _dtz = 0;
long _tomorrow = 0;
long _today = 0;
_dtz = anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset();
// The time zone is set to UTC only while the time is parsed and is then restored, so later
// DateTime calls keep the device offset.
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone((double) (0));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_tomorrow = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse("18:30:00");
// 24*1000*60*60 is 86,400,000 ms, one day.
_today = (long) (_tomorrow-(24*1000*60*60));
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone(_dtz);
return _baseurl+BA.NumberToString(_today);
}
/**
 * Creates the HTTP client and SQL object once per process; both are shared by every instance of
 * the screen.
 */
public static String  _process_globals() throws Exception{
_httpclient1 = new anywheresoftware.b4a.http.HttpClientWrapper();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
