/*
 * Binds a fragment frame layout whose views are found by ID or by tag. The public constructor
 * collects them into a nine-slot array, hands them to the parent class, then marks the binding
 * dirty. Because the layout declares no variables or expressions, a rebind only clears the dirty
 * flag. mDirtyFlags, guarded by synchronized(this), is the only shared state.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.R;

public class ClubZmesFragmentFrameBindingImpl extends ClubZmesFragmentFrameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view ID to its slot in the bindings array; slots 0 and 1 are absent
        // because the root and the collapsing toolbar are located by tag instead.
        sViewsWithIds.put(R.id.zmes_header_item, 2);
        sViewsWithIds.put(R.id.club_c, 3);
        sViewsWithIds.put(R.id.club_topic_appbar, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.club_topic_list_tab, 6);
        sViewsWithIds.put(R.id.club_topic_list_pager, 7);
        sViewsWithIds.put(R.id.iv_zmes_publish, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ClubZmesFragmentFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, covering slots 0 through 8, so it must stay above the highest
        // index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ClubZmesFragmentFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields; the casts must follow the parent constructor's
        // parameter order, or a view would land in the wrong field.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.samsung.android.voc.common.widget.NonSwipeableViewPager) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Removes the tags that were used to find these two views during mapping.
        this.cTlZems.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a later bind on that view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing else to track; any nonzero value
                // makes hasPendingBindings report true.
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
        synchronized(this) {
            // With no expressions to evaluate, a rebind only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
