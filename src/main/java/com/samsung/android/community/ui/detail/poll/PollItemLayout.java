/*
 * Vertical LinearLayout for one poll item. On construction it gives itself full-width,
 * wrap-content layout params with 16 dp start and end margins, and 12 dp inner padding on every
 * side.
 */
package com.samsung.android.community.ui.detail.poll;

import android.content.Context;
import android.widget.LinearLayout;

import com.samsung.android.voc.common.util.DeviceUtil;

/**
 * custom layout for poll display
 */
public class PollItemLayout extends LinearLayout {

    /**
     * constructor
     *
     * @param context context
     */
    public PollItemLayout(Context context) {
        super(context);
        initView();
    }

    /**
     * initialize view's attribute
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The (int) cast drops any fractional pixel from the converted value, so 31.5 px becomes
        // 31.
        int padding16dp = (int) DeviceUtil.pxFromDp(16);
        layoutParams.setMarginStart(padding16dp);
        layoutParams.setMarginEnd(padding16dp);

        setLayoutParams(layoutParams);

        // The same truncation applies here; the padding is equal on all four sides.
        int padding12dp = (int) DeviceUtil.pxFromDp(12);
        setPadding(padding12dp, padding12dp, padding12dp, padding12dp);

        setOrientation(VERTICAL);
    }

}
