/*
 * Holds a post shared in from another app and fills it from the launching intent. initData reads
 * the intent extras and trims the tags. It pairs image URIs with web links and maps the metadata
 * key to a board id from the cached configuration. The uploader then reads these fields and writes
 * postId and postBody back.
 */
package com.samsung.android.voc.community.postupload;

import android.content.Intent;
import android.util.Log;

import com.samsung.android.voc.IUploadPostCallbackInterface;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.category.CategoryVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPost {
	private static final String TAG = SharedPost.class.getCanonicalName();

	String postDescription;
	String postTitle;
	String postTags;
	String boardId;
	int postId;
	List<SharedPostImageInfo> imageInfoList = new ArrayList<>();
	String postBody = "";
	private Intent intent;
	/**
	 * May be null; the uploader checks it before each call.
	 */
	IUploadPostCallbackInterface callback;

	public SharedPost(Intent intent, IUploadPostCallbackInterface callback) {
		this.intent = intent;
		this.callback = callback;
	}

	/**
	 * Returns false at the first missing requirement: a title, imageUri and webUrl lists of equal
	 * length, and a keyMeta that maps to a board. Description and tags are optional and default to
	 * empty. Images are appended to imageInfoList, so calling this twice adds them again.
	 */
	public boolean initData() {
		if (null == intent) {
			Log.e(TAG, "bundle is null");
			return false;
		}
		else {
			if (intent.hasExtra("title")) {
				postTitle = intent.getStringExtra("title");
				MLog.debug(TAG, "title : " + postTitle);

				if (intent.hasExtra("description")) {
					postDescription = intent.getStringExtra("description");
					MLog.debug(TAG, "desc : " + postDescription);
				} else {
					postDescription = "";
				}

				if (intent.hasExtra("tags")) {
					String tags = intent.getStringExtra("tags");
					if (null != tags) {
						// If the tags extra is present but null, postTags is left null.
						postTags = get10Tags(tags);
					}
					MLog.debug(TAG, "tags : " + postTags);
				} else {
					postTags = "";
				}

				if (intent.hasExtra("imageUri") && intent.hasExtra("webUrl")) {
					List<String> imageUris = intent.getStringArrayListExtra("imageUri");
					List<String> webUrls = intent.getStringArrayListExtra("webUrl");

					// Images are paired by index, so lists of unequal length are rejected; two
					// empty lists pass and give a post with no images.
					if (imageUris == null || webUrls == null || imageUris.size() != webUrls.size()) {
						Log.e(TAG, "not proper image info");
						return false;
					}

					for (int i = 0 ; i < imageUris.size() ; i++) {
						imageInfoList.add(new SharedPostImageInfo(imageUris.get(i), webUrls.get(i)));
					}

					if (intent.hasExtra("keyMeta")) {
						boardId = getBoardId(intent.getStringExtra("keyMeta"));
						if (null == boardId) {
							Log.e(TAG, "no board id");
							return false;
						}
					} else {
						Log.e(TAG, "no meta");
						return false;
					}
				} else {
					Log.e(TAG, "image is null");
					return false;
				}
 			} else {
				Log.e(TAG, "title is null");
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps at most the first ten comma-separated tags: with twelve tags a to l it returns
	 * "a,b,c,d,e,f,g,h,i,j", and with ten or fewer the input comes back unchanged. Each tag is
	 * written after a comma, and substring(1) drops the leading one.
	 */
	private String get10Tags(String tags) {
		List<String> tagList = Arrays.asList(tags.split(","));
		if (tagList.size() <= 10) {
			return tags;
		}
		StringBuilder stringBuilder = new StringBuilder();
		List<String> sublist = tagList.subList(0, 10);
		for (String tag : sublist) {
			stringBuilder.append(",").append(tag);
		}
		return stringBuilder.substring(1);
	}

	/**
	 * Loads the configuration cache synchronously and returns the id of the first category whose
	 * meta or meta2 equals the key. Returns null if the cache fails to load, nothing matches, or
	 * anything throws; a null key throws at meta.equals and so also ends as null.
	 */
	private String getBoardId(String meta) {
		try {
			ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);

			boolean isCacheLoadSuccess = manager.loadCacheWithSync();
			if (!isCacheLoadSuccess) {
				return null;
			}

			if (manager.getData() != null &&
					manager.getData().getKhoros() != null &&
						manager.getData().getKhoros().categories() != null &&
							manager.getData().getKhoros().categories().getCategories() != null ) {
				for (CategoryVO category : manager.getData().getKhoros().categories().getCategories()) {
					String metaStr = category.getMeta();
					String meta2Str = category.getMeta2();
					if (meta.equals(metaStr) || meta.equals(meta2Str)) {
						return category.getId();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
