package com.cyrinix.showcase.embedded;

/**
 * A straight line with a color and a thick value, both starting at 0.
 */
public class LineEmbeddedInfo extends EmbeddedInfo {
	
	private int color;
	private int thick;
	
	/**
	 * get the color of the line
	 * @return return the color of line
	 */
	public int getColor() {
		
		return color;
	}
	
	/**
	 * set the color of line as newColor
	 * @param newColor new color of line instance
	 */
	public void setColor(int newColor) {
		
		color = newColor;
	}
	
	/**
	 * get the thick of the line
	 * @return return the thick of line
	 */
	public int getThick() {
		
		return thick;
	}
	
	/**
	 * set the thick of line as newThick 
	 * @param newThick new thick of line instance
	 */
	public void setThick(int newThick) {
		
		thick = newThick;
	}
	
	/**
	 * check if two line instance are equal
	 * @param tmpInfo the information of the instance which is being compared with
	 * @return whether two line instance are equal
	 */
	public boolean equals(LineEmbeddedInfo tmpInfo) {
		
		// Only color and thick are added to the shared fields. tmpInfo must be non-null.
		return super.equals(tmpInfo) && color == tmpInfo.getColor() && thick == tmpInfo.getThick();
	}
}
