/*
 * Holds one news or tips article built by HomeCardDataManager, with every field set once in the
 * constructor.
 */
package com.samsung.android.voc.app.bixby.homecard.data;

import com.samsung.android.voc.common.data.item.NoticeItem;

public class NewsAndTipsData {
    /**
     * The int id from the response is widened to long here.
     */
    private long mId;
    private String mTitle;
    private String mSummary;
    private NoticeItem.ContentType mContentType;
    private NoticeItem.ViewType mViewType;
    /**
     * Receives the constructor's "type" argument, which is the server's "type" field.
     */
    private String mPostType;
    /**
     * Null when the response had no "url" key.
     */
    private String mUrl;
    private String mThumbnailUrl;
    private String mDate;

    public NewsAndTipsData(int id, String title, String summary, NoticeItem.ContentType contentType, NoticeItem.ViewType viewType, String type, String url, String thumbnail, String date) {
        mId = id;
        mTitle = title;
        mSummary = summary;
        mContentType = contentType;
        mViewType = viewType;
        mPostType = type;
        mUrl = url;
        mThumbnailUrl = thumbnail;
        mDate = date;
    }

}
