/*
 * Declares the typed binding for the club_clanmenu_item layout, exposing three TextViews as public
 * final fields alongside the bindable menu view model. The constructor receives those views from
 * the subclass, which takes them from the inflated hierarchy, so each is set once and never
 * replaced. The static inflate and bind overloads resolve the club_clanmenu_item layout id through
 * ViewDataBinding, and the shorter overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemMenuViewModel;

public abstract class ClubClanmenuItemBinding extends ViewDataBinding {
  /**
   * Gets the model's onMenuCityClick command on each bind.
   */
  @NonNull
  public final TextView clubClanMenuCity;

  /**
   * Gets the model's onMenuSchoolClick command on each bind.
   */
  @NonNull
  public final TextView clubClanMenuShcool;

  /**
   * Gets the model's onMenuSpaceClick command on each bind.
   */
  @NonNull
  public final TextView clubClanMenuSpace;

  @Bindable
  protected ClanHomeItemMenuViewModel mViewModel;

  protected ClubClanmenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clubClanMenuCity, TextView clubClanMenuShcool, TextView clubClanMenuSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    // Argument order matters: the subclass passes mapped indices 1, 2 and 3 into these three
    // slots.
    this.clubClanMenuCity = clubClanMenuCity;
    this.clubClanMenuShcool = clubClanMenuShcool;
    this.clubClanMenuSpace = clubClanMenuSpace;
  }

  public abstract void setViewModel(@Nullable ClanHomeItemMenuViewModel viewModel);

  @Nullable
  public ClanHomeItemMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubClanmenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanmenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is not added to root, which only supplies layout params.
    return ViewDataBinding.<ClubClanmenuItemBinding>inflateInternal(inflater, R.layout.club_clanmenu_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClubClanmenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanmenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the menu is inflated detached.
    return ViewDataBinding.<ClubClanmenuItemBinding>inflateInternal(inflater, R.layout.club_clanmenu_item, null, false, component);
  }

  @NonNull
  public static ClubClanmenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanmenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an inflated view of this layout and casts it to this type.
    return (ClubClanmenuItemBinding)bind(component, view, R.layout.club_clanmenu_item);
  }
}
