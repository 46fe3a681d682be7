/*
 * Holds the text content and styling of one embedded text element, on top of the position, size
 * and alpha kept by EmbeddedInfo. Every accessor stores or returns its field with no checks, so
 * nulls, any float size and any color int pass through unchanged; only equals reads several fields
 * together.
 */
package com.cyrinix.showcase.embedded;

public class TextEmbeddedInfo extends EmbeddedInfo {
	
	private String text;
	
	private int fontType;
	
	private String fontFile;
	/**
	 * Defaults to 0 until set, and the setter takes any float, NaN included.
	 */
	private float fontSize;
	
	private boolean isBold;
	private boolean isUnderline;
	private boolean shadow;
	/**
	 * Stored apart from shadow; setting a color does not turn the shadow on.
	 */
	private int shadowColor;
	private boolean isItalic;
	
	/**
	 * Kept whether or not fillBackground is true; the two are set separately.
	 */
	private int backColor;
	private int fontColor;
	private boolean fillBackground;

	public String getText() {
		
		return text;
	}
	
	public void setText(String newText) {
		
		text = newText;
	}
	
	public int getBackColor() {
		
		return backColor;
	}
	
	public void setBackColor(int newBackColor) {
		
		backColor = newBackColor;
	}
	
	public boolean getIsBold() {
		
		return isBold;
	}
	
	public void setIsBold(boolean newBold) {
		
		isBold = newBold;
	}
	
	public boolean getIsUnderline() {
		
		return isUnderline;
	}
	
	public void setIsUnderline(boolean newUnderline) {
		
		isUnderline = newUnderline;
	}
	
	public boolean getShadow() {
		
		return shadow;
	}
	
	public void setShadow(boolean newShadow) {
		
		shadow = newShadow;
	}
	
	public boolean getIsItalic() {
		
		return isItalic;
	}
	
	public void setIsItalic(boolean newItalic) {
		
		isItalic = newItalic;
	}
	
	public boolean getFillBackground() {
		
		return fillBackground;
	}
	
	public void setFillBackground(boolean newFill) {
		
		fillBackground = newFill;
	}
	
	public int getFontColor() {
		
		return fontColor;
	}
	
	public void setFontColor(int newColor) {
		
		fontColor = newColor;
	}
	
	public int getShadowColor() {
		
		return shadowColor;
	}
	
	public void setShadowColor(int newColor) {
		
		shadowColor = newColor;
	}
	
	public float getFontSize() {
		
		return fontSize;
	}
	
	public void setFontSize(float newSize) {
		
		fontSize = newSize;
	}
	
	public int getFontType() {
		
		return fontType;
	}
	
	public void setFontType(int newType) {
		
		fontType = newType;
	}
	
	public String getFontFile() {
		
		return fontFile;
	}
	
	public void setFontFile(String newFontFile) {
		
		fontFile = newFontFile;
	}
	
	/**
	 * Overloads rather than overrides Object.equals, so a call through an EmbeddedInfo reference
	 * runs only the shared-field check; a null argument throws NullPointerException when the
	 * parent reads its left.
	 */
	public boolean equals(TextEmbeddedInfo tmpInfo) {
		
		// Only text, fontType and fontFile join the shared fields. Size, colors, style, shadow and
		// background are ignored. text and fontFile may be null on either side.
		return super.equals(tmpInfo)
				&& (text == null ? tmpInfo.getText() == null : text.equals(tmpInfo.getText()))
				&& fontType == tmpInfo.getFontType()
				&& (fontFile == null ? tmpInfo.getFontFile() == null : fontFile.equals(tmpInfo.getFontFile()));
	}
}
