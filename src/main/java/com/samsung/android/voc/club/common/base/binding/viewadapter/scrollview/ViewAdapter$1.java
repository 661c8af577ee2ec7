/*
 * Nested scroll listener whose callback ignores every position change, so attaching it has no
 * effect.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.scrollview;

import androidx.core.widget.NestedScrollView;

class ViewAdapter$1 implements NestedScrollView.OnScrollChangeListener {
    ViewAdapter$1() {
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
