/*
 * Lists the contest post orders, each pairing a display string resource with a sort key string:
 * "hot", "new" or "top".
 */
package com.samsung.android.community.constant;

import com.samsung.android.community.R;

public enum ContestSortType implements TypeInterface {
    HOT(R.string.hot_order, "hot"),
    NEW(R.string.new_oreder, "new"),
    TOP(R.string.top_order, "top");

    public final int nameRes;
    public final String sortType;

    ContestSortType(int nameRes, String sortType) {
        this.nameRes = nameRes;
        this.sortType = sortType;
    }

    @Override
    public int getNameRes() {
        return nameRes;
    }
}
