/*
 * Shows a symptom's name in the row's text view. setSymptom stores the symptom, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears
 * the bits under synchronized(this). When either bit is set, it reads getSymptomName and writes
 * the name to the text view.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.data.product.Symptom;

public class ListitemSymptomBindingImpl extends ListitemSymptomBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListitemSymptomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots from the layout tags: 0 is the root ConstraintLayout and 1 is the text view,
        // so no extra ids are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListitemSymptomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 156 is the id that notifyPropertyChanged uses for symptom; any other id returns false
        // and leaves the binding unchanged.
        if (156 == variableId) {
            setSymptom((com.samsung.android.voc.data.product.Symptom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSymptom(@Nullable Symptom Symptom) {
        this.mSymptom = Symptom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String symptomSymptomName = null;
        com.samsung.android.voc.data.product.Symptom symptom = mSymptom;
        // Mask 0x3 covers a new symptom (0x1) and a full invalidation (0x2). After only setSymptom
        // the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null symptom leaves the name null, which is passed on to setText instead of
                // keeping the previous name.
                if (symptom != null) {
                    // read symptom.symptomName
                    symptomSymptomName = symptom.getSymptomName();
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
