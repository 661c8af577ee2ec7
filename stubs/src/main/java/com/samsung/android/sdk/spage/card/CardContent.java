// Stand-in for the maker's card SDK (spage, not served): one card's content, its fields by tag.
package com.samsung.android.sdk.spage.card;

import android.os.Bundle;

public class CardContent {
    private final int mId;
    private String mExtraState;
    private final Bundle mFields = new Bundle();

    public CardContent(int id) {
        mId = id;
    }

    public void setExtraState(String extraState) {
        mExtraState = extraState;
    }

    public void put(String tag, FieldData data) {
        mFields.putBundle(tag, data.values);
    }

    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", mId);
        bundle.putString("extra_state", mExtraState);
        bundle.putBundle("fields", mFields);
        return bundle;
    }
}
