/*
 * Declares the iris diagnosis detail binding. Public final fields hold the layout's views,
 * including the common-function include as resultFunctionLayout, plus one boolean variable, the
 * test result. A subclass supplies the views in constructor order and implements the setter for
 * that value. The static inflate and bind methods create the binding for
 * diagnosis_view_diagnosis_detail_iris.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailIrisBinding extends ViewDataBinding {
  // Bound views
  public final LinearLayout FragPreviewView;

  public final RelativeLayout checkingTextLayout;

  public final TextView elementStatusText;

  public final TextView failNotice;

  public final LinearLayout irisGuide;

  public final TextView irisGuideText;

  public final LottieAnimationView irisLottieView;

  public final LottieAnimationView lineIcon;

  /**
   * This is a nested binding for the included common-function layout rather than a plain view.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  public final Button retryBtn;

  public final Button skipBtn;

  public final LinearLayout statusLayout;

  public final TextView titleText;

  /**
   * Holds the test result read by getTestResultSuccess. Like any boolean field it is false until a
   * value is stored.
   */
  protected boolean mTestResultSuccess;

  protected DiagnosisViewDiagnosisDetailIrisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout FragPreviewView, RelativeLayout checkingTextLayout,
      TextView elementStatusText, TextView failNotice, LinearLayout irisGuide,
      TextView irisGuideText, LottieAnimationView irisLottieView, LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      Button skipBtn, LinearLayout statusLayout, TextView titleText) {
    // _localFieldCount tells the base class how many observed fields, such as the include, to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.FragPreviewView = FragPreviewView;
    this.checkingTextLayout = checkingTextLayout;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.irisGuide = irisGuide;
    this.irisGuideText = irisGuideText;
    this.irisLottieView = irisLottieView;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.statusLayout = statusLayout;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and applied; getTestResultSuccess
   * reads only mTestResultSuccess.
   */
  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  public boolean getTestResultSuccess() {
    // Returns the stored field directly without a rebind, so it can differ from what the views
    // show until the next binding pass.
    return mTestResultSuccess;
  }

  public static DiagnosisViewDiagnosisDetailIrisBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is used, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailIrisBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the iris layout, attaching it to root only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailIrisBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_iris, root, attachToRoot, component);
  }

  public static DiagnosisViewDiagnosisDetailIrisBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailIrisBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the view is inflated detached.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailIrisBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_iris, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailIrisBinding bind(View view) {
    // Binds a view already inflated from the iris layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailIrisBinding bind(View view,
      Object component) {
    // The binding found for the iris layout id is cast to this type before it is returned.
    return (DiagnosisViewDiagnosisDetailIrisBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_iris);
  }
}
