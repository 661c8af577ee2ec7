/*
 * Declares typed view references and two bindable values for the flash diagnosis detail layout,
 * and leaves it to a subclass to apply those values to the views. A subclass constructor maps the
 * inflated view tree and passes each view, plus the nested common-function binding, into the
 * protected constructor, which stores them in final fields. Callers get an instance through
 * inflate and then drive the screen by calling setTestResult and setOneStopDiagnosis.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;

public abstract class ViewDiagnosisDetailFlashBinding extends ViewDataBinding {
  public final LinearLayout checkLinearLayout;

  public final RelativeLayout checkingTextLayout;

  public final LinearLayout confirmLinearLayout;

  public final TextView diagnosisGuideTextView;

  public final FrameLayout diagnosisView;

  public final TextView elementStatusText;

  /**
   * Holds the binding of the nested common-function layout rather than a view; its root view is
   * reached through getRoot().
   */
  public final ViewDiagnosisCommonFunctionBinding failLayout;

  public final TextView failNotice;

  public final LottieAnimationView lineIcon;

  public final Button negativeButton;

  public final Button playButton;

  public final Button positiveButton;

  public final TextView resultError;

  public final TextView resultSuccess;

  public final Button retryBtn;

  public final Button skipBtn;

  public final TextView timerCountDown;

  public final TextView titleText;

  /**
   * Holds the last value passed to setOneStopDiagnosis; it is protected so the subclass can read
   * it when rebinding.
   */
  protected boolean mOneStopDiagnosis;

  /**
   * Holds the last value passed to setTestResult; it is a plain int, so before any call it reads
   * as 0.
   */
  protected int mTestResult;

  /**
   * Views must be supplied in exactly this order; _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected ViewDiagnosisDetailFlashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkLinearLayout, RelativeLayout checkingTextLayout,
      LinearLayout confirmLinearLayout, TextView diagnosisGuideTextView,
      FrameLayout diagnosisView, TextView elementStatusText,
      ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
      LottieAnimationView lineIcon, Button negativeButton, Button playButton, Button positiveButton,
      TextView resultError, TextView resultSuccess, Button retryBtn, Button skipBtn,
      TextView timerCountDown, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLinearLayout = checkLinearLayout;
    this.checkingTextLayout = checkingTextLayout;
    this.confirmLinearLayout = confirmLinearLayout;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.diagnosisView = diagnosisView;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.negativeButton = negativeButton;
    this.playButton = playButton;
    this.positiveButton = positiveButton;
    this.resultError = resultError;
    this.resultSuccess = resultSuccess;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  public abstract void setTestResult(int testResult);

  public abstract void setOneStopDiagnosis(boolean oneStopDiagnosis);

  @NonNull
  public static ViewDiagnosisDetailFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component DataBindingUtil holds as its default, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDiagnosisDetailFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_diagnosis_detail_flash and returns the binding created for it, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ViewDiagnosisDetailFlashBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_flash, root, attachToRoot, component);
  }
}
