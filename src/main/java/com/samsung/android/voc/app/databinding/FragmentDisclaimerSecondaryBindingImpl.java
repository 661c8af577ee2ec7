/*
 * Implements the secondary disclaimer binding with no variables or observed fields. A static table
 * assigns view ids to slots, and the constructor maps the root's views into a fourteen-slot array
 * and hands them to the parent in field order. The dirty flag only records whether a rebind is
 * pending, so executeBindings just clears it.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.R;

public class FragmentDisclaimerSecondaryBindingImpl extends FragmentDisclaimerSecondaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root RelativeLayout, which the constructor reads directly, and slots
     * 1 to 13 come from the ids below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so a rebind is reported as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131362879, 2);
        sViewsWithIds.put(2131362306, 3);
        sViewsWithIds.put(2131365001, 4);
        sViewsWithIds.put(2131365002, 5);
        sViewsWithIds.put(2131362305, 6);
        sViewsWithIds.put(2131364999, 7);
        sViewsWithIds.put(2131365000, 8);
        sViewsWithIds.put(2131362298, 9);
        sViewsWithIds.put(2131362071, 10);
        sViewsWithIds.put(2131362146, 11);
        sViewsWithIds.put(2131362123, 12);
        sViewsWithIds.put(2131364357, 13);
    }

    public FragmentDisclaimerSecondaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentDisclaimerSecondaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order: slot 10 becomes bottomLayout and slot 12
        // becomes btnAgree, so any change to the id table means rechecking these casts.
        super(bindingComponent, root, 0, (LinearLayout) bindings[10], (Button) bindings[12], (Button) bindings[11], (CheckBox) bindings[9], (CheckBox) bindings[6], (CheckBox) bindings[3], (TextView) bindings[2], (SeslProgressBar) bindings[13], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is declined and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; hasPendingBindings then returns false until
            // invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
}
