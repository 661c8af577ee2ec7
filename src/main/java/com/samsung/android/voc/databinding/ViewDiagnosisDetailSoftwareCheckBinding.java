/*
 * Holds typed references to the views of the software check diagnosis layout and offers the static
 * entry points that inflate it. A concrete subclass fills these fields from the mapped view array
 * through the protected constructor. The included common-function layout is exposed as its own
 * binding, failLayout, rather than as a plain view.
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
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class ViewDiagnosisDetailSoftwareCheckBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionServiceLocation;
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final LottieAnimationView checkedAnimation;
    @NonNull
    public final TextView checking;
    @NonNull
    public final MembersProgressBar checkingAnimation;
    @NonNull
    public final RelativeLayout checkingTextLayout;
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
    public final TextView successNotice;
    @NonNull
    public final TextView titleText;

    /**
     * Stores each view exactly as passed. _localFieldCount tells the base class how many
     * observable fields to track, and the subclass in this package passes 1, for failLayout.
     */
    protected ViewDiagnosisDetailSoftwareCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionServiceLocation, TextView actionStatus, LottieAnimationView checkedAnimation,
            TextView checking, MembersProgressBar checkingAnimation, RelativeLayout checkingTextLayout,
            TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
            LottieAnimationView lineIcon, Button retryBtn, LinearLayout statusLayout, TextView successNotice,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionServiceLocation = actionServiceLocation;
        this.actionStatus = actionStatus;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimation = checkingAnimation;
        this.checkingTextLayout = checkingTextLayout;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.retryBtn = retryBtn;
        this.statusLayout = statusLayout;
        this.successNotice = successNotice;
        this.titleText = titleText;
    }

    @NonNull
    public static ViewDiagnosisDetailSoftwareCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component from DataBindingUtil, which stays null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailSoftwareCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it. A null root is allowed.
        return ViewDataBinding.<ViewDiagnosisDetailSoftwareCheckBinding>inflateInternal(inflater, com.samsung.android.voc.R.layout.view_diagnosis_detail_software_check, root, attachToRoot, component);
    }
}
