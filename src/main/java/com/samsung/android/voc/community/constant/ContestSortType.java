/*
 * Three contest sort orders, each pairing a string resource id for its display label with a short
 * key string, both exposed as public fields and through getters.
 */
package com.samsung.android.voc.community.constant;

import com.samsung.android.voc.R;

public enum ContestSortType {
    TOP(R.string.top_order, "top"),
    NEW(R.string.new_oreder, "new"),
    HOT(R.string.hot_order, "hot");
    
    public final int nameRes;
    public final String sortType;
    
    ContestSortType(int nameRes, String sortType) {
        this.nameRes = nameRes;
        this.sortType = sortType;
    }
    
    public int getNameRes(){
        return nameRes;
    }
    
    public String getType(){
        return sortType;
    }
}
