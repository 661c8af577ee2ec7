/*
 * Gives typed access to the Get Help diagnostics card: header, descriptions, buttons, image,
 * constraint guidelines and barriers, and a nested result binding. It also holds a
 * GetHelpDiagnosticViewModel as the layout variable. getViewmodel returns only the stored field,
 * which stays null until a subclass's setViewmodel assigns it. The inflate overloads build the
 * card from its layout resource, and the bind overloads wrap an existing view. The shorter forms
 * pass the default binding component.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedConstraintLayout;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel;

public abstract class DiagnosisCardGethelpDiagnosticsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierButtonBottom;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonFake;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button buttonResult;

  @NonNull
  public final LinearLayout buttonResultLayout;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView descriptionImage;

  @NonNull
  public final AppCompatTextView descriptionLastChecked;

  @NonNull
  public final AppCompatTextView descriptionResult;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatTextView overSevenDaysDescription;

  /**
   * A binding for an included sub-layout rather than a plain view, so the result's own child views
   * are reached through it.
   */
  @NonNull
  public final DiagnosisCardGethelpDiagnosticsResultBinding resultContainer;

  @NonNull
  public final RoundedConstraintLayout roundedConstraintLayout;

  @Bindable
  protected GetHelpDiagnosticViewModel mViewmodel;

  /**
   * Takes every located child, including the Barrier and Guideline helpers and the nested result
   * binding, and fixes each as a final field. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected DiagnosisCardGethelpDiagnosticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierButtonBottom, Barrier barrierEnd, Button button,
      Button buttonFake, LinearLayout buttonLayout, Button buttonResult,
      LinearLayout buttonResultLayout, AppCompatTextView description, ImageView descriptionImage,
      AppCompatTextView descriptionLastChecked, AppCompatTextView descriptionResult,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatTextView header,
      AppCompatTextView overSevenDaysDescription,
      DiagnosisCardGethelpDiagnosticsResultBinding resultContainer,
      RoundedConstraintLayout roundedConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierButtonBottom = barrierButtonBottom;
    this.barrierEnd = barrierEnd;
    this.button = button;
    this.buttonFake = buttonFake;
    this.buttonLayout = buttonLayout;
    this.buttonResult = buttonResult;
    this.buttonResultLayout = buttonResultLayout;
    this.description = description;
    this.descriptionImage = descriptionImage;
    this.descriptionLastChecked = descriptionLastChecked;
    this.descriptionResult = descriptionResult;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.header = header;
    this.overSevenDaysDescription = overSevenDaysDescription;
    this.resultContainer = resultContainer;
    this.roundedConstraintLayout = roundedConstraintLayout;
  }

  /**
   * Left abstract so the implementing binding class supplies how storing a new model is reflected
   * in the card's views.
   */
  public abstract void setViewmodel(GetHelpDiagnosticViewModel viewmodel);

  /**
   * Returns the stored model without side effects; it is null before any setViewmodel call.
   */
  public GetHelpDiagnosticViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DiagnosisCardGethelpDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisCardGethelpDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.diagnosis_card_gethelp_diagnostics, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DiagnosisCardGethelpDiagnosticsBinding>inflateInternal(inflater, R.layout.diagnosis_card_gethelp_diagnostics, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisCardGethelpDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisCardGethelpDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the card is inflated detached, so the caller must add getRoot() to a
    // container before it shows.
    return ViewDataBinding.<DiagnosisCardGethelpDiagnosticsBinding>inflateInternal(inflater, R.layout.diagnosis_card_gethelp_diagnostics, null, false, component);
  }

  public static DiagnosisCardGethelpDiagnosticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisCardGethelpDiagnosticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this card layout; the base bind returns a general ViewDataBinding,
    // hence the cast.
    return (DiagnosisCardGethelpDiagnosticsBinding)bind(component, view, R.layout.diagnosis_card_gethelp_diagnostics);
  }
}
