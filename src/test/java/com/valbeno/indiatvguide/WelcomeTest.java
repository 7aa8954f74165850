/*
 * Robolectric tests of the welcome activity, started through AppTest's start. Clicking the next
 * label walks all ten pages; its text reads Next until the last page, where it reads Close and a
 * click finishes the activity. Starting the activity also leaves one file per site channel under
 * Channels in the default external directory.
 */
package com.valbeno.indiatvguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

public class WelcomeTest extends AppTest {
	@Test
	public void nextWalksTheTenPagesAndCloseFinishes() throws Exception {
		welcome w = start(welcome.class, null);
		assertEquals(10, welcome.mostCurrent._pnlwelcome.length);
		for (int page = 0; page < 9; page++) {
			assertEquals(page, w._pagerwelcome.getCurrentPage());
			assertEquals("Next", w._lblnext.getText());
			w._lblnext.getObject().performClick();
			// Idles the main looper so that the click's page change has run before the next pass
			// of the loop checks the current page.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(9, w._pagerwelcome.getCurrentPage());
		assertEquals("Close", w._lblnext.getText());
		w._lblnext.getObject().performClick();
		assertTrue(w.isFinishing());
	}

	@Test
	public void copiesTheChannelLogosForTheUpdater() throws Exception {
		start(welcome.class, null);
		String[] logos = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(), "Channels").list();
		assertEquals(ChannelUpdaterTest.siteChannels().size(), logos.length);
	}
}
