/*
 * Holds typed references to the intro layout's thirteen views, the same set of view fields as the
 * disclaimer binding. It adds three bindable variables: a click listener, a
 * GetHelpDisclaimerViewModel and a Term. Callers create it through the inflate or bind factories,
 * all of which resolve to the fragment_gethelp_intro layout, and then pass data in through the
 * setters. The getters read the protected fields directly, while each setter is abstract, so a
 * concrete subclass decides how a new value is stored and when the views refresh.
 */
package com.samsung.android.voc.gethelp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.gethelp.common.R;
import com.samsung.android.voc.gethelp.common.initialize.disclaimer.GetHelpDisclaimerViewModel;
import com.samsung.android.voc.gethelp.common.initialize.disclaimer.Term;

public abstract class FragmentGethelpIntroBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final Button btnSkip;
    @NonNull
    public final CheckBox chkAll;
    @NonNull
    public final CheckBox chkTextPd;
    @NonNull
    public final CheckBox chkTextPdc;
    @NonNull
    public final TextView description;
    @NonNull
    public final SeslProgressBar progressBar;
    @NonNull
    public final TextView textPd;
    @NonNull
    public final TextView textPdDetail;
    @NonNull
    public final TextView textPdc;
    @NonNull
    public final TextView textPdcDetail;
    @NonNull
    public final TextView title;
    /**
     * The three bindable fields are null until their matching setter is called, and the getters
     * return them unchanged.
     */
    @Bindable
    protected OnClickListener mAgreeAllClickedListener;
    @Bindable
    protected GetHelpDisclaimerViewModel mIntroViewModel;
    @Bindable
    protected Term mTerm;

    /**
     * The variable fields are not touched here, so a freshly built binding has no listener, view
     * model or term until the setters run.
     */
    protected FragmentGethelpIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, Button btnAgree, Button btnSkip, CheckBox chkAll, CheckBox chkTextPd, CheckBox chkTextPdc, TextView description, SeslProgressBar progressBar, TextView textPd, TextView textPdDetail, TextView textPdc, TextView textPdcDetail, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnAgree = btnAgree;
        this.btnSkip = btnSkip;
        this.chkAll = chkAll;
        this.chkTextPd = chkTextPd;
        this.chkTextPdc = chkTextPdc;
        this.description = description;
        this.progressBar = progressBar;
        this.textPd = textPd;
        this.textPdDetail = textPdDetail;
        this.textPdc = textPdc;
        this.textPdcDetail = textPdcDetail;
        this.title = title;
    }

    public GetHelpDisclaimerViewModel getIntroViewModel() {
        return this.mIntroViewModel;
    }

    /**
     * The setter implementations are left to the concrete subclass, and the annotation allows null
     * to be passed.
     */
    public abstract void setIntroViewModel(@Nullable GetHelpDisclaimerViewModel introViewModel);

    public OnClickListener getAgreeAllClickedListener() {
        return this.mAgreeAllClickedListener;
    }

    public abstract void setAgreeAllClickedListener(@Nullable OnClickListener agreeAllClickedListener);

    public Term getTerm() {
        return this.mTerm;
    }

    public abstract void setTerm(@Nullable Term term);

    /**
     * Uses DataBindingUtil's default component; root may be null, and when attachToRoot is false
     * it only provides layout parameters.
     */
    @NonNull
    public static FragmentGethelpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGethelpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentGethelpIntroBinding) ViewDataBinding.<FragmentGethelpIntroBinding>inflateInternal(inflater, R.layout.fragment_gethelp_intro, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGethelpIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGethelpIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached with no parent, so the caller must add getRoot() to a hierarchy
        // itself.
        return (FragmentGethelpIntroBinding) ViewDataBinding.<FragmentGethelpIntroBinding>inflateInternal(inflater, R.layout.fragment_gethelp_intro, null, false, component);
    }

    public static FragmentGethelpIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for a view already inflated from fragment_gethelp_intro instead of
     * inflating a new one, and casts the result to this type.
     */
    @Deprecated
    public static FragmentGethelpIntroBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGethelpIntroBinding) bind(component, view, R.layout.fragment_gethelp_intro);
    }
}
