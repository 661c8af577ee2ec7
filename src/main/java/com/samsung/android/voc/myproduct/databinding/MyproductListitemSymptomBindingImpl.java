/*
 * Shows a Symptom's name in a list-item layout whose ConstraintLayout root holds a single
 * TextView. setSymptom, called directly or through setVariable, stores the value, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and
 * clears the flags under the instance lock and writes the text only when either bit is set.
 * mDirtyFlags is the only state shared between the setters and the binding pass, and every access
 * to it synchronizes on this.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.myproduct.BR;

public class MyproductListitemSymptomBindingImpl extends MyproductListitemSymptomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public MyproductListitemSymptomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array from root. There are no included layouts and no id
        // table, so slot 0 is the root and slot 1 is the TextView, both located through their view
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MyproductListitemSymptomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views are captured, and setRootTag then links root to this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Scheduling a pass here makes the text get written once, as null, even if setSymptom is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0x2 alone satisfies the 0x3 mask tested
                // in executeBindings. It also replaces the all-ones starting value of the field.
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
        // Only BR.symptom is accepted, and any other id returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.symptom == variableId) {
            setSymptom((com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSymptom(@Nullable com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom Symptom) {
        this.mSymptom = Symptom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change before the rebind is queued.
        notifyPropertyChanged(BR.symptom);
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
            // Copying and clearing the flags in one locked step means a setter running during the
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String symptomSymptomName = null;
        com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom symptom = mSymptom;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null symptom leaves the name null, and that null is what gets passed to
                // setText.
                if (symptom != null) {
                    // read symptom.symptomName
                    symptomSymptomName = symptom.symptomName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, symptomSymptomName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): symptom
        flag 1 (0x2L): null
    flag mapping end*/
}
