/*
 * Loads a page-based layout from the showcase.xml asset into PageInfo objects, decodes image
 * assets into down-sampled bitmaps, and hit-tests touch points against the loaded items.
 * Instance() builds one shared object, and its constructor parses the XML once. Every size,
 * page-list and main-page field is static, so setters and init() change values seen through any
 * reference. init() copies the screen and view sizes from Application and has to run before the
 * hit tests, which scale touch points from view size to page size by cross-multiplying. Parsing
 * stops quietly at the first bad or missing value and keeps the pages already read.
 */
package com.cyrinix.showcase.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cyrinix.showcase.embedded.ArcRectEmbeddedInfo;
import com.cyrinix.showcase.embedded.ButtonEmbeddedInfo;
import com.cyrinix.showcase.embedded.CircleEmbeddedInfo;
import com.cyrinix.showcase.embedded.EmbeddedInfo;
import com.cyrinix.showcase.embedded.EmbeddedType;
import com.cyrinix.showcase.embedded.GalleryEmbeddedInfo;
import com.cyrinix.showcase.embedded.ImageEmbeddedInfo;
import com.cyrinix.showcase.embedded.LineEmbeddedInfo;
import com.cyrinix.showcase.embedded.LinkEmbeddedInfo;
import com.cyrinix.showcase.embedded.OvalEmbeddedInfo;
import com.cyrinix.showcase.embedded.RectEmbeddedInfo;
import com.cyrinix.showcase.embedded.TextEmbeddedInfo;
import com.cyrinix.showcase.embedded.ToolbarEmbeddedInfo;
import com.cyrinix.showcase.main.R;
import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.util.CoverConfig;
import com.cyrinix.showcase.util.PageInfo;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImageResource {
	/**
	 * Filled only by loadImages, in document order. The position in this list, not a page's
	 * pageIndex attribute, is the page argument every hit test takes.
	 */
	public static ArrayList<PageInfo> __pageInfos;
	public static int __screenWidth = 0;
	public static int __screenHeight = 0;
	/**
	 * These stay 0 until init() or a setter runs. With a zero view width, the hit tests reduce
	 * both x bounds to 0, so for a positive page width only x = 0 can hit.
	 */
	public static int __viewWidth = 0;
	public static int __viewHeight = 0;
	/**
	 * Size of the page coordinate space that item left, top, width and height use, read from the
	 * Application element's pageWidth and pageHeight attributes.
	 */
	public static int __pageWidth = 0;
	public static int __pageHeight = 0;
	public static String __backMusicPath;
	/**
	 * List position of the page whose pageIndex equals the configured mainPage. It stays -1 if no
	 * page matches.
	 */
	public static int __mainPageIndex = -1;
	/**
	 * A cached value only: getPageCount() overwrites it with the list size, so a count set through
	 * setPageCount() lasts until the next getPageCount() call.
	 */
	public static int __pageCount = 0;

	public ArrayList<PageInfo> getPageInfo() {
		return __pageInfos;
	}
	
	public int getViewWidth(){
		return __viewWidth;
	}
	
	public int getViewHeight(){
		return __viewHeight;
	}
	
	public void setViewWidth(int width){
		__viewWidth = width;
	}
	
	public void setViewHeight(int height){
		__viewHeight = height;
	}
	
	public int getPageWidth(){		
		return __pageWidth;
	}
	
	public int getPageHeight(){
		return __pageHeight; 
	}
	public void setPageWidth(int width){
		__pageWidth = width;
	}
	
	public void setPageHeight(int height){
		__pageHeight = height; 
	}
	
	public int getPageCount(){
		__pageCount = __pageInfos.size();
		return __pageCount;
	}
	
	public void setPageCount(int pageCount){
		__pageCount = pageCount;
	}
	
	/**
	 * Empties the static page list before parsing. Calling loadImages() again from outside would
	 * append a second copy of every page, since only this constructor clears the list.
	 */
	private ImageResource() {
		__pageInfos = new ArrayList<PageInfo>();
		loadImages();
	}
	
	/**
	 * Copies sizes that Application must already hold. The constructor does not call this, so
	 * callers invoke it after Instance(). Page size is left alone because it comes from the XML.
	 */
	public void init()
	{
		__screenWidth = Application.screenWidth;
		__screenHeight = Application.screenHeight;
		__viewWidth = Application.viewWidth;
		__viewHeight = Application.viewHeight;
	}

	private static ImageResource __resource;

	/**
	 * Creates the object, and so parses the XML, on the first call only. Later calls return the
	 * same object. There is no locking around the null check.
	 */
	public static ImageResource Instance() {
		if (__resource == null) {
			__resource = new ImageResource();
		}
		return __resource;
	}

	/**
	 * A Config element supplies page size, music path and main page. A Pages element supplies Page
	 * elements, and each becomes a PageInfo holding its Items. Config must come before Pages,
	 * because mainPage stays 0 for any pages read before it. Any exception (a missing attribute, a
	 * missing Items child, a non-numeric value) jumps to the empty catch. That ends the parse,
	 * keeps earlier pages, and drops the failing page.
	 */
	public void loadImages() {
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder dombuilder = domfac.newDocumentBuilder();
			// Any exception from opening or parsing the asset leaves the page list empty.
			InputStream is = Application.LoadAssetFile("showcase.xml");
			Document doc = dombuilder.parse(is);
			is.close();
			Element root = doc.getDocumentElement();
			NodeList configs = root.getChildNodes();
			if (configs != null) {
				// Defaults to 0, so a page with pageIndex 0 becomes the main page when no
				// Application element sets mainPage.
				int mainPage = 0;
				for (int i = 0; i < configs.getLength(); i++) {
					Node config = configs.item(i);
					// Element names compare case-insensitively here and everywhere below.
					// Whitespace text nodes between elements fail every name test and are skipped.
					if (config.getNodeName().equalsIgnoreCase("Config")) {
						NodeList cons = config.getChildNodes();
						for (int k = 0; k < cons.getLength(); k++) {
							Node embedded = cons.item(k);
							if (embedded.getNodeName().equalsIgnoreCase(
									"Application")) {
								// Integer.parseInt accepts only signed decimal, and every numeric
								// attribute in this method follows that rule. For example,
								// 4278190080 throws NumberFormatException while -16777216 parses.
								__pageWidth = Integer.parseInt(getAttrValue(
										embedded, "pageWidth"));
								__pageHeight = Integer.parseInt(getAttrValue(
										embedded, "pageHeight"));
								__backMusicPath = getAttrValue(embedded,
										"backgroundMusic");
								mainPage = Integer.parseInt(getAttrValue(
										embedded, "mainPage"));
							}
						}
					} else if (config.getNodeName().equalsIgnoreCase("Pages")) {
						NodeList pages = config.getChildNodes();
						for (int k = 0; k < pages.getLength(); k++) {
							Node page = pages.item(k);
							if (page.getNodeName().equalsIgnoreCase("Page")) {
								PageInfo info = new PageInfo();
								String imageName = getAttrValue(page,
										"backgroundFile");
								info.setBackgroundFile(imageName);
								String backgroundColor = getAttrValue(page,
										"backgroundColor");
								info.setBackgroundColor(Integer
										.parseInt(backgroundColor));
								String backgroundType = getAttrValue(page,
										"backgroundType");
								info.setBackgroundType(Integer
										.parseInt(backgroundType));
								int pageIndex = Integer.parseInt(getAttrValue(
										page, "pageIndex"));
								info.setPageIndex(pageIndex);
								// Records the list position, not the pageIndex. With pages whose
								// pageIndex values are 5, 7 and 9 and mainPage 7,
								// Application.index becomes 1. If two pages match, the later one
								// wins.
								if (pageIndex == mainPage) {
									Application.index = __pageInfos.size();
									__mainPageIndex = Application.index;
								}
								// A Page without an Items child yields null here, and the next
								// call throws. The parse ends before this page is added.
								Node itemRoot = getChildByName(page, "Items");
								NodeList items = itemRoot.getChildNodes();
								if (items != null) {
									int length = items.getLength();
									for (int j = 0; j < length; j++) {
										Node item = items.item(j);
										if (item.getNodeName().equalsIgnoreCase(
												"Item")) {
											// The item type decides which subclass is built and
											// which attributes are read. A type that matches no
											// case leaves emInfo null, so the item is dropped
											// without its common attributes being read.
											String sType = getAttrValue(item,
													"itemType");
											int iType = Integer.parseInt(sType);
											EmbeddedInfo emInfo = null;
											switch (iType) {
											case EmbeddedType.LINE:
												LineEmbeddedInfo lemInfo = new LineEmbeddedInfo();
												String sLineColor = getAttrValue(
														item, "lineColor");
												lemInfo.setColor(Integer
														.parseInt(sLineColor));
												String sLineThick = getAttrValue(
														item, "lineWidth");
												lemInfo.setThick(Integer
														.parseInt(sLineThick));
												emInfo = lemInfo;
												break;
											case EmbeddedType.RECT:
												RectEmbeddedInfo remInfo = new RectEmbeddedInfo();
												String sRectCor = getAttrValue(
														item, "backgroundColor");
												remInfo.setColor(Integer
														.parseInt(sRectCor));
												String sRectBorderCor = getAttrValue(
														item, "borderColor");
												remInfo.setBorderColor(Integer
														.parseInt(sRectBorderCor));
												String sRectWidth = getAttrValue(
														item, "borderWidth");
												remInfo.setThick(Integer
														.parseInt(sRectWidth));
												emInfo = remInfo;
												break;
											case EmbeddedType.OVAL:
												OvalEmbeddedInfo vemInfo = new OvalEmbeddedInfo();
												String sOvalCor = getAttrValue(
														item, "backgroundColor");
												vemInfo.setColor(Integer
														.parseInt(sOvalCor));
												String sOvalBorderCor = getAttrValue(
														item, "borderColor");
												vemInfo.setBorderColor(Integer
														.parseInt(sOvalBorderCor));
												String sOvalWidth = getAttrValue(
														item, "borderWidth");
												vemInfo.setThick(Integer
														.parseInt(sOvalWidth));
												emInfo = vemInfo;
												break;
											case EmbeddedType.TEXT:
												TextEmbeddedInfo temInfo = new TextEmbeddedInfo();
												String sFontType = getAttrValue(
														item, "fontName");
												String sFontColor = getAttrValue(
														item, "fontColor");
												String sFontSize = getAttrValue(
														item, "fontSize");
												String sIsBold = getAttrValue(
														item, "bold");
												String sIsItalic = getAttrValue(
														item, "italic");
												String sIsUnderline = getAttrValue(
														item, "underline");
												String sShadow = getAttrValue(
														item, "shadow");
												String sShadowColor = getAttrValue(
														item, "shadowColor");
												temInfo.setFontType(Integer
														.parseInt(sFontType));
												temInfo.setFontColor(Integer
														.parseInt(sFontColor));
												temInfo.setFontSize(Float
														.parseFloat(sFontSize));
												// parseBoolean gives true only for "true" in any
												// letter case. Any other present value, such as "1"
												// or "yes", gives false, but the attribute itself
												// must exist.
												temInfo
														.setIsBold(Boolean
																.parseBoolean(sIsBold));
												temInfo
														.setIsItalic(Boolean
																.parseBoolean(sIsItalic));
												temInfo
														.setIsUnderline(Boolean
																.parseBoolean(sIsUnderline));
												temInfo
														.setShadow(Boolean
																.parseBoolean(sShadow));
												temInfo.setShadowColor(Integer
														.parseInt(sShadowColor));
												// The text comes from the element's first non-blank
												// child node, not from an attribute.
												String sText = getNodeValue(item);
												temInfo.setText(sText);
												emInfo = temInfo;
												break;
											case EmbeddedType.IMAGE:
												ImageEmbeddedInfo iemInfo = new ImageEmbeddedInfo();
												// Image items always get the page link type. Their
												// linkedPage is kept as the raw string, while link
												// and button items parse it as an integer.
												iemInfo
														.setLinkType(ImageEmbeddedInfo.LINK_PAGE);
												String sImageResource = getNodeValue(item);
												iemInfo
														.setImageResource(sImageResource);
												String sLinkValue = getAttrValue(
														item, "linkedPage");
												String sZoom = getAttrValue(
														item, "canZoomin");
												iemInfo
														.setZoom(Boolean
																.parseBoolean(sZoom));
												iemInfo
														.setLinkValue(sLinkValue);
												emInfo = iemInfo;
												break;
											case EmbeddedType.GALLERY:
												GalleryEmbeddedInfo gemInfo = new GalleryEmbeddedInfo();
												String sPaddingLeft = getAttrValue(
														item, "paddingLeft");
												String sPaddingRight = getAttrValue(
														item, "paddingRight");
												String sPaddingTop = getAttrValue(
														item, "paddingTop");
												String sPaddingBottom = getAttrValue(
														item, "paddingBottom");
												String sGalleryBackground = getAttrValue(
														item, "background");
												String sAssociate = getAttrValue(
														item, "associate");
												gemInfo
														.setPaddingLeft(Integer
																.parseInt(sPaddingLeft));
												gemInfo
														.setPaddingTop(Integer
																.parseInt(sPaddingTop));
												gemInfo
														.setPaddingRight(Integer
																.parseInt(sPaddingRight));
												gemInfo
														.setPaddingBottom(Integer
																.parseInt(sPaddingBottom));
												gemInfo
														.setBackground(sGalleryBackground);
												gemInfo
														.setAssociate(Integer
																.parseInt(sAssociate));
												// The images child is optional: without it nothing
												// is added. Each image element's text is appended in
												// document order.
												Node images = getChildByName(
														item, "images");
												if (images != null && images
														.getNodeName()
														.equalsIgnoreCase(
																"images")) {
													NodeList image = images
															.getChildNodes();
													int size = image.getLength();
													for (int p = 0; p < size; p++) {
														Node ima = image
																.item(p);
														if (ima
																.getNodeName()
																.equalsIgnoreCase(
																		"image")) {
															String imageResource = getNodeValue(ima);
															gemInfo
																	.getList()
																	.add(
																			imageResource);
														}
													}
												}
												emInfo = gemInfo;
												break;
											case EmbeddedType.LINK:
												LinkEmbeddedInfo linkInfo = new LinkEmbeddedInfo();
												// The element text becomes the link value, and
												// linkedPage must be numeric here.
												String sLinkText = getNodeValue(item);
												String sLinkType = getAttrValue(
														item, "linkType");
												String sLinkPage = getAttrValue(
														item, "linkedPage");
												linkInfo
														.setLinkValue(sLinkText);
												linkInfo
														.setLinkType(Integer
																.parseInt(sLinkType));
												linkInfo
														.setLinkPage(Integer
																.parseInt(sLinkPage));
												emInfo = linkInfo;
												break;
											case EmbeddedType.BUTTON:
												ButtonEmbeddedInfo bemInfo = new ButtonEmbeddedInfo();
												String sButtonLinkType = getAttrValue(
														item, "linkType");
												String sButtonLinkPage = getAttrValue(
														item, "linkedPage");
												String sDownSrc = getAttrValue(
														item, "clickedImage");
												String sUpSrc = getAttrValue(
														item, "defaultImage");
												String sFontValue = getAttrValue(
														item, "caption");
												String sButtonFontType = getAttrValue(
														item, "fontName");
												String sButtonFontColor = getAttrValue(
														item, "fontColor");
												String sButtonFontSize = getAttrValue(
														item, "fontSize");
												bemInfo
														.setLinkType(Integer
																.parseInt(sButtonLinkType));
												bemInfo
														.setLinkPage(Integer
																.parseInt(sButtonLinkPage));
												bemInfo.setUpSrc(sUpSrc);
												bemInfo.setDownSrc(sDownSrc);
												bemInfo
														.setFontValue(sFontValue);
												bemInfo
														.setFontType(Integer
																.parseInt(sButtonFontType));
												bemInfo
														.setFontColor(Integer
																.parseInt(sButtonFontColor));
												bemInfo
														.setFontSize(Float
																.parseFloat(sButtonFontSize));
												// The button's URL is the element text, while
												// caption, images and font come from attributes.
												String sLinkUrl = getNodeValue(item);
												bemInfo.setLinkUrl(sLinkUrl);
												emInfo = bemInfo;
												break;
											case EmbeddedType.TOOLBAR:
												ToolbarEmbeddedInfo toolbarInfo = new ToolbarEmbeddedInfo();
												String sBackground = getAttrValue(
														item, "background");
												String sDirection = getAttrValue(
														item, "direction");
												toolbarInfo
														.setImageResource(sBackground);
												toolbarInfo
														.setDirection(Integer
																.parseInt(sDirection));
												emInfo = toolbarInfo;
												break;
											case EmbeddedType.CIRCLE:
												CircleEmbeddedInfo circleInfo = new CircleEmbeddedInfo();
												String sCircleCor = getAttrValue(
														item, "circleColor");
												String sRadius = getAttrValue(
														item, "circleRadius");
												circleInfo
														.setColor(Integer
																.parseInt(sCircleCor));
												circleInfo.setRadius(Integer
														.parseInt(sRadius));
												emInfo = circleInfo;
												break;
											case EmbeddedType.ARCRECT:
												ArcRectEmbeddedInfo arcRectInfo = new ArcRectEmbeddedInfo();
												String sArcRectCor = getAttrValue(
														item, "arcrectColor");
												arcRectInfo.setColor(Integer
														.parseInt(sArcRectCor));
												emInfo = arcRectInfo;
												break;

											}
											// Every kept item needs left, top, width, height and
											// transparency, all integers in page coordinates.
											// Items are appended in document order, and the
											// last-to-first searches below rely on that order.
											if (emInfo != null) {
												String sLeft = getAttrValue(
														item, "left");
												String sTop = getAttrValue(
														item, "top");
												String sWidth = getAttrValue(
														item, "width");
												String sHeight = getAttrValue(
														item, "height");
												String sAlpha = getAttrValue(
														item, "transparency");
												emInfo.setLeft(Integer
														.parseInt(sLeft));
												emInfo.setTop(Integer
														.parseInt(sTop));
												emInfo.setWidth(Integer
														.parseInt(sWidth));
												emInfo.setHeight(Integer
														.parseInt(sHeight));
												emInfo.setAlpha(Integer
														.parseInt(sAlpha));
												info.getEmbedded().add(emInfo);
											}
										}
									}
								}
								__pageInfos.add(info);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Returns the first child whose node value is non-blank, without trimming it. For example, an
	 * Item whose only child is the text "\n  Hello " returns that whole string. Returns "" when no
	 * such child exists. A child element met first has a null value under DOM, so trim() throws;
	 * text must come before any child element.
	 */
	private String getNodeValue(Node node) {
		String sValue;
		Node child = node.getFirstChild();
		while (child != null) {
			sValue = child.getNodeValue();
			if (!sValue.trim().equals("")) {
				return sValue;
			}
			child = child.getNextSibling();
		}
		return "";
	}

	/**
	 * Throws NullPointerException when the attribute is absent, because getNamedItem returns null.
	 * This is how a missing attribute ends loadImages.
	 */
	private String getAttrValue(Node node, String attrName) {
		return node.getAttributes().getNamedItem(attrName).getNodeValue();
	}

	/**
	 * Returns the first direct child with the given name, compared case-insensitively, or null if
	 * none matches. Deeper descendants are not searched.
	 */
	private Node getChildByName(Node node, String name) {
		Node child = node.getFirstChild();
		while (child != null) {
			String sValue = child.getNodeName();
			if (sValue.equalsIgnoreCase(name)) {
				return child;
			}
			child = child.getNextSibling();
		}
		return null;
	}
	
	/**
	 * Decodes in two passes over one stream. The first pass only measures bounds, the computed
	 * sample size then shrinks the image, and the second pass decodes the pixels.
	 */
	public Bitmap getImage(String imageResource) {
		Bitmap bitmap;
		try{
			InputStream stream = Application.LoadAssetFile(imageResource);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The bounds-only pass fills outWidth and outHeight without allocating pixels, and its
			// decodeStream returns null by design.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(stream, null, opts);
			int iSampleSize = Application.computeSampleSize(opts, -1, 8000000);
			Log.i(null, String.format("load bitmap, sample size:%d", iSampleSize));
			// An inSampleSize below 1 is raised to 1, meaning full size. A value of 4 keeps every
			// fourth pixel along each side, which is a sixteenth of the pixels.
			opts.inSampleSize = Math.max(1, iSampleSize);
			opts.inJustDecodeBounds = false;
			// Rewinds the stream for the second pass. This needs a stream that supports reset;
			// otherwise the IOException leads to the placeholder below.
			stream.reset();
			bitmap = BitmapFactory.decodeStream(stream, null, opts);			
			stream.close();
			// An asset that holds no picture decodes to null: it gets the placeholder too.
			if (bitmap == null)
				throw new IllegalArgumentException(imageResource);
		}catch(Exception | OutOfMemoryError ex){
			Log.i(null, String.valueOf(ex.getMessage()));
			// On an exception or an OutOfMemoryError, shows the out-of-memory hint and returns a
			// 1x1 RGB_565 bitmap instead of throwing.
			Application.showHint(CoverConfig.Instance().getValueOfString(R.string.bitmap_outoutmemory));
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		}
		return bitmap;
	}
	
	/**
	 * Same two-pass decode as getImage, but with the limit divided by multiple: multiple 4 passes
	 * 2000000 to computeSampleSize instead of 8000000. A multiple of 0 throws ArithmeticException,
	 * which lands in the catch and yields the placeholder.
	 */
	public Bitmap getMiniImage(String imageResource,int multiple) {
		Bitmap bitmap;
		try{
			InputStream stream = Application.LoadAssetFile(imageResource);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(stream, null, opts);
			int iSampleSize = Application.computeSampleSize(opts, -1, 8000000/multiple);
			Log.i(null, String.format("load bitmap, sample size:%d", iSampleSize));
			opts.inSampleSize = Math.max(1, iSampleSize);
			opts.inJustDecodeBounds = false;
			stream.reset();
			bitmap = BitmapFactory.decodeStream(stream, null, opts);			
			stream.close();
			// An asset that holds no picture decodes to null: it gets the placeholder too.
			if (bitmap == null)
				throw new IllegalArgumentException(imageResource);
		}catch(Exception | OutOfMemoryError ex){
			// Failures show the same hint and return the same 1x1 placeholder as getImage, so
			// callers never receive null.
			Log.i(null, String.valueOf(ex.getMessage()));
			Application.showHint(CoverConfig.Instance().getValueOfString(R.string.bitmap_outoutmemory));
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		}
		return bitmap;
	}

	/**
	 * Tests only the item at index on the given page. Returns null unless the item's class name
	 * contains "ImageEmbeddedInfo" and the point lies inside it. Both page and index must be in
	 * range, or get() throws IndexOutOfBoundsException.
	 */
	public ImageEmbeddedInfo isInImageArea(float x, float y, int page,
			int index) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded = embeddeds.get(index);
		// This is a substring test on the class name, not instanceof. A subclass with a different
		// name fails, and any class whose name contains the text passes.
		if (embedded.getClass().getName().indexOf("ImageEmbeddedInfo") == -1)
			return null;
		int left = embedded.getLeft();
		int right = left + embedded.getWidth();
		int top = embedded.getTop();
		int bottom = top + embedded.getHeight();
		// Cross-multiplied form of left <= x * pageWidth / viewWidth <= right, which maps a view
		// point to page units without dividing; edges count as inside. Example: with page width
		// 1024 and view width 512, an item at left 100 with width 200 covers page x 100..300. A
		// touch at x 100 maps to 200, and 51200 <= 102400 <= 153600 holds.
		if (__viewWidth * left <= __pageWidth * x
				&& __viewWidth * right >= __pageWidth * x
				&& __viewHeight * top <= __pageHeight * y
				&& __viewHeight * bottom >= __pageHeight * y) {
			return (ImageEmbeddedInfo) embedded;
		} else
			return null;
	}

	/**
	 * Same single-item test as isInImageArea, for items whose class name contains
	 * "LinkEmbeddedInfo".
	 */
	public LinkEmbeddedInfo isInLinkArea(float x, float y, int page, int index) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded = embeddeds.get(index);
		if (embedded.getClass().getName().indexOf("LinkEmbeddedInfo") == -1)
			return null;
		int left = embedded.getLeft();
		int right = left + embedded.getWidth();
		int top = embedded.getTop();
		int bottom = top + embedded.getHeight();
		if (__viewWidth * left <= __pageWidth * x
				&& __viewWidth * right >= __pageWidth * x
				&& __viewHeight * top <= __pageHeight * y
				&& __viewHeight * bottom >= __pageHeight * y) {
			return (LinkEmbeddedInfo) embedded;
		} else
			return null;
	}

	/**
	 * Same single-item test, for items whose class name contains "ButtonEmbeddedInfo".
	 */
	public ButtonEmbeddedInfo isInButtonArea(float x, float y, int page,
			int index) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded = embeddeds.get(index);
		if (embedded.getClass().getName().indexOf("ButtonEmbeddedInfo") == -1)
			return null;
		int left = embedded.getLeft();
		int right = left + embedded.getWidth();
		int top = embedded.getTop();
		int bottom = top + embedded.getHeight();
		if (__viewWidth * left <= __pageWidth * x
				&& __viewWidth * right >= __pageWidth * x
				&& __viewHeight * top <= __pageHeight * y
				&& __viewHeight * bottom >= __pageHeight * y) {
			return (ButtonEmbeddedInfo) embedded;
		} else
			return null;
	}

	/**
	 * Same single-item test, for items whose class name contains "GalleryEmbeddedInfo".
	 */
	public GalleryEmbeddedInfo isInGalleryArea(float x, float y, int page,
			int index) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded = embeddeds.get(index);
		if (embedded.getClass().getName().indexOf("GalleryEmbeddedInfo") == -1)
			return null;
		int left = embedded.getLeft();
		int right = left + embedded.getWidth();
		int top = embedded.getTop();
		int bottom = top + embedded.getHeight();
		if (__viewWidth * left <= __pageWidth * x
				&& __viewWidth * right >= __pageWidth * x
				&& __viewHeight * top <= __pageHeight * y
				&& __viewHeight * bottom >= __pageHeight * y) {
			return (GalleryEmbeddedInfo) embedded;
		} else
			return null;
	}

	/**
	 * Same single-item test, for items whose class name contains "ToolbarEmbeddedInfo".
	 */
	public ToolbarEmbeddedInfo isInToolbarArea(float x, float y, int page,
			int index) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded = embeddeds.get(index);
		if (embedded.getClass().getName().indexOf("ToolbarEmbeddedInfo") == -1)
			return null;
		int left = embedded.getLeft();
		int right = left + embedded.getWidth();
		int top = embedded.getTop();
		int bottom = top + embedded.getHeight();
		if (__viewWidth * left <= __pageWidth * x
				&& __viewWidth * right >= __pageWidth * x
				&& __viewHeight * top <= __pageHeight * y
				&& __viewHeight * bottom >= __pageHeight * y) {
			return (ToolbarEmbeddedInfo) embedded;
		} else
			return null;
	}

	/**
	 * Same single-item test. The name check also passes ArcRectEmbeddedInfo, whose name contains
	 * "RectEmbeddedInfo".
	 */
	public RectEmbeddedInfo isInRectArea(float x, float y, int page, int index) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded = embeddeds.get(index);
		if (embedded.getClass().getName().indexOf("RectEmbeddedInfo") == -1)
			return null;
		int left = embedded.getLeft();
		int right = left + embedded.getWidth();
		int top = embedded.getTop();
		int bottom = top + embedded.getHeight();
		if (__viewWidth * left <= __pageWidth * x
				&& __viewWidth * right >= __pageWidth * x
				&& __viewHeight * top <= __pageHeight * y
				&& __viewHeight * bottom >= __pageHeight * y) {
			return (RectEmbeddedInfo) embedded;
		} else
			return null;
	}

	/**
	 * Same single-item test, for items whose class name contains "OvalEmbeddedInfo".
	 */
	public OvalEmbeddedInfo isInOvalArea(float x, float y, int page, int index) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded = embeddeds.get(index);
		if (embedded.getClass().getName().indexOf("OvalEmbeddedInfo") == -1)
			return null;
		int left = embedded.getLeft();
		int right = left + embedded.getWidth();
		int top = embedded.getTop();
		int bottom = top + embedded.getHeight();
		if (__viewWidth * left <= __pageWidth * x
				&& __viewWidth * right >= __pageWidth * x
				&& __viewHeight * top <= __pageHeight * y
				&& __viewHeight * bottom >= __pageHeight * y) {
			return (OvalEmbeddedInfo) embedded;
		} else
			return null;
	}

	/**
	 * Scans the page's items from last to first and returns the first image item containing the
	 * point. Where items overlap, the one later in document order wins; returns null when none
	 * contains the point. Uses the same coordinate mapping as the isIn tests.
	 */
	public ImageEmbeddedInfo getImageValue(float x, float y, int page) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded;
		int left;
		int right;
		int top;
		int bottom;
		int size = embeddeds.size();
		for (int i = size - 1; i >= 0; i--) {
			embedded = embeddeds.get(i);
			if (embedded.getClass().getName().indexOf("ImageEmbeddedInfo") == -1) {
				continue;
			}
			left = embedded.getLeft();
			right = left + embedded.getWidth();
			top = embedded.getTop();
			bottom = top + embedded.getHeight();
			if (__viewWidth * left <= __pageWidth * x
					&& __viewWidth * right >= __pageWidth * x
					&& __viewHeight * top <= __pageHeight * y
					&& __viewHeight * bottom >= __pageHeight * y) {
				return (ImageEmbeddedInfo) embedded;
			}
		}
		return null;
	}

	/**
	 * Same last-to-first search as getImageValue, restricted to items whose class name contains
	 * "LinkEmbeddedInfo".
	 */
	public LinkEmbeddedInfo getLinkValue(float x, float y, int page) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded;
		int left;
		int right;
		int top;
		int bottom;
		int size = embeddeds.size();
		for (int i = size - 1; i >= 0; i--) {
			embedded = embeddeds.get(i);
			if (embedded.getClass().getName().indexOf("LinkEmbeddedInfo") == -1) {
				continue;
			}
			left = embedded.getLeft();
			right = left + embedded.getWidth();
			top = embedded.getTop();
			bottom = top + embedded.getHeight();
			if (__viewWidth * left <= __pageWidth * x
					&& __viewWidth * right >= __pageWidth * x
					&& __viewHeight * top <= __pageHeight * y
					&& __viewHeight * bottom >= __pageHeight * y) {
				return (LinkEmbeddedInfo) embedded;
			}
		}
		return null;
	}

	/**
	 * Same last-to-first search, restricted to items whose class name contains
	 * "ButtonEmbeddedInfo". Returns null when no button contains the point.
	 */
	public ButtonEmbeddedInfo getButtonValue(float x, float y, int page) {
		PageInfo info = __pageInfos.get(page);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		EmbeddedInfo embedded;
		int left;
		int right;
		int top;
		int bottom;
		int size = embeddeds.size();
		for (int i = size - 1; i >= 0; i--) {
			embedded = embeddeds.get(i);
			if (embedded.getClass().getName().indexOf("ButtonEmbeddedInfo") == -1) {
				continue;
			}
			left = embedded.getLeft();
			right = left + embedded.getWidth();
			top = embedded.getTop();
			bottom = top + embedded.getHeight();
			if (__viewWidth * left <= __pageWidth * x
					&& __viewWidth * right >= __pageWidth * x
					&& __viewHeight * top <= __pageHeight * y
					&& __viewHeight * bottom >= __pageHeight * y) {
				return (ButtonEmbeddedInfo) embedded;
			}
		}
		return null;
	}
}
