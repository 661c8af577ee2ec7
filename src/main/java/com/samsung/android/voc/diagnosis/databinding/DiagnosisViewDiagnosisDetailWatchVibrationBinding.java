/*
 * Declares typed handles for the watch vibration diagnosis layout's views, including two
 * AppCompatTextView entries, along with two bindable result fields and static inflate and bind
 * factories. Each factory passes this layout's resource id to ViewDataBinding, which returns the
 * concrete binding. That binding implements the abstract setters so that new values are flagged
 * and the views are rebound; the getters only return the stored fields.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailWatchVibrationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView call;
    @NonNull
    public final LinearLayout checkLinearLayout;
    @NonNull
    public final TextView diagnosisGuideTextView;
    @NonNull
    public final FrameLayout diagnosisView;
    @NonNull
    public final TextView elementStatusText;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final AppCompatTextView notification;
    /**
     * A nested binding for the included common-function layout; its views are reached through it
     * rather than directly.
     */
    @NonNull
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final TextView titleText;
    /**
     * Set only through setTestResultSuccess in the concrete binding; until then it holds false.
     */
    @Bindable
    protected boolean mTestResultSuccess;
    /**
     * Set only through setTestResult in the concrete binding; until then it holds 0.
     */
    @Bindable
    protected int mTestResult;

    /**
     * All views arrive already resolved from the binding array, in this parameter order;
     * _localFieldCount sizes the slots for observed fields such as the included binding.
     */
    protected DiagnosisViewDiagnosisDetailWatchVibrationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView call, LinearLayout checkLinearLayout, TextView diagnosisGuideTextView, FrameLayout diagnosisView, TextView elementStatusText, TextView failNotice, LottieAnimationView lineIcon, AppCompatTextView notification, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.call = call;
        this.checkLinearLayout = checkLinearLayout;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.diagnosisView = diagnosisView;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.notification = notification;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.titleText = titleText;
    }

    /**
     * Implementations must store the value, mark it dirty and request a rebind; writing the field
     * directly would not reach the views.
     */
    public abstract void setTestResultSuccess(boolean TestResultSuccess);
    public boolean getTestResultSuccess() {
        return mTestResultSuccess;
    }

    public abstract void setTestResult(int TestResult);
    public int getTestResult() {
        return mTestResult;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchVibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                            boolean attachToRoot) {
        // Fills in the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchVibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ((DiagnosisViewDiagnosisDetailWatchVibrationBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.diagnosis_view_diagnosis_detail_watch_vibration, root, attachToRoot, bindingComponent)
        );
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchVibrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchVibrationBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable Object bindingComponent) {
        // No parent is given, so the root view's layout parameters from the XML are not applied
        // and the view is not attached.
        return ((DiagnosisViewDiagnosisDetailWatchVibrationBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.diagnosis_view_diagnosis_detail_watch_vibration, null, false, bindingComponent));
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchVibrationBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchVibrationBinding bind(View view, Object bindingComponent) {
        // The layout id tells ViewDataBinding which concrete binding class to create for the view.
        return (DiagnosisViewDiagnosisDetailWatchVibrationBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.diagnosis_view_diagnosis_detail_watch_vibration);
    }
}
