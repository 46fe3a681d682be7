package com.cyrinix.showcase.embedded;

import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A gallery of image names with a background, padding, image size and an associate value.
 */
public class GalleryEmbeddedInfo extends EmbeddedInfo {

	private String background;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	
	private int associate;
	
	private int imageWidth = 0;
	private int imageHeight = 0;
	
	/**
	 * Starts as an empty list, so getList returns non-null until setList is given null.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();
	
	/**
	 * Public view handle. It is not compared in equals.
	 */
	public ImageView imageView;

	/**
	 * get the background information of gallery instance
	 * @return the background of gallery instance
	 */
	public String getBackground() {
		
		return background;
	}
	
	/**
	 * set background of gallery as newBackground
	 * @param newBackground new background of gallery instance
	 */
	public void setBackground(String newBackground) {
		
		background = newBackground;
	}
	
	/**
	 * get the paddingLeft value of gallery instance
	 * @return the paddingLeft value of gallery instance
	 */
	public int getPaddingLeft() {
		
		return paddingLeft;
	}
	
	/**
	 * set paddingLeft of gallery as newLeft
	 * @param newLeft new paddingLeft of gallery
	 */
	public void setPaddingLeft(int newLeft) {
		
		paddingLeft = newLeft;
	}
	
	/**
	 * get the paddingTop value of gallery instance
	 * @return the paddingTop value of gallery instance
	 */
	public int getPaddingTop() {
		
		return paddingTop;
	}
	
	/**
	 * set paddingTop of gallery as newTop
	 * @param newTop new paddingTop of gallery
	 */
	public void setPaddingTop(int newTop) {
		
		paddingTop = newTop;
	}
	
	/**
	 * get the paddingRight value of gallery instance
	 * @return the paddingRight value of gallery instance
	 */
	public int getPaddingRight() {
		
		return paddingRight;
	}
	
	/**
	 * set paddingRight of gallery as newRight
	 * @param newRight new paddingRight of gallery
	 */
	public void setPaddingRight(int newRight) {
		
		paddingRight = newRight;
	}
	
	/**
	 * get the paddingBottom value of gallery instance
	 * @return the paddingBottom value of gallery instance
	 */
	public int getPaddingBottom() {
		
		return paddingBottom;
	}
	
	/**
	 * set paddingBottom of gallery as newBottom
	 * @param newBottom new paddingBottom of gallery
	 */
	public void setPaddingBottom(int newBottom) {
		
		paddingBottom = newBottom;
	}
	
	/**
	 * get the image list
	 * @return the image list of gallery instance
	 */
	public ArrayList<String> getList() {
		
		// Returns the list itself, not a copy, so edits by the caller change this gallery.
		return imageList;
	}
	
	/**
	 * set the image list which newList references to
	 * @param newList image name list of gallery instance
	 */
	public void setList(ArrayList<String> newList) {
		
		// Keeps the caller's list by reference, so later changes to that list show here.
		imageList = newList;
	}
	
	/**
	 * get the width of image in the gallery instance
	 * @return the width of image of gallery instance
	 */
	public int getImageWidth() {
		
		return imageWidth;
	}
	
	/**
	 * set the width of image in the gallery instance
	 * @param newWidth the width of image in gallery instance
	 */
	public void setImageWidth(int newWidth) {
		
		imageWidth = newWidth;
	}
	
	/**
	 * get the associate value of gallery instance
	 * @return the associate value of gallery instance
	 */
	public int getAssociate() {
		
		return associate;
	}
	
	/**
	 * set the associate value of gallery instance
	 * @param newAssociate the new associate value of gallery instance
	 */
	public void setAssociate(int newAssociate) {
		
		associate = newAssociate;
	}
	
	/**
	 * get the height of image in the gallery instance
	 * @return the height of image of gallery instance
	 */
	public int getImageHeight() {
		
		return imageHeight;
	}
	
	/**
	 * set the height of image in the gallery as newHeight
	 * @param newHeight new height value of gallery
	 */
	public void setImageHeight(int newHeight) {
		
		imageHeight = newHeight;
	}
	
	/**
	 * check if two gallery instance are equal
	 * @param tmpInfo the information of the instance which is being compared with
	 * @return whether two gallery instance are equal
	 */
	public boolean equals(GalleryEmbeddedInfo tmpInfo) {
		
		// Lists match only when both galleries hold the very same list object. Equal contents in
		// two separate lists count as different. Background, padding, associate and image size are
		// not compared.
		return super.equals(tmpInfo)
				&& imageList == tmpInfo.getList();
	}
}
