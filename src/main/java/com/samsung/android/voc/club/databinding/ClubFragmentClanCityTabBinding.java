/*
 * Declares the views and view model slot for the club_fragment_clan_city_tab layout, plus static
 * entry points that inflate that layout or bind an existing view. Each inflate and bind call
 * resolves to ViewDataBinding.inflateInternal or bind with the layout id. The call passes either
 * the given component or DataBindingUtil's default one, and the library picks the concrete
 * implementation. The subclass implements setViewModel and fills mViewModel, which getViewModel
 * returns.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.fragment.ClanTabFragmentPresenter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public abstract class ClubFragmentClanCityTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clanGoToTop;

  @NonNull
  public final PtrClassicFrameLayout clubPtrRefresh;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlClubClanTabFragment;

  /**
   * Written by the subclass's setViewModel; stays null until one is set.
   */
  protected ClanTabFragmentPresenter mViewModel;

  /**
   * Stores the four views taken from the layout; _localFieldCount tells the base class how many
   * observables the subclass may register.
   */
  protected ClubFragmentClanCityTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clanGoToTop, PtrClassicFrameLayout clubPtrRefresh,
      RecyclerView recyclerview, RelativeLayout rlClubClanTabFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clanGoToTop = clanGoToTop;
    this.clubPtrRefresh = clubPtrRefresh;
    this.recyclerview = recyclerview;
    this.rlClubClanTabFragment = rlClubClanTabFragment;
  }

  /**
   * Implementations store the presenter and schedule a rebind.
   */
  public abstract void setViewModel(ClanTabFragmentPresenter ViewModel);

  public ClanTabFragmentPresenter getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static ClubFragmentClanCityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentClanCityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the implementation the data binding library selects for
    // R.layout.club_fragment_clan_city_tab.
    return ViewDataBinding.<ClubFragmentClanCityTabBinding>inflateInternal(inflater, R.layout.club_fragment_clan_city_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ClubFragmentClanCityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentClanCityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<ClubFragmentClanCityTabBinding>inflateInternal(inflater, R.layout.club_fragment_clan_city_tab, null, false, component);
  }

  /**
   * Binds to a view already inflated from club_fragment_clan_city_tab using the default component.
   */
  public static ClubFragmentClanCityTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubFragmentClanCityTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ClubFragmentClanCityTabBinding)bind(component, view, R.layout.club_fragment_clan_city_tab);
  }
}
