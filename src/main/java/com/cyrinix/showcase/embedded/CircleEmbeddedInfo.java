package com.cyrinix.showcase.embedded;

/**
 * Holds a circle's fill color, ratio X, ratio Y and radius on top of the shared position, size and
 * alpha. All four start at 0 until set. It has the same fields as ArcRectEmbeddedInfo but is a
 * separate type.
 */
public class CircleEmbeddedInfo extends EmbeddedInfo {
	
	private int color = 0;
	private int ratioX = 0;
	private int ratioY = 0;
	private int radius = 0;
	
	/**
	 * get the color value of the circle
	 * @return the color value of the circle
	 */
	public int getColor() {
		
		return color;
	}
	
	/**
	 * set the color of the circle as newColor
	 * @param newColor new color value of circle
	 */
	public void setColor(int newColor) {
		
		color = newColor;
	}
	
	/**
	 * get the value of ratio X of the circle
	 * @return the value of ratio X of circle
	 */
	public int getRatioX() {
		
		return ratioX;
	}
	
	/**
	 * set the value of ratio X of the circle as newRatioX
	 * @param newRatioX new ratio X value of circle
	 */
	public void setRatioX(int newRatioX) {
		
		ratioX = newRatioX;
	}
	
	/**
	 * get the value of ratio Y of the circle
	 * @return the value of ratio Y of circle
	 */
	public int getRatioY() {
		
		return ratioY;
	}
	
	/**
	 * set the value of ratio Y of the circle as newRatioY
	 * @param newRatioY new ratio Y value of circle
	 */
	public void setRatioY(int newRatioY) {
		
		ratioY = newRatioY;
	}
	
	/**
	 * get the radius value of the circle
	 * @return the value of radius of circle
	 */
	public int getRadius() {
		
		return radius;
	}
	
	/**
	 * set the radius value of the circle as newRadius
	 * @param newRadius new radius value of circle
	 */
	public void setRadius(int newRadius) {
		
		radius = newRadius;
	}
	
	/**
	 * check if two circle information are equal
	 * @param tmpInfo the information of the circle which is being compared with
	 * @return whether the two circle information are equal
	 */
	public boolean equals(CircleEmbeddedInfo tmpInfo) {
		
		// Overloads rather than overrides Object.equals, so it is picked only for a
		// CircleEmbeddedInfo static argument. tmpInfo must be non-null.
		return super.equals(tmpInfo)
				&& color == tmpInfo.getColor()
				&& ratioX == tmpInfo.getRatioX()
				&& ratioY == tmpInfo.getRatioY()
				&& radius == tmpInfo.getRadius();
	}
}
