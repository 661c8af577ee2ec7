package com.samsung.android.voc.club.ui.zircle.home.zmes.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The first line of a post's text: a one-line text view that tells how many characters of its
 * text size fit its width.
 */
public class LineTextView extends AppCompatTextView {

    public LineTextView(Context context) {
        super(context);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The count of full-width characters that fit the width left by the padding.
     */
    public int getMaxTextCount() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float charWidth = getPaint().measureText("\u4e00");
        return charWidth <= 0 ? 0 : (int) (width / charWidth);
    }
}
