/*
 * News and tips entry built as a notice item: the first six arguments go to the parent, and the
 * creation time goes into the inherited mCreateDateTime.
 */
package com.samsung.android.voc.newsandtips;

import com.samsung.android.voc.inbox.notice.NoticeItem;

public class NewsAndTipsItem extends NoticeItem {

    public NewsAndTipsItem(long id, String title, String subtitle, String link, ContentType contentType
                    , ViewType viewType, String guid, String categoryId, long creationDateTime, String description) {
        super(id, title, subtitle, link, contentType, viewType);
        mCreateDateTime = creationDateTime;
    }
}
