/*
 * Holds the string resource id of a product-list subtitle row, set once at construction.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

public class MyProductListSubTitleItem {

    private int mTitleResId;

    public MyProductListSubTitleItem(int titleResId) {
        mTitleResId = titleResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

}
