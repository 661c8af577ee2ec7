/*
 * Holds the views of the contest list screen: a text view for the empty state, a rounded recycler
 * view for the list and the swipe-to-refresh container around it. The inflate overloads create the
 * layout from R.layout.contest_list_fragment and return this binding with those three fields
 * filled.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class ContestListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView noContentTV;

  @NonNull
  public final RoundedRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Views arrive already resolved by the concrete subclass, and the fields are final, so they stay
   * fixed for the life of the binding.
   */
  protected ContestListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noContentTV, RoundedRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noContentTV = noContentTV;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ContestListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil; call this overload unless a
    // specific component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContestListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContestListFragmentBinding>inflateInternal(inflater, R.layout.contest_list_fragment, root, attachToRoot, component);
  }
}
