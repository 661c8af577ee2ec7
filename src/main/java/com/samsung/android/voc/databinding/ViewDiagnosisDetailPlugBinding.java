/*
 * Holds typed references to the views of the plug diagnosis detail layout, which covers charging
 * details such as speed, remaining time and USB version alongside status, notice and button views.
 * A concrete subclass finds the 22 views and passes them, already cast, to the protected
 * constructor, which stores each one once in a public final field marked non-null. The two static
 * inflate methods build the binding from R.layout.view_diagnosis_detail_plug through
 * ViewDataBinding.inflateInternal, the shorter one forwarding with DataBindingUtil's default
 * component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;

public abstract class ViewDiagnosisDetailPlugBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionFaq;

  @NonNull
  public final TextView actionStatus;

  @NonNull
  public final TextView chargeRemainTime;

  @NonNull
  public final TextView chargeSpeed;

  @NonNull
  public final TextView checking;

  @NonNull
  public final RelativeLayout checkingTextLayout;

  @NonNull
  public final TextView detailNotice;

  @NonNull
  public final TextView elementStatusText;

  /**
   * Binding of an included layout rather than a plain view; the views inside that include are
   * reached through this object's own fields.
   */
  @NonNull
  public final ViewDiagnosisCommonFunctionBinding failLayout;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final TextView goToSetting;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final TextView plugTextView;

  /**
   * The field name follows the view id progessLinearLayout in the layout, so renaming it means
   * changing that id too.
   */
  @NonNull
  public final LinearLayout progessLinearLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView settingMessage;

  @NonNull
  public final Button skipBtn;

  /**
   * In this layout statusLayout is the root view of the inflated tree, not a child container.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView successNotice;

  @NonNull
  public final TextView timerCountDown;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView usbVersion;

  /**
   * The parameters follow the same alphabetical order as the fields, and the subclass passes its
   * casts in exactly this order; swapping two same-typed TextView arguments would compile and
   * silently wire the wrong views.
   */
  protected ViewDiagnosisDetailPlugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionFaq, TextView actionStatus, TextView chargeRemainTime,
      TextView chargeSpeed, TextView checking, RelativeLayout checkingTextLayout,
      TextView detailNotice, TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout,
      TextView failNotice, TextView goToSetting, LottieAnimationView lineIcon, TextView plugTextView,
      LinearLayout progessLinearLayout, Button retryBtn, TextView settingMessage, Button skipBtn,
      LinearLayout statusLayout, TextView successNotice, TextView timerCountDown, TextView title,
      TextView usbVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFaq = actionFaq;
    this.actionStatus = actionStatus;
    this.chargeRemainTime = chargeRemainTime;
    this.chargeSpeed = chargeSpeed;
    this.checking = checking;
    this.checkingTextLayout = checkingTextLayout;
    this.detailNotice = detailNotice;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.goToSetting = goToSetting;
    this.lineIcon = lineIcon;
    this.plugTextView = plugTextView;
    this.progessLinearLayout = progessLinearLayout;
    this.retryBtn = retryBtn;
    this.settingMessage = settingMessage;
    this.skipBtn = skipBtn;
    this.statusLayout = statusLayout;
    this.successNotice = successNotice;
    this.timerCountDown = timerCountDown;
    this.title = title;
    this.usbVersion = usbVersion;
  }

  /**
   * Deprecated form that takes an explicit binding component; with attachToRoot true the inflated
   * layout is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ViewDiagnosisDetailPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDiagnosisDetailPlugBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_plug, root, attachToRoot, component);
  }

  /**
   * Preferred form; it uses the default component set on DataBindingUtil, which is null if none
   * was set.
   */
  @NonNull
  public static ViewDiagnosisDetailPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
