/*
 * Binds the FAQ layout's description and sub-header TextViews to two string variables. Each setter
 * stores its string, sets its own bit in mDirtyFlags (0x1 for the description, 0x2 for the
 * sub-header) and schedules a rebind, while invalidateAll sets 0x4 to force both. executeBindings
 * takes a snapshot of the bits, clears them, and updates only the TextViews whose own bit or the
 * 0x4 bit is set. Each updated view gets the string as both its text and its content description.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.app.R;

public class FragmentContactUsFaqBindingImpl extends FragmentContactUsFaqBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 come from view ids. Slots 1 and 2, holding description and subHeader, are
        // found by binding tags, and slot 0 is the root.
        sViewsWithIds.put(2131364194, 3);
        sViewsWithIds.put(2131363118, 4);
        sViewsWithIds.put(2131363119, 5);
        sViewsWithIds.put(2131364050, 6);
        sViewsWithIds.put(R.id.progress, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentContactUsFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root, the two tagged views and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentContactUsFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to locate these views, so after setup they carry no binding marker.
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subHeader.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings fills both
        // TextViews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 13 and 69 match the ids each setter passes to notifyPropertyChanged. A value that is not
        // a String makes the cast throw ClassCastException.
        if (13 == variableId) {
            setDescriptionTxt((String) variable);
        }
        else if (69 == variableId) {
            setSubHeaderTxt((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDescriptionTxt(@Nullable String DescriptionTxt) {
        this.mDescriptionTxt = DescriptionTxt;
        synchronized(this) {
            // Example: if only this setter runs, the flags are 0x1, so executeBindings updates
            // description and skips subHeader.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setSubHeaderTxt(@Nullable String SubHeaderTxt) {
        this.mSubHeaderTxt = SubHeaderTxt;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so a setter racing with this method
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionTxt = mDescriptionTxt;
        java.lang.String subHeaderTxt = mSubHeaderTxt;

        // 0x5 is the description bit plus the full-refresh bit. After setSubHeaderTxt alone the
        // flags are 0x2, and 0x2 & 0x5 is 0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // setContentDescription exists from API level 4 on, and this check keeps the call off
            // earlier platforms.
            if (getBuildSdkInt() >= 4) {
                this.description.setContentDescription(descriptionTxt);
            }
            // The adapter compares the new string with the current text and skips setText when
            // they are equal. A null string is accepted.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionTxt);
        }
        // 0x6 is the sub-header bit plus the full-refresh bit, mirroring the description block
        // above.
        if ((dirtyFlags & 0x6L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.subHeader.setContentDescription(subHeaderTxt);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subHeader, subHeaderTxt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): descriptionTxt
        flag 1 (0x2L): subHeaderTxt
    flag mapping end*/
}
