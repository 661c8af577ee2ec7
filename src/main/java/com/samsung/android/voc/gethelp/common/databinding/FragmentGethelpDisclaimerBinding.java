/*
 * Holds typed references to the thirteen views of the disclaimer layout and provides the static
 * entry points that create or attach a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_gethelp_disclaimer resource, and both bind
 * overloads end in ViewDataBinding.bind with the same resource. The result is cast back to this
 * type. The view fields are final and are filled once, by the constructor, which a subclass calls
 * with views it has already located.
 */
package com.samsung.android.voc.gethelp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.gethelp.common.R;

public abstract class FragmentGethelpDisclaimerBinding extends ViewDataBinding {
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
     * _localFieldCount goes straight to ViewDataBinding, and each view argument is assigned to the
     * field of the same name, so a subclass must pass the views in exactly this parameter order.
     */
    protected FragmentGethelpDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, Button btnAgree, Button btnSkip, CheckBox chkAll, CheckBox chkTextPd, CheckBox chkTextPdc, TextView description, SeslProgressBar progressBar, TextView textPd, TextView textPdDetail, TextView textPdc, TextView textPdcDetail, TextView title) {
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

    /**
     * Shortcut that supplies DataBindingUtil's default component; when attachToRoot is false, root
     * only provides layout parameters and the view is not added to it.
     */
    @NonNull
    public static FragmentGethelpDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGethelpDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentGethelpDisclaimerBinding) ViewDataBinding.<FragmentGethelpDisclaimerBinding>inflateInternal(inflater, R.layout.fragment_gethelp_disclaimer, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGethelpDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static FragmentGethelpDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentGethelpDisclaimerBinding) ViewDataBinding.<FragmentGethelpDisclaimerBinding>inflateInternal(inflater, R.layout.fragment_gethelp_disclaimer, null, false, component);
    }

    /**
     * Works on a view already inflated from fragment_gethelp_disclaimer, looking up its binding by
     * that layout id instead of inflating anything new.
     */
    public static FragmentGethelpDisclaimerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGethelpDisclaimerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGethelpDisclaimerBinding) bind(component, view, R.layout.fragment_gethelp_disclaimer);
    }
}
