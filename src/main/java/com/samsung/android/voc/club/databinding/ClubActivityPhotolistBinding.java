/*
 * Declares the data-binding contract for the club_activity_photolist layout. It exposes eighteen
 * fixed view references, among them a toolbar, tab layout, view pager, banner, sort controls,
 * message indicators and a floating button, plus a bindable PhotoListActivityPresenter. As with
 * the photography binding, its static factories inflate or bind the layout through
 * ViewDataBinding. They use DataBindingUtil's default component unless one is given. A concrete
 * subclass implements setViewModel and applies presenter values to these views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.photo.PhotoListActivityPresenter;
import com.samsung.android.voc.club.ui.zircle.topic.ClubToolbar;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

public abstract class ClubActivityPhotolistBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final ImageView clubBetaPrefectureMsg;

  @NonNull
  public final ImageView clubCommonforumCollect;

  @NonNull
  public final LinearLayout clubCommonforumTitlecollect;

  @NonNull
  public final RelativeLayout clubPhotoListRl;

  @NonNull
  public final TabLayout clubPhotoTab;

  @NonNull
  public final ViewPager clubPhotoVpPhoto;

  @NonNull
  public final ClubToolbar clubTitleBar;

  @NonNull
  public final ImageView clubTitleBtRight;

  @NonNull
  public final ImageView clubTitleIvLeft;

  @NonNull
  public final TextView clubTitleTvLeft;

  @NonNull
  public final HomeFloatingActionButton fab;

  @NonNull
  public final FrameLayout flMsg;

  @NonNull
  public final ImageView goToTopPhoto;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final ImageView msgDot;

  @NonNull
  public final MyBGABanner poitBanner;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; null until a presenter has
   * been supplied.
   */
  @Bindable
  protected PhotoListActivityPresenter mViewModel;

  @NonNull
  public final TextView tvSortBy;

  /**
   * The eighteen view arguments are stored unchanged and marked NonNull, so the layout is expected
   * to contain every one of them. _localFieldCount sizes the base class's table of observable
   * listeners.
   */
  protected ClubActivityPhotolistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBarLayout, ImageView clubBetaPrefectureMsg, ImageView clubCommonforumCollect,
      LinearLayout clubCommonforumTitlecollect, RelativeLayout clubPhotoListRl, TabLayout clubPhotoTab,
      ViewPager clubPhotoVpPhoto, ClubToolbar clubTitleBar, ImageView clubTitleBtRight,
      ImageView clubTitleIvLeft, TextView clubTitleTvLeft, HomeFloatingActionButton fab,
      FrameLayout flMsg, ImageView goToTopPhoto, ImageView imgSort, ImageView msgDot,
      MyBGABanner poitBanner, TextView tvSortBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.clubBetaPrefectureMsg = clubBetaPrefectureMsg;
    this.clubCommonforumCollect = clubCommonforumCollect;
    this.clubCommonforumTitlecollect = clubCommonforumTitlecollect;
    this.clubPhotoListRl = clubPhotoListRl;
    this.clubPhotoTab = clubPhotoTab;
    this.clubPhotoVpPhoto = clubPhotoVpPhoto;
    this.clubTitleBar = clubTitleBar;
    this.clubTitleBtRight = clubTitleBtRight;
    this.clubTitleIvLeft = clubTitleIvLeft;
    this.clubTitleTvLeft = clubTitleTvLeft;
    this.fab = fab;
    this.flMsg = flMsg;
    this.goToTopPhoto = goToTopPhoto;
    this.imgSort = imgSort;
    this.msgDot = msgDot;
    this.poitBanner = poitBanner;
    this.tvSortBy = tvSortBy;
  }

  /**
   * The subclass stores the presenter and schedules a rebind. A null presenter is allowed.
   */
  public abstract void setViewModel(@Nullable PhotoListActivityPresenter viewModel);

  @Nullable
  public PhotoListActivityPresenter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubActivityPhotolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated views stay
    // detached from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityPhotolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.club_activity_photolist. The returned binding is cast to this type, so the
    // layout must resolve to a subclass of it.
    return ViewDataBinding.<ClubActivityPhotolistBinding>inflateInternal(inflater, R.layout.club_activity_photolist, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityPhotolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityPhotolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent-derived layout parameters until the
    // caller attaches it.
    return ViewDataBinding.<ClubActivityPhotolistBinding>inflateInternal(inflater, R.layout.club_activity_photolist, null, false, component);
  }

  public static ClubActivityPhotolistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityPhotolistBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated club_activity_photolist layout for the cast to
    // succeed.
    return (ClubActivityPhotolistBinding)bind(component, view, R.layout.club_activity_photolist);
  }
}
