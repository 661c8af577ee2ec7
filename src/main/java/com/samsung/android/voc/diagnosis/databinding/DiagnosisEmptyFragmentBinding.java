/*
 * Gives typed access to the one TextView of the diagnosis_empty_fragment layout, using the
 * androidx ViewDataBinding base class. Each inflate and bind overload without a component argument
 * looks up DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. As a
 * result, every instance comes from ViewDataBinding.inflateInternal or the base bind, given this
 * layout's resource id.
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

public abstract class DiagnosisEmptyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyMessage;

    /**
     * The caller supplies the view already found for emptyMessage, and _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected DiagnosisEmptyFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView emptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyMessage = emptyMessage;
    }

    /**
     * With a non-null root and attachToRoot true, the inflated layout is added to root; with
     * false, root only supplies layout parameters.
     */
    @NonNull
    public static DiagnosisEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.diagnosis_empty_fragment, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static DiagnosisEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DiagnosisEmptyFragmentBinding>inflateInternal(inflater, R.layout.diagnosis_empty_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static DiagnosisEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.diagnosis_empty_fragment, null, false, component)
     */
    @NonNull
    @Deprecated
    public static DiagnosisEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DiagnosisEmptyFragmentBinding>inflateInternal(inflater, R.layout.diagnosis_empty_fragment, null, false, component);
    }

    /**
     * The view must be the root of an inflated diagnosis_empty_fragment layout, because the base
     * bind is given that layout id and its result is cast to this type.
     */
    public static DiagnosisEmptyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static DiagnosisEmptyFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DiagnosisEmptyFragmentBinding)bind(component, view, R.layout.diagnosis_empty_fragment);
    }
}
