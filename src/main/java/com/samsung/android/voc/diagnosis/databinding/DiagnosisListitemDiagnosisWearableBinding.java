/*
 * Binds a list item layout with a title text and a description text, and exposes both as typed
 * fields. Instances are created by inflating that layout through the inflate overloads, or by
 * wrapping an existing root view with bind. Overloads without a component argument use
 * DataBindingUtil's default component and call the deprecated overload, which reaches
 * ViewDataBinding. Both view references are final and fixed at construction.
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
 * Abstract, so callers rely on inflate or bind rather than a constructor.
 */
public abstract class DiagnosisListitemDiagnosisWearableBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Both views are TextViews, so passing title and description in the wrong order compiles and
   * swaps them on screen.
   */
  protected DiagnosisListitemDiagnosisWearableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static DiagnosisListitemDiagnosisWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the registered default component, or null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisListitemDiagnosisWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the item is added to root. Otherwise root only
    // lends layout parameters.
    return ViewDataBinding.<DiagnosisListitemDiagnosisWearableBinding>inflateInternal(inflater, R.layout.diagnosis_listitem_diagnosis_wearable, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisListitemDiagnosisWearableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisListitemDiagnosisWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent leaves the item detached, so the caller adds the returned root view to a
    // container.
    return ViewDataBinding.<DiagnosisListitemDiagnosisWearableBinding>inflateInternal(inflater, R.layout.diagnosis_listitem_diagnosis_wearable, null, false, component);
  }

  public static DiagnosisListitemDiagnosisWearableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisListitemDiagnosisWearableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base helper's ViewDataBinding to this class. The view must be the root of the
    // wearable list item layout.
    return (DiagnosisListitemDiagnosisWearableBinding)bind(component, view, R.layout.diagnosis_listitem_diagnosis_wearable);
  }
}
