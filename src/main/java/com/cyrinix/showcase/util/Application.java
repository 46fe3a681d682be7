/*
 * Holds static state that outlives any one activity and is shared by the page activities, the
 * image loader and the drawing code: the context, the letterbox bars and page view size, the next
 * page index, the music player and the zoom-view count. It also keeps a list of opened page
 * activities, so that a jump back to the main page can finish them all. The context must be set
 * before the asset, hint and string helpers run.
 */
package com.cyrinix.showcase.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyrinix.showcase.main.ShowCaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * App-wide state shared by the page activities, the image loader and the drawing widget, with
 * the helpers they call.
 */
public class Application {
	/**
	 * LoadAssetFile, showHint and CoverConfig all read this context, so it must be set before any
	 * of them is called.
	 */
	public static Context context;
	public static ShowCaseActivity mainActivity;
	
	/**
	 * These are the bars around the scaled page. A screen x is leftPadding plus
	 * pageX*viewWidth/page width.
	 */
	public static int leftPadding = 0;
	public static int topPadding = 0;
	public static int rightPadding = 0;
	public static int bottomPadding = 0;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	/**
	 * This is the page's size as drawn on screen, between the bars.
	 */
	public static int viewWidth = 0;
	public static int viewHeight = 0;
	
	/**
	 * Position in ImageResource.__pageInfos of the page the next ShowCaseActivity shows.
	 */
	public static int index = -1;
	
	/**
	 * The player is kept here, so one player outlives a change of page.
	 */
	public static MediaPlayer player = null;
	public static boolean isPlaying = false;
	
	/**
	 * Zoom views opened by a two-finger touch and not closed yet.
	 */
	public static int ImageActivityCount = 0;
	
	/**
	 * The page activities opened on the way from the main page.
	 */
	private static ArrayList<Activity> __activities = new ArrayList<Activity>();
	
	/**
	 * Hides the title and the status bar. Must run before setContentView.
	 */
	public static void setFullScreen(Activity activity)
	{
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public static void addActivity(Activity activity)
	{
		// Nothing removes an entry when an activity closes on its own; only freeActivity and
		// refreshBackIndex empty the list.
		__activities.add(activity);
	}
	
	/**
	 * Finishes every remembered page activity and forgets them.
	 */
	public static void freeActivity()
	{
		// finish() only asks each activity to close; clearing the list afterwards drops the
		// references.
		for (Activity activity : __activities) 
		{
			activity.finish();
		}
		__activities.clear();
	}
	
	/**
	 * The main page is where the way back starts again: forgets the remembered pages without
	 * finishing them.
	 */
	public static void refreshBackIndex()
	{
		__activities.clear();
	}
	
	/**
	 * Returns the asset's stream, or null when it can't be opened.
	 */
	public static InputStream LoadAssetFile(String fileName)
	{
		try 
		{
			// AssetManager.open throws IOException for a missing asset, and that becomes a null
			// return, so callers must check for null.
			return context.getAssets().open(fileName);
		} 
		catch (IOException ex) 
		{
			return null;
		}
	}
	
	/**
	 * The power-of-two sample size that keeps the decoded picture within maxNumOfPixels pixels
	 * while its shorter side stays at least minSideLength; -1 leaves that bound out. Where the two
	 * bounds disagree, the pixel bound wins.
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels)
	{
		// The sizes are longs so that the width times height product in the pixel loop can't
		// overflow. For example, with a 1000x800 source, minSideLength 200 and maxNumOfPixels
		// 40000, the first loop stops at 4 because 800/8 = 100 < 200. Then 250*200 = 50000 > 40000
		// raises the sample to 8, where 125*100 fits.
		long width = options.outWidth;
		long height = options.outHeight;
		int sampleSize = 1;
		// A minSideLength of zero or less skips the side bound.
		if (minSideLength > 0) 
		{
			while (Math.min(width, height) / (sampleSize * 2) >= minSideLength) 
			{
				sampleSize *= 2;
			}
		}
		if (maxNumOfPixels != -1) 
		{
			while ((width / sampleSize) * (height / sampleSize) > maxNumOfPixels) 
			{
				sampleSize *= 2;
			}
		}
		return sampleSize;
	}
	
	public static void showHint(String hint)
	{
		// The toast uses the shared context, so code with no activity at hand can still show a
		// hint.
		Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
	}
}
