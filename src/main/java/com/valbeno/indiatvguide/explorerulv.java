/*
 * Shows a scrolling, paged list of TV shows for a chosen category and language, scraped from the
 * HTML of a listings site. _activity_create builds the action-bar language list, a navigation
 * drawer holding the category list, a banner ad and an UltimateListView, then _downloadcategory
 * sends the first request through _httpclient1. Each response is streamed to a cache file and
 * parsed in _categoryresponse_streamfinish into the shared _xshows array. Each show becomes a list
 * row whose item ID is its index in that array. Scrolling past a threshold requests _nextpage, and
 * _downloadinprogress keeps the scroll handlers from asking again while a page loads. The
 * framework part of the class routes Android lifecycle, menu and key callbacks into the event subs
 * through processBA.
 */
package com.valbeno.indiatvguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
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
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnalyticsTracker;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import de.amberhome.actionbarhelper.ActionBarHelper;
import de.amberhome.navdrawer.NavigationDrawer;
import de.amberhome.navdrawer.SlideDrawableWrapper;

import flm.b4a.animationplus.AnimationPlusWrapper;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import ice.mlv.ListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mopublibfull.MoPubLibFull;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;
import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Most state lives in static fields or is reached through mostCurrent, because the event subs
 * below are static and reach the live instance only that way.
 */
public class explorerulv extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the event subs dereference it, so they
	 * expect the activity to be running.
	 */
	public static explorerulv mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a non-zero width; it lets afterFirstLayout run
	 * only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised; it decides
	 * whether processBA is built and is passed to activity_create as its first-time flag.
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
     * Kept only when an instance pauses without finishing, so the next onCreate can finish that
     * older instance.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return explorerulv.class;
	}
    /**
     * null means not yet looked up; caches whether an activity_keypress sub exists so the lookup
     * runs once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-level BA is built only on the first creation and, being static, outlives
        // later instances.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.explorerulv");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (explorerulv).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Cleared so nothing reaches the old activity's BA before afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The view has no size yet inside onCreate; WaitForLayout polls every 5 ms until it has.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// A runnable left from an earlier creation, or one running after onPause cleared
			// mostCurrent, stops here.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			// Width 0 means layout has not happened yet, so it reposts itself and tries again in 5
			// ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root layout's params to its measured pixel size before any views are added
			// to it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.explorerulv");
		// Held weakly so the process BA does not keep this activity reachable after it is gone.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.explorerulv", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before globals, and both before activity_create, because
        // activity_create uses the objects _globals creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (explorerulv) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first activity_create so later creations take the else branch in
		// onCreate.
		isFirst = false;
		// Checked again because activity_create ran in between; resume is raised only for the
		// current instance.
		if (this != mostCurrent)
			return;
        // onResume skipped its ResumeMessage while activityBA was still null, so the first resume
        // event is raised here instead.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (explorerulv) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11; it is called by reflection so the menu is
        // rebuilt from the items added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily; stays null when no menu items are added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false shows no options menu at all when nothing was added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; reflection is used because
				        // the method only exists from API 11.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click raises the lowercased event name plus "_click", with the item title as
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
		// Raised only when the sub is defined.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public Common __c = null;
    /**
     * One show parsed from a results page; every field is text taken from the HTML, and channelurl
     * already carries the timestamp added by _predicttodayurl.
     */
    public static class _xshowtype{
public boolean IsInitialized;
public String name;
public String description;
public String time;
public String date;
public String cast;
public String url;
public String language;
public String channel;
public String channelurl;
public String thumb;
public List tags;
/**
 * Resets every field to an empty value; _categoryresponse_streamfinish calls it on each slot
 * before filling it, so a reused slot keeps nothing from an earlier page or category.
 */
public void Initialize() {
IsInitialized = true;
name = "";
description = "";
time = "";
date = "";
cast = "";
url = "";
language = "";
channel = "";
channelurl = "";
thumb = "";
tags = new List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A category's display name and its search url without the language parameter, filled from
 * categorydata.dat or by the sitemap parser.
 */
public static class _categorytype{
public boolean IsInitialized;
public String name;
public String url;
public void Initialize() {
IsInitialized = true;
name = "";
url = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Slots created in _globals; list rows use the slot index as item ID, so slots must not be
 * reordered while rows are shown.
 */
public _xshowtype[] _xshows = null;
/**
 * Count of filled slots and the next slot to write; set back to 0 whenever the list is cleared for
 * a new category or language.
 */
public static int _xshowcount = 0;
/**
 * Value of _xshowcount before the latest page was parsed, so that page's rows are the slots from
 * _pxshowcount up to _xshowcount.
 */
public static int _pxshowcount = 0;
public _categorytype[] _category = null;
public static int _categorycount = 0;
public ActionBarHelper _abh = null;
public StdActionBar _ab = null;
public PanelWrapper _pcontent = null;
public NavigationDrawer _navdrawer = null;
public SlideDrawableWrapper _sd = null;
/**
 * Pixel height of the banner strip; the list is sized to the full height minus this, and the
 * banner sits in the strip at the bottom.
 */
public static int _adheight = 0;
public ScrollViewWrapper _scroll = null;
public File.OutputStreamWrapper _out = null;
/**
 * Content width in pixels (full width minus 20dip) held as a string and parsed with
 * Double.parseDouble wherever it is used.
 */
public static String _fwidth = "";
/**
 * URL of the following page, built after each page is parsed and requested by the scroll handlers.
 */
public static String _nextpage = "";
public static HttpClientWrapper _httpclient1 = null;
public static HttpClientWrapper _httpclient2 = null;
/**
 * True from the moment a page request is made until the page is parsed or fails; the scroll
 * handlers send nothing while it is set.
 */
public static boolean _downloadinprogress = false;
/**
 * Index into _category of the selected row; sent as the HTTP task id so the response handlers know
 * which cache file to use.
 */
public static int _selectedcategory = 0;
public ProgressBarWrapper _pbloading = null;
/**
 * Vertical offset added to row and spinner positions; every assignment to it in this class sets it
 * to 0.
 */
public static int _pactx = 0;
/**
 * Maps each language name shown in the action bar to the code sent as the l parameter of the
 * search url.
 */
public Map _languages = null;
public static String _baseurl = "";
public ListViewWrapper _lv = null;
/**
 * Settings read from the internal file "Settings"; only the ExplorerLanguage and ExplorerCategory
 * keys are read here.
 */
public Map _masterset = null;
public List _languageslist = null;
public MoPubLibFull _adview1 = null;
/**
 * Height of five lines of item text, measured once in activity_create and used for every item row.
 */
public static int _labelheight = 0;
public UltimateListViewWrapper _ulv = null;
/**
 * URL of the current first page with category and language; _bar_listitemselected compares against
 * it, and _nextpage extends it with a page number.
 */
public static String _currenturl = "";
/**
 * Pages parsed so far for _currenturl; set to 0 whenever a new first page is requested.
 */
public static int _pagecount = 0;
public AnalyticsTracker _tracker = null;
public main _main = null;
public addfavorites _addfavorites = null;
public allchannels _allchannels = null;
public channelupdater _channelupdater = null;
public editfavorites _editfavorites = null;
public global _global = null;
public showdetails _showdetails = null;
public singlechannel _singlechannel = null;
public reminders _reminders = null;
public myreminders _myreminders = null;
public about _about = null;
public welcome _welcome = null;

private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

public static void initializeProcessGlobals() {
             try {
                // Delegates to main's initializeProcessGlobals by reflection; any failure is
                // rethrown unchecked, stopping creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
int _xleftmargin = 0;
int _ximagewidth = 0;
StringUtils _su = null;
int _xleftsecondrow = 0;
int _xwidthsecondrow = 0;
LabelWrapper _xlabel = null;
mostCurrent._activity.setColor(Colors.RGB(247,243,240));
mostCurrent._activity.setTitle("Explorer");
// Built first because the action-bar list below is filled from it.
mostCurrent._languageslist = _initializelanguages();
mostCurrent._masterset = File.ReadMap(File.getDirInternal(),"Settings");
mostCurrent._pcontent.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(mostCurrent._pcontent.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._abh.Initialize(mostCurrent.activityBA);
mostCurrent._abh.setShowHomeAsUp(true);
mostCurrent._ab.Initialize("bar",mostCurrent.activityBA);
mostCurrent._ab.setNavigationMode(StdActionBar.NAVIGATION_MODE_LIST);
mostCurrent._ab.SetListItems(mostCurrent._languageslist);
// Shows the saved language; IndexOf gives -1 when the saved value is not in the list.
mostCurrent._ab.setSelectedIndex(mostCurrent._languageslist.IndexOf(mostCurrent._masterset.Get("ExplorerLanguage")));
// Drawer width is the larger of 240dip and 60% of the screen width; at 720px wide and density 2
// that is max(480, 432) = 480px.
mostCurrent._navdrawer.Initialize(mostCurrent.activityBA,"Drawer",mostCurrent._pcontent,(int) (Common.Max(Common.DipToCurrent(240),Common.PerXToCurrent(60.0F,mostCurrent.activityBA))));
// The edge strip that opens the drawer by swiping is made three times its default width.
mostCurrent._navdrawer.SetEdgeSize(mostCurrent._navdrawer.GRAVITY_START,mostCurrent._navdrawer.GetEdgeSize(mostCurrent._navdrawer.GRAVITY_START)*3);
XmlLayoutBuilder _xr = new XmlLayoutBuilder();
mostCurrent._navdrawer.setShadowDrawable(_xr.GetDrawable("drawer_shadow"));
mostCurrent._navdrawer.getNavigationPanel().setColor(Colors.RGB(243,243,243));
mostCurrent._sd.Initialize(_xr.GetDrawable("ic_drawer"));
mostCurrent._abh.SetHomeAsUpIndicator(mostCurrent.activityBA,mostCurrent._sd.getObject());
ColorDrawable _cd = new ColorDrawable();
// Orange drawable used as the selected-row background in the category list.
_cd.Initialize(Colors.RGB(255,153,0),0);
mostCurrent._lv.Initialize(mostCurrent.activityBA,"lv");
mostCurrent._lv.setDivider(AndroidResources.GetAndroidDrawable("divider_horizontal_holo_dark"));
mostCurrent._lv.getSingleLineLayout().SelectedBackground = _cd.getObject();
mostCurrent._lv.getSingleLineLayout().Label.setTextSize(14.0F*global._fontscale(mostCurrent.activityBA,1));
// Shifts the row label 10dip right and narrows it by the same amount, so its right edge stays
// where it was.
mostCurrent._lv.getSingleLineLayout().Label.setLeft(mostCurrent._lv.getSingleLineLayout().Label.getLeft()+Common.DipToCurrent(10));
mostCurrent._lv.getSingleLineLayout().Label.setWidth(mostCurrent._lv.getSingleLineLayout().Label.getWidth()-Common.DipToCurrent(10));
mostCurrent._lv.getSingleLineLayout().Label.setTextColor(Colors.Black);
mostCurrent._lv.setDividerHeight(Common.DipToCurrent(1));
mostCurrent._navdrawer.getNavigationPanel().AddView(mostCurrent._lv.getObject(),0,0,mostCurrent._pcontent.getWidth(),mostCurrent._pcontent.getHeight());
mostCurrent._lv.SetData();
// Adds the category rows and selects the saved category; this must happen before the selection is
// read below.
_initializecategories();
// Phones get a smaller banner than tablets
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6.0) {
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_PHONE_BANNER_AD_UNIT_ID");
// A phone in landscape (width greater than height) gets a 32dip strip and in portrait 50dip;
// tablets always get 90dip.
if (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)>Common.PerYToCurrent(100.0F,mostCurrent.activityBA)) {
_adheight = Common.DipToCurrent(32);
 }else {
_adheight = Common.DipToCurrent(50);
 }
 }else {
mostCurrent._adview1.InitializeMopub_Banner(mostCurrent.activityBA,"banner","YOUR_MOPUB_TABLET_BANNER_AD_UNIT_ID");
_adheight = Common.DipToCurrent(90);
 }
mostCurrent._adview1.InitializeMopub_Interstitial(mostCurrent.activityBA,"interstitial","YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
// Preloaded so _activity_resume can show it later without waiting.
mostCurrent._adview1.PreloadMopub_Interstitial();
// Top edge is the full height minus _adheight, e.g. 1280 - 100 = 1180px for a 50dip banner at
// density 2.
mostCurrent._navdrawer.getContentPanel().AddView(mostCurrent._adview1.getObject(),0,Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_adheight,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_adheight);
mostCurrent._adview1.LoadMopub_Banner();
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) 70,30,"","ulv");
// The list takes all the height above the banner strip.
mostCurrent._navdrawer.getContentPanel().AddView(mostCurrent._ulv.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_adheight);
mostCurrent._ulv.setDividerHeight(0);
// bmp_preload supplies a transparent placeholder while each thumbnail loads.
mostCurrent._ulv.SetLoadImageCallbacks("bmp_preload","","","");
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) 2);
mostCurrent._ulv.setColor(Colors.RGB(247,243,240));
mostCurrent._ulv.setQualityForCache(false);
mostCurrent._ulv.SetScrollbarStyle(0);
mostCurrent._ulv.setPressedDrawable((Drawable) Common.Null);
mostCurrent._ulv.SetPadding(0,Common.DipToCurrent(10),0,Common.DipToCurrent(10));
// Two row layouts: "Item" for a show, sized by _getlayoutheight, and "Loading" for the 60dip
// spinner row that _ulv_scrolled appends with ID 10000.
mostCurrent._ulv.AddLayout("Item","Item_LayoutCreator","Item_ContentFiller",_getlayoutheight(),true);
mostCurrent._ulv.AddLayout("Loading","Loading_LayoutCreator","Loading_ContentFiller",Common.DipToCurrent(60),false);
// Each category row was added with its slot index as value and empty names add no row, so the
// selected position equals the _category index.
_selectedcategory = mostCurrent._lv.GetSelection();
// Sends the first request; its response arrives through the httpclient1 events after this sub
// returns.
_downloadcategory(_selectedcategory);
// Measure the height of five text lines once, for use by the item layout
_xleftmargin = Common.DipToCurrent(10);
// One seventh of the content width; with _fwidth "680" the image is 97px wide.
_ximagewidth = (int) (Double.parseDouble(_fwidth)*0.14285714285714285);
_su = new StringUtils();
// Left edge of the text column: 10dip margin, image, 10dip gap, 1dip divider and 10dip gap; at
// density 2 with a 97px image that is 20+97+20+2+20 = 159px.
_xleftsecondrow = _xleftmargin+_ximagewidth+Common.DipToCurrent(10)+Common.DipToCurrent(1)+Common.DipToCurrent(10);
// Text column width; in that example 680 - 159 - 20 = 501px.
_xwidthsecondrow = (int) (Double.parseDouble(_fwidth)-_xleftsecondrow-Common.DipToCurrent(10));
_xlabel = new LabelWrapper();
_xlabel.Initialize(mostCurrent.activityBA,"");
_xlabel.setColor(Colors.Transparent);
_xlabel.setTextColor(Colors.Black);
_xlabel.setGravity(Gravity.CENTER_VERTICAL);
_xlabel.setTextSize(12.0F*global._fontscale(mostCurrent.activityBA,1));
// The label is attached only for the measurement and removed right after.
mostCurrent._activity.AddView(_xlabel.getObject(),_xleftsecondrow,Common.DipToCurrent(5),_xwidthsecondrow,Common.DipToCurrent(20));
// Height of one line holding "A" times five, the number of lines item text is ellipsized to.
_labelheight = _su.MeasureMultilineTextHeight(_xlabel.getObject(),"A")*5;
_xlabel.RemoveView();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The tracker session stops while paused and starts again in _activity_resume.
mostCurrent._tracker.Stop(mostCurrent.activityBA);
// On a user close the exit animation is set and the ad counter taken back by one, cancelling the
// increment made on resume.
if (_userclosed) {
global._setanimation(mostCurrent.activityBA,"leftright1","rightleft1");
global._eventsbetweenad--;
 }
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._tracker.Start(mostCurrent.activityBA);
global._eventsbetweenad++;
// The interstitial shows when the counter is a multiple of _addisplayfrequency+1; with a frequency
// of 3 that is every fourth count.
if (global._eventsbetweenad%(global._addisplayfrequency+1)==0) {
global._addisplayedatleastonce = true;
mostCurrent._adview1.ShowMopub_Interstitial();
 }
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back closes an open drawer and is consumed; back with the drawer closed returns false, and
// HandleKeyDelayed then finishes the activity.
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._navdrawer.IsDrawerOpen()) {
mostCurrent._navdrawer.CloseDrawer();
return true;
 }
return false;
}
public static String  _bar_buttonclicked() throws Exception{
// The home-as-up button toggles the drawer.
if (mostCurrent._navdrawer.IsDrawerOpen()) {
mostCurrent._navdrawer.CloseDrawer();
 }else {
mostCurrent._navdrawer.OpenDrawer();
 }
return "";
}
public static String  _bar_listitemselected(int _position,String _item) throws Exception{
String _lang = "";
String _recenturl = "";
HttpClientWrapper.HttpUriRequestWrapper _request = null;
// Maps the selected name to its code; "All" maps to an empty code, giving "&l=".
_lang = BA.ObjectToString(mostCurrent._languages.Get(_item));
_recenturl = _baseurl+"&l="+_lang;
// The list also reports the selections the code makes (on start, after a category change); the
// list already holds that language.
if (_recenturl.equals(_currenturl)) {
return "";}
// Resets the show slots and clears the rows so the new language starts again at slot 0 and row ID
// 0.
_xshowcount = 0;
_pxshowcount = 0;
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_downloadinprogress = true;
_pactx = 0;
// Centered spinner shown while the first page loads.
_loadingscreen(true,0);
// Closes any output stream an earlier download left open before the new response opens a cache
// file again.
if (mostCurrent._out.IsInitialized()) {
mostCurrent._out.Close();}
_request = new HttpClientWrapper.HttpUriRequestWrapper();
_request.InitializeGet(_recenturl);
_request.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_request.setTimeout(20000);
_httpclient1.Initialize("httpclient1");
// The task id is the category index, which _httpclient1_responsesuccess uses to name the cache
// file.
_httpclient1.Execute(processBA,_request,_selectedcategory);
// The analytics event records the category name and the chosen language name.
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"Explorer",mostCurrent._category[_selectedcategory].name,_item,0L);
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
// Stored after the request, so picking the same language again is ignored by the check above.
_currenturl = _recenturl;
_pagecount = 0;
return "";
}
/**
 * Returns the same transparent drawable for every row and image position; the arguments are not
 * read.
 */
public static Object  _bmp_preload(int _lvpos,int _imgviewpos) throws Exception{
ColorDrawable _bd = null;
_bd = new ColorDrawable();
_bd.Initialize(Colors.Transparent,0);
return _bd.getObject();
}
public static String  _categoryresponse_streamfinish(boolean _success,int _tag) throws Exception{
Picasso _ph = null;
String _data = "";
String[] _sp = null;
String[] _sp2 = null;
String[] _sp4 = null;
String[] _sp5 = null;
String _xdesc = "";
String _newtitle = "";
String _cast = "";
String _timestring = "";
String _channelurl = "";
int _xpos = 0;
// A page cut off is handled as one that could not be had.
if (!_success) {
// An unfinished stream reuses the error handler: spinner and loading row are removed, a toast
// shown and the flag cleared.
return _httpclient1_responseerror(null,"",0,_tag);}
_ph = new Picasso();
_ph.Initialize(processBA);
// Reads the cache file written by _httpclient1_responsesuccess for this task's category.
_data = File.ReadString(File.getDirInternalCache(),"category-"+mostCurrent._category[_tag].name+".htm");
if (!_data.contains("No results found for your search query")) {
// Element 0 is the page text before the first result, so the loop below starts at 1 and each later
// element is one show.
_sp = Regex.Split("<td class=\"resultTime\">",_data);
_pxshowcount = _xshowcount;
// Makes room for this page's shows when the slots are used up.
if (_xshowcount+_sp.length>mostCurrent._xshows.length) {
// Arrays.copyOf keeps the filled slots and pads with null; the loop then puts new objects into the
// slots from _xshowcount to the new end. With 995 slots used and 11 pieces the array grows to
// 1006.
mostCurrent._xshows = java.util.Arrays.copyOf(mostCurrent._xshows,_xshowcount+_sp.length);
for (int i0 = _xshowcount;i0 < mostCurrent._xshows.length;i0++) {
mostCurrent._xshows[i0] = new _xshowtype();
}
 }
for (int _i = 1;_i <= _sp.length-1;_i++) {
mostCurrent._xshows[_xshowcount].Initialize();
_sp2 = Regex.Split("<td class=\"resultTitle\">",_sp[_i]);
// Splitting on quotes puts the title link's attribute values at odd indexes; index 3 is taken as
// the show url and 5 as the thumbnail.
_sp5 = Regex.Split("\"",_sp2[1]);
mostCurrent._xshows[_xshowcount].url = _sp5[3];
mostCurrent._xshows[_xshowcount].thumb = _sp5[5];
_sp4 = Regex.Split("<strong>",_sp[_i]);
_sp5 = Regex.Split("</a>",_sp4[1]);
// The title is the text between <strong> and </a>, with the closing strong tag removed and then
// passed through global._titlecleanup.
_newtitle = _sp5[0];
_newtitle = _newtitle.replace("</strong>","");
_newtitle = global._titlecleanup(mostCurrent.activityBA,_newtitle);
if (_newtitle.contains("<a class=")) {
// A trailing link inside the title text is cut off.
_newtitle = _newtitle.substring(0,_newtitle.indexOf("<a class="));
 }
mostCurrent._xshows[_xshowcount].name = _newtitle.trim();
// Consecutive entries of the same show are collapsed into one
if (!(_xshowcount>0 && mostCurrent._xshows[_xshowcount].name.equalsIgnoreCase(mostCurrent._xshows[_xshowcount-1].name))) {
_sp4 = Regex.Split("<b class=\"lang\">",_sp[_i]);
_sp5 = Regex.Split("</b>",_sp4[1]);
mostCurrent._xshows[_xshowcount].language = _sp5[0];
if (_sp[_i].contains("<div class=\"synopsis\">")) {
_sp4 = Regex.Split("<div class=\"synopsis\">",_sp[_i]);
_sp5 = Regex.Split("</div>",_sp4[1]);
if (_sp5[0].contains("<a href=")) {
_sp2 = Regex.Split("<a href=",_sp5[0]);
// Only the text before the first link is kept. A synopsis without any link is kept whole.
_xdesc = _sp2[0];
 }else {
_xdesc = _sp5[0];
 }
mostCurrent._xshows[_xshowcount].description = _xdesc.trim();
 }else {
mostCurrent._xshows[_xshowcount].description = "";
 }
if (_sp[_i].contains("<div class=\"cast\">")) {
_sp4 = Regex.Split("<div class=\"cast\">",_sp[_i]);
_sp5 = Regex.Split("</div>",_sp4[1]);
_cast = _sp5[0];
// The label prefix is stripped so only the names remain.
_cast = _cast.replace("<b>Cast:</b> ","");
mostCurrent._xshows[_xshowcount].cast = _cast.trim();
 }else {
mostCurrent._xshows[_xshowcount].cast = "";
 }
_sp4 = Regex.Split("<span class=\"date\">",_sp[_i]);
_sp5 = Regex.Split("</span>",_sp4[1]);
mostCurrent._xshows[_xshowcount].date = _sp5[0].trim();
_sp4 = Regex.Split("<b class=\"from\">",_sp[_i]);
_sp5 = Regex.Split("</b>",_sp4[1]);
// The superscript opening tag is removed from the time text.
_sp5[0] = _sp5[0].replace("<sup class=\"ap\">","");
_timestring = _sp5[0].trim();
mostCurrent._xshows[_xshowcount].time = _timestring;
_sp4 = Regex.Split("<a class=",_sp[_i]);
_sp5 = Regex.Split("\"",_sp4[1]);
// In the quote split of the channel link, index 3 is the path appended to the site address and
// index 11 is the channel name.
_channelurl = "http://tv.burrp.com"+_sp5[3];
mostCurrent._xshows[_xshowcount].channelurl = _predicttodayurl(_channelurl);
mostCurrent._xshows[_xshowcount].channel = _sp5[11];
_xshowcount++;
 }
 }
_loadingscreen(false,0);
// Remove the "loading" placeholder row, if present
_xpos = mostCurrent._ulv.GetPositionForID(10000L,false);
if (_xpos>-1) {
mostCurrent._ulv.RemoveItemAt(_xpos);
 }
// Adds only this page's rows, starting at ID _pxshowcount so each ID is the slot the content
// filler reads; a first page of 20 shows gives IDs 0 to 19, a next page of 18 gives 20 to 37.
mostCurrent._ulv.BulkAddItems(_xshowcount-_pxshowcount,"Item",_pxshowcount);
// The marker file makes the language tip appear only after the first successful page.
if (!File.Exists(File.getDirInternal(),"explorerfirsttime")) {
File.WriteString(File.getDirInternal(),"explorerfirsttime","done");
_displaytip("Tip","Select language by touching the \"All\" menu on top","tip-explorer");
 }
// The first page has no pageno; after it _pagecount is 1, so the next request ends in "&pageno=1",
// then 2, and so on.
_pagecount++;
_nextpage = _currenturl+"&pageno="+BA.NumberToString(_pagecount);
 }else {
// A page with the no-results text adds nothing and leaves _nextpage unchanged.
Common.ToastMessageShow("No shows found",true);
_loadingscreen(false,0);
 }
// Cleared in both branches so scrolling can request again.
_downloadinprogress = false;
return "";
}
public static String  _displaytip(String _headline,String _msg,String _filename) throws Exception{
LabelWrapper _xl = null;
RichStringBuilder.RichString _data = null;
RichStringBuilder.RichString _styled = null;
AnimationPlusWrapper _anim = null;
// The marker file named by _filename makes each tip appear only while that file does not yet exist
// in the internal folder.
if (!File.Exists(File.getDirInternal(),_filename)) {
File.WriteString(File.getDirInternal(),_filename,"done");
_xl = new LabelWrapper();
_data = new RichStringBuilder.RichString();
// The headline sits between a pair of <scale> and <bold> markers; Style2 and RelativeSize2 style
// the text between each pair of markers.
_data.Initialize("<scale><bold>"+_headline+"<scale><bold>\n\n"+_msg+"\n\n\n");
_styled = _data.Style2(1,"<bold>").RelativeSize2(1.25F,"<scale>");
// The event prefix pnltip routes a tap to _pnltip_click, which removes the overlay.
_xl.Initialize(mostCurrent.activityBA,"pnltip");
// Alpha 200 of 255 gives a dark, mostly opaque overlay covering the whole screen.
_xl.setColor(Colors.ARGB(200,0,0,0));
_xl.setTextColor(Colors.White);
_xl.setGravity(Gravity.CENTER);
_xl.setTextSize(17.0F*global._fontscale(mostCurrent.activityBA,1));
_xl.setText(_styled.getObject());
global._setleftrightpaddingforlabel(mostCurrent.activityBA,_xl,Common.DipToCurrent(15));
mostCurrent._activity.AddView(_xl.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
_anim = new AnimationPlusWrapper();
// Fades in from fully transparent over one second and keeps the end state.
_anim.InitializeAlpha(mostCurrent.activityBA,"anim",0.0F,1.0F);
_anim.setDuration(1000L);
_anim.setPersistAfter(true);
_anim.SetInterpolator(5);
_anim.Start(_xl.getObject());
 }
return "";
}
public static String  _downloadcategory(int _catid) throws Exception{
String _lang = "";
String _recenturl = "";
HttpClientWrapper.HttpUriRequestWrapper _request = null;
_downloadinprogress = true;
_pactx = 0;
// The bar is set back to the saved language, so a language picked only from the bar is not kept
// across a category change; the url below uses the saved language as well.
mostCurrent._ab.setSelectedIndex(mostCurrent._languageslist.IndexOf(mostCurrent._masterset.Get("ExplorerLanguage")));
mostCurrent._activity.setTitle(mostCurrent._category[_catid].name+" Explorer");
if (mostCurrent._out.IsInitialized()) {
mostCurrent._out.Close();}
// The language code comes from the saved setting, not from the bar selection.
_lang = BA.ObjectToString(mostCurrent._languages.Get(mostCurrent._masterset.Get("ExplorerLanguage")));
_recenturl = mostCurrent._category[_catid].url+"&l="+_lang;
_request = new HttpClientWrapper.HttpUriRequestWrapper();
_request.InitializeGet(_recenturl);
_request.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_request.setTimeout(20000);
_httpclient1.Initialize("httpclient1");
// The category index doubles as task id and names the cache file in the response handler.
_httpclient1.Execute(processBA,_request,_catid);
// Kept without the language so _bar_listitemselected can add a different l parameter.
_baseurl = mostCurrent._category[_catid].url;
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"Explorer",mostCurrent._category[_catid].name,BA.ObjectToString(mostCurrent._masterset.Get("ExplorerLanguage")),0L);
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
_currenturl = _recenturl;
_pagecount = 0;
return "";
}
public static String  _drawer_drawerslide(float _offset,int _side) throws Exception{
// Drives the drawer-icon animation with the slide offset.
mostCurrent._sd.setOffset(_offset);
return "";
}
public static String  _getimgid(String _url) throws Exception{
String[] _sp = null;
_sp = Regex.Split("/",_url);
// The last path segment with dots removed is the image cache key; e.g. ".../img/show12.jpg" gives
// "show12jpg".
return _sp[_sp.length-1].replace(".","");
}
/**
 * Builds a throwaway row the same way _item_layoutcreator does and returns its height for the
 * layout registration; both must change together.
 */
public static int  _getlayoutheight() throws Exception{
PanelWrapper _mpanel = null;
ImageViewWrapper _ximage = null;
LabelWrapper _xtext = null;
LabelWrapper _xpaneldivider = null;
StringUtils _su = null;
int _xleftmargin = 0;
int _ximagewidth = 0;
int _xleftsecondrow = 0;
int _xwidthsecondrow = 0;
int _inewimageheight = 0;
_mpanel = new PanelWrapper();
_mpanel.Initialize(mostCurrent.activityBA,"pnlshow");
_ximage = new ImageViewWrapper();
_xtext = new LabelWrapper();
_xleftmargin = Common.DipToCurrent(10);
_ximagewidth = (int) (Double.parseDouble(_fwidth)*0.14285714285714285);
_ximage.Initialize(mostCurrent.activityBA,"");
_ximage.setGravity(Gravity.FILL);
// Thumbnail height is its width divided by 11/14, so a 97px wide image is 123px tall.
_mpanel.AddView(_ximage.getObject(),_xleftmargin,Common.DipToCurrent(5),_ximagewidth,(int) (_ximagewidth/0.7857142857142857));
_su = new StringUtils();
_xleftsecondrow = Common.DipToCurrent(10)+_ximage.getLeft()+_ximage.getWidth()+Common.DipToCurrent(10)+Common.DipToCurrent(1);
_xwidthsecondrow = (int) (Double.parseDouble(_fwidth)-_xleftsecondrow-Common.DipToCurrent(10));
_xtext.Initialize(mostCurrent.activityBA,"");
_xtext.setColor(Colors.Transparent);
_xtext.setTextColor(Colors.Black);
_xtext.setGravity(Gravity.CENTER_VERTICAL);
_xtext.setTextSize(12.0F*global._fontscale(mostCurrent.activityBA,1));
_mpanel.AddView(_xtext.getObject(),_xleftsecondrow,Common.DipToCurrent(5),_xwidthsecondrow,Common.DipToCurrent(20));
// Five lines high, the count the text is ellipsized to.
_xtext.setHeight(_su.MeasureMultilineTextHeight(_xtext.getObject(),"A")*5);
global._setellipsize(mostCurrent.activityBA,_xtext,"END",5);
// When the text is taller, the image moves down by half the difference to center it; with text 150
// and image 123 a top of 10 becomes (int)(10+13.5) = 23.
if (_xtext.getHeight()>_ximage.getHeight()) {
_ximage.setTop((int) (_ximage.getTop()+(_xtext.getHeight()-_ximage.getHeight())/2.0));
// Content height is the bottom of whichever view reaches lower.
_inewimageheight = _xtext.getTop()+_xtext.getHeight();
 }else {
_inewimageheight = _ximage.getTop()+_ximage.getHeight();
 }
_xpaneldivider = new LabelWrapper();
_xpaneldivider.Initialize(mostCurrent.activityBA,"");
_xpaneldivider.setColor(Colors.RGB(232,232,231));
// Vertical 1dip divider between image and text, starting 10dip down; its height of 10dip + h -
// 20dip puts its bottom at the content bottom h.
_mpanel.AddView(_xpaneldivider.getObject(),_ximage.getLeft()+_ximage.getWidth()+Common.DipToCurrent(10),Common.DipToCurrent(10),Common.DipToCurrent(1),Common.DipToCurrent(10)+_inewimageheight-Common.DipToCurrent(20));
// Equals the bottom of the panel _item_layoutcreator adds: 10dip top offset plus content height
// plus 10dip.
return Common.DipToCurrent(20)+_inewimageheight;
}
public static String  _globals() throws Exception{
// 1000 show slots, which _categoryresponse_streamfinish extends when they are used up, and 30
// category slots, all allocated before use. _xshowcount and _categorycount index into them.
mostCurrent._xshows = new _xshowtype[1000];
{
int d0 = mostCurrent._xshows.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._xshows[i0] = new _xshowtype();
}
}
_xshowcount = 0;
_pxshowcount = 0;
mostCurrent._category = new _categorytype[30];
{
int d0 = mostCurrent._category.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._category[i0] = new _categorytype();
}
}
_categorycount = 0;
mostCurrent._abh = new ActionBarHelper();
mostCurrent._ab = new StdActionBar();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._navdrawer = new NavigationDrawer();
mostCurrent._sd = new SlideDrawableWrapper();
_adheight = 0;
mostCurrent._scroll = new ScrollViewWrapper();
mostCurrent._out = new File.OutputStreamWrapper();
// Computed once per creation; at 720px wide and density 2 it is 720 - 40, giving "680".
_fwidth = BA.NumberToString(Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(20));
_nextpage = "";
_downloadinprogress = false;
_selectedcategory = 0;
mostCurrent._pbloading = new ProgressBarWrapper();
_pactx = 0;
mostCurrent._languages = new Map();
_baseurl = "";
mostCurrent._lv = new ListViewWrapper();
mostCurrent._masterset = new Map();
mostCurrent._languageslist = new List();
mostCurrent._adview1 = new MoPubLibFull();
mostCurrent._ulv = new UltimateListViewWrapper();
_labelheight = 0;
mostCurrent._tracker = new AnalyticsTracker();
_currenturl = "";
_pagecount = 0;
return "";
}
public static String  _httpclient1_responseerror(HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
int _xpos = 0;
// The page could not be had: the spinner and "loading" row go, and scrolling may ask for it again.
_loadingscreen(false,0);
_xpos = mostCurrent._ulv.GetPositionForID(10000L,false);
if (_xpos>-1) {
mostCurrent._ulv.RemoveItemAt(_xpos);
 }
Common.ToastMessageShow("Shows could not be loaded",true);
// Cleared so the next scroll can ask for the same page again, since _nextpage was not advanced.
_downloadinprogress = false;
return "";
}
public static String  _httpclient1_responsesuccess(HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
// Opened without append, so each page overwrites the category's cache file; GetAsynchronously
// closes it when done and raises CategoryResponse_StreamFinish with the same task id.
mostCurrent._out = File.OpenOutput(File.getDirInternalCache(),"category-"+mostCurrent._category[_taskid].name+".htm",false);
_response.GetAsynchronously(processBA,"CategoryResponse",mostCurrent._out.getObject(),true,_taskid);
return "";
}
public static String  _httpclient2_responsesuccess(HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
// Same for the sitemap, which goes to categorylist.htm and is parsed by
// _updatecategoriesresponse_streamfinish.
mostCurrent._out = File.OpenOutput(File.getDirInternalCache(),"categorylist.htm",false);
_response.GetAsynchronously(processBA,"UpdateCategoriesResponse",mostCurrent._out.getObject(),true,_taskid);
return "";
}
public static String  _initializecategories() throws Exception{
List _data = null;
String _tempname = "";
String _tempurl = "";
_categorycount = 0;
// Reads the bundled asset file, whose entries alternate name and url.
_data = File.ReadList(File.getDirAssets(),"categorydata.dat");
// The list holds name/url pairs
for (int _i = 0;_i <= _data.getSize()-1;_i += 2) {
_tempname = BA.ObjectToString(_data.Get(_i));
// An empty name skips the pair without using a slot, keeping row positions and slot indexes equal;
// at most 30 named pairs fit the slots made in _globals.
if (!_tempname.equals("")) {
_tempurl = BA.ObjectToString(_data.Get(_i+1));
mostCurrent._category[_categorycount].name = _tempname;
mostCurrent._category[_categorycount].url = _tempurl;
// The row's value is the slot index, read back in _lv_itemclick.
mostCurrent._lv.AddSingleLine2(mostCurrent._category[_categorycount].name,_categorycount);
// The row whose name matches the saved category is selected; if none matches, the selection is
// left as the list has it.
if (_tempname.equals(BA.ObjectToString(mostCurrent._masterset.Get("ExplorerCategory")))) {
mostCurrent._lv.SetSelection(_categorycount);
 }
_categorycount++;
 }
 }
return "";
}
public static List  _initializelanguages() throws Exception{
List _mlist = null;
// Initialize empties the map before the entries are put.
mostCurrent._languages.Initialize();
mostCurrent._languages.Put("All","");
mostCurrent._languages.Put("Hindi","7");
mostCurrent._languages.Put("English","4");
mostCurrent._languages.Put("Tamil","40");
mostCurrent._languages.Put("Telugu","43");
mostCurrent._languages.Put("Malayalam","48");
mostCurrent._languages.Put("Bengali","42");
mostCurrent._languages.Put("Marathi","39");
mostCurrent._languages.Put("Kannada","47");
_mlist = new List();
_mlist.Initialize();
// The map keeps insertion order, so "All" is the first entry in the action-bar list.
for (int _i = 0;_i <= mostCurrent._languages.getSize()-1;_i++) {
_mlist.Add(mostCurrent._languages.GetKeyAt(_i));
 }
return _mlist;
}
public static String  _item_contentfiller(long _itemid,String _text,PanelWrapper _panel,int _row) throws Exception{
PanelWrapper _mpanel = null;
ImageViewWrapper _ximage = null;
LabelWrapper _xtext = null;
RichStringBuilder.RichString _mtext = null;
RichStringBuilder.RichString _styled = null;
String _xtext1 = "";
int _index = 0;
_mpanel = new PanelWrapper();
_ximage = new ImageViewWrapper();
_xtext = new LabelWrapper();
_mtext = new RichStringBuilder.RichString();
// Child 0 of the row panel is the inner panel from _item_layoutcreator, whose children are the
// image (0) and the text (1); the AddView order there must not change.
_mpanel.setObject((ViewGroup) _panel.GetView(0).getObject());
_ximage.setObject((ImageView) _mpanel.GetView(0).getObject());
_xtext.setObject((TextView) _mpanel.GetView(1).getObject());
// The tag holds the slot index for _pnlshow_click.
_mpanel.setTag(_itemid);
// Loads the thumbnail asynchronously, cached under the key from _getimgid.
mostCurrent._ulv.LoadImageAsync(mostCurrent.activityBA,_ximage.getObject(),mostCurrent._xshows[(int) _itemid].thumb,_getimgid(mostCurrent._xshows[(int) _itemid].thumb),Gravity.FILL);
_index = (int) _itemid;
_xtext1 = "<scale><bold>"+mostCurrent._xshows[_index].name+"<bold><scale>\n";
// Second line: channel, an arrow and the time, with the date added unless it reads "Today".
_xtext1 = _xtext1+"<bold><scaledown><gray>"+mostCurrent._xshows[_index].channel+" → "+mostCurrent._xshows[_index].time;
if (!mostCurrent._xshows[_index].date.equals("Today")) {
_xtext1 = _xtext1+" "+mostCurrent._xshows[_index].date;}
_xtext1 = _xtext1+"<scaledown><gray><bold>\n";
if (!mostCurrent._xshows[_index].description.equals("")) {
// The description is shown only when present and is always followed by "...".
_xtext1 = _xtext1+mostCurrent._xshows[_index].description+"...\n";}
_mtext.Initialize(_xtext1);
_styled = _mtext.Style2(1,"<bold>").RelativeSize2(1.1F,"<scale>").RelativeSize2(0.85F,"<scaledown>");
_xtext.setText(_styled.Color2(Colors.Gray,"<gray>").getObject());
return "";
}
/**
 * Builds one show row; its geometry must match _getlayoutheight, and the text height comes from
 * _labelheight, which is set at the end of _activity_create before any HTTP response can add rows.
 */
public static String  _item_layoutcreator(String _index,PanelWrapper _panel) throws Exception{
PanelWrapper _mpanel = null;
ImageViewWrapper _ximage = null;
LabelWrapper _xtext = null;
LabelWrapper _xpaneldivider = null;
int _xleftmargin = 0;
int _ximagewidth = 0;
int _xleftsecondrow = 0;
int _xwidthsecondrow = 0;
int _inewimageheight = 0;
_mpanel = new PanelWrapper();
_mpanel.Initialize(mostCurrent.activityBA,"pnlshow");
_ximage = new ImageViewWrapper();
_xtext = new LabelWrapper();
_xleftmargin = Common.DipToCurrent(10);
_ximagewidth = (int) (Double.parseDouble(_fwidth)*0.14285714285714285);
_ximage.Initialize(mostCurrent.activityBA,"");
_ximage.setGravity(Gravity.FILL);
_mpanel.AddView(_ximage.getObject(),_xleftmargin,Common.DipToCurrent(5),_ximagewidth,(int) (_ximagewidth/0.7857142857142857));
_xleftsecondrow = Common.DipToCurrent(10)+_ximage.getLeft()+_ximage.getWidth()+Common.DipToCurrent(10)+Common.DipToCurrent(1);
_xwidthsecondrow = (int) (Double.parseDouble(_fwidth)-_xleftsecondrow-Common.DipToCurrent(10));
_xtext.Initialize(mostCurrent.activityBA,"");
_xtext.setColor(Colors.Transparent);
_xtext.setTextColor(Colors.Black);
_xtext.setGravity(Gravity.CENTER_VERTICAL);
_xtext.setTextSize(12.0F*global._fontscale(mostCurrent.activityBA,1));
_mpanel.AddView(_xtext.getObject(),_xleftsecondrow,Common.DipToCurrent(5),_xwidthsecondrow,Common.DipToCurrent(20));
_xtext.setHeight(_labelheight);
global._setellipsize(mostCurrent.activityBA,_xtext,"END",5);
if (_xtext.getHeight()>_ximage.getHeight()) {
_ximage.setTop((int) (_ximage.getTop()+(_xtext.getHeight()-_ximage.getHeight())/2.0));
_inewimageheight = _xtext.getTop()+_xtext.getHeight();
 }else {
_inewimageheight = _ximage.getTop()+_ximage.getHeight();
 }
_xpaneldivider = new LabelWrapper();
_xpaneldivider.Initialize(mostCurrent.activityBA,"");
_xpaneldivider.setColor(Colors.RGB(232,232,231));
_mpanel.AddView(_xpaneldivider.getObject(),_ximage.getLeft()+_ximage.getWidth()+Common.DipToCurrent(10),Common.DipToCurrent(10),Common.DipToCurrent(1),Common.DipToCurrent(10)+_inewimageheight-Common.DipToCurrent(20));
// The row panel sits 10dip in from the left and top, _fwidth wide and content height plus 10dip
// tall.
_panel.AddView(_mpanel.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10)+_pactx,(int) Double.parseDouble(_fwidth),_inewimageheight+Common.DipToCurrent(10));
// A nine-patch border is drawn around each row.
global._setninepatchview(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _mpanel.getObject()),"channel_store_item_border");
return "";
}
/**
 * The loading row has nothing to fill.
 */
public static String  _loading_contentfiller(long _itemid,String _text,PanelWrapper _panel,int _row) throws Exception{
return "";
}
public static String  _loading_layoutcreator(String _index,PanelWrapper _panel) throws Exception{
ProgressBarWrapper _pb = null;
int _pbwidth = 0;
int _pbtop = 0;
int _pbleft = 0;
_pb = new ProgressBarWrapper();
_pbwidth = Common.DipToCurrent(50);
_pbtop = Common.DipToCurrent(5);
// Centers the spinner horizontally: (720 - 100)/2 = 310px at density 2.
_pbleft = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_pbwidth)/2.0);
_pb.Initialize(mostCurrent.activityBA,"");
_pb.setIndeterminate(true);
_panel.AddView(_pb.getObject(),_pbleft,_pbtop,_pbwidth,_pbwidth);
return "";
}
/**
 * Shows or removes the single floating spinner held in _pbloading.
 */
public static String  _loadingscreen(boolean _start,int _starty) throws Exception{
int _xlheight = 0;
int _xltop = 0;
int _xlleft = 0;
if (_start) {
_xlheight = Common.DipToCurrent(50);
if (_starty==0) {
// A starty of 0 centers the spinner within the top 80% of the height; at 1280px and density 2 that
// is (1024 - 100)/2 = 462.
_xltop = (int) ((Common.PerYToCurrent(80.0F,mostCurrent.activityBA)-_xlheight)/2.0);
 }else {
_xltop = _starty;
 }
_xlleft = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_xlheight)/2.0);
// Any earlier spinner is removed first so only one is attached at a time.
if (mostCurrent._pbloading.IsInitialized()) {
mostCurrent._pbloading.RemoveView();}
mostCurrent._pbloading.Initialize(mostCurrent.activityBA,"");
mostCurrent._pbloading.setIndeterminate(true);
mostCurrent._navdrawer.getContentPanel().AddView(mostCurrent._pbloading.getObject(),_xlleft,_xltop,_xlheight,_xlheight);
 }else {
if (mostCurrent._pbloading.IsInitialized()) {
mostCurrent._pbloading.RemoveView();}
 }
return "";
}
public static String  _lv_itemclick(int _position,Object _value) throws Exception{
// Clears shows and rows as a language change does, then fetches the tapped category.
_xshowcount = 0;
_pxshowcount = 0;
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_loadingscreen(true,0);
// The value is the slot index stored by _initializecategories.
_selectedcategory = (int) BA.ObjectToNumber(_value);
_downloadcategory(_selectedcategory);
mostCurrent._navdrawer.CloseDrawer();
return "";
}
public static String  _pnlshow_click() throws Exception{
ConcreteViewWrapper _cv = null;
int _cvpos = 0;
_cv = new ConcreteViewWrapper();
// The sender is the row panel, whose tag _item_contentfiller set to its slot index.
_cv.setObject((View) Common.Sender(mostCurrent.activityBA));
_cvpos = (int) BA.ObjectToNumber(_cv.getTag());
mostCurrent._tracker.TrackEvent(mostCurrent.activityBA,"View","Show",mostCurrent._xshows[_cvpos].name,0L);
mostCurrent._tracker.Dispatch(mostCurrent.activityBA);
// The details activity reads the chosen show through the globals set here.
global._showname = mostCurrent._xshows[_cvpos].name;
global._showchannel = mostCurrent._xshows[_cvpos].channel;
global._showthumb = mostCurrent._xshows[_cvpos].thumb;
global._showurl = mostCurrent._xshows[_cvpos].url;
global._showtime = mostCurrent._xshows[_cvpos].time;
global._showchannel = mostCurrent._xshows[_cvpos].channel;
global._showchannelurl = mostCurrent._xshows[_cvpos].channelurl;
// The logo file name is built from the channel name.
global._showchannellogo = "channel-"+global._showchannel+".gif";
Common.StartActivity(mostCurrent.activityBA,showdetails.getObject());
global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
return "";
}
public static String  _pnltip_click() throws Exception{
ConcreteViewWrapper _cv = null;
_cv = new ConcreteViewWrapper();
_cv.setObject((View) Common.Sender(mostCurrent.activityBA));
// Removes the tip overlay, then opens the drawer so the category list is visible.
_cv.RemoveView();
mostCurrent._navdrawer.OpenDrawer();
return "";
}
public static String  _predicttodayurl(String _url) throws Exception{
double _currenttimezone = 0;
long _thisday1830 = 0;
long _yesterday1830 = 0;
// Appends the timestamp of yesterday 18:30 UTC to the url
_currenttimezone = DateTime.getTimeZoneOffset();
DateTime.SetTimeZone(0);
DateTime.setTimeFormat("HH:mm:ss");
// Parsing a time alone gives today's date at 18:30 in the zone just set, here UTC.
_thisday1830 = DateTime.TimeParse("18:30:00");
_yesterday1830 = _thisday1830-DateTime.TicksPerDay;
// Restored because DateTime's zone setting is shared by all code that uses it.
DateTime.SetTimeZone(_currenttimezone);
// The tick value is appended directly, with no separator.
return _url+BA.NumberToString(_yesterday1830);
}
public static String  _process_globals() throws Exception{
// Both clients are process globals, created once per process and reused by every instance.
_httpclient1 = new HttpClientWrapper();
_httpclient2 = new HttpClientWrapper();
return "";
}
public static String  _scroll_scrollchanged(int _yaxis) throws Exception{
HttpClientWrapper.HttpUriRequestWrapper _request = null;
// Requests the next page when the view's bottom passes 75% of its inner panel's height and nothing
// is loading.
if ((mostCurrent._scroll.getHeight()+_yaxis)>=mostCurrent._scroll.getPanel().getHeight()*0.75 && !_downloadinprogress) {
_downloadinprogress = true;
_request = new HttpClientWrapper.HttpUriRequestWrapper();
_request.InitializeGet(_nextpage);
_request.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_request.setTimeout(20000);
_httpclient1.Initialize("httpclient1");
_httpclient1.Execute(processBA,_request,_selectedcategory);
// The spinner is placed 10dip below _pactx.
_loadingscreen(true,_pactx+Common.DipToCurrent(10));
 }
return "";
}
public static String  _ulv_scrolled(int _firstvisibleitem,int _visibleitemcount,int _totalitemcount,boolean _ismanualscrolling,boolean _islastitemvisible) throws Exception{
HttpClientWrapper.HttpUriRequestWrapper _request = null;
// Load the next page once the list is scrolled past 65%
if (_firstvisibleitem>(_totalitemcount*0.65)-_visibleitemcount && !_downloadinprogress) {
_downloadinprogress = true;
_request = new HttpClientWrapper.HttpUriRequestWrapper();
_request.InitializeGet(_nextpage);
_request.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_request.setTimeout(20000);
_httpclient1.Initialize("httpclient1");
_httpclient1.Execute(processBA,_request,_selectedcategory);
// The placeholder uses ID 10000 so the stream-finish and error handlers can find and remove it.
mostCurrent._ulv.AddItem("loading",10000L);
 }
return "";
}
public static String  _updatecategories() throws Exception{
HttpClientWrapper.HttpUriRequestWrapper _request = null;
_request = new HttpClientWrapper.HttpUriRequestWrapper();
_request.InitializeGet("http://tv.burrp.com/sitemap.html");
_request.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.114 Safari/537.36");
_request.setTimeout(20000);
_httpclient2.Initialize("httpclient2");
// Task id 1000 only tags this request; the sitemap handler does not use it to pick a category.
_httpclient2.Execute(processBA,_request,1000);
return "";
}
public static String  _updatecategoriesresponse_streamfinish(boolean _success,int _taskid) throws Exception{
Map _xclean = null;
List _data = null;
String _data1 = "";
String[] _sp = null;
String[] _sp2 = null;
String[] _sp3 = null;
String _tempname = "";
_xclean = new Map();
_data = new List();
_xclean.Initialize();
_data.Initialize();
_data1 = File.ReadString(File.getDirInternalCache(),"categorylist.htm");
_sp = Regex.Split("<div class=\"tagCloud\">",_data1);
// The text after the tag-cloud div is split at each anchor start; element 0 lies before the first
// link.
_sp2 = Regex.Split("<a ",_sp[1]);
for (int _i = 1;_i <= _sp2.length-1;_i++) {
_sp3 = Regex.Split("href=",_sp2[_i]);
// Text between href= and the closing quote and bracket is the path; what follows up to </a> is the
// name.
_sp3 = Regex.Split("\">",_sp3[1]);
mostCurrent._category[_categorycount].url = "http://tv.burrp.com"+_sp3[0].replace("\"","");
_tempname = Regex.Split("</a>",_sp3[1])[0].trim().replace(">","");
_tempname = global._titlecleanup(mostCurrent.activityBA,_tempname);
mostCurrent._category[_categorycount].name = _tempname;
// Names containing Shopping or Sitcom are left out; their slot is overwritten by the next link
// because the count is not advanced.
if (!_tempname.contains("Shopping") && !_tempname.contains("Sitcom")) {
Common.Log(BA.ObjectToString(mostCurrent._category[_categorycount]));
_data.AddAll(Common.ArrayToList(new String[]{mostCurrent._category[_categorycount].name,mostCurrent._category[_categorycount].url}));
_categorycount++;
 }
 }
// The kept pairs are written alternating name and url, the layout _initializecategories reads.
File.WriteList(File.getDirInternal(),"categorydata.dat",_data);
Common.Log("Done");
return "";
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    // Back on API 18 and up is posted to the handler and consumed at once; the posted
    // HandleKeyDelayed raises activity_keypress afterwards.
    if (onKeySubExist) {
        if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        HandleKeyDelayed hk = new HandleKeyDelayed();
        // Other keys run the sub right away, and its result decides whether the key is consumed.
        if (hk.runDirectly(keyCode))
            return true;
    }
	return super.onKeyDown(keyCode, event);
}

@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		// A null result counts as handled.
		if (res == null || res == true)
			return true;
	}
	return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.setIntent(intent);
}
@Override
public void onPause() {
	super.onPause();
	// Before afterFirstLayout has run there is no activity wrapper and no event to raise.
	if (_activity == null)
		return;
	Msgbox.dismiss(true);
	BA.LogInfo("** Activity (explorerulv) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
	// isFinishing is passed as UserClosed, so _activity_pause sees true when the activity is
	// finishing.
	processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
	processBA.setActivityPaused(true);
	// Cleared so the static event subs do not reach this instance while it is paused.
	mostCurrent = null;
	if (!activityBA.activity.isFinishing())
		previousOne = new WeakReference<Activity>(this);
	Msgbox.isDismissing = false;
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
	Msgbox.isDismissing = false;
	// The first onResume comes before afterFirstLayout, while activityBA is still null;
	// afterFirstLayout raises that resume itself.
	if (activityBA != null) {
		BA.handler.post(new ResumeMessage(mostCurrent));
	}
}
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	@Override
	public void run() {
		// Skips the event when another instance became current, or this one paused again, before
		// the post ran.
		if (mostCurrent == null || mostCurrent != activity.get())
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (explorerulv) Resume **");
		processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
	}
}
private class HandleKeyDelayed implements Runnable{
	int kc;
	@Override
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly (int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(explorerulv.this._activity, false, "activity_keypress", false, keyCode);
		// null or true means handled; false for back finishes the activity, matching the default
		// back behaviour.
		if (res == null || res == true)
			return true;
		else if (keyCode == KeyCodes.KEYCODE_BACK) {
			explorerulv.this.finish();
			return true;
		}
		return false;
	}

}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Results are passed to processBA for handling by the event subs.
	processBA.onActivityResult(requestCode, resultCode, data);
}
}
