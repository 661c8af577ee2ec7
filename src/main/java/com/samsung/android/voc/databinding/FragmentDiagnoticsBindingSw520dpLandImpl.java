/*
 * Binds a layout whose root is a ConstraintLayout: it finds a Lottie animation view, a nested
 * scroll view, a text view and a linear layout, and hands them to the base binding. It holds no
 * bound expressions, so its dirty-flag cycle only records a single pending bit and clears it.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class FragmentDiagnoticsBindingSw520dpLandImpl extends FragmentDiagnoticsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root ConstraintLayout,
     * which needs no id entry.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363958, 1);
        sViewsWithIds.put(2131363156, 2);
        sViewsWithIds.put(2131364355, 3);
        sViewsWithIds.put(2131364356, 4);
    }

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentDiagnoticsBindingSw520dpLandImpl(DataBindingComponent bindingComponent, View root) {
        // Scans the view tree once and fills a 5-slot array (the root plus the four id-mapped
        // views), which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDiagnoticsBindingSw520dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (LottieAnimationView) bindings[2]

                , (NestedScrollView) bindings[1]

                , (TextView) bindings[3]

                , (LinearLayout) bindings[4]

        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the view tag, which data binding layouts use to mark views for mapBindings.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding as pending, so the first rebind runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; any nonzero value makes hasPendingBindings report true
            // until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }


        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {


        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing only resets the dirty flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
