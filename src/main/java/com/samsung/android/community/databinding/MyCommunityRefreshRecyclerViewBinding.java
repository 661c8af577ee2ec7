/*
 * Keeps typed handles to a progress bar, a recycler view and a swipe-to-refresh layout from one
 * inflated view tree. The constructor sets them once as final fields, and since it is protected on
 * an abstract class, instances come only from a subclass.
 */
package com.samsung.android.community.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class MyCommunityRefreshRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected MyCommunityRefreshRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    // The superclass receives the binding component, root view and local field count before the
    // three views are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
