package com.samsung.android.voc.report.util.ui.attach;

import com.samsung.android.voc.common.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;

public class AttachmentFileList implements Serializable {
	
	private static final long serialVersionUID = -6546099281227349947L;

	/** 기본 생성자를 통해 생성된 경우 최대 개수는 제한하지 않는다. */ 
	private int mMaxFileCount = Integer.MAX_VALUE;
	
	private long mFileSize;
	
	/**
	 * Keyed by getPath() when added; insertion order gives the positions used by get, remove and
	 * indexOf.
	 */
	private LinkedHashMap<String, AttachmentFile> mAttachedFileMap;

	public AttachmentFileList() {
		this(Integer.MAX_VALUE);
	}

	/**
	 * 첨부할 최대 파일 개수를 지정하여 생성한다.
	 */
	public AttachmentFileList(int maxFileCount) {
		super();
		mAttachedFileMap = new LinkedHashMap<String, AttachmentFile>();
		mMaxFileCount = maxFileCount;
	}

	public ArrayList<AttachmentFile> getAttachedFiles() {
		try {
			return new ArrayList<AttachmentFile>(mAttachedFileMap.values());
		} catch (ConcurrentModificationException e) {
			Log.error(e);

			// values()를 리스트로 변환할 때 에러가 발생한다면 다시 시도한다.
			return getAttachedFiles();
		}
	}

	public AttachmentFile get(int pos) {
		// Positions past the end return null; pos must not be negative.
		if ((getAttachedFiles().size() - 1) < pos) {
			return null;
		} else {
			return getAttachedFiles().get(pos);
		}
	}

	public boolean add(AttachmentFile attachedFile) {
		// A duplicate path is refused before the count limit is checked, and neither refusal
		// changes the total size.
		if (mAttachedFileMap.containsKey(attachedFile.getPath())) {
			return false;
		} else if (size() >= mMaxFileCount) {
			Log.debug("can not add attachment. file limit count is reached. - " + size());
			return false;
		} else {
			mAttachedFileMap.put(attachedFile.getPath(), attachedFile);
		}

		// Running total in KB, raised only after a successful insert and lowered by remove.
		mFileSize = mFileSize + attachedFile.size;
		return true;
	}

	/**
	 * pos 위치의 아이템을 삭제한다.
	 * @return 성공하면 true, 실패하면 false
	 */
	public boolean remove(int pos) {
		int size = getAttachedFiles().size();
		if (pos < 0 || pos >= size) {
			Log.error("failed to remove data. pos - " + pos + ", size - " + size);
			return false;
		}
		AttachmentFile attachedFile = get(pos);
		if (attachedFile == null) {
			return false;
		}
		
		return remove(attachedFile.getPath());
	}

	/**
	 * path가 일치하는 AttachmentFile을 삭제한다.
	 * @return 항상 true
	 */
	public boolean remove(String filePath) {
		AttachmentFile attachedFile = mAttachedFileMap.get(filePath);
        if (attachedFile != null) {
            mAttachedFileMap.remove(attachedFile.getPath());
            mFileSize = mFileSize - attachedFile.size;
        }
        return true;
	}

	/**
	 * 지정된 객체와 path가 같은 객체의 위치를 반환한다.
	 * 
	 * @return 위치(0~) 없으면 -1 반환
	 */
	public int indexOf(AttachmentFile attachedFile) {
		if (attachedFile == null) {
			Log.error("attachedFile is null!!!");
			return -1;
		}
		return indexOf(attachedFile.getPath());
	}

	/**
	 * path가 일치하는 객체의 위치를 반환한다.
	 *
	 * @return 위치(0~) 없으면 -1 반환
	 */
	public int indexOf(String path) {
		int pos = 0;
		for (String key : mAttachedFileMap.keySet()) {
			AttachmentFile attachedFile = mAttachedFileMap.get(key);
			// path must not be null; the returned position follows insertion order.
			if (path.equals(attachedFile.getPath())) {
				return pos;
			}
			pos++;
		}
		return -1;
	}

	/**
	 * 원본 파일 경로(없으면 리사이즈 경로)가 일치하는 첨부파일이 있는지 판단한다.
	 */
	public boolean findByOriginalPath(String originalPath) {
		if (originalPath != null) {
			for (AttachmentFile attachment : mAttachedFileMap.values()) {
				// Unlike getPath, this prefers the original path and uses resizePath only when
				// path is null.
				String oPath = attachment.path;
				if (oPath == null) {
					oPath = attachment.resizePath;
				}
				if (originalPath.equals(oPath)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 첨부파일 내부 리스트를 복사하여 반환한다.
	 */
	public ArrayList<AttachmentFile> copyToList() {
		// Shallow copy: the list is new but the AttachmentFile objects are shared with the map.
		return (ArrayList<AttachmentFile>) getAttachedFiles().clone();
	}

	/**
	 * 첨부파일 개수 반환
	 */
	public int size() {
		return mAttachedFileMap.size();
	}

	public long fileSize() {
		return mFileSize;
	}

	/**
	 * 첨부파일 리스트를 삭제한다.
	 */
	public void clear() {
		mAttachedFileMap.clear();
		// Reset together with the map so fileSize matches the now empty list.
		mFileSize = 0;
	}

	/**
	 * 각 첨부파일의 경로(리사이즈 경로가 있으면 리사이즈 경로)를 반환한다.
	 * @return 첨부파일 경로 리스트
	 */
	public ArrayList<String> getPathList() {
		ArrayList<String> pathList = new ArrayList<>();
		for (String filePath : mAttachedFileMap.keySet()) {
			AttachmentFile attachment = mAttachedFileMap.get(filePath);
			if (attachment != null) {
				pathList.add(attachment.getPath());
			}
		}
		return pathList;
	}
}
