/*
 * Holds typed references to the views of the NFC diagnosis detail layout. A concrete subclass
 * looks the views up and hands them, already cast, to the protected constructor, which stores each
 * one once. Every view field is public, final and marked non-null, so code using the binding reads
 * the views straight from it after inflation. The two static inflate methods create the binding
 * from R.layout.view_diagnosis_detail_nfc through ViewDataBinding.inflateInternal. The shorter one
 * forwards to the longer one with DataBindingUtil's default component.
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
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class ViewDiagnosisDetailNfcBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionStatus;

  @NonNull
  public final LottieAnimationView checkedAnimation;

  @NonNull
  public final TextView checking;

  /**
   * Typed as the app's MembersProgressBar rather than a framework progress bar, so its own methods
   * are reachable without a cast.
   */
  @NonNull
  public final MembersProgressBar checkingAnimation;

  @NonNull
  public final RelativeLayout checkingTextLayout;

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
  public final LottieAnimationView lineIcon;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields; the view
   * arguments are stored as given, in the same order as the field list.
   */
  protected ViewDiagnosisDetailNfcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionStatus, LottieAnimationView checkedAnimation, TextView checking,
      MembersProgressBar checkingAnimation, RelativeLayout checkingTextLayout,
      TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout,
      TextView failNotice, LottieAnimationView lineIcon, Button retryBtn, LinearLayout statusLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionStatus = actionStatus;
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimation = checkingAnimation;
    this.checkingTextLayout = checkingTextLayout;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.retryBtn = retryBtn;
    this.statusLayout = statusLayout;
    this.titleText = titleText;
  }

  /**
   * Deprecated form that takes an explicit binding component; with attachToRoot true the inflated
   * layout is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ViewDiagnosisDetailNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDiagnosisDetailNfcBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_nfc, root, attachToRoot, component);
  }

  /**
   * Preferred form; it uses the default component set on DataBindingUtil, which is null if none
   * was set.
   */
  @NonNull
  public static ViewDiagnosisDetailNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
