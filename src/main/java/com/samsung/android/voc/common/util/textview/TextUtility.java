/*
 * Limits how far a TextView's text size follows the system font scale. It divides the system
 * factor out of the current pixel size and multiplies by the chosen FontScale factor instead.
 */
package com.samsung.android.voc.common.util.textview;

import android.util.TypedValue;
import android.widget.TextView;

public class TextUtility {

    public enum FontScale {
        TINY(0.8f),
        EXTRA_SMALL(0.9f),
        SMALL(1.0f),
        MEDIUM(1.1f),
        LARGE(1.3f),
        EXTRA_LARGE(1.5f),
        HUGE(1.7f),
        EXTRA_HUGE(2.0f);

        /**
         * A multiplier applied to the unscaled text size; SMALL (1.0) means no enlargement.
         */
        public float scale;

        FontScale(float scale) {
            this.scale = scale;
        }
    }

    public static void setFontScale(TextView textView, FontScale fontScale) {
        float textSize = textView.getTextSize();
        float fontScaleFactor = textView.getContext().getResources().getConfiguration().fontScale;
        // Text is only ever shrunk here. For example, 26px text at a system scale of 1.3 with
        // MEDIUM becomes 26 / 1.3 * 1.1 = 22px. At a system scale of 1.0 nothing changes.
        if (fontScaleFactor > fontScale.scale) { // check font size
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / fontScaleFactor * fontScale.scale);
        }
    }
    public static void setFontScaleLarge(TextView textView) {
        setFontScale(textView, FontScale.LARGE);
    }
    public static void setFontScaleMedium(TextView textView) {
        setFontScale(textView, FontScale.MEDIUM);
    }
}
