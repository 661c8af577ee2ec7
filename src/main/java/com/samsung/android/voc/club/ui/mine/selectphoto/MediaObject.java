/*
 * Holds one MediaStore entry as filled in by the loader: its id and size as strings, path, display
 * name, added and modified times as Calendar values, media kind and extension. It also carries two
 * grid flags. isPlaceHolder makes the adapter draw a camera tile instead of an image. isSelected,
 * which overrides BaseBean, drives the selection icon and the frame opacity.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import java.util.Calendar;

/**
 * 表示图片/视频/音频/其他媒体内容
 */
public class MediaObject extends BaseBean {

	/**
	 * Stored as text. The loader converts the numeric id and size by string concatenation.
	 */
	protected String mediaStoreId;
	
	protected String localPath;
	
	protected String size;
	
	protected String displayName;
	
	/**
	 * Built from the MediaStore seconds value multiplied by 1000.
	 */
	protected Calendar addedDate;
	
	protected Calendar modifiedDate;
	
	protected MediaDataType type;//图片/视频/音频/其他

	protected ExtNameType extType;//jpg/mp4........

	private boolean isPlaceHolder;
	private boolean isSelected;


	public void setType(MediaDataType type) {
		this.type = type;
	}

	public void setExtType(ExtNameType extType) {
		this.extType = extType;
	}

	public void setMediaStoreId(String mediaStoreId) {
		this.mediaStoreId = mediaStoreId;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setAddedDate(Calendar addedDate) {
		this.addedDate = addedDate;
	}

	public void setModifiedDate(Calendar modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public boolean isPlaceHolder() {
		return isPlaceHolder;
	}

	public void setPlaceHolder(boolean placeHolder) {
		isPlaceHolder = placeHolder;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
