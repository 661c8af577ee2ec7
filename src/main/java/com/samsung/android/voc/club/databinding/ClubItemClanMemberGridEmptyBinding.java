/*
 * Declares the binding for the empty cell in the clan member grid. It exposes no views and keeps a
 * single bindable view model. The getter returns the stored model directly, while the setter is
 * left to subclasses, which must apply the value to the layout. Its static methods inflate
 * club_item_clan_member_grid_empty or bind a view already inflated from it.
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
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGridEmptyViewModel;

public abstract class ClubItemClanMemberGridEmptyBinding extends ViewDataBinding {
  @Bindable
  protected ClanMemberItemGridEmptyViewModel mViewModel;

  /**
   * No views are passed, so this binding holds no view fields.
   */
  protected ClubItemClanMemberGridEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * Subclasses implement this to store the model and refresh the layout.
   */
  public abstract void setViewModel(@Nullable ClanMemberItemGridEmptyViewModel ViewModel);
  @Nullable
  public ClanMemberItemGridEmptyViewModel getViewModel() {
    // Returns the last stored model, or null.
    return mViewModel;
  }

  @NonNull
  public static ClubItemClanMemberGridEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubItemClanMemberGridEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ClubItemClanMemberGridEmptyBinding>inflateInternal(inflater, R.layout.club_item_clan_member_grid_empty, root, attachToRoot, component);
  }
  @NonNull
  public static ClubItemClanMemberGridEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubItemClanMemberGridEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with a null parent.
    return ViewDataBinding.<ClubItemClanMemberGridEmptyBinding>inflateInternal(inflater, R.layout.club_item_clan_member_grid_empty, null, false, component);
  }
  @NonNull
  public static ClubItemClanMemberGridEmptyBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubItemClanMemberGridEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view inflated from club_item_clan_member_grid_empty.
    return (ClubItemClanMemberGridEmptyBinding)bind(component, view, R.layout.club_item_clan_member_grid_empty);
  }
}
