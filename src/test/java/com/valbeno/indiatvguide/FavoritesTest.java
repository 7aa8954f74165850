/*
 * Checks the two favourites screens. addfavorites, opened from main's empty-home label, adds a
 * channel to favorites.db on one tap and removes it on the next. editfavorites, opened from the
 * drawer, removes a favourite only when the confirmation dialog gets its positive answer. Both set
 * global._favoritesupdated when the stored list changes, and main acts on that flag when it
 * resumes.
 */
package com.valbeno.indiatvguide;

import static com.valbeno.indiatvguide.CatalogTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FavoritesTest extends AppTest {
	/**
	 * The clicked row is passed as the view and its position as the id; idling the main looper
	 * then runs the click's handlers, toasts and list refresh before the caller asserts.
	 */
	static void tap(ListView lv, int position) {
		lv.performItemClick(lv.getChildAt(position), position, position);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void addFavoritesFromTheEmptyHomeAddsAndRemoves() throws Exception {
		ActivityController<main> mc = startMain();
		main.mostCurrent._lblnofav.getObject().performClick();
		addfavorites a = started(mc, addfavorites.class);
		ListView lv = a._lv.getObject();
		assertEquals(12, lv.getCount());
		assertEquals("[HBO, Movies]", texts(lv.getChildAt(0)).toString());
		tap(lv, 0);
		assertEquals("HBO added to favorites", ShadowToast.getTextOfLatestToast());
		assertTrue(global._favoritesupdated);
		// The list is read again from the activity after each tap, as in the rest of the test,
		// rather than reusing the old reference.
		lv = a._lv.getObject();
		assertEquals("[HBO, Movies - in your favorites]", texts(lv.getChildAt(0)).toString());
		// Adding row 3 and then tapping row 0 a second time removes the first channel, so only row
		// 3's channel remains.
		tap(lv, 3);
		tap(a._lv.getObject(), 0);
		assertEquals("HBO removed from favorites", ShadowToast.getTextOfLatestToast());
		assertEquals("[HBO, Movies]", texts(a._lv.getObject().getChildAt(0)).toString());
		String name = a._masterchanneldata[3].channelname;
		assertEquals(Arrays.asList(name), favorites());
		a.onBackPressed();
		assertTrue(a.isFinishing());
		// Resuming main after the add screen closes makes it rebuild the home with the new
		// favourite, because the flag is set.
		mc.resume();
		waitFor(() -> texts(main.mostCurrent._pnlpager.getObject()).contains(name));
		assertFalse(screen(main.mostCurrent).contains("Your Favorite Channels list appears empty"));
	}

	@Test
	public void myFavoritesInTheirOrderRemovesOnRemoveOnlyAndSaysWhenNone() throws Exception {
		ActivityController<main> mc = startMain();
		try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
				anywheresoftware.b4a.keywords.Common.File.getDirInternal() + "/favorites.db", null, 0)) {
			// Rows go in directly with an empty address; the screen lists them in insert order.
			for (String name : new String[] {"Star Plus", "HBO"})
				db.execSQL("insert into favorites values (?,?,?)", new Object[] {name, "", "channel-" + name + ".gif"});
		}
		main.mostCurrent._navlist.getObject().performItemClick(null, 3, 3);
		editfavorites e = started(mc, editfavorites.class);
		// Empty texts are dropped because the rows also hold views without text.
		assertEquals(Arrays.asList("Star Plus", "HBO"), texts(e._lv.getObject()).stream().filter(t -> !t.isEmpty()).toList());
		// With the neutral button chosen for the confirmation, the next tap removes nothing and
		// leaves the flag unset.
		answer(DialogInterface.BUTTON_NEUTRAL, -1);
		tap(e._lv.getObject(), 0);
		assertEquals(Arrays.asList("Star Plus", "HBO"), favorites());
		assertFalse(global._favoritesupdated);
		answer(DialogInterface.BUTTON_POSITIVE, -1);
		tap(e._lv.getObject(), 0);
		assertEquals("Star Plus removed from favorites", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("HBO"), favorites());
		assertTrue(global._favoritesupdated);
		assertEquals(Arrays.asList("HBO"), texts(e._lv.getObject()).stream().filter(t -> !t.isEmpty()).toList());
		// The positive answer is set again before each removal, so the dialog for the last
		// favourite is confirmed too.
		answer(DialogInterface.BUTTON_POSITIVE, -1);
		tap(e._lv.getObject(), 0);
		assertEquals(Arrays.asList(), favorites());
		assertTrue(screen(e).contains("You don't have any favorite channels yet."));
		// the menu's Add Favorites opens it
		android.view.MenuItem add = shadowOf(e).getOptionsMenu().getItem(0);
		assertEquals("Add Favorites", add.getTitle().toString());
		// performIdentifierAction fires the item as a tap on the menu would.
		shadowOf(e).getOptionsMenu().performIdentifierAction(add.getItemId(), 0);
		addfavorites a = start(addfavorites.class, shadowOf(e).getNextStartedActivity());
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
	}
}
