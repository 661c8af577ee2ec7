/*
 * Parses a home-screen response map into two post lists plus endpoint version, status and error
 * strings. Each entry under posts becomes a CommunityPostModel and is routed by its board meta:
 * galaxy-gallery posts go to galaxyGalleryPost, and all others go to communityPost. Both lists are
 * created before parsing, so they are non-null after construction even when posts is missing.
 */
package com.samsung.android.voc.app.home.model;

import java.util.ArrayList;
import java.util.Map;

public class HomeLithiumModel {
	public ArrayList<CommunityPostModel> communityPost;
	public ArrayList<CommunityPostModel> galaxyGalleryPost;
	/**
	 * Raw debug section, kept as received when present.
	 */
	private Map<String, Object> debugMap;

	public String endpoint_ver;
	public String status;
	public String error;

	public HomeLithiumModel(Map<String, Object> rawData) {
		galaxyGalleryPost = new ArrayList<CommunityPostModel>();
		communityPost = new ArrayList<CommunityPostModel>();
		if (rawData.containsKey("debug")) {
			debugMap = (Map) rawData.get("debug");
		}
		if (rawData.containsKey("posts")) {
			ArrayList<Map<String, Object>> arr = (ArrayList) rawData.get("posts");
			for (Map<String, Object> post : arr) {
				CommunityPostModel postModel = new CommunityPostModel(post);
				if ("galaxy-gallery".equals(postModel.boardMeta)) {
					galaxyGalleryPost.add(postModel);
				} else {
					communityPost.add(postModel);
				}
			}
		}
		// Each metadata string stays null when its key is absent.
		if (rawData.containsKey("error")) {
			this.error = (String) rawData.get("error");
		}
		if (rawData.containsKey("endpoint_ver")) {
			this.endpoint_ver = (String) rawData.get("endpoint_ver");
		}
		if (rawData.containsKey("status")) {
			this.status = (String) rawData.get("status");
		}
	}

	/**
	 * Empties both post lists but keeps endpoint_ver, status and error.
	 */
	public void clearAll() {
		galaxyGalleryPost.clear();
		communityPost.clear();
	}
}
