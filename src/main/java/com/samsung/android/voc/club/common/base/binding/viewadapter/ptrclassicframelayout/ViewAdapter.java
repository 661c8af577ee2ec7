/*
 * Connects pull-to-refresh frame layouts to BindingCommand callbacks. One overload works with the
 * library PtrClassicFrameLayout and handles both refresh and load-more; the other works with the
 * app's own pulltorefresh layout and handles refresh only. In both, the handler allows a gesture
 * only when the default handler's check passes and, if a listener is given, the listener also
 * returns true. Starting a gesture runs the matching command when that command is not null.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout;

import android.view.View;

import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * <p>
 * 下拉刷新适配器
 */

public class ViewAdapter {
    public static void onRefreshAndLoadMoreCommand(final PtrClassicFrameLayout view, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand, final OnCheckRefreshListener listener) {
        view.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (listener != null) {
                    // The && short-circuits, so the listener is not asked when the default check
                    // already refuses the refresh.
                    return super.checkCanDoRefresh(frame, content, header) && listener.checkCanDoRefresh(frame, content, header);
                } else {
                    return super.checkCanDoRefresh(frame, content, header);
                }
            }


            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                if (listener != null) {
                    // The same combination applies to load-more: the default check must pass
                    // before the listener is consulted.
                    return super.checkCanDoLoadMore(frame, content, header) && listener.checkCanDoLoadMore(frame, content, header);
                } else {
                    return super.checkCanDoLoadMore(frame, content, header);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With a null refresh command, starting a refresh runs nothing here.
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // With a null load-more command, starting a load-more runs nothing here.
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }

    /**
     * Extra conditions combined with the default pull checks; returning false from either method
     * blocks that gesture.
     */
    public interface OnCheckRefreshListener {
        boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);
        boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View header);
    }

    /**
     * Refresh-only variant for the app's own pulltorefresh types, which are written fully
     * qualified to keep them apart from the imported library classes with the same names.
     */
    public static void onRefreshAndLoadMoreCommand(final com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout view, final BindingCommand onRefreshCommand, final OnPtrCheckRefreshListener listener) {
        view.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout frame) {
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }

            @Override
            public boolean checkCanDoRefresh(com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout frame, View content, View header) {
                if (listener != null) {
                    // The listener is consulted only after the default refresh check passes.
                    return super.checkCanDoRefresh(frame, content, header) && listener.checkCanDoRefresh(frame, content, header);
                } else {
                    return super.checkCanDoRefresh(frame, content, header);
                }
            }
        });
    }
    /**
     * Refresh-only counterpart of OnCheckRefreshListener that takes the app's own frame type.
     */
    public interface OnPtrCheckRefreshListener {
        boolean checkCanDoRefresh(final com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout frame, final View content, final View header);
    }

}
