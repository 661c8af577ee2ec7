/*
 * Declares the typed binding for the Wi-Fi diagnosis detail layout. It holds public final
 * references to the mapped views, the included shared function layout as a nested binding, and
 * three protected variables set through abstract setters. Callers get an instance through inflate.
 * The generated subclass applies the variables to the views on its binding pass, and the view
 * references are fixed at construction.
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
import com.samsung.android.voc.diagnosis.hardware.diagnosis.WifiDiagnosis;

public abstract class ViewDiagnosisDetailWifiBinding extends ViewDataBinding {
  public final TextView actionFaq;
  
  public final TextView actionShowWifiNetwork;
  
  public final TextView actionStatus;
  
  public final TextView actionUsedApplicationList;
  
  public final LottieAnimationView checkedAnimation;
  
  public final TextView checking;
  
  public final MembersProgressBar checkingAnimation;
  
  public final TextView connectableAPCount;
  
  public final TextView connectedAPStrengthTextView;
  
  public final RelativeLayout connectedStrengthInfoLinearLayout;
  
  public final TextView elementStatusText;
  
  /**
   * A nested binding for the included layout rather than a plain view, so it carries its own views
   * and pending bindings.
   */
  public final ViewDiagnosisCommonFunctionBinding failLayout;
  
  public final TextView failNotice;
  
  public final LottieAnimationView lineIcon;
  
  public final TextView resultCenterTextView;
  
  public final Button retryBtn;
  
  public final Button skipBtn;
  
  public final TextView successNotice;
  
  public final TextView titleTextView;
  
  public final RelativeLayout wifiResultLinearLayout;
  
  public final TextView wifiStateTextView;
  
  /**
   * A boxed Boolean, so it can hold null as well as true or false, and it starts null until its
   * setter runs.
   */
  protected Boolean mIsConnected;
  
  protected Boolean mIsWifiControlledAppExisted;
  
  /**
   * Status enum from the Wi-Fi diagnosis class. It stays null until setStatusType is called.
   */
  protected WifiDiagnosis.WifiStatus mStatusType;
  
  /**
   * The views arrive already resolved, in the parameter order the subclass uses. localFieldCount
   * is passed straight to the base class.
   */
  protected ViewDiagnosisDetailWifiBinding(Object bindingComponent, View root, int localFieldCount, TextView actionFaq, TextView actionShowWifiNetwork, TextView actionStatus, TextView actionUsedApplicationList, LottieAnimationView checkedAnimation, TextView checking, MembersProgressBar checkingAnimation, TextView connectableAPCount, TextView connectedAPStrengthTextView, RelativeLayout connectedStrengthInfoLinearLayout, TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice, LottieAnimationView lineIcon, TextView resultCenterTextView, Button retryBtn, Button skipBtn, TextView successNotice, TextView titleTextView, RelativeLayout wifiResultLinearLayout, TextView wifiStateTextView) {
    super(bindingComponent, root, localFieldCount);
    this.actionFaq = actionFaq;
    this.actionShowWifiNetwork = actionShowWifiNetwork;
    this.actionStatus = actionStatus;
    this.actionUsedApplicationList = actionUsedApplicationList;
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimation = checkingAnimation;
    this.connectableAPCount = connectableAPCount;
    this.connectedAPStrengthTextView = connectedAPStrengthTextView;
    this.connectedStrengthInfoLinearLayout = connectedStrengthInfoLinearLayout;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.resultCenterTextView = resultCenterTextView;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.successNotice = successNotice;
    this.titleTextView = titleTextView;
    this.wifiResultLinearLayout = wifiResultLinearLayout;
    this.wifiStateTextView = wifiStateTextView;
  }
  
  /**
   * Uses the process-wide default binding component, so callers need not supply one.
   */
  public static ViewDiagnosisDetailWifiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ViewDiagnosisDetailWifiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the fixed Wi-Fi layout and casts the result. The cast holds only when that layout's
    // generated binding is this type.
    return (ViewDiagnosisDetailWifiBinding)ViewDataBinding.<ViewDiagnosisDetailWifiBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_wifi, root, attachToRoot, component);
  }
  
  /**
   * The setters are abstract here, so each override decides how its value reaches the views and
   * when a rebind is requested.
   */
  public abstract void setIsConnected(Boolean isConnected);
  
  public abstract void setIsWifiControlledAppExisted(Boolean isWifiControlledAppExisted);
  
  public abstract void setStatusType(WifiDiagnosis.WifiStatus statusType);
}
