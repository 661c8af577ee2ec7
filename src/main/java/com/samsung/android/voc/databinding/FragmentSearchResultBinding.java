/*
 * Declares the binding type for the search-result fragment layout: public references to its
 * included header, list, no-result and user-history bindings, its content container and its
 * progress bar, plus the bindable view model. A concrete subclass supplies setViewModel. Both
 * inflate overloads inflate the fragment_search_result layout through
 * ViewDataBinding.inflateInternal, the shorter one passing DataBindingUtil's default component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.search.SearchResultViewModel;

/**
 * A container of header and list
 */
public abstract class FragmentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final SearchResultCommunityHeaderBinding communityFilter;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final SearchNoResultFoundBinding noResultFound;

  @NonNull
  public final MembersProgressBar progress;

  @NonNull
  public final SearchResultListBinding result;

  @NonNull
  public final SearchUserHistoryBinding userHistory;

  @Bindable
  protected SearchResultViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding tracks; the view and
   * binding references come from the subclass's mapped view array.
   */
  protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchResultCommunityHeaderBinding communityFilter, ConstraintLayout content,
      SearchNoResultFoundBinding noResultFound, MembersProgressBar progress,
      SearchResultListBinding result, SearchUserHistoryBinding userHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityFilter = communityFilter;
    this.content = content;
    this.noResultFound = noResultFound;
    this.progress = progress;
    this.result = result;
    this.userHistory = userHistory;
  }

  public abstract void setViewModel(@Nullable SearchResultViewModel ViewModel);

  @Nullable
  public SearchResultViewModel getViewModel() {
    // Returns whatever the subclass's setViewModel stored last, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root is used only for layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
  }
}
