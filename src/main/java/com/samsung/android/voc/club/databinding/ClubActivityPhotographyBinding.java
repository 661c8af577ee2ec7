/*
 * Declares the data-binding contract for the club_activity_photography layout. It holds fixed
 * references to eight views of that layout and a bindable PhotoActivityPresenter. Its static
 * inflate and bind factories go through ViewDataBinding with a binding component. When none is
 * given they use DataBindingUtil's default component. A concrete subclass implements setViewModel
 * and moves presenter values into the views. Callers inflate or bind first, then hand over the
 * presenter.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.ui.photo.PhotoActivityPresenter;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

public abstract class ClubActivityPhotographyBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final TabLayout clubPhotoTab;

  @NonNull
  public final LinearLayout clubPhotoTabContent;

  @NonNull
  public final ViewPager clubPhotoVp;

  @NonNull
  public final HomeFloatingActionButton fab;

  @NonNull
  public final MyBGABanner poitBanner;

  @NonNull
  public final RelativeLayout rlClubActivityPhoto;

  /**
   * Protected so the subclass's setViewModel can store the presenter here; getViewModel reads it
   * back and returns null until a presenter has been set.
   */
  @Bindable
  protected PhotoActivityPresenter mViewModel;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The view arguments are stored as given and never reassigned. _localFieldCount tells the base
   * class how many observable slots the subclass may register listeners in.
   */
  protected ClubActivityPhotographyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBarLayout, TabLayout clubPhotoTab, LinearLayout clubPhotoTabContent,
      ViewPager clubPhotoVp, HomeFloatingActionButton fab, MyBGABanner poitBanner,
      RelativeLayout rlClubActivityPhoto, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.clubPhotoTab = clubPhotoTab;
    this.clubPhotoTabContent = clubPhotoTabContent;
    this.clubPhotoVp = clubPhotoVp;
    this.fab = fab;
    this.poitBanner = poitBanner;
    this.rlClubActivityPhoto = rlClubActivityPhoto;
    this.titleBar = titleBar;
  }

  /**
   * The subclass stores the presenter and schedules a rebind. Null is accepted and leaves the
   * bound views with default values.
   */
  public abstract void setViewModel(@Nullable PhotoActivityPresenter viewModel);

  @Nullable
  public PhotoActivityPresenter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubActivityPhotographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters
    // and the new views are not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityPhotographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.club_activity_photography and returns the binding attached to it. Passing
    // another layout here would fail the cast to this type.
    return ViewDataBinding.<ClubActivityPhotographyBinding>inflateInternal(inflater, R.layout.club_activity_photography, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityPhotographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityPhotographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent-derived layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<ClubActivityPhotographyBinding>inflateInternal(inflater, R.layout.club_activity_photography, null, false, component);
  }

  public static ClubActivityPhotographyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityPhotographyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated club_activity_photography layout, or the library
    // cannot produce a binding of this type.
    return (ClubActivityPhotographyBinding)bind(component, view, R.layout.club_activity_photography);
  }
}
