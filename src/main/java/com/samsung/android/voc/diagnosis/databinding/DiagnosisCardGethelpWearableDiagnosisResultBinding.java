/*
 * Declares the typed handle for the wearable diagnosis result layout: final fields for its
 * container, guideline and four text views, plus the bindable view model. Static inflate and bind
 * factories resolve the fixed layout resource and delegate to the data binding runtime, which
 * builds the concrete binding. setViewModel is left to that concrete class, which also requests
 * the rebind.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.entry.GetHelpWearableDiagnosisViewModel;

public abstract class DiagnosisCardGethelpWearableDiagnosisResultBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Guideline guidelineButtonCenter;
    @NonNull
    public final AppCompatTextView normal;
    @NonNull
    public final AppCompatTextView required;
    @NonNull
    public final AppCompatTextView titleNormal;
    @NonNull
    public final AppCompatTextView titleRequired;
    /**
     * Set by the subclass's setViewModel; getViewModel returns null until a model is bound.
     */
    @Bindable
    protected GetHelpWearableDiagnosisViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the views arrive already
     * cast from the mapped bindings array.
     */
    protected DiagnosisCardGethelpWearableDiagnosisResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, Guideline guidelineButtonCenter, AppCompatTextView normal, AppCompatTextView required, AppCompatTextView titleNormal, AppCompatTextView titleRequired) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.guidelineButtonCenter = guidelineButtonCenter;
        this.normal = normal;
        this.required = required;
        this.titleNormal = titleNormal;
        this.titleRequired = titleRequired;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so the views
     * update on the next pass rather than here.
     */
    public abstract void setViewModel(@Nullable GetHelpWearableDiagnosisViewModel viewModel);

    @Nullable
    public GetHelpWearableDiagnosisViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static DiagnosisCardGethelpWearableDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisCardGethelpWearableDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DiagnosisCardGethelpWearableDiagnosisResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_card_gethelp_wearable_diagnosis_result, root, attachToRoot, component);
    }

    @NonNull
    public static DiagnosisCardGethelpWearableDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisCardGethelpWearableDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DiagnosisCardGethelpWearableDiagnosisResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_card_gethelp_wearable_diagnosis_result, null, false, component);
    }

    @NonNull
    public static DiagnosisCardGethelpWearableDiagnosisResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisCardGethelpWearableDiagnosisResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (DiagnosisCardGethelpWearableDiagnosisResultBinding)ViewDataBinding.bind(component, view, R.layout.diagnosis_card_gethelp_wearable_diagnosis_result);
    }

}
