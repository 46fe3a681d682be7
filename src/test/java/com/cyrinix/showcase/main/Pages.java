/*
 * Brings the app back to a fresh start between tests, then drives it as a user would. reset clears
 * the ImageResource singleton and the shared Application fields, so the next Instance call parses
 * the book again. start, follow and openSecondPage build activities through Robolectric. x, y,
 * touch, tap and pixel map page coordinates to screen coordinates through the current paddings and
 * view size, so they are valid only after an activity has set those.
 */
package com.cyrinix.showcase.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.view.ImageResource;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app afresh on the shipped showcase.xml and touches it as a user does. The app's
 * state is static and outlives a test, so each start clears it and parses the book again.
 */
final class Pages {
	
	static ImageResource reset() throws Exception {
		// The private singleton field is nulled by reflection, because the class offers no reset
		// of its own.
		Field resource = ImageResource.class.getDeclaredField("__resource");
		resource.setAccessible(true);
		resource.set(null, null);
		Application.isPlaying = false;
		Application.player = null;
		Application.ImageActivityCount = 0;
		// This empties the list of remembered page activities left over from an earlier test.
		Application.refreshBackIndex();
		Application.context = RuntimeEnvironment.getApplication();
		// ShadowMediaPlayer needs media info for a data source before it can prepare; this gives
		// every source a length of 1000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The context is set first because Instance parses the book.
		return ImageResource.Instance();
	}
	
	static ActivityController<ShowCaseActivity> start() throws Exception {
		reset();
		return Robolectric.buildActivity(ShowCaseActivity.class).setup();
	}
	
	/** Starts the page activity that the last click or tap asked for, as Android would. */
	static ActivityController<ShowCaseActivity> follow(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each start can be followed only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(ShowCaseActivity.class, intent).setup();
	}
	
	/** Clicks the main page's button and starts the second page that it opens. */
	static ActivityController<ShowCaseActivity> openSecondPage(ShowCaseActivity main) {
		// Child 5 of the main page is its button to the second page.
		child(main, 5).performClick();
		return follow(main);
	}
	
	/** Screen x of a page x. */
	static int x(int pageX) {
		// With 3-pixel bars and a 314-wide view on a 320-wide page, page x 160 becomes 3 + 157 =
		// 160.
		return Application.leftPadding + pageX * Application.viewWidth / ImageResource.__pageWidth;
	}
	
	static int y(int pageY) {
		return Application.topPadding + pageY * Application.viewHeight / ImageResource.__pageHeight;
	}
	
	static void touch(Activity activity, long downTime, long time, int action, int pageX, int pageY) {
		// This is a single-pointer event with no meta state.
		activity.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x(pageX), y(pageY), 0));
	}
	
	/** A single tap, confirmed once the double-tap time has passed. */
	static void tap(Activity activity, int pageX, int pageY) {
		long now = SystemClock.uptimeMillis();
		touch(activity, now, now, MotionEvent.ACTION_DOWN, pageX, pageY);
		touch(activity, now, now + 50, MotionEvent.ACTION_UP, pageX, pageY);
		// Advancing the main looper by 500 ms passes the double-tap timeout, so the gesture
		// detector reports a confirmed single tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}
	
	/** The whole screen as the window shows it. */
	static Bitmap screen(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The decor view is drawn into a screen-sized bitmap, so the bars are included.
		Bitmap screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		activity.getWindow().getDecorView().draw(new Canvas(screen));
		return screen;
	}
	
	static int pixel(Bitmap screen, int pageX, int pageY) {
		return screen.getPixel(x(pageX), y(pageY));
	}
	
	/** The page's views in the order the activity added them. */
	static View child(ShowCaseActivity activity, int index) {
		// The R.id.main container holds all of a page's views.
		return ((ViewGroup) activity.findViewById(R.id.main)).getChildAt(index);
	}
}
