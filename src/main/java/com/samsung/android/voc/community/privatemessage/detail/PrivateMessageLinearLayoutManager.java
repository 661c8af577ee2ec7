/*
 * LinearLayoutManager subclass that keeps the standard four-argument constructor and overrides c1,
 * so a G() result of 0 becomes -1 and any other value passes through unchanged.
 */
package com.samsung.android.voc.community.privatemessage.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PrivateMessageLinearLayoutManager extends LinearLayoutManager {
    public PrivateMessageLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public final int c1() {
        return G() == 0 ? -1 : G();
    }
}
