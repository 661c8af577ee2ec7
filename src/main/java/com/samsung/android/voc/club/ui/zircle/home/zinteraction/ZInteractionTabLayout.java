package com.samsung.android.voc.club.ui.zircle.home.zinteraction;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.voc.club.ui.zircle.home.ZircleTabLayout;

/**
 * The post-type tabs of the zircle interaction page: the zircle tabs (one titled tab per entry).
 */
public class ZInteractionTabLayout extends ZircleTabLayout {

    public ZInteractionTabLayout(Context context) {
        super(context);
    }

    public ZInteractionTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZInteractionTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
