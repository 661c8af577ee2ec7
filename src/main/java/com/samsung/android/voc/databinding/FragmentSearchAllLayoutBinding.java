/*
 * Exposes the search-all layout: six SearchAllResultListBinding sections, a scroll view, a goToTop
 * view and eight bindable view models. The constructor only stores the views. Subclasses implement
 * the setters, and the getters return the protected fields. Callers create instances through
 * inflate, which inflates fragment_search_all_layout and returns its binding.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.search.SearchViewModel;
import com.samsung.android.voc.search.all.SearchAllViewModel;
import com.samsung.android.voc.search.community.SearchCommunityViewModel;
import com.samsung.android.voc.search.faq.SearchAllFaqViewModel;
import com.samsung.android.voc.search.newsandtips.SearchAllNewsAndTipsViewModel;
import com.samsung.android.voc.search.notice.SearchAllNoticeViewModel;
import com.samsung.android.voc.search.solution.SearchSolutionViewModel;
import com.samsung.android.voc.search.user.SearchAllUserViewModel;

public abstract class FragmentSearchAllLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SearchAllResultListBinding community;

  @NonNull
  public final SearchAllResultListBinding faq;

  @NonNull
  public final View goToTop;

  @NonNull
  public final SearchAllResultListBinding newsandtips;

  @NonNull
  public final SearchAllResultListBinding notice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchAllResultListBinding solution;

  @NonNull
  public final SearchAllResultListBinding user;

  /**
   * Each bindable field stays null until it is assigned; the getters return it unchanged.
   */
  @Bindable
  protected SearchAllViewModel mAllViewModel;

  @Bindable
  protected SearchCommunityViewModel mCommunityViewModel;

  @Bindable
  protected SearchAllFaqViewModel mFaqViewModel;

  @Bindable
  protected SearchAllNewsAndTipsViewModel mNewsAndTipsViewModel;

  @Bindable
  protected SearchAllNoticeViewModel mNoticeViewModel;

  @Bindable
  protected SearchSolutionViewModel mSolutionViewModel;

  @Bindable
  protected SearchAllUserViewModel mUserViewModel;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * All six sections share one binding type, so only the argument position tells them apart;
   * swapping two would still compile but would wire the wrong section.
   */
  protected FragmentSearchAllLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchAllResultListBinding community, SearchAllResultListBinding faq,
      View goToTop, SearchAllResultListBinding newsandtips, SearchAllResultListBinding notice,
      NestedScrollView scrollView, SearchAllResultListBinding solution,
      SearchAllResultListBinding user) {
    super(_bindingComponent, _root, _localFieldCount);
    this.community = community;
    this.faq = faq;
    this.goToTop = goToTop;
    this.newsandtips = newsandtips;
    this.notice = notice;
    this.scrollView = scrollView;
    this.solution = solution;
    this.user = user;
  }

  /**
   * The setters are abstract; the getters below return only what the implementing subclass has
   * written to the protected fields.
   */
  public abstract void setAllViewModel(@Nullable SearchAllViewModel allViewModel);

  public abstract void setCommunityViewModel(@Nullable SearchCommunityViewModel communityViewModel);

  public abstract void setFaqViewModel(@Nullable SearchAllFaqViewModel faqViewModel);

  public abstract void setNewsAndTipsViewModel(
      @Nullable SearchAllNewsAndTipsViewModel newsAndTipsViewModel);

  public abstract void setNoticeViewModel(@Nullable SearchAllNoticeViewModel noticeViewModel);

  public abstract void setSolutionViewModel(@Nullable SearchSolutionViewModel solutionViewModel);

  public abstract void setUserViewModel(@Nullable SearchAllUserViewModel userViewModel);

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  /**
   * Returns null until a model has been stored in the field.
   */
  @Nullable
  public SearchAllViewModel getAllViewModel() {
    return mAllViewModel;
  }

  @Nullable
  public SearchCommunityViewModel getCommunityViewModel() {
    return mCommunityViewModel;
  }

  @Nullable
  public SearchAllFaqViewModel getFaqViewModel() {
    return mFaqViewModel;
  }

  @Nullable
  public SearchAllNewsAndTipsViewModel getNewsAndTipsViewModel() {
    return mNewsAndTipsViewModel;
  }

  @Nullable
  public SearchAllNoticeViewModel getNoticeViewModel() {
    return mNoticeViewModel;
  }

  @Nullable
  public SearchSolutionViewModel getSolutionViewModel() {
    return mSolutionViewModel;
  }

  @Nullable
  public SearchAllUserViewModel getUserViewModel() {
    return mUserViewModel;
  }

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil. With attachToRoot false,
   * root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static FragmentSearchAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; inflateInternal inflates
   * fragment_search_all_layout and returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchAllLayoutBinding>inflateInternal(inflater, R.layout.fragment_search_all_layout, root, attachToRoot, component);
  }
}
