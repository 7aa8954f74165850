/*
 * Runs a ten-page swipeable welcome tour and, on every create, copies the channel-*.gif images
 * from the app assets into a Channels folder under the default external directory. The Android
 * lifecycle methods near the top create one shared processBA per process and wait until the root
 * layout has a measured width. They then build this instance's activityBA and raise named events
 * (activity_create, activity_resume, activity_pause, globals and others) through processBA; the
 * static underscore methods further down handle those events. _globals must run before
 * _activity_create, because _displaywelcomescreen dereferences the wrapper objects that _globals
 * allocates. All of this state is reached through the static mostCurrent. onPause sets it to null
 * and onCreate and onResume set it again, so the deferred runnables check it before they touch any
 * view.
 */
package com.valbeno.indiatvguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One Activity instance is live at a time as far as this class can arrange it: onCreate finishes a
 * paused, unfinished predecessor that it still remembers in previousOne.
 */
public class welcome extends Activity implements B4AActivity{
	/**
	 * Points to the instance that was created or resumed last. onPause sets it to null, so it
	 * stays null between a pause and the next resume, and the posted runnables return early during
	 * that gap.
	 */
	public static welcome mostCurrent;
	/**
	 * Set to false by each onCreate and to true by WaitForLayout once the root has a nonzero
	 * width, so the first-layout setup runs only once for each created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Starts true for the process and is cleared at the end of the first afterFirstLayout. It
	 * decides whether onCreate builds processBA and what _firsttime value activity_create
	 * receives.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view passed to setContentView; WaitForLayout later pins its LayoutParams to the first
	 * measured pixel size.
	 */
	BALayout layout;
	/**
	 * Created once per process, in the first onCreate, and reused by every later instance, so
	 * events raised after a recreation go through the same object.
	 */
	public static BA processBA;
    /**
     * Per-instance object, null until afterFirstLayout runs; onResume treats null as "first resume
     * not yet handled" and skips posting a ResumeMessage.
     */
    BA activityBA;
	/**
	 * Wrapper for this activity that the event handlers use to add views and to finish. It stays
	 * null until afterFirstLayout, and onPause returns early while it is null.
	 */
	ActivityWrapper _activity;
	/**
	 * Filled lazily by addMenuItem; while it is null, onCreateOptionsMenu returns false and
	 * Android shows no options menu.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;

    
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 // The first creation in the process builds processBA and records the screen density.
		 // Later creations reuse processBA and instead close a lingering earlier instance.
		 if (isFirst) {
			 processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.welcome");
	         processBA.loadHtSubs(this.getClass());
	         // Display density, for example 2.0 on a 320 dpi screen, handed to BALayout so that
	         // dip-based sizes can be converted to pixels.
	         float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	         BALayout.setDeviceScale(deviceScale);
             
		 }
		 else if (previousOne != null) {
			 // previousOne is weak, so the earlier activity may already have been collected; get()
			 // then returns null and nothing is finished.
			 Activity p = previousOne.get();
			 // The p != this check keeps a recreated instance from finishing itself if the
			 // reference happens to point back at it.
			 if (p != null && p != this) {
                 BA.LogInfo("Killing previous instance (welcome).");
				 p.finish();
			 }
		 }
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the weak link to the previous instance's activityBA. afterFirstLayout installs the
        // link for this instance once it exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance so the WaitForLayout posted next does not see the true value
		// left by an earlier instance and skip the setup.
		afterFirstLayout = false;
		// The layout has no size during onCreate, so a runnable polls every 5 ms until the view
		// has been measured.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls the current instance's root layout. Once the width is nonzero, it fixes the root's
	 * LayoutParams to the measured height and width and triggers afterFirstLayout exactly once per
	 * created instance.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// A stale duplicate post, or one arriving after setup has finished, stops here.
			if (afterFirstLayout)
				return;
			// If the activity was paused before the first layout, mostCurrent is null and polling
			// ends without running any setup.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means layout has not happened yet, so the runnable reposts itself for
			// another 5 ms wait rather than building views at zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime in a fixed order: activityBA, the weak link to it, the
	 * activity wrapper, the optional shell events, process globals, activity globals,
	 * activity_create and then the first resume. Each later step depends on what the earlier ones
	 * have set up.
	 */
	private void afterFirstLayout() {
		// A newer instance may have replaced this one while the layout wait was pending; only the
		// instance in mostCurrent continues.
		if (this != mostCurrent)
			return;
		// Unlike processBA, this object is given the activity and its layout, so the views created
		// by the event handlers attach to this instance.
		activityBA = new BA(this, layout, processBA, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.welcome");
        
        // Published as a weak reference so that the shared process object does not keep a
        // destroyed activity in memory.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only when isShellModeRuntimeCheck returns true: raises SHELL on the first creation, then
        // CREATE with the runtime objects, and then re-initialises _activity for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.welcome", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals live in the main module and must exist before the per-activity globals
        // and the create handler run.
        initializeProcessGlobals();		
        // Raises "globals", which runs _globals and allocates the pager, panels and labels;
        // without this, _displaywelcomescreen would fail on null array elements.
        initializeGlobals();
		
        BA.LogInfo("** Activity (welcome) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as the _firsttime argument before it is cleared, so only the first
        // creation in the process receives true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have started another activity or replaced this instance; in that
		// case the resume step is skipped.
		if (this != mostCurrent)
			return;
        // Marks processBA as running again and raises activity_resume directly, because onResume
        // skipped the first resume while activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (welcome) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is looked up by reflection and any
        // failure is printed and ignored. The menu is rebuilt with any items the create handler
        // registered through addMenuItem.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
     /**
      * Rebuilds the menu from menuItems in insertion order. Returning false when nothing has been
      * added tells Android not to show a menu.
      */
     @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 boolean t = super.onCreateOptionsMenu(menu);
		 if (menuItems == null)
			 return false;
		 for (B4AMenuItem bmi : menuItems) {
			 android.view.MenuItem mi = menu.add(bmi.title);
			 if (bmi.drawable != null)
				 mi.setIcon(bmi.drawable);
             // setShowAsAction exists only from API 11, so it is called by reflection; the
             // argument 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts items flagged addToBar in
             // the action bar when space allows.
             if (android.os.Build.VERSION.SDK_INT >= 11) {
				 try {
                     if (bmi.addToBar) {
				    	 android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                     }
				 } catch (Exception e) {
					 e.printStackTrace();
				 }
			 }
			 // The event name is lowercased with BA.cul before it is stored, so an item named
			 // "MnuHelp" raises "mnuhelp_click".
			 mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		 }
		 
		return true;
	}
	 /**
	  * Turns a menu tap into the "<eventName>_click" event, with the item title as the first
	  * argument of raiseEvent, and returns true so Android treats the tap as handled.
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
     @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // subExists is checked first, so focus changes raise nothing unless an
       // activity_windowfocuschanged handler is registered; super has already run in either case.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
    /**
     * Returns this activity's Class object, for callers that need to name the activity, for
     * example when building an Intent.
     */
    public static Class<?> getObject() {
		return welcome.class;
	}
	/**
	 * Appends in call order, which becomes the menu order; the same item added twice appears
	 * twice.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one rather
        // than the one that first launched the activity.
        this.setIntent(intent);
    }
    /**
     * Raises activity_pause with isFinishing as the UserClosed flag, marks processBA paused and
     * sets mostCurrent to null. If the activity is not finishing, it records itself in
     * previousOne. For example, finishing through the Close label passes UserClosed = true to
     * _activity_pause.
     */
    @Override 
	 public void onPause() {
		super.onPause();
        // If the pause arrives before afterFirstLayout has run, no events were raised for this
        // instance, so none are raised now.
        if (_activity == null)
            return;
		// Dismisses any message box first so that it does not stay attached to an activity that is
		// going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (welcome) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is being kept, for example on a configuration change, is
        // remembered; a finishing one will not be reused.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance so that the next onCreate has nothing to finish.
		previousOne = null;
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the very first resume activityBA is still null and afterFirstLayout raises
        // activity_resume itself, so posting here would raise the event twice.
        if (activityBA != null) { //will skip on the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
	 /**
	  * Holds the activity weakly, and on run raises activity_resume only if that same activity is
	  * still mostCurrent. A pause or a newer instance between post and run drops the event.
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
            BA.LogInfo("** Activity (welcome) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
   
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Forwards every result to processBA, which handles the request and result codes; this
		// override adds no other logic.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	
	 /**
	  * Tri-state caches: null means "not yet looked up". The subExists result is stored on the
	  * first key event so that later events skip the lookup.
	  */
	 private Boolean onKeySubExist = null;
	 private Boolean onKeyUpSubExist = null;
    /**
     * Key presses are offered to an activity_keypress handler when one exists. Otherwise Android's
     * default handling runs, and for the back key that finishes the activity.
     */
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		 if (onKeySubExist == null)
			 onKeySubExist = processBA.subExists("activity_keypress");
		 if (onKeySubExist) {
			 // From API 18 the back key is consumed at once and the handler runs later on the main
			 // handler, so the handler's decision to keep or finish the activity happens outside
			 // this callback.
			 if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					 android.os.Build.VERSION.SDK_INT >= 18) {
				 HandleKeyDelayed hk = new HandleKeyDelayed();
				 hk.kc = keyCode;
				 BA.handler.post(hk);
				 return true;
			 }
			 else {
				 HandleKeyDelayed hk = new HandleKeyDelayed();
				 hk.kc = keyCode;
				 // Other keys run synchronously; if the handler returns false, the key falls
				 // through to super.onKeyDown.
				 if (hk.runDirectly(keyCode))
					return true;
			 }
		 }
		return super.onKeyDown(keyCode, event);
	}
	 /**
	  * Carries the key code for the deferred path. runDirectly also serves the synchronous path,
	  * so both paths apply the same result rules.
	  */
	 private class HandleKeyDelayed implements Runnable {
		 int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result counts as consumed, like true. A false result for the back key
			// finishes the activity itself, since the deferred path has already consumed the key,
			// while false for any other key returns false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) 
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		 
	 }
    /**
     * Same tri-state cache and result rules as onKeyDown but for activity_keyup, with no special
     * case for the back key.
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
    private static void initializeGlobals() {
        // Raises "globals" with no arguments, which invokes _globals below to allocate this
        // activity's view objects.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    /**
     * Finds the main class by name and runs its static initializeProcessGlobals, which must exist
     * for activities to start. Any reflection failure is rethrown unchecked, so a missing class or
     * method stops creation here.
     */
    public static void initializeProcessGlobals() {
        try {
            // The class name is the package name plus ".main"; for this app that gives
            // com.valbeno.indiatvguide.main.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Page container that receives one page per panel; the pager shows those pages and the tabs strip
 * follows the pager.
 */
public de.amberhome.viewpager.AHPageContainer _containerwelcome = null;
public de.amberhome.viewpager.AHViewPager _pagerwelcome = null;
public de.amberhome.viewpager.AHFixedTabs _tabswelcome = null;
/**
 * Full-screen white panel that holds the pager, tabs and Next label and covers the placeholder
 * label added first.
 */
public anywheresoftware.b4a.objects.PanelWrapper _welcomepanel = null;
/**
 * The panel, heading, summary and screenshot arrays each hold 10 entries allocated by _globals,
 * and index i belongs to welcome page i.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlwelcome = null;
/**
 * Title label that exists only on page 0, yet its measured height is also subtracted in the
 * overflow fix of every other page.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblsub = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblsum = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _imgscreen = null;
/**
 * Bottom button whose text switches between "Next" and "Close" as pages change, and whose click
 * advances the pager or finishes the activity.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblnext = null;
/**
 * References to the app's other modules; this file uses them only to reach _global._fontscale,
 * _global._setanimation and _global._nologos.
 */
public com.valbeno.indiatvguide.main _main = null;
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
public com.valbeno.indiatvguide.explorerulv _explorerulv = null;
/**
 * Builds the same screen whatever _firsttime is. It adds a full-screen placeholder label, copies
 * the channel logos and then builds the tour above the placeholder, all on the thread that raised
 * activity_create.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(mostCurrent.activityBA,"");
_titlelabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The base size of 16 is multiplied by _fontscale's result; a scale of 1.25, for example, gives
// 20.
_titlelabel.setTextSize(16*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1)));
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_titlelabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD_ITALIC));
_titlelabel.setText((Object)("Configuring TV Guide India for first time..."));
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// PerXToCurrent(100) and PerYToCurrent(100) are the full activity width and height, so the
// placeholder fills the screen until the welcome panel is added over it.
mostCurrent._activity.AddView((android.view.View)(_titlelabel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The copy runs before the tour is built, so the tour appears only after every matching asset has
// been copied.
_copychannellogos();
_displaywelcomescreen();
return "";
}
/**
 * Runs _setanimation with the two names only when the user closed the activity; pauses for other
 * reasons change nothing.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._global._setanimation(mostCurrent.activityBA,"leftright1","rightleft1");
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs on every create. It lists the asset folder, creates DirDefaultExternal/Channels when
 * missing and copies each asset whose name starts with "channel-" and ends with ".gif", keeping
 * the same file name.
 */
public static String  _copychannellogos() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
String _file = "";
_files = new anywheresoftware.b4a.objects.collections.List();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirAssets());
// File.Exists with an empty file name tests the folder path itself, so MakeDir runs only when the
// Channels folder is absent.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Channels/","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Channels");
 };
{
final int step4 = 1;
// The limit is size minus 1, so an empty asset listing gives -1 and the loop body never runs.
final int limit4 = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_file = BA.ObjectToString(_files.Get(_i));
// The match is case-sensitive: "channel-12.gif" is copied, while "Channel-12.GIF" or
// "welcome1.jpg" is skipped.
if (_file.startsWith("channel-") && _file.endsWith(".gif")) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_file,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/Channels/",_file);
 };
 }
};
return "";
}
/**
 * Lays out the whole tour. A white panel holds the pager, which takes the full height minus 50dip,
 * a 3dip tab strip below it and the Next label in the remaining 47dip. Each of the ten pages then
 * gets a screenshot, a heading and a summary, and any page whose content runs past the pager's
 * height gets a smaller screenshot. For example, at density 2 on a 720x1280 px screen, the pager
 * is 1180 px tall, the tabs sit at 1180 and are 6 px tall, and Next spans 1186 to 1280.
 */
public static String  _displaywelcomescreen() throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _stateselector = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawfocused = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _imgwidth = 0;
int _imgheight = 0;
int _i = 0;
int _h = 0;
int _h0 = 0;
int _h2 = 0;
_stateselector = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_colordrawfocused = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_su = new anywheresoftware.b4a.objects.StringUtils();
// Added before the pager, tabs and label so they stack inside it and its white background covers
// the placeholder label.
mostCurrent._welcomepanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._welcomepanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._welcomepanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._containerwelcome.Initialize(mostCurrent.activityBA);
{
final int step9 = 1;
// The loop bound follows the array length from _globals, so panel i becomes page i in the
// container.
final int limit9 = (int) (mostCurrent._pnlwelcome.length-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
mostCurrent._pnlwelcome[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlwelcome[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._containerwelcome.AddPage((android.view.View)(mostCurrent._pnlwelcome[_i].getObject()),"");
 }
};
// The event prefix "pagerwelcome" matches _pagerwelcome_pagechanged, which keeps the Next label's
// text in step with the current page.
mostCurrent._pagerwelcome.Initialize(mostCurrent.activityBA,mostCurrent._containerwelcome,"pagerwelcome");
// Leaves 50dip at the bottom for the 3dip tab strip and the Next label.
mostCurrent._welcomepanel.AddView((android.view.View)(mostCurrent._pagerwelcome.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));
mostCurrent._tabswelcome.Initialize(mostCurrent.activityBA,mostCurrent._pagerwelcome);
mostCurrent._tabswelcome.setLineColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._tabswelcome.setLineColorSelected(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._tabswelcome.setLineHeightSelected(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
// Both line heights are 3dip, so the selected tab differs from the others only by its red colour.
mostCurrent._tabswelcome.setLineHeight((int) (mostCurrent._tabswelcome.getLineHeightSelected()));
// Placed right under the pager by adding the pager's top and height, with a fixed height of 3dip.
mostCurrent._welcomepanel.AddView((android.view.View)(mostCurrent._tabswelcome.getObject()),(int) (0),(int) (mostCurrent._pagerwelcome.getTop()+mostCurrent._pagerwelcome.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_stateselector.Initialize();
// A light grey ColorDrawable with a corner radius of 0 serves as the pressed-state background.
_colordrawfocused.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (0));
// Only the pressed state has an entry, so the label turns light grey while touched. In other
// states no entry matches, and the white panel shows through.
_stateselector.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_colordrawfocused.getObject()));
// The event name "welcomenext" matches _welcomenext_click, which advances the pager or closes the
// activity.
mostCurrent._lblnext.Initialize(mostCurrent.activityBA,"welcomenext");
mostCurrent._lblnext.setText((Object)("Next"));
mostCurrent._lblnext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblnext.setTextSize((float) (16));
// The second call multiplies the size just set to 16 by _fontscale, so the base sizes of 16, 21,
// 14 and 12 in this method all scale the same way.
mostCurrent._lblnext.setTextSize((float) (mostCurrent._lblnext.getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblnext.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// setBackground replaces the white colour set on the line before with the state list.
mostCurrent._lblnext.setBackground((android.graphics.drawable.Drawable)(_stateselector.getObject()));
// Fills the space from the bottom of the tabs to the bottom of the screen; with the example
// numbers that is 1280 - 1186 = 94 px.
mostCurrent._welcomepanel.AddView((android.view.View)(mostCurrent._lblnext.getObject()),(int) (0),(int) (mostCurrent._tabswelcome.getTop()+mostCurrent._tabswelcome.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._tabswelcome.getTop()-mostCurrent._tabswelcome.getHeight()));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltitle.setTextSize((float) (21));
mostCurrent._lbltitle.setTextSize((float) (mostCurrent._lbltitle.getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbltitle.setText((Object)("TV Guide India"));
// Placed 10dip from the top with a provisional height of 55dip; the next line replaces that with
// the measured height of the wrapped text.
mostCurrent._pnlwelcome[(int) (0)].AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lbltitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbltitle.getObject()),mostCurrent._lbltitle.getText()));
// Bottom edge of the panel's last added view, here the title; the same expression later gives the
// bottom of the screenshot and of the heading.
_h0 = (int) (mostCurrent._pnlwelcome[(int) (0)].GetView((int) (mostCurrent._pnlwelcome[(int) (0)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (0)].GetView((int) (mostCurrent._pnlwelcome[(int) (0)].getNumberOfViews()-1)).getHeight());
// The screenshot gets 10dip margins on each side, for example 720 - 40 = 680 px at density 2.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// 1.0580833 is used as a width-to-height ratio: 680 / 1.0580833 = 642.6, truncated to 642 px.
_imgheight = (int) ((double) _imgwidth/1.0580833F);
mostCurrent._imgscreen[(int) (0)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (0)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// _nologos chooses an alternative asset; only pages 0, 2, 5, 7 and 9 have both versions, and the
// other pages use one file whatever the flag is.
if (mostCurrent._global._nologos) { 
// LoadBitmapSample receives the target width and height so it can load the bitmap scaled down to
// about the on-screen size.
mostCurrent._imgscreen[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome1-nologos.jpg",_imgwidth,_imgheight).getObject()));
 }else {
mostCurrent._imgscreen[(int) (0)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome1.jpg",_imgwidth,_imgheight).getObject()));
 };
// 10dip below the title and 10dip from the left, at the computed width and height.
mostCurrent._pnlwelcome[(int) (0)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
// Reuses _h0 for the screenshot's bottom, which the heading is placed below.
_h0 = (int) (mostCurrent._pnlwelcome[(int) (0)].GetView((int) (mostCurrent._pnlwelcome[(int) (0)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (0)].GetView((int) (mostCurrent._pnlwelcome[(int) (0)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (0)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (0)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (0)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (0)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (0)].setTextSize((float) (mostCurrent._lblsub[(int) (0)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (0)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (0)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (0)].setText((Object)("The most comprehensive Indian TV guide for Android"));
// 15dip below the screenshot, inset 10dip on each side; on the other pages the heading spans the
// full width instead.
mostCurrent._pnlwelcome[(int) (0)].AddView((android.view.View)(mostCurrent._lblsub[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
// The measured height lets the summary be placed right under the actual text rather than under the
// 55dip provisional box.
mostCurrent._lblsub[(int) (0)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (0)].getObject()),mostCurrent._lblsub[(int) (0)].getText()));
// _h2 holds the heading's bottom while _h0 still holds the screenshot's bottom; both are reused as
// scratch values in the overflow step.
_h2 = (int) (mostCurrent._pnlwelcome[(int) (0)].GetView((int) (mostCurrent._pnlwelcome[(int) (0)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (0)].GetView((int) (mostCurrent._pnlwelcome[(int) (0)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (0)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (0)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (0)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (0)].setTextSize((float) (mostCurrent._lblsum[(int) (0)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (0)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (0)].setText((Object)("With over 300 channels across 22 categories and 8 languages, your search for a TV Guide ends here"));
// The summary is inset 30dip on each side and sits 15dip under the heading on this page, 10dip on
// the others.
mostCurrent._pnlwelcome[(int) (0)].AddView((android.view.View)(mostCurrent._lblsum[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (0)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (0)].getObject()),mostCurrent._lblsum[(int) (0)].getText()));
// if the page content overflows the pager, shrink the screenshot and move the labels up
if ((mostCurrent._pnlwelcome[(int) (0)].GetView((int) (mostCurrent._pnlwelcome[(int) (0)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (0)].GetView((int) (mostCurrent._pnlwelcome[(int) (0)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
// The new screenshot height is the pager height minus the three label heights and five fixed gaps:
// three of 15dip and two of 10dip. For example, a 1180 px pager, 500 px of labels and 130 px of
// gaps leave 550 px.
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (0)].getHeight()+mostCurrent._lblsub[(int) (0)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Keeps the ratio for the new width: 550 × 1.0580833 = 581.9, truncated to 581 px.
_h = (int) (_h0*1.0580833F);
// _h2 now holds the left offset that centres the narrower image: (720 - 581) / 2 = 69.5, truncated
// to 69.
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
// Keeps the image's top and applies the new left, width and height; the title above it is not
// moved.
mostCurrent._imgscreen[(int) (0)].SetLayout(_h2,mostCurrent._imgscreen[(int) (0)].getTop(),_h,_h0);
// Both labels move up by the amount the image shrank, 642 - 550 = 92 px in the example, so the
// gaps under the image are kept.
mostCurrent._lblsub[(int) (0)].setTop((int) (mostCurrent._lblsub[(int) (0)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (0)].setTop((int) (mostCurrent._lblsum[(int) (0)].getTop()-(_imgheight-_h0)));
 };
// Page 1 restarts from the full width. 0.9334889 is again used as a width-to-height ratio, giving
// an image taller than wide: 680 / 0.9334889 = 728.4, truncated to 728 px.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/0.9334889F);
mostCurrent._imgscreen[(int) (1)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (1)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgscreen[(int) (1)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome2.jpg",_imgwidth,_imgheight).getObject()));
// Pages 1 to 9 have no title, so the screenshot starts 10dip from the panel's top.
mostCurrent._pnlwelcome[(int) (1)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (1)].GetView((int) (mostCurrent._pnlwelcome[(int) (1)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (1)].GetView((int) (mostCurrent._pnlwelcome[(int) (1)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (1)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (1)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (1)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (1)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (1)].setTextSize((float) (mostCurrent._lblsub[(int) (1)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (1)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (1)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (1)].setText((Object)("Swipe from left to open sidebar"));
// From page 1 on, the heading spans the full width at x = 0 instead of being inset 10dip.
mostCurrent._pnlwelcome[(int) (1)].AddView((android.view.View)(mostCurrent._lblsub[(int) (1)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (1)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (1)].getObject()),mostCurrent._lblsub[(int) (1)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (1)].GetView((int) (mostCurrent._pnlwelcome[(int) (1)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (1)].GetView((int) (mostCurrent._pnlwelcome[(int) (1)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (1)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (1)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (1)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (1)].setTextSize((float) (mostCurrent._lblsum[(int) (1)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (1)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (1)].setText((Object)("Or tap the button on top-left corner"));
// From page 1 on, the summary sits 10dip under the heading rather than 15dip.
mostCurrent._pnlwelcome[(int) (1)].AddView((android.view.View)(mostCurrent._lblsum[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (1)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (1)].getObject()),mostCurrent._lblsum[(int) (1)].getText()));
if ((mostCurrent._pnlwelcome[(int) (1)].GetView((int) (mostCurrent._pnlwelcome[(int) (1)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (1)].GetView((int) (mostCurrent._pnlwelcome[(int) (1)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
// The fixed gaps here total 35dip (15 + 10 + 10), and the title's height is subtracted as well,
// even though page 1 has no title.
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (1)].getHeight()+mostCurrent._lblsub[(int) (1)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The width follows from the reduced height with the same 0.9334889 ratio used to size the image,
// so the image keeps its proportions.
_h = (int) (_h0*0.9334889F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (1)].SetLayout(_h2,mostCurrent._imgscreen[(int) (1)].getTop(),_h,_h0);
// _imgheight still holds this page's original height from the ratio, so the shift equals exactly
// the height removed from the screenshot.
mostCurrent._lblsub[(int) (1)].setTop((int) (mostCurrent._lblsub[(int) (1)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (1)].setTop((int) (mostCurrent._lblsum[(int) (1)].getTop()-(_imgheight-_h0)));
 };
// Page 2 repeats page 1's layout rules and ratio, with a choice between two assets.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/0.9334889F);
mostCurrent._imgscreen[(int) (2)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (2)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (mostCurrent._global._nologos) { 
mostCurrent._imgscreen[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome3-nologos.jpg",_imgwidth,_imgheight).getObject()));
 }else {
mostCurrent._imgscreen[(int) (2)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome3.jpg",_imgwidth,_imgheight).getObject()));
 };
// Coordinates are relative to page 2's own panel, so each page's layout starts again from y =
// 10dip.
mostCurrent._pnlwelcome[(int) (2)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (2)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (2)].GetView((int) (mostCurrent._pnlwelcome[(int) (2)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (2)].GetView((int) (mostCurrent._pnlwelcome[(int) (2)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (2)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (2)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (2)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (2)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (2)].setTextSize((float) (mostCurrent._lblsub[(int) (2)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (2)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (2)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (2)].setText((Object)("Channel Catalog"));
mostCurrent._pnlwelcome[(int) (2)].AddView((android.view.View)(mostCurrent._lblsub[(int) (2)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (2)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (2)].getObject()),mostCurrent._lblsub[(int) (2)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (2)].GetView((int) (mostCurrent._pnlwelcome[(int) (2)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (2)].GetView((int) (mostCurrent._pnlwelcome[(int) (2)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (2)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (2)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (2)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (2)].setTextSize((float) (mostCurrent._lblsum[(int) (2)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (2)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (2)].setText((Object)("Touch a channel to view it's schedule. Touch and hold to add a channel to favorites (indicated by red color)."));
mostCurrent._pnlwelcome[(int) (2)].AddView((android.view.View)(mostCurrent._lblsum[(int) (2)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (2)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (2)].getObject()),mostCurrent._lblsum[(int) (2)].getText()));
// Same overflow test: the bottom of the last added view, the summary, is compared with the pager's
// height.
if ((mostCurrent._pnlwelcome[(int) (2)].GetView((int) (mostCurrent._pnlwelcome[(int) (2)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (2)].GetView((int) (mostCurrent._pnlwelcome[(int) (2)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (2)].getHeight()+mostCurrent._lblsub[(int) (2)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_h = (int) (_h0*0.9334889F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (2)].SetLayout(_h2,mostCurrent._imgscreen[(int) (2)].getTop(),_h,_h0);
mostCurrent._lblsub[(int) (2)].setTop((int) (mostCurrent._lblsub[(int) (2)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (2)].setTop((int) (mostCurrent._lblsum[(int) (2)].getTop()-(_imgheight-_h0)));
 };
// Page 3 uses one asset for both _nologos values, and otherwise the same layout as page 1.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/0.9334889F);
mostCurrent._imgscreen[(int) (3)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (3)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgscreen[(int) (3)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome4.jpg",_imgwidth,_imgheight).getObject()));
mostCurrent._pnlwelcome[(int) (3)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (3)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (3)].GetView((int) (mostCurrent._pnlwelcome[(int) (3)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (3)].GetView((int) (mostCurrent._pnlwelcome[(int) (3)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (3)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (3)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (3)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (3)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (3)].setTextSize((float) (mostCurrent._lblsub[(int) (3)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (3)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (3)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (3)].setText((Object)("TV Explorer"));
mostCurrent._pnlwelcome[(int) (3)].AddView((android.view.View)(mostCurrent._lblsub[(int) (3)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (3)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (3)].getObject()),mostCurrent._lblsub[(int) (3)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (3)].GetView((int) (mostCurrent._pnlwelcome[(int) (3)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (3)].GetView((int) (mostCurrent._pnlwelcome[(int) (3)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (3)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (3)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (3)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (3)].setTextSize((float) (mostCurrent._lblsum[(int) (3)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (3)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (3)].setText((Object)("A real-time view of all channels. Swipe from left to open the list of categories. Touch the top menu to filter by language."));
mostCurrent._pnlwelcome[(int) (3)].AddView((android.view.View)(mostCurrent._lblsum[(int) (3)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (3)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (3)].getObject()),mostCurrent._lblsum[(int) (3)].getText()));
// If the summary's bottom exceeds the pager's height, the screenshot is shrunk and centred and the
// labels move up, as on page 1.
if ((mostCurrent._pnlwelcome[(int) (3)].GetView((int) (mostCurrent._pnlwelcome[(int) (3)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (3)].GetView((int) (mostCurrent._pnlwelcome[(int) (3)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (3)].getHeight()+mostCurrent._lblsub[(int) (3)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_h = (int) (_h0*0.9334889F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (3)].SetLayout(_h2,mostCurrent._imgscreen[(int) (3)].getTop(),_h,_h0);
mostCurrent._lblsub[(int) (3)].setTop((int) (mostCurrent._lblsub[(int) (3)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (3)].setTop((int) (mostCurrent._lblsum[(int) (3)].getTop()-(_imgheight-_h0)));
 };
// Page 4 follows the page 1 layout with its own single asset.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/0.9334889F);
mostCurrent._imgscreen[(int) (4)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (4)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgscreen[(int) (4)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome5.jpg",_imgwidth,_imgheight).getObject()));
mostCurrent._pnlwelcome[(int) (4)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (4)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (4)].GetView((int) (mostCurrent._pnlwelcome[(int) (4)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (4)].GetView((int) (mostCurrent._pnlwelcome[(int) (4)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (4)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (4)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (4)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (4)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (4)].setTextSize((float) (mostCurrent._lblsub[(int) (4)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (4)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (4)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (4)].setText((Object)("My Reminders"));
mostCurrent._pnlwelcome[(int) (4)].AddView((android.view.View)(mostCurrent._lblsub[(int) (4)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (4)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (4)].getObject()),mostCurrent._lblsub[(int) (4)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (4)].GetView((int) (mostCurrent._pnlwelcome[(int) (4)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (4)].GetView((int) (mostCurrent._pnlwelcome[(int) (4)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (4)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (4)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (4)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (4)].setTextSize((float) (mostCurrent._lblsum[(int) (4)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (4)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (4)].setText((Object)("Create reminders for your favorite shows to make sure you don't miss them"));
mostCurrent._pnlwelcome[(int) (4)].AddView((android.view.View)(mostCurrent._lblsum[(int) (4)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (4)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (4)].getObject()),mostCurrent._lblsum[(int) (4)].getText()));
// The overflow fix for page 4 uses the same 35dip of gaps plus the title's height.
if ((mostCurrent._pnlwelcome[(int) (4)].GetView((int) (mostCurrent._pnlwelcome[(int) (4)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (4)].GetView((int) (mostCurrent._pnlwelcome[(int) (4)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (4)].getHeight()+mostCurrent._lblsub[(int) (4)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_h = (int) (_h0*0.9334889F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (4)].SetLayout(_h2,mostCurrent._imgscreen[(int) (4)].getTop(),_h,_h0);
mostCurrent._lblsub[(int) (4)].setTop((int) (mostCurrent._lblsub[(int) (4)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (4)].setTop((int) (mostCurrent._lblsum[(int) (4)].getTop()-(_imgheight-_h0)));
 };
// Page 5 has two asset versions selected by _nologos, and otherwise the same layout.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/0.9334889F);
mostCurrent._imgscreen[(int) (5)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (5)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (mostCurrent._global._nologos) { 
mostCurrent._imgscreen[(int) (5)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome6-nologos.jpg",_imgwidth,_imgheight).getObject()));
 }else {
mostCurrent._imgscreen[(int) (5)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome6.jpg",_imgwidth,_imgheight).getObject()));
 };
mostCurrent._pnlwelcome[(int) (5)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (5)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (5)].GetView((int) (mostCurrent._pnlwelcome[(int) (5)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (5)].GetView((int) (mostCurrent._pnlwelcome[(int) (5)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (5)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (5)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (5)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (5)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (5)].setTextSize((float) (mostCurrent._lblsub[(int) (5)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (5)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (5)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (5)].setText((Object)("My Favorites"));
mostCurrent._pnlwelcome[(int) (5)].AddView((android.view.View)(mostCurrent._lblsub[(int) (5)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (5)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (5)].getObject()),mostCurrent._lblsub[(int) (5)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (5)].GetView((int) (mostCurrent._pnlwelcome[(int) (5)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (5)].GetView((int) (mostCurrent._pnlwelcome[(int) (5)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (5)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (5)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (5)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (5)].setTextSize((float) (mostCurrent._lblsum[(int) (5)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (5)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (5)].setText((Object)("Maintain a list of your favorite channels for quick access. Touch the plus button to add channels to favorites."));
mostCurrent._pnlwelcome[(int) (5)].AddView((android.view.View)(mostCurrent._lblsum[(int) (5)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (5)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (5)].getObject()),mostCurrent._lblsum[(int) (5)].getText()));
// Page 5's labels are measured before this test, so the check uses the wrapped text heights.
if ((mostCurrent._pnlwelcome[(int) (5)].GetView((int) (mostCurrent._pnlwelcome[(int) (5)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (5)].GetView((int) (mostCurrent._pnlwelcome[(int) (5)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (5)].getHeight()+mostCurrent._lblsub[(int) (5)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_h = (int) (_h0*0.9334889F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (5)].SetLayout(_h2,mostCurrent._imgscreen[(int) (5)].getTop(),_h,_h0);
mostCurrent._lblsub[(int) (5)].setTop((int) (mostCurrent._lblsub[(int) (5)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (5)].setTop((int) (mostCurrent._lblsum[(int) (5)].getTop()-(_imgheight-_h0)));
 };
// Page 6 follows the page 1 layout with a single asset.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/0.9334889F);
mostCurrent._imgscreen[(int) (6)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (6)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgscreen[(int) (6)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome7.jpg",_imgwidth,_imgheight).getObject()));
mostCurrent._pnlwelcome[(int) (6)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (6)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (6)].GetView((int) (mostCurrent._pnlwelcome[(int) (6)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (6)].GetView((int) (mostCurrent._pnlwelcome[(int) (6)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (6)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (6)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (6)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (6)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (6)].setTextSize((float) (mostCurrent._lblsub[(int) (6)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (6)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (6)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (6)].setText((Object)("Show Details"));
mostCurrent._pnlwelcome[(int) (6)].AddView((android.view.View)(mostCurrent._lblsub[(int) (6)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (6)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (6)].getObject()),mostCurrent._lblsub[(int) (6)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (6)].GetView((int) (mostCurrent._pnlwelcome[(int) (6)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (6)].GetView((int) (mostCurrent._pnlwelcome[(int) (6)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (6)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (6)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (6)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (6)].setTextSize((float) (mostCurrent._lblsum[(int) (6)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (6)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (6)].setText((Object)("All you need to know about your favorite show. Touch the bell icon on top-right to set a reminder for the show."));
mostCurrent._pnlwelcome[(int) (6)].AddView((android.view.View)(mostCurrent._lblsum[(int) (6)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (6)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (6)].getObject()),mostCurrent._lblsum[(int) (6)].getText()));
// Same shrink-and-centre step for page 6 if its content runs past the pager.
if ((mostCurrent._pnlwelcome[(int) (6)].GetView((int) (mostCurrent._pnlwelcome[(int) (6)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (6)].GetView((int) (mostCurrent._pnlwelcome[(int) (6)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (6)].getHeight()+mostCurrent._lblsub[(int) (6)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_h = (int) (_h0*0.9334889F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (6)].SetLayout(_h2,mostCurrent._imgscreen[(int) (6)].getTop(),_h,_h0);
mostCurrent._lblsub[(int) (6)].setTop((int) (mostCurrent._lblsub[(int) (6)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (6)].setTop((int) (mostCurrent._lblsum[(int) (6)].getTop()-(_imgheight-_h0)));
 };
// Page 7 has two asset versions selected by _nologos.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/0.9334889F);
mostCurrent._imgscreen[(int) (7)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (7)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (mostCurrent._global._nologos) { 
mostCurrent._imgscreen[(int) (7)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome8-nologos.jpg",_imgwidth,_imgheight).getObject()));
 }else {
mostCurrent._imgscreen[(int) (7)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome8.jpg",_imgwidth,_imgheight).getObject()));
 };
mostCurrent._pnlwelcome[(int) (7)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (7)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (7)].GetView((int) (mostCurrent._pnlwelcome[(int) (7)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (7)].GetView((int) (mostCurrent._pnlwelcome[(int) (7)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (7)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (7)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (7)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (7)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (7)].setTextSize((float) (mostCurrent._lblsub[(int) (7)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (7)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (7)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (7)].setText((Object)("What's On"));
mostCurrent._pnlwelcome[(int) (7)].AddView((android.view.View)(mostCurrent._lblsub[(int) (7)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (7)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (7)].getObject()),mostCurrent._lblsub[(int) (7)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (7)].GetView((int) (mostCurrent._pnlwelcome[(int) (7)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (7)].GetView((int) (mostCurrent._pnlwelcome[(int) (7)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (7)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (7)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (7)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (7)].setTextSize((float) (mostCurrent._lblsum[(int) (7)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (7)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (7)].setText((Object)("What's On lists the upcoming shows on your favorite channels, with a blue bar indicating the progress of the current show"));
mostCurrent._pnlwelcome[(int) (7)].AddView((android.view.View)(mostCurrent._lblsum[(int) (7)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (7)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (7)].getObject()),mostCurrent._lblsum[(int) (7)].getText()));
// The overflow test and fix for page 7 mirror those of page 1.
if ((mostCurrent._pnlwelcome[(int) (7)].GetView((int) (mostCurrent._pnlwelcome[(int) (7)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (7)].GetView((int) (mostCurrent._pnlwelcome[(int) (7)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (7)].getHeight()+mostCurrent._lblsub[(int) (7)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_h = (int) (_h0*0.9334889F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (7)].SetLayout(_h2,mostCurrent._imgscreen[(int) (7)].getTop(),_h,_h0);
mostCurrent._lblsub[(int) (7)].setTop((int) (mostCurrent._lblsub[(int) (7)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (7)].setTop((int) (mostCurrent._lblsum[(int) (7)].getTop()-(_imgheight-_h0)));
 };
// Page 8 follows the page 1 layout with a single asset.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/0.9334889F);
mostCurrent._imgscreen[(int) (8)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (8)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgscreen[(int) (8)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome9.jpg",_imgwidth,_imgheight).getObject()));
mostCurrent._pnlwelcome[(int) (8)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (8)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (8)].GetView((int) (mostCurrent._pnlwelcome[(int) (8)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (8)].GetView((int) (mostCurrent._pnlwelcome[(int) (8)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (8)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (8)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (8)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (8)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (8)].setTextSize((float) (mostCurrent._lblsub[(int) (8)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (8)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (8)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (8)].setText((Object)("Timeline"));
mostCurrent._pnlwelcome[(int) (8)].AddView((android.view.View)(mostCurrent._lblsub[(int) (8)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (8)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (8)].getObject()),mostCurrent._lblsub[(int) (8)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (8)].GetView((int) (mostCurrent._pnlwelcome[(int) (8)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (8)].GetView((int) (mostCurrent._pnlwelcome[(int) (8)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (8)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (8)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (8)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (8)].setTextSize((float) (mostCurrent._lblsum[(int) (8)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (8)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (8)].setText((Object)("Timeline shows the complete schedule of all your favorite channels, in a single screen."));
mostCurrent._pnlwelcome[(int) (8)].AddView((android.view.View)(mostCurrent._lblsum[(int) (8)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (8)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (8)].getObject()),mostCurrent._lblsum[(int) (8)].getText()));
// Same shrink step for page 8.
if ((mostCurrent._pnlwelcome[(int) (8)].GetView((int) (mostCurrent._pnlwelcome[(int) (8)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (8)].GetView((int) (mostCurrent._pnlwelcome[(int) (8)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (8)].getHeight()+mostCurrent._lblsub[(int) (8)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_h = (int) (_h0*0.9334889F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (8)].SetLayout(_h2,mostCurrent._imgscreen[(int) (8)].getTop(),_h,_h0);
mostCurrent._lblsub[(int) (8)].setTop((int) (mostCurrent._lblsub[(int) (8)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (8)].setTop((int) (mostCurrent._lblsum[(int) (8)].getTop()-(_imgheight-_h0)));
 };
// The last page reuses page 0's screenshot assets and their 1.0580833 ratio: 680 / 1.0580833 =
// 642.6, truncated to 642 px.
_imgwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_imgheight = (int) ((double) _imgwidth/1.0580833F);
mostCurrent._imgscreen[(int) (9)].Initialize(mostCurrent.activityBA,"");
mostCurrent._imgscreen[(int) (9)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
if (mostCurrent._global._nologos) { 
mostCurrent._imgscreen[(int) (9)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome1-nologos.jpg",_imgwidth,_imgheight).getObject()));
 }else {
mostCurrent._imgscreen[(int) (9)].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"welcome1.jpg",_imgwidth,_imgheight).getObject()));
 };
mostCurrent._pnlwelcome[(int) (9)].AddView((android.view.View)(mostCurrent._imgscreen[(int) (9)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_imgwidth,_imgheight);
_h0 = (int) (mostCurrent._pnlwelcome[(int) (9)].GetView((int) (mostCurrent._pnlwelcome[(int) (9)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (9)].GetView((int) (mostCurrent._pnlwelcome[(int) (9)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsub[(int) (9)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsub[(int) (9)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsub[(int) (9)].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (174),(int) (18),(int) (41)));
mostCurrent._lblsub[(int) (9)].setTextSize((float) (14));
mostCurrent._lblsub[(int) (9)].setTextSize((float) (mostCurrent._lblsub[(int) (9)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsub[(int) (9)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsub[(int) (9)].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblsub[(int) (9)].setText((Object)("And go!"));
mostCurrent._pnlwelcome[(int) (9)].AddView((android.view.View)(mostCurrent._lblsub[(int) (9)].getObject()),(int) (0),(int) (_h0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsub[(int) (9)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsub[(int) (9)].getObject()),mostCurrent._lblsub[(int) (9)].getText()));
_h2 = (int) (mostCurrent._pnlwelcome[(int) (9)].GetView((int) (mostCurrent._pnlwelcome[(int) (9)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (9)].GetView((int) (mostCurrent._pnlwelcome[(int) (9)].getNumberOfViews()-1)).getHeight());
mostCurrent._lblsum[(int) (9)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblsum[(int) (9)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblsum[(int) (9)].setTextSize((float) (12));
mostCurrent._lblsum[(int) (9)].setTextSize((float) (mostCurrent._lblsum[(int) (9)].getTextSize()*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblsum[(int) (9)].setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblsum[(int) (9)].setText((Object)("Thank you for downloading TV Guide India. Please send your feedback to support@vendor.example."));
mostCurrent._pnlwelcome[(int) (9)].AddView((android.view.View)(mostCurrent._lblsum[(int) (9)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_h2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
mostCurrent._lblsum[(int) (9)].setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblsum[(int) (9)].getObject()),mostCurrent._lblsum[(int) (9)].getText()));
// The last page has no title either, but the overflow fix again subtracts the title's height along
// with 35dip of gaps.
if ((mostCurrent._pnlwelcome[(int) (9)].GetView((int) (mostCurrent._pnlwelcome[(int) (9)].getNumberOfViews()-1)).getTop()+mostCurrent._pnlwelcome[(int) (9)].GetView((int) (mostCurrent._pnlwelcome[(int) (9)].getNumberOfViews()-1)).getHeight())>mostCurrent._pagerwelcome.getHeight()) { 
_h0 = (int) (mostCurrent._pagerwelcome.getHeight()-(mostCurrent._lblsum[(int) (9)].getHeight()+mostCurrent._lblsub[(int) (9)].getHeight()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Uses page 0's ratio to turn the reduced height back into a width, matching the asset loaded
// above.
_h = (int) (_h0*1.0580833F);
_h2 = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2);
mostCurrent._imgscreen[(int) (9)].SetLayout(_h2,mostCurrent._imgscreen[(int) (9)].getTop(),_h,_h0);
mostCurrent._lblsub[(int) (9)].setTop((int) (mostCurrent._lblsub[(int) (9)].getTop()-(_imgheight-_h0)));
mostCurrent._lblsum[(int) (9)].setTop((int) (mostCurrent._lblsum[(int) (9)].getTop()-(_imgheight-_h0)));
 };
return "";
}
/**
 * Allocates fresh, uninitialised wrapper objects on the current instance; _displaywelcomescreen
 * initialises and places them. Every array slot is filled, so indexing any of the ten pages finds
 * an object, not null.
 */
public static String  _globals() throws Exception{
mostCurrent._containerwelcome = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._pagerwelcome = new de.amberhome.viewpager.AHViewPager();
mostCurrent._tabswelcome = new de.amberhome.viewpager.AHFixedTabs();
mostCurrent._welcomepanel = new anywheresoftware.b4a.objects.PanelWrapper();
// The length 10 is the page count. _pagerwelcome_pagechanged and _welcomenext_click take the last
// page from this length, but _displaywelcomescreen fills indices 0 to 9 one by one, so the page
// count has to change in both places.
mostCurrent._pnlwelcome = new anywheresoftware.b4a.objects.PanelWrapper[(int) (10)];
{
int d0 = mostCurrent._pnlwelcome.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlwelcome[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsub = new anywheresoftware.b4a.objects.LabelWrapper[(int) (10)];
{
int d0 = mostCurrent._lblsub.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblsub[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lblsum = new anywheresoftware.b4a.objects.LabelWrapper[(int) (10)];
{
int d0 = mostCurrent._lblsum.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblsum[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._imgscreen = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (10)];
{
int d0 = mostCurrent._imgscreen.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._imgscreen[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent._lblnext = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}

/**
 * Shows "Close" only on the last page, index 9 with ten panels, and "Next" on every other page,
 * whether the user swiped or tapped.
 */
public static String  _pagerwelcome_pagechanged(int _position) throws Exception{
if (_position==mostCurrent._pnlwelcome.length-1) { 
mostCurrent._lblnext.setText((Object)("Close"));
 }else {
mostCurrent._lblnext.setText((Object)("Next"));
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _welcomenext_click() throws Exception{
// Below the last page, for example on page 3, the pager moves to page 4, with GotoPage's second
// argument set to True. On the last page the activity finishes, so onPause reports UserClosed =
// true and _activity_pause runs _setanimation.
if (mostCurrent._pagerwelcome.getCurrentPage()<mostCurrent._pnlwelcome.length-1) { 
mostCurrent._pagerwelcome.GotoPage(mostCurrent._pagerwelcome.getCurrentPage()+1,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
}
