package com.samsung.android.rewards.common.ui.view;

import android.util.TypedValue;
import android.widget.TextView;

public class RewardsMaxSizeHelper {
    /**
     * The scale the current text size was drawn at, which is divided out to get the base size.
     */
    private float mCurrentScale;
    private float mMaxScale;
    private TextView mTextView;

    public RewardsMaxSizeHelper(float maxScale, TextView textView) {
        mMaxScale = maxScale;
        mTextView = textView;
        mCurrentScale = textView.getResources().getConfiguration().fontScale;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
        float fontScale = mTextView.getResources().getConfiguration().fontScale;
        // Reapplies at once using the current font scale, so the new cap takes effect without a
        // configuration change.
        if (maxScale <= 0.0f) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextView.getTextSize() / mCurrentScale * fontScale);
            mCurrentScale = fontScale;
            return;
        }
        convertTextScale(fontScale);
    }

    // Rescales the text size to the given font scale, capped at the maximum scale when one is set
    public void convertTextScale(float currentScale) {
        // A max scale of zero or less, such as the -1 default, means no cap and no resizing.
        if (mMaxScale > 0.0f) {
            float textSize;
            if (mMaxScale < currentScale) {
                // Example: 30px drawn at scale 1.5 with a max of 1.3 gives 30 / 1.5 * 1.3 = 26px.
                textSize = mTextView.getTextSize() / mCurrentScale * mMaxScale;
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mCurrentScale = mMaxScale;
                return;
            }
            textSize = mTextView.getTextSize() / mCurrentScale * currentScale;
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mCurrentScale = currentScale;
        }
    }
}
