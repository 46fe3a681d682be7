/*
 * Checks the main page as the app starts: letterboxing, full screen, its background and widget. It
 * also covers the Back key on the main page and on other pages, the fallback for an image that
 * can't be read, and a page index the book lacks. Each test starts from Pages.start or
 * Pages.reset, because the state under test is static.
 */
package com.cyrinix.showcase.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyrinix.showcase.embedded.ToolbarEmbeddedInfo;
import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.view.ImageResource;
import com.cyrinix.showcase.view.ImageViewWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and the main page, the Back key, an unreadable image. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	
	/**
	 * This reads child 0's bitmap directly, so no bars or screen mapping come into it.
	 */
	private static int background(ShowCaseActivity activity, int pageX, int pageY) {
		ImageView back = (ImageView) Pages.child(activity, 0);
		return ((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(pageX, pageY);
	}
	
	private static void pressBack(ShowCaseActivity activity) {
		// Only a key-down is sent; both Back tests depend on the page acting on it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
	
	@Test
	public void theStartShowsTheMainPageLetterboxedFullScreen() throws Exception {
		ShowCaseActivity activity = Pages.start().get();
		
		// A 320x470 screen shows the 320x480 page 313 wide, with a bar of 3 on each side.
		assertEquals(3, Application.leftPadding);
		assertEquals(3, Application.rightPadding);
		assertEquals(0, Application.topPadding);
		assertEquals(314, Application.viewWidth);
		assertEquals(470, Application.viewHeight);
		assertEquals(3, activity.findViewById(R.id.main).getPaddingLeft());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// backgroundType 0: the page's colour, light grey, stored as RGB_565.
		assertEquals(0xFFEFEFEF, background(activity, 100, 100));
		assertTrue(Pages.child(activity, 1) instanceof ImageViewWidget);
	}
	
	@Test
	@Config(qualifiers = "w320dp-h600dp")
	public void aScreenTallerThanThePageGetsBarsAboveAndBelow() throws Exception {
		Pages.start();
		
		assertEquals(0, Application.leftPadding);
		assertEquals(60, Application.topPadding);
		assertEquals(60, Application.bottomPadding);
		assertEquals(480, Application.viewHeight);
	}
	
	@Test
	public void aPageWithAnEmptyBackgroundFileShowsTheDefaultImage() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		ShowCaseActivity second = Pages.openSecondPage(main).get();
		
		// This is the same default image that a gallery pick with an empty name shows.
		assertEquals(0xFF808080, background(second, 100, 100));
	}
	
	@Test
	public void backOnTheMainPageAsksBeforeItExits() throws Exception {
		ShowCaseActivity activity = Pages.start().get();
		
		pressBack(activity);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(question).getTitle());
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dialog's button handler run before the finishing state
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		
		pressBack(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void backOnAnotherPageClosesIt() throws Exception {
		ShowCaseActivity main = Pages.start().get();
		ShowCaseActivity second = Pages.openSecondPage(main).get();
		// The reset clears earlier dialogs, so a null result shows that Back on this page opened
		// none.
		ShadowAlertDialog.reset();
		
		pressBack(second);
		
		assertTrue(second.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
	
	@Test
	public void anUnreadableImageGivesTheHintAndAOnePixelPlaceholder() throws Exception {
		ShowCaseActivity activity = Pages.start().get();
		
		// A name with no asset still returns a bitmap, 1x1, and shows the same hint that a failed
		// decode shows.
		Bitmap image = ImageResource.Instance().getImage("no-such-image.png");
		
		assertEquals(1, image.getWidth());
		assertEquals(1, image.getHeight());
		assertEquals(activity.getString(R.string.bitmap_outoutmemory), ShadowToast.getTextOfLatestToast());
		
		// An asset that holds no picture, here the turned toolbar's, goes the same way.
		((ToolbarEmbeddedInfo) ImageResource.__pageInfos.get(0).getEmbedded().get(7)).setImageResource("showcase.xml");
		ShadowToast.reset();
		Bitmap screen = Pages.screen(activity);
		assertEquals(Color.BLACK, Pages.pixel(screen, 185, 190));
		assertEquals(activity.getString(R.string.bitmap_outoutmemory), ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void aPageThatTheBookLacksShowsNothingAndTakesNoTouch() throws Exception {
		Pages.reset();
		// Index 7 is past the pages of the shipped book.
		Application.index = 7;
		ShowCaseActivity activity = Robolectric.buildActivity(ShowCaseActivity.class).setup().get();
		
		Pages.tap(activity, 80, 190);
		
		// No views are added, and the tap above reaches nothing.
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.main)).getChildCount());
	}
}
