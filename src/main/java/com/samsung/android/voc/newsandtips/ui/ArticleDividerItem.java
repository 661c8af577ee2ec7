package com.samsung.android.voc.newsandtips.ui;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The divider line drawn between the rows of the article lists.
 */
class ArticleDividerItem extends DividerItemDecoration {
    ArticleDividerItem(Context context) {
        super(context, VERTICAL);
    }
}
