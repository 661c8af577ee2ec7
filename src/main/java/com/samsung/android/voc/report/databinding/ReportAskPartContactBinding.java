/*
 * Gives typed access to the eight views of the report_ask_part_contact layout: a checkbox, a text
 * field, an icon, two text views, a constraint layout, a guideline and the LinearLayout root. The
 * constructor stores each view in a final field. As in the other bindings here, the inflate and
 * bind overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportAskPartContactBinding extends ViewDataBinding {
    public final CheckBox cbContact;
    public final ConstraintLayout clContact;
    public final EditText etContact;
    public final ImageView ivContact;
    public final LinearLayout llContact;
    public final Guideline reportGuideline;
    public final TextView tvContactDesc;
    public final TextView tvContactTitle;

    /**
     * Argument order differs from the slot order in ReportAskPartContactBindingImpl, which casts
     * each slot to the matching type; a change on either side must keep types and positions
     * aligned.
     */
    protected ReportAskPartContactBinding(Object bindingComponent, View root, int localFieldCount, CheckBox cbContact, ConstraintLayout clContact, EditText etContact, ImageView ivContact, LinearLayout llContact, Guideline reportGuideline, TextView tvContactDesc, TextView tvContactTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cbContact = cbContact;
        this.clContact = clContact;
        this.etContact = etContact;
        this.ivContact = ivContact;
        this.llContact = llContact;
        this.reportGuideline = reportGuideline;
        this.tvContactDesc = tvContactDesc;
        this.tvContactTitle = tvContactTitle;
    }

    /**
     * attachToRoot true also adds the inflated LinearLayout to root; false only uses root for
     * layout parameters.
     */
    public static ReportAskPartContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportAskPartContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ReportAskPartContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_ask_part_contact, root, attachToRoot, component);
    }

    public static ReportAskPartContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportAskPartContactBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the root's layout_ attributes are not applied against one.
        return (ReportAskPartContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_ask_part_contact, null, false, component);
    }

    public static ReportAskPartContactBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReportAskPartContactBinding bind(View view, Object component) {
        // Casts the binding found for this layout id, so the view should be an inflated
        // report_ask_part_contact root.
        return (ReportAskPartContactBinding) ViewDataBinding.bind(component, view, R.layout.report_ask_part_contact);
    }
}
