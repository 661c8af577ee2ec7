/*
 * Declares the binding type for the SD card diagnosis layout. It holds final references to the
 * layout's views and to the nested common-function binding, and the constructor sets each of them
 * once. It also holds two bindable variables: an SdcardDiagnosis state type and a flag for whether
 * the test succeeded. Subclasses implement the two setters, which are how callers supply these
 * values. The static inflate helpers build the SD card layout and return its binding.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ViewDiagnosisDetailSdCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionStatus;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView checkedAnimation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView checking;
    @NonNull
    public final com.samsung.android.voc.common.ui.MembersProgressBar checkingAnimation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmCheckTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView elementStatusText;
    /**
     * Binding of the included common-function layout, not a view.
     */
    @NonNull
    public final com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView failNotice;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lineIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView negativeButton;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier noticeBarrier;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView positiveButton;
    @NonNull
    public final android.widget.Button retryBtn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView successNotice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    // variables
    @Bindable
    protected com.samsung.android.voc.diagnosis.hardware.diagnosis.SdcardDiagnosis.StateType mStateType;
    @Bindable
    protected boolean mTestResultSuccess;

    /**
     * Each view argument is stored in the field of the same name, so subclasses must pass them in
     * this order; _localFieldCount tells the base class how many observed fields the subclass
     * tracks.
     */
    protected ViewDiagnosisDetailSdCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView actionStatus
        , com.airbnb.lottie.LottieAnimationView checkedAnimation
        , androidx.appcompat.widget.AppCompatTextView checking
        , com.samsung.android.voc.common.ui.MembersProgressBar checkingAnimation
        , androidx.appcompat.widget.AppCompatTextView confirmCheckTextView
        , androidx.appcompat.widget.AppCompatTextView elementStatusText
        , com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding failLayout
        , androidx.appcompat.widget.AppCompatTextView failNotice
        , com.airbnb.lottie.LottieAnimationView lineIcon
        , androidx.appcompat.widget.AppCompatTextView negativeButton
        , androidx.constraintlayout.widget.Barrier noticeBarrier
        , androidx.appcompat.widget.AppCompatTextView positiveButton
        , android.widget.Button retryBtn
        , androidx.appcompat.widget.AppCompatTextView successNotice
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionStatus = actionStatus;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimation = checkingAnimation;
        this.confirmCheckTextView = confirmCheckTextView;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.negativeButton = negativeButton;
        this.noticeBarrier = noticeBarrier;
        this.positiveButton = positiveButton;
        this.retryBtn = retryBtn;
        this.successNotice = successNotice;
        this.titleText = titleText;
    }

    /**
     * Abstract setters for the two variables; the implementing subclass decides how each value
     * reaches the views.
     */
    public abstract void setStateType(@Nullable com.samsung.android.voc.diagnosis.hardware.diagnosis.SdcardDiagnosis.StateType SdCardStateType);
    public abstract void setTestResultSuccess(boolean TestResultSuccess);

    @NonNull
    public static ViewDiagnosisDetailSdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent, which is null unless one has been
        // set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailSdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_diagnosis_detail_sd_card into root, attaches it only when attachToRoot is
        // true, and returns the binding cast to this type.
        return ((ViewDiagnosisDetailSdCardBinding)androidx.databinding.ViewDataBinding.<ViewDiagnosisDetailSdCardBinding>inflateInternal(inflater, com.samsung.android.voc.R.layout.view_diagnosis_detail_sd_card, root, attachToRoot, component));
    }
}
