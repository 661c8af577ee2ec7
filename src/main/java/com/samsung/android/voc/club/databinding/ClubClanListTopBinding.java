/*
 * Declares the typed binding for the club_clan_list_top layout, carrying a bindable top-of-list
 * view model. Its static inflate and bind overloads all resolve this layout id through
 * ViewDataBinding, and the shorter ones fill in DataBindingUtil.getDefaultComponent() before
 * delegating. The subclass implements setViewModel and decides how the model reaches the views.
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
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListTopViewModel;

public abstract class ClubClanListTopBinding extends ViewDataBinding {
  /**
   * Holds whatever setViewModel stored; getViewModel returns it unchanged, null before any call.
   */
  @Bindable
  protected ClanAreaListTopViewModel mViewModel;

  protected ClubClanListTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ClanAreaListTopViewModel viewModel);

  @Nullable
  public ClanAreaListTopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubClanListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<ClubClanListTopBinding>inflateInternal(inflater, R.layout.club_clan_list_top, root, attachToRoot, component);
  }

  @NonNull
  public static ClubClanListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent layout params.
    return ViewDataBinding.<ClubClanListTopBinding>inflateInternal(inflater, R.layout.club_clan_list_top, null, false, component);
  }

  @NonNull
  public static ClubClanListTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanListTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an existing view of this layout and casts it to this type.
    return (ClubClanListTopBinding)bind(component, view, R.layout.club_clan_list_top);
  }
}
