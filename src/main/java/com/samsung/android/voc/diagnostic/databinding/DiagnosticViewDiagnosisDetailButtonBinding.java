/*
 * Holds the views of the button detail layout as public final fields, together with a presenter
 * variable, and offers inflate methods that build the binding from that layout. setPresenter is
 * abstract, so storing the presenter and scheduling a rebind are left to the implementing class.
 * The constructor links the nested function binding as a contained binding.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnostic.hardware.view.ButtonDiagnosis;

public abstract class DiagnosticViewDiagnosisDetailButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonAnimLayout;

  @NonNull
  public final Button extendBtn;

  @NonNull
  public final DiagnosticViewDiagnosisCommonFunctionBinding failGuideLayout;

  @NonNull
  public final LinearLayout layoutResults;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPressKey;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout wifiCheckingLayout;

  @Bindable
  protected ButtonDiagnosis.DiagnosisPresenter mPresenter;

  protected DiagnosticViewDiagnosisDetailButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonAnimLayout, Button extendBtn,
      DiagnosticViewDiagnosisCommonFunctionBinding failGuideLayout, LinearLayout layoutResults,
      LottieAnimationView lineIcon, TextView tvCountDown, TextView tvPressKey, TextView tvTitle,
      LinearLayout wifiCheckingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAnimLayout = buttonAnimLayout;
    this.extendBtn = extendBtn;
    this.failGuideLayout = failGuideLayout;
    // Has to come after the assignment above, because it links the object just stored.
    setContainedBinding(this.failGuideLayout);
    this.layoutResults = layoutResults;
    this.lineIcon = lineIcon;
    this.tvCountDown = tvCountDown;
    this.tvPressKey = tvPressKey;
    this.tvTitle = tvTitle;
    this.wifiCheckingLayout = wifiCheckingLayout;
  }

  /**
   * Uses the app-wide default DataBindingComponent, which is null when none has been set.
   */
  @NonNull
  public static DiagnosticViewDiagnosisDetailButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate( inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the button detail layout; with attachToRoot false the view is not added to root, and
   * root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static DiagnosticViewDiagnosisDetailButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(
        inflater, com.samsung.android.voc.diagnostic.R.layout.diagnostic_view_diagnosis_detail_button, root, attachToRoot, component
        );
  }

  /**
   * Accepts null, so the implementing class has to handle a missing presenter.
   */
  public abstract void setPresenter(@Nullable ButtonDiagnosis.DiagnosisPresenter presenter);
}
