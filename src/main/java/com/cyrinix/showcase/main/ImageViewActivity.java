/*
 * Shows one picture full screen on a black background, at the largest size that fits the display
 * while keeping the ratio of the imgWid and imgHei extras. The size is worked out first, then the
 * picture is loaded and scaled to it, and the plain ImageView centres it. Closing the view lowers
 * the shared Application.ImageActivityCount, so a later two-finger touch may open another zoom
 * view.
 */
package com.cyrinix.showcase.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.view.ImageResource;

/**
 * The zoom view: shows one image full screen, as large as the screen allows at the image item's
 * width to height ratio, centred. Back closes it.
 */
public class ImageViewActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, because the window feature request is only accepted before
		// content is set.
		Application.setFullScreen(this);
		
		Bundle bundle = getIntent().getExtras();
		String imgSrc = bundle.getString("imgSrc");
		int imgWid = bundle.getInt("imgWid");
		int imgHei = bundle.getInt("imgHei");
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Fills the screen width first; a picture that is then too high fills the height instead.
		int width = dm.widthPixels;
		// Integer arithmetic: a 140x100 image on a 320x470 screen gives 320*100/140 = 228, which
		// fits, so the bitmap is 320x228.
		int height = width*imgHei/imgWid;
		if (height > dm.heightPixels) 
		{
			height = dm.heightPixels;
			// The ratio is kept from the clipped height, so a tall picture gets black bars at its
			// sides instead.
			width = height*imgWid/imgHei;
		}
		
		Bitmap image;
		// A missing or empty name falls back to the bundled default image.
		if (imgSrc != null && !imgSrc.equals("")) {
			image = ImageResource.Instance().getImage(imgSrc);
		} else {
			image = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		}
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		// CENTER does no scaling of its own; the bitmap already fits, and the black background
		// fills the rest.
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setImageBitmap(Bitmap.createScaledBitmap(image, width, height, true));
		setContentView(imageView);
	}
	
	@Override
	protected void onDestroy() {
		// Lets a later two-finger touch open a zoom view again. A zoom view that a double tap
		// opened was never counted.
		if (Application.ImageActivityCount > 0) {
			Application.ImageActivityCount--;
		}
		super.onDestroy();
	}
}
