/*
 * Edit text that follows the system font scale only up to the maxEditScale attribute, or without
 * limit when that is absent (-1). RewardsMaxSizeHelper does the rescaling: once after inflation
 * and again whenever the configuration changes. It divides out the scale last applied and
 * multiplies in the new capped one.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.samsung.android.rewards.R;

public class RewardsMaxSizeEditText extends AppCompatEditText {
    private RewardsMaxSizeHelper mRewardsMaxSizeEditTextHelper;

    public RewardsMaxSizeEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RewardsMaxSizeEditText);
        // With a cap of 1.3 and a font scale of 2.0, the text is shown at its 1.3 size.
        float maxScale = typedArray.getFloat(R.styleable.RewardsMaxSizeEditText_maxEditScale, -1.0f);
        mRewardsMaxSizeEditTextHelper = new RewardsMaxSizeHelper(maxScale, this);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the cap to the XML text size as soon as inflation ends.
        mRewardsMaxSizeEditTextHelper.convertTextScale(getResources().getConfiguration().fontScale);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mRewardsMaxSizeEditTextHelper.convertTextScale(newConfig.fontScale);
    }
}
