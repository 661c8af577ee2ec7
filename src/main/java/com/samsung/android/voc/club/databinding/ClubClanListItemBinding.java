/*
 * Declares the typed binding for the club_clan_list_item layout. It holds the bindable list-item
 * view model and offers static factories that either inflate that layout or attach to an existing
 * view, all through ViewDataBinding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component overloads, so both paths resolve the same
 * layout id. The concrete subclass supplies setViewModel and the rebind logic.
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
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanAreaListItemViewModel;

public abstract class ClubClanListItemBinding extends ViewDataBinding {
  /**
   * Subclasses read this while binding; getViewModel returns it as stored, null until a model is
   * set.
   */
  @Bindable
  protected ClanAreaListItemViewModel mViewModel;

  protected ClubClanListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ClanAreaListItemViewModel viewModel);

  @Nullable
  public ClanAreaListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubClanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ClubClanListItemBinding>inflateInternal(inflater, R.layout.club_clan_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClubClanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout params.
    return ViewDataBinding.<ClubClanListItemBinding>inflateInternal(inflater, R.layout.club_clan_list_item, null, false, component);
  }

  @NonNull
  public static ClubClanListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClubClanListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view under this layout id and casts it to this
    // type.
    return (ClubClanListItemBinding)bind(component, view, R.layout.club_clan_list_item);
  }
}
