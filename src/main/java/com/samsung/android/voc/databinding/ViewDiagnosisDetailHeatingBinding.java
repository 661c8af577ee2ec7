/*
 * Holds typed, final references to the views of the heating diagnosis detail layout; a concrete
 * subclass fills them once through the protected constructor. The inflate methods build the
 * binding from R.layout.view_diagnosis_detail_heating, and the short form uses the default
 * DataBindingUtil component. failLayout is the binding of an included layout rather than a view,
 * so its views are reached through it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class ViewDiagnosisDetailHeatingBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionFaq;
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final RelativeLayout chargerConnectionLayout;
    @NonNull
    public final LottieAnimationView checkedAnimation;
    @NonNull
    public final TextView checking;
    @NonNull
    public final MembersProgressBar checkingAnimation;
    @NonNull
    public final RelativeLayout checkingTextLayout;
    @NonNull
    public final RelativeLayout cpuUsageLayout;
    @NonNull
    public final TextView cpuUsageStatus;
    @NonNull
    public final TextView elementStatusText;
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView successNotice;
    @NonNull
    public final TextView titleText;

    /**
     * _localFieldCount goes to the base class as the number of observed fields. The views are
     * stored one to one with no checks, so a subclass must pass them in exactly this parameter
     * order.
     */
    protected ViewDiagnosisDetailHeatingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionFaq, TextView actionStatus, RelativeLayout chargerConnectionLayout, LottieAnimationView checkedAnimation, TextView checking, MembersProgressBar checkingAnimation, RelativeLayout checkingTextLayout, RelativeLayout cpuUsageLayout, TextView cpuUsageStatus, TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice, LottieAnimationView lineIcon, Button retryBtn, LinearLayout statusLayout, TextView statusText, TextView successNotice, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.chargerConnectionLayout = chargerConnectionLayout;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimation = checkingAnimation;
        this.checkingTextLayout = checkingTextLayout;
        this.cpuUsageLayout = cpuUsageLayout;
        this.cpuUsageStatus = cpuUsageStatus;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.retryBtn = retryBtn;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.successNotice = successNotice;
        this.titleText = titleText;
    }

    @NonNull
    public static ViewDiagnosisDetailHeatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component has been set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailHeatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the heating layout and returns its binding, which the cast
        // expects to be of this type; with attachToRoot false, root only supplies layout
        // parameters.
        return (ViewDiagnosisDetailHeatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_diagnosis_detail_heating, root, attachToRoot, component);
    }
}
