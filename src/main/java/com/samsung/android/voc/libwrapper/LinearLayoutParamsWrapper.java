/*
 * Sets relative margins on LinearLayout params through one shared SepLinearLayoutParams instance.
 * Callers make static calls and never pick or build an implementation.
 */
package com.samsung.android.voc.libwrapper;

import android.widget.LinearLayout;

import com.samsung.android.voc.libinterface.LinearLayoutParamsInterface;
import com.samsung.android.voc.libsep.SepLinearLayoutParams;

public class LinearLayoutParamsWrapper {
    /**
     * Created once when the class loads and shared by every call. Callers only see it through the
     * interface type.
     */
    private static final LinearLayoutParamsInterface INSTANCE = new SepLinearLayoutParams();

    public static void setMarginsRelative(LinearLayout.LayoutParams layoutParams, int start, int top, int end, int bottom) {
        INSTANCE.setMarginsRelative(layoutParams, start, top, end, bottom);
    }

}
