/*
 * Holds the FAQ category layout's views: the root FrameLayout plus the category icon area, the
 * empty-state text and the scroll view, each found by id. The public constructor maps the view
 * tree into a four-slot array, and the private one casts each slot and hands it to the base class.
 * No variables or observed fields are bound, so the dirty flag only records whether a rebind is
 * pending.
 */
package com.samsung.android.voc.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedRecyclerView;
import com.samsung.android.voc.faq.R;

public class FragmentFaqCategoryBindingImpl extends FragmentFaqCategoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so these views take
     * slots 1 to 3, and mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    /**
     * Starts at -1 (every bit set), so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.categoryIconArea, 1);
        sViewsWithIds.put(R.id.emptyTextView, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
    }

    public FragmentFaqCategoryBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFaqCategoryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index must match sViewsWithIds: 1 is the icon area as a RoundedRecyclerView, 2 the
        // empty text, 3 the scroll view. A wrong index fails the cast. The 0 is the number of
        // observed local fields.
        super(dataBindingComponent, view, 0, (RoundedRecyclerView) bindings[1], (TextView) bindings[2], (ScrollView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's own tag is cleared here, and setRootTag then stores this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables, one bit is enough to mark the whole layout for rebinding.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending state that hasPendingBindings
            // reports.
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever marks this binding dirty.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
