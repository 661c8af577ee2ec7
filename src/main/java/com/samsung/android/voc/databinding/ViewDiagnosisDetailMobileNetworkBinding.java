/*
 * Holds the view references of the mobile network diagnosis layout and gives the ways to inflate
 * it. A subclass passes every view in through the protected constructor. The inflate overloads go
 * through ViewDataBinding.inflateInternal with view_diagnosis_detail_mobile_network and cast the
 * result to this type.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class ViewDiagnosisDetailMobileNetworkBinding extends ViewDataBinding {
 public final TextView actionFaq;
 public final TextView actionSettingNetwork;
 public final TextView actionStatus;
 public final LottieAnimationView checkedAnimation;
 public final TextView checking;
 public final MembersProgressBar checkingAnimation;
 public final RelativeLayout checkingTextLayout;
 public final TextView elementStatusText;
 /**
  * This is the binding of the included common function layout, not a plain view. It has its own
  * bindings and lifecycle.
  */
 public final ViewDiagnosisCommonFunctionBinding failLayout;
 public final TextView failNotice;
 public final TextView failNoticeAdded;
 public final LottieAnimationView lineIcon;
 public final TextView networkMode;
 public final RelativeLayout networkModeLayout;
 public final Button retryBtn;
 public final TextView successNotice;
 public final TextView successNoticeAdded;
 public final TextView titleText;

 /**
  * _localFieldCount is passed to ViewDataBinding as the number of observed fields. Views are
  * assigned in parameter order, so a subclass must pass its mapped slots in exactly this order.
  */
 protected ViewDiagnosisDetailMobileNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionFaqbind, TextView actionSettingNetworkbind, TextView actionStatusbind, LottieAnimationView checkedAnimationbind, TextView checkingbind, MembersProgressBar checkingAnimationbind, RelativeLayout checkingTextLayoutbind, TextView elementStatusTextbind, ViewDiagnosisCommonFunctionBinding failLayoutbind, TextView failNoticebind, TextView failNoticeAddedbind, LottieAnimationView lineIconbind, TextView networkModebind, RelativeLayout networkModeLayoutbind, Button retryBtnbind, TextView successNoticebind, TextView successNoticeAddedbind, TextView titleTextbind) {
  super(_bindingComponent, _root, _localFieldCount);
  this.actionFaq = actionFaqbind;
  this.actionSettingNetwork = actionSettingNetworkbind;
  this.actionStatus = actionStatusbind;
  this.checkedAnimation = checkedAnimationbind;
  this.checking = checkingbind;
  this.checkingAnimation = checkingAnimationbind;
  this.checkingTextLayout = checkingTextLayoutbind;
  this.elementStatusText = elementStatusTextbind;
  this.failLayout = failLayoutbind;
  this.failNotice = failNoticebind;
  this.failNoticeAdded = failNoticeAddedbind;
  this.lineIcon = lineIconbind;
  this.networkMode = networkModebind;
  this.networkModeLayout = networkModeLayoutbind;
  this.retryBtn = retryBtnbind;
  this.successNotice = successNoticebind;
  this.successNoticeAdded = successNoticeAddedbind;
  this.titleText = titleTextbind;
 }

 @Deprecated
 public static ViewDiagnosisDetailMobileNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
  return ((ViewDiagnosisDetailMobileNetworkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_diagnosis_detail_mobile_network, root, attachToRoot, component));
 }

 public static ViewDiagnosisDetailMobileNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
  // Uses the component last set on DataBindingUtil. With attachToRoot true, the inflated view is
  // added to root.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
}
