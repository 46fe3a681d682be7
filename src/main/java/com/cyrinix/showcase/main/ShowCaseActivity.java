/*
 * Shows one page of a book on its own screen, scaled to fit the display with black bars, and
 * handles taps, two-finger touches, page and web links, image zoom, background music and exit.
 * Each page is a separate instance of this activity: the page to show is passed through the static
 * Application.index, and onCreate turns that into the page's layout. onCreate computes the padding
 * and view size; activityInit builds the background, the drawing widget and the embedded views,
 * then init sets up gestures. Touch-down picks the embedded item under the finger into __drawState
 * and __selEmbedded, and the tap callbacks act on that pick and then clear it.
 */
package com.cyrinix.showcase.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrinix.showcase.embedded.ButtonEmbeddedInfo;
import com.cyrinix.showcase.embedded.EmbeddedInfo;
import com.cyrinix.showcase.embedded.GalleryEmbeddedInfo;
import com.cyrinix.showcase.embedded.ImageEmbeddedInfo;
import com.cyrinix.showcase.embedded.LinkEmbeddedInfo;
import com.cyrinix.showcase.embedded.OvalEmbeddedInfo;
import com.cyrinix.showcase.embedded.RectEmbeddedInfo;
import com.cyrinix.showcase.embedded.ToolbarEmbeddedInfo;
import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.util.DrawState;
import com.cyrinix.showcase.util.PageInfo;
import com.cyrinix.showcase.view.ImageResource;
import com.cyrinix.showcase.view.ImageViewWidget;

import java.io.InputStream;
import java.util.ArrayList;

public class ShowCaseActivity extends Activity { 
	
	/**
	 * Declared but not read anywhere in this class.
	 */
	private final boolean REGISTER_FLAG = true;
	/**
	 * Colour of the layout behind the page, seen in the padding bars around it.
	 */
	private final int MAIN_PAGE_BACKGROUND = Color.BLACK;
	/**
	 * Full-page background image view, added to the layout first so that everything else sits
	 * above it.
	 */
	ImageView __back = null;
	private PageInfo __pageInfo;
	/**
	 * Root layout of the page; every view built in activityInit is added to it.
	 */
	public  RelativeLayout __imageMainLayout = null;
	private ImageViewWidget __imageViewWidget = null;
	/**
	 * Size in pixels of the padded area that shows the page, copied from Application in onCreate.
	 */
	private int __viewWidth = 0, __viewHeight = 0;
	/**
	 * Position of this page in ImageResource's page list; it stays -1 until onCreate copies
	 * Application.index.
	 */
	private int __index = -1;
	/**
	 * Set only when the user confirms exit on the main page, so that onStop also frees the
	 * widget's bitmaps.
	 */
	private boolean __finished = false;
	/**
	 * Touch state shared by onDown, the tap callbacks and onTouchEvent; it names the kind of item
	 * currently picked.
	 */
	private DrawState __drawState;
	private GestureDetector __gesture;
	/**
	 * Item picked by the last touch-down or two-finger touch; it is cleared once a tap or
	 * two-finger touch has been handled.
	 */
	private EmbeddedInfo __selEmbedded = null;
	
	/**
	 * Builds the page: it computes the letterbox padding, stores screen and view sizes in
	 * Application, initialises ImageResource, then calls activityInit.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        DisplayMetrics dm = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        int screenWidth = dm.widthPixels; 
        int screenHeight = dm.heightPixels;
        
		// These statics let other code, and the anonymous listeners below, reach the running page
		// through Application.mainActivity.
		Application.context = this.getApplicationContext();
		Application.mainActivity = this;
		
		// Cross-multiplied aspect check, pageWidth/pageHeight < screenWidth/screenHeight, done
		// without division. If the screen is the wider of the two, the bars go left and right.
		// Example: a 1024x768 page on a 1280x800 screen gives 819200-983040 < 0, so side bars are
		// used.
		if(ImageResource.Instance().__pageWidth*screenHeight-screenWidth*ImageResource.Instance().__pageHeight<0)
		{
			// Side bars split the unused width evenly. Continuing the example, 800*1024/768 =
			// 1066, and (1280-1066)/2 = 107 pixels are added on each side.
			Application.leftPadding = 
				(screenWidth-screenHeight*ImageResource.Instance().__pageWidth/ImageResource.Instance().__pageHeight)/2;
			Application.topPadding = 0;
			Application.rightPadding = 
				(screenWidth - screenHeight*ImageResource.Instance().__pageWidth/ImageResource.Instance().__pageHeight)/2;
			Application.bottomPadding = 0;
		}
		else
		{
			Application.leftPadding = 0;
			// The screen is taller than the page, so the bars go above and below. Example: a
			// 1024x768 page on an 800x1280 screen gives 800*768/1024 = 600, and (1280-600)/2 = 340
			// pixels are added top and bottom.
			Application.topPadding = 
				(screenHeight - screenWidth*ImageResource.Instance().__pageHeight/ImageResource.Instance().__pageWidth)/2;
			Application.rightPadding = 0;
			Application.bottomPadding =
				(screenHeight - screenWidth*ImageResource.Instance().__pageHeight/ImageResource.Instance().__pageWidth)/2;
		}
		
		// Application.index is set by startActivity(int) before a new instance of this activity is
		// launched.
		__index = Application.index;
		
		//fullscreen
		Application.setFullScreen(this);
        
        setContentView(R.layout.main);
        
		Application.screenWidth = screenWidth;
		Application.screenHeight = screenHeight;
		
		// The drawable area is the screen minus the padding. In the first example this is
		// 1280-107-107 = 1066 pixels wide, which equals the scaled page width.
		Application.viewWidth = Application.screenWidth-Application.leftPadding-Application.rightPadding;
		Application.viewHeight = Application.screenHeight-Application.topPadding-Application.bottomPadding;
		__viewWidth = Application.viewWidth;
		__viewHeight = Application.viewHeight;
		
		// Runs after the padded view size is stored in Application and before activityInit reads
		// the page list.
		ImageResource.Instance().init();
		
		__finished = false;
		
		activityInit();
    }
    
    /**
     * Lays out the current page in a fixed order. The background goes first, then gallery
     * association flags are set, the ImageViewWidget is added, the embedded views are added on
     * top, and the widget is sized to the view. Gestures and music are set up last. Each view is
     * added to the layout in this order, so later views sit above earlier ones.
     */
    private void activityInit()
    {
    	__imageMainLayout = null;
		// Releases the previous widget's bitmaps when activityInit runs on an instance that
		// already built one.
		if(__imageViewWidget != null)
		{
			__imageViewWidget.freeBitmaps();
		}
		
		__imageMainLayout = findViewById(R.id.main);
		// The padding on the root layout produces the letterbox bars, and all child placement
		// below is measured inside it.
		__imageMainLayout.setPadding(Application.leftPadding, Application.topPadding, Application.rightPadding, Application.bottomPadding);
		__imageMainLayout.setBackgroundColor(MAIN_PAGE_BACKGROUND);
		
		int size = ImageResource.Instance().__pageInfos.size();
		// An index outside the page list leaves an empty black layout and skips init(), so
		// __gesture stays null.
		if (__index<0 || __index >= size) 
		{
			return;
		}
		
		__pageInfo = ImageResource.Instance().__pageInfos.get(__index);
		
		__back = null;
		__imageViewWidget = null;
		
    	Bitmap image;
    	// A background type of 0 means a solid colour. The colour fills an RGB_565 bitmap the size
    	// of the view; any other type loads a background image file.
    	if (__pageInfo.getBackgroundType() == 0)
    	{
    		Paint paint = new Paint();
			paint.setColor(__pageInfo.getBackgroundColor());
			image = Bitmap.createBitmap(__viewWidth, __viewHeight,
					Bitmap.Config.RGB_565);
			Canvas mainCanvas = new Canvas(image);
			Rect rect = new Rect(0, 0, __viewWidth, __viewHeight);
			mainCanvas.drawRect(rect, paint);
    	}
    	else 
    	{
			String title = __pageInfo.getBackgroundFile();
			if (title != null && !title.equals("")) {
				image = ImageResource.Instance().getImage(title);
			} else {
				// An empty or null background file falls back to the bundled default image.
				image = BitmapFactory.decodeResource(getResources(),
								R.drawable.default_image);
			}
			// Stretches the image to the exact view size, ignoring its own aspect ratio.
			image = Bitmap.createScaledBitmap(image, __viewWidth, __viewHeight, true);
		}
		__back = getImageView();
		__back.setImageBitmap(image);
		__imageMainLayout.addView(__back);
		
		// Must run before the ImageViewWidget is constructed, so the associated flags are already
		// set on the page's items when the widget is created.
		initGallery();
		
		__imageViewWidget = new ImageViewWidget(this, __index);
		__imageViewWidget.bringToFront();
		__imageMainLayout.addView(__imageViewWidget);
		
		// Adds the embedded views after the widget, so galleries, buttons and their images sit
		// above the widget.
		initEmbedded();
		
		// The layout params read here are the ones the layout assigned during addView above; they
		// are then set to the full view size.
		ViewGroup.LayoutParams vp = __imageViewWidget.getLayoutParams();
		vp.height = Application.viewHeight;
		vp.width = Application.viewWidth;
		__imageViewWidget.setLayoutParams(vp);
		
		init();
		
		// playAudio returns at once when music is already playing, so the track continues across
		// page changes.
		String backMusicPath = ImageResource.Instance().__backMusicPath;
		playAudio(backMusicPath);
    }
    
    /**
     * Flags every item that a gallery points to through its associate index. Indexes outside the
     * page's item list are ignored; duplicates just set the same flag again.
     */
    private void initGallery()
    {
    	PageInfo pageInfo = ImageResource.Instance().__pageInfos.get(__index);
		ArrayList<EmbeddedInfo> embeddedInfo = pageInfo.getEmbedded();
		int size = embeddedInfo.size();
		for (int i = 0; i < size; ++i) 
		{
			EmbeddedInfo embedded = embeddedInfo.get(i);
			if(embedded.getClass().getName().equals("com.cyrinix.showcase.embedded.GalleryEmbeddedInfo"))
			{
				GalleryEmbeddedInfo emInfo = (GalleryEmbeddedInfo)embedded;
				int associate = emInfo.getAssociate();
				if (associate >= 0 && associate < embeddedInfo.size()) 
				{
					embeddedInfo.get(associate).setIsAssociated(true);
				}
			}
		}
    }
    
    /**
     * Creates native views for the page's gallery and button items; other item types are left to
     * the ImageViewWidget. Positions are given in page units and are mapped to view pixels with
     * integer maths, as value*viewSize/pageSize. An item with a scaled size of zero or less makes
     * the method return, so later items on the page are not created.
     */
    private void initEmbedded() 
	{
		PageInfo pageInfo = ImageResource.Instance().__pageInfos.get(__index);
		ArrayList<EmbeddedInfo> embeddedInfo = pageInfo.getEmbedded();
		int size = embeddedInfo.size();
		for (int i = 0; i < size; ++i) 
		{
			EmbeddedInfo embedded = embeddedInfo.get(i);
			String className = embedded.getClass().getName();
			if (className.equals("com.cyrinix.showcase.embedded.GalleryEmbeddedInfo")) 
			{
				final GalleryEmbeddedInfo emInfo = (GalleryEmbeddedInfo) embedded;
				
				int iLeft, iTop, iRight, iBottom, iWidth, iHeight;
				String path = emInfo.getBackground();
				// The optional gallery background is an ImageView stretched over the whole view.
				// It is positioned by padding: left and top offsets, and the remaining space on
				// the right and bottom.
				if (path != null && !path.equals("")) {
					int bLeft = emInfo.getLeft();
					int bTop = emInfo.getTop();
					int bWidth = emInfo.getWidth();
					int bHeight = emInfo.getHeight();
					
					// Example: page width 1024, view width 1066, left 100 and width 200 give iLeft
					// = 106600/1024 = 104, iWidth = 208 and iRight = 1066-(208+104) = 754.
					iLeft = bLeft*__viewWidth/ImageResource.Instance().__pageWidth;
					iRight = Application.viewWidth-(bWidth*__viewWidth/ImageResource.Instance().__pageWidth+iLeft);
					iTop = bTop*__viewHeight/ImageResource.Instance().__pageHeight;
					iBottom = Application.viewHeight-(bHeight*__viewHeight/ImageResource.Instance().__pageHeight+iTop);
					iWidth = bWidth*__viewWidth/ImageResource.Instance().__pageWidth;
					iHeight = bHeight*__viewHeight/ImageResource.Instance().__pageHeight;
					if (iWidth <= 0 || iHeight <= 0) 
					{
						return;
					}
					
					Bitmap backBitmap = ImageResource.Instance().getImage(path);
					backBitmap = Bitmap.createScaledBitmap(backBitmap, iWidth, iHeight, true);
					ImageView backView = getImageView();
					backView.setPadding(iLeft, iTop, iRight, iBottom);
					backView.setImageBitmap(backBitmap);
					__imageMainLayout.addView(backView);
				}
				
				// A Gallery is only created when there is at least one list entry. Its area is the
				// item box shrunk by the item's own paddings.
				if(emInfo.getList().size() != 0)
				{
					int bLeft = emInfo.getLeft()+emInfo.getPaddingLeft();
					int bTop = emInfo.getTop()+emInfo.getPaddingTop();
					int bWidth = emInfo.getWidth()-emInfo.getPaddingLeft()-emInfo.getPaddingRight();
					int bHeight = emInfo.getHeight()-emInfo.getPaddingTop()-emInfo.getPaddingBottom();
					
					iLeft = bLeft*__viewWidth/ImageResource.Instance().__pageWidth;
					iRight = Application.viewWidth-(bWidth*__viewWidth/ImageResource.Instance().__pageWidth+iLeft);
					iTop = bTop*__viewHeight/ImageResource.Instance().__pageHeight;
					iBottom = Application.viewHeight-(bHeight*__viewHeight/ImageResource.Instance().__pageHeight+iTop);
					// Margins cannot be negative, so parts of the box that lie outside the view
					// are clamped to the edge.
					if(iLeft<0) iLeft =0;
					if(iRight<0) iRight = 0;
					if(iTop<0 )iTop = 0;
					if(iBottom<0) iBottom = 0;
					
					Gallery displayGallery = new Gallery(this);
					displayGallery.bringToFront();
					displayGallery.setVisibility(View.VISIBLE);
					ShowCaseAdapter adapter = new ShowCaseAdapter(emInfo);
					displayGallery.setAdapter(adapter);
					displayGallery.setSpacing(5);
					initView(displayGallery, iLeft, iTop, iRight, iBottom);
					__imageMainLayout.addView(displayGallery);
					
					// A gallery whose associate is an image item also gets an ImageView for that
					// image. Clicking a gallery entry then swaps the picture shown in it.
					int associate = emInfo.getAssociate();
					if (associate >= 0 && associate < embeddedInfo.size()) 
					{
						embeddedInfo.get(associate).setIsAssociated(true);
						EmbeddedInfo imageEmbedded = embeddedInfo.get(associate);
						String name = imageEmbedded.getClass().getName();
						if (name.equals("com.cyrinix.showcase.embedded.ImageEmbeddedInfo")) 
						{
							final ImageEmbeddedInfo imageInfo = (ImageEmbeddedInfo) imageEmbedded;
							
							bLeft = imageInfo.getLeft();
							bTop = imageInfo.getTop();
							bWidth = imageInfo.getWidth();
							bHeight = imageInfo.getHeight();
							iLeft = bLeft*__viewWidth/ImageResource.Instance().__pageWidth;
							iRight = Application.viewWidth-(bWidth*__viewWidth/ImageResource.Instance().__pageWidth+iLeft);
							iTop = bTop*__viewHeight/ImageResource.Instance().__pageHeight;
							iBottom = Application.viewHeight-(bHeight*__viewHeight/ImageResource.Instance().__pageHeight+iTop);
							iWidth = bWidth*__viewWidth/ImageResource.Instance().__pageWidth;
							iHeight = bHeight*__viewHeight/ImageResource.Instance().__pageHeight;
							String imagePath = imageInfo.getImageResource();
							
							// The scaled size is copied into finals so the click listener can
							// rescale each newly chosen picture to the same box.
							final int width = iWidth;
							final int height = iHeight;
							if (iWidth <= 0 || iHeight <= 0) 
							{
								return;
							}
							Bitmap imageBitmap;
							if (imagePath != null && !imagePath.equals("")) 
							{
								imageBitmap = ImageResource.Instance().getImage(imagePath);
							}
							else 
							{
								imageBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.default_image);
							}
							
							imageBitmap = Bitmap.createScaledBitmap(imageBitmap, iWidth, iHeight, true);
							
							final ImageView imageView = getImageView();
							// Alpha is stored as a percentage and mapped to 0-255 with integer
							// division. For example, 50 gives 12750/100 = 127.
							int dAlpha = imageInfo.getAlpha()*255/100;
							imageView.setAlpha(dAlpha);
							imageView.setPadding(iLeft, iTop, iRight, iBottom);
							imageView.setImageBitmap(imageBitmap);
							__imageMainLayout.addView(imageView);
							
							// Only galleries whose associate is an image item get a click
							// listener.
							AdapterView.OnItemClickListener galleryListener =  new AdapterView.OnItemClickListener()
						    {
						        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						        {
						            // The gallery position indexes the same list the adapter was
						            // built from. The choice is also written back into the image
						            // item, so it stays in effect while this page's data lives.
						            String title = emInfo.getList().get(position);
						            imageInfo.setImageResource(title);

									Bitmap image;
									if (title != null && !title.equals("")) 
									{
										image = ImageResource.Instance().getImage(title);
									}
									else 
									{
										image = BitmapFactory.decodeResource(Application.mainActivity.getResources(),R.drawable.default_image);
									}
									image = Bitmap.createScaledBitmap(image, width, height, true);
									imageView.setImageBitmap(image);
						    	}
						    };
						    displayGallery.setOnItemClickListener(galleryListener);
						}
					}
				}
			} 
			else if (className.equals("com.cyrinix.showcase.embedded.ButtonEmbeddedInfo")) 
			{
				// A button is a native Button positioned by margins, with pressed and normal
				// images loaded from asset files.
				final ButtonEmbeddedInfo emInfo = (ButtonEmbeddedInfo) embedded;
				int bLeft = emInfo.getLeft();
				int bTop = emInfo.getTop();
				int bWidth = emInfo.getWidth();
				int bHeight = emInfo.getHeight();
				int iLeft = bLeft*__viewWidth/ImageResource.Instance().__pageWidth;
				int iRight = Application.viewWidth-(bWidth*__viewWidth/ImageResource.Instance().__pageWidth+iLeft);
				int iTop = bTop*__viewHeight/ImageResource.Instance().__pageHeight;
				int iBottom = Application.viewHeight-(bHeight*__viewHeight/ImageResource.Instance().__pageHeight+iTop);
				if(iLeft<0) iLeft =0;
				if(iRight<0) iRight = 0;
				if(iTop<0 )iTop = 0;
				if(iBottom<0) iBottom = 0;
				Button button = new Button(this);
				
				// The font size is scaled by the vertical page-to-view ratio, the same way as the
				// item's height.
				float f = emInfo.getFontSize()*__viewHeight/ImageResource.Instance().__pageHeight;
				button.bringToFront();
				button.setVisibility(View.VISIBLE);
				button.setText(emInfo.getFontValue());
				button.setTextColor(emInfo.getFontColor());
				button.setTextSize(f);
				// viewHeight-iBottom-iTop is the button's pixel height. A third of what is left
				// after the text height becomes padding, with 5 pixels less on top. Example: a
				// height of 90 and f = 30 give i2 = 20, so the padding is 15 on top and 20 on the
				// bottom.
				int i2 = (int) (Application.viewHeight-iBottom-iTop-f);
				i2 = i2/3;
				button.setPadding(0, i2-5, 0, i2);
				
				String upSrc = emInfo.getUpSrc();
				InputStream upStream = Application.LoadAssetFile(upSrc);
				// The drawable name is the path cut at its last dot. A path without a dot makes
				// lastIndexOf return -1, and substring then throws.
				upSrc = upSrc.substring(0, upSrc.lastIndexOf("."));
				Drawable btnUp =  Drawable.createFromStream(upStream, upSrc);
				String downSrc = emInfo.getDownSrc();
				InputStream downStream = Application.LoadAssetFile(downSrc);
				downSrc = downSrc.substring(0, downSrc.lastIndexOf("."));
				Drawable btnDown =  Drawable.createFromStream(downStream, downSrc);
				// StateListDrawable uses the first state set that matches. The empty set matches
				// every state, so it must stay last, after pressed and focused.
				StateListDrawable states = new StateListDrawable();
				states.addState(new int[]{android.R.attr.state_pressed}, btnDown);
				states.addState(new int[]{android.R.attr.state_focused}, btnUp);
				states.addState(new int[]{}, btnUp);
				button.setBackgroundDrawable(states);
				button.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						// A page link names a page number, not a list position. The list is
						// scanned for the first page whose getPageIndex equals it.
						if (emInfo.getLinkType() == ButtonEmbeddedInfo.LINK_PAGE) 
						{
							try 
							{
								int iLinkValue = emInfo.getLinkPage();
								int iLinkPage = -1;
								int size = ImageResource.Instance().__pageInfos.size();
								for (int j = 0; j < size; ++j) 
								{
									PageInfo pageInfo = ImageResource.Instance().__pageInfos.get(j);
									if (pageInfo.getPageIndex() == iLinkValue) 
									{
										iLinkPage = j;
										break;
									}
								}
								// An unknown page number does nothing.
								if(iLinkPage == -1)
									return;
								// The current page is handed to Application.addActivity. When the
								// target is the main page, Application.freeActivity is called
								// before the new page is launched.
								int mainPageIdx = ImageResource.Instance().__mainPageIndex;
								Application.addActivity(Application.mainActivity);
								if(iLinkPage == mainPageIdx)
								{
									Application.freeActivity();
								}
								Application.mainActivity.startActivity(iLinkPage);
								return;
							}
							catch(Exception e)
							{
							}
						} 
						if(emInfo.getLinkType() == ButtonEmbeddedInfo.LINK_WEB)
						{
							String sUrl = emInfo.getLinkUrl();
							//update draw state
							__drawState = DrawState.DRAW_STATIC;
							Application.mainActivity.startUrl(sUrl);
						}
					}
				});
				// Width follows from the left and right margins under FILL_PARENT. The height
				// wraps the button's content, including the padding set above.
				initView(button, iLeft, iTop, iRight, iBottom);
				__imageMainLayout.addView(button);
			}
		}
	}
	
    /**
     * Places a view in the RelativeLayout by margins only. The width fills the parent minus the
     * left and right margins, and the height wraps the content, so the bottom margin only limits
     * the view when the content is taller than the space left.
     */
    private void initView(View view, int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(left, top, right, bottom);
		view.setLayoutParams(params);
	}
    
	@Override
	public void onResume() 
	{
		super.onResume();
	}

	/**
	 * Creates a fresh ImageView on this activity with default settings.
	 */
	private ImageView getImageView() {
		ImageView imgView = new ImageView(this);
		return imgView;
	}
	
	/**
	 * One finger is passed to the gesture detector. Two fingers are hit-tested directly, and a
	 * two-finger touch on a zoomable image opens the zoom screen. Three or more pointers are not
	 * handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		Log.i(null, "MotionEvent.onTouchEvent");
		boolean bEventHandled = false;
		// A page outside the book built no gesture detector and has nothing to touch.
		if (__gesture == null)
			return bEventHandled;

		final int iPointCount = event.getPointerCount();
	    if(iPointCount == 1)
	    {
	    	bEventHandled = __gesture.onTouchEvent(event);
	    }
	    else if(iPointCount ==2)
	    {
	    	float finger_x1 = event.getX(0);
	        float finger_y1 = event.getY(0);
	    	float finger_x2 = event.getX(1);
	        float finger_y2 = event.getY(1);
	        
	    	DoubleFingerEvent(finger_x1, finger_y1, finger_x2, finger_y2);
	        
	        // Every two-pointer event runs the hit test again, so this check repeats while both
	        // fingers stay down.
	        if (__drawState == DrawState.DOUBLE_FINGER_CLICK_IMAGE && __selEmbedded != null) {
				Log.i(null, "MotionEvent.ACTION_POINTER_2_UP");
				
				// DOUBLE_FINGER_CLICK_IMAGE is only set together with an ImageEmbeddedInfo, so
				// this cast holds.
				ImageEmbeddedInfo selImage = (ImageEmbeddedInfo) __selEmbedded;
				String sImageSrc = selImage.getImageResource();
				int width = selImage.getWidth();
				int height = selImage.getHeight();
				if (selImage.getZoom()) {
					// Application.ImageActivityCount is checked here and raised once a zoom screen
					// is started, so repeated two-finger events start only one while the count
					// stays above zero.
					if (Application.ImageActivityCount <= 0) {
						startZoom(sImageSrc, width, height);
						Application.ImageActivityCount++;
					}
				}
			}
	        // The pick is reset after each two-finger event, whether or not anything was hit, and
	        // the event is reported as handled.
	        __drawState = DrawState.DRAW_STATIC;
	  		__selEmbedded = null;
	        return true;
	       
	    }
	    
		return bEventHandled;
	}
	
	/**
	 * Creates the gesture detector that onTouchEvent feeds. It must run after the page is built,
	 * because its callbacks read the page and the widget.
	 */
	public void init() 
	{
		__gesture = new GestureDetector(getApplicationContext(), __gestureTap);
		__gesture.setOnDoubleTapListener(__doubleTap);
		// On the main page the back index kept in Application is reset.
		if (__index == ImageResource.Instance().__mainPageIndex) {
			Application.refreshBackIndex();
		}
	}
	
	/**
	 * Double tap opens the zoom screen for an image. Single tap confirmed follows image and link
	 * targets. Both act only if the tap lands on the item picked at touch-down.
	 */
	private GestureDetector.OnDoubleTapListener __doubleTap = new GestureDetector.OnDoubleTapListener() 
	{
		
		public boolean onDoubleTap(MotionEvent e) {
			Log.i(null, " onDoubleTap ");
			// __drawState and __selEmbedded were set by onDown for the first tap of the pair.
			if (__drawState == DrawState.DRAW_CLICK_IMAGE) 
			{
				if (__selEmbedded != null) 
				{
					ImageEmbeddedInfo emInfo = getImageValue(e.getX(), e.getY(), __index);
					// The tap position is hit-tested again. It must give the same item as
					// touch-down, so a finger that moved off the image does nothing.
					if (emInfo != null && emInfo.equals(__selEmbedded)) 
					{
						String sImageSrc = emInfo.getImageResource();
						int width = emInfo.getWidth();
						int height = emInfo.getHeight();
						if (emInfo.getZoom()) {
							// Unlike the two-finger path, this does not check or raise
							// Application.ImageActivityCount.
							startZoom(sImageSrc, width, height);
						}
					}
				}
			}
			// Returning false lets the detector keep handling the double-tap events.
			return false;
		}

		public boolean onDoubleTapEvent(MotionEvent event) {
			Log.i(null, " onDoubleTapEvent ");
			return false;
		}

		// Runs once the detector has ruled out a double tap. It acts on the item picked at
		// touch-down and then clears the pick, redrawing the widget when nothing is followed.
		public boolean onSingleTapConfirmed(MotionEvent e) {
			Log.i(null, " onSingleTapConfirmed ");
			if (__drawState == DrawState.DRAW_CLICK_IMAGE) 
			{
				if (__selEmbedded != null) 
				{
					ImageEmbeddedInfo emInfo = getImageValue(e.getX(), e.getY(), __index);
					if (emInfo != null && emInfo.equals(__selEmbedded)) 
					{
						// Image items store their page link as a string, so a value that is not a
						// number throws NumberFormatException. The catch below ignores it.
						if (emInfo.getLinkType() == ImageEmbeddedInfo.LINK_PAGE) {
							try {
								int iLinkValue = Integer
										.parseInt(emInfo.getLinkValue());
								int iLinkPage = -1;
								int size = ImageResource.Instance().__pageInfos.size();
								for (int j = 0; j < size; ++j) {
									PageInfo pageInfo = ImageResource.Instance().__pageInfos
											.get(j);
									if (pageInfo.getPageIndex() == iLinkValue) {
										iLinkPage = j;
										break;
									}
								}
								// An unknown page number ends the tap with nothing started.
								if(iLinkPage == -1)
									return true;
								int mainPageIdx = ImageResource.Instance().__mainPageIndex;
								Application.addActivity(Application.mainActivity);
								if(iLinkPage == mainPageIdx){
									Application.freeActivity();
								}
								Application.mainActivity.startActivity(iLinkPage);
								return true;
							} catch (Exception e1) {
							}
						}
						if (emInfo.getLinkType() == ImageEmbeddedInfo.LINK_WEB) {
							String sUrl = emInfo.getLinkValue();
							//update draw state
							__drawState = DrawState.DRAW_STATIC;
							Application.mainActivity.startUrl(sUrl);
						}
					} 
					else 
					{
						// The tap moved off the picked item, so the pick is dropped and the widget
						// redraws in its static state.
						__drawState = DrawState.DRAW_STATIC;
						__imageViewWidget.postInvalidate();
					}
				} 
				else 
				{
					__drawState = DrawState.DRAW_STATIC;
					__imageViewWidget.postInvalidate();
				}
				__selEmbedded = null;

			} 
			else if (__drawState == DrawState.DRAW_CLICK_LINK) 
			{
				if (__selEmbedded != null) 
				{
					LinkEmbeddedInfo emInfo = getLinkValue(e.getX(), e.getY(), __index);

					if (emInfo != null && emInfo.equals(__selEmbedded)) 
					{
						if (emInfo.getLinkType() == LinkEmbeddedInfo.LINK_PAGE) {
							try {
								int iLinkValue = emInfo.getLinkPage();
								int iLinkPage = -1;
								int size = ImageResource.Instance().__pageInfos.size();
								for (int j = 0; j < size; ++j) {
									PageInfo pageInfo = ImageResource.Instance().__pageInfos
											.get(j);
									if (pageInfo.getPageIndex() == iLinkValue) {
										iLinkPage = j;
										break;
									}
								}
								if(iLinkPage == -1)
									return true;
								int mainPageIdx = ImageResource.Instance().__mainPageIndex;
								Application.addActivity(Application.mainActivity);
								if(iLinkPage == mainPageIdx){
									Application.freeActivity();
								}
								Application.mainActivity.startActivity(iLinkPage);
								return true;
							} catch (Exception e1) {
							}
						}
						if (emInfo.getLinkType() == LinkEmbeddedInfo.LINK_WEB) {
							String sUrl = emInfo.getLinkValue();
							//update draw state
							__drawState = DrawState.DRAW_STATIC;
							Application.mainActivity.startUrl(sUrl);
						}
					} 
					else 
					{
						__drawState = DrawState.DRAW_STATIC;
						__imageViewWidget.postInvalidate();
					}
				} 
				else 
				{
					__drawState = DrawState.DRAW_STATIC;
					__imageViewWidget.postInvalidate();
				}
				__selEmbedded = null;
			}
			return true;
		}
	};
	
	/**
	 * Finds the item under a touch point and records its kind in __drawState. Items are tested
	 * from the end of the page list back to the start, so a later item that overlaps an earlier
	 * one wins. Each miss resets __selEmbedded to null, so it ends null when nothing is hit, and
	 * __drawState then keeps its previous value.
	 */
	public void initDrawState(float x, float y) 
	{
		PageInfo info = ImageResource.Instance().__pageInfos.get(__index);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		int size = embeddeds.size();
		for (int i = size - 1; i >= 0; --i) 
		{
			EmbeddedInfo embedded = embeddeds.get(i);
			String className = embedded.getClass().getName();
			if (className.equals("com.cyrinix.showcase.embedded.ImageEmbeddedInfo")) 
			{
				__selEmbedded = isInImageArea(x, y, __index, i);
				if (__selEmbedded != null) 
				{
					__drawState = DrawState.DRAW_CLICK_IMAGE;
					return;
				}
			} 
			else if (className
					.equals("com.cyrinix.showcase.embedded.LinkEmbeddedInfo")) 
			{
				__selEmbedded = isInLinkArea(x, y, __index, i);
				if (__selEmbedded != null) 
				{
					__drawState = DrawState.DRAW_CLICK_LINK;
					return;
				}
			} 
			else if (className
					.equals("com.cyrinix.showcase.embedded.ButtonEmbeddedInfo")) 
			{
				__selEmbedded = isInButtonArea(x, y, __index, i);
				if (__selEmbedded != null) 
				{
					// The button item is marked as down at touch-down.
					ButtonEmbeddedInfo bEmInfo = (ButtonEmbeddedInfo) embedded;
					bEmInfo.setDown(true);
					__drawState = DrawState.DRAW_CLICK_BUTTON;
					return;
				}
			} 
			else if (className
					.equals("com.cyrinix.showcase.embedded.GalleryEmbeddedInfo")) 
			{
				__selEmbedded = isInGalleryArea(x, y, __index, i);
				if (__selEmbedded != null) 
				{
					__drawState = DrawState.DRAW_CLICK_GALLERY;
					return;
				}
			} 
			else if (className
					.equals("com.cyrinix.showcase.embedded.ToolbarEmbeddedInfo")) 
			{
				__selEmbedded = isInToolbarArea(x, y, __index, i);
				if (__selEmbedded != null) 
				{
					__drawState = DrawState.DRAW_CLICK_TOOLBAR;
					return;
				}
			}
			else if (className
					.equals("com.cyrinix.showcase.embedded.RectEmbeddedInfo")) 
			{
				__selEmbedded = isInRectArea(x, y, __index, i);
				if (__selEmbedded != null) 
				{
					__drawState = DrawState.DRAW_CLICK_RECT;
					return;
				}
			}
			else if (className
					.equals("com.cyrinix.showcase.embedded.OvalEmbeddedInfo")) 
			{
				__selEmbedded = isInOvalArea(x, y, __index, i);
				if (__selEmbedded != null) 
				{
					__drawState = DrawState.DRAW_CLICK_OVAL;
					return;
				}
			}
		}
	}
	
	/**
	 * Two-finger hit test: both fingers must fall inside the same image or link item, tested from
	 * the last item back. On a match, the kind is stored in __drawState and the item in
	 * __selEmbedded. Without a match, __drawState is unchanged and __selEmbedded holds the second
	 * finger's result for the first item tested, since the loop runs from the last index down.
	 */
	public void DoubleFingerEvent(float finger_x1, float finger_y1, float finger_x2, float finger_y2){
		PageInfo info = ImageResource.Instance().__pageInfos.get(__index);
		ArrayList<EmbeddedInfo> embeddeds = info.getEmbedded();
		int size = embeddeds.size();
		for (int i = size - 1; i >= 0; --i) 
		{
			EmbeddedInfo embedded = embeddeds.get(i);
			String className = embedded.getClass().getName();
			if (className.equals("com.cyrinix.showcase.embedded.ImageEmbeddedInfo")) 
			{
				ImageEmbeddedInfo selEmbedded1 = isInImageArea(finger_x1, finger_y1, __index, i);
				__selEmbedded = isInImageArea(finger_x2, finger_y2, __index, i);
				// A match needs both hit tests to give equal, non-null results; one finger on the
				// item and one off it does not count.
				if(selEmbedded1 !=null && __selEmbedded != null && selEmbedded1.equals(__selEmbedded))
				{
					__drawState = DrawState.DOUBLE_FINGER_CLICK_IMAGE;
					__selEmbedded = selEmbedded1;
					Log.i(null, "DrawState.DOUBLE_FINGER_CLICK_IMAGE;");
					return;
				}
			}
			else if (className.equals("com.cyrinix.showcase.embedded.LinkEmbeddedInfo")) 
			{
				LinkEmbeddedInfo selEmbedded1 = isInLinkArea(finger_x1, finger_y1, __index, i);
				__selEmbedded = isInLinkArea(finger_x2, finger_y2, __index, i);
				if(selEmbedded1 != null && __selEmbedded != null && selEmbedded1.equals(__selEmbedded))
				{
					__drawState = DrawState.DOUBLE_FINGER_CLICK_LINK;
					__selEmbedded = selEmbedded1;
					Log.i(null, "DrawState.DOUBLE_FINGER_CLICK_LINK;");
					return;
				}
			}
		}
	}
	
	/**
	 * Only onDown does real work; the other callbacks log. Scroll and fling return false, so those
	 * gestures are not handled.
	 */
	private GestureDetector.OnGestureListener __gestureTap = new GestureDetector.OnGestureListener() 
	{
		public boolean onDown(MotionEvent e) {
			Log.i(null, " onDown ");
			// Every touch-down replaces the previous pick, and the widget is asked to redraw with
			// the new state.
			initDrawState(e.getX(), e.getY());
			__imageViewWidget.postInvalidate();
			// Returning true reports the down event as handled, so __gesture.onTouchEvent returns
			// true for it.
			return true;
		}

		public void onShowPress(MotionEvent e) {
			Log.i(null, " onShowPress ");
		}

		public boolean onSingleTapUp(MotionEvent e) {
			Log.i(null, " onSingleTapUp ");
			return true;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			Log.i(null, " onScroll ");
			return false;
		}

		public void onLongPress(MotionEvent e) {
			Log.i(null, " onLongPress ");
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			Log.i(null, " onFling ");
			return false;
		}
	};
	
	/*****************get embedded information base on x & y*************************/
	public ImageEmbeddedInfo getImageValue(float x, float y, int page) {
		// Touch points are relative to the activity window, while item boxes are relative to the
		// padded page. The left and top padding are subtracted before the lookup; each helper
		// below does the same.
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().getImageValue(fLeftInBitmap, fTopInBitmap, page);
	}

	public LinkEmbeddedInfo getLinkValue(float x, float y, int page) {
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().getLinkValue(fLeftInBitmap,	fTopInBitmap, page);
	}

	public ButtonEmbeddedInfo getButtonValue(float x, float y, int page) {
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().getButtonValue(fLeftInBitmap, fTopInBitmap,	page);
	}
	/*********************judge if (x,y) in the embedded information -start*******************************/
	public ImageEmbeddedInfo isInImageArea(float x, float y, int page, int index) {
		// Tests a single item, at position index in the page's item list, rather than searching
		// the whole page.
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().isInImageArea(fLeftInBitmap, fTopInBitmap, page, index);
	}

	public LinkEmbeddedInfo isInLinkArea(float x, float y, int page, int index) {
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().isInLinkArea(fLeftInBitmap,	fTopInBitmap, page, index);
	}

	public ButtonEmbeddedInfo isInButtonArea(float x, float y, int page,
			int index) {
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().isInButtonArea(fLeftInBitmap, fTopInBitmap,	
				page, index);
	}

	public GalleryEmbeddedInfo isInGalleryArea(float x, float y, int page,
			int index) {
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().isInGalleryArea(fLeftInBitmap, fTopInBitmap, 
				page, index);
	}

	public ToolbarEmbeddedInfo isInToolbarArea(float x, float y, int page, int index) {
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().isInToolbarArea(fLeftInBitmap, fTopInBitmap, 
				page, index);
	}
	
	public RectEmbeddedInfo isInRectArea(float x, float y, int page, int index) {
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().isInRectArea(fLeftInBitmap, fTopInBitmap, 
				page, index);
	}
	
	public OvalEmbeddedInfo isInOvalArea(float x, float y, int page, int index) {
		float fLeftInBitmap = x - Application.leftPadding;
		float fTopInBitmap = y - Application.topPadding;
		return ImageResource.Instance().isInOvalArea(fLeftInBitmap, fTopInBitmap, 
				page, index);
	}
	/*********************judge if (x,y) in the embedded information -end*******************************/
	
	/*****************start ACTION function*******************/
	public void startUrl(String url) //start web browser
	{
		// A blank URL does nothing. A null URL throws here.
		if (url.trim().equals("")) {
			return;
		}
		if (!url.startsWith("http:") && !url.startsWith("https:")) {
			url = "http://" + url;
		}
		// Exceptions from parsing or from starting the viewer are ignored, so a URL that no app
		// can open is dropped.
		try {
			Uri uri = Uri.parse(url);
			
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Opens a page by its list position. The position goes through the static Application.index,
	 * which the new instance's onCreate reads.
	 */
	public void startActivity(int index) //start other activity, 
	{
		Application.index = index;
		try
		{
			Intent show = new Intent(this, ShowCaseActivity.class);
			startActivity(show);
		}
		catch(Exception ex)
		{
			// String.valueOf turns a null message into the text "null" instead of throwing.
			Log.i(null, String.valueOf(ex.getMessage()));
		}
	}
	
	/**
	 * Opens ImageViewActivity for one image, passing the image path and the item's width and
	 * height, in page units, as extras.
	 */
	public void startZoom(String imgSrc, int width, int height) 
	{
		Intent intent = new Intent(this, ImageViewActivity.class);
		
		Bundle bundle = new Bundle();
		// put the image path, width, height into extra
		bundle.putString("imgSrc", imgSrc);
		bundle.putInt("imgWid", width);
		bundle.putInt("imgHei", height);
		intent.putExtras(bundle);
		// The same intent is also set as this activity's result.
		setResult(Activity.RESULT_OK, intent);
		startActivity(intent);
	}
	/*****************end ACTION function*******************/
	
	@Override
	protected void onStop() 
	{
		// Cleanup runs only for the main page, and only when Application.index still points to it.
		// startActivity(int) moves the index before this activity stops, so following a link from
		// the main page keeps the music and stack intact.
		int mainIndex = ImageResource.Instance().__mainPageIndex;
		if (__index == mainIndex && Application.index == mainIndex) 
		{
			stopAudio();
			Application.isPlaying = false;
			Application.refreshBackIndex();
			Application.freeActivity();
			// Bitmaps are freed only after the user confirmed exit through the back-key dialog.
			if (__finished) 
			{
				if(__imageViewWidget != null){
					__imageViewWidget.freeBitmaps();
				}
				
				__imageMainLayout = null;
				__imageViewWidget = null;
			}
		}
		// Every stopping page resets the shared index to the main page.
		Application.index = ImageResource.Instance().__mainPageIndex;
		super.onStop();
	}
	
	/*****************start AUDIO function*******************/
	public void playAudio(String path)
	{
		// The static flag is shared by all page instances. While it is set, a new page keeps the
		// current track instead of restarting it.
		if (Application.isPlaying == true)
			return;
		stopAudio();
		// A null path throws here. An empty path stops any player that was left and plays nothing.
		if(path.equals(""))
			return;
		try {
			if (!path.trim().equals("")) {
				Application.player = new MediaPlayer();
				Application.player.setOnCompletionListener(__onAudioComplete);
				// The track loops. The completion listener also restarts it if playback ever
				// completes.
				Application.player.setLooping(true);
				AssetManager assetMgr = this.getAssets();
				// The path is opened from the app's assets.
				AssetFileDescriptor afd = assetMgr.openFd(path);

				Application.player.reset();

				Application.player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				// The descriptor can be closed once setDataSource has been given its range.
				afd.close();

				Application.player.prepare();
				Application.player.start();
				// The flag is set only after start succeeds. If any step throws, the trace is
				// printed and the flag stays false, so the next page tries again.
				Application.isPlaying = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Releases the shared player. The reference is not cleared, and any exception from release is
	 * ignored.
	 */
	public void stopAudio() 
	{
		if (Application.player != null) 
		{
			try 
			{
				if (Application.player != null) 
				{
					Application.player.release();
				}
			} 
			catch (Exception ex) 
			{

			}
		}
	}
	
	/**
	 * Restarts playback whenever the player reports completion.
	 */
	private MediaPlayer.OnCompletionListener __onAudioComplete = new MediaPlayer.OnCompletionListener() 
	{
		public void onCompletion(MediaPlayer mp) 
		{
			mp.start();
		}
	};
	/*****************end AUDIO function*******************/
	
	private void showDialog() 
	{
		// Shows a message with a single OK button, using string resources; OK just dismisses the
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.demo_message);
		builder.setTitle(R.string.demo_title);
		builder.setPositiveButton(R.string.button_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean bHandled = false;
		
		// Only the first back press counts; held-key repeats are ignored. Other keys return false
		// and are not passed on to super.onKeyDown.
		if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			int mainPageIdx = ImageResource.Instance().__mainPageIndex;
			// On the main page, back asks for confirmation first. On any other page, back closes
			// that page at once.
			if (__index == mainPageIdx && Application.index == mainPageIdx) 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Do you want to exit?");
				builder.setPositiveButton("yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								try {
									// __finished must be set before finish() so that the following
									// onStop frees the widget's bitmaps.
									__finished = true;
									finish();
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
				});
				builder.setNegativeButton("no",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
				});
				builder.create().show();
				
			} 
			else 
				finish();
			// The back key is consumed in both branches, so the default back handling never runs.
			bHandled = true;
		}
		
		return bHandled;
	}
}
