package com.cyrinix.showcase.embedded;

/**
 * Base for every embedded element: position, size, alpha and an associated flag. Each subclass
 * equals calls this one first, then compares its own fields.
 */
public class EmbeddedInfo {
	
	private int left;
	private int top;
	private int width;
	private int height;
	
	/**
	 * Not compared in equals, so two elements that differ only here count as equal.
	 */
	private boolean isAssociated = false;
	
	/**
	 * Starts at 0, like the geometry fields.
	 */
	private int alpha;

	/**
	 * get the left of the EmbeddedInfo instance
	 * @return the left position 
	 */
	public int getLeft() {
		
		return left;
	}
	
	/**
	 * set the left position of the EmbeddedInfo instance as newLeft
	 * @param newLeft new left position of EmbeddedInfo instance
	 */
	public void setLeft(int newLeft) {
		
		left = newLeft;
	}
	
	/**
	 * get boolean value of property isAssociated
	 * @return property isAssociated
	 */
	public boolean isAssociated() {
		
		return isAssociated;
	}
	
	/** 
	 * set value of property isAssociated by isAss
	 * @param isAss boolean value
	 */
	public void setIsAssociated(boolean isAss) {
		isAssociated = isAss;
	}

	/**
	 * get the top position of the EmbeddedInfo instance
	 * @return top position of EmbeddedInfo 
	 */
	public int getTop() {
		
		return top;
	}
	
	/**
	 * set the top position of the EmbeddedInfo instance as newTop
	 * @param newTop new top position of EmbeddedInfo instance
	 */
	public void setTop(int newTop) {
		
		top = newTop;
	}

	/**
	 * get the width value of the EmbeddedInfo instance
	 * @return width of EmbeddedInfo instance
	 */
	public int getWidth() {
		
		return width;
	}
	
	/**
	 * set the width value of the EmbeddedInfo instance
	 * @param newWidth new width value of EmbeddedInfo instance
	 */
	public void setWidth(int newWidth) {
		
		width = newWidth;
	}
	
	/**
	 * get the height value of the EmbeddedInfo instance
	 * @return height of EmbeddedInfo instance
	 */
	public int getHeight() {
		
		return height;
	}
	
	/**
	 * set the height value of the EmbeddedInfo
	 * @param newHeight new height value of EmbeddedInfo
	 */
	public void setHeight(int newHeight) {
		
		height = newHeight;
	}
	
	/**
	 * get the alpha value of the EmbeddedInfo
	 * @return the alpha value of the EmbeddedInfo
	 */
	public int getAlpha() {
		
		return alpha; 
	}
	
	/**
	 * set the alpha value of the EmbeddedInfo as newAlpha
	 * @param newAlpha new alpha value of the EmbeddedInfo
	 */
	public void setAlpha(int newAlpha) {
		
		alpha = newAlpha;
	}
	
	/**
	 * check if two embeddedInfo instance are equal
	 * @param tmpInfo the pointer to the embeddedInfo instance
	 * @return whether two embeddedInfo instance are equal
	 */
	public boolean equals(EmbeddedInfo tmpInfo) {
		
		// Overloads Object.equals instead of overriding it, so equals(Object) calls and hash-based
		// collections still compare by identity. tmpInfo must be non-null.
		return left == tmpInfo.getLeft() &&
				top == tmpInfo.getTop() &&
				width == tmpInfo.getWidth() &&
				height == tmpInfo.getHeight() &&
				alpha == tmpInfo.getAlpha();
	}
}
