package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults;

/**
 * Binding for layout diagnosis_view_diagnosis_common_results. It exposes four views and a single
 * DiagnosisResults variable that drives them.
 */
public abstract class DiagnosisViewDiagnosisCommonResultsBinding extends ViewDataBinding {
  @NonNull
  public final TextView delimiter;

  @NonNull
  public final ConstraintLayout diagnosisDetail;

  @NonNull
  public final TextView tvResults;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected DiagnosisResults mResults;

  /**
   * The parameter order must match the order in which the subclass passes entries of its bindings
   * array.
   */
  protected DiagnosisViewDiagnosisCommonResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView delimiter, ConstraintLayout diagnosisDetail,
      TextView tvResults, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delimiter = delimiter;
    this.diagnosisDetail = diagnosisDetail;
    this.tvResults = tvResults;
    this.tvStatus = tvStatus;
  }

  /**
   * Null is accepted. The subclass then reads every member as false, 0 or null, so diagnosisDetail
   * becomes GONE.
   */
  public abstract void setResults(@Nullable DiagnosisResults results);

  @Nullable
  public DiagnosisResults getResults() {
    return mResults;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static DiagnosisViewDiagnosisCommonResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use this method only if you have difficulty calling this method
   * as we cannot generate BR and DataBindingComponent inside
   * Data Binding Library dependency.
   *
   * The component needs to be an instance of DataBindingComponent
   * If more than one component is used in the project.
   * To resolve the conflict, you can identify DataBindingComponent
   * by adding 'class' attribute to &lt;layout&gt; tag.
   * e.g) &lt;layout class="CustomDataBindingComponent"&gt;
   */
 @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisCommonResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component must be a DataBindingComponent or null.
    return ViewDataBinding.<DiagnosisViewDiagnosisCommonResultsBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_common_results, root, attachToRoot, component);
  }

  /**
   * With no parent, the root element's layout_ attributes take effect only once the view is added
   * to a parent.
   */
  @NonNull
  public static DiagnosisViewDiagnosisCommonResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use this method only if you have difficulty calling this method
   * as we cannot generate BR and DataBindingComponent inside
   * Data Binding Library dependency.
   *
   * The component needs to be an instance of DataBindingComponent
   * If more than one component is used in the project.
   * To resolve the conflict, you can identify DataBindingComponent
   * by adding 'class' attribute to &lt;layout&gt; tag.
   * e.g) &lt;layout class="CustomDataBindingComponent"&gt;
   */
 @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisCommonResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching.
    return ViewDataBinding.<DiagnosisViewDiagnosisCommonResultsBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_common_results, null, false, component);
  }

  /**
   * view must be the root of diagnosis_view_diagnosis_common_results.
   */
  public static DiagnosisViewDiagnosisCommonResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Use this method only if you have difficulty calling this method
   * as we cannot generate BR and DataBindingComponent inside
   * Data Binding Library dependency.
   *
   * The component needs to be an instance of DataBindingComponent
   * If more than one component is used in the project.
   * To resolve the conflict, you can identify DataBindingComponent
   * by adding 'class' attribute to &lt;layout&gt; tag.
   * e.g) &lt;layout class="CustomDataBindingComponent"&gt;
   */
 @Deprecated
  public static DiagnosisViewDiagnosisCommonResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view came from this layout.
    return (DiagnosisViewDiagnosisCommonResultsBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_common_results);
  }
}
