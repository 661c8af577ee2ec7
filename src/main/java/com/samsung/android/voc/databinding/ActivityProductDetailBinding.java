/*
 * Declares the typed binding for the product detail screen, with five views handed in once through
 * the constructor and a nullable pop-support flag whose setter a subclass supplies. Every static
 * inflate and bind overload ends in a ViewDataBinding call with the activity_product_detail layout
 * resource. The shorter overloads only add the default binding component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;
import com.samsung.android.voc.common.widget.V26Toolbar;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout popNotSupportContainer;

  @NonNull
  public final LinearLayout popSupportContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final V26Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Holds the last value passed to setIsPopSupported in the implementation; null is allowed and
   * the getter returns it unchanged.
   */
  @Bindable
  protected Boolean mIsPopSupported;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments are stored without
   * checks, so they must already come from the inflated root.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout popNotSupportContainer, LinearLayout popSupportContainer,
      TabLayout tabLayout, V26Toolbar toolbar, NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popNotSupportContainer = popNotSupportContainer;
    this.popSupportContainer = popSupportContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setIsPopSupported(@Nullable Boolean isPopSupported);

  @Nullable
  public Boolean getIsPopSupported() {
    return mIsPopSupported;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, which is why the cast
    // to this type holds.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
