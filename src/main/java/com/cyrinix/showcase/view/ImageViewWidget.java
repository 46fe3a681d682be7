/*
 * Draws the embedded objects of one page (text, circles, lines, ovals, rectangles, images and
 * toolbars) onto the view's canvas, scaled from page units to the current view size. onDraw reads
 * the view size from Application and passes the canvas to drawMain. drawMain fetches the PageInfo
 * at __index from the ImageResource singleton and sends each embedded object to a draw method
 * chosen by its exact class name. Every draw method maps page coordinates to pixels as value *
 * viewSize / pageSize with integer division and turns a 0 to 100 alpha into 0 to 255. Buttons are
 * skipped in that loop and drawn only through drawButton, in their up or down state.
 */
package com.cyrinix.showcase.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cyrinix.showcase.embedded.ArcRectEmbeddedInfo;
import com.cyrinix.showcase.embedded.ButtonEmbeddedInfo;
import com.cyrinix.showcase.embedded.CircleEmbeddedInfo;
import com.cyrinix.showcase.embedded.EmbeddedInfo;
import com.cyrinix.showcase.embedded.ImageEmbeddedInfo;
import com.cyrinix.showcase.embedded.LineEmbeddedInfo;
import com.cyrinix.showcase.embedded.OvalEmbeddedInfo;
import com.cyrinix.showcase.embedded.RectEmbeddedInfo;
import com.cyrinix.showcase.embedded.TextEmbeddedInfo;
import com.cyrinix.showcase.embedded.ToolbarEmbeddedInfo;
import com.cyrinix.showcase.main.R;
import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.util.PageInfo;

import java.util.ArrayList;

/**
 * 图片的绘制,alpha
 * 
 */
public class ImageViewWidget extends View {

	/**
	 * Index of the page in ImageResource's page list; -1 means drawMain draws no embedded objects.
	 */
	private int __index = -1;
	/**
	 * Canvas from the latest onDraw, returned by getCanvas; it is null until the first draw.
	 */
	private Canvas __mainCanvas;
	private Bitmap __mainBitmap = null;
	private Paint __mainPaint = null;

	/**
	 * Copied from Application at the start of every onDraw, so each draw method scales against the
	 * size current for that pass.
	 */
	private int __viewWidth;
	private int __viewHeight;

	public Canvas getCanvas() {
		return __mainCanvas;
	}

	/**
	 * Only this constructor calls init, so __mainPaint stays null when either of the other
	 * constructors is used.
	 */
	public ImageViewWidget(Context context, int index) {
		super(context);
		__index = index;
		init();
	}

	public ImageViewWidget(Context context, AttributeSet attrs, int index) {
		super(context, attrs);
		__index = index;
	}

	public ImageViewWidget(Context context, AttributeSet attrs, int defStyle,
			int index) {
		super(context, attrs, defStyle);
		__index = index;
	}

	public void init() {

		__mainBitmap = null;
		__mainPaint = new Paint();
	}

	/**
	 * Recycles the offscreen bitmap if one exists and has not been recycled yet; the field keeps
	 * its reference, and drawMain replaces a recycled bitmap on its next pass.
	 */
	public void freeBitmaps() {
		if (__mainBitmap != null && !__mainBitmap.isRecycled()) {
			__mainBitmap.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		__viewWidth = Application.viewWidth;
		__viewHeight = Application.viewHeight;
		__mainCanvas = canvas;
		// 绘制全部
		drawMain(canvas);
		// Because the reference is cleared after each pass, drawMain allocates a fresh bitmap
		// every time it runs.
		__mainBitmap = null;

	}

	private void drawMain(Canvas canvas) {

		// 构造背景
		if (__mainBitmap != null) {

			// A kept bitmap is reused only when it matches the current view size and is not
			// recycled; any mismatch forces a new ARGB_4444 bitmap below.
			if (__mainBitmap.getWidth() != __viewWidth
					|| __mainBitmap.getHeight() != __viewHeight
					|| __mainBitmap.isRecycled()) {
				__mainBitmap = null;
			}
		}
		// 背景构造
		if (__mainBitmap == null) {
			__mainBitmap = Bitmap.createBitmap(__viewWidth, __viewHeight,
					Bitmap.Config.ARGB_4444);
		}
		Canvas __canvas = new Canvas(__mainBitmap);

		if (__index != -1) {
			PageInfo imageInfo = ImageResource.Instance().__pageInfos.get(__index);
			ArrayList<EmbeddedInfo> embeddedInfo = imageInfo.getEmbedded();
			int size = embeddedInfo.size();

			for (int i = 0; i < size; i++) {
				EmbeddedInfo embedded = embeddedInfo.get(i);
				// Dispatch compares the exact runtime class name, so an instance of a subclass of
				// one of these types matches no branch and is not drawn.
				String className = embedded.getClass().getName();

				if (className.equals("com.cyrinix.showcase.embedded.TextEmbeddedInfo")) {
					TextEmbeddedInfo emInfo = (TextEmbeddedInfo) embedded;

					drawText(emInfo, canvas);
				} else if (className.equals("com.cyrinix.showcase.embedded.CircleEmbeddedInfo")) {
					CircleEmbeddedInfo emInfo = (CircleEmbeddedInfo) embedded;

					drawCircle(emInfo, canvas);
				} else if (className.equals("com.cyrinix.showcase.embedded.LineEmbeddedInfo")) {
					LineEmbeddedInfo emInfo = (LineEmbeddedInfo) embedded;

					drawLine(emInfo, canvas);
				} else if (className.equals("com.cyrinix.showcase.embedded.OvalEmbeddedInfo")) {
					OvalEmbeddedInfo emInfo = (OvalEmbeddedInfo) embedded;

					drawOval(emInfo, canvas);
				} else if (className.equals("com.cyrinix.showcase.embedded.RectEmbeddedInfo")) {
					RectEmbeddedInfo emInfo = (RectEmbeddedInfo) embedded;

					drawRect(emInfo, canvas);
				} else if (className.equals("com.cyrinix.showcase.embedded.ArcRectEmbeddedInfo")) {
					ArcRectEmbeddedInfo emInfo = (ArcRectEmbeddedInfo) embedded;

					drawArcRect(emInfo, canvas);
				} else if (className.equals("com.cyrinix.showcase.embedded.ImageEmbeddedInfo")) {
					ImageEmbeddedInfo emInfo = (ImageEmbeddedInfo) embedded;

					// Images marked as associated are left out of this page pass.
					if (!emInfo.isAssociated()) {
						drawImage(emInfo, canvas);
					}

				} else if (className.equals("com.cyrinix.showcase.embedded.ButtonEmbeddedInfo")) {
					// 按钮不在此处绘制

				} else if (className.equals("com.cyrinix.showcase.embedded.ToolbarEmbeddedInfo")) {
					ToolbarEmbeddedInfo emInfo = (ToolbarEmbeddedInfo) embedded;
					drawToolbar(emInfo, canvas);
				}
			}
		}

	}

	/**
	 * 绘制文字
	 * 
	 * @param emInfo
	 *            文字嵌入对象
	 * @param canvas
	 *            画布
	 */
	public void drawText(TextEmbeddedInfo emInfo, Canvas canvas) {

		Paint tPaint = new Paint();

		// Font size scales by the height ratio, is truncated to an int, then enlarged by half in
		// integer arithmetic. Example: font size 20, view height 1200, page height 768 gives 24000
		// / 768 = 31.25, truncated to 31, then 31 * 3 / 2 = 46.
		float size = emInfo.getFontSize() * __viewHeight;
		float fontSize = (int) (size / ImageResource.Instance().__pageHeight) * 3 / 2;
		// Page box to pixels; example: left 100, view width 1920, page width 1024 gives 192000 /
		// 1024 = 187, the .5 dropped by integer division.
		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fRight = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth + fLeft;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		int fBottom = emInfo.getHeight() * __viewHeight
                / ImageResource.Instance().__pageHeight + fTop;

		// 得到属性值
		String txt = emInfo.getText();
		int fontType = emInfo.getFontType();
		int fontColor = emInfo.getFontColor();
		boolean isBold = emInfo.getIsBold();
		boolean isItalic = emInfo.getIsItalic();
		boolean isUnderline = emInfo.getIsUnderline();
		boolean shadow = emInfo.getShadow();
		int shadowColor = emInfo.getShadowColor();

		tPaint.setColor(fontColor);
		tPaint.setTextSize(fontSize);
		tPaint.setUnderlineText(isUnderline);
		tPaint.setTypeface(Typeface.create(getFontType(fontType),
				getTypefaceStyle(isBold, isItalic)));
		// Shadow blur and offset grow with the font size: at 46 the blur radius is 2.875 and both
		// offsets are 2.3.
		if (shadow) {
			tPaint.setShadowLayer(fontSize / 16, fontSize / 20, fontSize / 20,
					shadowColor);
		}
		tPaint.setAntiAlias(true);

		// The filter is set on the shared canvas, so it stays in effect for the objects drawn
		// after this one in the same pass.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		Paint.FontMetrics fm = tPaint.getFontMetrics();
		float baseline = fm.descent - fm.ascent;// 文字行高

		// Lines are wrapped to the box width plus 3 pixels; autoSplit also starts a new line at
		// each newline character.
		ArrayList<String> texts = autoSplit(txt, tPaint, fRight - fLeft + 3);
		// The first baseline sits one font size below the box top; each following line moves down
		// by the font's leading plus its descent minus ascent, which is the line height because
		// ascent is negative.
		float y = fTop + fontSize;
		for (String text : texts) {
			if (text != null) {
				canvas.drawText(text, fLeft, y, tPaint);
				y += fm.leading + baseline;
			}
		}

	}

	/**
	 * 绘制圆
	 * 
	 * @param emInfo
	 * @param canvas
	 */
	public void drawCircle(CircleEmbeddedInfo emInfo, Canvas canvas) {

		Paint rPaint = new Paint();
		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		// Radius is half the scaled width and the height is not used, so the centre sits radius
		// pixels right of and below the box's top-left corner.
		int radius = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth / 2;
		int fX = fLeft + radius;
		int fY = fTop + radius;

		// Alpha is stored as a percentage, 0 to 100, and mapped to 0 to 255. Example: 50 gives
		// 50*255/100 = 127.
		int dAlpha = emInfo.getAlpha() * 255 / 100; // 背景的透明度
		int color = emInfo.getColor();

		rPaint.setColor(color);
		rPaint.setAlpha(dAlpha);
		canvas.drawCircle(fX, fY, radius, rPaint);
	}

	/**
	 * 绘制图片
	 * 
	 * @param emInfo
	 * @param canvas
	 */
	public void drawImage(ImageEmbeddedInfo emInfo, Canvas canvas) {

		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fRight = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth + fLeft;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		int fBottom = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight + fTop;

		int width = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int height = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight;

		String path = emInfo.getImageResource();

		// A box that scales to zero or negative width or height draws nothing.
		if (width > 0 && height > 0) {
			Bitmap image = null;

			// A null or empty path falls back to the bundled default_image drawable; otherwise the
			// bitmap comes from ImageResource.getImage.
			if (path == null || path.equals("")) {
				image = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.default_image);
			} else {
				// 获取图片
				image = ImageResource.Instance().getImage(path);
			}

			if (image != null) {
				// The image is stretched to the exact pixel box, so the source rectangle below
				// covers the whole scaled bitmap and maps one to one onto the destination.
				image = Bitmap.createScaledBitmap(image, width, height, true);
				Paint paint = new Paint();

				Rect rect = new Rect(0, 0, width, height);
				RectF rectF = new RectF(fLeft, fTop, fRight, fBottom);
				int dAlpha = emInfo.getAlpha() * 255 / 100; // 背景的透明度
				paint.setAlpha(dAlpha);
				// 开始绘制
				canvas.drawBitmap(image, rect, rectF, paint);
				image.recycle();
			}

		}

	}

	/**
	 * 绘制工具条
	 * 
	 * @param emInfo
	 * @param canvas
	 */
	public void drawToolbar(ToolbarEmbeddedInfo emInfo, Canvas canvas) {

		Matrix matrix = new Matrix();

		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fRight = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth + fLeft;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		int fBottom = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight + fTop;

		int width = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int height = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight;

		String path = emInfo.getImageResource();

		if (width > 0 && height > 0) {
			Bitmap image = null;

			if (path == null || path.equals("")) {
				image = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.default_image);
			} else {
				// 获取图片
				image = ImageResource.Instance().getImage(path);
			}

			// A vertical toolbar image is rotated 270 degrees before scaling, so its width and
			// height swap before it is stretched to the box.
			if (emInfo.getDirection() == ToolbarEmbeddedInfo.VERTICAL) {
				// 方向为1时旋转270度
				matrix.setRotate(270);
				image = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
						image.getHeight(), matrix, true);
			}
			image = Bitmap.createScaledBitmap(image, width, height, true);

			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, width, height);
			RectF rectF = new RectF(fLeft, fTop, fRight, fBottom);
			int dAlpha = emInfo.getAlpha() * 255 / 100;
			paint.setAlpha(dAlpha);
			// 开始绘制
			canvas.drawBitmap(image, rect, rectF, paint);
			image.recycle();
		}
	}

	/**
	 * 绘制按钮
	 * 
	 * @param emInfo
	 * @param canvas
	 * @param down
	 */
	public void drawButton(ButtonEmbeddedInfo emInfo, Canvas canvas,
			boolean down) {

		Paint tPaint = new Paint();

		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fRight = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth + fLeft;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		int fBottom = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight + fTop;

		int width = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int height = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight;

		// 文字
		float size = emInfo.getFontSize() * __viewHeight;
		float fontSize = (int) (size / ImageResource.Instance().__pageHeight) * 3 / 2;

		String text = emInfo.getFontValue();
		int fontType = emInfo.getFontType();
		int fontColor = emInfo.getFontColor();

		tPaint.setColor(fontColor);
		tPaint.setTextSize(fontSize);
		tPaint.setTypeface(Typeface.create(getFontType(fontType),
				getTypefaceStyle(false, false)));

		String path = "";
		// The pressed state selects downSrc, otherwise upSrc; either one null or empty falls back
		// to the default image.
		if (down) {
			path = emInfo.getDownSrc();
		} else {
			path = emInfo.getUpSrc();
		}

		if (width > 0 && height > 0) {
			Bitmap image = null;

			if (path == null || path.equals("")) {
				image = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.default_image);
			} else {
				// 获取图片
				image = ImageResource.Instance().getImage(path);
			}

			image = Bitmap.createScaledBitmap(image, width, height, true);
			Paint paint = new Paint();

			Rect rect = new Rect(0, 0, width, height);
			RectF rectF = new RectF(fLeft, fTop, fRight, fBottom);
			int dAlpha = emInfo.getAlpha() * 255 / 100; // 背景的透明度
			paint.setAlpha(dAlpha);
			// 开始绘制

			tPaint.setAntiAlias(true);

			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			Paint.FontMetrics fm = tPaint.getFontMetrics();
			float fm_width = tPaint.measureText(text);
			float fm_height = fm.descent - fm.ascent;

			canvas.drawBitmap(image, rect, rectF, paint);
			// The label is centred horizontally by subtracting half its measured width from the
			// box centre; vertically the box centre, less half the line height, plus the font size
			// gives the baseline.
			canvas.drawText(text, width / 2 + fLeft - fm_width / 2, height / 2
					+ fTop - (fm_height / 2) + fontSize, tPaint);

			image.recycle();
			// After drawing, the button's down flag is set back to false.
			emInfo.setDown(false);

		}
	}

	/**
	 * 绘制线
	 * 
	 * @param emInfo
	 * @param canvas
	 */
	public void drawLine(LineEmbeddedInfo emInfo, Canvas canvas) {
		Paint rPaint = new Paint();

		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fRight = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth + fLeft;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		int fBottom = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight + fTop;

		int dAlpha = emInfo.getAlpha() * 255 / 100; // 背景的透明度
		int color = emInfo.getColor();
		// Line thickness scales by the height ratio only, like the vertical coordinates.
		int thick = emInfo.getThick() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		rPaint.setAntiAlias(true);
		rPaint.setColor(color);
		rPaint.setAlpha(dAlpha);
		rPaint.setStrokeWidth(thick);

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// The line runs from the box's top-left to its bottom-right corner, the diagonal of the
		// scaled box.
		canvas.drawLine(fLeft, fTop, fRight, fBottom, rPaint);
	}

	/**
	 * 绘制椭圆
	 * 
	 * @param emInfo
	 * @param canvas
	 */
	public void drawOval(OvalEmbeddedInfo emInfo, Canvas canvas) {

		Paint rPaint = new Paint();
		Paint bPaint = new Paint();

		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fRight = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth + fLeft;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		int fBottom = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight + fTop;

		int dAlpha = emInfo.getAlpha() * 255 / 100; // 背景的透明度

		int bColor = emInfo.getBorderColor();
		// The border thickness is used as stored, without scaling to the view size.
		int bThick = emInfo.getThick();
		int color = emInfo.getColor();

		rPaint.setColor(color);
		rPaint.setAlpha(dAlpha);

		bPaint.setColor(bColor);
		bPaint.setAntiAlias(true);
		bPaint.setStyle(Paint.Style.STROKE);
		bPaint.setStrokeWidth(bThick);

		RectF rectF = new RectF(fLeft, fTop, fRight, fBottom);

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// The border is stroked first and the fill, which carries the alpha, is drawn over it; the
		// border paint gets no setAlpha, so it keeps its colour's own alpha.
		canvas.drawOval(rectF, bPaint);
		canvas.drawOval(rectF, rPaint);
	}

	/**
	 * 绘制矩形
	 * 
	 * @param emInfo
	 * @param canvas
	 */
	public void drawRect(RectEmbeddedInfo emInfo, Canvas canvas) {
		Paint rPaint = new Paint();
		Paint bPaint = new Paint();

		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fRight = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth + fLeft;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		int fBottom = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight + fTop;

		int dAlpha = emInfo.getAlpha() * 255 / 100; // 背景的透明度
		int color = emInfo.getColor();

		int bColor = emInfo.getBorderColor();
		// Unlike the oval, the border width here scales by the height ratio.
		int bThick = emInfo.getThick() * __viewHeight
				/ ImageResource.Instance().__pageHeight;

		bPaint.setColor(bColor);
		bPaint.setAntiAlias(true);
		bPaint.setStyle(Paint.Style.STROKE);
		bPaint.setStrokeWidth(bThick);

		rPaint.setColor(color);
		rPaint.setAlpha(dAlpha);

		RectF rectF = new RectF(fLeft, fTop, fRight, fBottom);

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// Fill first, then the border stroked on top, so the border stays visible over the fill.
		canvas.drawRect(rectF, rPaint);
		canvas.drawRect(rectF, bPaint);

	}

	/**
	 * 绘制圆角矩形
	 * 
	 * @param emInfo
	 * @param canvas
	 */
	public void drawArcRect(ArcRectEmbeddedInfo emInfo, Canvas canvas) {

		Paint rPaint = new Paint();

		int fLeft = emInfo.getLeft() * __viewWidth
				/ ImageResource.Instance().__pageWidth;
		int fRight = emInfo.getWidth() * __viewWidth
				/ ImageResource.Instance().__pageWidth + fLeft;
		int fTop = emInfo.getTop() * __viewHeight
				/ ImageResource.Instance().__pageHeight;
		int fBottom = emInfo.getHeight() * __viewHeight
				/ ImageResource.Instance().__pageHeight + fTop;

		int dAlpha = emInfo.getAlpha() * 255 / 100; // 背景的透明度
		int color = emInfo.getColor();

		rPaint.setColor(color);
		rPaint.setAlpha(dAlpha);

		RectF rectF = new RectF(fLeft, fTop, fRight, fBottom);

		canvas.drawRect(rectF, rPaint);

	}

	/**
	 * 获取字体样式字符串
	 * 
	 * @param fontType
	 *            字体样式数字
	 * @return 对应字体样式字符串
	 */
	public String getFontType(int fontType) {
		// 0, 1 and 2 map to the serif, sans-serif and monospace families; any other number gives
		// an empty family name.
		return fontType == 0 ? "serif"
				: (fontType == 1 ? "sans-serif"
						: (fontType == 2 ? "monospace" : ""));
	}

	/**
	 * 获取在粗体、斜体组合下的设定值
	 * 
	 * @param isBold
	 *            粗体
	 * @param isItalic
	 *            斜体
	 * @return 综合设定值
	 */
	public int getTypefaceStyle(boolean isBold, boolean isItalic) {
		// Bold and italic together give BOLD_ITALIC; otherwise either flag alone picks its own
		// style, and neither gives NORMAL.
		return (isBold && isItalic) ? Typeface.BOLD_ITALIC
				: (isBold ? Typeface.BOLD : (isItalic ? Typeface.ITALIC
						: Typeface.NORMAL));
	}

	/**
	 * 自动按字符长度截取字符串
	 * 
	 * @param content
	 *            源字符串
	 * @param p
	 *            画笔
	 * @param width
	 *            宽度
	 * @return 截取后的字符串
	 */
	private ArrayList<String> autoSplit(String content, Paint p, float width) {
		// content must not be null, since length is read first; an empty string returns an empty
		// list.
		int length = content.length();
		int start = 0;
		int end = 1;
		ArrayList<String> lineTexts = new ArrayList<String>();
		if (length == 0) {
			return lineTexts;
		}
		// end grows one character at a time; a line is closed at a newline, which is left out of
		// the text, when the text from start to end measures wider than width, or at the end of
		// the string.
		while (start <= length) {
			if (content.substring(end - 1, end).equals("\n")) {
				lineTexts.add((String) content.subSequence(start, end - 1));
				start = end;
			}
			// An overflowing line keeps the character that made it too wide, so a line can exceed
			// width by up to one character; right after a newline start equals end and the
			// measured width is 0.
			if (p.measureText(content, start, end) > width) {
				lineTexts.add((String) content.subSequence(start, end));
				start = end;
			}
			// The tail from start is added at the end of the string. Example: "ab\ncd" yields "ab"
			// at the newline and "cd" here, while "ab\n" yields "ab" and then an empty string.
			if (end == length) {
				lineTexts.add((String) content.subSequence(start, end));
				break;
			}
			end += 1;
		}
		return lineTexts;
	}
}
