package com.cyrinix.showcase.embedded;

/**
 * A button with up and down pictures and a text label. Its link is a URL or a page number,
 * depending on linkType.
 */
public class ButtonEmbeddedInfo extends EmbeddedInfo {
	
	/**
	 * Same codes as ImageEmbeddedInfo and LinkEmbeddedInfo: 1 for web, 0 for page, -1 for no link.
	 */
	public static final int LINK_WEB = 1;
	public static final int LINK_PAGE = 0;
	public static final int LINK_NULL = -1;
	
	/**
	 * Defaults to 0, which is LINK_PAGE, so an unset button counts as a page link rather than
	 * LINK_NULL.
	 */
	private int linkType;
	
	private String upSrc;
	
	private String downSrc;
	
	private String fontValue;
	private float fontSize = 0;
	private int fontColor = 0;
	private int fontType = 0;
	
	private String linkUrl;
	private int linkPage;
	
	/**
	 * Pressed state. It is not part of equals.
	 */
	private boolean down = false;
	
	/**
	 * get link type of the button instance
	 * 1 means URL, 0 means turn pages
	 * @return the link type of the button
	 */
	public int getLinkType() {
		
		return linkType;
	}
	
	/**
	 * set link type of the button instance
	 * @param newType new link type of the button(1 means URL, 0 means turn pages)
	 */
	public void setLinkType(int newType) {
		
		linkType = newType;
	}
	
	/**
	 * get down property of the button instance
	 * @return true means down, false means up
	 */
	public boolean getDown() {
		
		return down;
	}
	
	/**
	 * set the down property of the button instance 
	 * @param newDown new down property
	 */
	public void setDown(boolean newDown) {
		
		down = newDown;
	}
	
	/**
	 * get up picture of button
	 * @return the button up picture
	 */
	public String getUpSrc() {
		
		return upSrc;
	}
	
	/**
	 * set button up picture as newUp
	 * @param newUp new button up picture
	 */
	public void setUpSrc(String newUp) {
		
		upSrc = newUp;
	}
	
	/**
	 * get down picture of button
	 * @return the button down picture
	 */
	public String getDownSrc() {
		
		return downSrc;
	}
	
	/**
	 * set button down picture as newDown
	 * @param newDown new button down picture
	 */
	public void setDownSrc(String newDown) {
		
		downSrc = newDown;
	}
	
	/**
	 * get value of the button
	 * @return the value of the button
	 */
	public String getFontValue() {
		
		return fontValue;
	}
	
	/**
	 * set value of the button
	 * @param newValue new value of the button
	 */
	public void setFontValue(String newValue) {
		
		fontValue = newValue;
	}
	
	/**
	 * get the font size of the button
	 * @return the font size of the button
	 */
	public float getFontSize() {
		
		return fontSize;
	}
	
	/**
	 * set the font size of the button
	 * @param newSize new value of the font size
	 */
	public void setFontSize(float newSize) {
		
		fontSize = newSize;
	}

	/**
	 * get the font color of the button
	 * @return the font color of the button
	 */
	public int getFontColor() {
		
		return fontColor;
	}
	
	/**
	 * set the font color of the button
	 * @param newColor the font color of the button
	 */
	public void setFontColor(int newColor) {
		
		fontColor = newColor;
	}
	
	/**
	 * get the font type of the button
	 * @return the font type of the button
	 */
	public int getFontType() {
		
		return fontType;
	}
	
	/**
	 * set the font type of the button
	 * @param newType the font type of the button
	 */
	public void setFontType(int newType) {
		
		fontType = newType;
	}
	
	/**
	 * get the URL of the button
	 * @return the URL of the button
	 */
	public String getLinkUrl() {
		
		return linkUrl;
	}
	
	/**
	 * set the URL of the button
	 * @param newUrl the new URL
	 */
	public void setLinkUrl(String newUrl) {
		
		linkUrl = newUrl;
	}
	
	/**
	 * get the link page of the button
	 * @return the link page of the button
	 */
	public int getLinkPage() {
		
		return linkPage;
	}
	
	/**
	 * set the link page of the button as newPage
	 * @param newPage the new link page of the button
	 */
	public void setLinkPage(int newPage) {
		
		linkPage = newPage;
	}
	
	/**
	 * check if two button instance are equal
	 * @param tmpInfo the information of the instance which is being compared with
	 * @return whether two button instance are equal
	 */
	public boolean equals(ButtonEmbeddedInfo tmpInfo) {
		
		// linkUrl, upSrc, downSrc and fontValue may be null on either side. fontSize is compared
		// as an exact float, so a NaN size never matches.
		// Both linkUrl and linkPage are compared whatever linkType is.
		return super.equals(tmpInfo)
				&& linkType == tmpInfo.getLinkType()
				&& (linkUrl == null ? tmpInfo.getLinkUrl() == null : linkUrl.equals(tmpInfo.getLinkUrl()))
				&& (upSrc == null ? tmpInfo.getUpSrc() == null : upSrc.equals(tmpInfo.getUpSrc()))
				&& (downSrc == null ? tmpInfo.getDownSrc() == null : downSrc.equals(tmpInfo.getDownSrc()))
				&& (fontValue == null ? tmpInfo.getFontValue() == null : fontValue.equals(tmpInfo.getFontValue()))
				&& fontSize == tmpInfo.getFontSize()
				&& fontColor == tmpInfo.getFontColor()
				&& fontType == tmpInfo.getFontType()
				&& linkPage == tmpInfo.getLinkPage();
	}
}
