/*
 * A notice item built for the ARTICLE category that also records a creation time.
 */
package com.samsung.android.voc.common.data.item;

public class NewsAndTipsItem extends NoticeItem {
   public NewsAndTipsItem(long id, final String title, final String summary, final String url, final ContentType contentType,
                   final ViewType viewType, final String postType, final String componentUrl, long createdTime, final String content) {
       super(id, title, summary, url, contentType, viewType, postType, componentUrl, content);

       // Set after super because the NoticeItem constructor resets the creation time to zero.
       mCreateDateTime = createdTime;
   }
}
