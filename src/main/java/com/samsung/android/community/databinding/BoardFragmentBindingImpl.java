/*
 * Connects the board fragment binding to real views. A static table gives each mapped view id a
 * slot, mapBindings fills a fifteen-slot array from the inflated root, and the constructor casts
 * each slot to its field's type. The layout declares no variables, so dirty tracking only
 * schedules a rebind that has nothing to evaluate.
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;

public class BoardFragmentBindingImpl extends BoardFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot index. Slot 0 is kept for the root, so the table runs from 1 to 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.favoriteForumParentLayout, 1);
        sViewsWithIds.put(R.id.moreLayout, 2);
        sViewsWithIds.put(R.id.addForumsTV, 3);
        sViewsWithIds.put(R.id.moreButtonIV, 4);
        sViewsWithIds.put(R.id.favoriteForumScrollView, 5);
        sViewsWithIds.put(R.id.forumLabelLayoutWrapper, 6);
        sViewsWithIds.put(R.id.favoriteForumLayout, 7);
        sViewsWithIds.put(R.id.labelLayout, 8);
        sViewsWithIds.put(R.id.fadeOutIV, 9);
        sViewsWithIds.put(R.id.postRefreshLayout, 10);
        sViewsWithIds.put(R.id.postRecyclerView, 11);
        sViewsWithIds.put(R.id.noContentTV, 12);
        sViewsWithIds.put(R.id.postingFAB, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
    }

    public BoardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BoardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 3 feeds
        // addForumsTV first, and slot 0 supplies the root container.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (com.samsung.android.community.ui.board.BoardRecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            );
        // Only the root has its tag cleared, and then the binding is stored on it.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks a pending rebind, which requestRebind schedules.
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
        // Every variable id is accepted and ignored, since the layout has none.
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
            // There is nothing to bind; clearing the flags ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
