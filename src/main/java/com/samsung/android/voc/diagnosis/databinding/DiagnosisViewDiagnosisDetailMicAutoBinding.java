/*
 * Declares the binding for the automatic microphone diagnosis layout: final references to its
 * views, the included common-function binding, and five @Bindable inputs whose setters are
 * abstract here. Callers get an instance through the static inflate or bind methods. Each of them
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the
 * result is cast to this type. The getters return the stored fields directly. mMic1Success,
 * mMic2Success and mStateType can be null, so null is a separate state from false or from any enum
 * value.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.MicAutomationDiagnosis;

public abstract class DiagnosisViewDiagnosisDetailMicAutoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LottieAnimationView checkedAnimation;
    @NonNull
    public final TextView checking;
    @NonNull
    public final ConstraintLayout checkingAnimLayout;
    @NonNull
    public final SeslProgressBar checkingAnimation;
    @NonNull
    public final AppCompatTextView elementStatusText;
    @NonNull
    public final AppCompatTextView failNotice;
    @NonNull
    public final ImageView lineIcon;
    @NonNull
    public final Group mic1Group;
    @NonNull
    public final AppCompatTextView mic1Name;
    @NonNull
    public final Group mic2Group;
    @NonNull
    public final AppCompatTextView mic2Name;
    @NonNull
    public final Barrier noticeBarrier;
    @NonNull
    public final com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final LinearLayout titleArea;
    @NonNull
    public final TextView titleText;
    /**
     * A plain boolean, so it reads false until setHasMultiMic runs.
     */
    @Bindable
    protected boolean mHasMultiMic;
    /**
     * A boxed Boolean, so getMic1Success can return null as well as true or false, and callers
     * that unbox it must check for null first.
     */
    @Bindable
    protected Boolean mMic1Success;
    @Bindable
    protected Boolean mMic2Success;
    /**
     * Nullable; until setStateType runs, getStateType returns null.
     */
    @Bindable
    protected MicAutomationDiagnosis.StateType mStateType;
    @Bindable
    protected boolean mTestResultSuccess;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields a subclass may
     * track; each view reference is assigned exactly once here and, being final, never changes
     * afterward.
     */
    public DiagnosisViewDiagnosisDetailMicAutoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonLayout
        , LottieAnimationView checkedAnimation
        , TextView checking
        , ConstraintLayout checkingAnimLayout
        , SeslProgressBar checkingAnimation
        , AppCompatTextView elementStatusText
        , AppCompatTextView failNotice
        , ImageView lineIcon
        , Group mic1Group
        , AppCompatTextView mic1Name
        , Group mic2Group
        , AppCompatTextView mic2Name
        , Barrier noticeBarrier
        , com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout
        , Button retryBtn
        , LinearLayout titleArea
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimLayout = checkingAnimLayout;
        this.checkingAnimation = checkingAnimation;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.mic1Group = mic1Group;
        this.mic1Name = mic1Name;
        this.mic2Group = mic2Group;
        this.mic2Name = mic2Name;
        this.noticeBarrier = noticeBarrier;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.titleArea = titleArea;
        this.titleText = titleText;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailMicAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // Passes a null component to the deprecated four-argument overload, which does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailMicAutoBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // Resolves to the two-argument overload that takes an Object component, which inflates
        // with a null parent and attachToRoot false.
        return inflate(inflater, null);
    }
    @Nullable
    public MicAutomationDiagnosis.StateType getStateType() { return mStateType;}
    public abstract void setStateType(@Nullable MicAutomationDiagnosis.StateType stateType);
    public boolean getHasMultiMic() { return mHasMultiMic;}
    public abstract void setHasMultiMic(boolean hasMultiMic);
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailMicAutoBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if inflateInternal returns a binding of another type
        // for this layout id.
        return (DiagnosisViewDiagnosisDetailMicAutoBinding) ViewDataBinding
            .inflateInternal(inflater, 2131559083, root, attachToRoot, component)
            ;
    }
    @Nullable
    public Boolean getMic1Success() { return mMic1Success;}
    public abstract void setMic1Success(@Nullable Boolean mic1Success);
    @Nullable
    public Boolean getMic2Success() { return mMic2Success;}
    public abstract void setMic2Success(@Nullable Boolean mic2Success);
    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailMicAutoBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the new view is not added to any
        // parent.
        return (DiagnosisViewDiagnosisDetailMicAutoBinding) ViewDataBinding
            .inflateInternal(inflater, 2131559083, null, false, component)
            ;
    }
    public boolean getTestResultSuccess() { return mTestResultSuccess;}
    public abstract void setTestResultSuccess(boolean testResultSuccess);

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static DiagnosisViewDiagnosisDetailMicAutoBinding bind(@NonNull View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return bind(view, null);
    }
    @Deprecated
    public static DiagnosisViewDiagnosisDetailMicAutoBinding bind(@NonNull View view
        , @Nullable Object component) {
        // Uses the same layout id as the inflate methods, so bind and inflate produce the same
        // binding type.
        return (DiagnosisViewDiagnosisDetailMicAutoBinding) ViewDataBinding.bind(component, view, 2131559083);
    }
}
