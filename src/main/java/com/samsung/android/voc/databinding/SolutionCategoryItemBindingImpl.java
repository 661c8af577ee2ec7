/*
 * Implements the category item binding. It passes the Category's image URL and the icon view to
 * bindRoundImageUrl, shows the category text in the name view, and attaches the click listener to
 * the root layout. Nothing is observed, so only the two setters and invalidateAll mark work, and
 * executeBindings writes only the views that their bits reach.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.extension.DatabindingKt;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.Category;

public class SolutionCategoryItemBindingImpl extends SolutionCategoryItemBinding
{
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 click listener set, 0x2 Category set, 0x4 full invalidation. Guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    
    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no views found by id, so every view
        // comes from the three bound slots.
        sViewsWithIds = null;
    }
    
    public SolutionCategoryItemBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        this(component, view, mapBindings(component, view, 3, SolutionCategoryItemBindingImpl.sIncludes, SolutionCategoryItemBindingImpl.sViewsWithIds));
    }
    
    private SolutionCategoryItemBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view, final Object[] array) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(component, view, 0, (ImageView)array[1], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        this.categoryIcon.setTag((Object)null);
        this.categoryName.setTag((Object)null);
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        // Makes sure the first pass writes the icon, the name and the listener even before any
        // input is set.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean variable = true;
        // 29 goes to the click listener and 171 to the Category; any other id returns false.
        if (29 == n) {
            this.setClickListener((View.OnClickListener)o);
        }
        else {
            variable = b;
            if (171 != n) {
                variable = false;
            }
            else {
                this.setViewModel((Category)o);
            }
        }
        return variable;
    }
    
    @Override
    public void setClickListener(@Nullable final View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable final Category mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(171);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Taken and cleared under the lock, so a setter that runs during this pass marks a bit
            // for the next one.
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener mClickListener = this.mClickListener;
        final Category mViewModel = this.mViewModel;
        // 0x5 is listener set (0x1) or full invalidation (0x4).
        final long n = mDirtyFlags & 0x5L;
        String imageUrl = null;
        String category = null;
        // 0x6 is Category set or full invalidation. With a null Category both strings stay null
        // but are still written below, so the icon gets a null URL and the name is cleared.
        if ((mDirtyFlags & 0x6L) != 0x0L && mViewModel != null) {
            final String imageUrl2 = mViewModel.getImageUrl();
            category = mViewModel.getCategory();
            imageUrl = imageUrl2;
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            DatabindingKt.bindRoundImageUrl(this.categoryIcon, imageUrl);
            TextViewBindingAdapter.setText(this.categoryName, (CharSequence)category);
        }
        // Example: a call to setClickListener alone leaves the flags at 0x1; 0x1 & 0x6 is 0, so
        // the icon and name are untouched, and 0x1 & 0x5 is non-zero, so only the listener is
        // reattached.
        if (n != 0x0L) {
            // Set on the root layout, so the whole item is the click target; a null listener
            // leaves none attached.
            this.mboundView0.setOnClickListener(mClickListener);
        }
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
