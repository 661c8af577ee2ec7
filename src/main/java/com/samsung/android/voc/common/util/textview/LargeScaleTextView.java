/*
 * A TextView whose constructors all cap its text size, so the text grows with the system font
 * scale only up to the LARGE factor of 1.3.
 */
package com.samsung.android.voc.common.util.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LargeScaleTextView extends TextView {

    public LargeScaleTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Runs after super so that getTextSize already holds the size from attributes and style.
        // The cap is applied once, so a later setTextSize call is not capped again.
        TextUtility.setFontScaleLarge(this);
    }

    public LargeScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextUtility.setFontScaleLarge(this);
    }

    public LargeScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextUtility.setFontScaleLarge(this);
    }

    public LargeScaleTextView(Context context) {
        super(context);
        TextUtility.setFontScaleLarge(this);
    }
}
