/*
 * Declares the typed view references and bindable state for the speaker diagnosis detail layout,
 * plus static inflate entry points. State comes in through six abstract setters: call and media
 * speaker results, whether a call speaker exists, the overall test result, and the
 * SpeakerDiagnosis speaker and state types. The matching protected fields hold the current values.
 * ConstraintLayout Group and Barrier objects organise the views, so a whole set such as the play,
 * prepare or confirm views can be shown or hidden through one reference.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.SpeakerDiagnosis;

public abstract class ViewDiagnosisDetailSpeakerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView actionFaq;
    @NonNull
    public final AppCompatTextView actionStatus;
    @NonNull
    public final AppCompatTextView callSpeakerCenterTextView;
    @NonNull
    public final AppCompatTextView callSpeakerNameTextView;
    @NonNull
    public final AppCompatTextView callSpeakerResultTextView;
    @NonNull
    public final MembersProgressBar checkingAnimation;
    @NonNull
    public final AppCompatTextView confirmCheckTextView;
    @NonNull
    public final Group confirmGroup;
    @NonNull
    public final AppCompatTextView diagnosisGuideTextView;
    @NonNull
    public final AppCompatTextView elementStatusText;
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final AppCompatTextView failNotice;
    /**
     * A Group applies its own visibility to every view it references, so toggling it shows or
     * hides that whole set at once.
     */
    @NonNull
    public final Group inCallResult;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final Group mediaResult;
    @NonNull
    public final AppCompatTextView mediaSpeakerCenterTextView;
    @NonNull
    public final AppCompatTextView mediaSpeakerNameTextView;
    @NonNull
    public final AppCompatTextView mediaSpeakerResultTextView;
    @NonNull
    public final AppCompatTextView negativeButton;
    /**
     * A Barrier positions itself at the outer edge of the views it references, so later views can
     * be constrained past whichever of them extends furthest.
     */
    @NonNull
    public final Barrier noticeBarrier;
    @NonNull
    public final AppCompatButton playButton;
    @NonNull
    public final Group playGroup;
    @NonNull
    public final AppCompatTextView playTextView;
    @NonNull
    public final AppCompatTextView positiveButton;
    @NonNull
    public final Group prepareGroup;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final AppCompatButton skipBtn;
    @NonNull
    public final LottieAnimationView speakerHelpVi;
    @NonNull
    public final AppCompatTextView speakerTypeTextView;
    @NonNull
    public final AppCompatTextView successNotice;
    @NonNull
    public final AppCompatTextView timerCountDown;

    @Bindable
    protected boolean mCallSpeakerSuccess;
    @Bindable
    protected boolean mHasCallSpeaker;
    @Bindable
    protected boolean mMediaSpeakerSuccess;
    /**
     * Nullable: setSpeakerType and setStateType both accept null.
     */
    @Bindable
    protected SpeakerDiagnosis.SpeakerType mSpeakerType;
    @Bindable
    protected SpeakerDiagnosis.StateType mStateType;
    @Bindable
    protected boolean mTestResultSuccess;

    /**
     * Thirty-one views are passed and assigned in the same alphabetical order as the fields.
     * Callers must keep that order, because several neighbouring parameters share a type and a
     * swap would still compile.
     */
    protected ViewDiagnosisDetailSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView actionFaq, AppCompatTextView actionStatus,
            AppCompatTextView callSpeakerCenterTextView, AppCompatTextView callSpeakerNameTextView,
            AppCompatTextView callSpeakerResultTextView, MembersProgressBar checkingAnimation,
            AppCompatTextView confirmCheckTextView, Group confirmGroup, AppCompatTextView diagnosisGuideTextView,
            AppCompatTextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout,
            AppCompatTextView failNotice, Group inCallResult, LottieAnimationView lineIcon, Group mediaResult,
            AppCompatTextView mediaSpeakerCenterTextView, AppCompatTextView mediaSpeakerNameTextView,
            AppCompatTextView mediaSpeakerResultTextView, AppCompatTextView negativeButton, Barrier noticeBarrier,
            AppCompatButton playButton, Group playGroup, AppCompatTextView playTextView,
            AppCompatTextView positiveButton, Group prepareGroup, Button retryBtn, AppCompatButton skipBtn,
            LottieAnimationView speakerHelpVi, AppCompatTextView speakerTypeTextView,
            AppCompatTextView successNotice, AppCompatTextView timerCountDown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.callSpeakerCenterTextView = callSpeakerCenterTextView;
        this.callSpeakerNameTextView = callSpeakerNameTextView;
        this.callSpeakerResultTextView = callSpeakerResultTextView;
        this.checkingAnimation = checkingAnimation;
        this.confirmCheckTextView = confirmCheckTextView;
        this.confirmGroup = confirmGroup;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.inCallResult = inCallResult;
        this.lineIcon = lineIcon;
        this.mediaResult = mediaResult;
        this.mediaSpeakerCenterTextView = mediaSpeakerCenterTextView;
        this.mediaSpeakerNameTextView = mediaSpeakerNameTextView;
        this.mediaSpeakerResultTextView = mediaSpeakerResultTextView;
        this.negativeButton = negativeButton;
        this.noticeBarrier = noticeBarrier;
        this.playButton = playButton;
        this.playGroup = playGroup;
        this.playTextView = playTextView;
        this.positiveButton = positiveButton;
        this.prepareGroup = prepareGroup;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.speakerHelpVi = speakerHelpVi;
        this.speakerTypeTextView = speakerTypeTextView;
        this.successNotice = successNotice;
        this.timerCountDown = timerCountDown;
    }

    /**
     * The setters are abstract. Callers outside subclasses and this package change the result
     * flags and types only through them, since the fields are protected.
     */
    public abstract void setCallSpeakerSuccess(boolean callSpeakerSuccess);

    public abstract void setHasCallSpeaker(boolean hasCallSpeaker);

    public abstract void setMediaSpeakerSuccess(boolean mediaSpeakerSuccess);

    public abstract void setSpeakerType(@Nullable SpeakerDiagnosis.SpeakerType speakerType);

    public abstract void setStateType(@Nullable SpeakerDiagnosis.StateType stateType);

    public abstract void setTestResultSuccess(boolean testResultSuccess);

    @NonNull
    public static ViewDiagnosisDetailSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates view_diagnosis_detail_speaker under root, honouring
        // attachToRoot, and returns the binding created for that layout.
        return ViewDataBinding.<ViewDiagnosisDetailSpeakerBinding>inflateInternal(inflater, com.samsung.android.voc.R.layout.view_diagnosis_detail_speaker, root, attachToRoot, component);
    }
}
