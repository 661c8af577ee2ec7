/*
 * A SeslProgressBar subclass that adds no behavior: each of its three constructors forwards to the
 * matching superclass constructor, so it can be created from code or inflated from layouts.
 */
package com.samsung.android.voc.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SeslProgressBar;

public class MembersProgressBar extends SeslProgressBar {
    public MembersProgressBar(Context context) {
        super(context);
    }

    public MembersProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MembersProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
