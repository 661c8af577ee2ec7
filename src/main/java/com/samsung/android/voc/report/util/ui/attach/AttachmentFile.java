/*
 * Holds one attachment's metadata (media type, size in KB, local, resized and server paths, and
 * image details), filled either field by field or from a FileInfo. Callers copy it with clone and
 * use getPath, isLocalFile and isWebFile to choose which path to use and where the file lives.
 */
package com.samsung.android.voc.report.util.ui.attach;

import android.text.TextUtils;

import java.io.Serializable;

public class AttachmentFile implements Serializable {
	private static final long serialVersionUID = -7599370511383851517L;

	public static final int FLAG_NORMAL = 0;
	public static final int FLAG_DELETED = 1;
	
	public static final int TYPE_IMAGE = 0;
	public static final int TYPE_VIDEO = 10;
	public static final int TYPE_AUDIO = 20;

	/** 이미지, 비디오, 음성 구분 */
	public int type;
	/** Media Store의 이미지 ID */
	public long id;
	public String imageId;
	/** 사진만 해당 */
	public int orientation;
	/** 파일의 원본 사이즈, 단위: KB */
	public int size;
	public String path;
	public String resizePath;
	/** 사진만 해당 */
	public String thumbnailPath;
	/** 사진만 해당 */
	public int width;
	/** 사진만 해당 */
	public int height;
	public int deleteFlag = FLAG_NORMAL;

	public int webFileId = -1;
	public String webDirectory;
	public String hashedFileName;
	public String serverId;

	public AttachmentFile() {
	}

	public AttachmentFile(FileInfo info) {
		super();

		this.imageId = info.id;
		this.serverId = info.id;
		this.path = info.fileUrl;
		this.hashedFileName = info.fileName;
		// Bytes become whole KB by integer division, so 3000 bytes gives 2 and anything under 1024
		// gives 0.
		this.size = (int) (info.size / 1024L);
		this.orientation = 0;
		this.webDirectory = "";
		this.webFileId = this.size;
		this.deleteFlag = FLAG_NORMAL;

		// If none of the checks match, type keeps its default 0, which equals TYPE_IMAGE.
		if (info.isImageFile()) {
			this.type = TYPE_IMAGE;
		} else if (info.isVideoFile()) {
			this.type = TYPE_VIDEO;
		} else if (info.isAudioFile()) {
			this.type = TYPE_AUDIO;
		}
	}

	@Override
	protected AttachmentFile clone() {
		AttachmentFile newObj = new AttachmentFile();
		newObj.type = this.type;
		newObj.id = this.id;
		newObj.imageId = this.imageId;
		newObj.orientation = this.orientation;
		newObj.size = this.size;
		newObj.path = this.path;
		newObj.resizePath = this.resizePath;
		newObj.thumbnailPath = this.thumbnailPath;
		newObj.width = this.width;
		newObj.height = this.height;
		newObj.deleteFlag = this.deleteFlag;

		newObj.webFileId = this.webFileId;
		newObj.webDirectory = this.webDirectory;
		newObj.hashedFileName = this.hashedFileName;
		newObj.serverId = this.serverId;
		
		return newObj;
	}

	public boolean isWebFile() {
		// A file counts as a web file when serverId is non-empty or the raw path begins with
		// "http", which also covers "https".
		return !TextUtils.isEmpty(serverId) || (path != null && path.startsWith("http"));
	}

	public String getPath() {
		// The resized copy wins when its path is non-empty; otherwise the original path is
		// returned, which may be null.
		if (this.resizePath != null && this.resizePath.length() > 0) {
			return this.resizePath;
		}
		return this.path;
	}

	public boolean isLocalFile() {
		String path = getPath();
		return !TextUtils.isEmpty(path) && path.charAt(0) == '/';
	}
}
