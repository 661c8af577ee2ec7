/*
 * Gives typed references to the watch notification diagnosis layout, plus one bindable integer,
 * testResult, that the layout reads. Callers get an instance from inflate or bind and set the
 * result through setTestResult. The concrete subclass implements it by storing the value and
 * scheduling a rebind, and getTestResult reads the stored value back. resultFunctionLayout is a
 * nested binding for the included common layout.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailWatchNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final TextView resultNotice;

  @NonNull
  public final TextView resultNoticeFailAdded;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the last value given to setTestResult and starts at 0, the int default, so the first
   * binding pass treats the result as 0. The subclass maps 0, 1 and 2 to different visibilities
   * and text; any other value hides both extra views and shows the try-again text.
   */
  @Bindable
  protected int mTestResult;

  /**
   * The view arguments must be this layout's views; the subclass passes 1 as the local field
   * count, for the included binding.
   */
  protected DiagnosisViewDiagnosisDetailWatchNotificationBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView elementStatusText, LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, TextView resultNotice,
      TextView resultNoticeFailAdded, Button retryBtn, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elementStatusText = elementStatusText;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.resultNotice = resultNotice;
    this.resultNoticeFailAdded = resultNoticeFailAdded;
    this.retryBtn = retryBtn;
    this.titleText = titleText;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views change on
   * the next binding pass rather than during this call.
   */
  public abstract void setTestResult(int testResult);

  public int getTestResult() {
    return mTestResult;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchNotificationBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_notification, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached and no container layout parameters apply.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchNotificationBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_notification, null, false, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailWatchNotificationBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_notification);
  }
}
