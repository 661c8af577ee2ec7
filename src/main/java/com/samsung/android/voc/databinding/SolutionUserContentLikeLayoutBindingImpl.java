/*
 * Binds a like/unlike row inside a ConstraintLayout, pushing two click listeners and two booleans
 * onto its two image views when bindings run. Each of those four setters stores its value, ORs its
 * bit into mDirtyFlags under the object lock, notifies observers and requests a rebind.
 * executeBindings later takes and clears the mask and re-applies only the bindings whose bit, or
 * the full-rebind bit 0x20, is set. setVariable routes numeric variable ids to the same setters,
 * and the constructor ends with invalidateAll so the first pass applies every binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class SolutionUserContentLikeLayoutBindingImpl extends SolutionUserContentLikeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view id user_like_desc to slot 3 of the bindings array; mapBindings fills the
        // other slots from the binding tags on the views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_like_desc, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SolutionUserContentLikeLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree under root into a four-slot array, with root at slot 0, and hands it
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SolutionUserContentLikeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate these views are cleared once they are captured, and setRootTag
        // then ties root to this binding.
        this.mboundView0.setTag(null);
        this.userLike.setTag(null);
        this.userUnlike.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and every test in executeBindings includes it, so
                // the next pass re-applies all four bindings; assigning rather than ORing also
                // drops the all-ones initial value.
                mDirtyFlags = 0x20L;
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
        // Ids not listed return false. A value of the wrong type fails at the cast with
        // ClassCastException, and null for either boolean id fails on unboxing.
        boolean variableSet = true;
        if (164 == variableId) {
            setUnlikeClick((android.view.View.OnClickListener) variable);
        }
        else if (71 == variableId) {
            setIsLike((boolean) variable);
        }
        else if (91 == variableId) {
            setIsUnLike((boolean) variable);
        }
        else if (167 == variableId) {
            setUserContentLike((com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike) variable);
        }
        else if (101 == variableId) {
            setLikeClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUnlikeClick(@Nullable android.view.View.OnClickListener UnlikeClick) {
        this.mUnlikeClick = UnlikeClick;
        synchronized(this) {
            // Only bit 0x1 is set, so the next executeBindings re-applies just the unlike button's
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public void setIsLike(boolean IsLike) {
        this.mIsLike = IsLike;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setIsUnLike(boolean IsUnLike) {
        this.mIsUnLike = IsUnLike;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public void setUserContentLike(@Nullable com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike UserContentLike) {
        // Unlike the other setters, this one only stores the field; it sets no dirty bit, sends no
        // notification and requests no rebind.
        this.mUserContentLike = UserContentLike;
    }
    public void setLikeClick(@Nullable android.view.View.OnClickListener LikeClick) {
        this.mLikeClick = LikeClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the mask under the lock means a setter called during the pass
            // sets fresh bits for the next pass rather than having them wiped.
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every binding in this pass sees the same values.
        android.view.View.OnClickListener unlikeClick = mUnlikeClick;
        boolean isLike = mIsLike;
        boolean isUnLike = mIsUnLike;
        android.view.View.OnClickListener likeClick = mLikeClick;
        // Example: after setIsLike(true) the mask is 0x2, so 0x22 matches and only the like
        // button's enabled state is updated, while 0x30, 0x21 and 0x24 do not match.
        if ((dirtyFlags & 0x22L) != 0) {
            com.samsung.android.voc.solution.SolutionDatabindingKt.bindSolutionUserLikeEnable(this.userLike, isLike);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.userLike.setOnClickListener(likeClick);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.userUnlike.setOnClickListener(unlikeClick);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.samsung.android.voc.solution.SolutionDatabindingKt.bindSolutionUserLikeEnable(this.userUnlike, isUnLike);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unlikeClick
        flag 1 (0x2L): isLike
        flag 2 (0x4L): isUnLike
        flag 3 (0x8L): userContentLike
        flag 4 (0x10L): likeClick
        flag 5 (0x20L): null
    flag mapping end*/
}
