/*
 * Declares the typed binding for the club_clanrecycle_list_item_ad layout, holding a bindable
 * advertisement item view model. Its static inflate and bind overloads all resolve this layout id
 * through ViewDataBinding, and the shorter ones pass DataBindingUtil.getDefaultComponent() to the
 * component-taking versions. The subclass implements setViewModel and the view updates.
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
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemADViewModel;

public abstract class ClubClanrecycleListItemAdBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel stores a model; getViewModel returns it directly.
   */
  @Bindable
  protected ClanHomeItemADViewModel mViewModel;

  protected ClubClanrecycleListItemAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ClanHomeItemADViewModel viewModel);

  @Nullable
  public ClanHomeItemADViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubClanrecycleListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanrecycleListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false the inflated row is not added to root, which only lends layout
    // params.
    return ViewDataBinding.<ClubClanrecycleListItemAdBinding>inflateInternal(inflater, R.layout.club_clanrecycle_list_item_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ClubClanrecycleListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanrecycleListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row starts detached.
    return ViewDataBinding.<ClubClanrecycleListItemAdBinding>inflateInternal(inflater, R.layout.club_clanrecycle_list_item_ad, null, false, component);
  }

  @NonNull
  public static ClubClanrecycleListItemAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanrecycleListItemAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for an already inflated view of this layout and casts it to this type.
    return (ClubClanrecycleListItemAdBinding)bind(component, view, R.layout.club_clanrecycle_list_item_ad);
  }
}
