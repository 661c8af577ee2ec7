/*
 * Holds typed references to the views of the secondary disclaimer layout and creates instances of
 * itself by inflating or binding that layout. The inflate and bind overloads that take no
 * component fetch the default binding component from DataBindingUtil and pass it to the overload
 * that takes one. That overload hands this layout resource to ViewDataBinding, which builds the
 * concrete binding. The view fields are set once in the constructor and never reassigned, so
 * callers read them after inflation to wire up clicks and check states.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.voc.app.R;

public abstract class FragmentDisclaimerSecondaryBinding extends ViewDataBinding {
    public final LinearLayout bottomLayout;
    public final Button btnAgree;
    public final Button btnSkip;
    public final CheckBox chkAll;
    public final CheckBox chkTextPd;
    public final CheckBox chkTextPdc;
    public final TextView description;
    public final SeslProgressBar progressBar;
    public final TextView textPd;
    public final TextView textPdDetail;
    public final TextView textPdc;
    public final TextView textPdcDetail;
    public final TextView title;

    /**
     * Receives each view already looked up by a subclass and stores it, passing the binding
     * component, root view and observed local field count to ViewDataBinding unchanged.
     */
    protected FragmentDisclaimerSecondaryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, Button btnAgree, Button btnSkip, CheckBox chkAll, CheckBox chkTextPd, CheckBox chkTextPdc, TextView description, SeslProgressBar progressBar, TextView textPd, TextView textPdDetail, TextView textPdc, TextView textPdcDetail, TextView title) {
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
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters for the new view.
     */
    public static FragmentDisclaimerSecondaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDisclaimerSecondaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentDisclaimerSecondaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_disclaimer_secondary, root, attachToRoot, component);
    }

    public static FragmentDisclaimerSecondaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDisclaimerSecondaryBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false are passed, so the returned binding's root has no parent and the
        // caller must add it to a view hierarchy.
        return (FragmentDisclaimerSecondaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_disclaimer_secondary, null, false, component);
    }

    public static FragmentDisclaimerSecondaryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDisclaimerSecondaryBinding bind(View view, Object component) {
        // The view must come from this same layout, because the result is cast to this binding
        // type.
        return (FragmentDisclaimerSecondaryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_disclaimer_secondary);
    }
}
