/*
 * Pull-to-refresh handler that keeps the inherited refresh check and does nothing when a refresh
 * begins.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.clubptrclassicframelayout;

import android.view.View;

import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;

class ViewAdapter$1 extends PtrDefaultHandler {
    ViewAdapter$1() {
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return super.checkCanDoRefresh(ptrFrameLayout, content, header);
    }

    /**
     * Left empty, so when a refresh begins this handler starts no work.
     */
    @Override
    public final void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    }
}
