/*
 * Holds the views of a banner layout (a ConstraintLayout root, a ViewPager2, a page TextView and a
 * ViewStub wrapped in a ViewStubProxy) and binds no variables and observes no fields. Each rebind
 * therefore only clears the dirty flag and, once the stub has inflated, forwards pending bindings
 * to the binding the stub produced.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class DiscoverBannerLayoutBindingImpl extends DiscoverBannerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so these ids
     * start at 1, and the count of 4 passed below must be greater than the highest slot, 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_default, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.banner_page_text, 3);
    }
    /**
     * Starts with every bit set, so the binding counts as pending before the first pass; the
     * constructor's invalidateAll then narrows it to the single refresh bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public DiscoverBannerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DiscoverBannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing here is observed. Each cast must match its
        // slot in sViewsWithIds; for example, slot 2 is the ViewPager2 and slot 1 is the stub.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Links the stub back to this binding so the binding it inflates is attached here and can
        // be reached from executeBindings.
        this.bannerDefault.setContainingBinding(this);
        // Clears the tag that mapBindings used to find the root view.
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        // the stub is only bound once it has been inflated
        if (this.bannerDefault.getBinding() != null) {
            executeBindingsOn(this.bannerDefault.getBinding());
        }
    }
}
