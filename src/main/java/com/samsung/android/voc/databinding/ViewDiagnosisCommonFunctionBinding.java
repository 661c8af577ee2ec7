/*
 * Holds typed references to one layout's views, so callers use final fields instead of looking
 * views up. A concrete subclass binds the layout and passes each view once to the protected
 * constructor, which stores it. The static bind methods attach to a root that is already inflated.
 * The one-argument form fetches DataBindingUtil's default component and delegates to the
 * two-argument form, which calls the base bind with this layout's id and casts the result.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Typed access to view_diagnosis_common_function: the fail guide layout and its seven function
 * buttons. ViewDiagnosisCommonFunctionBindingImpl passes the views in this order.
 */
public abstract class ViewDiagnosisCommonFunctionBinding extends ViewDataBinding {
  @NonNull
  public final Button callButton;

  @NonNull
  public final Button errorReportButton;

  @NonNull
  public final LinearLayout failGuideLayout;

  @NonNull
  public final Button faqButton;

  @NonNull
  public final Button phoneOptimizeButton;

  @NonNull
  public final Button remoteServiceButton;

  @NonNull
  public final Button serviceCenterButton;

  @NonNull
  public final Button settingAutoReStartButton;

  /**
   * Seven parameters share the Button type, so swapping two arguments still compiles but puts the
   * wrong view in a field.
   */
  protected ViewDiagnosisCommonFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button callButton, Button errorReportButton,
      LinearLayout failGuideLayout, Button faqButton, Button phoneOptimizeButton,
      Button remoteServiceButton, Button serviceCenterButton, Button settingAutoReStartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callButton = callButton;
    this.errorReportButton = errorReportButton;
    this.failGuideLayout = failGuideLayout;
    this.faqButton = faqButton;
    this.phoneOptimizeButton = phoneOptimizeButton;
    this.remoteServiceButton = remoteServiceButton;
    this.serviceCenterButton = serviceCenterButton;
    this.settingAutoReStartButton = settingAutoReStartButton;
  }

  @NonNull
  public static ViewDiagnosisCommonFunctionBinding bind(@NonNull View view) {
    // The default component may be null, which the two-argument overload accepts as @Nullable.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDiagnosisCommonFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the root came from, and the cast relies on it
    // returning this binding type.
    return (ViewDiagnosisCommonFunctionBinding) bind(component, view, R.layout.view_diagnosis_common_function);
  }
}
