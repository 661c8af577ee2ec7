/*
 * Declares the typed view references of the sensor diagnosis detail layout, which a concrete
 * subclass fills in from its bindings array. It also provides the inflate entry points, which load
 * view_diagnosis_detail_sensor and return the result cast to this type.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds 14 final references: plain views plus the included common-function binding, failLayout. No
 * binding variables are declared, so callers drive these views directly.
 */
public abstract class ViewDiagnosisDetailSensorBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView checkedAnimation;
    @NonNull
    public final TextView checking;
    @NonNull
    public final com.samsung.android.voc.common.ui.MembersProgressBar checkingAnimation;
    @NonNull
    public final RelativeLayout checkingTextLayout;
    @NonNull
    public final TextView elementStatusText;
    @NonNull
    public final com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lineIcon;
    @NonNull
    public final LinearLayout resultTextLinearLayout;
    @NonNull
    public final LinearLayout resultView;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Each argument is stored unchanged; _localFieldCount goes to the superclass, which sizes its
     * table of observed fields from it.
     */
    protected ViewDiagnosisDetailSensorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionStatus, com.airbnb.lottie.LottieAnimationView checkedAnimation, TextView checking, com.samsung.android.voc.common.ui.MembersProgressBar checkingAnimation, RelativeLayout checkingTextLayout, TextView elementStatusText, com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice, com.airbnb.lottie.LottieAnimationView lineIcon, LinearLayout resultTextLinearLayout, LinearLayout resultView, Button retryBtn, LinearLayout statusLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionStatus = actionStatus;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimation = checkingAnimation;
        this.checkingTextLayout = checkingTextLayout;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.resultTextLinearLayout = resultTextLinearLayout;
        this.resultView = resultView;
        this.retryBtn = retryBtn;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
    }
    /**
     * Uses the default binding component, so most callers need this overload only.
     */
    @NonNull
    public static ViewDiagnosisDetailSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewDiagnosisDetailSensorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed to inflateInternal along with the layout id; the cast holds as
        // long as that layout maps to a subclass of this type.
        return ((ViewDiagnosisDetailSensorBinding)inflateInternal(inflater, com.samsung.android.voc.R.layout.view_diagnosis_detail_sensor, root, attachToRoot, component));
    }
}
