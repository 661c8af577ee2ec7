/*
 * Declares the typed binding for the vibrator diagnosis detail layout. It holds one public final
 * reference per mapped view, the included shared function layout as a nested binding, and four
 * protected variables that drive what is shown. Callers get an instance through inflate and set
 * the variables through the abstract setters. The generated subclass then turns those values into
 * view state on its next binding pass.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class ViewDiagnosisDetailVibratorBinding extends ViewDataBinding {
  public final TextView actionFaq;
  
  public final TextView actionVibrationHistory;
  
  public final AppCompatTextView call;
  
  public final LinearLayout checkLinearLayout;
  
  public final LottieAnimationView checkedAnimation;
  
  public final MembersProgressBar checkingAnimation;
  
  public final LinearLayout checkingLayout;
  
  public final LinearLayout checkingTextLayout;
  
  public final LinearLayout confirmLinearLayout;
  
  public final TextView diagnosisGuideTextView;
  
  public final FrameLayout diagnosisView;
  
  public final TextView elementStatusText;
  
  /**
   * This is a nested binding for the included layout, not a plain view. The subclass shows or
   * hides its root view and forwards its lifecycle owner and pending bindings to it.
   */
  public final ViewDiagnosisCommonFunctionBinding failLayout;
  
  public final TextView failNotice;
  
  public final LottieAnimationView lineIcon;
  
  public final Button negativeButton;
  
  public final AppCompatTextView notification;
  
  public final Button playButton;
  
  public final Button positiveButton;
  
  public final TextView resultError;
  
  public final TextView resultSuccess;
  
  public final Button retryBtn;
  
  public final Button skipBtn;
  
  public final LinearLayout successNotice;
  
  public final TextView timerCountDown;
  
  public final TextView titleText;
  
  public final TextView vibrationHistoryGuide;
  
  /**
   * When true, the subclass hides both result texts, both notices and the included fail layout,
   * whatever mTestResult holds.
   */
  protected boolean mOneStopDiagnosis;
  
  protected boolean mShowFailNotice;
  
  protected boolean mShowSuccessNotice;
  
  /**
   * The subclass reads this as a code. 0 keeps diagnosisView visible, 1 counts as success and 2 as
   * failure. Any other value hides diagnosisView and counts as neither.
   */
  protected int mTestResult;
  
  /**
   * The views arrive already resolved from the inflated hierarchy, in the subclass's order.
   * localFieldCount is the number of observed fields the base class tracks.
   */
  protected ViewDiagnosisDetailVibratorBinding(Object bindingComponent, View root, int localFieldCount, TextView actionFaq, TextView actionVibrationHistory, AppCompatTextView call, LinearLayout checkLinearLayout, LottieAnimationView checkedAnimation, MembersProgressBar checkingAnimation, LinearLayout checkingLayout, LinearLayout checkingTextLayout, LinearLayout confirmLinearLayout, TextView diagnosisGuideTextView, FrameLayout diagnosisView, TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice, LottieAnimationView lineIcon, Button negativeButton, AppCompatTextView notification, Button playButton, Button positiveButton, TextView resultError, TextView resultSuccess, Button retryBtn, Button skipBtn, LinearLayout successNotice, TextView timerCountDown, TextView titleText, TextView vibrationHistoryGuide) {
    super(bindingComponent, root, localFieldCount);
    this.actionFaq = actionFaq;
    this.actionVibrationHistory = actionVibrationHistory;
    this.call = call;
    this.checkLinearLayout = checkLinearLayout;
    this.checkedAnimation = checkedAnimation;
    this.checkingAnimation = checkingAnimation;
    this.checkingLayout = checkingLayout;
    this.checkingTextLayout = checkingTextLayout;
    this.confirmLinearLayout = confirmLinearLayout;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.diagnosisView = diagnosisView;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.negativeButton = negativeButton;
    this.notification = notification;
    this.playButton = playButton;
    this.positiveButton = positiveButton;
    this.resultError = resultError;
    this.resultSuccess = resultSuccess;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.successNotice = successNotice;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
    this.vibrationHistoryGuide = vibrationHistoryGuide;
  }
  
  /**
   * Uses the process-wide default binding component, so callers need not supply one.
   */
  public static ViewDiagnosisDetailVibratorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ViewDiagnosisDetailVibratorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the fixed layout resource and casts the result. The cast holds only if that
    // layout's generated binding is this type.
    return (ViewDiagnosisDetailVibratorBinding)ViewDataBinding.<ViewDiagnosisDetailVibratorBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_vibrator, root, attachToRoot, component);
  }
  
  /**
   * Each setter only schedules a rebind in the subclass. Nothing changes on screen until the
   * pending binding runs.
   */
  public abstract void setOneStopDiagnosis(boolean oneStopDiagnosis);
  
  public abstract void setShowFailNotice(boolean showFailNotice);
  
  public abstract void setShowSuccessNotice(boolean showSuccessNotice);
  
  public abstract void setTestResult(int testResult);
}
