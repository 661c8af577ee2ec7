/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served): pull-to-refresh over its
 * one scrolling child, here the platform's swipe-to-refresh; pulling down calls the refresh
 * listener and finishRefresh hides the spinner. The header is kept but the swipe spinner is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private ClassicsHeader mRefreshHeader;
    private float mHeaderHeight;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = heightDp;
        return this;
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        mRefreshHeader = header;
        return this;
    }

    public RefreshLayout setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
