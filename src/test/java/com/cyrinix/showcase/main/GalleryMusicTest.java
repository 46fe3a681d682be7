/*
 * Checks the main page's gallery strip, how picking one of its images replaces the image item it
 * is associated with, and how the single MediaPlayer kept in Application loops across pages. The
 * player stops only when the main page is finished and destroyed. Items are reached by their
 * position in the shipped book: item 8 is the associated image and item 9 the gallery.
 */
package com.cyrinix.showcase.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.cyrinix.showcase.embedded.GalleryEmbeddedInfo;
import com.cyrinix.showcase.embedded.ImageEmbeddedInfo;
import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.view.ImageResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The gallery strip and the background music. */
@RunWith(RobolectricTestRunner.class)
public class GalleryMusicTest {
	
	/**
	 * Opaque teal, since Color has no constant for it.
	 */
	private static final int TEAL = 0xFF008080;
	
	@Test
	public void theGalleryShowsItsImagesAndAPickShowsInTheAssociatedImage() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		Bitmap screen = Pages.screen(main);
		// The background fills the item; the strip, inside the padding, starts on its first image.
		assertEquals(0xFF404040, Pages.pixel(screen, 12, 257));
		assertEquals(Color.YELLOW, Pages.pixel(screen, 160, 290));
		
		Gallery gallery = (Gallery) Pages.child(main, 3);
		assertEquals(3, gallery.getAdapter().getCount());
		// Position 1 picks the second name; the child view passed along is not what decides the
		// pick.
		gallery.performItemClick(gallery.getChildAt(0), 1, 1);
		
		ImageView associated = (ImageView) Pages.child(main, 4);
		Bitmap image = ((BitmapDrawable) associated.getDrawable()).getBitmap();
		// The picked image is scaled to the item's page size mapped to the view: 90*314/320 = 88
		// and 100*470/480 = 97.
		assertEquals(90 * 314 / 320, image.getWidth());
		assertEquals(100 * 470 / 480, image.getHeight());
		assertEquals(TEAL, image.getPixel(10, 10));
		// The pick also writes the chosen name into the image item, so later draws use it.
		ImageEmbeddedInfo item = (ImageEmbeddedInfo) ImageResource.__pageInfos.get(0).getEmbedded().get(8);
		assertEquals("gallery2.png", item.getImageResource());
		
		// A pick whose name is empty shows the default image.
		((GalleryEmbeddedInfo) ImageResource.__pageInfos.get(0).getEmbedded().get(9)).getList().set(2, "");
		gallery.performItemClick(gallery.getChildAt(0), 2, 2);
		image = ((BitmapDrawable) associated.getDrawable()).getBitmap();
		assertEquals(0xFF808080, image.getPixel(10, 10));
	}
	
	@Test
	public void anAssociateOutOfRangeIsIgnored() throws Exception {
		GalleryEmbeddedInfo gallery = (GalleryEmbeddedInfo) Pages.reset().__pageInfos.get(0).getEmbedded().get(9);
		// 15 is past the last item of the page, so no item is associated.
		gallery.setAssociate(15);
		
		ShowCaseActivity main = Robolectric.buildActivity(ShowCaseActivity.class).setup().get();
		
		// No image is associated: the widget draws them all, and after the strip comes the button.
		assertTrue(Pages.child(main, 4) instanceof Button);
		assertEquals(Color.YELLOW, Pages.pixel(Pages.screen(main), 265, 190));
	}
	
	@Test
	public void theMusicLoopsFromTheMainPageAcrossPagesUntilTheMainPageStops() throws Exception {
		ActivityController<ShowCaseActivity> main = Pages.start();
		MediaPlayer player = Application.player;
		// The invoked completion leaves the player STARTED, which shows the music loops rather
		// than ending.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		shadowOf(player).invokeCompletionListener();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		
		ActivityController<ShowCaseActivity> second = Pages.openSecondPage(main.get());
		main.pause().stop();
		// Leaving the main page for another page neither replaces nor stops the player.
		assertSame(player, Application.player);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		
		second.get().finish();
		second.pause().stop().destroy();
		main.restart().start().resume();
		main.get().finish();
		main.pause().stop().destroy();
		// Only destroying the finished main page ends the player and clears isPlaying.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertFalse(Application.isPlaying);
	}
	
	@Test
	public void anEmptyBackgroundMusicStartsNothing() throws Exception {
		Pages.reset();
		// The path is cleared after reset parses the book and before the activity is built.
		ImageResource.__backMusicPath = "";
		
		Robolectric.buildActivity(ShowCaseActivity.class).setup();
		
		assertNull(Application.player);
		assertFalse(Application.isPlaying);
	}
}
