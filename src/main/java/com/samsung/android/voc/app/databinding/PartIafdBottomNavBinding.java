/*
 * Holds three Button references from the part_iafd_bottom_nav layout, plus static factories that
 * inflate or bind it. No bindable variables are declared, so the class serves to reach the
 * buttons. Each shorter overload forwards DataBindingUtil's default component to an overload that
 * calls inflateInternal or bind with the layout id.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.voc.app.R;

public abstract class PartIafdBottomNavBinding extends ViewDataBinding {
  @NonNull
  public final Button btnIafd;

  @NonNull
  public final Button btnIafdCancel;

  @NonNull
  public final Button btnIafdSelf;

  /**
   * _localFieldCount goes to the base class; the buttons are stored as public final fields.
   */
  protected PartIafdBottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnIafd, Button btnIafdCancel, Button btnIafdSelf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIafd = btnIafd;
    this.btnIafdCancel = btnIafdCancel;
    this.btnIafdSelf = btnIafdSelf;
  }

  @NonNull
  public static PartIafdBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartIafdBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; the type argument fixes the
    // return type.
    return ViewDataBinding.<PartIafdBottomNavBinding>inflateInternal(inflater, R.layout.part_iafd_bottom_nav, root, attachToRoot, component);
  }

  @NonNull
  public static PartIafdBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartIafdBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false give a detached view that the caller must add to a parent.
    return ViewDataBinding.<PartIafdBottomNavBinding>inflateInternal(inflater, R.layout.part_iafd_bottom_nav, null, false, component);
  }

  public static PartIafdBottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartIafdBottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, which selects the binding class created for view.
    return (PartIafdBottomNavBinding)bind(component, view, R.layout.part_iafd_bottom_nav);
  }
}
