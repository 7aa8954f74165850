/*
 * Checks the background channel update from start to finish. A broadcast makes the receiver ask
 * for the updater service, which the test then runs by hand, and the service writes the channel
 * data, the channel count and one logo per channel to the app's external files folder. The tests
 * compare those files with rows read straight from the resource that feeds the served site.
 * update() is the shared driver; no file may be read before it returns, because only then has
 * channelcount.dat appeared.
 */
package com.valbeno.indiatvguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ScheduleSite;

public class ChannelUpdaterTest extends AppTest {
	/** name|category|url of each channel of the stand-in site's data, in its order. */
	static ArrayList<String> siteChannels() throws Exception {
		ArrayList<String> l = new ArrayList<>();
		String category = null, line;
		BufferedReader r = new BufferedReader(new InputStreamReader(ScheduleSite.class.getResourceAsStream("site-data.txt")));
		while ((line = r.readLine()) != null) {
			// The split takes a regex, hence the escaped bar. A "category" line sets the category
			// for every "channel" line after it, so line order matters. The name comes from f[4]
			// and the address takes f[2] before f[1], the reverse of their order in the line.
			String[] f = line.split("\\|");
			if (f[0].equals("category"))
				category = f[1];
			else if (f[0].equals("channel"))
				l.add(f[4] + "|" + category + "|http://tv.burrp.com//channel/" + f[2] + "/" + f[1] + "/");
		}
		return l;
	}

	/** Broadcasts to the receiver, starts the service it asks for, and waits for the saved count. */
	static File update() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The receiver is called directly and only records a service start, so the next lines take
		// that recorded intent and run the service themselves.
		new channelupdater.channelupdater_BR().onReceive(app, new Intent("update"));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(channelupdater.class.getName(), started.getComponent().getClassName());
		// The service keeps working after startCommand returns, so the end of the run is detected
		// by the file below and not by this call.
		Robolectric.buildService(channelupdater.class, started).create().startCommand(0, 1);
		File dir = app.getExternalFilesDir(null);
		// Every later step in each test reads files only once this count file exists.
		waitFor(() -> new File(dir, "channelcount.dat").exists());
		return dir;
	}

	@Test
	public void savesTheSitesChannelsAndTheirLogos() throws Exception {
		File dir = update();
		ArrayList<String> site = siteChannels();
		// The count file holds just the number as text, with no newline: for 12 channels it reads
		// exactly "12".
		assertEquals(String.valueOf(site.size()), new String(Files.readAllBytes(new File(dir, "channelcount.dat").toPath())));
		start(main.class, null);
		// Reading the saved data back through main's own loader checks that the saved format
		// yields _masterchanneldata in the site's order.
		main._loadmasterchanneldata();
		for (int i = 0; i < site.size(); i++) {
			main._channeltype c = main.mostCurrent._masterchanneldata[i];
			assertEquals(site.get(i), c.channelname + "|" + c.channelcategory + "|" + c.channelurl);
			assertEquals("channel-" + c.channelname + ".gif", c.logo);
			assertTrue(new File(dir, "Channels/" + c.logo).length() > 0);
			assertTrue(c.channelname, c.datemap.IsInitialized());
		}
		// Exactly one file per channel: no extra or duplicate logos.
		assertEquals(site.size(), new File(dir, "Channels").list().length);
	}

	@Test
	public void keepsALogoThatIsAlreadyThere() throws Exception {
		File channels = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Channels");
		channels.mkdirs();
		Files.write(new File(channels, "channel-HBO.gif").toPath(), "kept".getBytes());
		File dir = update();
		assertEquals("kept", new String(Files.readAllBytes(new File(channels, "channel-HBO.gif").toPath())));
		assertEquals(siteChannels().size(), channels.list().length);
		// started again in the same process, with every logo there now
		new File(dir, "channelcount.dat").delete();
		update();
		assertEquals(String.valueOf(siteChannels().size()), new String(Files.readAllBytes(new File(dir, "channelcount.dat").toPath())));
	}

	@Test
	public void savesTheChannelsWhenNoLogoCanBeHadAndKeepsThemWhenThePageIsCutOff() throws Exception {
		// the site's channel page, and "not found" for every logo; then the page cut off halfway
		boolean[] pageCutOff = {false};
		// Only the channels page is served; every other path, logos included, gets 404 with no
		// body (length -1).
		siteAnswering(x -> {
			// Once the flag is set, every request goes through cutOff before anything else is
			// sent.
			if (pageCutOff[0])
				cutOff(x);
			byte[] page = x.getRequestURI().getPath().endsWith("/channels.html") ? fromSite(x) : null;
			x.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : page.length);
			if (page != null)
				x.getResponseBody().write(page);
			x.close();
		});
		File dir = update();
		assertEquals(String.valueOf(siteChannels().size()), new String(Files.readAllBytes(new File(dir, "channelcount.dat").toPath())));
		// With every logo refused, the Channels folder exists but stays empty while the count
		// still matches the site.
		assertEquals(0, new File(dir, "Channels").list().length);
		Application app = RuntimeEnvironment.getApplication();
		assertNotNull(shadowOf(app).getNextStoppedService());
		byte[] saved = Files.readAllBytes(new File(dir, "channeldata.dat").toPath());
		pageCutOff[0] = true;
		// Started this time without the receiver, with start id 2.
		Robolectric.buildService(channelupdater.class).create().startCommand(0, 2);
		boolean[] stopped = {false};
		// getNextStoppedService consumes what it returns, so the result is OR-ed into the flag to
		// keep a stop seen in one poll from being lost on the next.
		waitFor(() -> stopped[0] |= shadowOf(app).getNextStoppedService() != null);
		assertEquals(String.valueOf(siteChannels().size()), new String(Files.readAllBytes(new File(dir, "channelcount.dat").toPath())));
		// A truncated page must leave the earlier channeldata.dat unchanged byte for byte.
		assertArrayEquals(saved, Files.readAllBytes(new File(dir, "channeldata.dat").toPath()));
	}
}
