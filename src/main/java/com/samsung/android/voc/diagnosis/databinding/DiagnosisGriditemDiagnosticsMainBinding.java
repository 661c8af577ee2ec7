/*
 * Binds one grid item layout that holds a description text and an icon image, and exposes both as
 * typed fields. An instance is created either by inflating the layout through the inflate
 * overloads or by calling bind on a view already inflated from it. Overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overload of the same shape.
 * The two view references are fixed at construction.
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

/**
 * Instances come only from inflate or bind, because the class is abstract and its constructor is
 * protected.
 */
public abstract class DiagnosisGriditemDiagnosticsMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  /**
   * The order is description then icon, and the super call has to precede the assignments.
   */
  protected DiagnosisGriditemDiagnosticsMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView desc, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.icon = icon;
  }

  @NonNull
  public static DiagnosisGriditemDiagnosticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, so a default set later is picked up by
    // later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnosticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false inflates without parent layout parameters. A root with
    // attachToRoot true also attaches the view.
    return ViewDataBinding.<DiagnosisGriditemDiagnosticsMainBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnostics_main, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisGriditemDiagnosticsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnosticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, so the caller is responsible for adding the returned root view to
    // a parent.
    return ViewDataBinding.<DiagnosisGriditemDiagnosticsMainBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnostics_main, null, false, component);
  }

  public static DiagnosisGriditemDiagnosticsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisGriditemDiagnosticsMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general ViewDataBinding to this type. The view must be the root of this layout.
    return (DiagnosisGriditemDiagnosticsMainBinding)bind(component, view, R.layout.diagnosis_griditem_diagnostics_main);
  }
}
