/*
 * Binds a solution-browse fragment layout to a SolutionBrowseViewModel and shows or hides the
 * progress bar and the no-contents text from two LiveData<Boolean> values. Setting the view model,
 * a LiveData change reported through onFieldChange, or invalidateAll each ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits,
 * re-registers the observed LiveData, and updates only the views whose inputs changed. The toolbar
 * and list are mapped into the binding but never written here.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;
import com.samsung.android.voc.solution.viewmodels.SolutionBrowseViewModel;

public class SolutionBrowseFragmentBindingImpl extends SolutionBrowseFragmentBinding
{
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending work: 0x1 the loading LiveData changed, 0x2 the empty-list LiveData changed,
     * 0x4 the view model was replaced, 0x8 full invalidation. Every read and write of this field
     * happens under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id: this puts the toolbar in slot 3 and
        // the list in slot 4 of the array that mapBindings fills, which matches the casts in the
        // private constructor.
        SolutionBrowseFragmentBindingImpl.sViewsWithIds.put(R.id.toolbar, 3);
        SolutionBrowseFragmentBindingImpl.sViewsWithIds.put(R.id.solution_browse_list, 4);
    }
    
    public SolutionBrowseFragmentBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Five slots: the root layout at 0, the two bound views at 1 and 2, and the id-mapped
        // toolbar and list at 3 and 4.
        this(component, view, mapBindings(component, view, 5, SolutionBrowseFragmentBindingImpl.sIncludes, SolutionBrowseFragmentBindingImpl.sViewsWithIds));
    }
    
    private SolutionBrowseFragmentBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view, final Object[] array) {
        // The 2 reserves two observable slots, used below as index 0 for the loading LiveData and
        // index 1 for the empty-list LiveData.
        super(component, view, 2, (RoundedRecyclerView)array[4], (MembersProgressBar)array[2], (TextView)array[1], (Toolbar)array[3]);
        // All bits are set until invalidateAll, at the end of the constructor, replaces them with
        // the single full-invalidation bit.
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag((Object)null);
        // Clears the tags on the bound views once they have been mapped into the array.
        this.solutionBrowseLoading.setTag((Object)null);
        this.solutionBrowseNoContents.setTag((Object)null);
        this.setRootTag(view);
        // Makes sure the first executeBindings pass writes both visibilities even before any view
        // model is set.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment rather than an OR: 0x8 alone is enough, because both masks that
            // executeBindings tests include it.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means a setter call, a LiveData change or an invalidation has not yet
            // reached executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Only id 174 is accepted. Any other id returns false, so the caller can tell that this
        // binding has no such variable.
        if (174 == n) {
            this.setViewmodel((SolutionBrowseViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public void setViewmodel(@Nullable final SolutionBrowseViewModel mViewmodel) {
        this.mViewmodel = mViewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Announces the change under the same id that setVariable accepts.
        this.notifyPropertyChanged(174);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot index given to updateLiveDataRegistration, so slot 0 is loading and slot 1
        // is the empty list. Any other slot yields false.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewmodelEmptyList((LiveData<Boolean>)o, n2);
            }
            case 0: {
                return this.onChangeViewmodelLoading((LiveData<Boolean>)o, n2);
            }
        }
    }
    
    private boolean onChangeViewmodelLoading(final LiveData<Boolean> liveData, final int n) {
        // Only a change reported with id 0 counts. Any other id returns false and leaves the flags
        // untouched.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }
    
    private boolean onChangeViewmodelEmptyList(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives while the views are
            // being written sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SolutionBrowseViewModel mViewmodel = this.mViewmodel;
        int visibility = 0;
        int visibility2 = 0;
        if ((0xFL & mDirtyFlags) != 0x0L) {
            // 0xD is loading changed (0x1), view model replaced (0x4) or full invalidation (0x8).
            // A new view model brings a new LiveData, so the registration and the value must both
            // be refreshed.
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                final LiveData<Boolean> liveData = (mViewmodel != null) ? mViewmodel.getLoading() : null;
                // Points slot 0 at the current LiveData, or at none when the view model is null.
                this.updateLiveDataRegistration(0, liveData);
                // A null view model, a null LiveData or a null value all unbox to false. Example:
                // a value of true gives visibility 0 (VISIBLE), while false or null gives 8
                // (GONE).
                final boolean safeUnbox = ViewDataBinding.safeUnbox((Boolean)((liveData != null) ? liveData.getValue() : null));
                long mDirtyFlags2;
                if (safeUnbox) {
                    mDirtyFlags2 = mDirtyFlags | 0x20L;
                }
                else {
                    mDirtyFlags2 = (mDirtyFlags | 0x10L);
                }
                if (safeUnbox) {
                    visibility2 = 0;
                }
                else {
                    visibility2 = 8;
                }
                mDirtyFlags = mDirtyFlags2;
            }
            // 0xE is 0x2, 0x4 or 0x8. Example: if only the empty list changed, the flags are 0x2;
            // 0x2 & 0xD is 0, so loading is skipped, and 0x2 & 0xE is non-zero, so this branch
            // runs.
            if ((mDirtyFlags & 0xEL) != 0x0L) {
                final LiveData<Boolean> liveData2 = (mViewmodel != null) ? mViewmodel.getEmptyList() : null;
                this.updateLiveDataRegistration(1, liveData2);
                final boolean safeUnbox2 = ViewDataBinding.safeUnbox((Boolean)((liveData2 != null) ? liveData2.getValue() : null));
                long mDirtyFlags3;
                if (safeUnbox2) {
                    mDirtyFlags3 = (mDirtyFlags | 0x80L);
                }
                else {
                    mDirtyFlags3 = (mDirtyFlags | 0x40L);
                }
                // The no-contents text keeps visibility 0 (VISIBLE) only when the empty-list value
                // is true.
                if (!safeUnbox2) {
                    visibility = 8;
                }
                mDirtyFlags = mDirtyFlags3;
            }
        }
        // The same masks as above, so each view is written only when its value was just
        // recomputed; the 0x10 to 0x80 bits ORed into the local copy do not overlap them.
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            this.solutionBrowseLoading.setVisibility(visibility2);
        }
        if ((mDirtyFlags & 0xEL) != 0x0L) {
            this.solutionBrowseNoContents.setVisibility(visibility);
        }
    }
}
