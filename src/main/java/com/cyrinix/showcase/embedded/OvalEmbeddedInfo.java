package com.cyrinix.showcase.embedded;

import android.graphics.RectF;

/**
 * An oval with a fill color, a border color, a stroke thick and an optional bounding RectF.
 */
public class OvalEmbeddedInfo extends EmbeddedInfo {
	
	private int color;
	private int borderColor;
	private int thick;
	
	/**
	 * Stored by reference, so changing the RectF passed in also changes this oval. It stays null
	 * until set.
	 */
	private RectF rectF;
	
	/**
	 * get the color value of the oval
	 * @return the color value of the oval
	 */
	public int getColor() {
		
		return color;
	}
	
	/**
	 * set the color of the oval to newColor
	 * @param newColor the new color value of oval
	 */
	public void setColor(int newColor) {
		
		color = newColor;
	}
	
	/**
	 * get the border color value of the oval
	 * @return the border color value of the oval
	 */
	public int getBorderColor() {
		
		return borderColor;
	}
	
	/**
	 * set the border color of the oval to newColor
	 * @param newColor the new border color value of oval
	 */
	public void setBorderColor(int newColor) {
		
		borderColor = newColor;
	}
	
	/**
	 * get the value of oval stroke thick
	 * @return the oval stroke thick property
	 */
	public int getThick() {
		
		return thick;
	}
	
	/**
	 * set the oval stroke thick property as newThick
	 * @param newThick the thick property of the stroke of the oval
	 */
	public void setThick(int newThick) {
		
		thick = newThick;
	}
	
	/**
	 * set the information of oval: width, height and position
	 * @param newRectF the float number of corners of the rectangle around the oval
	 */
	public void setRectF(RectF newRectF) {
		
		rectF = newRectF;
	}
	
	/**
	 * get the information of the oval: width, height and position
	 * @return the rectangle that the oval lies
	 */
	public RectF getRectF() {
		
		return rectF;
	}

	/**
	 * check if two oval instance are equal
	 * @param tmpInfo the information of the instance which is being compared with
	 * @return whether two oval instance are equal
	 */
	public boolean equals(OvalEmbeddedInfo tmpInfo) {
		
		// The RectF is not compared. Only the colors and thick join the shared fields.
		return super.equals(tmpInfo)
				&& color == tmpInfo.getColor()
				&& borderColor == tmpInfo.getBorderColor()
				&& thick == tmpInfo.getThick();
	}
}
