/*
 * Holds the description of one page: numeric image and background types, its index, a background
 * colour, the file names of its image, background, thumbnail and audio, and the list of embedded
 * objects drawn on it. Apart from the list, every field is set and read through plain getters and
 * setters with no checks, so unset strings stay null and unset numbers stay 0.
 */
package com.cyrinix.showcase.util;

import com.cyrinix.showcase.embedded.EmbeddedInfo;

import java.util.ArrayList;

/**
 * 页面信息，包含页面背景、页面嵌入对象等信息
 * 
 */
public class PageInfo {

	private int __imageType;// 页面类型
	private int __backgroundType; // 背景类型
	private int __pageIndex;// 当前页号
	private int __backgroundColor; // 背景颜色
	private String __imageFile; // 页面展示图片文件名
	private String __backgroundFile; // 背景文件名
	private String __thumbnailFile; // 缩略图文件名
	private String __audioFile; // 音频文件名
	/**
	 * Created with the object and never replaced, since there is no setter; getEmbedded returns
	 * this same list, so embedded objects are added by changing it, and ImageViewWidget draws them
	 * in the order kept here.
	 */
	private ArrayList<EmbeddedInfo> __embeddedInfos = new ArrayList<EmbeddedInfo>(); // 嵌入对象信息

	public int getImageType() {
		return __imageType;
	}

	public void setImageType(int __imageType) {
		this.__imageType = __imageType;
	}

	public int getBackgroundColor() {
		return __backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.__backgroundColor = backgroundColor;
	}

	public int getBackgroundType() {
		return __backgroundType;
	}

	public void setBackgroundType(int backgroundType) {
		this.__backgroundType = backgroundType;
	}

	public String getImageFile() {
		return __imageFile;
	}

	public void setImageFile(String __imageFile) {
		this.__imageFile = __imageFile;
	}

	public String getBackgroundFile() {
		return __backgroundFile;
	}

	public void setBackgroundFile(String backgroundFile) {
		__backgroundFile = backgroundFile;
	}

	public int getPageIndex() {
		return __pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.__pageIndex = pageIndex;
	}

	public ArrayList<EmbeddedInfo> getEmbedded() {
		return __embeddedInfos;
	}

	public String getThumbnailFile() {
		return __thumbnailFile;
	}

	public void setThumbnailFile(String thumbnailFile) {
		__thumbnailFile = thumbnailFile;
	}

	public String getAudioFile() {
		return __audioFile;
	}

	public void setAudioFile(String audioFile) {
		__audioFile = audioFile;
	}

}
