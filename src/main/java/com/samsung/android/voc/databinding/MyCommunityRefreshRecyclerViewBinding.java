/*
 * Declares the view fields of a list layout made of a SwipeRefreshLayout, a RecyclerView and a
 * MembersProgressBar. Subclasses find the views and pass them to the constructor, which stores
 * them as final references.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class MyCommunityRefreshRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final MembersProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected MyCommunityRefreshRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MembersProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
