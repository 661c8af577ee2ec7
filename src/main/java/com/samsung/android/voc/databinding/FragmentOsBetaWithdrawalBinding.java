/*
 * Holds the views of the OS beta withdrawal layout and one layout variable. The views are the
 * back, next and submit buttons, the explain and reason sections, six checkbox and label pairs,
 * and a progress frame. The static inflate methods build the binding from
 * R.layout.fragment_os_beta_withdrawal through ViewDataBinding.inflateInternal. Callers inflate
 * first, reach views directly through the public fields, and pass the variable through
 * setMoreThanOneChecked. FragmentOsBetaWithdrawalBindingImpl stores that value and turns it into
 * the submit button's text.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class FragmentOsBetaWithdrawalBinding extends ViewDataBinding {
    public final Button backButton1;
    public final Button backButton2;
    public final LinearLayout buttonLayout1;
    public final LinearLayout buttonLayout2;
    /**
     * The six checkboxes pair with the six TextView fields by suffix (battery, compatibility,
     * other, performance, stability, ux). Every view field is final and set only in the
     * constructor.
     */
    public final CheckBox checkboxBattery;
    public final CheckBox checkboxCompatibility;
    public final CheckBox checkboxOther;
    public final CheckBox checkboxPerformance;
    public final CheckBox checkboxStability;
    public final CheckBox checkboxUx;
    public final RelativeLayout explainLayout;
    public final Button nextButton;
    public final FrameLayout progressLayout;
    public final RelativeLayout reasonLayout;
    public final Button submitButton;
    public final TextView textBattery;
    public final TextView textCompatibility;
    public final TextView textOther;
    public final TextView textPerformance;
    public final TextView textStability;
    public final TextView textUx;
    /**
     * Last value given to setMoreThanOneChecked. It is false until set, which makes the submit
     * button show R.string.skip in FragmentOsBetaWithdrawalBindingImpl.
     */
    protected boolean mMoreThanOneChecked;

    /**
     * Copies each view argument into the field of the same name. localFieldCount goes to
     * ViewDataBinding, and FragmentOsBetaWithdrawalBindingImpl passes 0 for it.
     */
    protected FragmentOsBetaWithdrawalBinding(Object bindingComponent, View root, int localFieldCount, Button backButton1, Button backButton2, LinearLayout buttonLayout1, LinearLayout buttonLayout2, CheckBox checkboxBattery, CheckBox checkboxCompatibility, CheckBox checkboxOther, CheckBox checkboxPerformance, CheckBox checkboxStability, CheckBox checkboxUx, RelativeLayout explainLayout, Button nextButton, FrameLayout progressLayout, RelativeLayout reasonLayout, Button submitButton, TextView textBattery, TextView textCompatibility, TextView textOther, TextView textPerformance, TextView textStability, TextView textUx) {
        super(bindingComponent, root, localFieldCount);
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

    /**
     * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true, the
     * inflated view is added to root.
     */
    public static FragmentOsBetaWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOsBetaWithdrawalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if inflateInternal returns a binding of this class for this
        // layout.
        return (FragmentOsBetaWithdrawalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_os_beta_withdrawal, root, attachToRoot, component);
    }

    /**
     * In FragmentOsBetaWithdrawalBindingImpl this only records the value and marks it dirty. The
     * button text changes later, when the scheduled rebind runs executeBindings.
     */
    public abstract void setMoreThanOneChecked(boolean moreThanOneChecked);
}
