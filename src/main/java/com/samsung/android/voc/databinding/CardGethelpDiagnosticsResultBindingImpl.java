/*
 * Keeps the diagnostics result card's text views in step with a view model: the normal-count text,
 * the action-required text, and the action-required text's colour. Setting the view model, or a
 * change in any of its three LiveData fields, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the fields whose bits are set,
 * and pushes the values into the views. Each LiveData is watched through a numbered slot, and
 * onFieldChange maps that slot number back to its dirty bit.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CardGethelpDiagnosticsResultBindingImpl extends CardGethelpDiagnosticsResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guideline and the two title views are found by id and fill slots 3 to 5 of the
        // bindings array, after the three views at slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_button_center, 3);
        sViewsWithIds.put(R.id.title_normal, 4);
        sViewsWithIds.put(R.id.title_required, 5);
    }

    public CardGethelpDiagnosticsResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-slot array, which the private constructor
        // then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardGethelpDiagnosticsResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, one for each LiveData registered at indices 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // These tags only marked the views for mapBindings, and they are reset once the views are
        // held in fields.
        this.container.setTag(null);
        this.normal.setTag(null);
        this.required.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes all three bindings even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because bit 0x10 alone already matches every mask in
                // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that this binding did not take the
        // variable.
        if (174 == variableId) {
            setViewmodel((com.samsung.android.voc.home.gethelp.diagnostics.GetHelpDiagnosticViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.samsung.android.voc.home.gethelp.diagnostics.GetHelpDiagnosticViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model makes executeBindings re-read and
            // re-register every LiveData from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and an unknown
        // slot reports no change.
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
        // Only field id 0 sets the bit and asks for a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelActionRequiredCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelActionRequiredCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNormalCountDescription(androidx.lifecycle.LiveData<java.lang.String> ViewmodelNormalCountDescription, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that lands while binding
            // runs sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewmodelActionRequiredCountDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelActionRequiredCount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelNormalCountDescription = null;
        com.samsung.android.voc.home.gethelp.diagnostics.GetHelpDiagnosticViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelActionRequiredCountDescriptionGetValue = null;
        java.lang.Integer viewmodelActionRequiredCountGetValue = null;
        java.lang.String viewmodelNormalCountDescriptionGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the invalidate bit, the view model bit and the description bit. For example,
            // dirtyFlags 0x4 (only the normal description changed) skips this block and the next
            // one, so the required text and its colour stay as they were.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewmodel.actionRequiredCountDescription
                    viewmodelActionRequiredCountDescription = (viewmodel != null) ? viewmodel.getActionRequiredCountDescription() : null;
                    // Slot 0 is pointed at the current LiveData, or at null when there is no view
                    // model, so observation follows whichever view model is set now.
                    updateLiveDataRegistration(0, viewmodelActionRequiredCountDescription);


                    // With no view model or no value yet, the string stays null and setText below
                    // receives null.
                    if (viewmodelActionRequiredCountDescription != null) {
                        // read viewmodel.actionRequiredCountDescription.getValue()
                        viewmodelActionRequiredCountDescriptionGetValue = viewmodelActionRequiredCountDescription.getValue();
                    }
            }
            // 0x1a pairs the count bit with the invalidate and view model bits. The count drives
            // colour, not text.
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
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // This uses the same 0x1c mask as the read, so a text is written only when its value
            // was read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.normal, viewmodelNormalCountDescriptionGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.required, viewmodelActionRequiredCountDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The count is passed on as it is, null included when the view model or its value is
            // missing.
            com.samsung.android.voc.home.gethelp.diagnostics.DiagnosticsExtentionKt.bindItemTextColor(this.required, viewmodelActionRequiredCountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.actionRequiredCountDescription
        flag 1 (0x2L): viewmodel.actionRequiredCount
        flag 2 (0x4L): viewmodel.normalCountDescription
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
