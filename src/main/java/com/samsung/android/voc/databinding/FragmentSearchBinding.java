/*
 * Exposes the search screen layout: two keyword-container includes (history and suggestions), a
 * no-result include, a progress bar, a result container, tabs and a view pager, plus two bindable
 * view models. The constructor stores the views, subclasses implement the setters, and the getters
 * return the stored models. inflate creates the binding from fragment_search.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.search.SearchViewModel;
import com.samsung.android.voc.search.all.SearchAllViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchKeywordContainerLayoutBinding history;

  @NonNull
  public final SearchNoResultFoundBinding noResultFound;

  @NonNull
  public final MembersProgressBar progress;

  @NonNull
  public final FrameLayout resultFragment;

  @NonNull
  public final SearchKeywordContainerLayoutBinding suggestedKeyword;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both bindable fields stay null until they are assigned.
   */
  @Bindable
  protected SearchAllViewModel mAllViewModel;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * history and suggestedKeyword share one binding type, so only their argument positions tell
   * them apart.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchKeywordContainerLayoutBinding history, SearchNoResultFoundBinding noResultFound,
      MembersProgressBar progress, FrameLayout resultFragment,
      SearchKeywordContainerLayoutBinding suggestedKeyword, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.history = history;
    this.noResultFound = noResultFound;
    this.progress = progress;
    this.resultFragment = resultFragment;
    this.suggestedKeyword = suggestedKeyword;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setAllViewModel(@Nullable SearchAllViewModel allViewModel);

  @Nullable
  public SearchAllViewModel getAllViewModel() {
    return mAllViewModel;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes no parent: the layout is inflated with a null root and is not attached, so the caller
   * must add the returned root view to its container itself.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component and passes it to inflateInternal
   * together with fragment_search.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }
}
