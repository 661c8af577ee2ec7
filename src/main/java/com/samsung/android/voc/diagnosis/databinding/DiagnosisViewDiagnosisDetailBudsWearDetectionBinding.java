/*
 * Binds the buds wear detection layout, diagnosis_view_diagnosis_detail_buds_wear_detection, to
 * the same three state values as the touch binding: an integer test result, which earbud is under
 * test, and a success flag. Besides the shared views, the class holds the views for a checking
 * state: a checked animation, a checking label, a SeslProgressBar, a checking container and a
 * start button. All static inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this one layout resource. The setters are abstract and left to a
 * subclass, while the getters here only return the protected fields.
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
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailBudsWearDetectionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout checkLinearLayout;
    @NonNull
    public final LottieAnimationView checkedAnimation;
    @NonNull
    public final TextView checking;
    @NonNull
    public final SeslProgressBar checkingAnimation;
    @NonNull
    public final LinearLayout checkingLayout;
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
    public final AppCompatTextView left;
    @NonNull
    public final LottieAnimationView lineIcon;
    /**
     * This may be null because it is the binding of an included layout rather than a view; every
     * other exposed view is declared non-null.
     */
    @Nullable
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final AppCompatTextView right;
    @NonNull
    public final Button startBtn;
    @NonNull
    public final TextView titleText;

    // variables
    @Bindable
    protected int mTestResult;

    /**
     * Like mTestResult, these start as false until a setter runs, and they are written only
     * through the abstract setters.
     */
    @Bindable
    protected boolean mIsLeftTesting;

    @Bindable
    protected boolean mTestResultSuccess;


    /**
     * Only stores references. The twenty positional arguments must follow this exact order,
     * because a subclass passes its mapped slots by position, and _localFieldCount is the number
     * of observable fields that subclass tracks.
     */
    protected DiagnosisViewDiagnosisDetailBudsWearDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout checkLinearLayout, LottieAnimationView checkedAnimation,
                                                                   TextView checking, SeslProgressBar checkingAnimation,LinearLayout checkingLayout, LinearLayout checkingTextLayout,
                                                                   TextView diagnosisGuideTextView, FrameLayout diagnosisView,
                                                                   TextView elementStatusText, TextView failNotice,
                                                                   AppCompatTextView left, LottieAnimationView lineIcon,
                                                                   DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
                                                                   Button retryBtn, AppCompatTextView right, Button startBtn, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLinearLayout = checkLinearLayout;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimation = checkingAnimation;
        this.checkingLayout = checkingLayout;
        this.checkingTextLayout = checkingTextLayout;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.diagnosisView = diagnosisView;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.left = left;
        this.lineIcon = lineIcon;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.right = right;
        this.startBtn = startBtn;
        this.titleText = titleText;
    }

    // getters, setters & etc
    @NonNull
    public static DiagnosisViewDiagnosisDetailBudsWearDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. When attachToRoot is false, root only supplies
        // layout parameters and the caller must add the returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static DiagnosisViewDiagnosisDetailBudsWearDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout resource and casts the result, so the layout must be mapped to a
        // subclass of this class.
        return (DiagnosisViewDiagnosisDetailBudsWearDetectionBinding) ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsWearDetectionBinding> inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_buds_wear_detection, root, attachToRoot, component);
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailBudsWearDetectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static DiagnosisViewDiagnosisDetailBudsWearDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container and is not
        // attached anywhere.
        return (DiagnosisViewDiagnosisDetailBudsWearDetectionBinding) ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsWearDetectionBinding> inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_buds_wear_detection, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new hierarchy.
     */
    public static DiagnosisViewDiagnosisDetailBudsWearDetectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailBudsWearDetectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of diagnosis_view_diagnosis_detail_buds_wear_detection, since
        // the binding is resolved from that layout resource.
        return (DiagnosisViewDiagnosisDetailBudsWearDetectionBinding) bind(component, view, R.layout.diagnosis_view_diagnosis_detail_buds_wear_detection);
    }

    /**
     * Implementations are expected to store the value and schedule a rebind, so views change on
     * the next binding pass rather than during the call.
     */
    public abstract void setTestResult(int testResult);

    /**
     * Returns the last stored result, or 0 if setTestResult was never called.
     */
    public int getTestResult() {
        return mTestResult;
    }

    public abstract void setIsLeftTesting(boolean isLeftTesting);

    /**
     * Returns false until setIsLeftTesting has been called.
     */
    public boolean getIsLeftTesting() {
        return mIsLeftTesting;
    }

    public abstract void setTestResultSuccess(boolean testResultSuccess);

    /**
     * Returns false until setTestResultSuccess has been called.
     */
    public boolean getTestResultSuccess() {
        return mTestResultSuccess;
    }
}
