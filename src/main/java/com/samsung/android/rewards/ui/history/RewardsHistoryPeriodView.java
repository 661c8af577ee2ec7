/*
 * Draws a rounded-corner mask over this layout's content each time its foreground is drawn. The
 * mask is created on the first draw and kept, then set to round every corner and painted in the
 * light theme background color, so the corners blend with the screen around them.
 */
package com.samsung.android.rewards.ui.history;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.util.SeslRoundedCorner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;

public class RewardsHistoryPeriodView extends ConstraintLayout {

    private SeslRoundedCorner mRoundedCorner;

    public RewardsHistoryPeriodView(Context context) {
        super(context);
    }

    public RewardsHistoryPeriodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsHistoryPeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // super runs first so the corners are painted above the normal foreground.
        super.onDrawForeground(canvas);
        // Created lazily and reused, since this method runs on every redraw.
        if (mRoundedCorner == null) {
            mRoundedCorner = new SeslRoundedCorner(getContext());
        }

        // 15: all four corners
        mRoundedCorner.setRoundedCorners(15);
        mRoundedCorner.setRoundedCornerColor(15, ContextCompat.getColor(getContext(), R.color.light_theme_background));
        mRoundedCorner.drawRoundedCorner(canvas);
    }
}
