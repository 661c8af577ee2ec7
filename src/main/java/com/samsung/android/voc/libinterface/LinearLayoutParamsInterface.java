/*
 * Abstracts setting start/top/end/bottom margins on LinearLayout parameters behind one method.
 */
package com.samsung.android.voc.libinterface;

import android.widget.LinearLayout;

public interface LinearLayoutParamsInterface {
    void setMarginsRelative(LinearLayout.LayoutParams params, int start, int top, int end, int bottom);
}
