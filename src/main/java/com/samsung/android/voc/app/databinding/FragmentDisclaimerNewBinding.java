/*
 * Exposes the views of the disclaimer layout as public final fields, along with static factories
 * that inflate fragment_disclaimer_new or bind an existing view to it. The fields cover consent
 * checkboxes and their label and detail TextViews, the agree and cancel buttons, a Group, a
 * progress bar and the heading texts. The class declares no bindable variables, so once it is
 * built its only job is direct access to these views. Reacting to checkbox or button input is left
 * to whoever holds the binding.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.voc.app.R;

public abstract class FragmentDisclaimerNewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnCancel;

    /**
     * chkAll sits beside separate checkboxes for each item, and nothing in this class links their
     * checked states. Any select-all behaviour has to live with the caller.
     */
    @NonNull
    public final CheckBox chkAll;

    @NonNull
    public final CheckBox chkMarketing;

    /**
     * Typed as TextView although it is named like the checkboxes, so it has no checked state.
     */
    @NonNull
    public final TextView chkMarketingTxt;

    @NonNull
    public final CheckBox chkShareData;

    @NonNull
    public final CheckBox chkTextAge;

    @NonNull
    public final CheckBox chkTextEula;

    @NonNull
    public final CheckBox chkTextPdc;

    @NonNull
    public final CheckBox chkTextPp;

    @NonNull
    public final TextView description;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call on
     * this field shows or hides several views together.
     */
    @NonNull
    public final Group groupDisclaimer;

    @NonNull
    public final ImageView privacySymbol;

    /**
     * Uses SeslProgressBar from the androidx.appcompat.widget package instead of
     * android.widget.ProgressBar, so callers get that class's API.
     */
    @NonNull
    public final SeslProgressBar progressBar;

    @NonNull
    public final TextView textAge;

    @NonNull
    public final TextView textDisclaimer;

    @NonNull
    public final TextView textEulaAndPp;

    @NonNull
    public final TextView textPdc;

    @NonNull
    public final TextView textPdcDetail;

    @NonNull
    public final TextView textShareData;

    @NonNull
    public final TextView textShareDetail;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow the field order. The subclass passes views from its bindings array in
     * exactly this order, so any reordering must be matched there.
     */
    protected FragmentDisclaimerNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout, Button btnAgree, Button btnCancel, CheckBox chkAll
        , CheckBox chkMarketing, TextView chkMarketingTxt, CheckBox chkShareData, CheckBox chkTextAge
        , CheckBox chkTextEula, CheckBox chkTextPdc, CheckBox chkTextPp, TextView description
        , Group groupDisclaimer, ImageView privacySymbol, SeslProgressBar progressBar, TextView textAge
        , TextView textDisclaimer, TextView textEulaAndPp, TextView textPdc, TextView textPdcDetail
        , TextView textShareData, TextView textShareDetail, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.chkAll = chkAll;
        this.chkMarketing = chkMarketing;
        this.chkMarketingTxt = chkMarketingTxt;
        this.chkShareData = chkShareData;
        this.chkTextAge = chkTextAge;
        this.chkTextEula = chkTextEula;
        this.chkTextPdc = chkTextPdc;
        this.chkTextPp = chkTextPp;
        this.description = description;
        this.groupDisclaimer = groupDisclaimer;
        this.privacySymbol = privacySymbol;
        this.progressBar = progressBar;
        this.textAge = textAge;
        this.textDisclaimer = textDisclaimer;
        this.textEulaAndPp = textEulaAndPp;
        this.textPdc = textPdc;
        this.textPdcDetail = textPdcDetail;
        this.textShareData = textShareData;
        this.textShareDetail = textShareDetail;
        this.title = title;
    }
    @NonNull
    public static FragmentDisclaimerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which stays null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDisclaimerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDisclaimerNewBinding>inflateInternal(inflater, R.layout.fragment_disclaimer_new, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDisclaimerNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDisclaimerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDisclaimerNewBinding>inflateInternal(inflater, R.layout.fragment_disclaimer_new, null, false, component);
    }
    public static FragmentDisclaimerNewBinding bind(@NonNull View view) {
        // Binds to an already inflated view, which should be the root of fragment_disclaimer_new.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDisclaimerNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDisclaimerNewBinding)bind(component, view, R.layout.fragment_disclaimer_new);
    }
}
