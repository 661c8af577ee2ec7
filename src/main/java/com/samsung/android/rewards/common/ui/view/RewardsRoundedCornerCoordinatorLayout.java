/*
 * Coordinator layout that draws rounded corners over its content through
 * RewardsRoundedCornerHelper. The corner setting comes from the coordinator_layout_round
 * attribute, 12 when absent, and is passed to the helper unchanged. After the superclass
 * foreground is drawn, the helper paints the corners. enableCorner turns them off or back to that
 * setting.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.rewards.R;

public class RewardsRoundedCornerCoordinatorLayout extends CoordinatorLayout {
    private RewardsRoundedCornerHelper mRewardsRoundedCornerHelper;

    public void enableCorner(boolean isEnable) {
        mRewardsRoundedCornerHelper.enableCorner(isEnable);
        // Requests a redraw so the change shows at once.
        invalidate();
    }

    public RewardsRoundedCornerCoordinatorLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RewardsRoundedCornerCoordinatorLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RewardsRoundedCornerCoordinatorLayout);
        int roundedCorner = typedArray.getInteger(R.styleable.RewardsRoundedCornerCoordinatorLayout_coordinator_layout_round, 12);
        mRewardsRoundedCornerHelper = new RewardsRoundedCornerHelper(context, roundedCorner, this);
        typedArray.recycle();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // The superclass foreground is drawn first, so the corners sit above the children and the
        // foreground.
        super.onDrawForeground(canvas);
        mRewardsRoundedCornerHelper.onDrawForeground(canvas);
    }
}
