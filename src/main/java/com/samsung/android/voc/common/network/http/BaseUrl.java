/*
 * Holds the fixed base URL for the S3_UPLOAD endpoint, read through getUrl.
 */
package com.samsung.android.voc.common.network.http;

public enum BaseUrl {
	S3_UPLOAD("http://img-bucket.example/");

	private String mUrl;

	BaseUrl(String url) {
		mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}
}
