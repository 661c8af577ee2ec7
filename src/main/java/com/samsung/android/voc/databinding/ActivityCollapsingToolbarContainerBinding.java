/*
 * Holds typed references to a collapsing-toolbar container layout: a coordinator layout, an app
 * bar with a collapsing toolbar, a toolbar, a rounded nested scroll view and a frame layout
 * container. It declares no bindable variables, so it only hands out views for the caller to
 * configure and fill.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.voc.common.widget.RoundedNestedScrollView2;

public abstract class ActivityCollapsingToolbarContainerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Exposed so that callers can place their own content inside the container; the binding never
   * changes it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RoundedNestedScrollView2 scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the views passed in by the concrete subclass; it binds no data of its own.
   */
  protected ActivityCollapsingToolbarContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout container, CoordinatorLayout mainContent, RoundedNestedScrollView2 scrollView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.mainContent = mainContent;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }
}
