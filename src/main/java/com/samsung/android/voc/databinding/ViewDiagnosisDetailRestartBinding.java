/*
 * Declares the binding type for the restart diagnosis layout. It holds final references to the
 * layout's views and to the nested common-function binding, and the constructor sets each of them
 * once. It declares no bindable variables, so callers reach the layout only through these fields.
 * The constructor is protected; the static inflate helpers obtain an instance of the implementing
 * subclass through inflateInternal, and that subclass supplies the views in this parameter order.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewDiagnosisDetailRestartBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionFaq;
    @NonNull
    public final android.widget.TextView actionStatus;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView checkedAnimation;
    @NonNull
    public final android.widget.TextView checking;
    @NonNull
    public final com.samsung.android.voc.common.ui.MembersProgressBar checkingAnimation;
    @NonNull
    public final android.widget.RelativeLayout checkingTextLayout;
    @NonNull
    public final android.widget.TextView elementStatusText;
    /**
     * This field holds the binding of the included common-function layout, not a view; the
     * subclass rebinds it each time this binding executes.
     */
    @NonNull
    public final com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final android.widget.TextView failNotice;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lineIcon;
    @NonNull
    public final android.widget.TextView noticeAdded;
    @NonNull
    public final android.widget.TextView noticeFaq;
    @NonNull
    public final android.widget.Button retryBtn;
    @NonNull
    public final android.widget.LinearLayout statusLayout;
    @NonNull
    public final android.widget.TextView successNotice;
    @NonNull
    public final android.widget.TextView successNoticeHistory;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView viewRestartHistory;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
     * arguments must arrive in exactly this order because each one is stored in the field of the
     * same name.
     */
    protected ViewDiagnosisDetailRestartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionFaq
        , android.widget.TextView actionStatus
        , com.airbnb.lottie.LottieAnimationView checkedAnimation
        , android.widget.TextView checking
        , com.samsung.android.voc.common.ui.MembersProgressBar checkingAnimation
        , android.widget.RelativeLayout checkingTextLayout
        , android.widget.TextView elementStatusText
        , com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding failLayout
        , android.widget.TextView failNotice
        , com.airbnb.lottie.LottieAnimationView lineIcon
        , android.widget.TextView noticeAdded
        , android.widget.TextView noticeFaq
        , android.widget.Button retryBtn
        , android.widget.LinearLayout statusLayout
        , android.widget.TextView successNotice
        , android.widget.TextView successNoticeHistory
        , android.widget.TextView titleText
        , android.widget.TextView viewRestartHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.checkedAnimation = checkedAnimation;
        this.checking = checking;
        this.checkingAnimation = checkingAnimation;
        this.checkingTextLayout = checkingTextLayout;
        this.elementStatusText = elementStatusText;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.lineIcon = lineIcon;
        this.noticeAdded = noticeAdded;
        this.noticeFaq = noticeFaq;
        this.retryBtn = retryBtn;
        this.statusLayout = statusLayout;
        this.successNotice = successNotice;
        this.successNoticeHistory = successNoticeHistory;
        this.titleText = titleText;
        this.viewRestartHistory = viewRestartHistory;
    }

    @NonNull
    public static ViewDiagnosisDetailRestartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent, which DataBindingUtil returns as
        // null unless one has been set there.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailRestartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_diagnosis_detail_restart into root, attaches it only when attachToRoot is
        // true, and casts the resulting binding to this type.
        return ((ViewDiagnosisDetailRestartBinding)androidx.databinding.ViewDataBinding.<ViewDiagnosisDetailRestartBinding>inflateInternal(inflater, com.samsung.android.voc.R.layout.view_diagnosis_detail_restart, root, attachToRoot, component));
    }
}
