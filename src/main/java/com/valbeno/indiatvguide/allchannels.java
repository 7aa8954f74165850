/*
 * Shows the channel catalog as a tabbed grid. Half a second after creation, a timer loads the
 * channel array and count from external storage. It then groups consecutive channels of the same
 * category into pager pages and fills each page's scroll panel with rows of logo-and-name cells. A
 * tap copies that channel into the shared selected-channel record and opens the single-channel
 * screen. A long press toggles the channel in the favorites database and recolors its name red or
 * black. Lifecycle callbacks raise the named underscore subs through processBA, and those static
 * subs reach views only through mostCurrent, so they assume a current instance.
 */
package com.valbeno.indiatvguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

public class allchannels extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared at the end of onPause, after activity_pause has
	 * run; every static sub below dereferences it.
	 */
	public static allchannels mostCurrent;
	/**
	 * Cleared in onCreate and set once WaitForLayout sees a measured layout, so afterFirstLayout
	 * runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first creation in this process finishes; it decides whether processBA is
	 * built and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Remembered in onPause when the activity is not finishing, so a later onCreate can finish
     * that older instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created in process_globals, opened on favorites.db in activity_create and closed only when
     * the user closes the screen.
     */
    public static SQL _sql1 = null;
/**
 * Indexed by channel number; that same number is stored as the tag of each cell, logo and title so
 * click handlers can find the record.
 */
public main._channeltype[] _masterchanneldata = null;
/**
 * Number of valid records, read from its own file; loops use it rather than the array length.
 */
public static int _masterchannelcount = 0;
/**
 * Pages created so far, which is also the next free slot in _scroll.
 */
public static int _tabcount = 0;
/**
 * Banner height in pixels, kept clear at the bottom of the screen and subtracted from the pager
 * height.
 */
public static int _adheight = 0;
public static int _favoritetextcolor = 0;
public static int _normaltextcolor = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.viewpager.AHPageContainer _container = null;
public de.amberhome.viewpager.AHViewPager _pager = null;
public de.amberhome.viewpager.AHViewPagerTabs _tabs = null;
/**
 * One scroll view per category page; globals allocates 30 slots.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper[] _scroll = null;
/**
 * Channel count per category in page order; page i of _addgrid lays out exactly entry i cells.
 */
public anywheresoftware.b4a.objects.collections.List _channelindex = null;
/**
 * One panel per channel cell, indexed like the channel array; globals allocates 500 slots.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlchannel = null;
/**
 * Reinitialized for every cell, so after _addgrid it refers only to the last logo built.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
/**
 * Fires once after 500 ms to load data and build the pages, so activity_create returns first.
 */
public anywheresoftware.b4a.objects.Timer _tmrload = null;
public anywheresoftware.b4a.objects.Timer _tmrexit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblloading = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
/**
 * Settings map read from internal storage; only its CatalogCategory value is used, to preselect
 * the category list.
 */
public anywheresoftware.b4a.objects.collections.Map _masterset = null;
public mopublibfull.MoPubLibFull _adview1 = null;
public anywheresoftware.b4a.objects.AnalyticsTracker _tracker = null;
public com.valbeno.indiatvguide.main _main = null;
public com.valbeno.indiatvguide.addfavorites _addfavorites = null;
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

        @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.allchannels");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (allchannels).");
				p.finish();
			}
		}
		
        mostCurrent = this;
        // Left null until afterFirstLayout builds the BA for this new instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Polls every 5 ms until the layout is measured, because the percentage-based positions
		// used later need a known screen size.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Re-posts itself while the layout width is still 0. It stops quietly if the activity was
	 * paused meanwhile or layout already finished.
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
			// Fixes the layout parameters to the measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the creation steps in a fixed order: build the activity BA and wrapper, then the shell
	 * events, process globals and activity globals. Only then does it raise activity_create and
	 * activity_resume. It gives up if another instance became current while it waited.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.allchannels");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.allchannels", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Main's process globals go first, then this screen's globals sub allocates the wrappers
        // that activity_create uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (allchannels) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced the current instance, and then no resume is raised for
		// this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (allchannels) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection because the method exists only from API 11. It rebuilds the options
        // menu from items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects items added during create; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
	    // Returning false keeps the menu from being shown when nothing was added.
	    if (menuItems == null)
		    return false;
	    for (B4AMenuItem bmi : menuItems) {
		    android.view.MenuItem mi = menu.add(bmi.title);
		    if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);
		    if (android.os.Build.VERSION.SDK_INT >= 11) {
			    try {
                    if (bmi.addToBar) {
			            // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set by reflection for the
			            // same API-level reason.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
			    } catch (Exception e) {
				    e.printStackTrace();
			    }
		    }
		    // A click raises "<lowercased name>_click" with the item title as sender.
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
    public static Class<?> getObject() {
		return allchannels.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The lookup is done once and cached in onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled after the current event on newer versions
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
            	// The posted runnable raises activity_keypress after the current event, and the
            	// key is reported as consumed at once.
            	HandleKeyDelayed hk = new HandleKeyDelayed();
            	hk.kc = keyCode;
            	BA.handler.post(hk);
            	return true;
            }
            // Consumed when the sub returns true or nothing. A back key the sub declines finishes
            // the activity, and other keys fall through to the default handling.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
 		return super.onKeyDown(keyCode, event);
 	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
		    Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		    // A null result counts as consumed, the same as true.
		    if (res == null || res == true)
                return true;
        }
 		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the newest intent, so later getIntent calls see it rather than the launching one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when pause comes before the first layout finished, so there is
        // nothing to report.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells the sub whether the user closed the screen, which decides whether the
        // database is closed.
        BA.LogInfo("** Activity (allchannels) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that may come back is remembered, so the next onCreate can finish it.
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
        	// Posted so the resume sub runs after the current message. ResumeMessage drops it if
        	// another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (allchannels) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results of activities started from the subs are routed back through processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Runs main's initializeProcessGlobals by reflection. Any failure is rethrown
            // unchecked and aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Sets up the title bar, ads and loading label, then starts the load timer and opens the favorites
 * database. The banner height depends on device size and orientation: below screen size 6 it is 32
 * dip in landscape and 50 dip in portrait, otherwise 90 dip.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.setTitle("Channel Catalog");
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_PHONE_BANNER_AD_UNIT_ID");
// Width greater than height means landscape.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_TABLET_BANNER_AD_UNIT_ID");
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
mostCurrent._adview1.InitializeMopub_Interstitial(mostCurrent.activityBA,"interstitial","YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._adview1.PreloadMopub_Interstitial();
// The banner's top is 100%y minus _adheight, so it sits flush with the bottom edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._adview1.LoadMopub_Banner();
mostCurrent._lblloading.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblloading.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblloading.setTextSize((float) (16*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblloading.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblloading.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD_ITALIC));
mostCurrent._lblloading.setText("Loading Channel Catalog...");
mostCurrent._lblloading.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The loading label covers the whole screen until _addgrid removes it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblloading.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._tmrload.Initialize(processBA,"tmrload",(long) (500));
mostCurrent._tmrload.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Copied from assets only when missing, so favorites saved earlier survive restarts.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"favorites.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db");
 };
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Stops tracking on every pause. Only a close by the user sets the exit animation, closes the
 * database and lowers the ad counter, so a resume followed by a user close leaves the counter
 * where it started.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._tracker.Stop(mostCurrent.activityBA);
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._global._setanimation(mostCurrent.activityBA,"leftright1","rightleft1");
_sql1.Close();
mostCurrent._global._eventsbetweenad = (int) (mostCurrent._global._eventsbetweenad-1);
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._tracker.Start(mostCurrent.activityBA);
// Example: with a display frequency of 3 the interstitial shows when the counter reaches 4, 8, 12
// and so on.
mostCurrent._global._eventsbetweenad = (int) (mostCurrent._global._eventsbetweenad+1);
if (mostCurrent._global._eventsbetweenad%(mostCurrent._global._addisplayfrequency+1)==0) { 
mostCurrent._global._addisplayedatleastonce = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._adview1.ShowMopub_Interstitial();
 };
return "";
}
/**
 * Sizes the cells from the screen, then fills each category page with rows of cells. Each cell
 * holds a logo and a title colored by favorites membership. Example: 5-inch screen, 720 px wide at
 * density 2. That gives 3 columns, xpadding 20, rowwidth 680, itmwidth (680-4*20)/3 = 200 and
 * imgheight 200/1.415… = 141.
 */
public static String  _addgrid() throws Exception{
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
ColorDrawable _cd = new ColorDrawable();
Picasso _picasso1 = new Picasso();
BitmapDrawable _bd = new BitmapDrawable();
_picasso1.Initialize(processBA);
_bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"tvicon.png").getObject());
_cd.Initialize(Colors.RGB(238,238,238),Common.DipToCurrent(0));
float _screensize = (float) Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
int _li;
// switchObjectToInt picks the first true condition: under 3.5 gives 2 columns, under 6 gives 3,
// anything larger gives 4.
switch (BA.switchObjectToInt(true,_screensize<3.5,_screensize<6.0F)) {
case 0:
_li = 2;
break;
case 1:
_li = 3;
break;
default:
_li = 4;
break;
}
int _xpadding = Common.DipToCurrent(5)+Common.DipToCurrent(5);
int _rowwidth = Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(20);
int _itmwidth = (int) ((double) (_rowwidth-(_li+1)*_xpadding)/_li);
int _imgheight = (int) (_itmwidth/1.4150943396226414);
// a long sample title gives the height reserved for the channel names
LabelWrapper _lblsample = new LabelWrapper();
StringUtils _stu = new StringUtils();
_lblsample.Initialize(mostCurrent.activityBA,"lblmovie");
_lblsample.setTextSize((float) (11*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_lblsample.setGravity(Common.Gravity.CENTER);
// The sample label must be attached to be measured, and it is removed right after.
mostCurrent._activity.AddView((View)(_lblsample.getObject()),0,_imgheight+_xpadding,_itmwidth,Common.DipToCurrent(30));
_lblsample.setText("Oru Indian Pranayakadha");
int _titleheight = _stu.MeasureMultilineTextHeight((TextView)(_lblsample.getObject()),_lblsample.getText())+Common.DipToCurrent(5);
_lblsample.RemoveView();
// Image, one padding, title, then two more paddings. With the numbers above: 141 + 20 + title +
// 40.
int _itemheight = _imgheight+_xpadding+_titleheight+_xpadding*3-_xpadding;
int _lasttab = mostCurrent._channelindex.getSize()-1;
PanelWrapper _pnlrow = null;
// The channel counter runs across all pages. It relies on each category's channels being
// consecutive in the array, in the same order as _channelindex.
int _channel = 0;
for (int _tab = 0; _tab <= _lasttab; _tab++) {
int _perrow;
switch (BA.switchObjectToInt(true,_screensize<3.5,_screensize<6.0F)) {
case 0:
_perrow = 2;
break;
case 1:
_perrow = 3;
break;
default:
_perrow = 4;
break;
}
// Example: 11 channels at 3 per row gives 3 full rows and a remainder of 2. With 2 channels there
// are 0 full rows and a single remainder row.
int _rows = (int) (BA.ObjectToNumber(mostCurrent._channelindex.Get(_tab))/_perrow);
int _rem = (int) (BA.ObjectToNumber(mostCurrent._channelindex.Get(_tab))%_perrow);
int _top = 0;
int _k = _channel;
int _lastrowadded = 0;
// full rows first, then one shorter row for the remaining channels
while (_rem>=0) {
int _lastrow = _rows-1;
for (int _row = 0; _row <= _lastrow; _row++) {
_pnlrow = new PanelWrapper();
_pnlrow.Initialize(mostCurrent.activityBA,"");
_pnlrow.setColor(Common.Colors.White);
mostCurrent._scroll[_tab].getPanel().AddView((View)(_pnlrow.getObject()),Common.DipToCurrent(10),_top+Common.DipToCurrent(10),_rowwidth,_itemheight);
// The next row goes 10 dip below the bottom of the row just added.
_top = mostCurrent._scroll[_tab].getPanel().GetView(mostCurrent._scroll[_tab].getPanel().getNumberOfViews()-1).getTop()+mostCurrent._scroll[_tab].getPanel().GetView(mostCurrent._scroll[_tab].getPanel().getNumberOfViews()-1).getHeight();
int _l = 0;
for (int _column = 0; _column <= _perrow-1; _column++) {
mostCurrent._pnlchannel[_k].Initialize(mostCurrent.activityBA,"imgchannel");
mostCurrent._pnlchannel[_k].setColor(Common.Colors.White);
// _l is the right edge of the previous cell, so cells are spaced one padding apart.
_pnlrow.AddView((View)(mostCurrent._pnlchannel[_k].getObject()),_l+_xpadding,_xpadding,_itmwidth,_itemheight);
// The tag is the channel index read by both click handlers.
mostCurrent._pnlchannel[_k].setTag(_channel);
mostCurrent._imglogo.Initialize(mostCurrent.activityBA,"");
mostCurrent._imglogo.setGravity(Common.Gravity.FILL);
mostCurrent._pnlchannel[_k].AddView((View)(mostCurrent._imglogo.getObject()),0,0,_itmwidth,_imgheight);
mostCurrent._imglogo.setTag(_channel);
mostCurrent._imglogo.setBitmap(Common.LoadBitmap(File.getDirAssets(),mostCurrent._masterchanneldata[_channel].logo).getObject());
// One query per cell decides whether the name is drawn in the favorite color.
_cur.setObject(_sql1.ExecQuery2("select channelname from favorites where channelname=?",new String[] {mostCurrent._masterchanneldata[_channel].channelname}));
int _color1 = _cur.getRowCount()>0 ? _favoritetextcolor : _normaltextcolor;
_cur.Close();
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setColor(Common.Colors.Transparent);
mostCurrent._lbltitle.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._lbltitle.setTextColor(_color1);
mostCurrent._lbltitle.setTextSize((float) (11*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lbltitle.setGravity(Common.Gravity.CENTER);
mostCurrent._pnlchannel[_k].AddView((View)(mostCurrent._lbltitle.getObject()),0,_imgheight+_xpadding,_itmwidth,_titleheight);
mostCurrent._lbltitle.setText(mostCurrent._masterchanneldata[_channel].channelname);
mostCurrent._lbltitle.setTag(_channel);
mostCurrent._global._setleftrightpaddingforlabel(mostCurrent.activityBA,mostCurrent._lbltitle,Common.DipToCurrent(5));
// Small screens get one title line, larger ones two, cut with an ellipsis at the end.
if (_screensize<=3.5) {
mostCurrent._global._setellipsize(mostCurrent.activityBA,mostCurrent._lbltitle,"END",1);
 }else {
mostCurrent._global._setellipsize(mostCurrent.activityBA,mostCurrent._lbltitle,"END",2);
 }
// Measured before the separator is added, so it is the right edge of the cell itself.
_l = _pnlrow.GetView(_pnlrow.getNumberOfViews()-1).getLeft()+_pnlrow.GetView(_pnlrow.getNumberOfViews()-1).getWidth();
if (_column<_perrow-1) {
// vertical separator between two channels of a row
LabelWrapper _line = new LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
_line.setColor(Colors.RGB(232,232,231));
// The separator is centred in the gap after the cell, starts one eighth down and spans three
// quarters of the cell height.
_pnlrow.AddView((View)(_line.getObject()),(int) (_l+_xpadding/2.0),(int) (_itemheight/4.0/2.0),Common.DipToCurrent(1),(int) (_itemheight*0.75));
 }
_k++;
_channel++;
}
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _pnlrow.getObject()),"channel_store_item_border");
}
if (_rem>0 && _lastrowadded==0) {
_rows = 1;
_perrow = _rem;
_lastrowadded = 1;
 }else {
// The last row panel is trimmed to end one padding after its final cell, so a short remainder
// row's border wraps only its cells.
_pnlrow.setWidth(mostCurrent._pnlchannel[_k-1].getLeft()+mostCurrent._pnlchannel[_k-1].getWidth()+_xpadding);
_rem = -99;
 }
}
// The page's inner panel is made 10 dip taller than the bottom of its last row, so the whole grid
// can scroll.
int _bottom = mostCurrent._scroll[_tab].getPanel().GetView(mostCurrent._scroll[_tab].getPanel().getNumberOfViews()-1).getTop()+mostCurrent._scroll[_tab].getPanel().GetView(mostCurrent._scroll[_tab].getPanel().getNumberOfViews()-1).getHeight();
mostCurrent._scroll[_tab].getPanel().setHeight(_bottom+Common.DipToCurrent(10));
}
mostCurrent._lblloading.RemoveView();
// The tip file name makes the tip appear only once on this device.
_displaytip("Tip","Touch and hold a channel to add it to your favorites","tip-catalog");
return "";
}
/**
 * Walks the channels in order and opens a new page at every category change. When a category ends,
 * its channel count goes into _channelindex, and the last category's count is added after the
 * loop. Example: categories A, A, B give pages A and B with counts [2, 1]. A category that
 * reappears later gets a second page.
 */
public static String  _addpagertabs() throws Exception{
String _prevcategory = "";
anywheresoftware.b4a.objects.collections.List _categorylist = null;
int _cnt = 0;
String _st = "";
anywheresoftware.b4a.objects.LabelWrapper _line = null;
_prevcategory = "";
_categorylist = new anywheresoftware.b4a.objects.collections.List();
_categorylist.Initialize();
mostCurrent._container.Initialize(mostCurrent.activityBA);
mostCurrent._channelindex.Initialize();
_cnt = (int) (0);
{
final int step6 = 1;
final int limit6 = (int) (_masterchannelcount-1);
int _i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_st = mostCurrent._masterchanneldata[_i].channelcategory;
if ((_st).equals(_prevcategory) == false) { 
mostCurrent._scroll[_tabcount].Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._container.AddPage((android.view.View)(mostCurrent._scroll[_tabcount].getObject()),_st);
_tabcount = (int) (_tabcount+1);
// The first category has no earlier category whose count needs closing.
if ((_prevcategory).equals("") == false) { 
mostCurrent._channelindex.Add((Object)(_cnt));
 };
_categorylist.Add((Object)(_st));
_cnt = (int) (1);
 }else {
_cnt = (int) (_cnt+1);
_st = _prevcategory;
 };
_prevcategory = _st;
 }
};
mostCurrent._masterset = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Settings");
mostCurrent._bar.setNavigationMode(mostCurrent._bar.NAVIGATION_MODE_LIST);
mostCurrent._bar.SetListItems(_categorylist);
// Preselects the list entry matching the saved CatalogCategory.
mostCurrent._bar.setSelectedIndex((int) (_categorylist.IndexOf(mostCurrent._masterset.Get((Object)("CatalogCategory")))));
mostCurrent._channelindex.Add((Object)(_cnt));
mostCurrent._pager.Initialize(mostCurrent.activityBA,mostCurrent._container,"pager");
mostCurrent._tabs.Initialize(mostCurrent.activityBA,mostCurrent._pager);
mostCurrent._tabs.setLineHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._tabs.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (254),(int) (250)));
mostCurrent._tabs.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._tabs.setTextColorCenter(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tabs.setLineColorCenter(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._tabs.setTextSize((float) (9*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._tabs.setUpperCaseTitle(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tabs.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// Pager height is the full height minus the tabs, a 2 dip gap and the banner, so it ends exactly
// where the banner begins.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pager.getObject()),(int) (0),(int) (mostCurrent._tabs.getTop()+mostCurrent._tabs.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._tabs.getTop()-mostCurrent._tabs.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))-_adheight));
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
_line.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._activity.AddView((android.view.View)(_line.getObject()),(int) (0),(int) (mostCurrent._tabs.getTop()+mostCurrent._tabs.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Must come after the pages and _channelindex exist, because _addgrid fills them.
_addgrid();
return "";
}
public static String  _bar_buttonclicked() throws Exception{
// The up indicator simply closes this screen.
mostCurrent._activity.Finish();
return "";
}
public static String  _bar_listitemselected(int _position,String _item) throws Exception{
// List positions equal page indexes because both were built in the same category order.
mostCurrent._pager.GotoPage(_position,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _displaytip(String _title,String _text,String _filename) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _pnltip = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _b = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _recs = null;
AnimationPlusWrapper _anim = null;
// the file marks the tip as already shown
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)==anywheresoftware.b4a.keywords.Common.False) { 
// The marker is written before the tip is shown, so it never appears twice even if it is not
// dismissed.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,"done");
_pnltip = new anywheresoftware.b4a.objects.LabelWrapper();
_pnltip.Initialize(mostCurrent.activityBA,"pnltip");
_pnltip.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_pnltip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnltip.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnltip.setTextSize((float) (17*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
_b = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// Each marker pair wraps the title; Style2 bolds and RelativeSize2 enlarges 1.25 times only the
// text between the markers.
_b.Initialize("<scale><bold>"+_title+"<scale><bold>\n\n"+_text+"\n"+"\n"+"\n");
_recs = _b.Style2((int) (1),"<bold>").RelativeSize2((float) (1.25),"<scale>");
_pnltip.setText(_recs.getObject());
mostCurrent._global._setleftrightpaddingforlabel(mostCurrent.activityBA,_pnltip,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
// The tip covers the whole screen; tapping it raises pnltip_click, which removes it.
mostCurrent._activity.AddView((android.view.View)(_pnltip.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_anim = new AnimationPlusWrapper();
// Fades from transparent to opaque over 1000 ms and keeps the final state.
_anim.InitializeAlpha(mostCurrent.activityBA,"anim",(float) (0),(float) (1));
_anim.setDuration((long) (1000));
_anim.setPersistAfter(true);
_anim.SetInterpolator(5);
_anim.Start((android.view.View)(_pnltip.getObject()));
 };
return "";
}
/**
 * Runs on every activity creation and allocates the fixed-size view arrays and wrappers that
 * activity_create and _addgrid fill.
 */
public static String  _globals() throws Exception{
mostCurrent._masterchanneldata = new main._channeltype[(int) (0)];
{
int d0 = mostCurrent._masterchanneldata.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._masterchanneldata[i0] = new main._channeltype();
}
}
;
_masterchannelcount = (int) (0);
mostCurrent._container = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._pager = new de.amberhome.viewpager.AHViewPager();
mostCurrent._tabs = new de.amberhome.viewpager.AHViewPagerTabs();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper[(int) (30)];
{
int d0 = mostCurrent._scroll.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._scroll[i0] = new anywheresoftware.b4a.objects.ScrollViewWrapper();
}
}
;
_tabcount = (int) (0);
_adheight = 0;
mostCurrent._channelindex = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnlchannel = new anywheresoftware.b4a.objects.PanelWrapper[(int) (500)];
{
int d0 = mostCurrent._pnlchannel.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlchannel[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tmrload = new anywheresoftware.b4a.objects.Timer();
mostCurrent._tmrexit = new anywheresoftware.b4a.objects.Timer();
mostCurrent._lblloading = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
_favoritetextcolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_normaltextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._masterset = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._adview1 = new mopublibfull.MoPubLibFull();
mostCurrent._tracker = new anywheresoftware.b4a.objects.AnalyticsTracker();
return "";
}
/**
 * Reads the channel index from the tag of the tapped panel and computes its dated URL. It logs the
 * view, copies the record into the shared selected channel and opens the single-channel screen.
 */
public static String  _imgchannel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlchannel = null;
int _t = 0;
main._showtype[] _showlist = null;
_pnlchannel = new anywheresoftware.b4a.objects.PanelWrapper();
_showlist = new main._showtype[(int) (100)];
{
int d0 = _showlist.length;
for (int i0 = 0;i0 < d0;i0++) {
_showlist[i0] = new main._showtype();
}
}
;
_pnlchannel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_t = (int)(BA.ObjectToNumber(_pnlchannel.getTag()));
// Computed on each tap, so the URL reflects the current day rather than load time.
mostCurrent._masterchanneldata[_t].today = _predicttodayurl(mostCurrent._masterchanneldata[_t].channelurl);
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"View","Channel",mostCurrent._masterchanneldata[_t].channelname,(long) (0));
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
mostCurrent._global._selectedchannel.Initialize();
mostCurrent._global._selectedchannel.channelcategory = mostCurrent._masterchanneldata[_t].channelcategory;
mostCurrent._global._selectedchannel.channelid = mostCurrent._masterchanneldata[_t].channelid;
mostCurrent._global._selectedchannel.channelname = mostCurrent._masterchanneldata[_t].channelname;
mostCurrent._global._selectedchannel.channelurl = mostCurrent._masterchanneldata[_t].channelurl;
mostCurrent._global._selectedchannel.logo = mostCurrent._masterchanneldata[_t].logo;
mostCurrent._global._selectedchannel.logourl = mostCurrent._masterchanneldata[_t].logourl;
mostCurrent._global._selectedchannel.today = mostCurrent._masterchanneldata[_t].today;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._singlechannel.getObject()));
mostCurrent._global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
return "";
}
/**
 * Toggles the pressed channel in favorites. Removal asks for confirmation; adding does not. The
 * name color is then set to match the outcome.
 */
public static String  _imgchannel_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
String _selectedchannel = "";
String _selectedchannelurl = "";
String _selectedchannellogo = "";
int _color1 = 0;
int _button = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
SQL.CursorWrapper _cur = null;
int _res = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_button = (int)(BA.ObjectToNumber(_pnl.getTag()));
_selectedchannel = mostCurrent._masterchanneldata[_button].channelname;
_selectedchannelurl = mostCurrent._masterchanneldata[_button].channelurl;
_selectedchannellogo = mostCurrent._masterchanneldata[_button].logo;
// the second view of a channel panel is its title label
_lbl.setObject((TextView)(_pnl.GetView((int) (1)).getObject()));
_color1 = _lbl.getTextColor();
_cur = new SQL.CursorWrapper();
_cur.setObject(_sql1.ExecQuery2("select * from favorites where channelname=?",new String[] {_selectedchannel}));
// Present means ask to remove; a cancelled dialog keeps the current color.
if (_cur.getRowCount()>0) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("Remove "+mostCurrent._masterchanneldata[_button].channelname+" from favorites?","Remove Channel","Remove","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res == DialogResponse.POSITIVE) { 
_sql1.ExecNonQuery2("delete from favorites where channelname=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_selectedchannel}));
// Compacts the database file after the delete.
_sql1.ExecNonQuery("vacuum");
mostCurrent._global._favoritesupdated = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._masterchanneldata[_button].channelname+" removed from favorites",anywheresoftware.b4a.keywords.Common.False);
_color1 = _normaltextcolor;
 };
 }else {
// Values are name, URL and logo, in the column order of the favorites table.
_sql1.ExecNonQuery2("insert into favorites values (?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_selectedchannel,_selectedchannelurl,_selectedchannellogo}));
mostCurrent._global._favoritesupdated = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._masterchanneldata[_button].channelname+" added to favorites",anywheresoftware.b4a.keywords.Common.False);
_color1 = _favoritetextcolor;
 };
_cur.Close();
_lbl.setTextColor(_color1);
return "";
}
/**
 * Reads the channel array as one serialized object and its count from a separate text file, both
 * in the default external folder. With the no-logos setting every logo becomes the generic icon.
 */
public static String  _loadmasterchanneldata() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _ras = null;
_ras = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The third argument opens the file read-only.
_ras.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channeldata.dat",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._masterchanneldata = (main._channeltype[])(_ras.ReadObject((long) (1)));
_ras.Close();
// Parsed as a double and truncated, so a count written as "120.0" still reads as 120.
_masterchannelcount = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"channelcount.dat")));
if (mostCurrent._global._nologos==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step4 = 1;
final int limit4 = (int) (_masterchannelcount-1);
int _i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
mostCurrent._masterchanneldata[_i].logo = "tvicon.png";
 }
};
 };
return "";
}
public static String  _pager_pagechanged(int _pageid) throws Exception{
// Keeps the category list in step when the user swipes pages.
mostCurrent._bar.setSelectedIndex(_pageid);
return "";
}
public static String  _pnltip_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _pnltip = null;
_pnltip = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_pnltip.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pnltip.RemoveView();
return "";
}
/**
 * TimeParse in zone 0 yields today's 18:30 UTC in ticks. Subtracting one day gives the previous
 * day's 18:30 UTC, midnight at an offset of +5.5 hours. The value is appended to the URL as a
 * decimal string.
 */
public static String  _predicttodayurl(String _url) throws Exception{
double _offset = DateTime.getTimeZoneOffset();
// 18:30 UTC of the previous day
DateTime.SetTimeZone(0);
DateTime.setTimeFormat("HH:mm:ss");
long _time = DateTime.TimeParse("18:30:00");
// DateTime's zone is shared by all code, so the device offset is restored right after parsing.
DateTime.SetTimeZone(_offset);
return _url+BA.NumberToString(_time-DateTime.TicksPerDay);
}
public static String  _process_globals() throws Exception{
// Runs once per process; the object is only opened later in activity_create.
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _tmrexit_tick() throws Exception{
mostCurrent._tmrexit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _tmrload_tick() throws Exception{
// Disabled first so loading happens only once.
mostCurrent._tmrload.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Data must be loaded before the pages are built, because the tabs read the count and categories.
_loadmasterchanneldata();
_addpagertabs();
return "";
}
/**
 * Cached results of the key sub lookups, filled on the first key event.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

       /**
        * Raises activity_keypress either at once or later from the handler. A back key the sub
        * does not consume finishes the activity.
        */
       private class HandleKeyDelayed implements Runnable {
	   int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true)
            return true;
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
}
}
