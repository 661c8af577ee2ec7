/*
 * Maps the summary layout's eleven tagged slots into an array and passes them to the superclass
 * constructor; it has no variables of its own to bind. Its only binding work is forwarding.
 * invalidateAll, hasPendingBindings and executeBindings each reach the three included subheader
 * bindings, so the screen counts as pending while any one of them is.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * The binding of layout fragment_diagnosis_summary: no variables; each view is found by its id, each include bound as its own binding.
 */
public class FragmentDiagnosisSummaryBindingImpl extends FragmentDiagnosisSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, whose includes fill indices 4, 7 and 9, all with the same subheader
        // layout. The id map fills the other indices from 1 to 10, so mapBindings builds an
        // 11-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"listitem_auto_checkup_subheader", "listitem_auto_checkup_subheader", "listitem_auto_checkup_subheader"}, new int[]{4, 7, 9}, new int[]{R.layout.listitem_auto_checkup_subheader, R.layout.listitem_auto_checkup_subheader, R.layout.listitem_auto_checkup_subheader});
        sViewsWithIds.put(R.id.smile_face_layout, 1);
        sViewsWithIds.put(R.id.smile_face_description, 2);
        sViewsWithIds.put(R.id.interactive_progress, 3);
        sViewsWithIds.put(R.id.quick_fix_needed_layout, 5);
        sViewsWithIds.put(R.id.btn_service_location, 6);
        sViewsWithIds.put(R.id.looking_good_layout, 8);
        sViewsWithIds.put(R.id.not_completed_layout, 10);
    }
    private long mDirtyFlags = -1;

    public FragmentDiagnosisSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentDiagnosisSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index cast here must match the slot that the static maps gave it; index 0, the
        // root, is not kept as a field.
        super(bindingComponent, root, 3, (LinearLayout) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3], (ListitemAutoCheckupSubheaderBinding) bindings[4], (LinearLayout) bindings[5], (Button) bindings[6], (ListitemAutoCheckupSubheaderBinding) bindings[7], (LinearLayout) bindings[8], (ListitemAutoCheckupSubheaderBinding) bindings[9], (LinearLayout) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.quickFixNeededHeader);
        setContainedBinding(this.lookingGoodHeader);
        setContainedBinding(this.notCompletedHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit is used because there are no variables; the subheaders are
            // invalidated as well, so a full rebind reaches them.
            mDirtyFlags = 1L;
        }
        quickFixNeededHeader.invalidateAll();
        lookingGoodHeader.invalidateAll();
        notCompletedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flag is checked first, and the subheaders are asked only if it is
        // clear; any one of them pending makes the screen pending.
        if (quickFixNeededHeader.hasPendingBindings()) {
            return true;
        }
        if (lookingGoodHeader.hasPendingBindings()) {
            return true;
        }
        if (notCompletedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag without reading it is enough, since nothing of its own is bound;
            // executeBindingsOn then runs each subheader's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(quickFixNeededHeader);
        executeBindingsOn(lookingGoodHeader);
        executeBindingsOn(notCompletedHeader);
    }
}
