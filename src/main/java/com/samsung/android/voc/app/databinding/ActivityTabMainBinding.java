/*
 * Typed binding for a drawer screen: the drawer layout, an expandable list inside the drawer, a
 * navigation view, and an included content layout. The included layout is exposed as its own
 * ActivityTabMainContentBinding, not as plain views, so its toolbar, pager and tabs are reached
 * through tabMainContent. The views are set once by the protected constructor. The static inflate
 * and bind overloads follow one pattern: the short forms supply DataBindingUtil's default
 * component and call deprecated forms that pass the layout resource id on to ViewDataBinding.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityTabMainBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final ExpandableListView drawerListview;

  public final NavigationView navView;

  /**
   * This is a child binding, not a view; ActivityTabMainBindingImpl forwards invalidation, pending
   * checks, lifecycle owner and execution to it.
   */
  public final ActivityTabMainContentBinding tabMainContent;

  protected ActivityTabMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ExpandableListView drawerListview, NavigationView navView,
      ActivityTabMainContentBinding tabMainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.drawerListview = drawerListview;
    this.navView = navView;
    this.tabMainContent = tabMainContent;
  }

  public static ActivityTabMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root and attachToRoot go straight to inflation: with a root and true, the new view is added
    // to root at once.
    return ViewDataBinding.<ActivityTabMainBinding>inflateInternal(inflater, 2131558422, root, attachToRoot, component);
  }

  public static ActivityTabMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabMainBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityTabMainBinding>inflateInternal(inflater, 2131558422, null, false, component);
  }

  public static ActivityTabMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabMainBinding bind(View view, Object component) {
    // The cast relies on the view coming from this same layout id.
    return (ActivityTabMainBinding)bind(component, view, 2131558422);
  }
}
