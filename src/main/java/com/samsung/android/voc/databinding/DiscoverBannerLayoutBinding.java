/*
 * Declares the views of a banner area: a ViewPager2, a TextView, the ConstraintLayout around them
 * and a ViewStubProxy whose layout is inflated only on demand. No bindable variables are declared,
 * so the binding only gives access to these views. Each view is a final field set once in the
 * constructor.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

public abstract class DiscoverBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final ViewStubProxy bannerDefault;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView bannerPageText;

  protected DiscoverBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 banner, ViewStubProxy bannerDefault, ConstraintLayout bannerLayout,
      TextView bannerPageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerDefault = bannerDefault;
    this.bannerLayout = bannerLayout;
    this.bannerPageText = bannerPageText;
  }
}
