/*
 * Holds the three views of one restart history list entry (date text, divider and history text),
 * set once by the constructor from views a subclass has mapped. inflate builds the layout and
 * returns its binding; no variables are declared to bind.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewDiagnosisRestartHistoryListBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateTime;

    /**
     * Typed as a plain View, so only View methods can be used on it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView restartHistory;

    /**
     * Stores the views in parameter order, so a subclass must pass the two TextViews the right way
     * round.
     */
    protected ViewDiagnosisRestartHistoryListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView dateTime, View divider, TextView restartHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTime = dateTime;
        this.divider = divider;
        this.restartHistory = restartHistory;
    }

    /**
     * Uses the default DataBindingComponent, which is null unless one has been set.
     */
    public static ViewDiagnosisRestartHistoryListBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent as an Object.
     */
    @Deprecated
    @NonNull
    public static ViewDiagnosisRestartHistoryListBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ViewDiagnosisRestartHistoryListBinding>inflateInternal(inflater, com.samsung.android.voc.R.layout.view_diagnosis_restart_history_list, root, attachToRoot, component);
    }
}
