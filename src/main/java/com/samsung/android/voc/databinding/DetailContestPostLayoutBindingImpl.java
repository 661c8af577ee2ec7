/*
 * Binds a contest post layout whose root ConstraintLayout holds an image view and an included
 * thumb-up sub-binding. Setting the post or the active state stores the value, sets a dirty bit
 * and requests a rebind. executeBindings then takes and clears the flags under the lock and
 * forwards those values to the included binding. The included binding is observed as local field
 * 0, and full invalidation and the lifecycle owner are passed down to it as well.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;

public class DetailContestPostLayoutBindingImpl extends DetailContestPostLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three view slots: the root at 0, the included thumb-up binding at 1 and the image at 2;
        // slot 0 includes contest_thumb_up_layout into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new java.lang.String[]{"contest_thumb_up_layout"}, new int[]{1}, new int[]{R.layout.contest_thumb_up_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The image has no expression, so it is found by its id and placed in slot 2.
        sViewsWithIds.put(R.id.image, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DetailContestPostLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DetailContestPostLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for thumbUpLayout; see onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (ContestThumbUpLayoutBinding) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used while mapping the root, so it does not stay on the view.
        this.mboundView0.setTag(null);
        // Ties the included binding to this one, so its pending work runs through
        // executeBindingsOn below.
        setContainedBinding(this.thumbUpLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of both masks in executeBindings (0x10 & 0x14 and 0x10 & 0x12 are
            // both non-zero), so a full invalidation pushes both isActive and post.
            mDirtyFlags = 0x10L;
        }
        thumbUpLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (thumbUpLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setPost((com.samsung.android.voc.libnetwork.network.lithium.data.common.Post) variable);
        } else if (63 == variableId) {
            // The Boolean is unboxed for setIsActive(boolean), so a null value throws a
            // NullPointerException here.
            setIsActive((java.lang.Boolean) variable);
        } else if (18 == variableId) {
            setBinder((com.samsung.android.voc.community.ui.detail.DetailRecyclerViewBinder) variable);
        } else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPost(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Post Post) {
        this.mPost = Post;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    public void setIsActive(boolean IsActive) {
        this.mIsActive = IsActive;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setBinder(@Nullable com.samsung.android.voc.community.ui.detail.DetailRecyclerViewBinder Binder) {
        // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings
        // never reads mBinder.
        this.mBinder = Binder;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        thumbUpLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the included thumb-up binding, registered through the count of 1
                // passed to super.
                return onChangeThumbUpLayout((ContestThumbUpLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThumbUpLayout(ContestThumbUpLayoutBinding ThumbUpLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 is in neither mask, but it keeps the flags non-zero, so a pass still
                    // runs and reaches executeBindingsOn.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and zeroed in one locked step, so a setter that runs during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Post post = mPost;
        boolean isActive = mIsActive;
        // 0x14 is the isActive bit 0x4 or the full-invalidate bit 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            this.thumbUpLayout.setIsActive(isActive);
        }
        // 0x12 is the post bit 0x2 or the full-invalidate bit 0x10.
        if ((dirtyFlags & 0x12L) != 0) {
            this.thumbUpLayout.setPost(post);
        }
        // Runs on every pass, whatever the flags, so the included binding applies the values it
        // was just given.
        executeBindingsOn(thumbUpLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thumbUpLayout
        flag 1 (0x2L): post
        flag 2 (0x4L): isActive
        flag 4 (0x10L): null
    flag mapping end*/
}
