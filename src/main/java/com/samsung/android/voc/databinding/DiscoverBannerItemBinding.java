/*
 * Declares the views of a banner item: an image with a gradient overlay, two text lines, a Group
 * and the enclosing ConstraintLayout, plus a bindable Banner that the concrete subclass maps onto
 * them. The static bind methods attach a binding of this type to a view that was already inflated
 * from discover_banner_item. The one-argument form supplies the default DataBindingComponent from
 * DataBindingUtil, and both end in ViewDataBinding.bind with that layout id.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.care.home.Banner;
import com.samsung.android.voc.common.widget.RoundImageView;

public abstract class DiscoverBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bannerGradient;

  @NonNull
  public final RoundImageView bannerImage;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final AppCompatTextView bottomLineTextView;

  @NonNull
  public final Group exceptImages;

  @NonNull
  public final AppCompatTextView topLineTextView;

  @Bindable
  protected Banner mBanner;

  /**
   * Each view argument becomes a final public field, so callers can reach the views directly and
   * they cannot be replaced after construction.
   */
  protected DiscoverBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bannerGradient, RoundImageView bannerImage, ConstraintLayout bannerLayout,
      AppCompatTextView bottomLineTextView, Group exceptImages, AppCompatTextView topLineTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGradient = bannerGradient;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bottomLineTextView = bottomLineTextView;
    this.exceptImages = exceptImages;
    this.topLineTextView = topLineTextView;
  }

  public abstract void setBanner(@Nullable Banner banner);

  @Nullable
  public Banner getBanner() {
    return mBanner;
  }

  public static DiscoverBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoverBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here ties the view to discover_banner_item, and the result is cast to
    // this binding type.
    return (DiscoverBannerItemBinding)bind(component, view, R.layout.discover_banner_item);
  }
}
