/*
 * Feeds a gallery item's list of image names to an Android Gallery. Each position becomes a new
 * ImageView that holds a copy of the named image, scaled to the strip's height in view pixels and
 * as wide as the image's ratio allows. The list is read from the GalleryEmbeddedInfo on every
 * call, so an entry changed after start is used the next time it is read.
 */
package com.cyrinix.showcase.main;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.cyrinix.showcase.embedded.GalleryEmbeddedInfo;
import com.cyrinix.showcase.util.Application;
import com.cyrinix.showcase.view.ImageResource;

/**
 * Serves a gallery item's image names to its Gallery strip, each shown as a small copy as high
 * as the strip.
 */
public class ShowCaseAdapter extends BaseAdapter {
	
	private GalleryEmbeddedInfo __galleryInfo;
	
	public ShowCaseAdapter(GalleryEmbeddedInfo galleryInfo) {
		__galleryInfo = galleryInfo;
	}

	public int getCount() {
		return __galleryInfo.getList().size();
	}

	public Object getItem(int position) {
		return __galleryInfo.getList().get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	/**
	 * convertView is never reused, so every call builds and scales a fresh view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// The strip is the item less its top and bottom padding, scaled from page to view.
		int height = (__galleryInfo.getHeight() - __galleryInfo.getPaddingTop() - __galleryInfo.getPaddingBottom())
				* Application.viewHeight / ImageResource.Instance().__pageHeight;
		// The height is computed first, so the reduced copy from getMiniImage is only a source for
		// the final scale.
		Bitmap image = ImageResource.Instance().getMiniImage(__galleryInfo.getList().get(position), 4);
		// A floor of 1 keeps createScaledBitmap from getting a zero width. For example, a 10-wide,
		// 200-high image in a 15-high strip gives 10*15/200 = 0, which becomes 1.
		int width = Math.max(1, image.getWidth() * height / image.getHeight());
		ImageView imageView = new ImageView(parent.getContext());
		imageView.setImageBitmap(Bitmap.createScaledBitmap(image, width, height, true));
		imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
		return imageView;
	}
}
