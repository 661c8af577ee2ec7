/*
 * Binds the optimise page's layout to typed view fields. The concrete binding fills the five
 * fields once, through the protected constructor. Callers that already hold an inflated view go
 * through bind, which looks up the layout's binding for that view and casts it to this type.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

/**
 * Binding for activity_iafd_optimize: the optimise page's toolbar and its buttons.
 */
public abstract class ActivityIafdOptimizeBinding extends ViewDataBinding {
  public final Button btnIafdCloseOptimize;

  public final Button btnIafdFeedback;

  public final Button btnIafdStartOptimize;

  public final LinearLayout llBtnContent;

  public final Toolbar toolbar;

  /**
   * Subclasses hand in each view found in the layout; the fields are final, so these views stay
   * fixed for the binding's life.
   */
  protected ActivityIafdOptimizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnIafdCloseOptimize, Button btnIafdFeedback, Button btnIafdStartOptimize,
      LinearLayout llBtnContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIafdCloseOptimize = btnIafdCloseOptimize;
    this.btnIafdFeedback = btnIafdFeedback;
    this.btnIafdStartOptimize = btnIafdStartOptimize;
    this.llBtnContent = llBtnContent;
    this.toolbar = toolbar;
  }

  /**
   * Binds an already inflated activity_iafd_optimize view.
   */
  public static ActivityIafdOptimizeBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIafdOptimizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which layout's binding to build for the view.
    return (ActivityIafdOptimizeBinding)bind(component, view, R.layout.activity_iafd_optimize);
  }
}
