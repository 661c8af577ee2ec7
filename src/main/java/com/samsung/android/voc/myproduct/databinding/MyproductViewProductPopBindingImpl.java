/*
 * Supplies the concrete view lookup for the product pop layout. A static table maps eight view ids
 * to slots in a 9-entry bindings array, the constructor passes those views to the superclass, and
 * the root is found by its tag. Having no variables to bind, the dirty flag only tracks whether a
 * pass is due, and executeBindings simply clears it.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.myproduct.R;

public class MyproductViewProductPopBindingImpl extends MyproductViewProductPopBinding {
        @androidx.annotation.Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
        @androidx.annotation.Nullable
        private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

        static {
            // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
            // root, which is why numbering starts at 1.
            sViewsWithIds.put(R.id.layoutContent, 1);
            sViewsWithIds.put(R.id.popDateLayout, 2);
            sViewsWithIds.put(R.id.popDateButton, 3);
            sViewsWithIds.put(R.id.popImageLayout, 4);
            sViewsWithIds.put(R.id.popImageButton, 5);
            sViewsWithIds.put(R.id.popPreviewLayout, 6);
            sViewsWithIds.put(R.id.popImageView, 7);
            sViewsWithIds.put(R.id.loadingProgress, 8);
        }

        public MyproductViewProductPopBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
            // The count of 9 covers the root plus the eight mapped ids.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        }

        private MyproductViewProductPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Arguments follow the superclass parameter order, not the slot order. For example,
            // bindings[8], the progress bar, is passed second, and bindings[0], the root, goes in
            // as popLayout.
            super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ProgressBar) bindings[8], (Button) bindings[3], (LinearLayout) bindings[2], (Button) bindings[5], (LinearLayout) bindings[4], (RoundImageView) bindings[7], (ConstraintLayout) bindings[0], (FrameLayout) bindings[6]);
            // Only the root is cleared, because the other views were found by id rather than by
            // tag.
            this.popLayout.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // A single bit is enough to make hasPendingBindings report true until the next
                    // pass.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            boolean variableSet = true;
                return variableSet;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view content depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
