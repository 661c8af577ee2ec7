/*
 * Binds the action-mode bar: it reads two LiveData values and pushes them into the checkbox's
 * checked state and a pluralized "n selected" string. Setters and LiveData emissions only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 tracks isSelectedAll, bit 0x2 tracks
 * selectedCount and bit 0x4 means "refresh everything".
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ActionModeActionBarBindingImpl extends ActionModeActionBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only all_text is located by its view id, at slot 3. The other views are found through
        // the tags left by the layout processor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_text, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActionModeActionBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four binding slots: 0 is the root, 1 is the checkbox, 2 is the count text and
        // 3 is all_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionModeActionBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the two LiveData
        // registrations handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags leaves the views carrying no leftover tag strings once they
        // have been mapped.
        this.mboundView0.setTag(null);
        this.selectAllCheckBox.setTag(null);
        this.selectedCountText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so both views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings (0x5 and 0x6), so one full pass
                // refreshes the checkbox and the text.
                mDirtyFlags = 0x4L;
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
        // These ids must equal the ones passed to notifyPropertyChanged in the matching setters;
        // an unknown id returns false and changes nothing.
        if (94 == variableId) {
            setIsSelectedAll((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (138 == variableId) {
            setSelectedCount((androidx.lifecycle.LiveData<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelectedAll(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsSelectedAll) {
        // Moves observer slot 0 to the new LiveData, so emissions from a previously set LiveData
        // no longer reach onFieldChange.
        updateLiveDataRegistration(0, IsSelectedAll);
        this.mIsSelectedAll = IsSelectedAll;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setSelectedCount(@Nullable androidx.lifecycle.LiveData<java.lang.Integer> SelectedCount) {
        // Uses observer slot 1; a LiveData emission arrives as localFieldId 1 and sets bit 0x2
        // through onChangeSelectedCount.
        updateLiveDataRegistration(1, SelectedCount);
        this.mSelectedCount = SelectedCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsSelectedAll((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSelectedCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsSelectedAll(androidx.lifecycle.LiveData<java.lang.Boolean> IsSelectedAll, int fieldId) {
        // Only fieldId 0 (the whole value changed) marks the binding dirty; any other id is
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectedCount(androidx.lifecycle.LiveData<java.lang.Integer> SelectedCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change that lands during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> isSelectedAll = mIsSelectedAll;
        java.lang.Integer ntenSelected = null;
        int countValueNZero = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> selectedCount = mSelectedCount;
        android.content.res.Resources countValueResources = null;
        java.lang.String countValueNZeroJavaLangStringResourcesGetQuantityStringIcountValueTyper = null;
        java.lang.Boolean isSelectedAllGetValueNullExpression = null;
        boolean countValueNZeroSelectedCountGetValueNull = false;
        java.lang.Integer selectedCountGetValue = null;
        boolean isSelectedAllBoolean = false;

        // Runs when isSelectedAll changed (0x1) or on a full refresh (0x4). safeUnbox turns a null
        // value into false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isSelectedAll != null) {
                    // read isSelectedAll.getValue()
                    isSelectedAllGetValueNullExpression = isSelectedAll.getValue();
                }

                isSelectedAllBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSelectedAllGetValueNullExpression);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (selectedCount != null) {
                    // read selectedCount.getValue()
                    selectedCountGetValue = selectedCount.getValue();
                }


                // read countValue == null
                countValueNZeroSelectedCountGetValueNull = (selectedCountGetValue) == (null);
                // Bits 0x10 and 0x8 exist only in the local copy and choose between the null
                // branch (0x10) and the non-null branch (0x8) below.
                if((dirtyFlags & 0x6L) != 0) {
                    if(countValueNZeroSelectedCountGetValueNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // Only on the non-null path: with a count of 3, getQuantityString picks the plural form
        // for 3 and formats it with 3.
        if ((dirtyFlags & 0x8L) != 0) {

                if (selectedCountGetValue != null) {
                    // read countValue.intValue()
                    ntenSelected = selectedCountGetValue.intValue();
                }


                // read selectedCountText.getResources()
                countValueResources = selectedCountText.getResources();


                // read selectedCountText.getResources().getQuantityString(R.plurals.n_selected, countValue.intValue(), countValue)
                countValueNZeroJavaLangStringResourcesGetQuantityStringIcountValueTyper = countValueResources.getQuantityString(R.plurals.n_selected, ntenSelected, selectedCountGetValue);
        }
        java.lang.String countValueNZeroJavaLangStringResourcesGetQuantityStringIcountValueTyperR0PluralsNSelectedNtenS7 = null;
        if ((dirtyFlags & 0x6L) != 0) {

                // read countValue == null ? 0 : countValue
                countValueNZero = ((countValueNZeroSelectedCountGetValueNull) ? (0) : (selectedCountGetValue));


                if (countValueNZeroSelectedCountGetValueNull) {
                    // read selectedCountText.getResources().getQuantityString(R.plurals.n_selected, 0, 0)
                    countValueNZeroJavaLangStringResourcesGetQuantityStringIcountValueTyperR0PluralsNSelectedNtenS7 = selectedCountText.getResources().getQuantityString(R.plurals.n_selected, countValueNZero, countValueNZero);
                }
                // read countValue == null ? selectedCountText.getResources().getQuantityString(R.plurals.n_selected, 0, 0) : selectedCountText.getResources().getQuantityString(R.plurals.n_selected, countValue.intValue(), countValue)
                countValueNZeroJavaLangStringResourcesGetQuantityStringIcountValueTyper = ((countValueNZeroSelectedCountGetValueNull) ? (countValueNZeroJavaLangStringResourcesGetQuantityStringIcountValueTyperR0PluralsNSelectedNtenS7) : (countValueNZeroJavaLangStringResourcesGetQuantityStringIcountValueTyper));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter sets the checked state of the select-all checkbox.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, isSelectedAllBoolean);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both the null and non-null paths reach here with a non-null string, so the label is
            // never cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedCountText, countValueNZeroJavaLangStringResourcesGetQuantityStringIcountValueTyper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
