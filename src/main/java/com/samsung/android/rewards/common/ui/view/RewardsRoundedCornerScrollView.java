/*
 * A ScrollView with rounded corners: a helper paints them during the foreground pass, using a
 * radius read from a layout attribute that defaults to 15.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.samsung.android.rewards.R;

public class RewardsRoundedCornerScrollView extends ScrollView {

    private RewardsRoundedCornerHelper mRewardsRoundedCornerHelper;

    public RewardsRoundedCornerScrollView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardsRoundedCornerScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RewardsRoundedCornerScrollView);
        int cornerRadii = typedArray.getInteger(R.styleable.RewardsRoundedCornerScrollView_scroll_layout_round, 15);
        mRewardsRoundedCornerHelper = new RewardsRoundedCornerHelper(context, cornerRadii, this);
        // The array is recycled as soon as the radius is read, because the helper keeps only the
        // integer.
        typedArray.recycle();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // Runs after super so the corners are painted over whatever the foreground pass has
        // already drawn.
        mRewardsRoundedCornerHelper.onDrawForeground(canvas);
    }
}
