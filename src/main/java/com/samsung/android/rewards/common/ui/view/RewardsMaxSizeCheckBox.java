/*
 * Checkbox whose text follows the system font scale only up to a cap read from the maxCheckScale
 * attribute. The cap is -1 when the attribute is absent. It goes to a RewardsMaxSizeHelper, which
 * rescales the text after inflation and again on each configuration change. When the cap is not
 * positive, the helper leaves the size alone.
 */
package com.samsung.android.rewards.common.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.samsung.android.rewards.R;

public class RewardsMaxSizeCheckBox extends AppCompatCheckBox {
    private RewardsMaxSizeHelper mRewardsMaxSizeCheckBoxHelper;

    public RewardsMaxSizeCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RewardsMaxSizeCheckBox);
        // For example, a cap of 1.2 under a font scale of 1.5 brings the text down to its 1.2
        // size.
        float maxScale = typedArray.getFloat(R.styleable.RewardsMaxSizeCheckBox_maxCheckScale, -1.0f);
        mRewardsMaxSizeCheckBoxHelper = new RewardsMaxSizeHelper(maxScale, this);
        typedArray.recycle();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mRewardsMaxSizeCheckBoxHelper.convertTextScale(newConfig.fontScale);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once inflation is done, so the cap applies to the size set from XML.
        mRewardsMaxSizeCheckBoxHelper.convertTextScale(getResources().getConfiguration().fontScale);
    }
}
