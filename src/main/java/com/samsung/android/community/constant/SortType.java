/*
 * Lists the post list orders, each pairing a display string resource with its sort key string,
 * which callers read through the public field or getType.
 */
package com.samsung.android.community.constant;

import com.samsung.android.community.R;

public enum SortType implements TypeInterface {
    RECENT(R.string.community_post_list_sort_recent, "latest"),
    VIEW(R.string.community_post_list_sort_view, "view"),
    COMMENT(R.string.community_post_list_sort_comment, "comment"),
    LIKE(R.string.community_post_list_sort_like, "like");

    public final int nameRes;
    public final String sortType;

    SortType(int nameRes, String sortType) {
        this.nameRes = nameRes;
        this.sortType = sortType;
    }

    @Override
    public int getNameRes() {
        return nameRes;
    }

    public String getType() {
        return sortType;
    }

}
