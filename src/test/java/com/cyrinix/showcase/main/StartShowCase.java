/*
 * Starts ShowCaseActivity once from the shipped assets, without calling Pages.reset, draws its
 * whole window and writes it as a PNG. The test only checks that the file is not empty.
 */
package com.cyrinix.showcase.main;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does, from the shipped assets, and saves what its screen shows as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartShowCase {
	
	@Test
	public void start() throws Exception {
		// Pages.reset, which would otherwise set this provider, is not called here, so the test
		// sets it itself.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShowCaseActivity activity = Robolectric.buildActivity(ShowCaseActivity.class).setup().get();
		Bitmap screen = Pages.screen(activity);
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(file.length() > 0);
	}
}
