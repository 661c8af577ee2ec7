/*
 * Declares how a load-more footer is attached to a content view, added or removed, and how a
 * bottom-scroll callback is registered.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh.loadmore;

import android.view.View;

public interface LoadMoreHandler {

    boolean handleSetAdapter(View contentView, ILoadMoreViewFactory.ILoadMoreView loadMoreView, View.OnClickListener reloadListener);

    void addFooter();

    void removeFooter();

    void setOnScrollBottomListener(View contentView, OnScrollBottomListener onScrollBottomListener);

}
