/*
 * Declares the abstract binding for the S Pen connection diagnosis layout: public final references
 * to its views and to the included common-function binding, plus two bindable values, the current
 * diagnosis step and the test result. Subclasses implement the two setters. The static inflate and
 * bind methods create an instance for this layout through ViewDataBinding, and each shorter
 * overload delegates to a longer one with a null binding component.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SPenConnectionDiagnosis;

/**
 * This class holds all of the variable name that will be generated for data binding. Please use
 * setVariable in subclass to set the value to the property and pass it to Data binding mechanism.
 */
public abstract class DiagnosisViewDiagnosisDetailSPenConnectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView checking;

  @NonNull
  public final ConstraintLayout checkingAnimLayout;

  @NonNull
  public final SeslProgressBar checkingAnimation;

  @NonNull
  public final AppCompatTextView diagnosisGuide2;

  @NonNull
  public final AppCompatTextView diagnosisGuideTextView;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView errorNotice;

  @NonNull
  public final ImageView lineIcon;

  /**
   * Binding of the included common-function layout; the subclass registers it as a child and
   * forwards invalidation, execution and the lifecycle owner to it.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final Button startButton;

  @NonNull
  public final AppCompatTextView timerCountDown;

  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final TextView titleText;

  /**
   * Read by the subclass when it binds the views; it stays null until a step is set, and getStep
   * returns it as it is.
   */
  @Bindable
  protected SPenConnectionDiagnosis.DiagnosisStep mStep;

  /**
   * False until a value is set.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * Stores the view references in parameter order; _localFieldCount tells the base class how many
   * observed local fields the subclass uses, and the subclass constructor supplies each argument
   * by casting a mapped binding slot.
   */
  public DiagnosisViewDiagnosisDetailSPenConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonLayout, TextView checking,
      ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation,
      AppCompatTextView diagnosisGuide2, AppCompatTextView diagnosisGuideTextView,
      TextView elementStatusText, TextView errorNotice, ImageView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      Button skipBtn, Button startButton, AppCompatTextView timerCountDown, LinearLayout titleArea,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.diagnosisGuide2 = diagnosisGuide2;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.elementStatusText = elementStatusText;
    this.errorNotice = errorNotice;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.startButton = startButton;
    this.timerCountDown = timerCountDown;
    this.titleArea = titleArea;
    this.titleText = titleText;
  }

  /**
   * The subclass decides whether storing a new step triggers a rebind; null is accepted.
   */
  public abstract void setStep(@Nullable SPenConnectionDiagnosis.DiagnosisStep Step);

  @Nullable
  public  SPenConnectionDiagnosis.DiagnosisStep getStep() {
    return mStep;
  }

  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  /**
   * Returns the last stored value, or false if none was set.
   */
  public  boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  /**
   * Uses the path with no binding component; with attachToRoot true the inflated layout is added
   * to root, as LayoutInflater does.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailSPenConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialised
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent by way of the two-argument overload, so the layout is not attached
   * anywhere.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailSPenConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    return inflate(inflater, null);
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Internal use only.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailSPenConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates the S Pen connection layout and casts the result to this type; every inflate
    // overload ends here or in the two-argument form below, and both name the same layout
    // resource.
    return (DiagnosisViewDiagnosisDetailSPenConnectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_s_pen_connection, root, attachToRoot, bindingComponent);
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Internal use only.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailSPenConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return (DiagnosisViewDiagnosisDetailSPenConnectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_s_pen_connection, null, false, bindingComponent);
  }

  /**
   * Binds a view tree that is already inflated instead of inflating a new one.
   */
  public static DiagnosisViewDiagnosisDetailSPenConnectionBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    return bind(view, null);
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Internal use only.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSPenConnectionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for the view through ViewDataBinding with this layout's resource id and
    // casts it to this type.
    return (DiagnosisViewDiagnosisDetailSPenConnectionBinding)bind(bindingComponent, view, R.layout.diagnosis_view_diagnosis_detail_s_pen_connection);
  }
}
