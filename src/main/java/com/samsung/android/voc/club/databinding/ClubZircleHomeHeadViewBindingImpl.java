/*
 * Ties the head view's five id-only views (a FrameLayout, an ImageView, a RelativeLayout and two
 * TextViews) to the fields of its base class. The layout declares no variable, so setVariable
 * refuses every id, onFieldChange ignores changes, and executeBindings only resets mDirtyFlags.
 * The single flag bit exists only so hasPendingBindings can report a pass due after construction
 * or invalidateAll.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds club_zircle_home_head_view (its views by id). No expression reads a variable, so a binding pass writes
 * nothing.
 */
public class ClubZircleHomeHeadViewBindingImpl extends ClubZircleHomeHeadViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array mapBindings fills. Slot 0 is the root, so the five
        // views take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.club_z_fy_title, 1);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.iv_head_back, 2);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.rl_head_root, 3);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.tv_head_right, 4);
        sViewsWithIds.put(com.samsung.android.voc.club.R.id.tv_head_title, 5);
    }

    public ClubZircleHomeHeadViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClubZircleHomeHeadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so nothing is observed. The slots reach the constructor in id-map
        // order, 1 through 5.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules the first pass, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here. After a pass clears it, only another invalidateAll
                // sets it again.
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
        // The layout has no variables, so every id, BR.viewModel included, is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Locks the same monitor as invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
