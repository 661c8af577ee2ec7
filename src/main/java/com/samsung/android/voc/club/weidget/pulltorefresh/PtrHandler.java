package com.samsung.android.voc.club.weidget.pulltorefresh;

import android.view.View;

/**
 * 下拉刷新的代理
 */
public interface PtrHandler {

    /**
     * When refresh begin
     */
    void onRefreshBegin(final PtrFrameLayout frame);

    /**
     * Check can do refresh or not.
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

}
