package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

/**
 * Base binding for the included result layout. It holds view references assigned once in the
 * constructor, and subclasses implement setViewmodel.
 */
public abstract class DiagnosisCardGethelpDiagnosticsResultBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineButtonCenter;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView normal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView required;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleNormal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleRequired;

  /**
   * Written by the subclass's setViewmodel. The outer card sets it only when its own viewmodel
   * changes or on full invalidation.
   */
  @Bindable
  protected com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel mViewmodel;

  protected DiagnosisCardGethelpDiagnosticsResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container,
      androidx.constraintlayout.widget.Guideline guidelineButtonCenter,
      androidx.appcompat.widget.AppCompatTextView normal,
      androidx.appcompat.widget.AppCompatTextView required,
      androidx.appcompat.widget.AppCompatTextView titleNormal,
      androidx.appcompat.widget.AppCompatTextView titleRequired) {
    // _localFieldCount is how many observable fields the subclass may register. The superclass
    // sizes its listener slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.guidelineButtonCenter = guidelineButtonCenter;
    this.normal = normal;
    this.required = required;
    this.titleNormal = titleNormal;
    this.titleRequired = titleRequired;
  }

  public abstract void setViewmodel(@Nullable com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel viewmodel);

  @Nullable
  public com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel getViewmodel() {
    // Null until setViewmodel runs, and null again if null is set.
    return mViewmodel;
  }

  @NonNull
  public static DiagnosisCardGethelpDiagnosticsResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * used by the DataBinding Library to avoid a dependency from a generated
   * DataBinding class (in the App or Features modules) to the
   * Data Binding Library classes.
   *
   * <p>
   * This is a factory method that inflates the View and creates the binding.
   * The inflated View is added to the parent ViewGroup as needed based on the
   * LayoutParams in the View inflated from the layout xml for this binding.
   * If false, then the inflated View similarly uses the LayoutParams from
   * the layout xml but is not attached and the caller can use
   * {@link #getRoot()} as needed.
   *
   * <p>
   * This method is for use by frameworks that do not have access
   * to {@link DataBindingUtil#getDefaultComponent()}.
   * In any Activity, Fragment or ListItem, the default component can be
   * be accessed via the binding class's inflate method.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root the parent ViewGroup for the generated View to be addedd to.
   * @param attachToRoot true to add the generated View to the root ViewGroup,
   * false otherwise.
   * @param bindingComponent The Object that implements the individual View
   * Bindings for this layout. This Object typically resides in the App or
   * Features module.
   * @return The generated Binding instance.
   */
  @Deprecated
  @NonNull
  public static DiagnosisCardGethelpDiagnosticsResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The layout id ties this factory to diagnosis_card_gethelp_diagnostics_result. Renaming the
    // layout means changing every factory here.
    return ViewDataBinding.<DiagnosisCardGethelpDiagnosticsResultBinding>inflateInternal(inflater, R.layout.diagnosis_card_gethelp_diagnostics_result, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DiagnosisCardGethelpDiagnosticsResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * used by the DataBinding Library to avoid a dependency from a generated
   * DataBinding class (in the App or Features modules) to the
   * Data Binding Library classes.
   *
   * <p>
   * This is a factory method that inflates the View and creates the binding.
   *
   * <p>
   * This method is for use by frameworks that do not have access
   * to {@link DataBindingUtil#getDefaultComponent()}.
   * In any Activity, Fragment or ListItem, the default component can be
   * be accessed via the binding class's inflate method.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param bindingComponent The Object that implements the individual View
   * Bindings for this layout. This Object typically resides in the App or
   * Features module.
   * @return The generated Binding instance.
   */
  @Deprecated
  @NonNull
  public static DiagnosisCardGethelpDiagnosticsResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent, the layout_* params on the root view are dropped by LayoutInflater. The
    // caller must supply params when adding the view.
    return ViewDataBinding.<DiagnosisCardGethelpDiagnosticsResultBinding>inflateInternal(inflater, R.layout.diagnosis_card_gethelp_diagnostics_result, null, false, bindingComponent);
  }

  @NonNull
  public static DiagnosisCardGethelpDiagnosticsResultBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as one included in another layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * used by the DataBinding Library to avoid a dependency from a generated
   * DataBinding class (in the App or Features modules) to the
   * Data Binding Library classes.
   *
   * <p>
   * This is a version of the bind method that is compatible with Views that
   * have been {@code merged} together through the
   * {@code <merge>} layout resource XML tag in Android.
   *
   * <p>
   * This method is for use by frameworks that do not have access
   * to {@link DataBindingUtil#getDefaultComponent()}.
   * In any Activity, Fragment or ListItem, the default component can be
   * be accessed via the binding class's bind method.
   *
   * @param view a View that has been merged.
   * @param bindingComponent The Object that implements the individual View
   * Bindings for this layout. This Object typically resides in the App or
   * Features module.
   * @return The generated Binding instance. null
   * if the provided View cannot be bound to.
   */
  @Deprecated
  @NonNull
  public static DiagnosisCardGethelpDiagnosticsResultBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the library check the view against this layout before the cast to this
    // binding type.
    return (DiagnosisCardGethelpDiagnosticsResultBinding)bind(bindingComponent, view, R.layout.diagnosis_card_gethelp_diagnostics_result);
  }
}
