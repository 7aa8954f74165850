/*
 * Shows the favourite channels stored in favorites.db and lets the user remove them.
 * activity_create only sets up the action bar and an Add Favorites menu item. The list itself is
 * rebuilt by _displayfavorites on every activity_resume, so changes made on the addfavorites
 * screen appear when the user returns. _displayfavorites either fills _lv with one row per table
 * row, keyed by channel name, or shows a grey placeholder label when the table is empty. A tap
 * confirms in _lv_itemclick, deletes by name, sets global._favoritesupdated and redraws.
 */
package com.valbeno.indiatvguide;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;


public class editfavorites extends Activity implements B4AActivity{
	/**
	 * The visible instance; null while paused.
	 */
	public static editfavorites mostCurrent;
	static boolean afterFirstLayout;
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
     * Instance paused without finishing; the next onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return editfavorites.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared processBA is built only on the first creation.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.editfavorites");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (editfavorites).");
				p.finish();
			}
		}
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Waits in 5 ms steps for a nonzero layout width before the create events run.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Raises globals, then activity_create, then activity_resume; the last one runs
	 * _displayfavorites for the first time.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.indiatvguide", "com.valbeno.indiatvguide.editfavorites");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.indiatvguide.editfavorites", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (editfavorites) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (editfavorites) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the menu so the Add Favorites item added in activity_create appears.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[])null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The Add Favorites item's click raises addfavorites_click through this listener.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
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
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The subExists result is cached per instance.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// null or true consumes the key; false on Back finishes the activity.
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
		this.setIntent(intent);
        }
    @Override 	
	public void onPause() {
		super.onPause();
        // No events before afterFirstLayout has run.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (editfavorites) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an unfinished instance is remembered.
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
        // Returning from addfavorites goes through this posted resume, which redraws the list.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
			// Resume is dropped if another instance became current.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (editfavorites) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      android.content.Intent data) {
			  processBA.onActivityResult(requestCode, resultCode, data);
		}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public static void initializeProcessGlobals() {
        try {
            // Failures loading main's process globals are rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared SQL object, opened and closed on each use.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.StdActionBar _bar = null;
public ice.mlv.ListViewWrapper _lv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnofav = null;
public com.valbeno.indiatvguide.main _main = null;
public com.valbeno.indiatvguide.addfavorites _addfavorites = null;
public com.valbeno.indiatvguide.global _global = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (247),(int) (243),(int) (240)));
mostCurrent._activity.setTitle("My Favorites");
mostCurrent._bar.Initialize("bar",mostCurrent.activityBA);
mostCurrent._bar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// The event name "addfavorites" makes its click raise addfavorites_click.
mostCurrent._activity.AddMenuItem("Add Favorites","addfavorites");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._global._setanimation(mostCurrent.activityBA,"leftright1","rightleft1");
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Runs after create on the first launch and on every return, so the list always reflects the
// database.
_displayfavorites();
return "";
}
public static String  _addfavorites_click() throws Exception{
// Opens the add screen; when it closes, this screen resumes and reloads the list.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._addfavorites.getObject()));
mostCurrent._global._setanimation(mostCurrent.activityBA,"rightleft2","leftright2");
return "";
}
public static String  _bar_buttonclicked() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Lists the favorites in their order, or says there are none.
 */
public static String  _displayfavorites() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
// Both views are removed first, because either one may be left from the previous pass.
if (mostCurrent._lv.IsInitialized()) { 
mostCurrent._lv.RemoveView();
 };
if (mostCurrent._lblnofav.IsInitialized()) { 
mostCurrent._lblnofav.RemoveView();
 };
// Opened from the internal directory with the create flag False.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db",anywheresoftware.b4a.keywords.Common.False);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Columns are later read by name, so channelname and channellogo must exist in the favorites
// table.
_cur.setObject(_sql1.ExecQuery("select * from favorites"));
// An empty table shows a full-screen placeholder label instead of the list.
if (_cur.getRowCount()==0) { 
mostCurrent._lblnofav.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblnofav.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblnofav.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblnofav.setTextSize((float) (16*mostCurrent._global._fontscale(mostCurrent.activityBA,(int) (1))));
mostCurrent._lblnofav.setText((Object)("You don't have any favorite channels yet. Use Add Favorites in the menu to add some."));
// Adds 10 dip of padding on each side through the global helper.
mostCurrent._global._setleftrightpaddingforlabel(mostCurrent.activityBA,mostCurrent._lblnofav,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblnofav.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 }else {
mostCurrent._lv.Initialize(mostCurrent.activityBA,"lv");
mostCurrent._lv.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
for (_i = 0;_i <= _cur.getRowCount()-1;_i++) {
// The cursor must be moved to the row before GetString reads it.
_cur.setPosition(_i);
// The second line is empty, and the item value is the channel name that _lv_itemclick deletes by.
mostCurrent._lv.AddTwoLinesAndBitmap2(_cur.GetString("channelname"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_cur.GetString("channellogo")).getObject()),(Object)(_cur.GetString("channelname")));
 }
mostCurrent._lv.SetData();
 };
_cur.Close();
_sql1.Close();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._bar = new anywheresoftware.b4a.objects.StdActionBar();
mostCurrent._lv = new ice.mlv.ListViewWrapper();
mostCurrent._lblnofav = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * A tap asks whether to remove the channel from the favorites.
 */
public static String  _lv_itemclick(int _position,Object _value) throws Exception{
int _res = 0;
// Msgbox2 waits for the answer; only the Remove button returns POSITIVE, so Cancel or dismissing
// leaves the database untouched.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("Remove "+BA.ObjectToString(_value)+" from favorites?","Remove Channel","Remove","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favorites.db",anywheresoftware.b4a.keywords.Common.False);
// Deletes every row with that name, so duplicate entries are all removed at once.
_sql1.ExecNonQuery2("delete from favorites where channelname=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_value}));
_sql1.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_value)+" removed from favorites",anywheresoftware.b4a.keywords.Common.False);
// Records in the shared global module that the favourites changed.
mostCurrent._global._favoritesupdated = anywheresoftware.b4a.keywords.Common.True;
// Redraws; removing the last favourite switches to the placeholder label.
_displayfavorites();
 };
return "";
}
public static String  _process_globals() throws Exception{
// A fresh SQL object per process, before any activity_create.
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
