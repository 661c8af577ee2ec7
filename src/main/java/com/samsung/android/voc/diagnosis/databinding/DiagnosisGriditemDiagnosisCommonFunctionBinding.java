/*
 * Gives typed access to an icon image and a title text inside one layout resource, on top of the
 * androidx data binding base class. A caller gets an instance in one of two ways: inflate the
 * layout through one of the inflate overloads, or wrap a view already inflated from it with bind.
 * Each overload without a component argument forwards to its deprecated twin, passing the
 * library's default component. Both view fields are set once in the constructor and do not change
 * afterwards.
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
 * Because the class is abstract, the object returned by inflate or bind is a subclass instance
 * that the data binding library supplies for this layout.
 */
public abstract class DiagnosisGriditemDiagnosisCommonFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Protected, so only subclasses can call it. Java requires the super call to run first, so the
   * base binding is set up before the two views are stored.
   */
  protected DiagnosisGriditemDiagnosisCommonFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static DiagnosisGriditemDiagnosisCommonFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component last set as the default, or null
    // if none was set, so this call is the same as passing that value explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnosisCommonFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters. With
    // attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.<DiagnosisGriditemDiagnosisCommonFunctionBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnosis_common_function, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisGriditemDiagnosisCommonFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnosisCommonFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view comes back detached with no parent
    // layout parameters, and the caller must add it to a container.
    return ViewDataBinding.<DiagnosisGriditemDiagnosisCommonFunctionBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnosis_common_function, null, false, component);
  }

  public static DiagnosisGriditemDiagnosisCommonFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisGriditemDiagnosisCommonFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base helper returns. The view passed
    // in must be the root of a view inflated from this same layout.
    return (DiagnosisGriditemDiagnosisCommonFunctionBinding)bind(component, view, R.layout.diagnosis_griditem_diagnosis_common_function);
  }
}
