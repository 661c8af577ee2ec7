/*
 * Exposes six views of one grid item layout as typed fields: a click area held as a plain View,
 * four images and a title text. Instances come from the inflate overloads, which build the layout,
 * or from bind, which wraps a view already inflated from this layout. Each overload without a
 * component argument defaults to DataBindingUtil's default component and then calls the deprecated
 * overload that takes it. All six references are final, so they always point at the views captured
 * when the binding was built.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisGriditemDiagnosticsBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods such as click listeners are reachable without a
   * cast, and the layout may use any view class here.
   */
  @NonNull
  public final View clickLayout;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView title;

  /**
   * The views arrive in the same order as the fields. Four of them share the type ImageView, so
   * passing them in another order would swap those references without any compile error.
   */
  protected DiagnosisGriditemDiagnosticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View clickLayout, ImageView errorIcon, ImageView icon,
      ImageView iconBackground, ImageView successIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickLayout = clickLayout;
    this.errorIcon = errorIcon;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.successIcon = successIcon;
    this.title = title;
  }

  @NonNull
  public static DiagnosisGriditemDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library default component, which may be null if no default was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Setting attachToRoot to true with a null root has nothing to attach to. Pass a parent
    // whenever the item must size itself by that parent's layout parameters.
    return ViewDataBinding.<DiagnosisGriditemDiagnosticsBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnostics, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisGriditemDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a view that is not attached, since no parent is given. The caller adds
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<DiagnosisGriditemDiagnosticsBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnostics, null, false, component);
  }

  public static DiagnosisGriditemDiagnosticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisGriditemDiagnosticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base helper returns a general ViewDataBinding. The view must
    // come from this layout, or a binding for this class cannot be produced.
    return (DiagnosisGriditemDiagnosticsBinding)bind(component, view, R.layout.diagnosis_griditem_diagnostics);
  }
}
