/*
 * Declares the view references and the single testResultSuccess variable for the sensor diagnosis
 * detail layout. It also provides static factories that inflate or bind that layout and cast the
 * result to this type. The concrete subclass supplies the setter and the binding logic. The
 * factories without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which do the actual work.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailSensorBinding extends ViewDataBinding {

    /**
     * Fields are final and assigned once in the constructor from the views the subclass has
     * mapped.
     */
    public final LottieAnimationView checkedAnimation;
    public final TextView checking;
    public final ConstraintLayout checkingAnimLayout;
    public final SeslProgressBar checkingAnimation;
    public final TextView elementStatusText;
    public final TextView failNotice;
    public final LottieAnimationView lineIcon;
    /**
     * This is the child binding for the included common-function layout, not a view; its root view
     * sits inside this layout.
     */
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    public final LinearLayout resultTextLinearLayout;
    public final LinearLayout resultView;
    public final Button retryBtn;
    public final TextView titleText;
    /**
     * Written by the subclass setter and returned by getTestResultSuccess; it is false until set.
     */
    protected boolean mTestResultSuccess;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks; the
     * subclass passes 1, for the include.
     */
    protected DiagnosisViewDiagnosisDetailSensorBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView checkedAnimation, TextView checking, ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation, TextView elementStatusText, TextView failNotice, LottieAnimationView lineIcon, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, LinearLayout resultTextLinearLayout, LinearLayout resultView, Button retryBtn, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimLayout = checkingAnimLayout;
        this.checkingAnimation = checkingAnimation;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.resultFunctionLayout = resultFunctionLayout;
        this.resultTextLinearLayout = resultTextLinearLayout;
        this.resultView = resultView;
        this.retryBtn = retryBtn;
        this.titleText = titleText;
    }
    /**
     * The subclass implementation stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setTestResultSuccess(boolean TestResultSuccess);
    public boolean getTestResultSuccess() {
        return mTestResultSuccess;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailSensorBinding)inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_sensor, root, attachToRoot, component);
    }
    @NonNull
    public static DiagnosisViewDiagnosisDetailSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailSensorBinding)inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_sensor, null, false, component);
    }
    /**
     * Expects a view that was already inflated from diagnosis_view_diagnosis_detail_sensor.
     */
    public static DiagnosisViewDiagnosisDetailSensorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DiagnosisViewDiagnosisDetailSensorBinding bind(@NonNull View view, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailSensorBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_sensor);
    }
}
