/*
 * Plain holder for one news-and-tips item, built by HomeCardDataManager from an "article" entry,
 * with NONE standing in for an unrecognised content or view type.
 */
package com.samsung.android.voc.bixby.homecard.data;

import com.samsung.android.voc.inbox.notice.NoticeItem;

public class NewsAndTipsData {
    /**
     * Stored as long although the constructor takes an int.
     */
    private long mId;
    private String mTitle;
    private String mSummary;
    private NoticeItem.ContentType mContentType;
    private NoticeItem.ViewType mViewType;
    private String mPostType;
    /**
     * Null when the response entry had no "url" key.
     */
    private String mUrl;
    private String mThumbnailUrl;
    private String mDate;

    public NewsAndTipsData(int id, String title, String summary, NoticeItem.ContentType contentType,
                           NoticeItem.ViewType viewType, String postType, String url, String thumbnail, String date) {
        mId = id;
        mTitle = title;
        mSummary = summary;
        mContentType = contentType;
        mViewType = viewType;
        mPostType = postType;
        mUrl = url;
        mThumbnailUrl = thumbnail;
        mDate = date;
    }
}
