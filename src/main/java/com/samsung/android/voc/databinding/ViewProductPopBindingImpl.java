/*
 * Concrete binding for the product pop view. It locates the nine views and hands them to the
 * abstract parent, but binds no variables, so its rebind cycle only sets and clears one dirty bit.
 * The root is found as slot 0, and the other eight views come from an id-to-slot table.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundImageView;

public class ViewProductPopBindingImpl extends ViewProductPopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.popDateLayout, 2);
        sViewsWithIds.put(R.id.popDateButton, 3);
        sViewsWithIds.put(R.id.popImageLayout, 4);
        sViewsWithIds.put(R.id.popImageButton, 5);
        sViewsWithIds.put(R.id.popPreviewLayout, 6);
        sViewsWithIds.put(R.id.popImageView, 7);
        sViewsWithIds.put(R.id.loadingProgress, 8);
    }

    // General variables.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewProductPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewProductPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots out of order to fit the parent's alphabetical parameter list; for
        // example, slot 8 becomes loadingProgress, the second parameter.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (MembersProgressBar) bindings[8]
            , (Button) bindings[3]
            , (LinearLayout) bindings[2]
            , (Button) bindings[5]
            , (LinearLayout) bindings[4]
            , (RoundImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[6]
            );
        // Only the root tag is cleared, because the other views are located through the id table
        // rather than by tag.
        this.popLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and means a full refresh.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on variables, so a pass only clears the pending flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
