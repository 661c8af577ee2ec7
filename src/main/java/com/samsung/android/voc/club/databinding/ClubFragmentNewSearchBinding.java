/*
 * Declares the typed view handles and bindable variables for the club_fragment_new_search layout,
 * plus static factories that produce them. The inflate and bind overloads pass that layout id to
 * the data binding base class, which returns an instance of the generated implementation. The
 * implementation fills the final view fields through the protected constructor and supplies the
 * three abstract setters. The getters return the protected fields those setters write.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.samsung.android.voc.club.R;

public abstract class ClubFragmentNewSearchBinding extends androidx.databinding.ViewDataBinding {
  /**
   * View handles are final and set once by the constructor from the mapped bindings array; they
   * are not re-resolved later.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarClubSearch;
  @NonNull
  public final com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh;
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinglayoutClubSearch;
  @NonNull
  public final com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView etdClubSearchInput;
  @NonNull
  public final android.widget.ImageView goToTop;
  @NonNull
  public final android.widget.ImageView imgSort;
  @NonNull
  public final android.widget.LinearLayout llClubHotkey;
  @NonNull
  public final android.widget.LinearLayout llSearchInputAndSize;
  @NonNull
  public final android.widget.LinearLayout llSortBy;
  @NonNull
  public final android.widget.LinearLayout llayoutClubHotKey;
  @NonNull
  public final android.widget.RelativeLayout rlClubSearchContent;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvClubHotKey;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvClubSearchResult;
  @NonNull
  public final androidx.appcompat.widget.AppCompatSpinner spinnerSearchType;
  @NonNull
  public final androidx.appcompat.widget.AppCompatSpinner spinnerSortingType;
  @NonNull
  public final android.widget.TextView tvClubResultSize;
  @NonNull
  public final android.widget.TextView tvSortBy;
  /**
   * Holds the value from setAdapter; nothing in the shown bindings reads it.
   */
  @Bindable
  protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter mAdapter;
  /**
   * Set by setSearchResultadapter and used as the adapter for the search result list when bindings
   * run.
   */
  @Bindable
  protected com.samsung.android.voc.club.ui.search.SearchBindingViewAdapter mSearchResultadapter;
  /**
   * The view model whose lists and commands feed both RecyclerViews and the refresh frame.
   */
  @Bindable
  protected com.samsung.android.voc.club.ui.search.SearchViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the implementation will
   * register; each view argument is the already-cast element of the bindings array.
   */
  protected ClubFragmentNewSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarClubSearch,
      com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinglayoutClubSearch,
      com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView etdClubSearchInput,
      android.widget.ImageView goToTop, android.widget.ImageView imgSort,
      android.widget.LinearLayout llClubHotkey, android.widget.LinearLayout llSearchInputAndSize,
      android.widget.LinearLayout llSortBy, android.widget.LinearLayout llayoutClubHotKey,
      android.widget.RelativeLayout rlClubSearchContent,
      androidx.recyclerview.widget.RecyclerView rvClubHotKey,
      androidx.recyclerview.widget.RecyclerView rvClubSearchResult,
      androidx.appcompat.widget.AppCompatSpinner spinnerSearchType,
      androidx.appcompat.widget.AppCompatSpinner spinnerSortingType,
      android.widget.TextView tvClubResultSize, android.widget.TextView tvSortBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarClubSearch = appBarClubSearch;
    this.clubPtrRefresh = clubPtrRefresh;
    this.coordinglayoutClubSearch = coordinglayoutClubSearch;
    this.etdClubSearchInput = etdClubSearchInput;
    this.goToTop = goToTop;
    this.imgSort = imgSort;
    this.llClubHotkey = llClubHotkey;
    this.llSearchInputAndSize = llSearchInputAndSize;
    this.llSortBy = llSortBy;
    this.llayoutClubHotKey = llayoutClubHotKey;
    this.rlClubSearchContent = rlClubSearchContent;
    this.rvClubHotKey = rvClubHotKey;
    this.rvClubSearchResult = rvClubSearchResult;
    this.spinnerSearchType = spinnerSearchType;
    this.spinnerSortingType = spinnerSortingType;
    this.tvClubResultSize = tvClubResultSize;
    this.tvSortBy = tvSortBy;
  }

  /**
   * The implementation decides whether storing an adapter also marks a flag or requests a rebind.
   */
  public abstract void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter);

  public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * The implementation stores the value and schedules a rebind of the search result list.
   */
  public abstract void setSearchResultadapter(@Nullable com.samsung.android.voc.club.ui.search.SearchBindingViewAdapter SearchResultadapter);

  public com.samsung.android.voc.club.ui.search.SearchBindingViewAdapter getSearchResultadapter() {
    return mSearchResultadapter;
  }

  /**
   * The implementation stores the view model and schedules a rebind of everything that depends on
   * it.
   */
  public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.search.SearchViewModel ViewModel);

  public com.samsung.android.voc.club.ui.search.SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubFragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and attaches it only if attachToRoot is true;
    // the cast holds because that layout id maps to this binding type.
    return (ClubFragmentNewSearchBinding)inflateInternal(inflater, R.layout.club_fragment_new_search, root, attachToRoot, component);
  }

  @NonNull
  public static ClubFragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ClubFragmentNewSearchBinding)inflateInternal(inflater, R.layout.club_fragment_new_search, null, false, component);
  }

  @NonNull
  public static ClubFragmentNewSearchBinding bind(@NonNull View view) {
    // Wraps an already-inflated view of this layout with the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentNewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from club_fragment_new_search, otherwise the cast of the returned binding
    // fails.
    return (ClubFragmentNewSearchBinding)bind(component, view, R.layout.club_fragment_new_search);
  }
}
