/*
 * Holds typed references to the fifteen views of the club_activity_star_exchage layout and a
 * StarExchagePresenter variable, and supplies static factories that either inflate that layout or
 * wrap an already inflated view. The constructor only stores the views it is handed, and the
 * variable setter is left to a subclass. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones, which do the actual inflating or
 * binding.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.star.presenter.StarExchagePresenter;

public abstract class ClubActivityStarExchageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clubLlStarDescrption;

  @NonNull
  public final LinearLayout clubLlStarInfo;

  @NonNull
  public final LinearLayout clubLlStarTotalCurrentCoins;

  @NonNull
  public final TextView clubTvStarCurrentCoins;

  @NonNull
  public final TextView clubTvStarCurrentCoinsZ;

  @NonNull
  public final TextView clubTvStarExchageCoins;

  @NonNull
  public final TextView clubTvStarNickname;

  @NonNull
  public final TextView clubTvStarSaAccount;

  @NonNull
  public final TextView clubTvStarTotalCurrentCoins;

  @NonNull
  public final TextView clubTvStarUserId;

  @NonNull
  public final ImageView ivHeadBack;

  @NonNull
  public final RelativeLayout rlHeadRoot;

  @NonNull
  public final RelativeLayout starLlRoot;

  @NonNull
  public final TextView tvHeadRight;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Presenter bound to this layout; getStarviewmodel returns it, and it stays null until a
   * subclass assigns it.
   */
  protected StarExchagePresenter mStarviewmodel;

  /**
   * Each view argument is stored as given; _localFieldCount tells the base class how many
   * observable slots a subclass may watch.
   */
  protected ClubActivityStarExchageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clubLlStarDescrption, LinearLayout clubLlStarInfo,
      LinearLayout clubLlStarTotalCurrentCoins, TextView clubTvStarCurrentCoins,
      TextView clubTvStarCurrentCoinsZ, TextView clubTvStarExchageCoins, TextView clubTvStarNickname,
      TextView clubTvStarSaAccount, TextView clubTvStarTotalCurrentCoins, TextView clubTvStarUserId,
      ImageView ivHeadBack, RelativeLayout rlHeadRoot, RelativeLayout starLlRoot,
      TextView tvHeadRight, TextView tvHeadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubLlStarDescrption = clubLlStarDescrption;
    this.clubLlStarInfo = clubLlStarInfo;
    this.clubLlStarTotalCurrentCoins = clubLlStarTotalCurrentCoins;
    this.clubTvStarCurrentCoins = clubTvStarCurrentCoins;
    this.clubTvStarCurrentCoinsZ = clubTvStarCurrentCoinsZ;
    this.clubTvStarExchageCoins = clubTvStarExchageCoins;
    this.clubTvStarNickname = clubTvStarNickname;
    this.clubTvStarSaAccount = clubTvStarSaAccount;
    this.clubTvStarTotalCurrentCoins = clubTvStarTotalCurrentCoins;
    this.clubTvStarUserId = clubTvStarUserId;
    this.ivHeadBack = ivHeadBack;
    this.rlHeadRoot = rlHeadRoot;
    this.starLlRoot = starLlRoot;
    this.tvHeadRight = tvHeadRight;
    this.tvHeadTitle = tvHeadTitle;
  }

  public abstract void setStarviewmodel(@Nullable StarExchagePresenter starviewmodel);

  @Nullable
  public StarExchagePresenter getStarviewmodel() {
    return mStarviewmodel;
  }

  /**
   * Passes the default component; with attachToRoot true the new hierarchy is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ClubActivityStarExchageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityStarExchageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClubActivityStarExchageBinding>inflateInternal(inflater, R.layout.club_activity_star_exchage, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityStarExchageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityStarExchageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ClubActivityStarExchageBinding>inflateInternal(inflater, R.layout.club_activity_star_exchage, null, false, component);
  }

  /**
   * Wraps a view already inflated from club_activity_star_exchage rather than inflating a new one,
   * using the default component.
   */
  public static ClubActivityStarExchageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityStarExchageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this layout's binding
    // type.
    return (ClubActivityStarExchageBinding)bind(component, view, R.layout.club_activity_star_exchage);
  }
}
