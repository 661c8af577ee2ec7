/*
 * Lists the ways the news and tips screen can be opened, each with the string resource id of its
 * title.
 */
package com.samsung.android.voc.newsandtips;

import com.samsung.android.loyalty.R;

public enum OpenType {
    ENTIRE(R.string.news_and_tips),
    NEWS(R.string.News),
    TIPS(R.string.Tips);

    public final int title;
    OpenType(int title) {
        this.title = title;
    }
}
