/*
 * Declares the binding type for the clan banner item image layout, which exposes no named views
 * beyond the root and carries one ClanHomeBannerItemViewModel variable. Its static inflate and
 * bind helpers all go through ViewDataBinding with R.layout.club_clan_bga_banner_item_image. They
 * use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerItemViewModel;

public abstract class ClubClanBgaBannerItemImageBinding extends ViewDataBinding {
  /**
   * Holds the model last passed to setViewModel; getViewModel returns null before any model is
   * set.
   */
  @Bindable
  protected ClanHomeBannerItemViewModel mViewModel;

  /**
   * Only the root and the observable count are passed up, because the layout has no view fields.
   */
  protected ClubClanBgaBannerItemImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ClanHomeBannerItemViewModel viewModel);

  public ClanHomeBannerItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ClubClanBgaBannerItemImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubClanBgaBannerItemImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated item view is added to root.
    return ViewDataBinding.<ClubClanBgaBannerItemImageBinding>inflateInternal(inflater, R.layout.club_clan_bga_banner_item_image, root, attachToRoot, component);
  }

  public static ClubClanBgaBannerItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubClanBgaBannerItemImageBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the root is not attached and gets no parent layout params.
    return ViewDataBinding.<ClubClanBgaBannerItemImageBinding>inflateInternal(inflater, R.layout.club_clan_bga_banner_item_image, null, false, component);
  }

  public static ClubClanBgaBannerItemImageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubClanBgaBannerItemImageBinding bind(View view, Object component) {
    // The view must come from this layout for the cast to succeed.
    return (ClubClanBgaBannerItemImageBinding)bind(component, view, R.layout.club_clan_bga_banner_item_image);
  }
}
