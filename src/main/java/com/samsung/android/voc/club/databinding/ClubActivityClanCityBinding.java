/*
 * Binds the club_activity_clan_city layout to a ClanCityActivityPresenter. It holds final
 * references to twenty views: image views, text views, linear and relative layouts, a frame
 * layout, a ScrollChangeViewPager, a HomeFloatingActionButton and a ClubToolBar. A subclass
 * constructor supplies every reference. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete binding, while the presenter is stored through the
 * abstract setViewModel and read with getViewModel.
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

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.wediget.ClubToolBar;
import com.samsung.android.voc.club.ui.clan.ClanCityActivityPresenter;
import com.samsung.android.voc.club.weidget.msg.ScrollChangeViewPager;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

public abstract class ClubActivityClanCityBinding extends ViewDataBinding {
  public final ImageView clanGoToTop;

  public final ImageView clubBetaPrefectureMsg;

  public final RelativeLayout clubClanCityContent;

  public final RelativeLayout clubClanCityError;

  public final ScrollChangeViewPager clubClanCityViewpager;

  public final HomeFloatingActionButton fab;

  public final FrameLayout flMsg;

  public final ImageView imgCategory;

  public final ImageView imgSort;

  /**
   * Unlike the clan layout's includeHead, this one is typed as a ClubToolBar view rather than a
   * nested binding, so callers reach it as a view.
   */
  public final ClubToolBar includeHead;

  public final ImageView ivHeadBack;

  public final ImageView ivHeadRight;

  public final LinearLayout llClubClanJoinAndAdmin;

  public final LinearLayout llClubClanMember;

  public final RelativeLayout menuLayout;

  public final ImageView msgDot;

  public final TextView tvCategory;

  public final TextView tvClanPost;

  public final TextView tvHeadTitle;

  public final TextView tvSortBy;

  @Bindable
  protected ClanCityActivityPresenter mViewModel;

  /**
   * Arguments are matched by position, so the subclass must pass the views in exactly this order;
   * swapping two of the same type, such as two ImageViews, would compile but wire the wrong views.
   */
  protected ClubActivityClanCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clanGoToTop, ImageView clubBetaPrefectureMsg, RelativeLayout clubClanCityContent,
      RelativeLayout clubClanCityError, ScrollChangeViewPager clubClanCityViewpager,
      HomeFloatingActionButton fab, FrameLayout flMsg, ImageView imgCategory, ImageView imgSort,
      ClubToolBar includeHead, ImageView ivHeadBack, ImageView ivHeadRight,
      LinearLayout llClubClanJoinAndAdmin, LinearLayout llClubClanMember, RelativeLayout menuLayout,
      ImageView msgDot, TextView tvCategory, TextView tvClanPost, TextView tvHeadTitle,
      TextView tvSortBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clanGoToTop = clanGoToTop;
    this.clubBetaPrefectureMsg = clubBetaPrefectureMsg;
    this.clubClanCityContent = clubClanCityContent;
    this.clubClanCityError = clubClanCityError;
    this.clubClanCityViewpager = clubClanCityViewpager;
    this.fab = fab;
    this.flMsg = flMsg;
    this.imgCategory = imgCategory;
    this.imgSort = imgSort;
    this.includeHead = includeHead;
    this.ivHeadBack = ivHeadBack;
    this.ivHeadRight = ivHeadRight;
    this.llClubClanJoinAndAdmin = llClubClanJoinAndAdmin;
    this.llClubClanMember = llClubClanMember;
    this.menuLayout = menuLayout;
    this.msgDot = msgDot;
    this.tvCategory = tvCategory;
    this.tvClanPost = tvClanPost;
    this.tvHeadTitle = tvHeadTitle;
    this.tvSortBy = tvSortBy;
  }

  /**
   * Implementations store the presenter and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ClanCityActivityPresenter viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null before any call.
   */
  @Nullable
  public ClanCityActivityPresenter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubActivityClanCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityClanCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the concrete binding is
    // chosen from club_activity_clan_city.
    return ViewDataBinding.<ClubActivityClanCityBinding>inflateInternal(inflater, R.layout.club_activity_clan_city, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityClanCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityClanCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<ClubActivityClanCityBinding>inflateInternal(inflater, R.layout.club_activity_clan_city, null, false, component);
  }

  public static ClubActivityClanCityBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityClanCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from club_activity_clan_city.
    return (ClubActivityClanCityBinding)bind(component, view, R.layout.club_activity_clan_city);
  }
}
