/*
 * Runs the app's home screen on the B4A runtime. The Android lifecycle methods build a
 * process-wide BA and a per-activity BA, then forward lifecycle, key, menu and HTTP callbacks by
 * name to the static underscore-prefixed subs further down. On creation, activity_create seeds
 * data files from assets, loads settings into a map, and builds the navigation drawer, ads and
 * menu. It then reads the favorite channels from SQLite and shows either an empty-state label or a
 * two-tab pager that is filled as each channel's schedule page is fetched or read from cache. Each
 * page is cut apart on HTML markers into show records, which feed the cards on the What's On tab
 * and the rows of the Timeline list. Shared state lives in static fields and in fields reached
 * through mostCurrent, so nearly every sub assumes an instance is current.
 */
package com.valbeno.indiatvguide;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

/**
 * Implements B4AActivity so the runtime can hand it menu items and route events. Static fields
 * outlive any one instance, while the wrappers reached through mostCurrent are rebuilt by _globals
 * every time an instance is created.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The subs below dereference it without
	 * checks, so they only work while some instance sits between resume and pause.
	 */
	public static main mostCurrent;
	/**
	 * Stops the WaitForLayout polling once post-layout setup has run for the current onCreate, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first instance finishes afterFirstLayout. It decides whether processBA is
	 * built, and it is the firstTime argument that activity_create receives.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals a one-time step for the whole process, even though every new
     * instance calls it.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that was paused without finishing, so the next instance created can finish
     * it. The reference is weak so it does not keep that activity alive.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Caches whether an activity_keypress sub exists. Null means the lookup has not been done yet,
	 * so subExists is called at most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and loads its event subs. Later
        // instances reuse the same static processBA.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.main");
			processBA.loadHtSubs(this.getClass());
			// The display density is handed to BALayout once, so later dip-to-pixel conversions
			// scale to this device.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// A later creation finishes the instance left behind by onPause, so only one main
			// instance is alive at a time. Comparing against this avoids finishing the instance
			// being created.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Drops the link to the old activity BA until afterFirstLayout installs the new one, so
        // events raised in between do not reach a discarded activity.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Real setup is deferred until the root layout has a size, because _globals and
		// activity_create measure the screen through activityBA.
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Re-posts itself every 5 ms on the main handler until the root layout reports a nonzero
	 * width. It then fixes the layout params to the measured size and calls afterFirstLayout. It
	 * stops early if setup already ran or no instance is current.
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
			// Pins the measured height and width as explicit layout params, so child positions
			// computed from percentages stay tied to this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and its wrapper, runs the globals, then raises activity_create and
	 * activity_resume in that order. The guard stops an instance that was replaced while waiting
	 * for layout from setting up on top of the newer one.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.main");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids for this instance's views start from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In the runtime's shell mode, SHELL (first instance only) and CREATE events are raised
        // and the wrapper is reinitialized before the normal sequence continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first (only once) and the per-activity globals run after them. Both
        // need activityBA, which now exists, because _globals measures the screen width through
        // it.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create, so that sub sees true exactly once per
		// process.
		isFirst = false;
		// activity_create can start other activities. If this instance is no longer current
		// afterwards, the resume step is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection so the items added
        // during activity_create appear in the options menu that was already built.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[])null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Menu items are collected here while activity_create runs, and onCreateOptionsMenu later
	 * turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// With no collected items, false is returned and no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and above, items flagged addToBar get setShowAsAction(1), the
                    // platform's show-if-room flag, through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises "<name>_click". For
			// example, an item added with event "catalog" calls _catalog_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is only raised when such a sub exists, so no lookup failure is logged for
       // modules without it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lowercased event name of one menu item. A click raises "<name>_click" with the
	 * item's title as sender and always reports the click as handled.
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
     * When activity_keypress exists, BACK on API 18 and above is consumed at once and handled in a
     * posted HandleKeyDelayed. Other keys run synchronously and reach the default handling only
     * when the sub returns false.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Raises activity_keypress for a key code. A null or true result means the sub consumed the
	 * key. A false result for BACK finishes the activity. For example, with the drawer closed,
	 * _activity_keypress returns False for BACK and finish() runs.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns whether the key was handled, so onKeyDown can fall back to the default behavior
		 * for unhandled non-BACK keys.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for key-up. The existence check is cached, and a null or true
     * result from activity_keyup consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		// Stores the newest intent so that later getIntent calls return it rather than the one
		// that first created the activity.
		this.setIntent(intent);
        }
    @Override 	
	public void onPause() {
		super.onPause();
        // _activity is still null when the instance pauses before afterFirstLayout ran, so there
        // is no pause event to send.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing(): true when the activity is going away for good, false when
        // it is only being backgrounded.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, ResumeMessage and WaitForLayout stop acting on this instance.
        mostCurrent = null;
        // Only an instance that may come back is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the leftover-instance reference so a later creation does not try to finish a
		// destroyed activity.
		previousOne = null;
	}
	@Override 	
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline, so it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Deferred resume event. It holds the instance weakly and does nothing if that instance is no
     * longer mostCurrent, for example when it paused again before the message ran.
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
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      android.content.Intent data) {
			  // Results from started activities are handed to processBA, which dispatches them to
			  // whatever registered for them.
			  processBA.onActivityResult(requestCode, resultCode, data);
		}
	/**
	 * Raises the "globals" event, which runs _globals and rebuilds this instance's arrays and view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * ORs together the mostCurrent field of each listed activity module. For this class that field
     * is non-null only between onCreate/onResume and onPause.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (addfavorites.mostCurrent != null);
vis = vis | (allchannels.mostCurrent != null);
vis = vis | (editfavorites.mostCurrent != null);
vis = vis | (showdetails.mostCurrent != null);
vis = vis | (singlechannel.mostCurrent != null);
vis = vis | (myreminders.mostCurrent != null);
vis = vis | (about.mostCurrent != null);
vis = vis | (welcome.mostCurrent != null);
vis = vis | (explorerulv.mostCurrent != null);
return vis;}

/**
 * Runs every module's _process_globals exactly once per process. The flag is set before the calls,
 * so a re-entrant call does nothing, and any checked exception is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
addfavorites._process_globals();
allchannels._process_globals();
channelupdater._process_globals();
editfavorites._process_globals();
global._process_globals();
showdetails._process_globals();
singlechannel._process_globals();
reminders._process_globals();
myreminders._process_globals();
about._process_globals();
welcome._process_globals();
explorerulv._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One HTTP client shared by all schedule requests. Responses come back through the httpclient1
 * event prefix with the favorite's index as the tag.
 */
public static HttpClientWrapper _httpclient1 = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Preference store behind the settings screen. Changes made there are copied into _masterset and
 * the "Settings" file in _activity_resume.
 */
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _manager = null;
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper _screen = null;
/**
 * In-memory copy of the "Settings" file, keyed by the same names the preference screen uses, for
 * example "Startup" and "NumberofShows".
 */
public static anywheresoftware.b4a.objects.collections.Map _masterset = null;
/**
 * Number of filled slots at the front of _favorites. Every loop over favorites stops at _favcount
 * - 1.
 */
public static int _favcount = 0;
/**
 * Pages parsed in the current download round. When it reaches _favcount, the pager slides into
 * place and the progress bar reads 100.
 */
public static int _favdownloadcount = 0;
public static int _downloadfrequency = 0;
/**
 * Banner height in pixels, chosen from screen size and orientation. The ad sits at the bottom, and
 * the pager starts this far down until the slide animation lifts it.
 */
public static int _adheight = 0;
/**
 * Shows listed per channel card on the What's On tab, taken from the NumberofShows setting.
 */
public static int _numberofprograms = 0;
/**
 * Bottom edge of the last card in the What's On scroll panel. The next card is placed 10dip below
 * it.
 */
public static int _pactfav = 0;
/**
 * Height of one show line, measured once. -99 means it has not been measured yet.
 */
public static int _favlabelheight = 0;
/**
 * Card width in pixels: screen width minus 20dip, which leaves a 10dip margin on each side.
 */
public static int _fwidth = 0;
/**
 * Vertical gap of 10dip used between Timeline rows and around them.
 */
public static int _itemgap = 0;
public static int _masterchannelcount = 0;
/**
 * Tells _animslide_animationend to open the drawer after the slide finishes.
 */
public static boolean _opendrawerafterdisplay = false;
public static boolean _backbuttonhit = false;
/**
 * One-shot flag: when true, the next tap on the empty-state label only clears it and does not open
 * the add-favorites screen.
 */
public static boolean _donotdisplayclicked = false;
public _channeltype[] _sortedfavorites = null;
/**
 * 200 channel slots filled by _loadfavorites or _migratedatabase. Indexes match the tags stored on
 * cards and show rows.
 */
public _channeltype[] _favorites = null;
public de.amberhome.actionbarhelper.ActionBarHelper _abh = null;
public anywheresoftware.b4a.objects.StdActionBar _ab = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
public de.amberhome.navdrawer.NavigationDrawer _navdrawer = null;
public de.amberhome.navdrawer.SlideDrawableWrapper _sd = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpager = null;
public de.amberhome.viewpager.AHPageContainer _container = null;
public de.amberhome.viewpager.AHViewPager _pager = null;
public de.amberhome.viewpager.AHFixedTabs _tabs = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _mscroll = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _tscroll = null;
public anywheresoftware.b4a.objects.PanelWrapper _tpanel = null;
/**
 * One card panel per favorite index. A card is removed and rebuilt every time any schedule page
 * finishes.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlfav = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvfav = null;
/**
 * Full channel catalog read from channeldata.dat. It is used to match migrated favorites and to
 * build the channel list text.
 */
public _channeltype[] _masterchanneldata = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlloading = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprogress = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbdownload = null;
public ice.mlv.ListViewWrapper _navlist = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnofav = null;
public mopublibfull.MoPubLibFull _adview1 = null;
public anywheresoftware.b4a.objects.AnalyticsTracker _tracker = null;
public com.valbeno.indiatvguide.addfavorites _addfavorites = null;
public com.valbeno.indiatvguide.allchannels _allchannels = null;
public com.valbeno.indiatvguide.channelupdater _channelupdater = null;
public com.valbeno.indiatvguide.editfavorites _editfavorites = null;
public com.valbeno.indiatvguide.global _global = null;
public com.valbeno.indiatvguide.showdetails _showdetails = null;
public com.valbeno.indiatvguide.singlechannel _singlechannel = null;
public com.valbeno.indiatvguide.reminders _reminders = null;
public com.valbeno.indiatvguide.myreminders _myreminders = null;
public com.valbeno.indiatvguide.about _about = null;
public com.valbeno.indiatvguide.welcome _welcome = null;
public com.valbeno.indiatvguide.explorerulv _explorerulv = null;
/**
 * The menu handlers pass the same tag strings to _navlist_itemclick, so the options menu and the
 * drawer list behave the same. The index argument is ignored there.
 */
public static String  _about_click() throws Exception{
_navlist_itemclick((int) (0),(Object)("about"));
return "";
}
/**
 * Builds the whole home screen. It seeds files on the first run, loads settings, lays out the
 * drawer, ads, navigation list and menu, then loads favorites and either shows the empty state or
 * starts the downloads.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
AndroidResources _res = null;
anywheresoftware.b4a.object.XmlLayoutBuilder _x = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
// The changelog dialog is queued with CallSubDelayed so it shows after creation completes. It is
// skipped when global's _samsungmode is true.
if (mostCurrent._global._samsungmode==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,main.getObject(),"changelog");
 };
_res = new AndroidResources();
// Seeding happens only on the first creation in the process, and every copy is guarded by an
// existence check, so files the user already has are never overwritten.
if (_firstTime) { 
// channelcount.dat is copied together with channeldata.dat, and only when the data file is
// missing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"channeldata.dat",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"channelcount.dat",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channelcount.dat");
 };
// The "welcomedisplay" marker file makes the welcome screen appear only on the very first launch.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"welcomedisplay")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"welcomedisplay","displayed");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._welcome.getObject()));
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"favorites.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"reminders.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"reminders.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"reminders.db");
 };
// The preference screen is built here only when firstTime is true; it is the screen that
// _navlist_itemclick opens for Settings.
_createpreferencescreen();
// An empty preference store means nothing has been saved yet, so defaults are written.
if (_manager.GetAll().getSize()==0) { 
_setdefaults();
 };
_deletenotificationfiles();
 };
// A missing "Settings" file is replaced by defaults that match _setdefaults and is written out, so
// later launches take the ReadMap branch.
_masterset.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings")) { 
_masterset = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings");
 }else {
_masterset.Put((Object)("Startup"),(Object)("What's On"));
_masterset.Put((Object)("NumberofShows"),(Object)("3"));
_masterset.Put((Object)("ProgressBar"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_masterset.Put((Object)("ExplorerCategory"),(Object)("Movie"));
_masterset.Put((Object)("ExplorerLanguage"),(Object)("All"));
_masterset.Put((Object)("CatalogCategory"),(Object)("Movies"));
_masterset.Put((Object)("Updates"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_masterset.Put((Object)("RingTone"),(Object)("Default"));
_masterset.Put((Object)("Vibrate"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_masterset.Put((Object)("Light"),(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings",_masterset);
 };
// A startup section of "TV Explorer" opens that activity over this one. The home screen is still
// built underneath it.
if ((_masterset.Get((Object)("Startup"))).equals((Object)("TV Explorer"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._explorerulv.getObject()));
 };
// A leftover favorites.csv is imported into favorites.db. _migratedatabase deletes the CSV
// afterwards, so the import runs only once.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.csv")) { 
_migratedatabase();
 };
// The setting is stored as a string, for example "3", and is converted to the number 3.
_numberofprograms = (int)(BA.ObjectToNumber(_masterset.Get((Object)("NumberofShows"))));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (247),(int) (243),(int) (240)));
mostCurrent._pcontent.Initialize(mostCurrent.activityBA,"");
// _pcontent fills the whole screen and becomes the drawer's content panel, so every later view is
// added through the drawer.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pcontent.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._abh.Initialize(mostCurrent.activityBA);
mostCurrent._abh.setShowHomeAsUp(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ab.Initialize("bar",mostCurrent.activityBA);
// The drawer width is the larger of 240dip and 60% of the screen width. On a 360dip phone, 60% is
// 216dip, so 240dip is used. On a 600dip tablet, 360dip is used.
mostCurrent._navdrawer.Initialize(mostCurrent.activityBA,"Drawer",mostCurrent._pcontent,(int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA))));
// The edge area that responds to a swipe is made three times its default size, which makes the
// drawer easier to pull open.
mostCurrent._navdrawer.SetEdgeSize(mostCurrent._navdrawer.GRAVITY_START,mostCurrent._navdrawer.GetEdgeSize(mostCurrent._navdrawer.GRAVITY_START)*3);
_x = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._navdrawer.setShadowDrawable(_x.GetDrawable("drawer_shadow"));
mostCurrent._navdrawer.getNavigationPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (243),(int) (243),(int) (243)));
mostCurrent._sd.Initialize(_x.GetDrawable("ic_drawer"));
mostCurrent._abh.SetHomeAsUpIndicator(mostCurrent.activityBA,mostCurrent._sd.getObject());
// Screens under 6 inches get the phone banner, 32dip high in landscape (width greater than height)
// and 50dip in portrait. Larger screens get the tablet banner at 90dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_PHONE_BANNER_AD_UNIT_ID");
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_TABLET_BANNER_AD_UNIT_ID");
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The interstitial is preloaded now so that _activity_resume can show it without waiting.
mostCurrent._adview1.InitializeMopub_Interstitial(mostCurrent.activityBA,"interstitial","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._adview1.PreloadMopub_Interstitial();
// The banner is anchored to the bottom edge: its top is the full screen height minus _adheight.
mostCurrent._navdrawer.getContentPanel().AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._adview1.LoadMopub_Banner();
mostCurrent._navlist.Initialize(mostCurrent.activityBA,"navlist");
mostCurrent._navlist.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._navlist.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._navlist.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Navigation rows are 48dip high, with a single label and a square icon. Both are 38dip tall (48
// minus 10) and start 5dip from the top.
mostCurrent._navlist.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._navlist.getTwoLinesAndBitmap().SecondLabel.RemoveView();
mostCurrent._navlist.getTwoLinesAndBitmap().Label.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._navlist.getTwoLinesAndBitmap().Label.setTextSize((float) (14*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._navlist.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._navlist.getTwoLinesAndBitmap().Label.setHeight((int) (mostCurrent._navlist.getTwoLinesAndBitmap().getItemHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._navlist.getTwoLinesAndBitmap().ImageView.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._navlist.getTwoLinesAndBitmap().ImageView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._navlist.getTwoLinesAndBitmap().ImageView.setHeight((int) (mostCurrent._navlist.getTwoLinesAndBitmap().getItemHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._navlist.getTwoLinesAndBitmap().ImageView.setWidth(mostCurrent._navlist.getTwoLinesAndBitmap().ImageView.getHeight());
mostCurrent._navlist.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The label starts 5dip to the right of the icon's right edge, so it cannot overlap the icon.
mostCurrent._navlist.getTwoLinesAndBitmap().Label.setLeft((int) (mostCurrent._navlist.getTwoLinesAndBitmap().ImageView.getLeft()+mostCurrent._navlist.getTwoLinesAndBitmap().ImageView.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The list takes the full size of _pcontent. The navigation panel itself is only as wide as the
// drawer width set above.
mostCurrent._navdrawer.getNavigationPanel().AddView((android.view.View)(mostCurrent._navlist.getObject()),(int) (0),(int) (0),mostCurrent._pcontent.getWidth(),mostCurrent._pcontent.getHeight());
mostCurrent._navdrawer.getNavigationPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (247),(int) (243),(int) (240)));
mostCurrent._navlist.SetData();
// Each row's return value is a tag string that _navlist_itemclick switches on. The text shown is
// not used for routing.
mostCurrent._navlist.AddTwoLinesAndBitmap2("Channel Catalog","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_book.png").getObject()),(Object)("catalog"));
mostCurrent._navlist.AddTwoLinesAndBitmap2("TV Explorer","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_tiles_large.png").getObject()),(Object)("explorer"));
mostCurrent._navlist.AddTwoLinesAndBitmap2("My Reminders","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_bell.png").getObject()),(Object)("myreminders"));
mostCurrent._navlist.AddTwoLinesAndBitmap2("My Favorites","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_database.png").getObject()),(Object)("managefavorites"));
mostCurrent._navlist.AddTwoLinesAndBitmap2("Settings","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_settings.png").getObject()),(Object)("settings"));
mostCurrent._navlist.AddTwoLinesAndBitmap2("Help","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_help.png").getObject()),(Object)("help"));
mostCurrent._navlist.AddTwoLinesAndBitmap2("About","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_info.png").getObject()),(Object)("about"));
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The options menu repeats the drawer entries with the same event names, so catalog_click and the
// other handlers route through _navlist_itemclick. AddMenuItem3 with True asks for a place on the
// action bar.
mostCurrent._activity.AddMenuItem("Channel Catalog","catalog");
_b.setObject((android.graphics.drawable.BitmapDrawable) (_res.GetApplicationDrawable("ic_action_tiles_large")));
mostCurrent._activity.AddMenuItem3("TV Explorer","explorer",_b.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem("My Favorites","managefavorites");
_b.setObject((android.graphics.drawable.BitmapDrawable) (_res.GetApplicationDrawable("ic_action_bell")));
mostCurrent._activity.AddMenuItem3("My Reminders","myreminders",_b.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
_b.setObject((android.graphics.drawable.BitmapDrawable) (_res.GetApplicationDrawable("ic_action_settings")));
mostCurrent._activity.AddMenuItem("Settings","settings");
mostCurrent._activity.AddMenuItem("Help","help");
mostCurrent._activity.AddMenuItem("About","about");
// With no favorites, the empty-state label appears and the drawer opens. Otherwise the pager is
// built first, because the downloads fill its views.
_loadfavorites();
if (_favcount==0) { 
_displaynofavorites();
 }else {
_displayhomepager();
_downloadfavorites();
 };
return "";
}
/**
 * Returning True consumes BACK when the drawer is open and closes the drawer. Returning False lets
 * HandleKeyDelayed finish the activity on BACK.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._navdrawer.IsDrawerOpen()) { 
mostCurrent._navdrawer.CloseDrawer();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * The analytics session stops on every pause and restarts in _activity_resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._tracker.Stop(mostCurrent.activityBA);
return "";
}
/**
 * Runs on every resume. It may finish the activity, counts resumes toward an interstitial, saves
 * changed preferences and rebuilds the favorites view when something has flagged a change.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.collections.List _updatedkeys = null;
if (_backbuttonhit==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
 };
mostCurrent._tracker.Start(mostCurrent.activityBA);
mostCurrent._global._eventsbetweenad = (int) (mostCurrent._global._eventsbetweenad+1);
// The ad is shown when the counter is a multiple of frequency + 1. With _addisplayfrequency = 3
// and the counter starting at 0, the 4th, 8th and 12th resumes show it.
if (mostCurrent._global._eventsbetweenad%(mostCurrent._global._addisplayfrequency+1)==0) { 
mostCurrent._global._addisplayedatleastonce = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._adview1.ShowMopub_Interstitial();
 };
// GetUpdatedKeys lists the preference keys changed since the last check. Any change causes the
// whole store to be written to "Settings" and read back into _masterset.
_updatedkeys = new anywheresoftware.b4a.objects.collections.List();
_updatedkeys = _manager.GetUpdatedKeys();
if (_updatedkeys.IsInitialized() && _updatedkeys.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings",_manager.GetAll());
_masterset.Clear();
_masterset = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings");
// A new NumberofShows value changes how many rows each card has, so the favorites view is flagged
// for a rebuild below.
if (_updatedkeys.IndexOf((Object)("NumberofShows"))>-1) { 
_numberofprograms = (int)(BA.ObjectToNumber(_masterset.Get((Object)("NumberofShows"))));
mostCurrent._global._favoritesupdated = anywheresoftware.b4a.keywords.Common.True;
 };
if (_updatedkeys.IndexOf((Object)("Updates"))>-1) { 
// Turning reminders on starts the reminders service. Turning them off stops it and cancels its
// scheduled runs.
if (BA.ObjectToBoolean(_masterset.Get((Object)("Updates")))) { 
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._reminders.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._reminders.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(mostCurrent.activityBA,(Object)(mostCurrent._reminders.getObject()));
 };
 };
 };
// The flag is cleared before the rebuild, so it is acted on only once per change. Old pager and
// loading panels are removed so the new ones do not stack on top of them.
if (mostCurrent._global._favoritesupdated==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._global._favoritesupdated = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._pnlpager.IsInitialized()) { 
mostCurrent._pnlpager.RemoveView();
 };
if (mostCurrent._pnlloading.IsInitialized()) { 
mostCurrent._pnlloading.RemoveView();
 };
_loadfavorites();
if (_favcount==0) { 
_displaynofavorites();
 }else {
// The empty-state label is removed only if it was created and is still showing, for example after
// the first favorite has been added.
if (mostCurrent._lblnofav.IsInitialized() && mostCurrent._lblnofav.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblnofav.RemoveView();
 };
_displayhomepager();
_downloadfavorites();
 };
 };
return "";
}
/**
 * Raised when an animation using the "anim" event prefix ends. It removes the empty-state label if
 * one exists.
 */
public static String  _anim_animationend() throws Exception{
if (mostCurrent._lblnofav.IsInitialized()) { 
mostCurrent._lblnofav.RemoveView();
 };
return "";
}
/**
 * Raised when the pager slide ends. A view animation moves only the drawing, so the panel's top is
 * set to 0 here to make the new position real.
 */
public static String  _animslide_animationend() throws Exception{
mostCurrent._pnlpager.setTop((int) (0));
if (_opendrawerafterdisplay==anywheresoftware.b4a.keywords.Common.True) { 
_opendrawerafterdisplay = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._navdrawer.OpenDrawer();
 };
return "";
}
/**
 * The action bar home button opens or closes the drawer, whichever state it is not in.
 */
public static String  _bar_buttonclicked() throws Exception{
if (mostCurrent._navdrawer.IsDrawerOpen()) { 
mostCurrent._navdrawer.CloseDrawer();
 }else {
mostCurrent._navdrawer.OpenDrawer();
 };
return "";
}
/**
 * Image-load callback registered as bmp_preload. It returns a transparent drawable to show in each
 * thumbnail slot until the real image arrives.
 */
public static Object  _bmp_preload(int _index,int _line) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
if (true) return (Object)(_c.getObject());
return null;
}
public static String  _catalog_click() throws Exception{
_navlist_itemclick((int) (0),(Object)("catalog"));
return "";
}
/**
 * Shows the bundled changelog once per change. The asset is copied to temp.txt, and its size is
 * compared with the stored changelog.txt.
 */
public static String  _changelog() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _appname = "";
boolean _notfirsttime = false;
int _response = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// temp.txt exists only to compare sizes with the stored copy.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"changelog.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp.txt");
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The package name is read through reflection from BA.packageName and is later used to open this
// app's store listing.
_appname = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
// On a fresh install there is no stored copy yet, so the asset is stored silently in the else
// branch and no dialog appears.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"changelog.txt")) { 
// Only the size is compared. For example, a stored copy of 1200 bytes against an asset of 1350
// bytes replaces the stored copy and shows the dialog.
if (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp.txt")!=anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"changelog.txt")) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"changelog.txt");
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp.txt");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"changelog.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"changelog.txt");
// The "notfirsttime" marker decides whether the dialog also offers a rating button.
_notfirsttime = anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notfirsttime");
if (_notfirsttime) { 
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"changelog.txt"),"What's New?","Rate on Play Store","OK","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"changelog.txt"),"What's New?","","OK","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
// The positive button, present only when the marker exists, opens the store listing through a VIEW
// intent.
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id="+_appname);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 }else if (_notfirsttime==anywheresoftware.b4a.keywords.Common.False) { 
// Dismissing the first dialog creates the marker, so later changelog dialogs offer the rating
// button.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"changelog.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notfirsttime");
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"changelog.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"changelog.txt");
 };
return "";
}
/**
 * Builds the settings screen from four categories. The keys match those in _setdefaults and
 * _masterset, so values read from _manager line up with the Settings map.
 */
public static String  _createpreferencescreen() throws Exception{
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _favorites = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _explorer = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _catalog = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _notifications = null;
anywheresoftware.b4a.objects.collections.List _comboliststartup = null;
anywheresoftware.b4a.objects.collections.List _cbox1 = null;
anywheresoftware.b4a.objects.collections.List _comboliststartup1 = null;
anywheresoftware.b4a.objects.collections.List _cbox2 = null;
anywheresoftware.b4a.objects.collections.List _varlist = null;
_channeltype[] _tdata = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rin = null;
int _count = 0;
anywheresoftware.b4a.objects.collections.List _catlist = null;
String _cat = "";
int _i = 0;
_screen.Initialize("Settings","this is settings");
_favorites = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_explorer = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_catalog = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_notifications = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_comboliststartup = new anywheresoftware.b4a.objects.collections.List();
_cbox1 = new anywheresoftware.b4a.objects.collections.List();
_comboliststartup1 = new anywheresoftware.b4a.objects.collections.List();
_varlist = new anywheresoftware.b4a.objects.collections.List();
_cbox2 = new anywheresoftware.b4a.objects.collections.List();
// The startup choices must match the strings tested in activity_create and _displayhomepager: "TV
// Explorer" and "Timeline".
_comboliststartup.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"What's On","Timeline","TV Explorer"}));
_cbox1.Initialize();
{
final int step22 = 1;
final int limit22 = (int) (10);
_i = (int) (0) ;
// The loop is inclusive, so eleven choices from 0 to 10 are offered as shows per channel.
for (;_i <= limit22 ;_i = _i + step22 ) {
_cbox1.Add((Object)(_i));
 }
};
_favorites.Initialize("Favorites");
_favorites.AddList("Startup","Starting Section","Section you want to load when the app starts","What's On","",_comboliststartup);
_favorites.AddList("NumberofShows","Number of Shows","Number of shows for each channel in What's On section","3","",_cbox1);
_favorites.AddCheckBox("ProgressBar","Progress Bar","Display progress of the currently running show","Hide progress bar",anywheresoftware.b4a.keywords.Common.True,"");
_screen.AddPreferenceCategory(_favorites);
_comboliststartup1.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"All","Hindi","English","Tamil","Telugu","Malayalam","Bengali","Marathi","Kannada"}));
// Only even positions of categorydata.dat are read: indexes 0, 2, 4 and so on up to size - 1, with
// empty strings skipped.
_varlist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"categorydata.dat");
_cbox2.Initialize();
{
final int step46 = (int) (2);
final int limit46 = (int) (_varlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit46 ;_i = _i + step46 ) {
if ((BA.ObjectToString(_varlist.Get(_i))).equals("") == false) { 
_cbox2.Add((Object)(BA.ObjectToString(_varlist.Get(_i))));
 };
 }
};
_rin = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_tdata = new _channeltype[(int) (0)];
{
int d0 = _tdata.length;
for (int i0 = 0;i0 < d0;i0++) {
_tdata[i0] = new _channeltype();
}
}
;
_catlist = new anywheresoftware.b4a.objects.collections.List();
// The catalog's channel array is read from position 1 of channeldata.dat. channelcount.dat gives
// how many entries to use.
_rin.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat",anywheresoftware.b4a.keywords.Common.True);
_tdata = (_channeltype[])(_rin.ReadObject((long) (1)));
_rin.Close();
// The count is parsed with parseDouble and cast to int, so text such as "312" or "312.0" both give
// 312.
_count = (int) Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channelcount.dat"));
_catlist.Initialize();
{
final int step66 = 1;
final int limit66 = (int) (_count-1);
_i = (int) (0) ;
for (;_i <= limit66 ;_i = _i + step66 ) {
// A category is added each time it differs from the previous record's category, so the list
// depends on the records being grouped by category.
if ((_tdata[_i].channelcategory).equals(_cat) == false) { 
_cat = _tdata[_i].channelcategory;
_catlist.Add((Object)(_cat));
 };
 }
};
_explorer.Initialize("TV Explorer");
_explorer.AddList("ExplorerCategory","Category","Default category for TV Explorer","Movie","",_cbox2);
_explorer.AddList("ExplorerLanguage","Language","Default language for TV Explorer","All","",_comboliststartup1);
_screen.AddPreferenceCategory(_explorer);
_catalog.Initialize("Channel Catalog");
_catalog.AddList("CatalogCategory","Category","Default category for Channel Catalog","Movies","",_catlist);
_screen.AddPreferenceCategory(_catalog);
_notifications.Initialize("Notifications");
_notifications.AddCheckBox("Updates","Reminders","Notification for shows in your reminder list","Do not notify",anywheresoftware.b4a.keywords.Common.True,"");
// The last argument, "Updates", makes the tone, vibrate and LED entries depend on the Reminders
// checkbox.
_notifications.AddRingtone("RingTone","Notification Tone","Select ringtone for notification","Default","Updates",_notifications.RT_NOTIFICATION);
_notifications.AddCheckBox("Vibrate","Vibrate","Vibrate when notifying","Do not vibrate",anywheresoftware.b4a.keywords.Common.False,"Updates");
_notifications.AddCheckBox("Light","LED","Pulse notification light","Do not pulse LED",anywheresoftware.b4a.keywords.Common.False,"Updates");
_screen.AddPreferenceCategory(_notifications);
return "";
}
/**
 * Deletes "notify-*.dat" files in internal storage whose age in whole days is 3 or more. For
 * example, a file last modified 3.5 days before today's midnight gives 3 and is deleted, while one
 * modified late yesterday gives 0 and is kept.
 */
public static String  _deletenotificationfiles() throws Exception{
anywheresoftware.b4a.objects.collections.List _filelist = null;
int _i = 0;
long _days = 0L;
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.Initialize();
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
{
final int step2 = 1;
final int limit2 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (BA.ObjectToString(_filelist.Get(_i)).startsWith("notify-") && BA.ObjectToString(_filelist.Get(_i)).endsWith(".dat")) { 
_days = 0L;
// whole days between today's midnight and the file's last modification
_days = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))-anywheresoftware.b4a.keywords.Common.File.LastModified(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_filelist.Get(_i))))/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
if (_days>=3) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_filelist.Get(_i)));
anywheresoftware.b4a.keywords.Common.Log("Deleted "+BA.ObjectToString(_filelist.Get(_i))+" = "+BA.NumberToString(_days));
 };
 };
 }
};
return "";
}
/**
 * Builds the two-tab pager inside the drawer's content panel. What's On is a scroll view for
 * channel cards, and Timeline is a panel holding the UltimateListView that
 * _favoritesresponse_streamfinish fills.
 */
public static String  _displayhomepager() throws Exception{
LabelWrapper _lblheader = null;
anywheresoftware.b4a.objects.StringUtils _st1 = null;
mostCurrent._pnlpager.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlpager.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (247),(int) (243),(int) (240)));
// The pager panel starts _adheight below the top and ends at the screen bottom. The slide
// animation later moves it up by the same amount.
mostCurrent._navdrawer.getContentPanel().AddView((android.view.View)(mostCurrent._pnlpager.getObject()),(int) (0),_adheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight);
// The scroll panel starts at half the screen height. Each card that is added grows it.
mostCurrent._mscroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._tpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._container.Initialize(mostCurrent.activityBA);
mostCurrent._container.AddPage((android.view.View)(mostCurrent._mscroll.getObject()),"What's On");
mostCurrent._container.AddPage((android.view.View)(mostCurrent._tpanel.getObject()),"Timeline");
mostCurrent._pager.Initialize(mostCurrent.activityBA,mostCurrent._container,"pager");
mostCurrent._tabs.Initialize(mostCurrent.activityBA,mostCurrent._pager);
mostCurrent._tabs.setLineHeightSelected(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._tabs.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (254),(int) (250)));
mostCurrent._tabs.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tabs.setLineColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (232),(int) (231)));
mostCurrent._tabs.setLineColorSelected(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._tabs.setTextSize((float) (10*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._tabs.setUpperCaseTitle(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlpager.AddView((android.view.View)(mostCurrent._tabs.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The pager sits 2dip under the 35dip tab strip. Its height is what remains after the tabs, that
// gap and the banner.
mostCurrent._pnlpager.AddView((android.view.View)(mostCurrent._pager.getObject()),(int) (0),(int) (mostCurrent._tabs.getTop()+mostCurrent._tabs.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._tabs.getTop()-mostCurrent._tabs.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))-_adheight);
mostCurrent._ulvfav.Initialize(mostCurrent.activityBA,(byte) (70),30,"","ulvfav");
// -1 for width and height is the platform's match-parent value, so the list fills the Timeline
// panel.
mostCurrent._tpanel.AddView((android.view.View)(mostCurrent._ulvfav.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
mostCurrent._ulvfav.setDividerHeight((int) (0));
// Only the preload callback is registered, so every thumbnail starts with _bmp_preload's
// transparent placeholder.
mostCurrent._ulvfav.SetLoadImageCallbacks("bmp_preload","","","");
mostCurrent._ulvfav.SetStyle(mostCurrent.activityBA,(byte) (2));
mostCurrent._ulvfav.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (247),(int) (243),(int) (240)));
mostCurrent._ulvfav.setQualityForCache(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulvfav.SetScrollbarStyle((int) (0));
mostCurrent._ulvfav.setPressedDrawable((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._ulvfav.SetPadding((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0));
// A throwaway label is added to the activity only to measure one line of 16-size bold text. The
// header layout's height is that measurement plus 5dip, and the label is removed right after.
_lblheader = new LabelWrapper();
_st1 = new anywheresoftware.b4a.objects.StringUtils();
_lblheader.Initialize(mostCurrent.activityBA,"lblheader");
_lblheader.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lblheader.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
_lblheader.setTextSize((float) (16*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_lblheader.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._activity.AddView((android.view.View)(_lblheader.getObject()),(int) (0),(int) (0),_fwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblheader.setHeight(_st1.MeasureMultilineTextHeight((android.widget.TextView)(_lblheader.getObject()),"J"));
mostCurrent._ulvfav.AddLayout("channelheader","Header_LayoutCreator","Header_ContentFiller",(int) (_lblheader.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.True);
_lblheader.RemoveView();
// A startup setting of "Timeline" opens the second tab (page 1) instead of What's On.
if ((_masterset.Get((Object)("Startup"))).equals((Object)("Timeline"))) { 
mostCurrent._pager.setCurrentPage((int) (1));
 };
return "";
}
/**
 * Empty state: a full-size tappable label in the content panel. The drawer is opened so that the
 * navigation is visible straight away.
 */
public static String  _displaynofavorites() throws Exception{
mostCurrent._lblnofav.Initialize(mostCurrent.activityBA,"lblnofav");
mostCurrent._lblnofav.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblnofav.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblnofav.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblnofav.setText((Object)("Your Favorite Channels list appears empty. Click here to add from over 300 channels."));
mostCurrent._lblnofav.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD_ITALIC));
mostCurrent._lblnofav.setTextSize((float) (16*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._global._setleftrightpaddingforlabel(mostCurrent.activityBA,mostCurrent._lblnofav,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._navdrawer.getContentPanel().AddView((android.view.View)(mostCurrent._lblnofav.getObject()),(int) (0),(int) (0),mostCurrent._pcontent.getWidth(),mostCurrent._pcontent.getHeight());
// The flag is also set so that _animslide_animationend reopens the drawer.
_opendrawerafterdisplay = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._navdrawer.OpenDrawer();
return "";
}
/**
 * Builds the loading strip: a label over a 5dip progress bar, with the panel's height set to the
 * bar's bottom plus 10dip.
 */
public static String  _displayprogress() throws Exception{
anywheresoftware.b4a.objects.StringUtils _st1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_st1 = new anywheresoftware.b4a.objects.StringUtils();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._pnlloading.Initialize(mostCurrent.activityBA,"");
mostCurrent._navdrawer.getContentPanel().AddView((android.view.View)(mostCurrent._pnlloading.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_fwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblprogress.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblprogress.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblprogress.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblprogress.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblprogress.setTextSize((float) (12*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblprogress.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD_ITALIC));
mostCurrent._pnlloading.AddView((android.view.View)(mostCurrent._lblprogress.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._pnlloading.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblprogress.setText((Object)("Updating Channels..."));
mostCurrent._lblprogress.setHeight((int) (_st1.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblprogress.getObject()),mostCurrent._lblprogress.getText())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._pbdownload.Initialize(mostCurrent.activityBA,"");
mostCurrent._pbdownload.setProgress((int) (0));
mostCurrent._pnlloading.AddView((android.view.View)(mostCurrent._pbdownload.getObject()),(int) (0),mostCurrent._lblprogress.getHeight(),mostCurrent._pnlloading.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._pnlloading.setHeight((int) (mostCurrent._pbdownload.getTop()+mostCurrent._pbdownload.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (153),(int) (204)),(int) (0));
mostCurrent._global._setprogressdrawable(mostCurrent.activityBA,mostCurrent._pbdownload,_cd.getObject());
// Sent behind the pager panel, the strip is visible only in the gap above the pager's starting top
// of _adheight. It is covered once the slide moves the pager to top 0.
mostCurrent._pnlloading.SendToBack();
return "";
}
/**
 * Starts a download round. Every favorite with a fresh cached page is parsed at once, and every
 * other favorite gets a GET request tagged with its index, so responses can be matched back to
 * their slot.
 */
public static String  _downloadfavorites() throws Exception{
int _i = 0;
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _request1 = null;
long _today = 0L;
long _last = 0L;
long _modified = 0L;
// Both counters restart at zero, so the progress percentage and the all-done test count only this
// round.
_pactfav = (int) (0);
_favdownloadcount = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_favcount-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_i].channelname+".htm")) { 
// Example: at 21:00, a page saved at 07:30 today has the same midnight as _today, so the day
// difference is 0, and 07:30 is at or after 06:00, so it is reused. A page saved at 05:00 or
// yesterday is deleted and fetched again.
_today = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_last = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.File.LastModified(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_i].channelname+".htm")));
_modified = anywheresoftware.b4a.keywords.Common.File.LastModified(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_i].channelname+".htm");
// cached page is reused only if it was saved today after 6 AM
if ((long) ((_today-_last)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)<1 && _modified>=anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*(long) (6)+_today) { 
_favoritesresponse_streamfinish(anywheresoftware.b4a.keywords.Common.True,_i);
 }else {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_i].channelname+".htm");
_request1 = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
// -99 marks the channel as pending, so the card-building loop skips it until its page has been
// parsed.
mostCurrent._favorites[_i].showcount = (int) (-99);
_request1.InitializeGet(mostCurrent._favorites[_i].channelurl);
_request1.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
// Requests give up after 20000 ms.
_request1.setTimeout((int) (20000));
_httpclient1.Initialize("httpclient1");
// The index _i is passed as the task tag and comes back as _index in _httpclient1_responsesuccess.
_httpclient1.Execute(processBA,_request1,_i);
 };
 }else {
_request1 = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
mostCurrent._favorites[_i].showcount = (int) (-99);
_request1.InitializeGet(mostCurrent._favorites[_i].channelurl);
_request1.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_request1.setTimeout((int) (20000));
_httpclient1.Initialize("httpclient1");
_httpclient1.Execute(processBA,_request1,_i);
 };
 }
};
// The loading strip is built after the loop. Cached pages parsed in the loop have already drawn
// their cards.
_displayprogress();
return "";
}
/**
 * Drawer drag events pass the slide offset to the drawer indicator drawable, so the home icon
 * follows the drawer's movement.
 */
public static String  _drawer_drawerslide(float _offset,int _direction) throws Exception{
mostCurrent._sd.setOffset(_offset);
return "";
}
public static String  _explorer_click() throws Exception{
_navlist_itemclick((int) (0),(Object)("explorer"));
return "";
}
/**
 * Entered from the FavoritesResponse stream event or directly for a cached page. It parses one
 * channel's saved page into shows, rebuilds every ready card and Timeline row, reads the page's
 * date header and day links, and advances the round's progress.
 */
public static String  _favoritesresponse_streamfinish(boolean _success,int _index) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _l2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ilogo = null;
anywheresoftware.b4a.objects.StringUtils _st1 = null;
int _logopadding = 0;
int _logowidth = 0;
int _logoheight = 0;
int _ptop = 0;
int _pdivider = 0;
int _ptextleft = 0;
int _ptextwidth = 0;
int _current = 0;
boolean _progress = false;
int _lastprogram = 0;
int _j = 0;
int _i = 0;
String _showtime = "";
String _showthumb = "";
String _showname = "";
String _showurl = "";
float _factor = 0f;
float _textlength = 0f;
anywheresoftware.b4a.objects.LabelWrapper _rectangle = null;
int _rtop = 0;
int _rheight = 0;
int _maxheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _verticalline = null;
int _itemheight = 0;
int _height = 0;
String _output = "";
String[] _s = null;
String[] _s2 = null;
String[] _s3 = null;
String[] _s4 = null;
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_s2 = new String[(int) (0)];
java.util.Arrays.fill(_s2,"");
_s3 = new String[(int) (0)];
java.util.Arrays.fill(_s3,"");
_s4 = new String[(int) (0)];
java.util.Arrays.fill(_s4,"");
// A missing cache file restarts the whole round through _downloadfavorites at the end of this sub.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_index].channelname+".htm")) { 
_output = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_index].channelname+".htm");
// A page not read whole is taken as one with no shows.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
_output = "";
 };
// The count goes up even for failed pages, so the round still reaches _favcount and completes.
_favdownloadcount = (int) (_favdownloadcount+1);
// Only the text before "Tomorrow's Full Schedule" is used. It is then split on "resultTime",
// giving one piece per show.
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("Tomorrow's Full Schedule",_output);
// Piece 0 is whatever comes before the first marker, so the shows start at piece 1. For example, 5
// markers give 6 pieces, which fill shows[0..4] and set showcount to 5. There are only 100 show
// slots per channel.
_s2 = anywheresoftware.b4a.keywords.Common.Regex.Split("resultTime",_s[(int) (0)]);
mostCurrent._favorites[_index].showcount = (int) (0);
{
final int step33 = 1;
final int limit33 = (int) (_s2.length-1);
_i = (int) (1) ;
for (;_i <= limit33 ;_i = _i + step33 ) {
_showtime = _gettime(_s2[_i]);
_showthumb = _getthumb(_s2[_i]);
_showname = _getname(_s2[_i]);
_showurl = _getshowurl(_s2[_i]);
mostCurrent._favorites[_index].shows[_i-1].Initialize();
mostCurrent._favorites[_index].shows[_i-1].showname = _showname;
mostCurrent._favorites[_index].shows[_i-1].showtime = _showtime;
mostCurrent._favorites[_index].shows[_i-1].showthumb = _showthumb;
mostCurrent._favorites[_index].shows[_i-1].showurl = _showurl;
mostCurrent._favorites[_index].showcount = (int) (mostCurrent._favorites[_index].showcount+1);
 }
};
// Every parsed page redraws every ready channel. The bottom offset is reset and the Timeline list
// is emptied first, so nothing is added twice.
_pactfav = (int) (0);
mostCurrent._ulvfav.ClearContent(mostCurrent.activityBA);
{
final int step49 = 1;
final int limit49 = (int) (_favcount-1);
_i = (int) (0) ;
for (;_i <= limit49 ;_i = _i + step49 ) {
// Channels still marked -99 are skipped. Their cards appear when their own page finishes.
if (mostCurrent._favorites[_i].showcount!=-99) { 
// The old card panel is removed before its wrapper is reinitialized, so rebuilding does not leave
// a stale copy in the scroll view.
if (mostCurrent._pnlfav[_i].IsInitialized()) { 
mostCurrent._pnlfav[_i].RemoveView();};
_ilogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_st1 = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._pnlfav[_i].Initialize(mostCurrent.activityBA,"pnlfav");
// The card's tag is its favorite index, which _pnlfav_click reads back.
mostCurrent._pnlfav[_i].setTag((Object)(_i));
_logopadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// The logo is one seventh of the card width, and its height is that width divided by
// 1.4150943396226414. For example, a 700px card gives a 100px by 70px logo.
_logowidth = (int) (_fwidth*0.14285714285714285);
_logoheight = (int) (_logowidth/1.4150943396226414);
_ilogo.Initialize(mostCurrent.activityBA,"");
_ilogo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlfav[_i].AddView((android.view.View)(_ilogo.getObject()),_logopadding,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_logowidth,_logoheight);
// With global's _nologos set, the channel name is drawn in the logo slot, ellipsized to two lines,
// instead of a bitmap from assets.
if (mostCurrent._global._nologos) { 
_ilogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setTextSize((float) (9*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setText((Object)(mostCurrent._favorites[_i].channelname));
mostCurrent._global._setellipsize(mostCurrent.activityBA,_l,"END",(int) (2));
mostCurrent._pnlfav[_i].AddView((android.view.View)(_l.getObject()),_logopadding,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_logowidth,_logoheight);
 }else {
_ilogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._favorites[_i].logo).getObject()));
 };
_ptop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// The divider sits 11dip right of the logo, and the text starts 10dip after the divider and stops
// 10dip short of the card edge.
_pdivider = (int) (_ilogo.getLeft()+_ilogo.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ptextleft = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_pdivider);
_ptextwidth = (int) (_fwidth-_ptextleft-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// A result of -1 is treated as "no current show": the listing starts at the first show and no
// progress bar is drawn.
_current = mostCurrent._global._findcurrentprogramindex(mostCurrent.activityBA,mostCurrent._favorites[_i].shows,mostCurrent._favorites[_i].showcount);
if (_current==-1) { 
_progress = anywheresoftware.b4a.keywords.Common.False;
_current = (int) (0);
 }else {
_progress = anywheresoftware.b4a.keywords.Common.True;
 };
mostCurrent._favorites[_i].startingtime = mostCurrent._favorites[_i].shows[_current].showtime;
// At most _numberofprograms rows are shown, starting at the current show. For example, with 3 per
// card and current show 4, rows 4 to 6 are shown, fewer if the channel has fewer shows.
_lastprogram = (int) (_numberofprograms+_current-1);
for (_j = _current;_j <= _lastprogram && _j < mostCurrent._favorites[_i].showcount;_j = _j + 1) {
_l2 = new anywheresoftware.b4a.objects.LabelWrapper();
_l2.Initialize(mostCurrent.activityBA,"");
_l2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l2.setTextSize((float) (13*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_showtime = mostCurrent._favorites[_i].shows[_j].showtime;
// Times shorter than 7 characters get a leading zero so the columns line up. For example, "9:30pm"
// becomes "09:30pm", matching "10:30pm".
if (_showtime.length()<7) { 
_showtime = "0"+_showtime;
 };
_l2.setText((Object)(_showtime+"   "+mostCurrent._favorites[_i].shows[_j].showname));
_l2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._global._setellipsize(mostCurrent.activityBA,_l2,"END",(int) (1));
mostCurrent._pnlfav[_i].AddView((android.view.View)(_l2.getObject()),_ptextleft,_ptop,_ptextwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// One show line's height is measured from "P" the first time and then reused for every line on
// every card.
if (_favlabelheight==-99) { 
_favlabelheight = (int) (_st1.MeasureMultilineTextHeight((android.widget.TextView)(_l2.getObject()),"P"));
 };
_l2.setHeight(_favlabelheight);
// The next line goes directly under the most recently added view, which is either this label or
// the progress bar below.
_ptop = (int) (mostCurrent._pnlfav[_i].GetView(mostCurrent._pnlfav[_i].getNumberOfViews()-1).getTop()+mostCurrent._pnlfav[_i].GetView(mostCurrent._pnlfav[_i].getNumberOfViews()-1).getHeight());
if (_j==_current) { 
_l2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (55),(int) (55),(int) (55)));
_l2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// A bar is drawn only under the current show, only when the setting is on, only when that show is
// not the last row shown, and only when a following show exists. The following show's time is
// needed as the end time.
if (BA.ObjectToBoolean(_masterset.Get((Object)("ProgressBar"))) && _j<_numberofprograms+_current-1 && _j<mostCurrent._favorites[_i].showcount-1 && _progress) { 
mostCurrent._lblprogress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprogress.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblprogress.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (153),(int) (204)));
// The bar is created 1dip wide at the label's left, directly under the current show's line.
mostCurrent._pnlfav[_i].AddView((android.view.View)(mostCurrent._lblprogress.getObject()),_l2.getLeft(),(int) (_ptop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_ptop = (int) (mostCurrent._pnlfav[_i].GetView(mostCurrent._pnlfav[_i].getNumberOfViews()-1).getTop()+mostCurrent._pnlfav[_i].GetView(mostCurrent._pnlfav[_i].getNumberOfViews()-1).getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_factor = mostCurrent._global._findcurrentprogramprogressfactor(mostCurrent.activityBA,mostCurrent._favorites[_i].shows[_j].showtime,mostCurrent._favorites[_i].shows[_j+1].showtime);
_textlength = (float) (_l2.getWidth()/(double)mostCurrent._lblprogress.getWidth());
// Because the bar starts 1px wide, the ratio equals the label width, so the final width is factor
// × label width. For example, a 500px label with a factor of 0.4 gives a 200px bar.
mostCurrent._lblprogress.setWidth((int) (_factor*(_textlength*mostCurrent._lblprogress.getWidth())));
 };
 }else {
_l2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (55),(int) (55),(int) (55)));
 };
 }
// The card's height is the larger of the logo's bottom and the bottom of the last text view.
_rheight = (int) (_ilogo.getTop()+_ilogo.getHeight());
_rtop = (int) (mostCurrent._pnlfav[_i].GetView(mostCurrent._pnlfav[_i].getNumberOfViews()-1).getTop()+mostCurrent._pnlfav[_i].GetView(mostCurrent._pnlfav[_i].getNumberOfViews()-1).getHeight());
// A channel whose page held no shows gets a "Schedule not available" label beside its logo, the
// same height as the logo.
if (mostCurrent._favorites[_i].showcount==0) { 
_rectangle = new anywheresoftware.b4a.objects.LabelWrapper();
_rectangle.Initialize(mostCurrent.activityBA,"");
_rectangle.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_rectangle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_rectangle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (55),(int) (55),(int) (55)));
_rectangle.setTextSize((float) (12*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_rectangle.setText((Object)("Schedule not available"));
_rectangle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._pnlfav[_i].AddView((android.view.View)(_rectangle.getObject()),_ptextleft,_ilogo.getTop(),_ptextwidth,_ilogo.getHeight());
 };
_maxheight = (int) (anywheresoftware.b4a.keywords.Common.Max(_rtop,_rheight));
if (_rheight<_maxheight) { 
// When the text column is taller, the logo is centred. For example, with a height of 200, a 70px
// logo and 10dip = 20px, its top is (20 + 200 - 70) / 2 = 75.
_ilogo.setTop((int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_maxheight-_ilogo.getHeight())/(double)2));
// No bitmap means the name label is in the logo slot, and it is stretched to the full height
// instead.
if (_ilogo.getBitmap()== null) { 
_l.setTop((int) (0));
_l.setHeight(_maxheight);
 };
 };
_verticalline = new anywheresoftware.b4a.objects.LabelWrapper();
_verticalline.Initialize(mostCurrent.activityBA,"");
_verticalline.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (232),(int) (231)));
mostCurrent._pnlfav[_i].AddView((android.view.View)(_verticalline.getObject()),(int) (_ilogo.getLeft()+_ilogo.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_maxheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// Cards are stacked 10dip apart, each 10dip taller than its content, and the scroll panel grows to
// the new bottom plus 10dip.
mostCurrent._mscroll.getPanel().AddView((android.view.View)(mostCurrent._pnlfav[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pactfav+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_fwidth,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_maxheight));
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) mostCurrent._pnlfav[_i].getObject()),"channel_store_item_border");
_pactfav = (int) (mostCurrent._mscroll.getPanel().GetView(mostCurrent._mscroll.getPanel().getNumberOfViews()-1).getTop()+mostCurrent._mscroll.getPanel().GetView(mostCurrent._mscroll.getPanel().getNumberOfViews()-1).getHeight());
mostCurrent._mscroll.getPanel().setHeight((int) (_pactfav+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Channels with shows also get a Timeline entry: a header row and an item row whose layout name
// encodes the show count, such as "itemS3".
if (mostCurrent._favorites[_i].showcount>0) { 
_itemheight = (int) (_fwidth*0.14285714285714285);
mostCurrent._ulvfav.AddItem("channelheader",_i);
// Height = show rows + gaps + 1dip separators + 30dip. With density 2, a 100px row, a 20px gap and
// 3 shows: 300 + 20 + 80 + 4 + 20 + 60 = 484px.
_height = (int) (_itemheight*mostCurrent._favorites[_i].showcount+_itemgap+_itemgap*2*(mostCurrent._favorites[_i].showcount-1)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*(mostCurrent._favorites[_i].showcount-1)+_itemgap+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// A layout is registered once per distinct show count and reused by every channel with that count.
if (mostCurrent._ulvfav.LayoutExists("itemS"+BA.NumberToString(mostCurrent._favorites[_i].showcount)) == false) { 
mostCurrent._ulvfav.AddLayout("itemS"+BA.NumberToString(mostCurrent._favorites[_i].showcount),"Item_LayoutCreator","Item_ContentFiller",_height,anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._ulvfav.AddItem("itemS"+BA.NumberToString(mostCurrent._favorites[_i].showcount),_i);
 };
 };
 }
};
// Pages saying "Awaiting schedule from channel" skip the date parsing. The date is taken as the
// second quoted piece inside the first tag after 'class="dateHdr">'.
if (_output.indexOf("Awaiting schedule from channel")==-1) { 
_s2 = anywheresoftware.b4a.keywords.Common.Regex.Split("class=\"dateHdr\">",_output);
try {
_s3 = anywheresoftware.b4a.keywords.Common.Regex.Split(">",_s2[(int) (1)]);
_s4 = anywheresoftware.b4a.keywords.Common.Regex.Split("\"",_s3[(int) (0)]);
mostCurrent._favorites[_index].today = _s4[(int) (1)];
 } 
       catch (Exception e) {
			processBA.setLastException(e);
try {
anywheresoftware.b4a.keywords.Common.Log("Error for "+mostCurrent._favorites[_index].channelname);
// The fallback reads the same pattern from the second date header.
_s3 = anywheresoftware.b4a.keywords.Common.Regex.Split(">",_s2[(int) (2)]);
_s4 = anywheresoftware.b4a.keywords.Common.Regex.Split("\"",_s3[(int) (0)]);
mostCurrent._favorites[_index].today = _s4[(int) (1)];
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
// unreadable page: drop the cached copy and download again
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_index].channelname+".htm");
// After the cached page is deleted, the whole round restarts and this sub returns, so the round's
// counters and progress are recalculated from zero.
_downloadfavorites();
if (true) return "";
 };
 };
_s3 = anywheresoftware.b4a.keywords.Common.Regex.Split("Tomorrow's Full Schedule",_output);
// The map of day labels to day-schedule links is built from the part before the tomorrow marker,
// using singlechannel's _getdayurls.
mostCurrent._favorites[_index].datemap = mostCurrent._singlechannel._getdayurls(_s3[(int) (0)]);
 };
// When every favorite of the round has been parsed, the pager panel slides up by _adheight over
// 1000 ms after a 500 ms delay, and _animslide_animationend fixes its top.
if (_favdownloadcount==_favcount) { 
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeTranslate(mostCurrent.activityBA,"animslide",(float) (1),(float) (1),(float) (1),(float) (_adheight*-1));
_anim.setDuration((long) (1000));
_anim.setStartOffset((long) (500));
_anim.Start((android.view.View)(mostCurrent._pnlpager.getObject()));
 };
if (mostCurrent._pbdownload.IsInitialized() && mostCurrent._pbdownload.getVisible()) { 
// Progress is the share of pages done. For example, 2 of 3 gives 66.
mostCurrent._pbdownload.setProgress((int) (_favdownloadcount/(double)_favcount*100));
 };
 }else {
_downloadfavorites();
 };
return "";
}
/**
 * Builds a text list of the whole catalog: each new category starts a bold heading on a new
 * paragraph, and channels within it are joined with ", ". The text is written to tvgplaystore.txt
 * in the external root and logged.
 */
public static String  _generatechannellist() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rin = null;
String _cat = "";
int _i = 0;
String _channellist = "";
_rin = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rin.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._masterchanneldata = (_channeltype[])(_rin.ReadObject((long) (1)));
_rin.Close();
_masterchannelcount = (int) Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channelcount.dat"));
_cat = "";
_channellist = "";
{
final int step16 = 1;
final int limit16 = (int) (_masterchannelcount-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
if ((mostCurrent._masterchanneldata[_i].channelcategory).equals(_cat) == false) { 
_cat = mostCurrent._masterchanneldata[_i].channelcategory;
_channellist = _channellist+"\n\n<b>"+_cat+"</b>"+anywheresoftware.b4a.keywords.Common.CRLF;
 }else {
_channellist = _channellist+", ";
 };
_channellist = _channellist+mostCurrent._masterchanneldata[_i].channelname;
 }
};
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"tvgplaystore.txt",_channellist);
anywheresoftware.b4a.keywords.Common.Log(_channellist);
anywheresoftware.b4a.keywords.Common.Log("Done");
return "";
}
/**
 * Reads seven day entries from a schedule page into a map from day label to link. It cuts out the
 * block after the dateIndicator class and splits it into parts on the full-width style marker.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getdayurls(String _s) throws Exception{
String[] _r = null;
String[] _r2 = null;
String[] _r3 = null;
String _t = "";
String _url = "";
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _tm = null;
_r = new String[(int) (0)];
java.util.Arrays.fill(_r,"");
_r2 = new String[(int) (0)];
java.util.Arrays.fill(_r2,"");
_r3 = new String[(int) (0)];
java.util.Arrays.fill(_r3,"");
_t = "";
_url = "";
_i = 0;
_j = 0;
_tm = new anywheresoftware.b4a.objects.collections.Map();
_tm.Initialize();
_r = anywheresoftware.b4a.keywords.Common.Regex.Split("class="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"dateIndicator"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_s);
_r2 = anywheresoftware.b4a.keywords.Common.Regex.Split(" style="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"width:100%;"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_r[(int) (1)]);
_r3 = anywheresoftware.b4a.keywords.Common.Regex.Split("href="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_r2[(int) (1)]);
{
final int step10 = 1;
final int limit10 = (int) (7);
_i = (int) (1) ;
// Each pass takes _url from the second piece of the current _r3, which on the first pass comes
// from the href split and on later passes from the previous pass's split of _r2[_i] on "<strong>".
// The same pass then splits _r2[_i+1] to get the label.
for (;_i <= limit10 ;_i = _i + step10 ) {
_url = _r3[(int) (1)].replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),"");
if (_url.indexOf("http://")==-1) { 
_url = "http://tv.burrp.com"+_url;
 };
_r3 = anywheresoftware.b4a.keywords.Common.Regex.Split("<strong>",_r2[(int) (_i+1)]);
_t = anywheresoftware.b4a.keywords.Common.Regex.Split("</a>",_r3[(int) (1)])[(int) (0)].replace("</strong>","").trim();
if (_t.indexOf(anywheresoftware.b4a.keywords.Common.TAB)!=-1) { 
_t = _t.replace(anywheresoftware.b4a.keywords.Common.TAB,"");
{
final int step22 = 1;
final int limit22 = (int) (_t.length()-2);
_j = (int) (0) ;
// Each time a double space is found, every double space is replaced. For example, four spaces
// become two and then one, because the loop keeps scanning the shortened text.
for (;_j <= limit22 ;_j = _j + step22 ) {
if (_t.startsWith("  ",_j)) { 
_t = _t.replace("  "," ");};
 }
};
 };
// Line breaks in the label become spaces before it is used as the map key, so a label split over
// lines still gives a single-line key.
_tm.Put((Object)(_t.replace(anywheresoftware.b4a.keywords.Common.CRLF," ").trim()),(Object)(_url));
 }
};
if (true) return _tm;
return null;
}
/**
 * Returns the last path segment of a URL with its dots removed. For example, ".../img/show12.jpg"
 * gives "show12jpg", which serves as the cache id for the thumbnail.
 */
public static String  _getimgid(String _url) throws Exception{
String[] _s = null;
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_s = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_url);
if (true) return _s[(int) (_s.length-1)].replace(".","");
return "";
}
/**
 * A show name is the text inside <strong>…</strong> followed by the text after </strong> up to
 * </a>. Both parts are trimmed before being joined, so "<strong>News</strong> Hour</a>" gives
 * "NewsHour".
 */
public static String  _getname(String _s) throws Exception{
String[] _r = null;
String[] _r2 = null;
String _showname = "";
int _j = 0;
_r = new String[(int) (0)];
java.util.Arrays.fill(_r,"");
_r2 = new String[(int) (0)];
java.util.Arrays.fill(_r2,"");
_showname = "";
_r = anywheresoftware.b4a.keywords.Common.Regex.Split("<strong>",_s);
_r2 = anywheresoftware.b4a.keywords.Common.Regex.Split("</strong>",_r[(int) (1)]);
_showname = _r2[(int) (0)].trim();
_r2 = anywheresoftware.b4a.keywords.Common.Regex.Split("</a>",_r2[(int) (1)]);
_showname = _showname.trim()+_r2[(int) (0)].trim();
_showname = _showname.trim();
// Tab characters are dropped and runs of spaces are collapsed with the same repeated-replace loop
// used in _getdayurls.
if (_showname.indexOf(anywheresoftware.b4a.keywords.Common.TAB)!=-1) { 
_showname = _showname.replace(anywheresoftware.b4a.keywords.Common.TAB,"");
{
final int step17 = 1;
final int limit17 = (int) (_showname.length()-2);
_j = (int) (0) ;
for (;_j <= limit17 ;_j = _j + step17 ) {
if (_showname.startsWith("  ",_j)) { 
_showname = _showname.replace("  "," ");};
 }
};
 };
if (true) return _showname.replace(anywheresoftware.b4a.keywords.Common.CRLF,"").trim();
return "";
}
/**
 * Returns the text between the first '<a href="' and the next quote, trimmed.
 */
public static String  _getshowurl(String _s) throws Exception{
String[] _thumb = null;
String[] _t = null;
_thumb = new String[(int) (0)];
java.util.Arrays.fill(_thumb,"");
_t = new String[(int) (0)];
java.util.Arrays.fill(_t,"");
_thumb = anywheresoftware.b4a.keywords.Common.Regex.Split("<a href="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_s);
if (true) return _thumb[(int) (1)].substring((int) (0),_thumb[(int) (1)].indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))))).trim();
return "";
}
public static String  _getthumb(String _s) throws Exception{
String[] _thumb = null;
String[] _t = null;
_thumb = new String[(int) (0)];
java.util.Arrays.fill(_thumb,"");
_t = new String[(int) (0)];
java.util.Arrays.fill(_t,"");
_thumb = anywheresoftware.b4a.keywords.Common.Regex.Split("<img src="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),_s);
_thumb[(int) (1)] = _thumb[(int) (1)].substring((int) (0),_thumb[(int) (1)].indexOf(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))));
if (_thumb[(int) (1)].indexOf("http://")==-1) { 
_thumb[(int) (1)] = "http://tv.burrp.com"+_thumb[(int) (1)];};
if (true) return _thumb[(int) (1)].trim();
return "";
}
/**
 * Builds the show time from the text before the first "</sup>" split on ">". The third piece, with
 * '<sup class="ap"' removed, is joined to the fourth. For example, 'x">y">9:30<sup class="ap">pm'
 * gives "9:30" + "pm" = "9:30pm".
 */
public static String  _gettime(String _s) throws Exception{
String[] _t = null;
String[] _t2 = null;
String _time = "";
_t = new String[(int) (0)];
java.util.Arrays.fill(_t,"");
_t2 = new String[(int) (0)];
java.util.Arrays.fill(_t2,"");
_time = "";
_t = anywheresoftware.b4a.keywords.Common.Regex.Split("</sup>",_s);
_t2 = anywheresoftware.b4a.keywords.Common.Regex.Split(">",_t[(int) (0)]);
_time = (_t2[(int) (2)].replace("<sup class="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"ap"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),"")+_t2[(int) (3)]).trim();
if (true) return _time;
return "";
}
/**
 * Raised through the "globals" event on each creation. It rebuilds this instance's arrays and
 * wrappers, and it needs activityBA for the screen-size calculations.
 */
public static String  _globals() throws Exception{
mostCurrent._sortedfavorites = new _channeltype[(int) (200)];
{
int d0 = mostCurrent._sortedfavorites.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._sortedfavorites[i0] = new _channeltype();
}
}
;
// _loadfavorites indexes this array by row number, so at most 200 favorites fit.
mostCurrent._favorites = new _channeltype[(int) (200)];
{
int d0 = mostCurrent._favorites.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._favorites[i0] = new _channeltype();
}
}
;
_favcount = (int) (0);
_favdownloadcount = (int) (0);
_downloadfrequency = (int) (5);
mostCurrent._abh = new de.amberhome.actionbarhelper.ActionBarHelper();
mostCurrent._ab = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._navdrawer = new de.amberhome.navdrawer.NavigationDrawer();
mostCurrent._sd = new de.amberhome.navdrawer.SlideDrawableWrapper();
mostCurrent._pnlpager = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._container = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._pager = new de.amberhome.viewpager.AHViewPager();
mostCurrent._tabs = new de.amberhome.viewpager.AHFixedTabs();
mostCurrent._mscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._tscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._tpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_adheight = 0;
_numberofprograms = 0;
mostCurrent._pnlfav = new anywheresoftware.b4a.objects.PanelWrapper[(int) (200)];
{
int d0 = mostCurrent._pnlfav.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlfav[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_pactfav = (int) (0);
// -99 forces _favoritesresponse_streamfinish to measure a show line the first time it needs one.
_favlabelheight = (int) (-99);
mostCurrent._ulvfav = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
// For example, a 360dip-wide screen at density 2 gives 720 - 40 = 680px.
_fwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_itemgap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
mostCurrent._masterchanneldata = new _channeltype[(int) (0)];
{
int d0 = mostCurrent._masterchanneldata.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._masterchanneldata[i0] = new _channeltype();
}
}
;
_masterchannelcount = 0;
mostCurrent._pnlloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblprogress = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pbdownload = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._navlist = new ice.mlv.ListViewWrapper();
mostCurrent._lblnofav = new anywheresoftware.b4a.objects.LabelWrapper();
_opendrawerafterdisplay = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._adview1 = new mopublibfull.MoPubLibFull();
mostCurrent._tracker = new anywheresoftware.b4a.objects.AnalyticsTracker();
_backbuttonhit = anywheresoftware.b4a.keywords.Common.False;
_donotdisplayclicked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Fills a Timeline header row. It goes from the row panel to its first child panel and then to the
 * label that _header_layoutcreator put there, and stores the favorite index in the label's tag for
 * _pnlfav_click.
 */
public static String  _header_contentfiller(long _index,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _panel,int _item) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_p2.setObject((android.view.ViewGroup)(_panel.GetView((int) (0)).getObject()));
_l.setObject((android.widget.TextView)(_p2.GetView((int) (0)).getObject()));
_l.setText((Object)(mostCurrent._favorites[(int) (_index)].channelname));
_l.setTag((Object)(_index));
return "";
}
/**
 * Creates a header row: a transparent panel with a bold label sized to one line of text. The label
 * uses the "pnlfav" event name, so tapping a header opens the channel the same way tapping a card
 * does.
 */
public static String  _header_layoutcreator(String _item,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.StringUtils _st1 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_st1 = new anywheresoftware.b4a.objects.StringUtils();
_p.Initialize(mostCurrent.activityBA,"");
_l.Initialize(mostCurrent.activityBA,"pnlfav");
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
_l.setTextSize((float) (16*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_l.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_p.AddView((android.view.View)(_l.getObject()),(int) (0),(int) (0),_fwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_l.setHeight(_st1.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),"J"));
_panel.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_fwidth,(int) (_l.getHeight()));
return "";
}
public static String  _help_click() throws Exception{
_navlist_itemclick((int) (0),(Object)("help"));
return "";
}
/**
 * Streams the response body asynchronously into "whatson - <name>.htm" in the cache directory. The
 * FavoritesResponse stream-finish event then runs _favoritesresponse_streamfinish with the same
 * index.
 */
public static String  _httpclient1_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _index) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_index].channelname+".htm")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),mostCurrent._favorites[_index].channelname+".htm");
 };
_response.GetAsynchronously(processBA,"FavoritesResponse",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"whatson - "+mostCurrent._favorites[_index].channelname+".htm",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_index);
return "";
}
public static String  _interstitial_mopub_interstitial_loaded() throws Exception{
return "";
}
/**
 * Fills one Timeline item row for favorite _position. Child i of the inner panel is show i, and
 * within it child 0 is the thumbnail and child 2 the text; child 1 is the divider.
 */
public static String  _item_contentfiller(long _position,String _name,anywheresoftware.b4a.objects.PanelWrapper _panel,int _xid) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p3 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _a = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _l4 = null;
String _timestring = "";
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p3 = new anywheresoftware.b4a.objects.PanelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_a = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_p2.setObject((android.view.ViewGroup)(_panel.GetView((int) (0)).getObject()));
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._favorites[(int) (_position)].showcount-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_l4 = new anywheresoftware.b4a.objects.collections.List();
_l4.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (_position),_i}));
_p3.setObject((android.view.ViewGroup)(_p2.GetView(_i).getObject()));
_iv.setObject((android.widget.ImageView)(_p3.GetView((int) (0)).getObject()));
_l.setObject((android.widget.TextView)(_p3.GetView((int) (2)).getObject()));
// The tag [favorite index, show index] is what _pnlshow_click reads to find the tapped show.
_p3.setTag((Object)(_l4.getObject()));
// Thumbnails load asynchronously and are cached under the id that _getimgid builds from the URL,
// so the same image is reused across rows.
mostCurrent._ulvfav.LoadImageAsync(mostCurrent.activityBA,(java.lang.Object)(_iv.getObject()),mostCurrent._favorites[(int) (_position)].shows[_i].showthumb,_getimgid(mostCurrent._favorites[(int) (_position)].shows[_i].showthumb),anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_timestring = mostCurrent._favorites[(int) (_position)].shows[_i].showtime;
if (_timestring.length()<7) { 
_timestring = "0"+_timestring;
 };
// The time and the name are placed on separate lines. The name is wrapped in "<bold>" markers,
// which Style2 with style 1 turns into bold.
_a.Initialize(_timestring+anywheresoftware.b4a.keywords.Common.CRLF+"<bold>"+mostCurrent._favorites[(int) (_position)].shows[_i].showname+"<bold>");
_a = _a.Style2((int) (1),"<bold>");
_l.setText(_a.getObject());
 }
};
return "";
}
/**
 * Builds the row layout for a given show count. Each show gets a thumbnail, a divider and a text
 * label, plus a separator under every row except the last, and the rows are stacked _itemgap
 * apart.
 */
public static String  _item_layoutcreator(String _item,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
String[] _parts = null;
int _ix = 0;
int _i = 0;
int _imagesize_height = 0;
int _detailleft = 0;
int _detailwidth = 0;
int _row = 0;
int _rowheight = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _l0 = null;
anywheresoftware.b4a.objects.LabelWrapper _l2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p3 = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
// layout names are "itemS" followed by the number of shows
_ix = (int) Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("S",_item)[(int) (1)]);
// Thumbnails are square, one seventh of the card width, the same size as the card logos.
_imagesize_height = (int) (_fwidth*0.14285714285714285);
// The text starts after the thumbnail, 10 raw pixels plus 21dip (10 + 1 + 10), which places it
// just past the divider drawn at the thumbnail's right.
_detailleft = (int) (_imagesize_height+10+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_detailwidth = (int) (_fwidth-_detailleft-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.Initialize(mostCurrent.activityBA,"");
_row = 0;
{
final int step21 = 1;
final int limit21 = (int) (_ix-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l0 = new anywheresoftware.b4a.objects.LabelWrapper();
_l2 = new anywheresoftware.b4a.objects.LabelWrapper();
_p3 = new anywheresoftware.b4a.objects.PanelWrapper();
_p3.Initialize(mostCurrent.activityBA,"pnlshow");
_iv.Initialize(mostCurrent.activityBA,"");
_p3.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_imagesize_height,_imagesize_height);
_l0.Initialize(mostCurrent.activityBA,"");
_l0.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (232),(int) (231)));
_p3.AddView((android.view.View)(_l0.getObject()),(int) (_iv.getLeft()+_iv.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_imagesize_height);
_l.Initialize(mostCurrent.activityBA,"");
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setTextSize((float) (13*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_p3.AddView((android.view.View)(_l.getObject()),_detailleft,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_detailwidth,_imagesize_height);
mostCurrent._global._setellipsize(mostCurrent.activityBA,_l,"END",(int) (2));
// All but the last row get a 1dip separator _itemgap below the thumbnail, which makes those rows
// taller than the last one.
if (_i<_ix-1) { 
_l2.Initialize(mostCurrent.activityBA,"");
_l2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (232),(int) (231)));
_p3.AddView((android.view.View)(_l2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_imagesize_height+_itemgap),(int) (_fwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_rowheight = (int) (_l2.getTop()+_l2.getHeight());
 }else {
_rowheight = _imagesize_height;
 };
_p2.AddView((android.view.View)(_p3.getObject()),(int) (0),(int) (_row+_itemgap),_fwidth,_rowheight);
// The next row starts _itemgap below the bottom of this one, so with 3 rows the panel height is
// the last bottom plus one more gap.
_row = (int) (_p3.getTop()+_p3.getHeight());
 }
};
_panel.AddView((android.view.View)(_p2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_fwidth,(int) (_row+_itemgap));
// The same border is applied here as on the What's On cards.
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) _p2.getObject()),"channel_store_item_border");
return "";
}
/**
 * Opens the add-favorites screen unless the one-shot suppression flag is set, in which case the
 * tap only clears the flag.
 */
public static String  _lblnofav_click() throws Exception{
if (_donotdisplayclicked==anywheresoftware.b4a.keywords.Common.True) { 
_donotdisplayclicked = anywheresoftware.b4a.keywords.Common.False;
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._addfavorites.getObject()));
mostCurrent._global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
 };
return "";
}
/**
 * Fills the first four favorite slots with fixed channels and sets _favcount to 4.
 */
public static String  _loaddummydata() throws Exception{
mostCurrent._favorites[(int) (0)].Initialize();
mostCurrent._favorites[(int) (0)].channelname = "HBO";
mostCurrent._favorites[(int) (0)].channelurl = "http://tv.burrp.com/channel/hbo/8/";
mostCurrent._favorites[(int) (0)].logo = "hbo.gif";
mostCurrent._favorites[(int) (1)].Initialize();
mostCurrent._favorites[(int) (1)].channelname = "Asianet";
mostCurrent._favorites[(int) (1)].channelurl = "http://tv.burrp.com/channel/asianet/153/";
mostCurrent._favorites[(int) (1)].logo = "asianet.gif";
mostCurrent._favorites[(int) (2)].Initialize();
mostCurrent._favorites[(int) (2)].channelname = "History Tv 18";
mostCurrent._favorites[(int) (2)].channelurl = "http://tv.burrp.com/channel/history-tv-18/265/";
mostCurrent._favorites[(int) (2)].logo = "history.gif";
mostCurrent._favorites[(int) (3)].Initialize();
mostCurrent._favorites[(int) (3)].channelname = "Star Plus";
mostCurrent._favorites[(int) (3)].channelurl = "http://tv.burrp.com/channel/star-plus/29/";
mostCurrent._favorites[(int) (3)].logo = "starplus.gif";
_favcount = (int) (4);
return "";
}
/**
 * Replaces _favorites with every row of the favorites table, in cursor order. Each slot's
 * Initialize clears its shows and showcount, and the database is opened and closed on each call.
 */
public static String  _loadfavorites() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _resultscursor = null;
int _i = 0;
_resultscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db",anywheresoftware.b4a.keywords.Common.False);
_resultscursor.setObject((android.database.Cursor)(_sql1.ExecQuery("select * from favorites")));
// _favcount is rebuilt from zero, so removed favorites disappear even though their old slots keep
// stale data.
_favcount = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_resultscursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_resultscursor.setPosition(_i);
mostCurrent._favorites[_i].Initialize();
mostCurrent._favorites[_i].channelname = _resultscursor.GetString("channelname");
mostCurrent._favorites[_i].channelurl = _resultscursor.GetString("channelurl");
mostCurrent._favorites[_i].logo = _resultscursor.GetString("channellogo");
_favcount = (int) (_favcount+1);
 }
};
_resultscursor.Close();
_sql1.Close();
return "";
}
/**
 * Loads the catalog the same way _createpreferencescreen does and logs its count and first channel
 * name.
 */
public static String  _loadmasterchanneldata() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rin = null;
_rin = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rin.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._masterchanneldata = (_channeltype[])(_rin.ReadObject((long) (1)));
_rin.Close();
_masterchannelcount = (int) Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channelcount.dat"));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_masterchannelcount));
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._masterchanneldata[(int) (0)].channelname);
return "";
}
public static String  _managefavorites_click() throws Exception{
_navlist_itemclick((int) (0),(Object)("managefavorites"));
return "";
}
/**
 * Imports an old favorites.csv. Each row's URL is corrected and matched against the catalog
 * ignoring case, matches are inserted into favorites.db with the catalog's name, URL and logo, and
 * rows with no match are dropped. The CSV is deleted at the end.
 */
public static String  _migratedatabase() throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.objects.StringUtils _st1 = null;
anywheresoftware.b4a.objects.collections.List _l4 = null;
String[] _s = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rin = null;
boolean _b = false;
int _i = 0;
int _x = 0;
String _urlstring = "";
_sql = new anywheresoftware.b4a.sql.SQL();
_rin = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rin.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._masterchanneldata = (_channeltype[])(_rin.ReadObject((long) (1)));
_rin.Close();
_masterchannelcount = (int) Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channelcount.dat"));
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db",anywheresoftware.b4a.keywords.Common.False);
_st1 = new anywheresoftware.b4a.objects.StringUtils();
_l4 = new anywheresoftware.b4a.objects.collections.List();
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_l4 = _st1.LoadCSV(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.csv",BA.ObjectToChar(","));
{
final int step7 = 1;
final int limit7 = (int) (_l4.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// Each CSV row is used as name at column 0, URL at column 1 and id at column 3.
_s = (String[])(_l4.Get(_i));
mostCurrent._favorites[_i].Initialize();
mostCurrent._favorites[_i].channelname = _s[(int) (0)];
mostCurrent._favorites[_i].channelid = _s[(int) (3)];
// old favorites stored urls with a single slash after the host
_urlstring = _s[(int) (1)].replace(".com/",".com//");
// The search stops at the first match, which leaves _x pointing at the matching catalog record
// used for the insert.
_b = anywheresoftware.b4a.keywords.Common.False;
{
final int step19 = 1;
final int limit19 = (int) (_masterchannelcount-1);
_x = (int) (0) ;
for (;_x <= limit19 ;_x = _x + step19 ) {
if (_urlstring.equalsIgnoreCase(mostCurrent._masterchanneldata[_x].channelurl)) {
_b = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 }else {
_b = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
_sql.ExecNonQuery2("insert into favorites values (?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._masterchanneldata[_x].channelname,mostCurrent._masterchanneldata[_x].channelurl,mostCurrent._masterchanneldata[_x].logo}));
 };
 }
};
_sql.Close();
// Deleting the CSV ensures activity_create does not run the migration again.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.csv");
return "";
}
public static String  _myreminders_click() throws Exception{
_navlist_itemclick((int) (0),(Object)("myreminders"));
return "";
}
/**
 * Shared router for drawer rows and menu items. It closes the drawer and opens the screen named by
 * the tag value; the index is not used.
 */
public static String  _navlist_itemclick(int _index,Object _value) throws Exception{
mostCurrent._navdrawer.CloseDrawer();
switch (BA.switchObjectToInt(_value,(Object)("catalog"),(Object)("explorer"),(Object)("myreminders"),(Object)("managefavorites"),(Object)("settings"),(Object)("help"),(Object)("about"))) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._allchannels.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._explorerulv.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._myreminders.getObject()));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._editfavorites.getObject()));
 break; }
case 4: {
// The settings screen built in _createpreferencescreen is opened through its intent, and changes
// come back through _activity_resume.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_screen.CreateIntent()));
 break; }
case 5: {
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"Open","Drawer","Help",(long) (0));
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._welcome.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._about.getObject()));
 break; }
}
;
// The transition animation is applied after every case, including a tag that matches none of them.
mostCurrent._global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
return "";
}
/**
 * Used by both cards and Timeline headers. The sender's tag is the favorite index, and that
 * channel is stored in global's _selectedchannel before singlechannel opens.
 */
public static String  _pnlfav_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _i = 0;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int) (BA.ObjectToNumber(_v.getTag()));
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"View","Channel",mostCurrent._favorites[_i].channelname,(long) (0));
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
mostCurrent._global._selectedchannel = mostCurrent._favorites[_i];
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._singlechannel.getObject()));
mostCurrent._global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
return "";
}
/**
 * Reads [favorite, show] from the tapped row's tag and copies that show's and channel's details
 * into global's fields for showdetails to read.
 */
public static String  _pnlshow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
int _j = 0;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_l = new anywheresoftware.b4a.objects.collections.List();
_v.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_l.setObject((java.util.List)(_v.getTag()));
_i = (int) (BA.ObjectToNumber(_l.Get((int) (0))));
_j = (int) (BA.ObjectToNumber(_l.Get((int) (1))));
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"View","Show",mostCurrent._favorites[_i].shows[_j].showname,(long) (0));
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
mostCurrent._global._showname = mostCurrent._favorites[_i].shows[_j].showname;
mostCurrent._global._showchannel = mostCurrent._favorites[_i].channelname;
mostCurrent._global._showthumb = mostCurrent._favorites[_i].shows[_j].showthumb;
mostCurrent._global._showurl = mostCurrent._favorites[_i].shows[_j].showurl;
mostCurrent._global._showtime = mostCurrent._favorites[_i].shows[_j].showtime;
mostCurrent._global._showchannellogo = mostCurrent._favorites[_i].logo;
mostCurrent._global._showchannelurl = mostCurrent._favorites[_i].channelurl;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._showdetails.getObject()));
mostCurrent._global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
return "";
}
/**
 * Parses 18:30:00 with the time zone at 0, subtracts one day of ticks and appends the resulting
 * tick count to _lastday. The caller's time zone offset is restored before returning.
 */
public static String  _predicttodayurl(String _lastday) throws Exception{
double _currenttimezone = 0;
long _result = 0L;
_currenttimezone = anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset();
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone((double) (0));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_result = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse("18:30:00");
_result = (long) (_result-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone(_currenttimezone);
if (true) return _lastday+BA.NumberToString(_result);
return "";
}
/**
 * Process-wide objects created once through initializeProcessGlobals. They survive new instances
 * of the activity.
 */
public static String  _process_globals() throws Exception{
_httpclient1 = new HttpClientWrapper();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_manager = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_screen = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper();
_masterset = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Writes the first-run preference values. These match the fallback map that activity_create writes
 * when no "Settings" file exists.
 */
public static String  _setdefaults() throws Exception{
_manager.SetString("Startup","What's On");
_manager.SetString("NumberofShows","3");
_manager.SetBoolean("ProgressBar",anywheresoftware.b4a.keywords.Common.True);
_manager.SetString("ExplorerCategory","Movie");
_manager.SetString("ExplorerLanguage","All");
_manager.SetString("CatalogCategory","Movies");
_manager.SetBoolean("Updates",anywheresoftware.b4a.keywords.Common.True);
_manager.SetString("RingTone","Default");
_manager.SetBoolean("Vibrate",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("Light",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _settings_click() throws Exception{
_navlist_itemclick((int) (0),(Object)("settings"));
return "";
}
/**
 * Record for one channel. Its fields hold catalog data, and after parsing they also hold the day's
 * shows and day links.
 */
public static class _channeltype{
public boolean IsInitialized;
public String channelname;
public String channelurl;
public String channelid;
public String logo;
public String logourl;
public String startingtime;
public String today;
public String channelcategory;
public _showtype[] shows;
/**
 * Number of filled entries in shows. -99 marks a channel whose download is pending.
 */
public int showcount;
public anywheresoftware.b4a.objects.collections.Map datemap;
public void Initialize() {
IsInitialized = true;
channelname = "";
channelurl = "";
channelid = "";
logo = "";
logourl = "";
startingtime = "";
today = "";
channelcategory = "";
// Each channel has 100 show slots, so a page with more than 100 shows would index past this array
// during parsing.
shows = new _showtype[(int) (100)];
{
int d0 = shows.length;
for (int i0 = 0;i0 < d0;i0++) {
shows[i0] = new _showtype();
}
}
;
showcount = 0;
datemap = new anywheresoftware.b4a.objects.collections.Map();
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * One parsed show. Every field is text cut from the schedule page by _getname, _gettime, _getthumb
 * and _getshowurl.
 */
public static class _showtype{
public boolean IsInitialized;
public String showname;
public String showtime;
public String showthumb;
public String showurl;
public void Initialize() {
IsInitialized = true;
showname = "";
showtime = "";
showthumb = "";
showurl = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
}
