/*
 * Declares the binding type for the clan home banner layout, whose only named view is a
 * MyBGABanner, together with a ClanHomeBannerViewModel variable. Every inflate and bind helper
 * ends in ViewDataBinding with R.layout.club_clan_bga_banner. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(), and the ones that take a component are deprecated.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerViewModel;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;

public abstract class ClubClanBgaBannerBinding extends ViewDataBinding {
  @NonNull
  public final MyBGABanner poitBanner;

  /**
   * Set through setViewModel, and null until a model is supplied.
   */
  @Bindable
  protected ClanHomeBannerViewModel mViewModel;

  /**
   * The subclass supplies the banner instance after it maps the layout's views.
   */
  protected ClubClanBgaBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyBGABanner poitBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poitBanner = poitBanner;
  }

  public abstract void setViewModel(ClanHomeBannerViewModel viewModel);

  public ClanHomeBannerViewModel getViewModel() {
    return mViewModel;
  }

  public static ClubClanBgaBannerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubClanBgaBannerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is added to root before the binding is
    // returned.
    return ViewDataBinding.<ClubClanBgaBannerBinding>inflateInternal(inflater, R.layout.club_clan_bga_banner, root, attachToRoot, component);
  }

  public static ClubClanBgaBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubClanBgaBannerBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the banner root is returned unattached and without container layout params.
    return ViewDataBinding.<ClubClanBgaBannerBinding>inflateInternal(inflater, R.layout.club_clan_bga_banner, null, false, component);
  }

  public static ClubClanBgaBannerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubClanBgaBannerBinding bind(View view, Object component) {
    // Expects a view inflated from this layout; the cast narrows the general binding result to
    // this type.
    return (ClubClanBgaBannerBinding)bind(component, view, R.layout.club_clan_bga_banner);
  }
}
