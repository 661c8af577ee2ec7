/*
 * Declares the binding type for the club_activity_z_home layout. It exposes the TabLayout, the
 * included header's own binding and the NonSwipeableViewPager as fields, and its static inflate
 * and bind methods turn the layout, or a view already inflated from it, into an instance through
 * ViewDataBinding.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

public abstract class ClubActivityZHomeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  /**
   * Holds the binding of the included header layout rather than a view, so the header's views are
   * reached through this object.
   */
  @NonNull
  public final ClubZircleHomeHeadViewBinding toolbar;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  /**
   * The local field count is handed to ViewDataBinding, which sizes its listener slots from it.
   */
  protected ClubActivityZHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tab, ClubZircleHomeHeadViewBinding toolbar, NonSwipeableViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ClubActivityZHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent to the overload that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityZHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.club_activity_z_home into root, attaching it only when
    // attachToRoot is true, and returns the binding for it.
    return (ClubActivityZHomeBinding)ViewDataBinding.<ClubActivityZHomeBinding>inflateInternal(inflater, R.layout.club_activity_z_home, root, attachToRoot, component);
  }

  @NonNull
  public static ClubActivityZHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClubActivityZHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ClubActivityZHomeBinding)ViewDataBinding.<ClubActivityZHomeBinding>inflateInternal(inflater, R.layout.club_activity_z_home, null, false, component);
  }

  public static ClubActivityZHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClubActivityZHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the view is expected to come from
    // R.layout.club_activity_z_home.
    return (ClubActivityZHomeBinding)bind(component, view, R.layout.club_activity_z_home);
  }
}
