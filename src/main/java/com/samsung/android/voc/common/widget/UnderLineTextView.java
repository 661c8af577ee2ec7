/*
 * Text view that underlines its text and pads all four sides by the ripple_link_text_padding
 * dimension.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.android.voc.R;

/**
 * 밑줄 처리된 텍스트 뷰
 */

public class UnderLineTextView extends AppCompatTextView {
    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UnderLineTextView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor calls this after super. ORing the underline flag keeps any paint flags
     * already set. Because it runs after super, the padding here replaces padding from XML
     * attributes.
     */
    public void initView(Context context) {
        int paddingSize = context.getResources().getDimensionPixelSize(R.dimen.ripple_link_text_padding);
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
