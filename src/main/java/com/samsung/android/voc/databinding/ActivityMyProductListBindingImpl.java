/*
 * Binds one boolean, supportPopOver, so that only one of the two content areas is visible. The
 * setter and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and changes visibility only when one of them is set.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedFrameLayout;

public class ActivityMyProductListBindingImpl extends ActivityMyProductListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means supportPopOver changed and bit 2 means a full rebind. Starting at -1 sets every
     * bit, so the first pass runs.
     */
    private long mDirtyFlags = -1;

    public ActivityMyProductListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMyProductListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Array slots 0, 1 and 2 hold the root layout, the bottom area and the full area.
        super(dataBindingComponent, view, 0, (RoundedFrameLayout) bindings[1], (FrameLayout) bindings[2], (ConstraintLayout) bindings[0]);
        this.bottomContent.setTag(null);
        this.fullContent.setTag(null);
        this.layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        // Any id other than the one mapped to supportPopOver returns false, meaning the variable
        // was not taken. A null Boolean fails on unboxing.
        if (134 != variableId) {
            return false;
        }
        setSupportPopOver((Boolean) variable);
        return true;
    }

    @Override
    public void setSupportPopOver(boolean supportPopOver) {
        this.mSupportPopOver = supportPopOver;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int fullContentVisibility;
        int bottomContentVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking the bits and zeroing them under the lock means a setter called during this
            // pass queues a new rebind.
            this.mDirtyFlags = 0;
        }
        boolean supportPopOver = this.mSupportPopOver;
        long flags = dirtyFlags & 3;
        if (flags != 0) {
            if (flags != 0) {
                if (supportPopOver) {
                    dirtyFlags |= 8;
                    flags = 32;
                } else {
                    dirtyFlags |= 4;
                    flags = 16;
                }
                dirtyFlags |= flags;
            }
            // For example, true makes fullContent VISIBLE (0) and bottomContent GONE (8), and
            // false does the reverse.
            if (supportPopOver) {
                fullContentVisibility = 0;
            } else {
                fullContentVisibility = 8;
            }
            if (supportPopOver) {
                bottomContentVisibility = 8;
            } else {
                bottomContentVisibility = 0;
            }
        } else {
            bottomContentVisibility = 0;
            fullContentVisibility = 0;
        }
        // Mask 3 covers the variable bit and the full-rebind bit. With neither set, the views are
        // left as they are.
        if ((dirtyFlags & 3) != 0) {
            this.bottomContent.setVisibility(bottomContentVisibility);
            this.fullContent.setVisibility(fullContentVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
