/*
 * Declares typed handles for the watch touch diagnosis layout's views and two bindable result
 * fields, plus static inflate and bind factories. The factories pass the layout resource to
 * ViewDataBinding, which returns the concrete binding for that layout. That concrete class
 * implements the abstract setters, which mark values dirty and schedule a rebind, while the
 * getters here only read the protected fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailWatchTouchBinding extends ViewDataBinding {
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
    /**
     * A nested binding for an included layout rather than a single view; its views are reached
     * through it.
     */
    @NonNull
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final TextView timerCountDown;
    @NonNull
    public final TextView titleText;
    /**
     * Written only by the subclass setters. It defaults to false, which the concrete binding maps
     * to the short retry-button margin.
     */
    @Bindable
    protected boolean mTestResultSuccess;
    /**
     * Defaults to 0, which the concrete binding treats as the case that shows diagnosisView.
     */
    @Bindable
    protected int mTestResult;

    /**
     * Every view arrives already resolved from the binding array; _localFieldCount sizes the slots
     * for observed fields such as the included binding.
     */
    protected DiagnosisViewDiagnosisDetailWatchTouchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout checkLinearLayout, TextView diagnosisGuideTextView, FrameLayout diagnosisView, TextView elementStatusText, TextView failNotice, LottieAnimationView lineIcon, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, TextView timerCountDown, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLinearLayout = checkLinearLayout;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.diagnosisView = diagnosisView;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.timerCountDown = timerCountDown;
        this.titleText = titleText;
    }

    /**
     * Implementations must store the value, mark it dirty and request a rebind; assigning the
     * field directly would not update the views.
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
    public static DiagnosisViewDiagnosisDetailWatchTouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                        boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchTouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                        boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ((DiagnosisViewDiagnosisDetailWatchTouchBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.diagnosis_view_diagnosis_detail_watch_touch, root, attachToRoot, bindingComponent)
        );
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchTouchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchTouchBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable Object bindingComponent) {
        // With no parent, the root view's layout parameters from the XML are not applied.
        return ((DiagnosisViewDiagnosisDetailWatchTouchBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.diagnosis_view_diagnosis_detail_watch_touch, null, false, bindingComponent));
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchTouchBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchTouchBinding bind(View view, Object bindingComponent) {
        // The layout id tells ViewDataBinding which concrete binding to build for the view.
        return (DiagnosisViewDiagnosisDetailWatchTouchBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.diagnosis_view_diagnosis_detail_watch_touch);
    }
}
