/*
 * Holds typed, final references to the views of the headphone diagnosis detail layout; a concrete
 * subclass supplies them once through the protected constructor. The inflate methods build a
 * binding by inflating R.layout.view_diagnosis_detail_headphone, and the short form fills in the
 * default component from DataBindingUtil. failLayout is itself the binding of an included layout
 * rather than a plain view.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class ViewDiagnosisDetailHeadphoneBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionFaq;
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final ConstraintLayout chargeRemainTimeLayout;
    @NonNull
    public final TextView chargeRemainTimeResult;
    @NonNull
    public final TextView chargeRemainTimeTitle;
    @NonNull
    public final ConstraintLayout chargeSpeedLayout;
    @NonNull
    public final TextView chargeSpeedResult;
    @NonNull
    public final TextView chargeSpeedTitle;
    @NonNull
    public final MembersProgressBar checkingAnimation;
    @NonNull
    public final LinearLayout confirmButtonLayout;
    /**
     * The included layout's views are reached through this binding rather than through fields of
     * this class.
     */
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button playButton;
    @NonNull
    public final TextView playing;
    @NonNull
    public final RelativeLayout plugResultLayout;
    @NonNull
    public final TextView plugResultTextView;
    @NonNull
    public final TextView plugTextView;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final AppCompatButton skipBtn;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView timerCountDown;
    @NonNull
    public final TextView titleText;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
     * arguments are assigned one to one with no checks, so the subclass must pass them in exactly
     * this order.
     */
    protected ViewDiagnosisDetailHeadphoneBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionFaq, TextView actionStatus, ConstraintLayout chargeRemainTimeLayout, TextView chargeRemainTimeResult, TextView chargeRemainTimeTitle, ConstraintLayout chargeSpeedLayout, TextView chargeSpeedResult, TextView chargeSpeedTitle, MembersProgressBar checkingAnimation, LinearLayout confirmButtonLayout, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice, LottieAnimationView lineIcon, Button negativeButton, Button playButton, TextView playing, RelativeLayout plugResultLayout, TextView plugResultTextView, TextView plugTextView, Button positiveButton, Button retryBtn, AppCompatButton skipBtn, LinearLayout statusLayout, TextView timerCountDown, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.chargeRemainTimeLayout = chargeRemainTimeLayout;
        this.chargeRemainTimeResult = chargeRemainTimeResult;
        this.chargeRemainTimeTitle = chargeRemainTimeTitle;
        this.chargeSpeedLayout = chargeSpeedLayout;
        this.chargeSpeedResult = chargeSpeedResult;
        this.chargeSpeedTitle = chargeSpeedTitle;
        this.checkingAnimation = checkingAnimation;
        this.confirmButtonLayout = confirmButtonLayout;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.negativeButton = negativeButton;
        this.playButton = playButton;
        this.playing = playing;
        this.plugResultLayout = plugResultLayout;
        this.plugResultTextView = plugResultTextView;
        this.plugTextView = plugTextView;
        this.positiveButton = positiveButton;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.statusLayout = statusLayout;
        this.timerCountDown = timerCountDown;
        this.titleText = titleText;
    }

    @NonNull
    public static ViewDiagnosisDetailHeadphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component has been set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailHeadphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; the cast expects that
        // layout's binding to be of this type. With attachToRoot false, root only supplies layout
        // parameters.
        return (ViewDiagnosisDetailHeadphoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_diagnosis_detail_headphone, root, attachToRoot, component);
    }
}
