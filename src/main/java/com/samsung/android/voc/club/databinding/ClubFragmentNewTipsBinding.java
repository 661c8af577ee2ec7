/*
 * Typed view holder for the club_fragment_new_tips layout. It exposes ten of the layout's views as
 * final fields and holds two bound variables, a tips adapter and a NewTipsViewModel, whose setters
 * a subclass implements. Callers get an instance through the static inflate or bind factories, and
 * every factory ends in the data binding library's inflateInternal or bind with this one layout
 * resource. Callers then call setViewModel and setTipsAdapter so the subclass can push the view
 * model's list and commands into the views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.search.NewTipsViewModel;
import com.samsung.android.voc.club.ui.search.TipsSearchBindingViewAdapter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

public abstract class ClubFragmentNewTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarClubTips;

  @NonNull
  public final PtrClassicFrameLayout clubPtrRefresh;

  @NonNull
  public final CoordinatorLayout coordinglayoutClubSearch;

  @NonNull
  public final EditTextWithDeleteView etdClubSearchInput;

  @NonNull
  public final ImageView goToTop;

  @NonNull
  public final LinearLayout llClubResultSize;

  @NonNull
  public final LinearLayout llSearchInputAndSize;

  @NonNull
  public final RelativeLayout rlClubSearchContent;

  @NonNull
  public final RecyclerView rvClubSearchResult;

  @NonNull
  public final TextView tvClubResultSize;

  /**
   * Holds the last value given to setTipsAdapter; getTipsAdapter returns it unchanged, and it is
   * null before the first set.
   */
  @Bindable
  protected TipsSearchBindingViewAdapter mTipsAdapter;

  /**
   * Holds the last value given to setViewModel and is read back by getViewModel; it is null until
   * set.
   */
  @Bindable
  protected NewTipsViewModel mViewModel;

  /**
   * The view arguments arrive in the order the subclass takes them from its mapped view array;
   * _localFieldCount is the number of observable slots the subclass watches.
   */
  protected ClubFragmentNewTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarClubTips, PtrClassicFrameLayout clubPtrRefresh,
      CoordinatorLayout coordinglayoutClubSearch, EditTextWithDeleteView etdClubSearchInput,
      ImageView goToTop, LinearLayout llClubResultSize, LinearLayout llSearchInputAndSize,
      RelativeLayout rlClubSearchContent, RecyclerView rvClubSearchResult,
      TextView tvClubResultSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarClubTips = appBarClubTips;
    this.clubPtrRefresh = clubPtrRefresh;
    this.coordinglayoutClubSearch = coordinglayoutClubSearch;
    this.etdClubSearchInput = etdClubSearchInput;
    this.goToTop = goToTop;
    this.llClubResultSize = llClubResultSize;
    this.llSearchInputAndSize = llSearchInputAndSize;
    this.rlClubSearchContent = rlClubSearchContent;
    this.rvClubSearchResult = rvClubSearchResult;
    this.tvClubResultSize = tvClubResultSize;
  }

  public abstract void setTipsAdapter(@Nullable TipsSearchBindingViewAdapter tipsAdapter);

  @Nullable
  public TipsSearchBindingViewAdapter getTipsAdapter() {
    return mTipsAdapter;
  }

  public abstract void setViewModel(@Nullable NewTipsViewModel viewModel);

  @Nullable
  public NewTipsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortcut that uses the app-wide default binding component from DataBindingUtil.
   */
  @NonNull
  public static ClubFragmentNewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentNewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates club_fragment_new_tips under root, attaching it only when attachToRoot is true, and
    // casts the binding the library creates for that layout.
    return (ClubFragmentNewTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_new_tips, root, attachToRoot, component);
  }

  @NonNull
  public static ClubFragmentNewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentNewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is returned detached and gets no layout params from a
    // parent.
    return (ClubFragmentNewTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_fragment_new_tips, null, false, component);
  }

  /**
   * The view must come from club_fragment_new_tips, since the lookup in the next overload is keyed
   * by that layout id.
   */
  public static ClubFragmentNewTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubFragmentNewTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClubFragmentNewTipsBinding)bind(component, view, R.layout.club_fragment_new_tips);
  }
}
