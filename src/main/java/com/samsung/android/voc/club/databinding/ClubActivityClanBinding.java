/*
 * Binds the club_activity_clan layout to a ClanActivityPresenter. It holds final references to the
 * layout's recycler list, go-to-top image, main frame, pull-to-refresh frame, floating button,
 * included header binding and a relative layout, and a subclass constructor supplies all of them.
 * The static inflate and bind methods pass the layout id to ViewDataBinding, which builds the
 * concrete binding. The presenter is stored through the abstract setViewModel and read back with
 * getViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.ClanActivityPresenter;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

public abstract class ClubActivityClanBinding extends ViewDataBinding {
  public final RecyclerView RecyclerView;

  public final ImageView clanGoToTop;

  public final FrameLayout clanMainContainer;

  public final PtrClassicFrameLayout clubPtrRefresh;

  public final HomeFloatingActionButton fab;

  @Bindable
  protected ClanActivityPresenter mViewModel;

  public final ClubClanHeadViewBinding includeHead;

  public final RelativeLayout rlClubActivityClan;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ClubActivityClanBindingImpl passes 2, one for the presenter's observable list and one for the
   * included header.
   */
  protected ClubActivityClanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RecyclerView, ImageView clanGoToTop, FrameLayout clanMainContainer,
      PtrClassicFrameLayout clubPtrRefresh, HomeFloatingActionButton fab,
      ClubClanHeadViewBinding includeHead, RelativeLayout rlClubActivityClan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RecyclerView = RecyclerView;
    this.clanGoToTop = clanGoToTop;
    this.clanMainContainer = clanMainContainer;
    this.clubPtrRefresh = clubPtrRefresh;
    this.fab = fab;
    this.includeHead = includeHead;
    this.rlClubActivityClan = rlClubActivityClan;
  }

  /**
   * Implementations store the presenter, mark it dirty and request a rebind; a null presenter
   * leads the next bind to hand null commands and a null list to the view adapters.
   */
  public abstract void setViewModel(@Nullable ClanActivityPresenter viewModel);

  @Nullable
  public ClanActivityPresenter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClubActivityClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default DataBindingComponent has been set through DataBindingUtil, which is
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the concrete binding type
    // is chosen from the layout id.
    return ViewDataBinding.<ClubActivityClanBinding>inflateInternal(inflater, R.layout.club_activity_clan, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityClanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ClubActivityClanBinding>inflateInternal(inflater, R.layout.club_activity_clan, null, false, component);
  }

  public static ClubActivityClanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityClanBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast only succeeds for a view inflated from
    // club_activity_clan.
    return (ClubActivityClanBinding)bind(component, view, R.layout.club_activity_clan);
  }
}
