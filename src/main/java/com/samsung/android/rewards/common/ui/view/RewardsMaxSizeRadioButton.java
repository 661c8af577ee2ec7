/*
 * Radio button whose text grows with the system font scale only as far as the maxRadioScale
 * attribute allows. An absent attribute gives -1, which turns capping off. A RewardsMaxSizeHelper
 * recomputes the size after inflation and on every configuration change, from the scale it applied
 * last.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.samsung.android.rewards.R;

public class RewardsMaxSizeRadioButton extends RadioButton {
    private RewardsMaxSizeHelper mRewardsMaxSizeRadioButtonHelper;

    public RewardsMaxSizeRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RewardsMaxSizeRadioButton);
        // For example, a cap of 1.0 keeps the text at its unscaled size even under a larger system
        // font scale.
        float maxScale = typedArray.getFloat(R.styleable.RewardsMaxSizeRadioButton_maxRadioScale, -1.0f);
        mRewardsMaxSizeRadioButtonHelper = new RewardsMaxSizeHelper(maxScale, this);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRewardsMaxSizeRadioButtonHelper.convertTextScale(getResources().getConfiguration().fontScale);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new font scale below the cap is followed exactly; one above it is clamped to the cap.
        mRewardsMaxSizeRadioButtonHelper.convertTextScale(newConfig.fontScale);
    }
}
