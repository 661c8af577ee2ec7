/*
 * Binds a GetHelpDiagnosticViewModel to a result card by pushing two LiveData strings into the
 * normal and required text views and passing an Integer count to bindItemTextColor for the
 * required view. The mDirtyFlags bitmask records what changed: setViewmodel sets the view-model
 * bit, and each observed LiveData sets its own bit through onFieldChange. executeBindings takes
 * and clears the flags under the lock, re-reads and re-registers only the LiveData whose masks
 * match, and then updates only the affected views.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel;

public class DiagnosisCardGethelpDiagnosticsResultBindingImpl extends DiagnosisCardGethelpDiagnosticsResultBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to slots 3 to 5 of the six-slot bindings
     * array, matching the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_button_center, 3);
        sViewsWithIds.put(R.id.title_normal, 4);
        sViewsWithIds.put(R.id.title_required, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single 0x10 bit.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisCardGethelpDiagnosticsResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiagnosisCardGethelpDiagnosticsResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, slots 0 to 2, which onFieldChange and
        // updateLiveDataRegistration both use.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings read to locate the bound views in slots 0 to 2.
        this.container.setTag(null);
        this.normal.setTag(null);
        this.required.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the 0x10 bit is in every mask in executeBindings (0x1f,
                // 0x19, 0x1a, 0x1c), so one bit forces a full rebind.
                mDirtyFlags = 0x10L;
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

    /**
     * Only BR.viewmodel is accepted and any other id returns false; a value that is not a
     * GetHelpDiagnosticViewModel fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((GetHelpDiagnosticViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable GetHelpDiagnosticViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 is in all three read masks, so a new model causes every LiveData to be
            // fetched again and re-registered against it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration; returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelActionRequiredCountDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelActionRequiredCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelNormalCountDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelActionRequiredCountDescription(androidx.lifecycle.LiveData<java.lang.String> ViewmodelActionRequiredCountDescription, int fieldId) {
        // Only a change reported as BR._all marks the field dirty; any other fieldId returns false
        // and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelActionRequiredCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelActionRequiredCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNormalCountDescription(androidx.lifecycle.LiveData<java.lang.String> ViewmodelNormalCountDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset in one locked step, so a change that arrives while binding
        // runs sets its bit again and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewmodelActionRequiredCountGetValue = null;
        java.lang.String viewmodelActionRequiredCountDescriptionGetValue = null;
        java.lang.String viewmodelNormalCountDescriptionGetValue = null;
        com.samsung.android.voc.diagnosis.common.diagnostics.GetHelpDiagnosticViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelActionRequiredCountDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelActionRequiredCount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelNormalCountDescription = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is the invalidate-all, view-model and actionRequiredCountDescription bits;
            // for example, a change only to actionRequiredCount (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewmodel.actionRequiredCountDescription
                    viewmodelActionRequiredCountDescription = (viewmodel != null) ? viewmodel.getActionRequiredCountDescription() : null;
                    // Keeps slot 0 observing the current LiveData; with a null view model, null is
                    // passed here and the text view later gets null text.
                    updateLiveDataRegistration(0, viewmodelActionRequiredCountDescription);


                    if (viewmodelActionRequiredCountDescription != null) {
                        // read viewmodel.actionRequiredCountDescription.getValue()
                        viewmodelActionRequiredCountDescriptionGetValue = viewmodelActionRequiredCountDescription.getValue();
                    }
            }
            // Mask 0x1a covers the count's own bit 0x2; when only the count changes, this block
            // and the color call below are the only work done.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewmodel.actionRequiredCount
                    viewmodelActionRequiredCount = (viewmodel != null) ? viewmodel.getActionRequiredCount() : null;
                    updateLiveDataRegistration(1, viewmodelActionRequiredCount);


                    if (viewmodelActionRequiredCount != null) {
                        // read viewmodel.actionRequiredCount.getValue()
                        viewmodelActionRequiredCountGetValue = viewmodelActionRequiredCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewmodel.normalCountDescription
                    viewmodelNormalCountDescription = (viewmodel != null) ? viewmodel.getNormalCountDescription() : null;
                    updateLiveDataRegistration(2, viewmodelNormalCountDescription);


                    if (viewmodelNormalCountDescription != null) {
                        // read viewmodel.normalCountDescription.getValue()
                        viewmodelNormalCountDescriptionGetValue = viewmodelNormalCountDescription.getValue();
                    }
            }
        }
        // Each view update reuses the mask of the read block that produced its value, so a view
        // changes only when its own source was re-read.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.normal, viewmodelNormalCountDescriptionGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.required, viewmodelActionRequiredCountDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The count goes in as a possibly null Integer, null when the view model, its LiveData
            // or the LiveData's value is null.
            com.samsung.android.voc.diagnosis.common.diagnostics.DiagnosticsExtentionKt.bindItemTextColor(this.required, viewmodelActionRequiredCountGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.actionRequiredCountDescription
        flag 1 (0x2L): viewmodel.actionRequiredCount
        flag 2 (0x4L): viewmodel.normalCountDescription
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
