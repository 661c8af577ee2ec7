/*
 * Wraps a grid header layout that holds a single text view and exposes it as a typed field.
 * Callers inflate the layout through one of the inflate overloads, or call bind on a view already
 * inflated from it. Each overload that takes no component fetches the default one from
 * DataBindingUtil and delegates to its deprecated counterpart, which does the actual work in
 * ViewDataBinding.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

/**
 * Abstract, so callers never construct it directly. They use inflate or bind.
 */
public abstract class DiagnosisGriditemDiagnosticsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  /**
   * The single header text view is stored after the base class has been initialised with the
   * component, root and local field count.
   */
  protected DiagnosisGriditemDiagnosticsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  @NonNull
  public static DiagnosisGriditemDiagnosticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. If no default was registered, null is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnosticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated header is added to root as well as built. When it is
    // false, root only provides layout parameters.
    return ViewDataBinding.<DiagnosisGriditemDiagnosticsHeaderBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnostics_header, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisGriditemDiagnosticsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnosticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the header gets no parent layout parameters until it is added to a
    // container.
    return ViewDataBinding.<DiagnosisGriditemDiagnosticsHeaderBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnostics_header, null, false, component);
  }

  public static DiagnosisGriditemDiagnosticsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisGriditemDiagnosticsHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base helper's general result down to this binding type. The view must be the root
    // of a view built from the header layout.
    return (DiagnosisGriditemDiagnosticsHeaderBinding)bind(component, view, R.layout.diagnosis_griditem_diagnostics_header);
  }
}
