/*
 * Footer reload click handler that asks the shared helper whether load-more is enabled before
 * triggering it.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh.loadmore;

import android.view.View;

class SwipeRefreshHelperClickListener implements View.OnClickListener{

    SwipeRefreshHelper helper;

    SwipeRefreshHelperClickListener(final SwipeRefreshHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // Checked on every click, so a later change to the switch takes effect without recreating
        // the listener.
        if (helper.isLoadMoreEnable()) {
            helper.loadMore();
        }
    }
}
