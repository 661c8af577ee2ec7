/*
 * Holds typed references to the views of the wireless charging diagnosis detail layout, so callers
 * reach each view through a field instead of looking it up by id. The static inflate and bind
 * methods hand the layout resource to ViewDataBinding, which builds or attaches the view tree and
 * returns the concrete subclass registered for that layout; the cast to this abstract type depends
 * on that registration. All fields are final and set once in the constructor, so they are ready as
 * soon as inflate or bind returns. resultFunctionLayout is a nested binding for an included
 * layout, not a plain view.
 */
package com.samsung.android.voc.diagnosis.databinding;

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
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailWirelessChargingBinding extends ViewDataBinding {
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
    @NonNull
    public final TextView failMessage;
    @NonNull
    public final TextView goToSetting;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final LinearLayout progressLinearLayout;
    /**
     * Child binding for the included common-function layout; its views are reached through this
     * object, and the subclass registers it so that its changes and rebinds propagate from this
     * binding.
     */
    @NonNull
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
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
    public final TextView titleText;

    /**
     * _localFieldCount tells the base class how many observable local fields it tracks; the Impl
     * subclass passes 1, for the included binding. Each view argument is stored as given, so a
     * wrong slot cast in the subclass would surface here as a mismatched field.
     */
    protected DiagnosisViewDiagnosisDetailWirelessChargingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chargeSpeed, LinearLayout checkLinearLayout, TextView checking, RelativeLayout checkingTextLayout, TextView countTextView, TextView detailNotice, TextView diagnosisGuideTextView, TextView elementStatusText, TextView failChargerMessage, TextView failMessage, TextView goToSetting, LottieAnimationView lineIcon, LinearLayout progressLinearLayout, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, LinearLayout resultLinearLayout, Button retryBtn, TextView settingMessage, Button skipBtn, LinearLayout timerLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargeSpeed = chargeSpeed;
        this.checkLinearLayout = checkLinearLayout;
        this.checking = checking;
        this.checkingTextLayout = checkingTextLayout;
        this.countTextView = countTextView;
        this.detailNotice = detailNotice;
        this.diagnosisGuideTextView = diagnosisGuideTextView;
        this.elementStatusText = elementStatusText;
        this.failChargerMessage = failChargerMessage;
        this.failMessage = failMessage;
        this.goToSetting = goToSetting;
        this.lineIcon = lineIcon;
        this.progressLinearLayout = progressLinearLayout;
        this.resultFunctionLayout = resultFunctionLayout;
        this.resultLinearLayout = resultLinearLayout;
        this.retryBtn = retryBtn;
        this.settingMessage = settingMessage;
        this.skipBtn = skipBtn;
        this.timerLayout = timerLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWirelessChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailWirelessChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters, and a null root gives none.
        return (DiagnosisViewDiagnosisDetailWirelessChargingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_wireless_charging, root, attachToRoot, component);
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWirelessChargingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailWirelessChargingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters and stays
        // detached until the caller adds it.
        return (DiagnosisViewDiagnosisDetailWirelessChargingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_wireless_charging, null, false, component);
    }

    /**
     * The view must be the root of an already inflated
     * diagnosis_view_diagnosis_detail_wireless_charging layout, because bind locates the child
     * views from it.
     */
    public static DiagnosisViewDiagnosisDetailWirelessChargingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailWirelessChargingBinding bind(@NonNull View view, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailWirelessChargingBinding) ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_wireless_charging);
    }
}
