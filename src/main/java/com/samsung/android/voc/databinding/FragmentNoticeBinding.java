/*
 * Base binding for the notice layout. It holds final references to a MembersProgressBar loading
 * indicator, an empty-state TextView, the notice RecyclerView and its SwipeRefreshLayout. It
 * declares no bindable variables or inflate helpers, so a subclass must pass the four views in
 * constructor order.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class FragmentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final MembersProgressBar loading;

  @NonNull
  public final TextView noContents;

  @NonNull
  public final RecyclerView noticeList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected FragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MembersProgressBar loading, TextView noContents, RecyclerView noticeList,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.noContents = noContents;
    this.noticeList = noticeList;
    this.refreshLayout = refreshLayout;
  }
}
