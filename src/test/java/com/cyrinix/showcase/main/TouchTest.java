/*
 * Drives buttons, links, taps on images and the zoom view on the shipped book through real touch
 * events and clicks, then reads the intents that the activity asks Android to start. Page starts
 * go through Pages.follow; the zoom view is built from the captured intent. twoFingerTouch sends
 * one finger down, a second finger down and two moves, and returns whatever intent that started.
 */
package com.cyrinix.showcase.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cyrinix.showcase.util.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Buttons, links, linked images, the zoom view, back to the main page. */
@RunWith(RobolectricTestRunner.class)
public class TouchTest {
	
	/** The shipped main page's image that links to the second page and can be zoomed. */
	private static final int IMAGE_X = 80, IMAGE_Y = 190;
	
	/**
	 * Lands on page index 1, whose child 2 is the button back to the main page.
	 */
	private static void assertOpensSecondPage(ShowCaseActivity from) {
		ShowCaseActivity page = Pages.follow(from).get();
		assertEquals(1, Application.index);
		assertEquals("Main page", ((Button) Pages.child(page, 2)).getText());
	}
	
	private static void assertOpensAddress(ShowCaseActivity from, String address) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}
	
	/**
	 * The two pointers sit 40 page units apart, centred on the zoomable image, with a precision of
	 * 1 on both axes.
	 */
	private static MotionEvent twoFingers(long downTime, long time, int action) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = Pages.x(IMAGE_X - 20 + 40 * i);
			coords[i].y = Pages.y(IMAGE_Y);
		}
		return MotionEvent.obtain(downTime, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
	
	private static Intent twoFingerTouch(ShowCaseActivity activity) {
		long now = SystemClock.uptimeMillis();
		Pages.touch(activity, now, now, MotionEvent.ACTION_DOWN, IMAGE_X - 20, IMAGE_Y);
		// The action carries the second pointer's index, shifted into the pointer-index bits.
		activity.dispatchTouchEvent(twoFingers(now, now + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
		activity.dispatchTouchEvent(twoFingers(now, now + 20, MotionEvent.ACTION_MOVE));
		activity.dispatchTouchEvent(twoFingers(now, now + 30, MotionEvent.ACTION_MOVE));
		// This returns null when the touch started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}
	
	@Test
	public void aButtonOpensItsPage() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		
		((Button) Pages.child(main, 5)).performClick();
		
		assertOpensSecondPage(main);
	}
	
	@Test
	public void aWebButtonOpensItsAddress() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		ShowCaseActivity second = Pages.openSecondPage(main).get();
		
		((Button) Pages.child(second, 3)).performClick();
		
		assertOpensAddress(second, "http://www.example.com");
	}
	
	@Test
	public void aLinkOpensItsPageOrItsWebAddress() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		
		// Page y 357 holds a link to the second page and y 407 a link to a web address.
		Pages.tap(main, 80, 357);
		assertOpensSecondPage(main);
		
		Pages.tap(main, 80, 407);
		assertOpensAddress(main, "http://www.example.com");
	}
	
	@Test
	public void aWebAddressKeepsItsSchemeAndABlankOneOpensNothing() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		
		// A web address is passed on with its own scheme; a blank one starts nothing.
		main.startUrl("https://example.com/a");
		assertOpensAddress(main, "https://example.com/a");
		main.startUrl(" ");
		assertNull(shadowOf(main).getNextStartedActivity());
	}
	
	@Test
	public void tappingALinkedImageOpensItsPage() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		
		Pages.tap(main, IMAGE_X, IMAGE_Y);
		
		assertOpensSecondPage(main);
	}
	
	@Test
	public void aTapOpensNothingWhereTheLinkNamesNoPageOrNoItemIsHit() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		
		// The gallery's image links to page -1, which the book doesn't have.
		Pages.tap(main, 265, 190);
		Pages.tap(main, 160, 460);
		
		assertNull(shadowOf(main).getNextStartedActivity());
	}
	
	@Test
	public void aButtonToTheMainPageClosesThePagesOnTheWay() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		ShowCaseActivity second = Pages.openSecondPage(main).get();
		
		((Button) Pages.child(second, 2)).performClick();
		
		// Both pages are finishing, and index 0 points the new start at the main page.
		assertTrue(main.isFinishing());
		assertTrue(second.isFinishing());
		assertEquals(0, Application.index);
		ShowCaseActivity again = Pages.follow(second).get();
		assertEquals("Page two", ((Button) Pages.child(again, 5)).getText());
	}
	
	@Test
	public void aDoubleTapOnAZoomableImageOpensTheZoomView() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		long now = SystemClock.uptimeMillis();
		
		// Two taps 150 ms apart fall inside the double-tap timeout.
		Pages.touch(main, now, now, MotionEvent.ACTION_DOWN, IMAGE_X, IMAGE_Y);
		Pages.touch(main, now, now + 50, MotionEvent.ACTION_UP, IMAGE_X, IMAGE_Y);
		Pages.touch(main, now + 150, now + 150, MotionEvent.ACTION_DOWN, IMAGE_X, IMAGE_Y);
		Pages.touch(main, now + 150, now + 200, MotionEvent.ACTION_UP, IMAGE_X, IMAGE_Y);
		
		Intent zoom = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), zoom.getComponent().getClassName());
		assertEquals("image1.png", zoom.getStringExtra("imgSrc"));
		// The extras carry the image item's page size, 140x100.
		assertEquals(140, zoom.getIntExtra("imgWid", 0));
		assertEquals(100, zoom.getIntExtra("imgHei", 0));
		// The double tap starts only the zoom view and not the linked page.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
	
	@Test
	public void aTwoFingerTouchOpensOneZoomViewUntilItCloses() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		
		Intent zoom = twoFingerTouch(main);
		assertEquals(ImageViewActivity.class.getName(), zoom.getComponent().getClassName());
		assertNull(shadowOf(main).getNextStartedActivity());
		// A second two-finger touch while the first zoom view is open starts nothing.
		assertNull(twoFingerTouch(main));
		
		ActivityController<ImageViewActivity> view = Robolectric.buildActivity(ImageViewActivity.class, zoom).setup();
		view.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The key-up is sent as well, because the Back key closes the activity on release.
		view.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(view.get().isFinishing());
		// Destroying the view runs onDestroy, which lowers the count and lets the next two-finger
		// touch open a zoom view again.
		view.pause().stop().destroy();
		assertEquals(ImageViewActivity.class.getName(), twoFingerTouch(main).getComponent().getClassName());
	}
	
	@Test
	public void theZoomViewShowsTheImageAsLargeAsTheScreenAllowsAtItsRatio() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		Intent zoom = twoFingerTouch(main);
		
		ImageViewActivity view = Robolectric.buildActivity(ImageViewActivity.class, zoom).setup().get();
		
		// A 140x100 image on a 320x470 screen: 320 wide, 228 high, centred.
		ImageView image = (ImageView) ((ViewGroup) view.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(320, bitmap.getWidth());
		assertEquals(228, bitmap.getHeight());
		// The centre of the 470-high screen, y 235, lies in the picture; y 10 lies above its top
		// at 235 - 114 = 121, where the black background shows.
		assertEquals(0xFFFF8000, Pages.screen(view).getPixel(160, 235));
		assertEquals(0xFF000000, Pages.screen(view).getPixel(160, 10));
	}
}
