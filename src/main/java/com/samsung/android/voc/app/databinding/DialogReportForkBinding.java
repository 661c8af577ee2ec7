/*
 * Typed handle for the dialog_report_fork layout. It exposes two AppCompatButtons, a generic View,
 * a LinearLayout and a tip TextView as public final fields set by the constructor. Static inflate
 * and bind factories pass this layout's id to ViewDataBinding, and the shorter overloads add
 * DataBindingUtil's default component. No bindable variables are declared, so callers set
 * listeners and text on the fields directly.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class DialogReportForkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFeedbackClub;

  @NonNull
  public final AppCompatButton btnFeedbackThirdApp;

  /**
   * Typed only as View, so callers must cast before using anything specific to the view type.
   */
  @NonNull
  public final View clFeedback;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView tvReportForkTip;

  /**
   * Views arrive from a subclass that maps them; this class only stores them.
   */
  protected DialogReportForkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFeedbackClub, AppCompatButton btnFeedbackThirdApp, View clFeedback,
      LinearLayout dialogLayout, TextView tvReportForkTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedbackClub = btnFeedbackClub;
    this.btnFeedbackThirdApp = btnFeedbackThirdApp;
    this.clFeedback = clFeedback;
    this.dialogLayout = dialogLayout;
    this.tvReportForkTip = tvReportForkTip;
  }

  @NonNull
  public static DialogReportForkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportForkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogReportForkBinding>inflateInternal(inflater, R.layout.dialog_report_fork, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReportForkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportForkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the XML root's layout params are ignored until the caller adds
    // the view to a parent.
    return ViewDataBinding.<DialogReportForkBinding>inflateInternal(inflater, R.layout.dialog_report_fork, null, false, component);
  }

  public static DialogReportForkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportForkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_report_fork.
    return (DialogReportForkBinding)bind(component, view, R.layout.dialog_report_fork);
  }
}
