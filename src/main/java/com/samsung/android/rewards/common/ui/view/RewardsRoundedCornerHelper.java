/*
 * Wraps a SeslRoundedCorner that paints corners onto a view's canvas in the sep_background color.
 * The constructor keeps the corner setting, so enableCorner can bring it back after it has been
 * set to 0. The owning view must call onDrawForeground on each draw.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.util.SeslRoundedCorner;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;

public class RewardsRoundedCornerHelper {
    private SeslRoundedCorner mSeslRoundedCorner;
    private int mRoundedCorner;

    public RewardsRoundedCornerHelper(Context context, int roundedCorner, View view) {
        // Layouts may skip their own drawing by default; clearing this flag makes sure the draw
        // pass runs and the corners get painted.
        view.setWillNotDraw(false);
        mSeslRoundedCorner = new SeslRoundedCorner(context);
        mSeslRoundedCorner.setRoundedCornerColor(15, ContextCompat.getColor(context, R.color.sep_background));
        mRoundedCorner = roundedCorner;
        mSeslRoundedCorner.setRoundedCorners(roundedCorner);
    }

    public void enableCorner(boolean isEnable) {
        if (isEnable) {
            mSeslRoundedCorner.setRoundedCorners(mRoundedCorner);
        } else {
            // Setting 0 draws no corners until enableCorner(true) restores the stored setting.
            mSeslRoundedCorner.setRoundedCorners(0);
        }
    }

    public void onDrawForeground(Canvas canvas) {
        mSeslRoundedCorner.drawRoundedCorner(canvas);
    }
}
