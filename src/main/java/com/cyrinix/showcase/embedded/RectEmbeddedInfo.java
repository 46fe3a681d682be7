package com.cyrinix.showcase.embedded;

/**
 * A rectangle with a fill color, a border color and a stroke thick, all starting at 0. It has the
 * same fields as OvalEmbeddedInfo, without the RectF.
 */
public class RectEmbeddedInfo extends EmbeddedInfo {
	
	private int color;
	private int borderColor;
	private int thick;
	
	/**
	 * get the color value of the rectangle
	 * @return the color value of the rectangle
	 */
	public int getColor() {
		
		return color;
	}
	
	/**
	 * set the color of the rectangle to newColor
	 * @param newColor the new color value of rectangle
	 */
	public void setColor(int newColor) {
		
		color = newColor;
	}
	
	/**
	 * get the border color value of the rectangle
	 * @return the border color value of the rectangle
	 */
	public int getBorderColor() {
		
		return borderColor;
	}
	
	/**
	 * set the border color of the rectangle to newColor
	 * @param newColor the new border color value of rectangle
	 */
	public void setBorderColor(int newColor) {
		
		borderColor = newColor;
	}
	
	/**
	 * get the value of rectangle stroke thick
	 * @return the rectangle stroke thick property
	 */
	public int getThick() {
		
		return thick;
	}
	
	/**
	 * set the rectangle stroke thick property as newThick
	 * @param newThick the thick property of the stroke of the rectangle
	 */
	public void setThick(int newThick) {
		
		thick = newThick;
	}
	
	/**
	 * check if two rectangle information are equal
	 * @param tmpInfo the information of the rectangle which is being compared with
	 * @return whether the two rectangle information are equal
	 */
	public boolean equals(RectEmbeddedInfo tmpInfo) {
		
		// tmpInfo must be non-null. Nothing beyond the shared fields, the colors and thick is
		// compared.
		return super.equals(tmpInfo)
				&& color == tmpInfo.getColor()
				&& borderColor == tmpInfo.getBorderColor()
				&& thick == tmpInfo.getThick();
	}
}
