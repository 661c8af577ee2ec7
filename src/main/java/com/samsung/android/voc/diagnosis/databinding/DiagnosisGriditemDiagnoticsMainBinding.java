/*
 * Gives typed access to the description text and icon image in the diagnotics_main grid item
 * layout. Instances come from the inflate overloads, which inflate that layout, or from bind,
 * which wraps an already inflated root view. Each overload without a component argument supplies
 * DataBindingUtil's default component and calls the deprecated overload that accepts it. Both
 * fields are final and set once in the constructor.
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
 * Abstract, so the object returned by inflate or bind is a library subclass instance for this
 * layout.
 */
public abstract class DiagnosisGriditemDiagnoticsMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  /**
   * Protected. It initialises the base binding first, as Java requires, and then stores the
   * description and icon in that order.
   */
  protected DiagnosisGriditemDiagnoticsMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView desc, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.icon = icon;
  }

  @NonNull
  public static DiagnosisGriditemDiagnoticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the registered default component, or null if none was ever registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnoticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the diagnotics_main resource. If attachToRoot is true and root is non-null, the
    // view is also added to root.
    return ViewDataBinding.<DiagnosisGriditemDiagnoticsMainBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnotics_main, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisGriditemDiagnoticsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisGriditemDiagnoticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and carries no parent layout
    // parameters.
    return ViewDataBinding.<DiagnosisGriditemDiagnoticsMainBinding>inflateInternal(inflater, R.layout.diagnosis_griditem_diagnotics_main, null, false, component);
  }

  public static DiagnosisGriditemDiagnoticsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisGriditemDiagnoticsMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because the base helper returns ViewDataBinding. The view must have
    // been inflated from the diagnotics_main layout.
    return (DiagnosisGriditemDiagnoticsMainBinding)bind(component, view, R.layout.diagnosis_griditem_diagnotics_main);
  }
}
