/*
 * Binds a layout holding a count number, a total number, a stop text and a navigate-up container,
 * and exposes the four views as typed fields. Callers either inflate the layout with one of the
 * inflate overloads or wrap an existing root view with bind. Overloads without a component
 * argument fall back to DataBindingUtil's default component and call the deprecated variants,
 * which reach ViewDataBinding. The view references are final once the constructor has run.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

/**
 * Abstract, so instances are obtained only through the static inflate and bind methods.
 */
public abstract class DiagnosisLayoutDiagnosisCountNumberBinding extends ViewDataBinding {
  @NonNull
  public final TextView countNumber;

  /**
   * Typed as RelativeLayout, so layout-specific methods are available on it without a cast.
   */
  @NonNull
  public final RelativeLayout navigateUp;

  @NonNull
  public final TextView stop;

  @NonNull
  public final TextView totalNumber;

  /**
   * Three of the four views are TextViews, so a subclass passing countNumber, stop and totalNumber
   * in the wrong order would swap them silently.
   */
  protected DiagnosisLayoutDiagnosisCountNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView countNumber, RelativeLayout navigateUp, TextView stop,
      TextView totalNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countNumber = countNumber;
    this.navigateUp = navigateUp;
    this.stop = stop;
    this.totalNumber = totalNumber;
  }

  @NonNull
  public static DiagnosisLayoutDiagnosisCountNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component on each call. It is null when no default has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisLayoutDiagnosisCountNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters. With true, the
    // inflated view is also added to root.
    return ViewDataBinding.<DiagnosisLayoutDiagnosisCountNumberBinding>inflateInternal(inflater, R.layout.diagnosis_layout_diagnosis_count_number, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisLayoutDiagnosisCountNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisLayoutDiagnosisCountNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view before it is
    // shown.
    return ViewDataBinding.<DiagnosisLayoutDiagnosisCountNumberBinding>inflateInternal(inflater, R.layout.diagnosis_layout_diagnosis_count_number, null, false, component);
  }

  public static DiagnosisLayoutDiagnosisCountNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisLayoutDiagnosisCountNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding from the base helper to this class. The view must be the root of
    // the count number layout.
    return (DiagnosisLayoutDiagnosisCountNumberBinding)bind(component, view, R.layout.diagnosis_layout_diagnosis_count_number);
  }
}
