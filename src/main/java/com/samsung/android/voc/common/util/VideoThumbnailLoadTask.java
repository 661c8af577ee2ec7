/*
 * Creates a thumbnail bitmap from a video URL on a background thread, stores it in the shared
 * ImageCache under the URL plus "_thumbnail", and reports the result through the callback.
 * AsyncTask runs doInBackground off the main thread and passes its result to onPostExecute on the
 * main thread. There, a non-null bitmap counts as success and null as failure, so the callback
 * must be set.
 */
package com.samsung.android.voc.common.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.samsung.android.voc.common.image.cache.ImageCache;

/**
 * 1. Load thumbnail from video url
 * 2. Add the thumbnail into imageCache
 */
public class VideoThumbnailLoadTask extends AsyncTask<Void, Object, Bitmap> {

	public interface VideoThumbnailLoadTaskCallback {
		void onSucceed(Bitmap bitmap);

		void onFailed();
	}

	private VideoThumbnailLoadTaskCallback mCallback;
	private String mUrl = null;

	public VideoThumbnailLoadTask(String url, VideoThumbnailLoadTaskCallback callback) {
		super();
		mUrl = url;
		mCallback = callback;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		Log.debug("excuted to download video - " + mUrl);

		Bitmap bitmap = BitmapUtil.createVideoThumbnail(mUrl);
		ImageCache.getInstance().addImageToCache(mUrl + "_thumbnail", bitmap);
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);

		if (result != null) {
			mCallback.onSucceed(result);
			Log.debug("onSucceed to download video - " + mUrl);
		} else {
			mCallback.onFailed();
			Log.debug("onFailed to download video - " + mUrl);
		}
	}
}
