/*
 * Declares the binding for the clan set-select popup, holding the ListView from that layout and a
 * ClanPopupSetSelectLvViewModel slot. Callers inflate or bind through the static overloads, which
 * all end in ViewDataBinding's inflateInternal or bind with the popup list layout, the short forms
 * supplying DataBindingUtil's default component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvViewModel;

public abstract class ClubPopClanSetSelectLvBinding extends ViewDataBinding {
  /**
   * A ListView despite the field name; set once by the constructor.
   */
  public final ListView recyclerview;

  /**
   * Filled by the subclass's setViewModel and read back by getViewModel; null before that.
   */
  protected ClanPopupSetSelectLvViewModel mViewModel;

  protected ClubPopClanSetSelectLvBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  public abstract void setViewModel(ClanPopupSetSelectLvViewModel viewModel);

  public ClanPopupSetSelectLvViewModel getViewModel() {
    return mViewModel;
  }

  public static ClubPopClanSetSelectLvBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag; with attachToRoot false the parent only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubPopClanSetSelectLvBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ClubPopClanSetSelectLvBinding>inflateInternal(inflater, R.layout.club_pop_clan_set_select_lv, root, attachToRoot, component);
  }

  public static ClubPopClanSetSelectLvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubPopClanSetSelectLvBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ClubPopClanSetSelectLvBinding>inflateInternal(inflater, R.layout.club_pop_clan_set_select_lv, null, false, component);
  }

  public static ClubPopClanSetSelectLvBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubPopClanSetSelectLvBinding bind(View view, Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ClubPopClanSetSelectLvBinding)bind(component, view, R.layout.club_pop_clan_set_select_lv);
  }
}
