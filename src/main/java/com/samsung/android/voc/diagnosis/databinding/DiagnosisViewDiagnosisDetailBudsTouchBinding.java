/*
 * Binds the buds touch diagnosis layout, diagnosis_view_diagnosis_detail_buds_touch, to three
 * state values: which earbud is under test, an integer test result and a success flag. The class
 * holds a final reference to each exposed view, the binding of an included common-function layout,
 * and the protected fields behind the three values. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout resource. The
 * setters are abstract: the subclass stores each value and schedules a rebind, while the getters
 * here only read the stored fields.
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

public abstract class DiagnosisViewDiagnosisDetailBudsTouchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout checkLinearLayout;
    @NonNull
    public final LinearLayout checkingTextLayout;
    @NonNull
    public final TextView diagnosisGuideTextView;
    @NonNull
    public final FrameLayout diagnosisView;
    @NonNull
    public final TextView elementStatusText;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final LottieAnimationView helpViLeft;
    @NonNull
    public final LottieAnimationView helpViRight;
    @NonNull
    public final AppCompatTextView left;
    @NonNull
    public final LottieAnimationView lineIcon;
    /**
     * Unlike the view fields this may be null, because it is the binding of an included layout
     * rather than a view.
     */
    @Nullable
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final AppCompatTextView right;
    @NonNull
    public final TextView titleText;
    /**
     * Backing fields start as false and 0 until a setter runs; the concrete subclass treats a
     * testResult of 0 as the state that shows the diagnosis view and the help animations.
     */
    @Bindable
    protected boolean mIsLeftTesting;
    @Bindable
    protected int mTestResult;
    @Bindable
    protected boolean mTestResultSuccess;

    /**
     * Only stores references. The view arguments are positional and must arrive in exactly this
     * order, and _localFieldCount tells ViewDataBinding how many observable fields the subclass
     * tracks.
     */
    protected DiagnosisViewDiagnosisDetailBudsTouchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout checkLinearLayout, LinearLayout checkingTextLayout, TextView diagnosisGuideTextView, FrameLayout diagnosisView, TextView elementStatusText, TextView failNotice, LottieAnimationView helpViLeft, LottieAnimationView helpViRight, AppCompatTextView left, LottieAnimationView lineIcon, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, AppCompatTextView right, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLinearLayout = checkLinearLayout;
        this.checkingTextLayout = checkingTextLayout;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.diagnosisView = diagnosisView;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.helpViLeft = helpViLeft;
        this.helpViRight = helpViRight;
        this.left = left;
        this.lineIcon = lineIcon;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.right = right;
        this.titleText = titleText;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailBudsTouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the caller must add
        // the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static DiagnosisViewDiagnosisDetailBudsTouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailBudsTouchBinding) ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsTouchBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_buds_touch, root, attachToRoot, component);
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailBudsTouchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Deprecated
    public static DiagnosisViewDiagnosisDetailBudsTouchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container and is not
        // attached anywhere.
        return (DiagnosisViewDiagnosisDetailBudsTouchBinding) ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsTouchBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_buds_touch, null, false, component);
    }

    public static DiagnosisViewDiagnosisDetailBudsTouchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailBudsTouchBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of diagnosis_view_diagnosis_detail_buds_touch, since the
        // binding is resolved from that layout resource.
        return (DiagnosisViewDiagnosisDetailBudsTouchBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_buds_touch);
    }

    /**
     * The view changes on the next executeBindings pass, not during the setter call.
     */
    public abstract void setIsLeftTesting(boolean isLeftTesting);

    public abstract void setTestResult(int testResult);

    public abstract void setTestResultSuccess(boolean testResultSuccess);

    /**
     * Returns the last value given to setTestResult, or 0 if it was never called.
     */
    public int getTestResult() {
        return this.mTestResult;
    }

    public boolean getIsLeftTesting() {
        return this.mIsLeftTesting;
    }

    public boolean getTestResultSuccess() {
        return this.mTestResultSuccess;
    }
}
