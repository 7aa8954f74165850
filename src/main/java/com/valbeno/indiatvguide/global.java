/*
 * Holds process-wide values that screens hand to one another: the channel picked for the schedule
 * screen, the show picked for the details screen, some flags and the ad counters. All of them are
 * static and are reset together by _process_globals. The subs style Android views through the
 * calling BA or a view wrapper, and they parse show times. _findcurrentprogramindex and
 * _findcurrentprogramprogressfactor both turn times into minutes since midnight through
 * _minutesofday and compare them with the device clock.
 */
package com.valbeno.indiatvguide;

import anywheresoftware.b4a.BA;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Code module: values shared by the activities (the selected channel and show, the ad counters) and
 * helper subs. Every sub takes the calling BA first.
 */
public class global {
private static global mostCurrent = new global();
public static Object getObject() {
    // The module has no instance to hand out, so any caller of getObject gets a RuntimeException.
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Replaced with a fresh, uninitialized instance each time _process_globals runs; screens overwrite
 * its fields before starting the schedule screen.
 */
public static main._channeltype _selectedchannel = null;
public static String _showname = "";
public static String _showchannel = "";
public static String _showthumb = "";
public static String _showurl = "";
public static String _showtime = "";
public static String _showchannellogo = "";
public static String _showchannelurl = "";
public static boolean _favoritesupdated = false;
public static boolean _nologos = false;
public static boolean _samsungmode = false;
public static int _eventsbetweenad = 0;
public static int _addisplayfrequency = 0;
public static boolean _addisplayedatleastonce = false;
public com.valbeno.indiatvguide.main _main = null;
/**
 * Example: a factor of 14 gives 21.0 on a 7-inch screen and 14.0 on a 5-inch one.
 */
public static float  _fontscale(anywheresoftware.b4a.BA _ba,int _factor) throws Exception{
// text grows by half on tablets (screens of 6 inches and more)
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).getApproximateScreenSize()>=6) { 
if (true) return (float) (_factor*1.5);
 };
if (true) return (float) (_factor);
return 0f;
}
/**
 * Resolves both names as anim resources of the app's own package and applies them to the
 * activity's next transition, so it must follow a StartActivity or Finish. A name that is not
 * found resolves to 0, which Android treats as no animation for that side.
 */
public static String  _setanimation(anywheresoftware.b4a.BA _ba,String _inanimation,String _outanimation) throws Exception{
android.content.res.Resources _r = _ba.activity.getResources();
_ba.activity.overridePendingTransition(_r.getIdentifier(_inanimation,"anim",BA.packageName),_r.getIdentifier(_outanimation,"anim",BA.packageName));
return "";
}
/**
 * The mode must be the exact name of a TextUtils.TruncateAt constant such as END or MARQUEE, or
 * valueOf throws IllegalArgumentException. A count of one switches the label to single-line mode;
 * any other count caps its lines instead.
 */
public static String  _setellipsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _label,String _mode,int _lines) throws Exception{
_label.getObject().setEllipsize(android.text.TextUtils.TruncateAt.valueOf(_mode));
if (_lines==1) { 
_label.getObject().setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 }else {
_label.getObject().setMaxLines(_lines);
 };
return "";
}
public static String  _setleftrightpaddingforlabel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _label,int _padding) throws Exception{
// Keeps the label's current top and bottom padding and sets only left and right, in pixels.
_label.getObject().setPadding(_padding,_label.getObject().getPaddingTop(),_padding,_label.getObject().getPaddingBottom());
return "";
}
public static String  _setninepatchview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _ninepatchname) throws Exception{
// Looks the drawable up by name among the application's resources and sets it as the view's
// background.
_view.setBackground(uk.co.martinpearman.b4a.androidresources.AndroidResources.GetApplicationDrawable(_ninepatchname));
return "";
}
public static String  _setprogressdrawable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar,Object _drawable) throws Exception{
// Wraps the drawable in a ClipDrawable clipped horizontally from the left, so the bar's progress
// level shows as a fill that grows rightwards. The object passed must be a Drawable, or the cast
// throws.
_progressbar.getObject().setProgressDrawable(new android.graphics.drawable.ClipDrawable((android.graphics.drawable.Drawable)(_drawable),android.view.Gravity.LEFT,android.graphics.drawable.ClipDrawable.HORIZONTAL));
return "";
}
public static String  _striptags(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
// Removes every span from a < to the next >, then trims: "<b>News</b> " becomes "News". A < with
// no closing > is left in place.
if (true) return _text.replaceAll("<[^>]*>","").trim();
return "";
}
public static String  _titlecleanup(anywheresoftware.b4a.BA _ba,String _title) throws Exception{
// Decodes four entities, then folds any whitespace run into one space and trims: "A&nbsp;&nbsp;B "
// becomes "A B".
_title = _title.replace("&amp;","&").replace("&quot;","\"").replace("&#39;","'").replace("&nbsp;"," ");
_title = _title.replaceAll("\\s+"," ");
if (true) return _title.trim();
return "";
}
/**
 * Minutes since midnight of a show time such as 7:30PM.
 */
public static int  _minutesofday(anywheresoftware.b4a.BA _ba,String _time) throws Exception{
Calendar _c = Calendar.getInstance();
_c.setTime(new SimpleDateFormat("h:mma",Locale.US).parse(_time.replace(" ","")));
if (true) return _c.get(Calendar.HOUR_OF_DAY)*60+_c.get(Calendar.MINUTE);
return 0;
}
/**
 * The index of the show on now: the last one that has started. Times that go back mark the next day.
 * Returns -1 when there are no shows or the first has not started yet.
 */
public static int  _findcurrentprogramindex(anywheresoftware.b4a.BA _ba,main._showtype[] _shows,int _count) throws Exception{
Calendar _now = Calendar.getInstance();
// Each start is shifted by a whole day once the times go back, while now stays on the first show's
// day. Example: shows at 6:00AM, 12:00PM, 11:00PM and 1:00AM, with now at 1:00PM (780). The starts
// 360 and 720 are not after now, 1380 is, and 1:00AM becomes 1440+60 = 1500, so the result is 1.
int _nowminutes = _now.get(Calendar.HOUR_OF_DAY)*60+_now.get(Calendar.MINUTE);
int _current = -1;
int _day = 0;
int _last = -1;
for (int _i = 0;_i <= _count-1;_i++) {
int _start = _minutesofday(_ba,_shows[_i].showtime);
// A start earlier than the one before counts as past midnight; the offset only grows, so a second
// wrap adds another day.
if (_start<_last) { 
_day = _day+24*60;
 };
_last = _start;
// There is no break here: later entries can still qualify, so the last show that has started wins.
if (_day+_start<=_nowminutes) { 
_current = _i;
 };
 }
if (true) return _current;
return 0;
}
/**
 * How far into a show we are now, from 0 at its start to 1 at the start of the next.
 */
public static float  _findcurrentprogramprogressfactor(anywheresoftware.b4a.BA _ba,String _starttime,String _endtime) throws Exception{
Calendar _now = Calendar.getInstance();
int _nowminutes = _now.get(Calendar.HOUR_OF_DAY)*60+_now.get(Calendar.MINUTE);
int _start = _minutesofday(_ba,_starttime);
int _end = _minutesofday(_ba,_endtime);
// An end not after the start is taken as the next day, so equal times give a 24-hour show.
if (_end<=_start) { 
_end = _end+24*60;
 };
// A current time before the start is read as the next day, so the factor is never below 0 and is
// capped at 1. Example: start 11:00PM (1380), end 1:00AM (60 becomes 1500) and now 12:30AM (30
// becomes 1470) give (1470-1380)/120 = 0.75.
if (_nowminutes<_start) { 
_nowminutes = _nowminutes+24*60;
 };
if (true) return (float) (Math.min(1,(_nowminutes-_start)/(double)(_end-_start)));
return 0f;
}
public static String  _process_globals() throws Exception{
// Resets every shared value as at process start; the ad display frequency starts at 5 here, not at
// the 0 of its declaration.
_selectedchannel = new main._channeltype();
_showname = "";
_showchannel = "";
_showthumb = "";
_showurl = "";
_showtime = "";
_showchannellogo = "";
_showchannelurl = "";
_favoritesupdated = false;
_nologos = false;
_samsungmode = false;
_eventsbetweenad = 0;
_addisplayfrequency = 5;
_addisplayedatleastonce = false;
return "";
}
}
