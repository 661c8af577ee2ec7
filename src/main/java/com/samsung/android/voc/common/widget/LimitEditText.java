package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that takes at most a given number of characters and tells its listener when
 * input beyond it was cut off (LimitLengthFilter does the cutting).
 */
public class LimitEditText extends AppCompatEditText {

    public interface OnTextExceedListener {
        void onExceed();
    }

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
