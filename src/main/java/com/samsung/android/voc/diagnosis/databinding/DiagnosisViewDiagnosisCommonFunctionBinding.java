package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

/**
 * Binding for layout diagnosis_view_diagnosis_common_function. It holds a direct reference to each
 * view with an id, so callers never need findViewById. Each view is set once in the constructor
 * and never changes.
 */
public abstract class DiagnosisViewDiagnosisCommonFunctionBinding extends ViewDataBinding {
  @NonNull
  public final TextView RequestServiceButton;

  @NonNull
  public final TextView callButton;

  @NonNull
  public final TextView chatBotButton;

  @NonNull
  public final TextView checkBatteryUsageButton;

  @NonNull
  public final TextView deviceAvailableButton;

  @NonNull
  public final TextView errorReportButton;

  @NonNull
  public final LinearLayout failGuideLayout;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final TextView findServiceCenter;

  @NonNull
  public final LinearLayout layoutOfFunction;

  @NonNull
  public final TextView mobileConnectionSettings;

  @NonNull
  public final TextView openNotificationMainPageButton;

  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final TextView remoteServiceButton;

  @NonNull
  public final TextView restartHistory;

  @NonNull
  public final TextView settingAutoReStartButton;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView simCardStatusButton;

  @NonNull
  public final TextView vibrationHistory;

  @NonNull
  public final TextView wifiAvailableNetworks;

  @NonNull
  public final TextView wifiControlHistory;

  /**
   * The parameter order must match the order in which the subclass passes entries of its bindings
   * array. A swapped pair would hand a view to the wrong field, or fail the cast when the view
   * types differ.
   */
  protected DiagnosisViewDiagnosisCommonFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView RequestServiceButton, TextView callButton,
      TextView chatBotButton, TextView checkBatteryUsageButton, TextView deviceAvailableButton,
      TextView errorReportButton, LinearLayout failGuideLayout, TextView faqButton,
      TextView findServiceCenter, LinearLayout layoutOfFunction, TextView mobileConnectionSettings,
      TextView openNotificationMainPageButton, ConstraintLayout progressBar,
      TextView remoteServiceButton, TextView restartHistory, TextView settingAutoReStartButton,
      TextView settingsButton, TextView simCardStatusButton, TextView vibrationHistory,
      TextView wifiAvailableNetworks, TextView wifiControlHistory) {
    // Java requires this call first. It records the root view and the component before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.RequestServiceButton = RequestServiceButton;
    this.callButton = callButton;
    this.chatBotButton = chatBotButton;
    this.checkBatteryUsageButton = checkBatteryUsageButton;
    this.deviceAvailableButton = deviceAvailableButton;
    this.errorReportButton = errorReportButton;
    this.failGuideLayout = failGuideLayout;
    this.faqButton = faqButton;
    this.findServiceCenter = findServiceCenter;
    this.layoutOfFunction = layoutOfFunction;
    this.mobileConnectionSettings = mobileConnectionSettings;
    this.openNotificationMainPageButton = openNotificationMainPageButton;
    this.progressBar = progressBar;
    this.remoteServiceButton = remoteServiceButton;
    this.restartHistory = restartHistory;
    this.settingAutoReStartButton = settingAutoReStartButton;
    this.settingsButton = settingsButton;
    this.simCardStatusButton = simCardStatusButton;
    this.vibrationHistory = vibrationHistory;
    this.wifiAvailableNetworks = wifiAvailableNetworks;
    this.wifiControlHistory = wifiControlHistory;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static DiagnosisViewDiagnosisCommonFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static DiagnosisViewDiagnosisCommonFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout resource and returns its binding. component must be a
    // DataBindingComponent or null.
    return ViewDataBinding.<DiagnosisViewDiagnosisCommonFunctionBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_common_function, root, attachToRoot, component);
  }

  /**
   * With no parent, the root element's layout_ attributes take effect only once the view is added
   * to a parent.
   */
  @NonNull
  public static DiagnosisViewDiagnosisCommonFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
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
  public static DiagnosisViewDiagnosisCommonFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates without a parent and without attaching.
    return ViewDataBinding.<DiagnosisViewDiagnosisCommonFunctionBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_common_function, null, false, component);
  }

  /**
   * For a view that is already inflated. It must be the root of
   * diagnosis_view_diagnosis_common_function.
   */
  public static DiagnosisViewDiagnosisCommonFunctionBinding bind(@NonNull View view) {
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
  public static DiagnosisViewDiagnosisCommonFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class. The cast holds only when view came from this
    // layout.
    return (DiagnosisViewDiagnosisCommonFunctionBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_common_function);
  }
}
