/*
 * Declares the binding type for the single-post list row, holding the ivPi picture view and the
 * ClanHomeItemSingleViewModel variable. Its inflate and bind factories all use the layout
 * club_clanrecycle_list_item_single, and those without a component argument pass DataBindingUtil's
 * default component. The concrete subclass supplies setViewModel and the work of updating the
 * views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemSingleViewModel;

public abstract class ClubClanrecycleListItemSingleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPi;

  /**
   * Written by the subclass's setViewModel, and getViewModel returns it as stored, which may be
   * null.
   */
  @Bindable
  protected ClanHomeItemSingleViewModel mViewModel;

  protected ClubClanrecycleListItemSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPi = ivPi;
  }

  public abstract void setViewModel(@Nullable ClanHomeItemSingleViewModel viewModel);

  @Nullable
  public ClanHomeItemSingleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubClanrecycleListItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubClanrecycleListItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ClubClanrecycleListItemSingleBinding>inflateInternal(inflater, R.layout.club_clanrecycle_list_item_single, root, attachToRoot, component);
  }

  @NonNull
  public static ClubClanrecycleListItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubClanrecycleListItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClubClanrecycleListItemSingleBinding>inflateInternal(inflater, R.layout.club_clanrecycle_list_item_single, null, false, component);
  }

  public static ClubClanrecycleListItemSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubClanrecycleListItemSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from club_clanrecycle_list_item_single, the layout id
    // passed along.
    return (ClubClanrecycleListItemSingleBinding)bind(component, view, R.layout.club_clanrecycle_list_item_single);
  }
}
