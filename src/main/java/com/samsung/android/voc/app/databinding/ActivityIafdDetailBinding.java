/*
 * Holds the views of the activity_iafd_detail layout: the ConstraintLayout root mainContent, the
 * FrameLayout iafdContainer and the included bottom-navigation binding llIfad. Inflation and
 * binding follow the same overload chain as the other bindings, where the methods without a
 * component pass DataBindingUtil's default component to ViewDataBinding's inflate or bind.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class ActivityIafdDetailBinding extends ViewDataBinding {
  public final FrameLayout iafdContainer;

  /**
   * A nested binding for the included bottom-navigation layout rather than a plain view, so its
   * own fields are reached through this object.
   */
  public final PartIafdBottomNavBinding llIfad;

  public final ConstraintLayout mainContent;

  /**
   * Receives views that have already been located, including the nested binding for the included
   * layout.
   */
  protected ActivityIafdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout iafdContainer, PartIafdBottomNavBinding llIfad, ConstraintLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iafdContainer = iafdContainer;
    this.llIfad = llIfad;
    this.mainContent = mainContent;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or only takes its layout
   * parameters. root may be null.
   */
  @NonNull
  public static ActivityIafdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIafdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIafdDetailBinding>inflateInternal(inflater, R.layout.activity_iafd_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached.
   */
  @NonNull
  public static ActivityIafdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityIafdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIafdDetailBinding>inflateInternal(inflater, R.layout.activity_iafd_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_iafd_detail layout, and the result is cast
   * to this type.
   */
  public static ActivityIafdDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityIafdDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityIafdDetailBinding)bind(component, view, R.layout.activity_iafd_detail);
  }
}
