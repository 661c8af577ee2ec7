/*
 * Declares the view model field of one level row and two static factories. inflate builds the row
 * from club_view_clan_set_item under the given parent, and bind wraps a view already inflated from
 * that layout. Both use the default binding component, and a subclass implements setViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvItemViewModel;

/**
 * Binding for club_view_clan_set_item, one level row of the clan settings' level popup (the data
 * binding compiler's base class, absent from the tree; ClubViewClanSetItemBindingImpl fills it).
 */
public abstract class ClubViewClanSetItemBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setViewModel stores a model.
   */
  protected ClanPopupSetSelectLvItemViewModel mViewModel;

  protected ClubViewClanSetItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ClanPopupSetSelectLvItemViewModel viewModel);

  public ClanPopupSetSelectLvItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ClubViewClanSetItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root. With false, root only supplies the layout
    // parameters.
    return ViewDataBinding.<ClubViewClanSetItemBinding>inflateInternal(inflater, R.layout.club_view_clan_set_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ClubViewClanSetItemBinding bind(View view) {
    // The view must come from club_view_clan_set_item, because the result is cast to this type.
    return (ClubViewClanSetItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.club_view_clan_set_item);
  }
}
