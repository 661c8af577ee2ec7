/*
 * Declares the bound views and two bindable variables of the watch Wi-Fi diagnosis layout, with
 * factories that inflate or bind that layout and cast the result to this type. Subclasses supply
 * the two setters, which must store into mStatusType and mIsConnected so that the getters return
 * the new values. Overloads without a component argument pass the default data-binding component;
 * the ones that take a component are deprecated.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis;

/**
 * Each view field is final and set once in the constructor, so callers can read the fields
 * directly once this object exists.
 */
public abstract class DiagnosisViewDiagnosisDetailWatchWifiBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView checkedAnimation;
    @NonNull
    public final TextView checking;
    @NonNull
    public final ConstraintLayout checkingAnimLayout;
    @NonNull
    public final SeslProgressBar checkingAnimation;
    @NonNull
    public final TextView connectableAPCount;
    @NonNull
    public final TextView connectedAPStrengthTextView;
    @NonNull
    public final RelativeLayout connectedStrengthInfoLinearLayout;
    @NonNull
    public final TextView elementStatusText;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final LottieAnimationView lineIcon;
    /**
     * Binding of the included common-function layout, so callers can reach its views and variables
     * through this object.
     */
    @NonNull
    public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final TextView successNotice;
    @NonNull
    public final TextView titleText;
    /**
     * Null until a status is set; getStatusType returns it unchanged.
     */
    @Bindable
    protected WifiDiagnosis.WifiStatus mStatusType;
    /**
     * A boxed Boolean, so it can be null before the first set; the subclass decides how null is
     * shown.
     */
    @Bindable
    protected Boolean mIsConnected;

    protected DiagnosisViewDiagnosisDetailWatchWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView checkedAnimation, TextView checking, ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation, TextView connectableAPCount, TextView connectedAPStrengthTextView, RelativeLayout connectedStrengthInfoLinearLayout, TextView elementStatusText, TextView failNotice, LottieAnimationView lineIcon, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, TextView successNotice, TextView titleText) {
        // _localFieldCount fixes how many observed fields the subclass can register with the base
        // class.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimLayout = checkingAnimLayout;
        this.checkingAnimation = checkingAnimation;
        this.connectableAPCount = connectableAPCount;
        this.connectedAPStrengthTextView = connectedAPStrengthTextView;
        this.connectedStrengthInfoLinearLayout = connectedStrengthInfoLinearLayout;
        this.elementStatusText = elementStatusText;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.resultFunctionLayout = resultFunctionLayout;
        this.retryBtn = retryBtn;
        this.successNotice = successNotice;
        this.titleText = titleText;
    }

    public abstract void setStatusType(@Nullable WifiDiagnosis.WifiStatus StatusType);

    @Nullable
    public WifiDiagnosis.WifiStatus getStatusType() {
        return mStatusType;
    }

    public abstract void setIsConnected(@Nullable Boolean IsConnected);

    @Nullable
    public Boolean getIsConnected() {
        return mIsConnected;
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchWifiBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // This overload requires a non-null root, while the deprecated overload it calls also
        // accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root. The cast holds because
        // the layout id is fixed to this layout.
        return (DiagnosisViewDiagnosisDetailWatchWifiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_wifi, root, attachToRoot, component);
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (DiagnosisViewDiagnosisDetailWatchWifiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_wifi, null, false, component);
    }

    @NonNull
    public static DiagnosisViewDiagnosisDetailWatchWifiBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; it must be the root of
        // diagnosis_view_diagnosis_detail_watch_wifi for the cast to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiagnosisViewDiagnosisDetailWatchWifiBinding bind(@NonNull View view, @Nullable Object component) {
        return (DiagnosisViewDiagnosisDetailWatchWifiBinding) bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_wifi);
    }
}
