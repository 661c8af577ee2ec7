/*
 * Declares the heating diagnosis detail binding. Public final fields hold the layout's views,
 * including the shared common-function binding as failLayout. The static inflate and bind methods
 * build an instance for the diagnosis_view_diagnosis_detail_heating layout. A subclass must supply
 * every view in the constructor's parameter order. The class declares no bound variables, only
 * view references.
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
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailHeatingBinding extends ViewDataBinding {
  // Bound views
  public final TextView actionStatus;

  public final RelativeLayout chargerConnectionLayout;

  public final LottieAnimationView checkedAnimation;

  public final TextView checking;

  public final MembersProgressBar checkingAnimation;

  public final RelativeLayout checkingTextLayout;

  public final RelativeLayout cpuUsageLayout;

  public final TextView cpuUsageStatus;

  public final TextView elementStatusText;

  /**
   * This is a nested binding for the included common-function layout, not a plain view; that
   * layout's own views are reached through it.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding failLayout;

  public final TextView failNotice;

  public final LottieAnimationView lineIcon;

  public final Button retryBtn;

  public final LinearLayout statusLayout;

  public final TextView statusText;

  public final TextView successNotice;

  public final TextView titleText;

  /**
   * The parameter order must match the order in which the implementation passes its cast slots;
   * two views of the same type swapped here would compile but bind the wrong views.
   */
  protected DiagnosisViewDiagnosisDetailHeatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionStatus, RelativeLayout chargerConnectionLayout,
      LottieAnimationView checkedAnimation, TextView checking, MembersProgressBar checkingAnimation,
      RelativeLayout checkingTextLayout, RelativeLayout cpuUsageLayout, TextView cpuUsageStatus,
      TextView elementStatusText,
      DiagnosisViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
      LottieAnimationView lineIcon, Button retryBtn, LinearLayout statusLayout,
      TextView statusText, TextView successNotice, TextView titleText) {
    // _localFieldCount is the number of observed fields the base class tracks.
    // DiagnosisViewDiagnosisDetailHeatingBindingImpl passes 1, for failLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionStatus = actionStatus;
    this.chargerConnectionLayout = chargerConnectionLayout;
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimation = checkingAnimation;
    this.checkingTextLayout = checkingTextLayout;
    this.cpuUsageLayout = cpuUsageLayout;
    this.cpuUsageStatus = cpuUsageStatus;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.retryBtn = retryBtn;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.successNotice = successNotice;
    this.titleText = titleText;
  }

  public static DiagnosisViewDiagnosisDetailHeatingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailHeatingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the heating layout into root, attaching it only when attachToRoot
    // is true, and returns its binding cast to this type.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailHeatingBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_heating, root, attachToRoot, component);
  }

  public static DiagnosisViewDiagnosisDetailHeatingBinding inflate(LayoutInflater inflater) {
    // Without a parent the layout is inflated detached, so no parent layout params are applied to
    // its root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailHeatingBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailHeatingBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_heating, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailHeatingBinding bind(View view) {
    // Binds a view already inflated from the heating layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailHeatingBinding bind(View view,
      Object component) {
    // The binding looked up for this layout id is cast to this type before it is returned.
    return (DiagnosisViewDiagnosisDetailHeatingBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_heating);
  }
}
