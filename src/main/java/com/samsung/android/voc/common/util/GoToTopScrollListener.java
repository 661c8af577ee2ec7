/*
 * Shows a go-to-top view while the list can still scroll upward and hides it once the list reaches
 * the top, rechecking on every scroll callback; scroll state changes are not used.
 */
package com.samsung.android.voc.common.util;

import android.view.View;
import android.widget.AbsListView;

class GoToTopScrollListener implements AbsListView.OnScrollListener {

    final View goToTopView;

    GoToTopScrollListener(View goToTopView) {
        this.goToTopView = goToTopView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // ignore
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!view.canScrollVertically(-1)) {
            goToTopView.setVisibility(View.GONE);
        } else {
            goToTopView.setVisibility(View.VISIBLE);
        }
    }
}
