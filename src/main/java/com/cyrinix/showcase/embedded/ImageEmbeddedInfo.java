package com.cyrinix.showcase.embedded;

/**
 * An image element with optional zoom and a link whose target is held as a string. linkType starts
 * at 0, so an unset image counts as LINK_PAGE, not LINK_NULL.
 */
public class ImageEmbeddedInfo extends EmbeddedInfo {
	
	public static final int LINK_WEB = 1;
	public static final int LINK_PAGE = 0;
	public static final int LINK_NULL = -1;
	public static final String IMAGE_RESOURCE = "";
	
	// type of the link:
	//1 for Web, 0 for page, -1 for no link
	private int linkType;
	
	private boolean zoom = false;
	private String imageResource;
	
	// linkValue: URL for Web, page index for page
	private String linkValue;

	/**
	 * get the link type of the image
	 * @return 1 for Web, 0 for Page, -1 for null
	 */
	public int getLinkType() {
		
		return linkType;
	}
	
	/**
	 * set the link type of the image instance
	 * @param newLinkType new link type of image instance(1 for Web, 0 for Page, -1 for null)
	 */
	public void setLinkType(int newLinkType) {
		
		linkType = newLinkType;
	}
	
	/**
	 * get the zoom property of the image instance
	 * @return the zoom property of the image instance
	 */
	public boolean getZoom() {
		
		return zoom;
	}
	
	/**
	 * set the zoom property of the image instance
	 * @param newZoom boolean value of zoom
	 */
	public void setZoom(boolean newZoom) {
		
		zoom = newZoom;
	}
	
	/**
	 * get the url of the image resource
	 * @return the url of the image resource
	 */
	public String getImageResource() {
		
		return imageResource;
	}
	
	/**
	 * set the url of the image resource
	 * @param newImageResource new url of the image resource
	 */
	public void setImageResource(String newImageResource) {
		
		imageResource = newImageResource;
	}
	
	/**
	 * get the link value {URL or page} of the image instance
	 * @return the link value of the image instance
	 */
	public String getLinkValue() {
		
		return linkValue;
	}
	
	/**
	 * set the link value of image instance
	 * @param newValue string value of link
	 */
	public void setLinkValue(String newValue) {
		
		linkValue = newValue;
	}
	
	/**
	 * check if two image instance are equal
	 * @param tmpInfo the information of the image instance which is being compared with
	 * @return whether two image instance are equal
	 */
	public boolean equals(ImageEmbeddedInfo tmpInfo) {
		
		// linkValue and imageResource may be null on either side. A page link compares its index
		// as text, so "3" and "03" differ.
		return super.equals(tmpInfo)
				&& linkType == tmpInfo.getLinkType()
				&& (linkValue == null ? tmpInfo.getLinkValue() == null : linkValue.equals(tmpInfo.getLinkValue()))
				&& zoom == tmpInfo.getZoom()
				&& (imageResource == null ? tmpInfo.getImageResource() == null : imageResource.equals(tmpInfo.getImageResource()));
	}
}
