/*
 * Completes the search FAQ binding by finding its views once and pushing the refresh command and
 * refresh-check listener into the pull-to-refresh frame. Both setters store a value, set their own
 * dirty bit, notify the property and request a rebind. invalidateAll sets a third bit.
 * executeBindings copies and clears the mask under the lock. If any of the three bits is set, it
 * passes both current values to the pull-to-refresh adapter together. No observable fields are
 * watched, so only setter calls or invalidation cause a rebind.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Fills the views declared by ClubFragmentSearchFaqBinding and keeps the dirty mask for its two
 * variables.
 */
public class ClubFragmentSearchFaqBindingImpl extends ClubFragmentSearchFaqBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The eight views without binding expressions are found by id in slots 2 to 9; slots 0 and
        // 1 are the tagged coordinator layout and refresh frame.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.club_appbar_tips, 2);
        sViewsWithIds.put(R.id.club_ll_search_input_and_size, 3);
        sViewsWithIds.put(R.id.club_etd_search_input, 4);
        sViewsWithIds.put(R.id.ll_club_result_size, 5);
        sViewsWithIds.put(R.id.tv_club_result_size, 6);
        sViewsWithIds.put(R.id.club_rl_search_content, 7);
        sViewsWithIds.put(R.id.club_rv_search_result, 8);
        sViewsWithIds.put(R.id.go_to_top, 9);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ClubFragmentSearchFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots match the ten view fields passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ClubFragmentSearchFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // handles no case.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Only the two tagged views have their mapping tags cleared; views found by id carry no
        // such tag.
        this.clubCoordinglayoutSearch.setTag(null);
        this.clubPtrRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone still falls inside the 0x7 test, so the next pass reapplies both
                // variables.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means at least one setter or invalidation has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Recognizes only refreshCommand and checkRefreshListener; any other id returns false.
        if (BR.refreshCommand == variableId) {
            setRefreshCommand((com.samsung.android.voc.club.common.base.binding.command.BindingCommand) variable);
        }
        else if (BR.checkRefreshListener == variableId) {
            setCheckRefreshListener((com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.OnPtrCheckRefreshListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefreshCommand(@Nullable com.samsung.android.voc.club.common.base.binding.command.BindingCommand RefreshCommand) {
        this.mRefreshCommand = RefreshCommand;
        synchronized(this) {
            // Bit 0x1 marks the refresh command as stale.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.refreshCommand);
        super.requestRebind();
    }
    public void setCheckRefreshListener(@Nullable com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.OnPtrCheckRefreshListener CheckRefreshListener) {
        this.mCheckRefreshListener = CheckRefreshListener;
        synchronized(this) {
            // Bit 0x2 marks the check listener as stale.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checkRefreshListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist, so every call returns false and nothing is marked dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is zeroed under the lock, so a setter running during the pass schedules
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand refreshCommand = mRefreshCommand;
        com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.OnPtrCheckRefreshListener checkRefreshListener = mCheckRefreshListener;

        // Example: if only the listener changed, the mask is 0x2, and the adapter still receives
        // both values, the current refresh command included; either value may be null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.clubPtrRefresh, refreshCommand, checkRefreshListener);
        }
    }
}
