/*
 * Declares the binding type for the search FAQ layout. It exposes the layout's views as final
 * fields and holds two bindable variables, a refresh command and a refresh-check listener. Their
 * getters return the stored fields directly, while subclasses must implement the setters so that a
 * change reaches the views. The static inflate and bind methods all build or attach the binding
 * for the club_fragment_search_faq layout, using either the default component or one passed in.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;

/**
 * Callers use this abstract type; ClubFragmentSearchFaqBindingImpl supplies the setters and the
 * view updates.
 */
public abstract class ClubFragmentSearchFaqBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is never reassigned afterwards.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout clubAppbarTips;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout clubCoordinglayoutSearch;
    @NonNull
    public final com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView clubEtdSearchInput;
    @NonNull
    public final android.widget.LinearLayout clubLlSearchInputAndSize;
    @NonNull
    public final com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh;
    @NonNull
    public final android.widget.RelativeLayout clubRlSearchContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView clubRvSearchResult;
    @NonNull
    public final android.widget.ImageView goToTop;
    @NonNull
    public final android.widget.LinearLayout llClubResultSize;
    @NonNull
    public final android.widget.TextView tvClubResultSize;
  @Bindable
  protected com.samsung.android.voc.club.common.base.binding.command.BindingCommand mRefreshCommand;
  /**
   * Listener that the pull-to-refresh adapter receives together with the refresh command.
   */
  @Bindable
  protected com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.OnPtrCheckRefreshListener mCheckRefreshListener;

  /**
   * The subclass passes the views it found in the inflated tree; _localFieldCount is passed to the
   * superclass and sets how many observer slots the binding keeps.
   */
  protected ClubFragmentSearchFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout clubAppbarTips
      , androidx.coordinatorlayout.widget.CoordinatorLayout clubCoordinglayoutSearch
      , com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView clubEtdSearchInput
      , android.widget.LinearLayout clubLlSearchInputAndSize
      , com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout clubPtrRefresh
      , android.widget.RelativeLayout clubRlSearchContent
      , androidx.recyclerview.widget.RecyclerView clubRvSearchResult
      , android.widget.ImageView goToTop
      , android.widget.LinearLayout llClubResultSize
      , android.widget.TextView tvClubResultSize
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubAppbarTips = clubAppbarTips;
    this.clubCoordinglayoutSearch = clubCoordinglayoutSearch;
    this.clubEtdSearchInput = clubEtdSearchInput;
    this.clubLlSearchInputAndSize = clubLlSearchInputAndSize;
    this.clubPtrRefresh = clubPtrRefresh;
    this.clubRlSearchContent = clubRlSearchContent;
    this.clubRvSearchResult = clubRvSearchResult;
    this.goToTop = goToTop;
    this.llClubResultSize = llClubResultSize;
    this.tvClubResultSize = tvClubResultSize;
  }
  /**
   * In ClubFragmentSearchFaqBindingImpl this stores the value, sets dirty bit 0x1 and requests a
   * rebind.
   */
  public abstract void setRefreshCommand(@Nullable com.samsung.android.voc.club.common.base.binding.command.BindingCommand RefreshCommand);
  @Nullable
  public com.samsung.android.voc.club.common.base.binding.command.BindingCommand getRefreshCommand() {
    return mRefreshCommand;
  }
  /**
   * In ClubFragmentSearchFaqBindingImpl this stores the value, sets dirty bit 0x2 and requests a
   * rebind.
   */
  public abstract void setCheckRefreshListener(@Nullable com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.OnPtrCheckRefreshListener CheckRefreshListener);
  @Nullable
  public com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.OnPtrCheckRefreshListener getCheckRefreshListener() {
    return mCheckRefreshListener;
  }

  @NonNull
  public static ClubFragmentSearchFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubFragmentSearchFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into the given parent, attaching it only when
    // attachToRoot is true, and returns the binding created for the new view tree.
    return ViewDataBinding.<ClubFragmentSearchFaqBinding>inflateInternal(inflater, R.layout.club_fragment_search_faq, root, attachToRoot, component);
  }
  @NonNull
  public static ClubFragmentSearchFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubFragmentSearchFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ClubFragmentSearchFaqBinding>inflateInternal(inflater, R.layout.club_fragment_search_faq, null, false, component);
  }
  @NonNull
  public static ClubFragmentSearchFaqBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubFragmentSearchFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from club_fragment_search_faq.
    return (ClubFragmentSearchFaqBinding)bind(component, view, R.layout.club_fragment_search_faq);
  }
}
