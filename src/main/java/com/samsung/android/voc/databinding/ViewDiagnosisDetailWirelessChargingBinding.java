/*
 * Holds typed references to the views of the wireless charging diagnosis layout and to its
 * included failure layout, each set once by the constructor from views that a subclass has
 * located. Callers get an instance through inflate, which inflates the layout by resource id and
 * returns its binding cast to this type. No bindable variables are declared here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ViewDiagnosisDetailWirelessChargingBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionStatus;

    @NonNull
    public final TextView chargeRemainTime;

    @NonNull
    public final TextView chargeSpeed;

    @NonNull
    public final LinearLayout checkLinearLayout;

    @NonNull
    public final TextView checking;

    @NonNull
    public final RelativeLayout checkingTextLayout;

    @NonNull
    public final TextView countTextView;

    @NonNull
    public final TextView detailNotice;

    @NonNull
    public final TextView diagnosisGuideTextView;

    @NonNull
    public final TextView elementStatusText;

    @NonNull
    public final TextView failChargerMessage;

    /**
     * This is the included layout's own binding rather than a view; its views are reached through
     * that binding's fields and getRoot().
     */
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;

    @NonNull
    public final TextView failMessage;

    @NonNull
    public final TextView goToSetting;

    @NonNull
    public final LottieAnimationView lineIcon;

    @NonNull
    public final LinearLayout progessLinearLayout;

    @NonNull
    public final LinearLayout resultLinearLayout;

    @NonNull
    public final Button retryBtn;

    @NonNull
    public final TextView settingMessage;

    @NonNull
    public final Button skipBtn;

    @NonNull
    public final LinearLayout timerLayout;

    @NonNull
    public final TextView title;

    /**
     * Stores each view exactly as passed, so a subclass must supply the arguments in this
     * parameter order, since several parameters share a type and a swap would still compile.
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected ViewDiagnosisDetailWirelessChargingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView actionStatus, TextView chargeRemainTime, TextView chargeSpeed,
        LinearLayout checkLinearLayout, TextView checking, RelativeLayout checkingTextLayout,
        TextView countTextView, TextView detailNotice, TextView diagnosisGuideTextView,
        TextView elementStatusText, TextView failChargerMessage,
        ViewDiagnosisCommonFunctionBinding failLayout, TextView failMessage, TextView goToSetting,
        LottieAnimationView lineIcon, LinearLayout progessLinearLayout,
        LinearLayout resultLinearLayout, Button retryBtn, TextView settingMessage,
        Button skipBtn, LinearLayout timerLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionStatus = actionStatus;
        this.chargeRemainTime = chargeRemainTime;
        this.chargeSpeed = chargeSpeed;
        this.checkLinearLayout = checkLinearLayout;
        this.checking = checking;
        this.checkingTextLayout = checkingTextLayout;
        this.countTextView = countTextView;
        this.detailNotice = detailNotice;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.elementStatusText = elementStatusText;
        this.failChargerMessage = failChargerMessage;
        this.failLayout = failLayout;
        this.failMessage = failMessage;
        this.goToSetting = goToSetting;
        this.lineIcon = lineIcon;
        this.progessLinearLayout = progessLinearLayout;
        this.resultLinearLayout = resultLinearLayout;
        this.retryBtn = retryBtn;
        this.settingMessage = settingMessage;
        this.skipBtn = skipBtn;
        this.timerLayout = timerLayout;
        this.title = title;
    }

    /**
     * Uses the process-wide default DataBindingComponent, which is null unless one has been set
     * through DataBindingUtil.
     */
    public static ViewDiagnosisDetailWirelessChargingBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the DataBindingComponent as an Object.
     */
    @Deprecated
    @NonNull
    public static ViewDiagnosisDetailWirelessChargingBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout by resource id and casts the result; root and attachToRoot behave as
        // they do in LayoutInflater.inflate.
        return ViewDataBinding.<ViewDiagnosisDetailWirelessChargingBinding>inflateInternal(inflater, com.samsung.android.voc.R.layout.view_diagnosis_detail_wireless_charging, root, attachToRoot, component);
    }
}
