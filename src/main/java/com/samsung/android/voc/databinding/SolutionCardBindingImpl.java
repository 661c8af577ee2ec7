/*
 * Implements SolutionCardBinding. It hides the whole card unless the view model's onContentLoad
 * LiveData holds true, sets a fixed title on the included header, and forwards the view-more click
 * listener to it. Each input marks a bit in mDirtyFlags; executeBindings clears the bits,
 * recomputes only what they reach, and then runs the header's own pending bindings. Invalidation,
 * the pending-bindings check and the lifecycle owner are all passed through to the header, so the
 * two act as one binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.samsung.android.voc.R;
import com.samsung.android.voc.solution.viewmodels.SolutionListViewModel;

public class SolutionCardBindingImpl extends SolutionCardBinding
{
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 the header reported a change, 0x2 onContentLoad changed, 0x4 the view-more
     * listener was set, 0x8 the view model was set, 0x10 full invalidation. Guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;
    
    static {
        (sIncludes = new IncludedLayouts(4)).setIncludes(1, new String[] { "header_view_more_layout" }, new int[] { 2 }, new int[] { R.layout.header_view_more_layout });
        sViewsWithIds = new SparseIntArray();
        // The list is found by id into slot 3. The include table above puts the header layout's
        // binding in slot 2, declared under the view in slot 1.
        SolutionCardBindingImpl.sViewsWithIds.put(R.id.solution_list, 3);
    }
    
    public SolutionCardBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Four slots: the card root at 0, the rounded layout at 1, the header binding at 2 and the
        // list at 3.
        this(component, view, mapBindings(component, view, 4, SolutionCardBindingImpl.sIncludes, SolutionCardBindingImpl.sViewsWithIds));
    }
    
    private SolutionCardBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view, final Object[] array) {
        // Two observable slots: onFieldChange treats 0 as the header and 1 as the onContentLoad
        // LiveData.
        super(component, view, 2, (CardView)array[0], (HeaderViewMoreLayoutBinding)array[2], (ConstraintLayout)array[1], (LinearLayout)array[3]);
        this.mDirtyFlags = -1L;
        this.contentsCard.setTag((Object)null);
        // Registers the header as a binding contained in this one.
        this.setContainedBinding(this.header);
        this.roundedConstraintLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // The header is invalidated too, so its own views are rewritten on the next pass.
        this.header.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The card counts as pending if either this binding or the header still has unbound
        // changes.
        return this.header.hasPendingBindings();
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // 172 goes to the view-more listener and 171 to the view model; any other id returns
        // false.
        if (172 == n) {
            this.setViewMoreAction((View.OnClickListener)o);
        }
        else {
            if (171 != n) {
                b = false;
                return b;
            }
            this.setViewModel((SolutionListViewModel)o);
        }
        return b;
    }
    
    @Override
    public void setViewMoreAction(@Nullable final View.OnClickListener mViewMoreAction) {
        this.mViewMoreAction = mViewMoreAction;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Announces the change under the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(172);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable final SolutionListViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(171);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the header observes its LiveData with the same lifecycle as the card.
        this.header.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewModelOnContentLoad((LiveData<Boolean>)o, n2);
            }
            case 0: {
                return this.onChangeHeader((HeaderViewMoreLayoutBinding)o, n2);
            }
        }
    }
    
    private boolean onChangeHeader(final HeaderViewMoreLayoutBinding headerViewMoreLayoutBinding, final int n) {
        // Only a change reported with id 0 sets the header bit; any other id returns false.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }
    
    private boolean onChangeViewModelOnContentLoad(final LiveData<Boolean> liveData, final int n) {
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
        final long mDirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so a change that arrives during this pass marks a
            // new bit for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener mViewMoreAction = this.mViewMoreAction;
        final SolutionListViewModel mViewModel = this.mViewModel;
        // 0x1A is onContentLoad changed (0x2), view model set (0x8) or full invalidation (0x10).
        // Example: a call to setViewMoreAction alone leaves the flags at 0x4; 0x4 & 0x1A is 0, so
        // visibility is skipped and only the listener is forwarded.
        final long n = mDirtyFlags & 0x1AL;
        int visibility = 0;
        if (n != 0x0L) {
            final LiveData<Boolean> liveData = (mViewModel != null) ? mViewModel.getOnContentLoad() : null;
            this.updateLiveDataRegistration(1, liveData);
            // A null view model, a null LiveData or a null value all count as false, giving 8
            // (GONE); only true leaves the card VISIBLE.
            if (!ViewDataBinding.safeUnbox((Boolean)((liveData != null) ? liveData.getValue() : null))) {
                visibility = 8;
            }
        }
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            this.contentsCard.setVisibility(visibility);
        }
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            // Written only on full invalidation, because the title comes from a fixed string
            // resource rather than from an input.
            this.header.setTitle(this.getRoot().getResources().getString(R.string.solutions));
        }
        // 0x14 is listener set (0x4) or full invalidation (0x10).
        if ((mDirtyFlags & 0x14L) != 0x0L) {
            this.header.setViewMoreAction(mViewMoreAction);
        }
        // Runs after the header's inputs are set, so its views reflect this pass.
        this.executeBindingsOn(this.header);
    }
}
