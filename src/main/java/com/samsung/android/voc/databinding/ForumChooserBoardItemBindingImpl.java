/*
 * Binds the forum chooser board item layout: it finds the event area, text and favorite button by
 * id and passes them to the base class. The level given through setVariable or setLevel is only
 * stored in mLevel. executeBindings only clears the dirty flags, so no view changes in response to
 * the level here.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ForumChooserBoardItemBindingImpl extends ForumChooserBoardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1 to 3 and slot 0 is the root ConstraintLayout, which gives the
        // array size of 4 used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eventRect, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.favorite, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ForumChooserBoardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ForumChooserBoardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: eventRect comes from slot
        // 1, favorite from slot 3 and text from slot 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone marks a full invalidation. hasPendingBindings stays true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x2L;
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
        // Id 99 is the only id accepted. The value is cast to Integer and unboxed, so a null
        // throws NullPointerException and a non-Integer throws ClassCastException.
        if (99 == variableId) {
            setLevel((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLevel(int Level) {
        // Only stores the value: no dirty bit is set, no property change is announced and no
        // rebind is requested.
        this.mLevel = Level;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): level
        flag 1 (0x2L): null
    flag mapping end*/
}
