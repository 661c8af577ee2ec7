/*
 * Holds the restart history layout's two views, a message TextView and a RecyclerView, plus static
 * factories that inflate diagnosis_fragment_restart_history or attach to an already inflated view.
 * The overloads without a component argument delegate to the deprecated ones using the library's
 * default binding component. Every path therefore ends in inflateInternal or bind with this layout
 * id.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisFragmentRestartHistoryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView noContents;
    @NonNull
    public final RecyclerView restartList;

    protected DiagnosisFragmentRestartHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView noContents
        , RecyclerView restartList
    ) {
        // The views arrive already located by the subclass and are kept for direct access; the
        // parent receives the observed field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.noContents = noContents;
        this.restartList = restartList;
    }

    /**
     *         inflate and bind methods
     */
    @NonNull
    public static DiagnosisFragmentRestartHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentRestartHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent)  {
        return (DiagnosisFragmentRestartHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_fragment_restart_history, root, attachToRoot, _bindingComponent);
    }
    @NonNull
    public static DiagnosisFragmentRestartHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentRestartHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflated without a parent and not attached; the caller places the returned root view.
        return (DiagnosisFragmentRestartHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_fragment_restart_history, null, false, _bindingComponent);
    }
    @NonNull
    public static DiagnosisFragmentRestartHistoryBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentRestartHistoryBinding bind(@NonNull android.view.View view, @Nullable Object _bindingComponent) {
        // Reuses an existing view instead of inflating; the cast relies on the view coming from
        // this layout.
        return (DiagnosisFragmentRestartHistoryBinding)bind(_bindingComponent, view, R.layout.diagnosis_fragment_restart_history);
    }
}
