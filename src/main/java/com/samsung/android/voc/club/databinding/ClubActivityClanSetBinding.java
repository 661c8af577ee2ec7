/*
 * Declares the base of the clan-settings screen's binding: public references to its eleven views,
 * a @Bindable presenter slot, and static inflate and bind helpers for layout
 * club_activity_clan_set. The subclass finds the views and passes them through the constructor,
 * which only stores them. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal or bind
 * and cast the result.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.wediget.ClubToolBar;
import com.samsung.android.voc.club.ui.clan.ClanSetActivityPresenter;

public abstract class ClubActivityClanSetBinding extends ViewDataBinding {
  @NonNull
  public final EditText clanEtText;

  @NonNull
  public final LinearLayout clanLlLevel;

  @NonNull
  public final RadioButton clanRbNeed;

  @NonNull
  public final RadioButton clanRbNoNeed;

  @NonNull
  public final RadioGroup clanRgSelect;

  @NonNull
  public final TextView clanTvLevel;

  @NonNull
  public final ClubToolBar clubTitleBar;

  @NonNull
  public final TextView clubTitleBtRight;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final RelativeLayout rlHeadRoot;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Null until a subclass's setViewModel stores a presenter; getViewModel returns it unchanged.
   */
  @Bindable
  protected ClanSetActivityPresenter mViewModel;

  /**
   * The views arrive in the same order as the fields. The constructor keeps each reference as
   * given and checks none of them, so the subclass must pass them in this exact order.
   */
  protected ClubActivityClanSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText clanEtText, LinearLayout clanLlLevel, RadioButton clanRbNeed,
      RadioButton clanRbNoNeed, RadioGroup clanRgSelect, TextView clanTvLevel,
      ClubToolBar clubTitleBar, TextView clubTitleBtRight, ImageView ivHeadBack,
      RelativeLayout rlHeadRoot, TextView tvHeadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clanEtText = clanEtText;
    this.clanLlLevel = clanLlLevel;
    this.clanRbNeed = clanRbNeed;
    this.clanRbNoNeed = clanRbNoNeed;
    this.clanRgSelect = clanRgSelect;
    this.clanTvLevel = clanTvLevel;
    this.clubTitleBar = clubTitleBar;
    this.clubTitleBtRight = clubTitleBtRight;
    this.ivHeadBack = ivHeadBack;
    this.rlHeadRoot = rlHeadRoot;
    this.tvHeadTitle = tvHeadTitle;
  }

  public abstract void setViewModel(@Nullable ClanSetActivityPresenter viewModel);

  @Nullable
  public ClanSetActivityPresenter getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ClubActivityClanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityClanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ClubActivityClanSetBinding)ViewDataBinding.<ClubActivityClanSetBinding>inflateInternal(inflater, R.layout.club_activity_clan_set, root, attachToRoot, component);
  }

  /**
   * Uses the default component, so any binding adapters set up through DataBindingUtil apply to
   * this inflation as well.
   */
  @NonNull
  public static ClubActivityClanSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityClanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no layout parameters from a container.
    return (ClubActivityClanSetBinding)ViewDataBinding.<ClubActivityClanSetBinding>inflateInternal(inflater, R.layout.club_activity_clan_set, null, false, component);
  }

  public static ClubActivityClanSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityClanSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; bind reads the layout id to create the
    // matching binding class.
    return (ClubActivityClanSetBinding)bind(component, view, R.layout.club_activity_clan_set);
  }
}
