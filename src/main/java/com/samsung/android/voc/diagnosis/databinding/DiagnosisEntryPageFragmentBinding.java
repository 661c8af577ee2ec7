/*
 * Gives typed access to nine views of the diagnosis_entry_page_fragment layout: its header, the
 * phone, battery and safety diagnostic buttons with their texts, and the connected-device section.
 * No bindable variable is declared, so callers only read these final view fields after inflation.
 * The convenience overloads look up DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking ones. Those end in ViewDataBinding.inflateInternal or the base bind with this
 * layout's id, and produce the concrete binding that fills the fields.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

/**
 * Holds view references only; any click handling or text for these views has to be set by the code
 * that inflates the binding.
 */
public abstract class DiagnosisEntryPageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout batteryDiagnosticsButton;

    @NonNull
    public final LinearLayout connectedDeviceDiagnosticsLayout;

    /**
     * This field uses the appcompat LinearLayoutCompat type, unlike the plain LinearLayout fields,
     * so the layout must declare that class for the cast in the subclass to succeed.
     */
    @NonNull
    public final LinearLayoutCompat connectedDeviceList;

    @NonNull
    public final TextView deviceDiagnosticsDesc;

    @NonNull
    public final TextView deviceDiagnosticsTitle;

    @NonNull
    public final TextView diagnosisHeader;

    @NonNull
    public final LinearLayout phoneDiagnosticsButton;

    @NonNull
    public final LinearLayout safetyDiagnosticsButton;

    @NonNull
    public final TextView safetyDiagnosticsDesc;

    /**
     * Parameters follow the alphabetical order of the field names, not the order of the views in
     * the layout. A subclass must therefore map each view to its matching slot; for example,
     * batteryDiagnosticsButton comes first here but is not the first view found in the layout.
     */
    protected DiagnosisEntryPageFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout batteryDiagnosticsButton,
            LinearLayout connectedDeviceDiagnosticsLayout,
            LinearLayoutCompat connectedDeviceList, TextView deviceDiagnosticsDesc,
            TextView deviceDiagnosticsTitle, TextView diagnosisHeader,
            LinearLayout phoneDiagnosticsButton, LinearLayout safetyDiagnosticsButton,
            TextView safetyDiagnosticsDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryDiagnosticsButton = batteryDiagnosticsButton;
        this.connectedDeviceDiagnosticsLayout = connectedDeviceDiagnosticsLayout;
        this.connectedDeviceList = connectedDeviceList;
        this.deviceDiagnosticsDesc = deviceDiagnosticsDesc;
        this.deviceDiagnosticsTitle = deviceDiagnosticsTitle;
        this.diagnosisHeader = diagnosisHeader;
        this.phoneDiagnosticsButton = phoneDiagnosticsButton;
        this.safetyDiagnosticsButton = safetyDiagnosticsButton;
        this.safetyDiagnosticsDesc = safetyDiagnosticsDesc;
    }

    /**
     * Passing root with attachToRoot false returns the layout unattached but sized with root's
     * layout parameters.
     */
    @NonNull
    public static DiagnosisEntryPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.diagnosis_entry_page_fragment, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static DiagnosisEntryPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DiagnosisEntryPageFragmentBinding>inflateInternal(inflater, R.layout.diagnosis_entry_page_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static DiagnosisEntryPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.diagnosis_entry_page_fragment, null, false, component)
     */
    @NonNull
    @Deprecated
    public static DiagnosisEntryPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DiagnosisEntryPageFragmentBinding>inflateInternal(inflater, R.layout.diagnosis_entry_page_fragment, null, false, component);
    }

    /**
     * The view must be the root of an inflated diagnosis_entry_page_fragment, since the base bind
     * checks it against that layout id before the cast.
     */
    public static DiagnosisEntryPageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static DiagnosisEntryPageFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DiagnosisEntryPageFragmentBinding)bind(component, view, R.layout.diagnosis_entry_page_fragment);
    }
}
