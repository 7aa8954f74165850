/*
 * Launches main, gives it a long settle to load, then draws its window into a PNG under target and
 * prints the screen's texts. Native graphics mode makes the drawing produce real pixels.
 */
package com.valbeno.indiatvguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): launches main with the stand-in site, lets it settle, saves a screenshot and prints the texts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
	@Test
	public void run() throws Exception {
		main m = start(main.class, null);
		settle(300);
		View v = m.getWindow().getDecorView();
		// The bitmap matches the laid-out decor view, so the whole window is captured.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png\n" + screen(m));
	}
}
