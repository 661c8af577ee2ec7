/*
 * Declares the typed view references of the SIM-card diagnosis detail layout, which a concrete
 * subclass fills from its bindings array. The inflate overloads load
 * view_diagnosis_detail_sim_card and cast the result to this type. Besides the shared status and
 * notice views, it holds separate number and provider rows plus an extra fail notice, all reached
 * directly through these fields.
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
 * All 19 fields are final and set once in the constructor, so a binding instance always points at
 * the same views.
 */
public abstract class ViewDiagnosisDetailSimCardBinding extends ViewDataBinding {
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
    public final TextView failNoticeAdded;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lineIcon;
    @NonNull
    public final TextView numberCenter;
    @NonNull
    public final RelativeLayout numberLayout;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView providerCenter;
    @NonNull
    public final RelativeLayout providerLayout;
    @NonNull
    public final TextView providerText;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The arguments come in alphabetical order of field name; a subclass must pass the views in
     * exactly this order, because many have the same type and a swap would not be caught by the
     * compiler.
     */
    protected ViewDiagnosisDetailSimCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionStatus, com.airbnb.lottie.LottieAnimationView checkedAnimation, TextView checking, com.samsung.android.voc.common.ui.MembersProgressBar checkingAnimation, RelativeLayout checkingTextLayout, TextView elementStatusText, com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice, TextView failNoticeAdded, com.airbnb.lottie.LottieAnimationView lineIcon, TextView numberCenter, RelativeLayout numberLayout, TextView numberText, TextView providerCenter, RelativeLayout providerLayout, TextView providerText, Button retryBtn, LinearLayout statusLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionStatus = actionStatus;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimation = checkingAnimation;
        this.checkingTextLayout = checkingTextLayout;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.failNoticeAdded = failNoticeAdded;
        this.lineIcon = lineIcon;
        this.numberCenter = numberCenter;
        this.numberLayout = numberLayout;
        this.numberText = numberText;
        this.providerCenter = providerCenter;
        this.providerLayout = providerLayout;
        this.providerText = providerText;
        this.retryBtn = retryBtn;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
    }
    /**
     * Delegates to the four-argument overload with the default binding component.
     */
    @NonNull
    public static ViewDiagnosisDetailSimCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewDiagnosisDetailSimCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with the given component; the cast holds as long as
        // that layout maps to a subclass of this type.
        return ((ViewDiagnosisDetailSimCardBinding)inflateInternal(inflater, com.samsung.android.voc.R.layout.view_diagnosis_detail_sim_card, root, attachToRoot, component));
    }
}
