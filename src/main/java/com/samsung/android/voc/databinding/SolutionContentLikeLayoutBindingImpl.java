/*
 * Implements the like-count binding. Whenever the input changes or the binding is invalidated, it
 * hands the root layout and the current ContentLike to
 * SolutionDatabindingKt.bindSolutionContentLike. The four child views are only located here and
 * never written directly. With one input and no observed fields, executeBindings has a single
 * branch.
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

import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContentLike;
import com.samsung.android.voc.solution.SolutionDatabindingKt;

public class SolutionContentLikeLayoutBindingImpl extends SolutionContentLikeLayoutBinding
{
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 ContentLike set, 0x2 full invalidation. Guarded by synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.content_like_ic, 1);
        // The child views are found by id into slots 1 to 4. The constructor's casts pass them in
        // the order the superclass expects, not in slot order.
        SolutionContentLikeLayoutBindingImpl.sViewsWithIds.put(R.id.content_like_up, 2);
        SolutionContentLikeLayoutBindingImpl.sViewsWithIds.put(R.id.content_like_dot, 3);
        SolutionContentLikeLayoutBindingImpl.sViewsWithIds.put(R.id.content_like_total, 4);
    }
    
    public SolutionContentLikeLayoutBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Five slots: the root layout at 0 and the four id-mapped children at 1 to 4.
        this(component, view, mapBindings(component, view, 5, SolutionContentLikeLayoutBindingImpl.sIncludes, SolutionContentLikeLayoutBindingImpl.sViewsWithIds));
    }
    
    private SolutionContentLikeLayoutBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view, final Object[] array) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(component, view, 0, (ImageView)array[3], (ImageView)array[1], (TextView)array[4], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set; setContentLike adds 0x1.
            this.mDirtyFlags = 2L;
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
        boolean b2;
        // Only id 33 is accepted; any other id returns false.
        if (33 == n) {
            this.setContentLike((ContentLike)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    @Override
    public void setContentLike(@Nullable final ContentLike mContentLike) {
        this.mContentLike = mContentLike;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ContentLike mContentLike = this.mContentLike;
        // 0x3 covers both bits, so a null ContentLike is also passed on to the helper.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            SolutionDatabindingKt.bindSolutionContentLike(this.mboundView0, mContentLike);
        }
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is registered for observation, so no field change can mark work.
        return false;
    }
}
