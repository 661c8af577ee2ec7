/*
 * Declares the binding type for fragment_news_and_tips. It holds final references to the layout's
 * list, refresh, progress and empty-state views, plus bindable fields for an article list adapter,
 * the saLogin flag, an article view model and an error. A subclass supplies the setters and the
 * view updates. The static inflate methods inflate this layout and return the binding built for
 * it.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.newsandtips.vm.ArticleDataViewModel;
import com.samsung.android.voc.newsandtips.vm.ArticleListAdapter;

public abstract class FragmentNewsAndTipsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final TextView noContentTextView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final MembersProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The bindable fields start null and are written only through the subclass setters.
   */
  @Bindable
  protected ArticleListAdapter mAdapterViewModel;

  @Bindable
  protected ObservableBoolean mSaLogin;

  @Bindable
  protected ArticleDataViewModel mViewModel;

  @Bindable
  protected VocHttpException mError;

  /**
   * The views arrive already cast from the subclass's bindings array. The base only stores them,
   * so their order must match this parameter list.
   */
  protected FragmentNewsAndTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryRecyclerView, TextView noContentTextView, ConstraintLayout parentLayout,
      MembersProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRecyclerView = categoryRecyclerView;
    this.noContentTextView = noContentTextView;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Implemented by the subclass that maps this layout.
   */
  public abstract void setAdapterViewModel(@Nullable ArticleListAdapter adapterViewModel);

  public abstract void setSaLogin(@Nullable ObservableBoolean saLogin);

  public abstract void setViewModel(@Nullable ArticleDataViewModel viewModel);

  @NonNull
  public static FragmentNewsAndTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsAndTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id, attaches it to root only when root is
    // non-null and attachToRoot is true, and returns the binding for its root view.
    return (FragmentNewsAndTipsBinding)ViewDataBinding.<FragmentNewsAndTipsBinding>inflateInternal(inflater, R.layout.fragment_news_and_tips, root, attachToRoot, component);
  }
}
