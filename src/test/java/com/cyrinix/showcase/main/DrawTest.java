/*
 * Robolectric tests that start the app on the shipped book and check drawn pixels against the
 * page-to-view scaling. drawWidget paints only the ImageViewWidget, the page layout's second
 * child, into a view-sized bitmap. Pages.screen paints the whole window, bars included. The
 * helpers lines and right measure drawn output by scanning for pixels that are not fully
 * transparent. The text and toolbar tests draw the widget once before they call drawText or
 * drawToolbar directly.
 */
package com.cyrinix.showcase.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.cyrinix.showcase.embedded.EmbeddedInfo;
import com.cyrinix.showcase.embedded.TextEmbeddedInfo;
import com.cyrinix.showcase.embedded.ToolbarEmbeddedInfo;
import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.view.ImageViewWidget;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawn items of a page, scaled from page to view. */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {
	
	/**
	 * Opaque purple, since Color has no constant for it.
	 */
	private static final int PURPLE = 0xFF800080;
	
	/** The widget's own drawing, without the views under it. */
	private static Bitmap drawWidget(ShowCaseActivity activity) {
		// A new ARGB_8888 bitmap starts fully transparent, so any pixel with alpha was drawn by
		// the widget.
		Bitmap bitmap = Bitmap.createBitmap(Application.viewWidth, Application.viewHeight, Bitmap.Config.ARGB_8888);
		Pages.child(activity, 1).draw(new Canvas(bitmap));
		return bitmap;
	}
	
	/** How many bands of rows separated by empty rows hold something drawn. */
	private static int lines(Bitmap bitmap) {
		int bands = 0;
		boolean inBand = false;
		// A band is counted when an inked row follows an empty one. For example, text drawn as
		// inked rows, then empty rows, then inked rows counts 2.
		for (int y = 0; y < bitmap.getHeight(); y++) {
			boolean ink = false;
			// The scan of a row stops at its first inked pixel.
			for (int x = 0; x < bitmap.getWidth() && !ink; x++) {
				ink = Color.alpha(bitmap.getPixel(x, y)) != 0;
			}
			if (ink && !inBand) {
				bands++;
			}
			inBand = ink;
		}
		return bands;
	}
	
	@Test
	public void everyDrawnItemShowsItsColourAtItsScaledPlace() throws Exception {
		ShowCaseActivity activity = Pages.start().get();
		Bitmap screen = Pages.screen(activity);
		
		// The y is raw because topPadding is 0 on this screen: page y 60 maps to 60*470/480 = 58.
		assertEquals(Color.BLACK, screen.getPixel(Pages.x(160), 58));
		// Each shape of the main page is checked in its colour at its page point, mapped through
		// Pages.
		assertEquals(Color.RED, Pages.pixel(screen, 55, 100));
		assertEquals(Color.GREEN, Pages.pixel(screen, 160, 100));
		assertEquals(Color.CYAN, Pages.pixel(screen, 245, 100));
		assertEquals(Color.MAGENTA, Pages.pixel(screen, 295, 100));
		// This is the image at page (80,190), whose pixel matches the one the zoom view of
		// image1.png shows in TouchTest.
		assertEquals(0xFFFF8000, Pages.pixel(screen, 80, 190));
		assertEquals(PURPLE, Pages.pixel(screen, 185, 220));
		// More than a hundred blue pixels in the band from page (10,10) to (310,50) show that the
		// item there was drawn, without fixing its exact shape.
		int blue = 0;
		for (int x = Pages.x(10); x < Pages.x(310); x++) {
			for (int y = Pages.y(10); y < Pages.y(50); y++) {
				blue += screen.getPixel(x, y) == Color.BLUE ? 1 : 0;
			}
		}
		assertTrue(blue > 100);
	}
	
	@Test
	public void aTransparencyBelowAHundredLetsThePageShowThrough() throws Exception {
		// The line, rectangle, oval, circle and arc-rect of the shipped main page, made clear.
		ArrayList<EmbeddedInfo> items = Pages.reset().__pageInfos.get(0).getEmbedded();
		// Items 1 to 5 are changed after reset parses the book and before the activity is built,
		// so the page is drawn with alpha 0.
		for (int i = 1; i <= 5; i++) {
			items.get(i).setAlpha(0);
		}
		ShowCaseActivity activity = Robolectric.buildActivity(ShowCaseActivity.class).setup().get();
		Bitmap widget = drawWidget(activity);
		
		int[][] places = {{160, 60}, {55, 100}, {160, 100}, {245, 100}, {295, 100}};
		for (int[] place : places) {
			// The widget bitmap has no bars, so page points scale straight to the view: (160,60)
			// becomes (157,58).
			assertEquals(Color.TRANSPARENT, widget.getPixel(place[0] * 314 / 320, place[1] * 470 / 480));
		}
	}
	
	@Test
	public void itemsCompareWhereANameWasNeverSet() throws Exception {
		// The book gives a text item no font file.
		TextEmbeddedInfo text = (TextEmbeddedInfo) Pages.reset().__pageInfos.get(0).getEmbedded().get(0);
		
		// Both calls must return true without throwing while the compared names are null.
		assertTrue(text.equals(text));
		assertTrue(new ToolbarEmbeddedInfo().equals(new ToolbarEmbeddedInfo()));
	}
	
	/** The text drawn alone, in black, in a 300x200 box at the page's top left. */
	private static Bitmap drawText(ShowCaseActivity activity, String content, int fontType) {
		// Only content, font, colour, size and box are set, so the text is drawn at the default
		// position.
		TextEmbeddedInfo text = new TextEmbeddedInfo();
		text.setText(content);
		text.setFontType(fontType);
		text.setFontColor(Color.BLACK);
		text.setFontSize(20);
		text.setWidth(300);
		text.setHeight(200);
		Bitmap bitmap = Bitmap.createBitmap(Application.viewWidth, Application.viewHeight, Bitmap.Config.ARGB_8888);
		((ImageViewWidget) Pages.child(activity, 1)).drawText(text, new Canvas(bitmap));
		return bitmap;
	}
	
	/** The rightmost column that holds something drawn. */
	private static int right(Bitmap bitmap) {
		// Columns are scanned from right to left, so the first inked one is the rightmost; a blank
		// bitmap gives -1.
		for (int x = bitmap.getWidth() - 1; x >= 0; x--) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
					return x;
				}
			}
		}
		return -1;
	}
	
	@Test
	public void textWrapsAtANewlineAndAtTheBoxWidth() throws Exception {
		ShowCaseActivity activity = Pages.start().get();
		drawWidget(activity);
		
		// The newline forces a second line, and twenty M at size 20 are wider than the 300-wide
		// box, so they wrap as well.
		assertEquals(2, lines(drawText(activity, "A\nA", 1)));
		assertEquals(2, lines(drawText(activity, "MMMMMMMMMMMMMMMMMMMM", 1)));
	}
	
	@Test
	public void theFontNameChoosesTheTypeface() throws Exception {
		ShowCaseActivity activity = Pages.start().get();
		drawWidget(activity);
		
		// Monospace gives an i as much room as an M; sans-serif far less.
		int sans = right(drawText(activity, "iiiiiiii", 1));
		// Font type 1 gives sans-serif and 2 gives monospace; eight i set in monospace reach more
		// than twice as far right.
		int monospace = right(drawText(activity, "iiiiiiii", 2));
		assertTrue(monospace > 2 * sans);
	}
	
	@Test
	public void aVerticalToolbarIsTurnedAndAHorizontalOneIsNot() throws Exception {
		ShowCaseActivity activity = Pages.start().get();
		ImageViewWidget widget = (ImageViewWidget) Pages.child(activity, 1);
		drawWidget(activity);
		// toolbar.png is purple on its left two thirds and clear on the rest.
		ToolbarEmbeddedInfo toolbar = new ToolbarEmbeddedInfo();
		toolbar.setImageResource("toolbar.png");
		toolbar.setWidth(90);
		toolbar.setHeight(90);
		toolbar.setAlpha(100);
		Bitmap bitmap = Bitmap.createBitmap(Application.viewWidth, Application.viewHeight, Bitmap.Config.ARGB_8888);
		
		toolbar.setDirection(ToolbarEmbeddedInfo.HORIZONTAL);
		widget.drawToolbar(toolbar, new Canvas(bitmap));
		// Drawn horizontally, the image is not turned, so x 15 lies in its purple part and x 75 in
		// its clear right third.
		assertEquals(PURPLE, bitmap.getPixel(15, 10));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(75, 10));
		
		bitmap.eraseColor(Color.TRANSPARENT);
		toolbar.setDirection(ToolbarEmbeddedInfo.VERTICAL);
		widget.drawToolbar(toolbar, new Canvas(bitmap));
		// Drawn vertically, the image is turned, so the clear third lies along the top: (75,10) is
		// clear and (75,75) is purple.
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(75, 10));
		assertEquals(PURPLE, bitmap.getPixel(75, 75));
	}
	
	@Test
	public void anImageThatAGalleryDrivesIsLeftToTheGallery() throws Exception {
		ShowCaseActivity activity = Pages.start().get();
		Bitmap widget = drawWidget(activity);
		
		// The widget leaves the gallery-driven image at page (265,190) undrawn, while the
		// independent image at (80,190) is still painted.
		assertEquals(Color.TRANSPARENT, widget.getPixel(265 * 314 / 320, 190 * 470 / 480));
		assertEquals(0xFFFF8000, widget.getPixel(80 * 314 / 320, 190 * 470 / 480));
	}
}
