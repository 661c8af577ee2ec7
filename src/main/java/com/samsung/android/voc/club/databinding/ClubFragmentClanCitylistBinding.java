/*
 * Declares the views and view model slot for the club_fragment_clan_citylist layout and the static
 * calls that inflate or bind it. Alongside plain views it holds a Guideline, a
 * PinnedHeaderRecyclerView, a SideBar and includeHead, a nested ClubClanHeadViewBinding for an
 * included layout. The inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * bind with this layout id, using the given or default component. The subclass implements
 * setViewModel and stores the presenter in mViewModel, which getViewModel returns.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.fragment.ClanCityListFragmentPresenter;
import com.samsung.android.voc.club.weidget.clan.SideBar;
import com.tuacy.pinnedheader.PinnedHeaderRecyclerView;

public abstract class ClubFragmentClanCitylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clanGoToTops;

  @NonNull
  public final LinearLayout clubClanAllContent;

  @NonNull
  public final Guideline clubClanGuide;

  @NonNull
  public final PinnedHeaderRecyclerView clubClanListview;

  @NonNull
  public final SideBar clubClanSidebar;

  /**
   * A separate binding object for an included layout, so its views are reached through this field
   * rather than directly here.
   */
  @NonNull
  public final ClubClanHeadViewBinding includeHead;

  @NonNull
  public final RelativeLayout rlClubCityFragment;

  /**
   * Set by the subclass's setViewModel; null until then.
   */
  protected ClanCityListFragmentPresenter mViewModel;

  /**
   * Stores the seven views and the nested head binding taken from the inflated layout;
   * _localFieldCount is the number of observables the subclass may register.
   */
  protected ClubFragmentClanCitylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clanGoToTops, LinearLayout clubClanAllContent,
      Guideline clubClanGuide, PinnedHeaderRecyclerView clubClanListview, SideBar clubClanSidebar,
      ClubClanHeadViewBinding includeHead, RelativeLayout rlClubCityFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clanGoToTops = clanGoToTops;
    this.clubClanAllContent = clubClanAllContent;
    this.clubClanGuide = clubClanGuide;
    this.clubClanListview = clubClanListview;
    this.clubClanSidebar = clubClanSidebar;
    this.includeHead = includeHead;
    this.rlClubCityFragment = rlClubCityFragment;
  }

  /**
   * Implementations store the presenter and schedule a rebind.
   */
  public abstract void setViewModel(ClanCityListFragmentPresenter ViewModel);

  public ClanCityListFragmentPresenter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubFragmentClanCitylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentClanCitylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library selects the concrete implementation for
    // R.layout.club_fragment_clan_citylist.
    return ViewDataBinding.<ClubFragmentClanCitylistBinding>inflateInternal(inflater, R.layout.club_fragment_clan_citylist, root, attachToRoot, component);
  }

  @NonNull
  public static ClubFragmentClanCitylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubFragmentClanCitylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ClubFragmentClanCitylistBinding>inflateInternal(inflater, R.layout.club_fragment_clan_citylist, null, false, component);
  }

  /**
   * Binds a view already inflated from club_fragment_clan_citylist using the default component.
   */
  public static ClubFragmentClanCitylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubFragmentClanCitylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type because the base bind returns a general ViewDataBinding.
    return (ClubFragmentClanCitylistBinding)bind(component, view, R.layout.club_fragment_clan_citylist);
  }
}
