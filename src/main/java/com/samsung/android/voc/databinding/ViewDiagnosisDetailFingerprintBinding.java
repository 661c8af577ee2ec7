/*
 * Holds typed, non-null references to the widgets of the view_diagnosis_detail_fingerprint layout,
 * plus failLayout, a nested binding for an included layout. The static inflate methods inflate
 * that layout through ViewDataBinding.inflateInternal. The concrete binding it builds passes each
 * view into the protected constructor, which stores it in a final field.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;

public abstract class ViewDiagnosisDetailFingerprintBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionFaq;
    @NonNull
    public final TextView actionStatus;
    @NonNull
    public final TextView elementStatusText;
    @NonNull
    public final TextView failDescription;
    @NonNull
    public final ViewDiagnosisCommonFunctionBinding failLayout;
    @NonNull
    public final TextView failNotice;
    @NonNull
    public final TextView guideTextView;
    /**
     * icon is a TextView rather than an ImageView, so only TextView methods are available on it.
     */
    @NonNull
    public final TextView icon;
    @NonNull
    public final LottieAnimationView lineIcon;
    @NonNull
    public final Button retryBtn;
    @NonNull
    public final Button skipBtn;
    @NonNull
    public final TextView timerCountDown;

    /**
     * Fields are assigned in alphabetical order after the base arguments. Eight parameters are
     * TextView, so a subclass must pass them in exactly this order or it binds the wrong widget.
     */
    protected ViewDiagnosisDetailFingerprintBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView actionFaq, TextView actionStatus, TextView elementStatusText,
        TextView failDescription, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
        TextView guideTextView, TextView icon, LottieAnimationView lineIcon, Button retryBtn,
        Button skipBtn, TextView timerCountDown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionFaq = actionFaq;
        this.actionStatus = actionStatus;
        this.elementStatusText = elementStatusText;
        this.failDescription = failDescription;
        this.failLayout = failLayout;
        this.failNotice = failNotice;
        this.guideTextView = guideTextView;
        this.icon = icon;
        this.lineIcon = lineIcon;
        this.retryBtn = retryBtn;
        this.skipBtn = skipBtn;
        this.timerCountDown = timerCountDown;
    }

    /**
     * Inflates with the default DataBindingComponent; a null parent is allowed, and attachToParent
     * decides whether the root is added to it.
     */
    @NonNull
    public static ViewDiagnosisDetailFingerprintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDiagnosisDetailFingerprintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The layout id passed here selects which concrete binding inflateInternal constructs and
        // returns.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_diagnosis_detail_fingerprint, parent, attachToParent, component);
    }
}
