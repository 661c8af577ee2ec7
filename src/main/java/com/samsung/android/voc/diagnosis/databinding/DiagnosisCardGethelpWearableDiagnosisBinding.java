/*
 * Declares the view fields and bindable view model for the
 * diagnosis_card_gethelp_wearable_diagnosis layout, and lets a concrete subclass supply
 * setViewModel. Each inflate overload passes that layout id to ViewDataBinding.inflateInternal.
 * Both bind overloads pass it to ViewDataBinding.bind. Overloads without a binding component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.NonScrollListView;
import com.samsung.android.voc.common.widget.RoundedConstraintLayout;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.entry.GetHelpWearableDiagnosisViewModel;

public abstract class DiagnosisCardGethelpWearableDiagnosisBinding extends ViewDataBinding {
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
    public final AppCompatTextView descriptionResult;
    @NonNull
    public final NonScrollListView deviceListView;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final AppCompatTextView header;
    /**
     * This holds a binding object for a nested layout, not a view, so its own fields and variables
     * are reached through it.
     */
    @NonNull
    public final DiagnosisCardGethelpWearableDiagnosisResultBinding resultContainer;
    @NonNull
    public final RoundedConstraintLayout roundedConstraintLayout;
    /**
     * Stays null until the subclass's setViewModel stores a value; getViewModel returns the field
     * directly.
     */
    @Bindable
    protected GetHelpWearableDiagnosisViewModel mViewModel;

    /**
     * Stores each reference exactly as passed; _localFieldCount goes to the base class, which
     * sizes the observable slots with it.
     */
    protected DiagnosisCardGethelpWearableDiagnosisBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Barrier barrierButtonBottom, Barrier barrierEnd, Button button,
            Button buttonFake, LinearLayout buttonLayout, Button buttonResult,
            LinearLayout buttonResultLayout, AppCompatTextView description,
            AppCompatTextView descriptionResult, NonScrollListView deviceListView,
            Guideline guidelineEnd, Guideline guidelineStart, AppCompatTextView header,
            DiagnosisCardGethelpWearableDiagnosisResultBinding resultContainer,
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
        this.descriptionResult = descriptionResult;
        this.deviceListView = deviceListView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.header = header;
        this.resultContainer = resultContainer;
        this.roundedConstraintLayout = roundedConstraintLayout;
    }

    public abstract void setViewModel(@Nullable GetHelpWearableDiagnosisViewModel viewModel);

    @Nullable
    public GetHelpWearableDiagnosisViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the process-wide default binding component; attachToRoot has its usual inflater
     * meaning.
     */
    @NonNull
    public static DiagnosisCardGethelpWearableDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisCardGethelpWearableDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<DiagnosisCardGethelpWearableDiagnosisBinding>inflateInternal(inflater, R.layout.diagnosis_card_gethelp_wearable_diagnosis, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * to a hierarchy.
     */
    @NonNull
    public static DiagnosisCardGethelpWearableDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisCardGethelpWearableDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<DiagnosisCardGethelpWearableDiagnosisBinding>inflateInternal(inflater, R.layout.diagnosis_card_gethelp_wearable_diagnosis, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static DiagnosisCardGethelpWearableDiagnosisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisCardGethelpWearableDiagnosisBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind returns a general binding, cast here to this type using the same layout
        // id.
        return (DiagnosisCardGethelpWearableDiagnosisBinding)bind(bindingComponent, view, R.layout.diagnosis_card_gethelp_wearable_diagnosis);
    }
}
