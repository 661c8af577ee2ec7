/*
 * Declares the views and the two bound variables of a video banner item. One variable is a banner
 * model supplying image, text and link data; the other is a view model whose state drives
 * playback, mute and remaining time. Subclasses implement the setters, and the static bind methods
 * attach an existing view from the explore_banner_video_item layout. Only the view model has a
 * getter here; the banner is kept in mBanner for subclasses to read.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.care.home.Banner;
import com.samsung.android.voc.home.banner.video.BannerVideoViewModel;

public abstract class ExploreBannerVideoItemBinding extends ViewDataBinding {

  /**
   * Current view model, null until setVm runs; subclasses read it during rebinds and when the mute
   * icon is clicked.
   */
  protected BannerVideoViewModel mVm;
  /**
   * Current banner data, null until setBanner runs; a null banner leaves text, color and link
   * values at their defaults.
   */
  protected Banner mBanner;

  public final com.samsung.android.voc.common.widget.RoundImageView bannerImage;

  public final androidx.constraintlayout.widget.ConstraintLayout bannerLayout;

  public final androidx.constraintlayout.widget.Barrier barrierEnd;

  public final androidx.constraintlayout.widget.Barrier barrierStart;

  public final androidx.appcompat.widget.AppCompatTextView bottomLineTextView;

  public final android.widget.Space bottomSpace;

  public final androidx.appcompat.widget.AppCompatImageView mute;

  public final androidx.appcompat.widget.AppCompatImageButton playButton;

  /**
   * ExoPlayer view that shows the video; its visibility follows the view model's display flag.
   */
  public final com.google.android.exoplayer2.ui.PlayerView player;

  public final androidx.appcompat.widget.AppCompatTextView remain;

  public final androidx.appcompat.widget.AppCompatTextView topLineTextView;

  public final android.widget.Space topSpace;

  public final androidx.appcompat.widget.AppCompatTextView viewMore;

  /**
   * Receives each view already found in the layout and stores it unchanged in its final field.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ExploreBannerVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.samsung.android.voc.common.widget.RoundImageView bannerImage
      , androidx.constraintlayout.widget.ConstraintLayout bannerLayout
      , androidx.constraintlayout.widget.Barrier barrierEnd
      , androidx.constraintlayout.widget.Barrier barrierStart
      , androidx.appcompat.widget.AppCompatTextView bottomLineTextView
      , android.widget.Space bottomSpace
      , androidx.appcompat.widget.AppCompatImageView mute
      , androidx.appcompat.widget.AppCompatImageButton playButton
      , com.google.android.exoplayer2.ui.PlayerView player
      , androidx.appcompat.widget.AppCompatTextView remain
      , androidx.appcompat.widget.AppCompatTextView topLineTextView
      , android.widget.Space topSpace
      , androidx.appcompat.widget.AppCompatTextView viewMore
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.bottomLineTextView = bottomLineTextView;
    this.bottomSpace = bottomSpace;
    this.mute = mute;
    this.playButton = playButton;
    this.player = player;
    this.remain = remain;
    this.topLineTextView = topLineTextView;
    this.topSpace = topSpace;
    this.viewMore = viewMore;
  }

  public abstract void setVm(@Nullable BannerVideoViewModel Vm);

  @Nullable
  public BannerVideoViewModel getVm() {
    return mVm;
  }

  public abstract void setBanner(@Nullable Banner Banner);

  @NonNull
  public static ExploreBannerVideoItemBinding bind(@NonNull View view) {
    // Uses the app-wide default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreBannerVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (ExploreBannerVideoItemBinding)bind(component, view, R.layout.explore_banner_video_item);
  }
}
