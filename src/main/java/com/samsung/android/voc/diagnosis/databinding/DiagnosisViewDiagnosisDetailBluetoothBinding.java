/*
 * Declares the typed view holder for the Bluetooth diagnosis detail layout, with one public final
 * field per exposed view, each set once in the constructor. There are two bound variables, a boxed
 * Boolean connection flag and a BluetoothDiagnosis.BluetoothStatus value. Both are read through
 * getters and written only through abstract setters, which a subclass implements to push changes
 * to the views. The static inflate and bind overloads build or attach an instance for
 * R.layout.diagnosis_view_diagnosis_detail_bluetooth; those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.BluetoothDiagnosis;

public abstract class DiagnosisViewDiagnosisDetailBluetoothBinding extends ViewDataBinding {
    public final RelativeLayout bluetoothResultLinearLayout;
    public final TextView bluetoothStateTextView;
    public final TextView centerTextView;
    public final LottieAnimationView checkedAnimation;
    public final TextView checking;
    public final ConstraintLayout checkingAnimLayout;
    public final SeslProgressBar checkingAnimation;
    public final RelativeLayout connectableAPInfoLinearLayout;
    public final TextView elementStatusText;
    public final TextView failNotice;
    public final TextView foundBluetoothDevicesCount;
    public final LottieAnimationView lineIcon;
    public final TextView resultCenterTextView;
    /**
     * Binding of the included common-function layout rather than a single view.
     */
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    public final Button retryBtn;
    /**
     * Unlike the battery binding, this layout exposes a skip button alongside retry.
     */
    public final Button skipBtn;
    public final TextView titleText;
    /**
     * Boxed, so it can hold null as well as true or false; it stays null until the setter runs.
     */
    protected Boolean mIsConnected;
    /**
     * Stays null until setStatusType is called.
     */
    protected BluetoothDiagnosis.BluetoothStatus mStatusType;

    /**
     * Implementations store the value and schedule a rebind; writing the field directly bypasses
     * that, so the views would not update.
     */
    public abstract void setIsConnected(Boolean IsConnected);

    public abstract void setStatusType(BluetoothDiagnosis.BluetoothStatus StatusType);

    /**
     * Parameters follow this declaration order, and the subclass must pass each view with the type
     * named here.
     */
    protected DiagnosisViewDiagnosisDetailBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bluetoothResultLinearLayout, TextView bluetoothStateTextView, TextView centerTextView, LottieAnimationView checkedAnimation, TextView checking, ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation, RelativeLayout connectableAPInfoLinearLayout, TextView elementStatusText, TextView failNotice, TextView foundBluetoothDevicesCount, LottieAnimationView lineIcon, TextView resultCenterTextView, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, Button skipBtn, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bluetoothResultLinearLayout = bluetoothResultLinearLayout;
        this.bluetoothStateTextView = bluetoothStateTextView;
        this.centerTextView = centerTextView;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimLayout = checkingAnimLayout;
        this.checkingAnimation = checkingAnimation;
        this.connectableAPInfoLinearLayout = connectableAPInfoLinearLayout;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.foundBluetoothDevicesCount = foundBluetoothDevicesCount;
        this.lineIcon = lineIcon;
        this.resultCenterTextView = resultCenterTextView;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.titleText = titleText;
    }

    /**
     * Returns the value last set, or null if the setter has not run.
     */
    public BluetoothDiagnosis.BluetoothStatus getStatusType() {
        return this.mStatusType;
    }

    public Boolean getIsConnected() {
        return this.mIsConnected;
    }

    /**
     * Inflates with the default component; root supplies layout params and becomes the parent only
     * when attachToRoot is true.
     */
    public static DiagnosisViewDiagnosisDetailBluetoothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailBluetoothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DiagnosisViewDiagnosisDetailBluetoothBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_bluetooth, root, attachToRoot, component);
    }

    public static DiagnosisViewDiagnosisDetailBluetoothBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailBluetoothBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the root view gets no parent layout params until it is added to a
        // container.
        return (DiagnosisViewDiagnosisDetailBluetoothBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_bluetooth, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout instead of creating a new one.
     */
    public static DiagnosisViewDiagnosisDetailBluetoothBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailBluetoothBinding bind(View view, Object component) {
        return (DiagnosisViewDiagnosisDetailBluetoothBinding) ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_bluetooth);
    }
}
