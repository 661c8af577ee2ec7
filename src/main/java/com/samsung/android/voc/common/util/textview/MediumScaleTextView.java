/*
 * A TextView whose constructors all cap its text size, so the text grows with the system font
 * scale only up to the MEDIUM factor of 1.1.
 */
package com.samsung.android.voc.common.util.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MediumScaleTextView extends TextView {
    public MediumScaleTextView(Context context) {
        super(context);
        // Runs after super so that getTextSize already holds the size from attributes and style.
        // The cap is applied once, so a later setTextSize call is not capped again.
        TextUtility.setFontScaleMedium(this);
    }

    public MediumScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextUtility.setFontScaleMedium(this);
    }

    public MediumScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextUtility.setFontScaleMedium(this);
    }

    public MediumScaleTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TextUtility.setFontScaleMedium(this);
    }
}
