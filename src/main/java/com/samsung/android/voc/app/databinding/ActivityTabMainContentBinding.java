/*
 * Typed binding for the main tab content layout. It exposes an app bar, a divider view, a main
 * floating action button with a separate view behind it for focus, a custom view pager, a tab
 * layout and a toolbar as final fields set by the constructor. ActivityTabMainBindingImpl reaches
 * it through the include entry that uses the same layout id, and holds it as tabMainContent.
 * Instances can also be made alone through the static inflate and bind overloads, where the short
 * forms supply DataBindingUtil's default component.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.common.widget.CustomViewPager;
import com.samsung.android.voc.common.widget.V26Toolbar;

public abstract class ActivityTabMainContentBinding extends ViewDataBinding {
  public final AppBarLayout appbar;

  public final View divider;

  public final FloatingActionButton mainFab;

  public final View mainFabFocusBackground;

  public final CustomViewPager mainPager;

  public final TabLayout tabLayout;

  public final V26Toolbar toolbar;

  /**
   * The caller must pass the views in the order of the parameters; nothing here checks them, and
   * each is stored once.
   */
  protected ActivityTabMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, View divider, FloatingActionButton mainFab,
      View mainFabFocusBackground, CustomViewPager mainPager, TabLayout tabLayout,
      V26Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.divider = divider;
    this.mainFab = mainFab;
    this.mainFabFocusBackground = mainFabFocusBackground;
    this.mainPager = mainPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public static ActivityTabMainContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabMainContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id here matches the include entry in ActivityTabMainBindingImpl, so both reach
    // the same layout.
    return ViewDataBinding.<ActivityTabMainContentBinding>inflateInternal(inflater, 2131558423, root, attachToRoot, component);
  }

  public static ActivityTabMainContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabMainContentBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityTabMainContentBinding>inflateInternal(inflater, 2131558423, null, false, component);
  }

  public static ActivityTabMainContentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabMainContentBinding bind(View view, Object component) {
    // The cast relies on the view coming from this layout id.
    return (ActivityTabMainContentBinding)bind(component, view, 2131558423);
  }
}
