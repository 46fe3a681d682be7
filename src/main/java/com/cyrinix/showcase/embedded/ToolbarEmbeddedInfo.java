package com.cyrinix.showcase.embedded;

public class ToolbarEmbeddedInfo extends EmbeddedInfo {
	
	private String imageResource;
	/**
	 * Starts at -1, which is neither HORIZONTAL nor VERTICAL, so a toolbar without a set direction
	 * can be told apart.
	 */
	private int direction = -1;
	
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final String IMAGE_RESOURCE = "";

	/**
	 * get the image resource of the toolbar instance
	 * @return the image resource of the toolbar instance
	 */
	public String getImageResource() {
		
		return imageResource;
	}
	
	/**
	 * set the image resource of the toolbar instance
	 * @param newImageResource new image resource of the toolbar instance
	 */
	public void setImageResource(String newImageResource) {
		
		imageResource = newImageResource;
	}
	
	/**
	 * get the direction of the toolbar instance
	 * @return return 0 means horizontal, 1 means vertical
	 */
	public int getDirection() {
		
		return direction;
	}
	
	/**
	 * set the direction of the toolbar instance
	 * @param newDirection new direction(0 means horizontal, 1 means vertical) of the toolbar instance
	 */
	public void setDirection(int newDirection) {
		
		direction = newDirection;
	}
	
	/**
	 * check if two toolbar instance are equal
	 * @param tmpInfo the information of the instance which is being compared with
	 * @return whether two toolbar instance are equal
	 */
	public boolean equals(ToolbarEmbeddedInfo tmpInfo) {
		
		// imageResource may be null on either side. direction is compared as a plain int, so -1
		// matches only -1.
		return super.equals(tmpInfo)
				&& (imageResource == null ? tmpInfo.getImageResource() == null : imageResource.equals(tmpInfo.getImageResource()))
				&& direction == tmpInfo.getDirection();
	}
}
