/*
 * Linear layout that paints rounded corners over its content. The corner setting comes from
 * linear_layout_round and is 15 when the attribute is absent. RewardsRoundedCornerHelper holds
 * that setting and draws the corners after the superclass foreground on each draw. This class
 * exposes no enableCorner, so the corners always stay as configured.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;

public class RewardsRoundedCornerLinearLayout extends LinearLayout {
    private RewardsRoundedCornerHelper mRewardsRoundedCornerHelper;

    public RewardsRoundedCornerLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RewardsRoundedCornerLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RewardsRoundedCornerLinearLayout);
        int roundedCorner = typedArray.getInteger(R.styleable.RewardsRoundedCornerLinearLayout_linear_layout_round, 15);
        mRewardsRoundedCornerHelper = new RewardsRoundedCornerHelper(context, roundedCorner, this);
        typedArray.recycle();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // Drawing the superclass foreground first leaves the corners on top of everything else.
        super.onDrawForeground(canvas);
        mRewardsRoundedCornerHelper.onDrawForeground(canvas);
    }
}
