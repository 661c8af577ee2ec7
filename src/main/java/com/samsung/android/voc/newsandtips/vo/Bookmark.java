/*
 * Value holder pairing a list of bookmarked article posts with a list of article categories; EMPTY
 * is one shared instance built from two new empty lists.
 */
package com.samsung.android.voc.newsandtips.vo;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Bookmark {
    public static final Bookmark EMPTY = new Bookmark(new ArrayList<>(), new ArrayList<>());

    public final List<ArticlePost> bookmarkList;
    public final List<ArticleCategory> categoryList;

    /**
     * Package-private, so instances are built inside this package; only bookmarkList is marked
     * non-null.
     */
    Bookmark(@NonNull List<ArticlePost> bookmarkList, List<ArticleCategory> categoryList) {
        this.bookmarkList = bookmarkList;
        this.categoryList = categoryList;
    }
}
