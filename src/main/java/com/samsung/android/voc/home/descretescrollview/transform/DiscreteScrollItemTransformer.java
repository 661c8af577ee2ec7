/*
 * Single-method contract that receives an item View and its float position so an implementation
 * can transform that view.
 */
package com.samsung.android.voc.home.descretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
