/*
 * Binds one banner card layout to its views. The public constructor maps the inflated view tree
 * into a nine-slot array, passes the cast views to the base class, then marks the binding dirty
 * and requests a rebind. There are no variables or observed fields here, so executing bindings
 * only clears the dirty flag. As a result, hasPendingBindings reports true from construction until
 * that first execution.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CarditemExploreMcsBannerItemBindingImpl extends CarditemExploreMcsBannerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a view id with its slot in the bindings array; slots 1 to 8 are filled
        // from these ids, while slot 0 is not listed and is cast to the ConstraintLayout below.
        sViewsWithIds.put(2131296478, 1);
        sViewsWithIds.put(2131296507, 2);
        sViewsWithIds.put(2131296506, 3);
        sViewsWithIds.put(2131298749, 4);
        sViewsWithIds.put(2131298750, 5);
        sViewsWithIds.put(2131296577, 6);
        sViewsWithIds.put(2131296578, 7);
        sViewsWithIds.put(2131297039, 8);
    }

    public CarditemExploreMcsBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slot 0 plus the eight id-mapped slots; sIncludes is null, so no nested
        // layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CarditemExploreMcsBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (Group) bindings[8]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            );
        this.MCSLayout.setTag(null);
        // setRootTag stores this binding on the root view so the view can later be mapped back to
        // it; invalidateAll must follow so the first frame triggers a binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and reset of mDirtyFlags in this class happens under this object's lock, so
        // the flag and the pending check see consistent values.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass; afterwards hasPendingBindings returns false
        // until invalidateAll sets bit 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
