/*
 * Lazily created singleton entry point for loading recent images. init(...) stores a context and
 * creates the MediaEngin, and loadNearImage(...) forwards an IMAGE scan to that engine. Calls made
 * while no context is stored do nothing and never invoke the callback.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.content.Context;

import java.util.List;

public class MediaManager {
	private static MediaManager instance;
	private Context context;
	private MediaEngin engin;
	private MediaManager() {
		
	}
	public static MediaManager getInstance() {
		if (instance == null) {
			synchronized (MediaManager.class) {
				if (instance == null) {
					instance = new MediaManager();
				}
			}
		}
		return instance;
	}
	
	public void init(Context context){
		// Only the first non-null context is kept. Later calls change neither the context nor the
		// engine.
		if(this.context==null){
			this.context = context;
			engin = new MediaEngin();
		}
	}
	
	/**
	 * 加载附近的手机已存储图片
	 * @param totalCount 总数(有效总数)
	 * @param callback  结果回调
	 */
	public void loadNearImage(int totalCount,LoadMediaDataCallback<FloderBean> callback){
		if(context!=null){
			engin.asyncLoadNearMedia(context,MediaDataType.IMAGE,totalCount,callback);
		}
	}
	public void loadNearImage(int totalCount,boolean isShowGif,LoadMediaDataCallback<FloderBean> callback){
		if(context!=null){
			engin.asyncLoadNearMedia(context,isShowGif,MediaDataType.IMAGE,totalCount,callback);
		}
	}
	
	/**
	 * Receives the folder list on the loader's thread. The list is empty when the scan fails.
	 */
	public interface LoadMediaDataCallback<T> {
		void loadMediaFinish(List<T> list);
	}
}
