package com.cyrinix.showcase.embedded;

/**
 * A link area whose target is linkValue text or a linkPage number, chosen by linkType. linkType
 * starts at 0, which is LINK_PAGE.
 */
public class LinkEmbeddedInfo extends EmbeddedInfo {
	
	public static final int LINK_WEB = 1;
	public static final int LINK_PAGE = 0;
	public static final int LINK_NULL = -1;
	
	// 0 for page, 1 for web url
	private int linkType;
	
	private String linkValue;
	private int linkPage;
	
	/**
	 * get the link type of LinkEmbeddedInfo instance
	 * @return link type(0 is page and 1 is Web)
	 */
	public int getLinkType() {
		
		return linkType;
	}
	
	/**
	 * set the link type of LinkEmbeddedInfo
	 * @param newLinkType new link type of LinkEmbeddedInfo(0 is page and 1 is Web)
	 */
	public void setLinkType(int newLinkType) {
		
		linkType = newLinkType;
	}
	
	/**
	 * get the link value of LinkEmbeddedInfo instance
	 * @return string link value
	 */
	public String getLinkValue() {
		
		return linkValue;
	}
	
	/**
	 * set the link value of LinkEmbeddedInfo instance to the newLinkValue
	 * @param newLinkValue new string link value
	 */
	public void setLinkValue(String newLinkValue) {
		
		linkValue = newLinkValue;
	}
	
	/**
	 * get the link page of the LinkEmbeddedInfo instance
	 * @return the int link page number
	 */
	public int getLinkPage() {
		
		return linkPage;
	}
	
	/**
	 * set the link page of the LinkEmbeddedInfo as newPage
	 * @param newPage new link page of the LinkEmbeddedInfo
	 */
	public void setLinkPage(int newPage) {
		
		linkPage = newPage;
	}
	
	/**
	 * check if two linkEmbeddedInfo instance are equal
	 * @param tmpInfo the information of the instance which is being compared with
	 * @return whether two linkEmbeddedInfo instance are equal
	 */
	public boolean equals(LinkEmbeddedInfo tmpInfo) {
		
		// linkValue may be null on either side. linkType is not compared, so a web link and a page
		// link with equal value and page count as equal.
		return super.equals(tmpInfo)
				&& (linkValue == null ? tmpInfo.getLinkValue() == null : linkValue.equals(tmpInfo.getLinkValue()))
				&& linkPage == tmpInfo.getLinkPage();
	}
}
