/*
 * Shows the user's saved TV show reminders on an Android screen. Reminders are read from a local
 * SQLite database ordered by show time, grouped by calendar date, and drawn in a scrolling list
 * with one date header and one multi-row card per date, above a banner ad. The Activity lifecycle
 * methods drive a process-wide BA object that raises named events such as activity_create,
 * activity_resume, key presses and menu clicks, which reach the underscore-prefixed static
 * handlers in this class. Creation waits for the first layout pass, then runs process globals,
 * globals, activity_create and resume, in that order. Tapping a reminder row offers to remove it,
 * which deletes it from the database and rebuilds the list, or to open its details screen.
 */
package com.valbeno.indiatvguide;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Most state lives in static fields shared by all instances, and the static handlers reach
 * instance state through mostCurrent, so only one instance is treated as live at a time.
 */
public class myreminders extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every handler below dereferences it, so
	 * handlers must only run while an instance is current.
	 */
	public static myreminders mostCurrent;
	/**
	 * False from onCreate until WaitForLayout first sees a nonzero layout width; it keeps
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it selects processBA
	 * creation in onCreate and is passed to activity_create as its firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process on the first onCreate and reused by later instances; it raises the
	 * named events and tracks whether the activity is paused.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is not finishing, so that the next instance's onCreate can
     * finish the stale one; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return myreminders.class;
	}
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and registers the device
        // density; later creations reuse both.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.myreminders");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (myreminders).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Drops the weak reference to the old activity-level BA until afterFirstLayout sets one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// Polls the layout instead of building views now, because the view has no size until
		// Android's first layout pass.
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a nonzero width, then pins the layout to its
	 * measured size and continues creation; it stops early if creation already finished or no
	 * instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezing the measured height and width into the layout params keeps later
			// percentage-based sizes tied to this first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Ignored if another instance became current while waiting for layout; otherwise it builds the
	 * activity-level BA and ActivityWrapper, raises the create and resume events and refreshes the
	 * options menu.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.myreminders");
        
        // Held weakly so the process-level BA does not keep this activity alive after it is
        // destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.myreminders", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must be set up before globals and activity_create, because
        // _activity_create uses _sql1 through _loadreminders.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (myreminders) Create, isFirst = " + isFirst + " **");
        // Dispatched by name; _activity_create below handles it and receives isFirst as
        // _firsttime.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or replace mostCurrent; if so, resume is
		// skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (myreminders) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 only, so it is called by reflection and
        // failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are collected before the menu is built; onCreateOptionsMenu turns each one into an
	 * Android menu item.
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
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set by reflection
				        // because the method exists from API 11 only.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the BA culture so that it matches handler names
			// such as the _click subs.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
 	super.onWindowFocusChanged(hasFocus);
 	// Raised only when a handler with that name exists, so screens without one skip the event
 	// dispatch.
 	if (processBA.subExists("activity_windowfocuschanged"))
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);    	
 }
 /**
  * Raises "<eventname>_click" with the clicked item's title as the sender and always reports the
  * click as handled.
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
     * Null means not yet checked; the lookup result is cached after the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
			// On API 18 and above the Back key is handled on a later message-loop pass and
			// consumed at once, so the system does not act on it while the handler runs.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are handled synchronously, and the result decides whether the system
				// default onKeyDown also runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler returning true or nothing consumes the key. A false return passes the key on,
		 * except for Back, which finishes this activity. For example, Back with a false result
		 * finishes the screen and returns true.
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
        // Same rule as key presses: a null or true result from activity_keyup consumes the event,
        // anything else falls through to the system.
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if pause arrives before afterFirstLayout ran; then no pause
        // event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (myreminders) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The isFinishing flag reaches _activity_pause as _userclosed, choosing the exit
        // animation.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that may come back is remembered; a finishing one is left for Android
        // to destroy.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);      
        }
	}
    /**
     * Raises activity_resume after onResume returns; run checks that the activity it was posted
     * for is still the current one, so a resume for a replaced or paused instance is dropped.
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
		    BA.LogInfo("** Activity (myreminders) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Result callbacks are forwarded to the process BA, which routes them to whoever started
		// the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals event, which reaches _globals below and rebuilds per-instance views and
	 * state for each creation.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Looks up the app's main class by package name and calls its initializeProcessGlobals by
 * reflection; any failure is rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
	    try {
    	  Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The scrolling list; _displayulv initializes it and adds it, and it is removed and rebuilt after
 * each reminder is deleted.
 */
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvfav = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
/**
 * Usable content width: full screen width minus 20 dip, e.g. 720 px at density 2 gives 720 - 40 =
 * 680 px.
 */
public static int _fwidth = 0;
/**
 * Vertical gap in pixels (10 dip) used between rows and in the item height sum.
 */
public static int _itemgap = 0;
/**
 * Holds at least _remindercount loaded reminders in show time order; only the first _remindercount
 * entries are valid after a load.
 */
public reminders._remindertype[] _reminder = null;
public static int _remindercount = 0;
public static int _adheight = 0;
/**
 * Maps "item" + first reminder index of a date to the number of reminders on that date; written by
 * _displaydata and read by _item_contentfiller.
 */
public anywheresoftware.b4a.objects.collections.Map _countmap = null;
/**
 * Height of one reminder row as measured in _displaydata; _item_layoutcreator uses it for every
 * row.
 */
public static int _labelheight = 0;
public mopublibfull.MoPubLibFull _adview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnofav = null;
/**
 * Created once per process in _process_globals; each database use opens and closes it again.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.AnalyticsTracker _tracker = null;
public com.valbeno.indiatvguide.main _main = null;
public com.valbeno.indiatvguide.addfavorites _addfavorites = null;
public com.valbeno.indiatvguide.allchannels _allchannels = null;
public com.valbeno.indiatvguide.channelupdater _channelupdater = null;
public com.valbeno.indiatvguide.editfavorites _editfavorites = null;
public com.valbeno.indiatvguide.global _global = null;
public com.valbeno.indiatvguide.showdetails _showdetails = null;
public com.valbeno.indiatvguide.singlechannel _singlechannel = null;
public com.valbeno.indiatvguide.reminders _reminders = null;
public com.valbeno.indiatvguide.about _about = null;
public com.valbeno.indiatvguide.welcome _welcome = null;
public com.valbeno.indiatvguide.explorerulv _explorerulv = null;
/**
 * Sets up the background, title and action bar, places the banner ad at the bottom, loads the
 * reminders and shows either the list or the empty message.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (247),(int) (243),(int) (240)));
mostCurrent._activity.setTitle("My Reminders");
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// Devices whose approximate screen size is under 6 get the phone banner, sized by orientation;
// larger devices get the 90 dip tablet banner.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_PHONE_AD_UNIT_ID");
// Width greater than height means landscape, where the shorter 32 dip banner is used instead of 50
// dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_TABLET_AD_UNIT_ID");
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The ad is anchored to the bottom edge: for example, with 100%y = 1200 px and a 50 dip banner at
// density 2 (100 px) it sits at y = 1100 with height 100.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._adview1.LoadMopub_Banner();
_loadreminders();
// _displayulv repeats this zero check, so both branches lead to the same empty-state label when
// nothing is stored.
if (_remindercount==0) { 
_displaynoreminders();
 }else {
_displayulv();
 };
return "";
}
/**
 * Only a user-initiated close plays the exit animation; analytics tracking stops on every pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._global._setanimation(mostCurrent.activityBA,"leftright1","rightleft1");
 };
mostCurrent._tracker.Stop(mostCurrent.activityBA);
return "";
}
/**
 * Pairs with the Stop in _activity_pause, so tracking runs only while the screen is visible.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._tracker.Start(mostCurrent.activityBA);
return "";
}
/**
 * The action bar's up indicator simply closes this screen.
 */
public static String  _bar_buttonclicked() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Registered by name through SetLoadImageCallbacks; it returns a fully transparent ColorDrawable
 * with zero corner radius.
 */
public static Object  _bmp_preload(int _currentestimate,int _required) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
return _cd.getObject();
}
/**
 * Needs _reminder sorted by show time, _remindercount set, and the "channelheader" layout already
 * added to the list.
 */
public static String  _displaydata() throws Exception{
int _rheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _datetoday = "";
int _counter = 0;
int _i = 0;
int _j = 0;
String _showdate = "";
int _itemheight = 0;
// The date format is a process-wide DateTime setting, so every DateTime.Date call after this,
// including those in _getdateheader, uses it.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEE, MMM d");
_rheight = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbl.Initialize(mostCurrent.activityBA,"lblheader");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
_lbl.setTextSize((float) (12*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_fwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// a reminder row is three text lines high
_rheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),"J")*3;
_lbl.RemoveView();
// Saved for _item_layoutcreator, which runs later when the list creates item views.
_labelheight = _rheight;
mostCurrent._countmap.Initialize();
mostCurrent._countmap.Clear();
_datetoday = "";
// reminders are sorted by time; each date gets a header followed by one item holding all its reminders
{
final int step17 = 1;
final int limit17 = (int) (_remindercount-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17)) ) {
// Only the formatted date string is compared, so two reminders share a card exactly when they
// format to the same day.
_showdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._reminder[_i].showtimelong);
if (anywheresoftware.b4a.keywords.Common.Not((_showdate.equals(_datetoday)))) { 
mostCurrent._ulvfav.AddItem("channelheader",_i);
_counter = (int) (1);
// Counts how many reminders after index i share its date; since the array is sorted, the first
// mismatch ends the run. Example: dates A, A, B give a header and a two-row card at id 0, then a
// header and a one-row card at id 2, while index 1 is skipped.
for (_j = _i+1; _j <= _remindercount-1; _j++) {
if (anywheresoftware.b4a.keywords.Common.Not((_showdate.equals(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._reminder[_j].showtimelong))))) {
break;
}
_counter = (int) (_counter+1);
}
// The key uses the first reminder's index, which is also the id given to the header and the card,
// so the fillers can find the run length from their position.
mostCurrent._countmap.Put((Object)("item"+BA.NumberToString(_i)),(Object)(_counter));
// Card height is one gap, the row heights, two gaps and one 1 dip divider between each pair of
// rows, one more gap and 30 dip. Example at density 1 with gap 10, row 60 and two rows: 10 + 120 +
// 20 + 1 + 10 + 30 = 191.
_itemheight = (int) (_itemgap+_rheight*_counter+_itemgap*2*(_counter-1)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))*(_counter-1)+_itemgap+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// One layout is registered per distinct row count, named "itemS" plus the count, so cards of equal
// size share one layout that _item_layoutcreator builds from that name.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._ulvfav.LayoutExists("itemS"+BA.NumberToString(_counter)))) { 
mostCurrent._ulvfav.AddLayout("itemS"+BA.NumberToString(_counter),"Item_LayoutCreator","Item_ContentFiller",_itemheight,anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._ulvfav.AddItem("itemS"+BA.NumberToString(_counter),_i);
_datetoday = _showdate;
 }else {
// Reminders after the first of a date add nothing of their own; they are drawn inside the first
// one's card.
_showdate = _datetoday;
 };
 }
};
return "";
}
/**
 * Fills the whole screen, ad area included, with a centered gray message.
 */
public static String  _displaynoreminders() throws Exception{
mostCurrent._lblnofav.Initialize(mostCurrent.activityBA,"lblnofav");
mostCurrent._lblnofav.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblnofav.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblnofav.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblnofav.setText("You don't have any reminders. You can add them from the show details screen.");
mostCurrent._lblnofav.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,android.graphics.Typeface.BOLD_ITALIC));
mostCurrent._lblnofav.setTextSize((float) (16*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._global._setleftrightpaddingforlabel(mostCurrent.activityBA,mostCurrent._lblnofav,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblnofav.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Rebuilds the list from the current _reminder data, or shows the empty message when the count is
 * zero.
 */
public static String  _displayulv() throws Exception{
int _rheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
if (_remindercount==0) { 
_displaynoreminders();
 }else {
// The empty label may be showing from an earlier build; it is removed so it does not cover the new
// list.
if (mostCurrent._lblnofav.IsInitialized() && mostCurrent._lblnofav.getVisible()) { 
mostCurrent._lblnofav.RemoveView();
 };
mostCurrent._ulvfav.Initialize(mostCurrent.activityBA,(byte) (70),(int) (30),"","ulvfav");
// The list stops above the banner ad, using the _adheight chosen in _activity_create.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ulvfav.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight));
mostCurrent._ulvfav.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._ulvfav.SetLoadImageCallbacks("bmp_preload","","","");
mostCurrent._ulvfav.SetStyle(mostCurrent.activityBA,(byte) (2));
mostCurrent._ulvfav.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (247),(int) (243),(int) (240)));
mostCurrent._ulvfav.setQualityForCache(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulvfav.SetScrollbarStyle((int) (0));
mostCurrent._ulvfav.setPressedDrawable((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._ulvfav.SetPadding((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0));
_rheight = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbl.Initialize(mostCurrent.activityBA,"lblheader");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
_lbl.setTextSize((float) (15*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_fwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The header height is one line of "J" at the 15-point header size; the same measurement is made
// in _header_layoutcreator.
_rheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),"J");
_lbl.setHeight(_rheight);
// Headers get 5 dip of extra space below the measured text line.
mostCurrent._ulvfav.AddLayout("channelheader","Header_LayoutCreator","Header_ContentFiller",_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.True);
_lbl.RemoveView();
_displaydata();
 };
return "";
}
/**
 * Labels a show time as "Today", "Tomorrow" or the formatted date. Both times are formatted and
 * parsed back so that they compare as whole days.
 */
public static String  _getdateheader(long _showtimelong) throws Exception{
long _todaylong = 0L;
long _idt = 0L;
String _displdate = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEE, MMM d");
_todaylong = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_idt = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_showtimelong));
if (_todaylong==_idt) { 
_displdate = "Today";
 }else 
if ((((_idt-_todaylong)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)==1)) { 
_displdate = "Tomorrow";
 }else {
_displdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_showtimelong);
 };
return _displdate;
}
/**
 * Takes the last "/"-separated segment of a URL and removes its dots, e.g. "a/b/pic.png" gives
 * "picpng"; the result is the image id passed to LoadImageAsync.
 */
public static String  _getimgid(String _url) throws Exception{
String[] _arr = null;
_arr = new String[(int) (0)];
java.util.Arrays.fill(_arr,"");
_arr = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_url);
return _arr[(int) (_arr.length-1)].replace(".","");
}
/**
 * Runs for each creation before _activity_create, giving each instance new view wrappers and
 * resetting counts and sizes.
 */
public static String  _globals() throws Exception{
mostCurrent._ulvfav = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
_fwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_itemgap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// Starts with 100 empty reminder slots; _loadreminders replaces the array when the database holds
// more rows.
mostCurrent._reminder = new reminders._remindertype[(int) (100)];
{
int d0 = mostCurrent._reminder.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._reminder[i0] = new reminders._remindertype();
}
}
;
_remindercount = (int) (0);
_adheight = (int) (0);
mostCurrent._countmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._adview1 = new mopublibfull.MoPubLibFull();
_labelheight = (int) (0);
mostCurrent._lblnofav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tracker = new anywheresoftware.b4a.objects.AnalyticsTracker();
return "";
}
/**
 * _position is the first reminder index of a date; its show time is shown through _getdateheader.
 */
public static String  _header_contentfiller(long _position,String _name,anywheresoftware.b4a.objects.PanelWrapper _parent,int _layoutparams) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl1.setObject((android.view.ViewGroup)(_parent.GetView((int) (0)).getObject()));
_lbldate.setObject((android.widget.TextView)(_pnl1.GetView((int) (0)).getObject()));
_lbldate.setText(_getdateheader(mostCurrent._reminder[(int) (_position)].showtimelong));
_lbldate.setTag((Object)(_position));
return "";
}
/**
 * Builds the header view once per reuse: a panel holding one bold label, placed 10 dip from the
 * left and as tall as one measured text line.
 */
public static String  _header_layoutcreator(String _name,anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_lblheader = new anywheresoftware.b4a.objects.LabelWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_panel1.Initialize(mostCurrent.activityBA,"");
_lblheader.Initialize(mostCurrent.activityBA,"");
_lblheader.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lblheader.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
_lblheader.setTextSize((float) (15*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_lblheader.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_panel1.AddView((android.view.View)(_lblheader.getObject()),(int) (0),(int) (0),_fwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblheader.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblheader.getObject()),"J"));
_parent.AddView((android.view.View)(_panel1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_fwidth,_lblheader.getHeight());
return "";
}
/**
 * Fills a card built by _item_layoutcreator. The run length stored in _countmap gives how many
 * rows to fill, and row i shows reminder _position + i.
 */
public static String  _item_contentfiller(long _position,String _name,anywheresoftware.b4a.objects.PanelWrapper _parent,int _layoutparams) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnllayout = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgchannel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblhead = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _sb = null;
int _counter = 0;
int _i = 0;
int _index = 0;
anywheresoftware.b4a.objects.collections.List _lstpos = null;
String _str = "";
_pnllayout = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_imgchannel = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblhead = new anywheresoftware.b4a.objects.LabelWrapper();
_sb = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_pnllayout.setObject((android.view.ViewGroup)(_parent.GetView((int) (0)).getObject()));
// One less than the stored count because the loop below runs from 0 to _counter inclusive; for a
// stored count of 3 it fills rows 0, 1 and 2.
_counter = (int) (BA.ObjectToNumber(mostCurrent._countmap.Get((Object)("item"+BA.NumberToString(_position))))-1);
_index = 0;
{
final int step3 = 1;
final int limit3 = _counter;
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_lstpos = new anywheresoftware.b4a.objects.collections.List();
_lstpos.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{(int) (_position),_index}));
_pnl1.setObject((android.view.ViewGroup)(_pnllayout.GetView(_i).getObject()));
_imgchannel.setObject((android.widget.ImageView)(_pnl1.GetView((int) (0)).getObject()));
_lblhead.setObject((android.widget.TextView)(_pnl1.GetView((int) (2)).getObject()));
// Row i shows reminder _position + i; e.g. the card at id 4 with three rows covers reminders 4, 5
// and 6.
_index = (int) (_i+_position);
// the row panel's tag is the reminder index read by pnlshow_Click
_pnl1.setTag((Object)(_index));
// Thumbnails load asynchronously, keyed by the id from _getimgid, into each row's first child
// view.
mostCurrent._ulvfav.LoadImageAsync(mostCurrent.activityBA,(Object)(_imgchannel.getObject()),mostCurrent._reminder[_index].showthumb,_getimgid(mostCurrent._reminder[_index].showthumb),anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_str = mostCurrent._reminder[_index].showtime+" \u2192 "+mostCurrent._reminder[_index].channelname;
// Text shorter than 7 characters gets a leading "0".
if (_str.length()<7) { 
_str = "0"+_str;};
// The show name is wrapped in <bold> markers, and Style2 makes the marked text bold.
_sb.Initialize(_str+"\n"+"<bold>"+mostCurrent._reminder[_index].showname+"<bold>");
_sb = _sb.Style2(android.graphics.Typeface.BOLD,"<bold>");
_lblhead.setText(_sb.getObject());
 }
};
return "";
}
/**
 * Builds an empty card for the layout name "itemS<n>": n stacked tappable rows, each with an
 * image, a thin vertical divider and a text label, and a horizontal divider under every row but
 * the last.
 */
public static String  _item_layoutcreator(String _name,anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
String[] _parts = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _counter = 0;
int _imgwdth = 0;
int _imght = 0;
int _i = 0;
int _dw = 0;
int _lblwdth = 0;
int _lblh = 0;
int _topp = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlshow = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgchannel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblheadline = null;
anywheresoftware.b4a.objects.LabelWrapper _lblheaddiv = null;
int _height = 0;
int _pnlheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblshowdiv = null;
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
// layout names are "itemS<number of reminders>"
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("S",_name);
// Splitting "itemS3" on "S" gives "item" and "3", so the card has 3 rows.
_counter = (int)(Double.parseDouble(_parts[(int) (1)]));
// The image takes a seventh of the content width with an 11:14 width-to-height ratio; e.g. _fwidth
// 700 gives 100 px wide and 100 / (11/14) = 127 px tall.
_imgwdth = (int) (_fwidth*(1d/7));
_imght = (int) (_imgwdth/(11d/14));
// Text starts after the image, 10 px, the 10 dip margin, the 1 dip divider and another 10 dip; at
// density 1 with a 100 px image that is 131 px, leaving a label width of 700 - 131 - 10 = 559 px.
_dw = (int) (_imgwdth+10+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lblwdth = (int) (_fwidth-_dw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lblh = _labelheight;
// Centers the image vertically in the row; the result is negative when the image is taller than
// the row.
_topp = (int) ((_lblh-_imght)/(double)2);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_height = (int) (0);
{
final int step27 = 1;
final int limit27 = (int) (_counter-1);
_i = (int) (0) ;
for (;(step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27) ;_i = ((int)(0 + _i + step27)) ) {
_imgchannel = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblheadline = new anywheresoftware.b4a.objects.LabelWrapper();
_lblheaddiv = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshowdiv = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlshow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlshow.Initialize(mostCurrent.activityBA,"pnlshow");
_imgchannel.Initialize(mostCurrent.activityBA,"");
_pnlshow.AddView((android.view.View)(_imgchannel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_topp,_imgwdth,_imght);
_lblheaddiv.Initialize(mostCurrent.activityBA,"");
_lblheaddiv.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (232),(int) (231)));
_pnlshow.AddView((android.view.View)(_lblheaddiv.getObject()),(int) (_imgchannel.getLeft()+_imgchannel.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_lblh);
_lblheadline.Initialize(mostCurrent.activityBA,"");
_lblheadline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lblheadline.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblheadline.setTextSize((float) (12*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_lblheadline.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_pnlshow.AddView((android.view.View)(_lblheadline.getObject()),_dw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_lblwdth,_lblh);
// Non-last rows end just below their divider, at _lblh + _itemgap + 1 dip; the last row ends at
// the text height.
if (_i<_counter-1) { 
_lblshowdiv.Initialize(mostCurrent.activityBA,"");
_lblshowdiv.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (232),(int) (231)));
_pnlshow.AddView((android.view.View)(_lblshowdiv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_lblh+_itemgap),(int) (_fwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pnlheight = (int) (_lblshowdiv.getTop()+_lblshowdiv.getHeight());
 }else {
_pnlheight = _lblh;
 };
// Each row starts one gap below the bottom of the previous row, which is why _height is updated
// from the placed row.
_pnl.AddView((android.view.View)(_pnlshow.getObject()),(int) (0),(int) (_height+_itemgap),_fwidth,_pnlheight);
_height = (int) (_pnlshow.getTop()+_pnlshow.getHeight());
 }
};
// The card is inset 10 dip and one extra gap is added after the last row.
_parent.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_fwidth,_height+_itemgap);
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject()))),"channel_store_item_border");
return "";
}
/**
 * Reloads every reminder row into _reminder in ascending show time order and sets _remindercount
 * to the row count.
 */
public static String  _loadreminders() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
// The database file is not created when missing, since the last argument is False.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"reminders.db",anywheresoftware.b4a.keywords.Common.False);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The ascending order is required: _displaydata groups only consecutive reminders with the same
// date.
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("select * from reminders order by showtimelong asc")));
_remindercount = (int) (0);
// The array only grows; a smaller result keeps the larger array, and entries past _remindercount
// are ignored.
if (_cur.getRowCount()>mostCurrent._reminder.length) { 
mostCurrent._reminder = new reminders._remindertype[_cur.getRowCount()];
{
int d0 = mostCurrent._reminder.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._reminder[i0] = new reminders._remindertype();
}
}
;
 };
{
final int step4 = 1;
final int limit4 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_cur.setPosition(_i);
mostCurrent._reminder[_i].channelname = _cur.GetString("channelname");
mostCurrent._reminder[_i].channelurl = _cur.GetString("channelurl");
mostCurrent._reminder[_i].channellogo = _cur.GetString("channellogo");
mostCurrent._reminder[_i].showname = _cur.GetString("showname");
mostCurrent._reminder[_i].showthumb = _cur.GetString("showthumb");
mostCurrent._reminder[_i].showtime = _cur.GetString("showtime");
mostCurrent._reminder[_i].showdate = _cur.GetString("showdate");
mostCurrent._reminder[_i].showurl = _cur.GetString("showurl");
mostCurrent._reminder[_i].alerttime = _cur.GetLong("alerttime");
mostCurrent._reminder[_i].showtimelong = _cur.GetLong("showtimelong");
_remindercount = (int) (_remindercount+1);
 }
};
_cur.Close();
_sql1.Close();
return "";
}
/**
 * Offers to remove the tapped reminder or to open its details; the reminder index comes from the
 * row panel's tag set in _item_contentfiller.
 */
public static String  _pnlshow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl = null;
Object _number = null;
int _index = 0;
int _msgres = 0;
_pnl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_pnl.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_number = _pnl.getTag();
_index = (int)(BA.ObjectToNumber(_number));
// Buttons map as positive "Remove", cancel "Cancel" and negative "View Details"; the dialog waits
// for the user's choice.
_msgres = anywheresoftware.b4a.keywords.Common.Msgbox2("Remove reminder for "+mostCurrent._reminder[_index].showname+"?","Remove","Remove","Cancel","View Details",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Case 0 is POSITIVE (remove), case 1 is NEGATIVE (view details); cancelling reaches default and
// changes nothing.
switch (BA.switchObjectToInt(_msgres,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"reminders.db",anywheresoftware.b4a.keywords.Common.False);
// Deletes by show URL, so every stored reminder with that URL is removed, not just this row.
_sql1.ExecNonQuery2("delete from reminders where showurl=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._reminder[_index].showurl}));
_sql1.ExecNonQuery("vacuum");
_sql1.Close();
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"ReminderDelete",mostCurrent._reminder[_index].showname,mostCurrent._reminder[_index].showdate,(long) (0));
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
// The old list is removed before reloading, because _displayulv initializes and adds a new list.
mostCurrent._ulvfav.RemoveView();
_loadreminders();
_displayulv();
 break; }
case 1: {
// The details screen reads the chosen show from these shared fields, so they are set before
// StartActivity.
mostCurrent._global._showchannel = mostCurrent._reminder[_index].channelname;
mostCurrent._global._showname = mostCurrent._reminder[_index].showname;
mostCurrent._global._showthumb = mostCurrent._reminder[_index].showthumb;
mostCurrent._global._showtime = mostCurrent._reminder[_index].showtime;
mostCurrent._global._showurl = mostCurrent._reminder[_index].showurl;
mostCurrent._global._showchannelurl = mostCurrent._reminder[_index].channelurl;
mostCurrent._global._showchannellogo = mostCurrent._reminder[_index].channellogo;
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"View","Show",mostCurrent._reminder[_index].showname,(long) (0));
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._showdetails.getObject()));
mostCurrent._global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Runs once per process through initializeProcessGlobals and creates the SQL object that the load
 * and delete paths reopen.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
