/*
 * Implements the fragment's binding. A static table maps three view ids to slots 1 to 3 of the
 * bindings array, and the root ConstraintLayout takes slot 0. The constructor passes the three
 * views up to the parent class. setVm only stores the view model, and executeBindings only clears
 * the dirty flags, so this class pushes no data into the views.
 */
package com.samsung.android.voc.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.BR;
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel;

public class FragmentFaqSymptomBindingImpl extends FragmentFaqSymptomBinding {

    // Included layouts
    @Nullable
    private static final IncludedLayouts sIncludes;
    // Views
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array, so mapBindings puts the scroll
        // view at 1, the recycler view at 2 and the empty text view at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(2131363069, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;
    public FragmentFaqSymptomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root layout plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFaqSymptomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundedRecyclerView) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            );
        // Slot 0 is the root layout; it is kept here because the parent class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; the initial -1 is replaced here during
                // construction.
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
        if (BR.vm == variableId) {
            setVm((com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FaqSymptomCardViewModel Vm) {
        // No dirty bit or rebind is requested, so a new vm leaves the views unchanged.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false after each pass.
            mDirtyFlags = 0;
        }
    }
}
