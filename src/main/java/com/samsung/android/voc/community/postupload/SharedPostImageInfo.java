/*
 * Pairs a shared image's local URI and source link with the server URL and id filled in after
 * upload.
 */
package com.samsung.android.voc.community.postupload;

class SharedPostImageInfo {
	String fileUri;
	String targetWebUrl;
	String membersWebUrl;
	String membersWebId;

	SharedPostImageInfo(String fileUri, String targetWebUrl) {
		this.fileUri = fileUri;
		this.targetWebUrl = targetWebUrl;
	}
}
