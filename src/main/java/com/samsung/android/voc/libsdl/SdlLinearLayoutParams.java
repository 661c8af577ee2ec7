/*
 * Implements the layout-params interface by passing relative margins straight to
 * LinearLayout.LayoutParams, so start and end follow layout direction.
 */
package com.samsung.android.voc.libsdl;

import android.widget.LinearLayout;

import com.samsung.android.voc.libinterface.LinearLayoutParamsInterface;

public class SdlLinearLayoutParams implements LinearLayoutParamsInterface {

    @Override
    public void setMarginsRelative(LinearLayout.LayoutParams layoutParams, int start, int top, int end, int bottom) {
        layoutParams.setMarginsRelative(start, top, end, bottom);
    }
}
