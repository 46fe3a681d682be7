package com.cyrinix.showcase.embedded;

/**
 * Holds a rounded rectangle's fill color, ratio X, ratio Y and radius on top of the shared
 * position, size and alpha. All four start at 0 until set.
 */
public class ArcRectEmbeddedInfo extends EmbeddedInfo {
	
	private int color = 0;
	private int ratioX = 0;
	private int ratioY = 0;
	private int radius = 0;
	
	/**
	 * get the color value of the rect
	 * @return the color value of the rect
	 */
	public int getColor() {
		
		return color;
	}
	
	/**
	 * set the color of the rect as newColor
	 * @param newColor new color value of rect
	 */
	public void setColor(int newColor) {
		
		color = newColor;
	}
	
	/**
	 * get the value of ratio X of the rect
	 * @return the value of ratio X of rect
	 */
	public int getRatioX() {
		
		return ratioX;
	}
	
	/**
	 * set the value of ratio X of the rect as newRatioX
	 * @param newRatioX new ratio X value of rect
	 */
	public void setRatioX(int newRatioX) {
		
		ratioX = newRatioX;
	}
	
	/**
	 * get the value of ratio Y of the rect
	 * @return the value of ratio Y of rect
	 */
	public int getRatioY() {
		
		return ratioY;
	}
	
	/**
	 * set the value of ratio Y of the rect as newRatioY
	 * @param newRatioY new ratio Y value of rect
	 */
	public void setRatioY(int newRatioY) {
		
		ratioY = newRatioY;
	}
	
	/**
	 * get the radius value of the rect
	 * @return the value of radius of rect
	 */
	public int getRadius() {
		
		return radius;
	}
	
	/**
	 * set the radius value of the rect as newRadius
	 * @param newRadius new radius value of rect
	 */
	public void setRadius(int newRadius) {
		
		radius = newRadius;
	}
	
	/**
	 * check if two rectangle information are equal
	 * @param tmpInfo the information of the rectangle which is being compared with
	 * @return whether the two rectangle information are equal
	 */
	public boolean equals(ArcRectEmbeddedInfo tmpInfo) {
		
		// Overloads rather than overrides Object.equals, so it runs only when the argument's
		// static type is ArcRectEmbeddedInfo. tmpInfo must be non-null.
		return super.equals(tmpInfo)
				&& color == tmpInfo.getColor()
				&& ratioX == tmpInfo.getRatioX()
				&& ratioY == tmpInfo.getRatioY()
				&& radius == tmpInfo.getRadius();
	}
}
