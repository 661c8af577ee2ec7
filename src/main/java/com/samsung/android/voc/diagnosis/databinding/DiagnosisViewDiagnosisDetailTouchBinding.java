package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.view.TouchCheckGridLayout;
import com.samsung.android.voc.diagnosis.hardware.view.TouchDisplayView;

/**
 * Abstract binding for the diagnosis_view_diagnosis_detail_touch layout. Each public field is a
 * view from that layout, fixed at construction. The concrete subclass implements
 * setTestResultSuccess and applies it to the views.
 */
public abstract class DiagnosisViewDiagnosisDetailTouchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout checkingTextLayout;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final TouchCheckGridLayout gridLayout;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final View successDim;

  @NonNull
  public final LinearLayout successElement;

  @NonNull
  public final LottieAnimationView successIcon;

  @NonNull
  public final RelativeLayout successLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toastGuide;

  @NonNull
  public final TouchDisplayView touchDisplayView;

  /**
   * Backing field for the bindable testResultSuccess variable. It is written only through
   * setTestResultSuccess, and getTestResultSuccess returns it unchanged.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * The subclass must pass views in exactly this parameter order. Several neighbouring parameters
   * share a type (TextView, LinearLayout, RelativeLayout, LottieAnimationView), so a swapped pair
   * still compiles but binds the wrong view. _localFieldCount is the number of observed fields the
   * subclass tracks.
   */
  protected DiagnosisViewDiagnosisDetailTouchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout checkingTextLayout, TextView elementStatusText,
      TextView failNotice, TouchCheckGridLayout gridLayout, LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      LinearLayout statusLayout, View successDim, LinearLayout successElement,
      LottieAnimationView successIcon, RelativeLayout successLayout, TextView titleText,
      TextView toastGuide, TouchDisplayView touchDisplayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkingTextLayout = checkingTextLayout;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.gridLayout = gridLayout;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.statusLayout = statusLayout;
    this.successDim = successDim;
    this.successElement = successElement;
    this.successIcon = successIcon;
    this.successLayout = successLayout;
    this.titleText = titleText;
    this.toastGuide = toastGuide;
    this.touchDisplayView = touchDisplayView;
  }

  /**
   * Implementations must store the value, mark it dirty and schedule a rebind. Simply assigning
   * the field does not refresh the views.
   */
  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so binding adapters resolve
    // the same way as in other layouts inflated without an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance that is a bridge between data binding
   * and traditional Android code. As a result of inflating this binding, every binding
   * expression (e.g. @{}) will bind its expression with the component, so that a change in the
   * variable's value will refresh the layout.
   *
   * Ideally, this component should be the same one passed to `DataBindingUtil.inflate()` or the
   * one used to bind a view, but there may be cases (e.g. inflating include layout) in which you
   * can pass `null`. If you are using data binding from your library, you must expose a getter
   * for the DataBindingComponent that returns the same instance that was passed to
   * DataBindingUtil.inflate*.
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout params and the caller must add the view itself.
    return (DiagnosisViewDiagnosisDetailTouchBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailTouchBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_touch, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout_* attributes have nothing to resolve
    // against. The caller attaches the returned root.
    return (DiagnosisViewDiagnosisDetailTouchBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailTouchBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_touch, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailTouchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance that is a bridge between data binding
   * and traditional Android code. As a result of inflating this binding, every binding
   * expression (e.g. @{}) will bind its expression with the component, so that a change in the
   * variable's value will refresh the layout.
   *
   * Ideally, this component should be the same one passed to `DataBindingUtil.inflate()` or the
   * one used to bind a view, but there may be cases (e.g. inflating include layout) in which you
   * can pass `null`. If you are using data binding from your library, you must expose a getter
   * for the DataBindingComponent that returns the same instance that was passed to
   * DataBindingUtil.inflate*.
   */
  @Deprecated
  public static DiagnosisViewDiagnosisDetailTouchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of diagnosis_view_diagnosis_detail_touch. Binding a view from a
    // different layout does not produce this binding type.
    return (DiagnosisViewDiagnosisDetailTouchBinding)ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_touch);
  }
}
