/*
 * Text view whose size follows the system font scale up to the maxScale attribute, through a
 * RewardsMaxSizeHelper. The helper applies the cap once inflation ends and again on each
 * configuration change. setMaxScale can change the cap later and resizes at once. A clickable
 * instance reports itself to accessibility services as a button.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.android.rewards.R;

public class RewardsMaxSizeTextView extends AppCompatTextView {
    private RewardsMaxSizeHelper mRewardsMaxSizeTextViewHelper;

    public RewardsMaxSizeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RewardsMaxSizeTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RewardsMaxSizeTextView);
        // An absent attribute yields -1, which leaves the text free to follow the full system font
        // scale.
        mRewardsMaxSizeTextViewHelper = new RewardsMaxSizeHelper(typedArray.getFloat(R.styleable.RewardsMaxSizeTextView_maxScale, -1.0f), this);
        typedArray.recycle();
    }

    /**
     * Zero or a negative value lifts the cap, and the text returns to the full system font scale
     * right away.
     */
    public void setMaxScale(float scale) {
        mRewardsMaxSizeTextViewHelper.setMaxScale(scale);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRewardsMaxSizeTextViewHelper.convertTextScale(getResources().getConfiguration().fontScale);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mRewardsMaxSizeTextViewHelper.convertTextScale(newConfig.fontScale);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // A clickable text view is announced as a button, so accessibility users know it can be
        // pressed.
        if (isClickable()) {
            return Button.class.getName();
        }
        return super.getAccessibilityClassName();
    }
}
