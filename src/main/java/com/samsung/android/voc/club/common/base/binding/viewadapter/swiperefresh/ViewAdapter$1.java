/*
 * Swipe-refresh listener whose final onRefresh is empty, so pulling to refresh triggers nothing.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.swiperefresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ViewAdapter$1 implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public final void onRefresh() {
    }
}
