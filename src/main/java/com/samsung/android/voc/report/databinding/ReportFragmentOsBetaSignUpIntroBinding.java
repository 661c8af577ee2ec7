/*
 * Gives typed access to the views of the report_fragment_os_beta_sign_up_intro layout, plus two
 * bindable Boolean variables, betaSigned and hasBetaData. The getters here only return the stored
 * fields. The abstract setters are filled in by a subclass that stores the value, marks it dirty
 * and schedules the expressions that turn these values into text and visibility. Instances come
 * from the inflate overloads or from bind on a view already inflated from this layout, all routed
 * to ViewDataBinding with the same layout id.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.VocWebView;
import com.samsung.android.voc.report.R;

public abstract class ReportFragmentOsBetaSignUpIntroBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView descriptionScrollView;
    @NonNull
    public final VocWebView descriptionWebView;
    @NonNull
    public final View networkErrorNotification;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final Button registrationButton;
    @NonNull
    public final TextView userStatus;
    @NonNull
    public final LinearLayout viewLayout;
    /**
     * Boxed so that null stays distinct from false, which the subclass uses to hide the
     * registration button. Both fields stay null until their setters run.
     */
    @Bindable
    protected Boolean mBetaSigned;
    @Bindable
    protected Boolean mHasBetaData;

    /**
     * Stores the seven views in parameter order. The two bindable variables are not touched here,
     * so the first binding pass sees them as null.
     */
    protected ReportFragmentOsBetaSignUpIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollView descriptionScrollView, VocWebView descriptionWebView, View networkErrorNotification, FrameLayout progressLayout, Button registrationButton, TextView userStatus, LinearLayout viewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionScrollView = descriptionScrollView;
        this.descriptionWebView = descriptionWebView;
        this.networkErrorNotification = networkErrorNotification;
        this.progressLayout = progressLayout;
        this.registrationButton = registrationButton;
        this.userStatus = userStatus;
        this.viewLayout = viewLayout;
    }

    public abstract void setBetaSigned(@Nullable Boolean betaSigned);
    @Nullable
    public Boolean getBetaSigned() {
        return mBetaSigned;
    }
    public abstract void setHasBetaData(@Nullable Boolean hasBetaData);
    @Nullable
    public Boolean getHasBetaData() {
        return mHasBetaData;
    }

    @NonNull
    public static ReportFragmentOsBetaSignUpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportFragmentOsBetaSignUpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through ViewDataBinding.inflateInternal with this layout's id, passing the
        // component argument on to it.
        return inflateInternal(inflater, R.layout.report_fragment_os_beta_sign_up_intro, root, attachToRoot, component);
    }

    @NonNull
    public static ReportFragmentOsBetaSignUpIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportFragmentOsBetaSignUpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.report_fragment_os_beta_sign_up_intro, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using DataBindingUtil's default component.
     */
    public static ReportFragmentOsBetaSignUpIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFragmentOsBetaSignUpIntroBinding bind(@NonNull View view, @Nullable Object component) {
        return (ReportFragmentOsBetaSignUpIntroBinding) bind(component, view, R.layout.report_fragment_os_beta_sign_up_intro);
    }
}
