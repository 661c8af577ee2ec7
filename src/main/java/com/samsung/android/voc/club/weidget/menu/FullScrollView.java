package com.samsung.android.voc.club.weidget.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The menu tab's scroll view: a NestedScrollView that fills the viewport with its content.
 */
public class FullScrollView extends NestedScrollView {

    public FullScrollView(Context context) {
        this(context, null);
    }

    public FullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }
}
