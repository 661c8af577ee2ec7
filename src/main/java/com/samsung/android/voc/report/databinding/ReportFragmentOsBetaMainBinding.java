/*
 * Gives typed access to the views of the report_fragment_os_beta_main layout: four LinearLayouts,
 * one Button and three TextViews, each held in a public final field. An instance comes from one of
 * the inflate overloads, which inflate the layout, or from bind, which wraps a view already
 * inflated from it. Every path ends in ViewDataBinding's inflateInternal or bind with the same
 * layout id. No bindable variables are declared, so callers set text, visibility and listeners on
 * the fields themselves.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportFragmentOsBetaMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout betaIconsLayout;
    @NonNull
    public final Button goToSamsungMembersButton;
    @NonNull
    public final TextView goToSamsungMembersButtonGuide;
    @NonNull
    public final LinearLayout layoutA;
    @NonNull
    public final LinearLayout layoutB;
    @NonNull
    public final LinearLayout layoutC;
    @NonNull
    public final TextView osBetaGuide;
    @NonNull
    public final TextView osBetaStatusGuide;

    /**
     * Hands the binding component, root and observed-field count to ViewDataBinding, then stores
     * each view exactly as passed. A subclass must supply the views in this parameter order,
     * because several share a type and a swap would silently misassign them.
     */
    protected ReportFragmentOsBetaMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout betaIconsLayout, Button goToSamsungMembersButton, TextView goToSamsungMembersButtonGuide, LinearLayout layoutA, LinearLayout layoutB, LinearLayout layoutC, TextView osBetaGuide, TextView osBetaStatusGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.betaIconsLayout = betaIconsLayout;
        this.goToSamsungMembersButton = goToSamsungMembersButton;
        this.goToSamsungMembersButtonGuide = goToSamsungMembersButtonGuide;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.osBetaGuide = osBetaGuide;
        this.osBetaStatusGuide = osBetaStatusGuide;
    }

    @NonNull
    public static ReportFragmentOsBetaMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportFragmentOsBetaMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.report_fragment_os_beta_main, root, attachToRoot, component);
    }

    @NonNull
    public static ReportFragmentOsBetaMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportFragmentOsBetaMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is added to no parent, so
        // the caller must attach getRoot() to a container itself.
        return inflateInternal(inflater, R.layout.report_fragment_os_beta_main, null, false, component);
    }

    public static ReportFragmentOsBetaMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFragmentOsBetaMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ReportFragmentOsBetaMainBinding) bind(component, view, R.layout.report_fragment_os_beta_main);
    }
}
