/*
 * Hands a LoadMediaRuner to the shared SDKThreadPool, so the MediaStore scan runs off the caller's
 * thread. The two overloads differ only in passing the GIF flag, which the first leaves false.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.content.Context;

public class MediaEngin {

	public void asyncLoadNearMedia(Context context, MediaDataType dataType,
			int totalCount,
			MediaManager.LoadMediaDataCallback<FloderBean> callback) {
		SDKThreadPool.getInstance().execute(new LoadMediaRuner(context, dataType, totalCount, callback));
	}
	public void asyncLoadNearMedia(Context context,boolean isShowGif, MediaDataType dataType,
								   int totalCount,
								   MediaManager.LoadMediaDataCallback<FloderBean> callback) {
		SDKThreadPool.getInstance().execute(new LoadMediaRuner(context,isShowGif, dataType, totalCount, callback));
	}

}
