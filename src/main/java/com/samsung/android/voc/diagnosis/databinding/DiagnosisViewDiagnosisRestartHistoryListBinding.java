/*
 * Holds typed references to the two text views and the divider of the restart-history list row
 * layout. The static inflate and bind methods pass that layout resource to ViewDataBinding, and
 * the overloads without a component argument use DataBindingUtil's default component. The
 * constructor sets the views once, so they can be read directly after inflate or bind returns.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisRestartHistoryListBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateTime;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView restartHistory;

    /**
     * Each view is stored exactly as passed; the divider is kept as a plain View because only its
     * reference is exposed.
     */
    protected DiagnosisViewDiagnosisRestartHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateTime, View divider, TextView restartHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTime = dateTime;
        this.divider = divider;
        this.restartHistory = restartHistory;
    }

    @NonNull
    public static DiagnosisViewDiagnosisRestartHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisRestartHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When inflating rows for a list, callers typically pass the parent with attachToRoot
        // false, so the row receives the parent's layout parameters but is not added to it.
        return (DiagnosisViewDiagnosisRestartHistoryListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_restart_history_list, root, attachToRoot, component);
    }

    @NonNull
    public static DiagnosisViewDiagnosisRestartHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisRestartHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row view gets no parent layout parameters.
        return (DiagnosisViewDiagnosisRestartHistoryListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_restart_history_list, null, false, component);
    }

    public static DiagnosisViewDiagnosisRestartHistoryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisRestartHistoryListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be the root of a diagnosis_view_diagnosis_restart_history_list
        // layout, since bind finds the child views from it.
        return (DiagnosisViewDiagnosisRestartHistoryListBinding) ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_restart_history_list);
    }
}
