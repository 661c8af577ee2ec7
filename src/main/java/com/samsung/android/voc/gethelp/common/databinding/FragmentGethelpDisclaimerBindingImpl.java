/*
 * Concrete binding for the disclaimer layout. It locates the views by id in one pass and hands
 * them to the abstract base. It also tracks a dirty flag that ViewDataBinding uses to decide
 * whether a rebind is pending. No variables are stored and no fields are observed, so
 * executeBindings only clears that flag.
 */
package com.samsung.android.voc.gethelp.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.gethelp.common.R;

public class FragmentGethelpDisclaimerBindingImpl extends FragmentGethelpDisclaimerBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so the
     * slots run from 1 to 13 and the array needs 14 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1 (all bits set) so hasPendingBindings reports true even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.chk_text_pdc, 3);
        sViewsWithIds.put(R.id.text_pdc, 4);
        sViewsWithIds.put(R.id.text_pdc_detail, 5);
        sViewsWithIds.put(R.id.chk_text_pd, 6);
        sViewsWithIds.put(R.id.text_pd, 7);
        sViewsWithIds.put(R.id.text_pd_detail, 8);
        sViewsWithIds.put(R.id.chk_all, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.btn_skip, 11);
        sViewsWithIds.put(R.id.btn_agree, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }

    public FragmentGethelpDisclaimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentGethelpDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type; the argument order follows the base constructor, not
        // the slot numbers, e.g. btnAgree comes from slot 12 yet is passed before btnSkip from
        // slot 11.
        super(bindingComponent, root, 0, (LinearLayout) bindings[10], (Button) bindings[12], (Button) bindings[11], (CheckBox) bindings[9], (CheckBox) bindings[6], (CheckBox) bindings[3], (TextView) bindings[2], (SeslProgressBar) bindings[13], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, so a later bind on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for every id without storing the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag under the lock, since there are no expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
