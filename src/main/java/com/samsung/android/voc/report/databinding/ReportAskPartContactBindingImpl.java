/*
 * Concrete binding for report_ask_part_contact with no layout variables. mapBindings fills an
 * eight-slot array, with slot 0 for the root and slots 1 to 7 taken from the id table. The private
 * constructor then casts each slot to its view type. The dirty flag only records whether
 * executeBindings has run since the last invalidateAll.
 */
package com.samsung.android.voc.report.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public class ReportAskPartContactBindingImpl extends ReportAskPartContactBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout id to a slot; for example R.id.etContact goes to slot 4, which the constructor
     * casts to EditText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings; invalidateAll
     * in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.clContact, 1);
        sViewsWithIds.put(R.id.cbContact, 2);
        sViewsWithIds.put(R.id.tvContactTitle, 3);
        sViewsWithIds.put(R.id.etContact, 4);
        sViewsWithIds.put(R.id.ivContact, 5);
        sViewsWithIds.put(R.id.tvContactDesc, 6);
        sViewsWithIds.put(R.id.report_guideline, 7);
    }

    public ReportAskPartContactBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ReportAskPartContactBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (CheckBox) bindings[2], (ConstraintLayout) bindings[1], (EditText) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[0], (Guideline) bindings[7], (TextView) bindings[6], (TextView) bindings[3]);
        this.llContact.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, 1 or -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without storing anything, so callers see every variable as accepted.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
