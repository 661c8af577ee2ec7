/*
 * A frame layout that moves its content below the status bar by adding to its top padding, once
 * from the constructor.
 */
package com.samsung.android.voc.club.common.wediget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.samsung.android.voc.club.utils.ScreenUtil;

public class ClubToolBar extends FrameLayout {
    public ClubToolBar(Context context) {
        this(context, null);
    }

    public ClubToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFitsSystemWindows(false);
    }

    /**
     * With false, the status bar height is added to the current top padding, so 8 plus 24 gives
     * 32, and each later call adds it again. With true, the top padding is set to 0.
     */
    public void initFitsSystemWindows(boolean multiWin) {

        int statusBarHeight = 0;
        int paddingTop = 0;
        if (!multiWin) {
            // 非多窗口时为状态栏留出顶部空间
            statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
            paddingTop = getPaddingTop();

        }
        setPadding(getPaddingLeft(), paddingTop + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
