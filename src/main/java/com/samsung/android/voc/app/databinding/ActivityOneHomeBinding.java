/*
 * Typed binding for a layout that holds a home floating action button, a tab layout, a toolbar and
 * a non-swipeable view pager, each exposed as a final field set once by the constructor. The
 * static inflate and bind methods are the ways to get an instance. Each short overload adds
 * DataBindingUtil's default component and delegates to a deprecated overload that takes the
 * component explicitly. That overload passes this layout's resource id to ViewDataBinding.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;
import com.samsung.android.voc.common.widget.V26Toolbar;

public abstract class ActivityOneHomeBinding extends ViewDataBinding {
  public final HomeFloatingActionButton fab;

  public final TabLayout tab;

  public final V26Toolbar toolbar;

  public final NonSwipeableViewPager viewpager;

  /**
   * A subclass passes in the views it has already looked up; _localFieldCount is how many
   * observable fields that subclass tracks.
   */
  protected ActivityOneHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeFloatingActionButton fab, TabLayout tab, V26Toolbar toolbar,
      NonSwipeableViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  public static ActivityOneHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityOneHomeBinding>inflateInternal(inflater, 2131558417, root, attachToRoot, component);
  }

  public static ActivityOneHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneHomeBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityOneHomeBinding>inflateInternal(inflater, 2131558417, null, false, component);
  }

  public static ActivityOneHomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneHomeBinding bind(View view, Object component) {
    // bind wraps an already inflated view instead of inflating a new one; it uses the same layout
    // id as the inflate overloads.
    return (ActivityOneHomeBinding)bind(component, view, 2131558417);
  }
}
