/*
 * Gives typed access to the views of the report_fragment_os_beta_withdrawal layout and to one
 * bindable boolean, moreThanOneChecked. The layout holds six CheckBox and TextView pairs (ux,
 * performance, stability, battery, compatibility, other) and two button rows, each with a back
 * button. It also holds next and submit buttons, two RelativeLayout sections and a progress
 * FrameLayout. The class exposes these views but attaches no behaviour to them. The abstract
 * setter is filled in by a subclass that relabels the submit button from the variable, and
 * instances come from the inflate overloads or from bind, all using the same layout id.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportFragmentOsBetaWithdrawalBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton1;
    @NonNull
    public final Button backButton2;
    @NonNull
    public final LinearLayout buttonLayout1;
    @NonNull
    public final LinearLayout buttonLayout2;
    @NonNull
    public final CheckBox checkboxBattery;
    @NonNull
    public final CheckBox checkboxCompatibility;
    @NonNull
    public final CheckBox checkboxOther;
    @NonNull
    public final CheckBox checkboxPerformance;
    @NonNull
    public final CheckBox checkboxStability;
    @NonNull
    public final CheckBox checkboxUx;
    @NonNull
    public final RelativeLayout explainLayout;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final RelativeLayout reasonLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView textBattery;
    @NonNull
    public final TextView textCompatibility;
    @NonNull
    public final TextView textOther;
    @NonNull
    public final TextView textPerformance;
    @NonNull
    public final TextView textStability;
    @NonNull
    public final TextView textUx;
    /**
     * Primitive, so it starts as false and can never be null. It is written through
     * setMoreThanOneChecked, which in the subclass also requests the rebind that updates the
     * submit button.
     */
    @Bindable
    protected boolean mMoreThanOneChecked;

    /**
     * Stores the twenty-one views in parameter order. Most parameters share a type with others, so
     * a subclass that passes two same-typed views in swapped positions raises no error and
     * silently misassigns them.
     */
    protected ReportFragmentOsBetaWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton1, Button backButton2, LinearLayout buttonLayout1, LinearLayout buttonLayout2, CheckBox checkboxBattery, CheckBox checkboxCompatibility, CheckBox checkboxOther, CheckBox checkboxPerformance, CheckBox checkboxStability, CheckBox checkboxUx, RelativeLayout explainLayout, Button nextButton, FrameLayout progressLayout, RelativeLayout reasonLayout, Button submitButton, TextView textBattery, TextView textCompatibility, TextView textOther, TextView textPerformance, TextView textStability, TextView textUx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton1 = backButton1;
        this.backButton2 = backButton2;
        this.buttonLayout1 = buttonLayout1;
        this.buttonLayout2 = buttonLayout2;
        this.checkboxBattery = checkboxBattery;
        this.checkboxCompatibility = checkboxCompatibility;
        this.checkboxOther = checkboxOther;
        this.checkboxPerformance = checkboxPerformance;
        this.checkboxStability = checkboxStability;
        this.checkboxUx = checkboxUx;
        this.explainLayout = explainLayout;
        this.nextButton = nextButton;
        this.progressLayout = progressLayout;
        this.reasonLayout = reasonLayout;
        this.submitButton = submitButton;
        this.textBattery = textBattery;
        this.textCompatibility = textCompatibility;
        this.textOther = textOther;
        this.textPerformance = textPerformance;
        this.textStability = textStability;
        this.textUx = textUx;
    }

    public abstract void setMoreThanOneChecked(boolean moreThanOneChecked);
    /**
     * Returns the last stored value, or false if no setter has run yet.
     */
    public boolean getMoreThanOneChecked() {
        return mMoreThanOneChecked;
    }

    @NonNull
    public static ReportFragmentOsBetaWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportFragmentOsBetaWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through ViewDataBinding.inflateInternal with this layout's id and the given
        // component. The root and attachToRoot arguments follow LayoutInflater's usual rules.
        return inflateInternal(inflater, R.layout.report_fragment_os_beta_withdrawal, root, attachToRoot, component);
    }

    @NonNull
    public static ReportFragmentOsBetaWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportFragmentOsBetaWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container.
        return inflateInternal(inflater, R.layout.report_fragment_os_beta_withdrawal, null, false, component);
    }

    public static ReportFragmentOsBetaWithdrawalBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using DataBindingUtil's default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportFragmentOsBetaWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from report_fragment_os_beta_withdrawal.
        return (ReportFragmentOsBetaWithdrawalBinding) bind(component, view, R.layout.report_fragment_os_beta_withdrawal);
    }
}
