/*
 * Binds a result list item layout with three text views: a centre text, a result name and a result
 * value. A caller inflates the layout through an inflate overload, or calls bind on a root view
 * already inflated from it. Each overload without a component argument takes DataBindingUtil's
 * default component and delegates to the deprecated overload of the same shape. The three fields
 * are final and set once by the constructor.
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
 * Abstract, so the object callers receive from inflate or bind is a library subclass for this
 * layout.
 */
public abstract class DiagnosisListitemDiagnosisResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerTextView;

  @NonNull
  public final TextView resultNameTextView;

  @NonNull
  public final TextView resultTextView;

  /**
   * All three views are TextViews, so the compiler cannot catch a swapped argument. The order must
   * match centre, name, then result.
   */
  protected DiagnosisListitemDiagnosisResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView centerTextView, TextView resultNameTextView,
      TextView resultTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerTextView = centerTextView;
    this.resultNameTextView = resultNameTextView;
    this.resultTextView = resultTextView;
  }

  @NonNull
  public static DiagnosisListitemDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisListitemDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters. attachToRoot decides whether the new item is also added to
    // root.
    return ViewDataBinding.<DiagnosisListitemDiagnosisResultBinding>inflateInternal(inflater, R.layout.diagnosis_listitem_diagnosis_result, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisListitemDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DiagnosisListitemDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and never attaches, so the returned item must be added to a container by
    // the caller.
    return ViewDataBinding.<DiagnosisListitemDiagnosisResultBinding>inflateInternal(inflater, R.layout.diagnosis_listitem_diagnosis_result, null, false, component);
  }

  public static DiagnosisListitemDiagnosisResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DiagnosisListitemDiagnosisResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base helper's general result. The view must be the root of the result
    // list item layout.
    return (DiagnosisListitemDiagnosisResultBinding)bind(component, view, R.layout.diagnosis_listitem_diagnosis_result);
  }
}
