/*
 * Base for the app's Robolectric tests. It brings up a local ScheduleSite once per class and
 * clears each activity's and service's static state before every test. After every test it waits
 * for HTTP download threads to finish and points the app back at the shared site. Tests drive the
 * UI through helpers that advance the main looper while sleeping briefly in real time, so
 * background threads can answer. Other helpers read back every visible text of a view tree and
 * answer dialogs from a watcher thread that hands its click back to the main thread.
 */
package com.valbeno.indiatvguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import standin.ScheduleSite;
import standin.SiteAddress;

/** Runs the app under Robolectric with the stand-in schedule site, each test from a fresh process state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Class names within the app package whose static state resetProcess clears; a module missing
	 * here keeps its state from one test to the next.
	 */
	static final String[] MODULES = {"main", "welcome", "allchannels", "explorerulv", "singlechannel", "showdetails",
			"myreminders", "about", "addfavorites", "editfavorites", "channelupdater", "reminders"};

	/** The stand-in site's address, and a site of the test's own that stands in for it until the test ends. */
	static String site;
	/**
	 * Set only while a test has called siteAnswering; endDownloads stops it and clears it.
	 */
	static HttpServer ownSite;

	@BeforeClass
	public static void startSite() throws Exception {
		// Starts ScheduleSite on a free port only when no address is set yet, so an address
		// already held by the system property is reused.
		if (SiteAddress.get() == null)
			System.setProperty(SiteAddress.PROPERTY, "127.0.0.1:" + ScheduleSite.start(0).getAddress().getPort());
		site = SiteAddress.get();
	}

	/** Points the app, until the test ends, at a site of the test's own that answers each request with the handler. */
	static void siteAnswering(HttpHandler handler) throws IOException {
		if (ownSite != null)
			ownSite.stop(0);
		// Port 0 binds a free port; any previous own site is stopped first, so at most one runs.
		ownSite = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ownSite.createContext("/", handler);
		ownSite.start();
		System.setProperty(SiteAddress.PROPERTY, "127.0.0.1:" + ownSite.getAddress().getPort());
	}

	/** The stand-in site's answer to the request's path. */
	static byte[] fromSite(HttpExchange x) throws IOException {
		// Repeats the request's path and query against the shared site, so a test's own site can
		// pass real pages through or alter them.
		return new URL("http://" + site + x.getRequestURI()).openStream().readAllBytes();
	}

	/** Answers with the first half of the stand-in site's answer, then ends the connection. */
	static void cutOff(HttpExchange x) throws IOException {
		byte[] page = fromSite(x);
		// A length of 0 announces a chunked body of unknown length, so the client cannot tell from
		// the headers that the page is short.
		x.sendResponseHeaders(200, 0);
		x.getResponseBody().write(page, 0, page.length / 2);
		x.getResponseBody().flush();
		// Throwing instead of closing the exchange leaves the body without its final chunk, so the
		// client sees the connection end mid-page.
		throw new IOException("cut off");
	}

	/** A new process: every module's statics as at start. */
	@Before
	public void resetProcess() throws Exception {
		// isFirst is set to true, every other boolean to false and every other field to null,
		// which is what each module holds before its first start; a module lacking a field is
		// skipped.
		for (String m : MODULES) {
			Class<?> c = Class.forName("com.valbeno.indiatvguide." + m);
			for (String f : new String[] {"isFirst", "processGlobalsRun", "processBA", "mostCurrent", "previousOne", "afterFirstLayout"}) {
				try {
					Field field = c.getDeclaredField(f);
					field.setAccessible(true);
					field.set(null, f.equals("isFirst") ? (Object) true : field.getType() == boolean.class ? (Object) false : null);
				} catch (NoSuchFieldException e) {
					// services have no layout state
				}
			}
		}
	}

	/** Lets the stand-ins' downloads of this test end, so that none answers into the next, and puts back the stand-in site. */
	@After
	public void endDownloads() throws InterruptedException {
		// Polls for up to 500 rounds of 10 ms, about 5 seconds, then goes on even if a download is
		// still running.
		for (int i = 0; i < 500 && downloading(); i++)
			Thread.sleep(10);
		System.setProperty(SiteAddress.PROPERTY, site);
		if (ownSite != null)
			ownSite.stop(0);
		ownSite = null;
	}

	static boolean downloading() {
		// Any thread other than the caller that has a frame in one of these package prefixes
		// counts as downloading.
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement e : t.getValue())
				if (t.getKey() != Thread.currentThread() && e.getClassName().matches("(anywheresoftware\\.b4a\\.http|flm\\.b4a|uk\\.co).*"))
					return true;
		return false;
	}

	/** Runs the main looper (and lets other threads answer) until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each round advances the main looper by 50 ms of looper time and sleeps 10 ms of real
		// time. After 400 rounds (20 s of looper time, at least 4 s real) a condition that is
		// still false fails the test.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** Lets the app run for a while: its timers, posts and other threads' answers. */
	static void settle(int steps) throws InterruptedException {
		// Runs the same rounds as waitFor, without a condition: 5 steps move the main looper 250
		// ms ahead.
		for (int i = 0; i < steps; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}

	/** Creates and resumes the activity, and waits until its activity_create has run. */
	static <T extends Activity> T start(Class<T> c, android.content.Intent intent) throws Exception {
		ActivityController<T> controller = intent == null ? Robolectric.buildActivity(c) : Robolectric.buildActivity(c, intent);
		// setup runs create, start, postCreate, resume and visible, but activity_create may still
		// be pending on the looper. The test therefore waits on the afterFirstLayout static, then
		// a final idle drains whatever it posted.
		T a = controller.setup().get();
		Field f = c.getDeclaredField("afterFirstLayout");
		f.setAccessible(true);
		waitFor(() -> { try { return f.getBoolean(null); } catch (Exception e) { throw new RuntimeException(e); } });
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Every text shown under the view. */
	static ArrayList<String> texts(View v) {
		ArrayList<String> l = new ArrayList<>();
		// isShown also checks every ancestor, so text in hidden panels is left out; buttons are
		// included because they are TextViews.
		if (v instanceof TextView && v.isShown())
			l.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				l.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return l;
	}

	static String screen(Activity a) {
		// Texts are joined by newlines in depth-first order, so a test can search the whole screen
		// with contains.
		return String.join("\n", texts(a.getWindow().getDecorView()));
	}

	/** From another thread: waits for a new dialog and presses its button (DialogInterface.BUTTON_...) or list item. */
	static void answer(int button, int item) {
		// A negative item means press the button; an item of 0 or more clicks that list row,
		// passing the index as both position and id.
		onNextDialog(ad -> {
			if (item >= 0)
				ad.getListView().performItemClick(ad.getListView().getChildAt(item), item, item);
			else
				ad.getButton(button).performClick();
		});
	}

	/** From another thread: waits for a new dialog and hands it to the action on the main thread. */
	static void onNextDialog(java.util.function.Consumer<AlertDialog> action) {
		// The dialog showing at call time is noted first, so this must be called before the step
		// that opens the dialog it is meant to answer.
		Dialog before = ShadowDialog.getLatestDialog();
		new Thread(() -> {
			// Polls every 20 ms for about 10 seconds, then gives up without failing; an interrupt
			// also ends it quietly.
			for (int i = 0; i < 500; i++) {
				Dialog d = ShadowDialog.getLatestDialog();
				if (d != null && d != before && d.isShowing()) {
					// The action is only posted; it runs when the test next runs the main looper,
					// as waitFor and settle do.
					new android.os.Handler(Looper.getMainLooper()).post(() -> action.accept((AlertDialog) d));
					return;
				}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
	}
}
