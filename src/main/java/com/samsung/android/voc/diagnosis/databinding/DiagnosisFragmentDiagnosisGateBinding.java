/*
 * Gives typed access to twenty views of the diagnosis_fragment_diagnosis_gate layout, plus one
 * bindable variable, vm, of type GateViewModel. The views are a count and graph dashboard with a
 * circular progress bar, result description texts, an item list inside a scroll view, and a start
 * button. setVm is abstract, so storing the model in mVm and scheduling a rebind are up to the
 * concrete subclass; getVm only reads mVm back. As in the other bindings, overloads without a
 * component use DataBindingUtil.getDefaultComponent() and end in inflateInternal or bind with this
 * layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedRecyclerView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.gate.GateViewModel;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosticsProgressBar;

/**
 * Callers inflate or bind through the static methods and then assign the model with setVm; reading
 * getVm first returns null.
 */
public abstract class DiagnosisFragmentDiagnosisGateBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionRequiredCount;

    @NonNull
    public final TextView actionRequiredText;

    @NonNull
    public final ImageView circularProgressBarBg;

    /**
     * Uses the app's DiagnosticsProgressBar type, so the layout must declare that class at this
     * position for the subclass cast to succeed.
     */
    @NonNull
    public final DiagnosticsProgressBar circularProgressbar;

    @NonNull
    public final TextView completedDiagnosisCountTextView;

    @NonNull
    public final LinearLayout graphDashboard;

    @NonNull
    public final LinearLayout graphLayout;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View graphTextBackground;

    /**
     * Uses the app's RoundedRecyclerView type; the binding exposes the view only, and any adapter
     * or layout manager has to be attached by the caller.
     */
    @NonNull
    public final RoundedRecyclerView itemList;

    @NonNull
    public final TextView lastCheckDateTextView;

    @NonNull
    public final NestedScrollView mainScrollView;

    @NonNull
    public final TextView normalCount;

    @NonNull
    public final TextView normalText;

    @NonNull
    public final TextView resultAfterDescription;

    @NonNull
    public final TextView resultBeforeDescription;

    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final TextView resultProcessDescription;

    @NonNull
    public final LinearLayout resultTextLayout;

    @NonNull
    public final Button startButton;

    @NonNull
    public final TextView totalDiagnosisCountTextView;

    @Bindable
    protected GateViewModel mVm;

    /**
     * The twenty view parameters follow the alphabetical order of the field names. A subclass must
     * supply each view in that order, whatever its position in the layout.
     */
    protected DiagnosisFragmentDiagnosisGateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView actionRequiredCount, TextView actionRequiredText,
            ImageView circularProgressBarBg, DiagnosticsProgressBar circularProgressbar,
            TextView completedDiagnosisCountTextView, LinearLayout graphDashboard,
            LinearLayout graphLayout, View graphTextBackground, RoundedRecyclerView itemList,
            TextView lastCheckDateTextView, NestedScrollView mainScrollView, TextView normalCount,
            TextView normalText, TextView resultAfterDescription, TextView resultBeforeDescription,
            ConstraintLayout resultLayout, TextView resultProcessDescription,
            LinearLayout resultTextLayout, Button startButton,
            TextView totalDiagnosisCountTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRequiredCount = actionRequiredCount;
        this.actionRequiredText = actionRequiredText;
        this.circularProgressBarBg = circularProgressBarBg;
        this.circularProgressbar = circularProgressbar;
        this.completedDiagnosisCountTextView = completedDiagnosisCountTextView;
        this.graphDashboard = graphDashboard;
        this.graphLayout = graphLayout;
        this.graphTextBackground = graphTextBackground;
        this.itemList = itemList;
        this.lastCheckDateTextView = lastCheckDateTextView;
        this.mainScrollView = mainScrollView;
        this.normalCount = normalCount;
        this.normalText = normalText;
        this.resultAfterDescription = resultAfterDescription;
        this.resultBeforeDescription = resultBeforeDescription;
        this.resultLayout = resultLayout;
        this.resultProcessDescription = resultProcessDescription;
        this.resultTextLayout = resultTextLayout;
        this.startButton = startButton;
        this.totalDiagnosisCountTextView = totalDiagnosisCountTextView;
    }

    /**
     * A call with null is allowed by the annotation and leaves getVm returning null.
     */
    public abstract void setVm(@Nullable GateViewModel vm);

    /**
     * Returns only what was last stored in mVm, with no fallback, so callers must handle null
     * before setVm runs.
     */
    @Nullable
    public GateViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static DiagnosisFragmentDiagnosisGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.diagnosis_fragment_diagnosis_gate, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static DiagnosisFragmentDiagnosisGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DiagnosisFragmentDiagnosisGateBinding>inflateInternal(inflater, R.layout.diagnosis_fragment_diagnosis_gate, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so layout parameters from a container are not applied until the
     * view is added somewhere.
     */
    @NonNull
    public static DiagnosisFragmentDiagnosisGateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.diagnosis_fragment_diagnosis_gate, null, false, component)
     */
    @NonNull
    @Deprecated
    public static DiagnosisFragmentDiagnosisGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DiagnosisFragmentDiagnosisGateBinding>inflateInternal(inflater, R.layout.diagnosis_fragment_diagnosis_gate, null, false, component);
    }

    /**
     * The view must be the root of an inflated diagnosis_fragment_diagnosis_gate layout, because
     * the base bind is given that layout id and its result is cast to this type.
     */
    public static DiagnosisFragmentDiagnosisGateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static DiagnosisFragmentDiagnosisGateBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DiagnosisFragmentDiagnosisGateBinding)bind(component, view, R.layout.diagnosis_fragment_diagnosis_gate);
    }
}
