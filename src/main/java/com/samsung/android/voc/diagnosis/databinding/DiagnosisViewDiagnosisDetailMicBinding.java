/*
 * Declares the view references and five bindable inputs for the microphone diagnosis detail
 * layout. The inputs are a MicDiagnosis.StateType state, whether there is more than one
 * microphone, a result for each of two microphones, and an overall result. Subclasses get every
 * view through the constructor and implement the five setters, while the getters here just return
 * the stored fields. Static inflate and bind factories create or attach the binding for
 * diagnosis_view_diagnosis_detail_mic, using the default binding component unless one is passed.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.MicDiagnosis;

/**
 * All view fields are final and fixed at construction. Several are constraint-layout Groups and a
 * Barrier, which show or position other views rather than display content.
 */
public abstract class DiagnosisViewDiagnosisDetailMicBinding extends ViewDataBinding {


    @NonNull
    public final ConstraintLayout checkingAnimLayout;
    @NonNull
    public final SeslProgressBar checkingAnimation;
    @NonNull
    public final AppCompatTextView confirmCheckTextView;
    /**
     * A Group applies its visibility to every view it references, so showing or hiding a screen
     * section through it changes all those views together.
     */
    @NonNull
    public final Group confirmGroup;
    @NonNull
    public final AppCompatTextView diagnosisGuideTextView;
    @NonNull
    public final AppCompatTextView elementStatusText;
    @NonNull
    public final AppCompatTextView failNotice;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final Group mic1Group;
    @NonNull
    public final AppCompatTextView mic1Name;
    @NonNull
    public final Group mic2Group;
    @NonNull
    public final AppCompatTextView mic2Name;
    @NonNull
    public final LottieAnimationView micHelpVi;
    @NonNull
    public final AppCompatTextView negativeButton;
    /**
     * A Barrier sits at the edge of the views it references, so constraints placed against it
     * follow whichever of those views reaches furthest.
     */
    @NonNull
    public final Barrier noticeBarrier;
    @NonNull
    public final Group playGroup;
    @NonNull
    public final AppCompatTextView positiveButton;
    @NonNull
    public final Group prepareGroup;
    @NonNull
    public final AppCompatTextView recordAndPlay;
    @NonNull
    public final AppCompatButton recordAndPlayButton;
    /**
     * Holds the binding of the included common-function layout, not a view.
     */
    @NonNull
    public final com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final AppCompatButton skipBtn;
    @NonNull
    public final AppCompatTextView timerCountDown;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Holds null until setStateType is called.
     */
    @Bindable
    protected MicDiagnosis.StateType mStateType;
    @Bindable
    protected boolean mHasMultiMic;
    /**
     * Boxed Boolean, unlike hasMultiMic and testResultSuccess, so each microphone result can also
     * be null, and null is its value before any set.
     */
    @Bindable
    protected Boolean mMic1Success;
    @Bindable
    protected Boolean mMic2Success;
    @Bindable
    protected boolean mTestResultSuccess;

    /**
     * Views are matched by position. Many arguments share a type such as AppCompatTextView or
     * Group, so a wrong order still compiles but binds the wrong view.
     */
    protected DiagnosisViewDiagnosisDetailMicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout checkingAnimLayout
        , SeslProgressBar checkingAnimation
        , AppCompatTextView confirmCheckTextView
        , Group confirmGroup
        , AppCompatTextView diagnosisGuideTextView
        , AppCompatTextView elementStatusText
        , AppCompatTextView failNotice
        , LottieAnimationView lineIcon
        , Group mic1Group
        , AppCompatTextView mic1Name
        , Group mic2Group
        , AppCompatTextView mic2Name
        , LottieAnimationView micHelpVi
        , AppCompatTextView negativeButton
        , Barrier noticeBarrier
        , Group playGroup
        , AppCompatTextView positiveButton
        , Group prepareGroup
        , AppCompatTextView recordAndPlay
        , AppCompatButton recordAndPlayButton
        , com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout
        , Button retryBtn
        , AppCompatButton skipBtn
        , AppCompatTextView timerCountDown
        , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkingAnimLayout = checkingAnimLayout;
        this.checkingAnimation = checkingAnimation;
        this.confirmCheckTextView = confirmCheckTextView;
        this.confirmGroup = confirmGroup;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.mic1Group = mic1Group;
        this.mic1Name = mic1Name;
        this.mic2Group = mic2Group;
        this.mic2Name = mic2Name;
        this.micHelpVi = micHelpVi;
        this.negativeButton = negativeButton;
        this.noticeBarrier = noticeBarrier;
        this.playGroup = playGroup;
        this.positiveButton = positiveButton;
        this.prepareGroup = prepareGroup;
        this.recordAndPlay = recordAndPlay;
        this.recordAndPlayButton = recordAndPlayButton;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.timerCountDown = timerCountDown;
        this.titleText = titleText;
    }

    /**
     * Abstract so that the concrete binding decides which dirty bits and rebinds a new state
     * triggers.
     */
    public abstract void setStateType(MicDiagnosis.StateType StateType);
    public MicDiagnosis.StateType getStateType() {
        return mStateType;
    }

    public abstract void setHasMultiMic(boolean HasMultiMic);
    public boolean getHasMultiMic() {
        return mHasMultiMic;
    }

    public abstract void setMic1Success(Boolean Mic1Success);
    /**
     * May return null because the field is a Boolean; unboxing the result straight into a boolean
     * would then throw.
     */
    public Boolean getMic1Success() {
        return mMic1Success;
    }

    public abstract void setMic2Success(Boolean Mic2Success);
    public Boolean getMic2Success() {
        return mMic2Success;
    }

    public abstract void setTestResultSuccess(boolean TestResultSuccess);
    public boolean getTestResultSuccess() {
        return mTestResultSuccess;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DiagnosisViewDiagnosisDetailMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates diagnosis_view_diagnosis_detail_mic and returns its binding;
        // the cast assumes that layout maps to this type.
        return (DiagnosisViewDiagnosisDetailMicBinding)inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_mic, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (DiagnosisViewDiagnosisDetailMicBinding)inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_mic, null, false, component);
    }

    public static DiagnosisViewDiagnosisDetailMicBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of creating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DiagnosisViewDiagnosisDetailMicBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base bind choose the binding for this layout.
        return (DiagnosisViewDiagnosisDetailMicBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_mic);
    }
}
