/*
 * Maps the inflated product detail views into an array, passes them to the base fields and tracks
 * changed inputs in a dirty-bit mask. Setting the pop-support flag sets bit 0x1 and requests a
 * rebind. executeBindings copies and clears the mask under a lock; if bit 0x1 or the
 * invalidate-all bit 0x2 is set, it shows one of the two pop containers and hides the other.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.BR;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;
import com.samsung.android.voc.common.widget.V26Toolbar;

public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id and their slots in the bindings array; slots 1 and 2 for the
        // containers are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 is the root, 1 and 2 the containers, and 3 to 5 the
        // toolbar, tab layout and view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TabLayout) bindings[4]
            , (V26Toolbar) bindings[3]
            , (NonSwipeableViewPager) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popNotSupportContainer.setTag(null);
        this.popSupportContainer.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass sets container visibility even if
        // setIsPopSupported is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits; 0x2 alone is enough because
                // executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only the isPopSupported id is handled; any other id changes nothing and returns false,
        // and a non-Boolean value makes the cast throw.
        if (BR.isPopSupported == variableId) {
            setIsPopSupported((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPopSupported(@Nullable java.lang.Boolean IsPopSupported) {
        this.mIsPopSupported = IsPopSupported;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPopSupported);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing inside the lock means a setter call during binding leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPopSupported = mIsPopSupported;
        int popNotSupportContainerVisibility = 0;
        int popSupportContainerVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // a null value counts as not supported
            boolean isPopSupportedSafeUnbox = safeUnbox(isPopSupported);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isPopSupportedSafeUnbox) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

            // read (isPopSupported) ? (View.GONE) : (View.VISIBLE)
            popNotSupportContainerVisibility = ((isPopSupportedSafeUnbox) ? (8) : (0));
            // read (isPopSupported) ? (View.VISIBLE) : (View.GONE)
            popSupportContainerVisibility = ((isPopSupportedSafeUnbox) ? (0) : (8));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.popNotSupportContainer.setVisibility(popNotSupportContainerVisibility);
            this.popSupportContainer.setVisibility(popSupportContainerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
