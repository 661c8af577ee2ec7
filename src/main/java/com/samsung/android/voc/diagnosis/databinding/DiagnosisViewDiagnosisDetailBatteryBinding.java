/*
 * Declares the typed view holder for the battery diagnosis detail layout. Each public final field
 * is one view from the inflated layout, passed in once by the subclass constructor and never
 * reassigned. The static inflate and bind methods go through ViewDataBinding to build or attach an
 * instance for R.layout.diagnosis_view_diagnosis_detail_battery; the overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The single bound variable, mTestResultSuccess, is
 * read through getTestResultSuccess and written through the abstract setter, so the subclass
 * decides how a change reaches the views.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailBatteryBinding extends ViewDataBinding {
    public final TextView batteryCapacityNotice;
    public final LinearLayout batteryResults;
    public final TextView capacityCenter;
    public final RelativeLayout capacityLayout;
    public final TextView capacityText;
    public final TextView chargingSourceCenter;
    public final RelativeLayout chargingSourceLayout;
    public final TextView chargingSourceText;
    public final LottieAnimationView checkedAnimation;
    public final TextView checking;
    public final ConstraintLayout checkingAnimLayout;
    public final SeslProgressBar checkingAnimation;
    public final TextView elementStatusText;
    public final TextView failNotice;
    public final TextView lifeCycleCenter;
    public final RelativeLayout lifeCycleLayout;
    public final TextView lifeCycleName;
    public final TextView lifeCycleText;
    public final LottieAnimationView lineIcon;
    /**
     * Binding of the included common-function layout rather than a plain view, so the views inside
     * that include are reached through this object.
     */
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    public final Button retryBtn;
    /**
     * Backing value of the testResultSuccess variable; as a primitive boolean field it reads false
     * until the setter runs.
     */
    protected boolean mTestResultSuccess;
    public final TextView titleText;

    /**
     * Implementations store the value and schedule a rebind, so assigning the field directly would
     * leave the views unchanged.
     */
    public abstract void setTestResultSuccess(boolean TestResultSuccess);

    /**
     * Views arrive in the order of this parameter list, not layout order, and each must match its
     * parameter's type. _localFieldCount tells the base class how many observed fields it tracks.
     */
    protected DiagnosisViewDiagnosisDetailBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView batteryCapacityNotice, LinearLayout batteryResults, TextView capacityCenter, RelativeLayout capacityLayout, TextView capacityText, TextView chargingSourceCenter, RelativeLayout chargingSourceLayout, TextView chargingSourceText, LottieAnimationView checkedAnimation, TextView checking, ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation, TextView elementStatusText, TextView failNotice, TextView lifeCycleCenter, RelativeLayout lifeCycleLayout, TextView lifeCycleName, TextView lifeCycleText, LottieAnimationView lineIcon, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryCapacityNotice = batteryCapacityNotice;
        this.batteryResults = batteryResults;
        this.capacityCenter = capacityCenter;
        this.capacityLayout = capacityLayout;
        this.capacityText = capacityText;
        this.chargingSourceCenter = chargingSourceCenter;
        this.chargingSourceLayout = chargingSourceLayout;
        this.chargingSourceText = chargingSourceText;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimLayout = checkingAnimLayout;
        this.checkingAnimation = checkingAnimation;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.lifeCycleCenter = lifeCycleCenter;
        this.lifeCycleLayout = lifeCycleLayout;
        this.lifeCycleName = lifeCycleName;
        this.lifeCycleText = lifeCycleText;
        this.lineIcon = lineIcon;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.titleText = titleText;
    }

    public boolean getTestResultSuccess() {
        return this.mTestResultSuccess;
    }

    /**
     * Inflates with the default binding component; under LayoutInflater rules, root still supplies
     * layout params when attachToRoot is false.
     */
    public static DiagnosisViewDiagnosisDetailBatteryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailBatteryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding registered for this layout id, which is why the
        // result can be cast to this type.
        return (DiagnosisViewDiagnosisDetailBatteryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_battery, root, attachToRoot, component);
    }

    public static DiagnosisViewDiagnosisDetailBatteryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailBatteryBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and no attach, the returned root has no parent layout params until it
        // is added to a container.
        return (DiagnosisViewDiagnosisDetailBatteryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_battery, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static DiagnosisViewDiagnosisDetailBatteryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailBatteryBinding bind(View view, Object component) {
        return (DiagnosisViewDiagnosisDetailBatteryBinding) ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_battery);
    }
}
