/*
 * A notice item for news and tips that hands its identity, text, thumbnail and types to NoticeItem
 * and also sets the creation time.
 */
package com.samsung.android.voc.inbox.notice;

public class NewsAndTipsItem extends NoticeItem {
    public NewsAndTipsItem(long id, String mTitle, String mContent, String thumbnailUrl, ContentType mContentType, ViewType mViewType, String mInitialTab,
            String mClickUrl, long mCreateDateTime, String mNoticeContents) {
        super(id, mTitle, mContent,thumbnailUrl, mContentType, mViewType);
        this.mCreateDateTime = mCreateDateTime;
    }
}
