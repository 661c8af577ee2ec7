/*
 * Declares the placeholder banner item's layout and rounded image, fixed at construction, plus a
 * bindable Banner slot. Subclasses set the slot through setBanner, and getBanner reads it back.
 * The static bind methods attach an existing view, already inflated from
 * discover_banner_dummy_item, to a binding of this type.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.care.home.Banner;
import com.samsung.android.voc.common.widget.RoundImageView;

public abstract class DiscoverBannerDummyItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerDummyLayout;

  @NonNull
  public final RoundImageView bannerImage;

  /**
   * Holds the last banner passed to setBanner; may be null.
   */
  @Bindable
  protected Banner mBanner;

  protected DiscoverBannerDummyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bannerDummyLayout, RoundImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDummyLayout = bannerDummyLayout;
    this.bannerImage = bannerImage;
  }

  public abstract void setBanner(@Nullable Banner banner);

  /**
   * Returns the stored field directly, so it reflects the last setBanner call, not what the views
   * show.
   */
  @Nullable
  public Banner getBanner() {
    return mBanner;
  }

  @NonNull
  public static DiscoverBannerDummyItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverBannerDummyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding creates; the cast relies on it
    // mapping to this type.
    return (DiscoverBannerDummyItemBinding)bind(component, view, R.layout.discover_banner_dummy_item);
  }
}
