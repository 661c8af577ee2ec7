/*
 * Binds the buds microphone diagnosis detail layout: it holds the layout's views, four variables
 * (mic type, test step, left and right mic success) and static factories that inflate or attach
 * the layout. The layout id and `DataBindingUtil`'s default component are passed to
 * `ViewDataBinding`, which builds the concrete binding. The variable setters are abstract; the
 * concrete binding stores each value, marks it dirty and schedules a rebind. Callers use the
 * getters to read back the last value set.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsMicDiagnosis;

/**
 * Binding class for layout {@link com.samsung.android.voc.diagnosis.R.layout#diagnosis_view_diagnosis_detail_buds_mic}
 */
public abstract class DiagnosisViewDiagnosisDetailBudsMicBinding extends ViewDataBinding {


    /**
     * Current mic type. The concrete `setMicType` writes it, and the guide text is rebuilt from it
     * together with the test step.
     */
    protected BudsMicDiagnosis.MicType mMicType;

    protected BudsMicDiagnosis.TestStep mTestStep;

    /**
     * Boxed `Boolean`, so it can be null before a result is known; at bind time null unboxes to
     * false, the same as a failed mic.
     */
    protected Boolean mIsLeftSuccess;

    protected Boolean mIsRightSuccess;

    /**
     * View references are final and filled once in the constructor from the mapped layout. Group,
     * Barrier and Lottie entries are layout helpers or animation views rather than text views.
     */
    public final Group confirmGroup;
    public final AppCompatTextView failNotice;
    public final AppCompatTextView guideText;
    public final Group leftMicGroup;
    public final AppCompatTextView leftMicResult;
    public final LottieAnimationView lineIcon;
    public final LottieAnimationView micHelpVi;
    public final AppCompatTextView negativeButton;
    public final Barrier noticeBarrier;
    public final androidx.appcompat.widget.AppCompatTextView positiveButton;
    public final Group prepareGroup;
    public final AppCompatButton recordPlayButton;
    /**
     * Nested binding for the included common-function layout, so its own variables are set through
     * this object rather than through a view.
     */
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    public final Button retryBtn;
    public final Group rightMicGroup;
    public final AppCompatTextView rightMicResult;
    public final AppCompatTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * `_localFieldCount` is the number of observed fields the concrete subclass tracks; the view
     * arguments arrive already resolved from the inflated hierarchy.
     */
    protected DiagnosisViewDiagnosisDetailBudsMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                         Group confirmGroup, AppCompatTextView failNotice, AppCompatTextView guideText, Group leftMicGroup, AppCompatTextView leftMicResult, LottieAnimationView lineIcon, LottieAnimationView micHelpVi, AppCompatTextView negativeButton, Barrier noticeBarrier, AppCompatTextView positiveButton, Group prepareGroup, AppCompatButton recordPlayButton, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, Group rightMicGroup, AppCompatTextView rightMicResult, AppCompatTextView statusText, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmGroup = confirmGroup;
        this.failNotice = failNotice;
        this.guideText = guideText;
        this.leftMicGroup = leftMicGroup;
        this.leftMicResult = leftMicResult;
        this.lineIcon = lineIcon;
        this.micHelpVi = micHelpVi;
        this.negativeButton = negativeButton;
        this.noticeBarrier = noticeBarrier;
        this.positiveButton = positiveButton;
        this.prepareGroup = prepareGroup;
        this.recordPlayButton = recordPlayButton;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.rightMicGroup = rightMicGroup;
        this.rightMicResult = rightMicResult;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    /**
     * Abstract so the concrete binding can store the value, flag it dirty and request a rebind in
     * one call.
     */
    public abstract void setMicType(BudsMicDiagnosis.MicType micType);

    public BudsMicDiagnosis.MicType getMicType() {
        return mMicType;
    }

    public abstract void setTestStep(BudsMicDiagnosis.TestStep testStep);

    public BudsMicDiagnosis.TestStep getTestStep() {
        return mTestStep;
    }

    public abstract void setIsLeftSuccess(Boolean isLeftSuccess);

    public Boolean getIsLeftSuccess() {
        return mIsLeftSuccess;
    }

    public abstract void setIsRightSuccess(Boolean isRightSuccess);

    public Boolean getIsRightSuccess() {
        return mIsRightSuccess;
    }

    /**
     * Inflates the layout under `root`, attaching it only when `attachToRoot` is true, using the
     * default binding component.
     */
    public static DiagnosisViewDiagnosisDetailBudsMicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DiagnosisViewDiagnosisDetailBudsMicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsMicBinding>inflateInternal(inflater, com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_mic, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so layout params from a container are not applied and the caller
     * must add the root view itself.
     */
    public static DiagnosisViewDiagnosisDetailBudsMicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DiagnosisViewDiagnosisDetailBudsMicBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsMicBinding>inflateInternal(inflater, com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_mic, null, false, component);
    }
    /**
     * Wraps a view that already holds this layout instead of inflating a new one; the cast assumes
     * `view` was inflated from this layout.
     */
    public static DiagnosisViewDiagnosisDetailBudsMicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DiagnosisViewDiagnosisDetailBudsMicBinding bind(View view, Object component) {
        return (DiagnosisViewDiagnosisDetailBudsMicBinding)bind(component, view, com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_mic);
    }
}
