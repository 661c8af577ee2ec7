/*
 * Concrete binding for the contest-post layout. It locates the root and the image view, stores the
 * isMe, post and adapter variables, and keeps a pending-change flag set. Setting a variable only
 * stores it: no setter marks a flag or requests a rebind, and executeBindings only clears the
 * flags. As a result, nothing in this class applies the variables to the views.
 */
package com.samsung.android.community.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.detail.DetailRecyclerViewAdapter;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

public class DetailContestPostLayoutBindingImpl extends DetailContestPostLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 8 is the all-bit set by invalidateAll. No setter here sets any bit, so after the first
     * pass the flags stay zero until invalidateAll runs again.
     */
    private long mDirtyFlags;

    static {
        // There are no included layouts. The image view is found by id in slot 1, and the root
        // sits in slot 0 of the two-slot array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    public DetailContestPostLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DetailContestPostLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (RoundImageView) bindings[1]
        );
        // All bits are set so the binding counts as pending until invalidateAll narrows the flags
        // to bit 8.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A null isMe throws NullPointerException when it is unboxed to
        // boolean.
        if (BR.isMe == variableId) {
            this.setIsMe((Boolean) variable);
        } else if (BR.post == variableId) {
            this.setPost((Post) variable);
        } else if (BR.adapter == variableId) {
            this.setAdapter((DetailRecyclerViewAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setIsMe(boolean isMe) {
        this.mIsMe = isMe;
    }

    public void setPost(@Nullable Post post) {
        this.mPost = post;
    }

    public void setAdapter(@Nullable DetailRecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so hasPendingBindings reports false afterward
            // until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
