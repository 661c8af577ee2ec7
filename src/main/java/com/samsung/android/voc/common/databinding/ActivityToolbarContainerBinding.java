package com.samsung.android.voc.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the common module's activity_toolbar_container layout (a toolbar over a fragment
 * container), with no variables. Written from ActivityToolbarContainerBindingImpl and the
 * activities that use it, which the tree had without it.
 */
public abstract class ActivityToolbarContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout mainContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }
}
