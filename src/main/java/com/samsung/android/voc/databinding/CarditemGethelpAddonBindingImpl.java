/*
 * Applies a SupportTypeData to the add-on layout: its click listener goes on the LinearLayout
 * button, and its type's title resource goes on the TextView. setSupportType sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * the lock and updates both views when either bit is set.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarditemGethelpAddonBindingImpl extends CarditemGethelpAddonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both views in this layout carry expressions, so there are no includes and no id-only
        // views to map.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CarditemGethelpAddonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the title at 1, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CarditemGethelpAddonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.addonButton.setTag(null);
        this.addonTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, yet this still rebinds: 0x2 & 0x3 is non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 155 is accepted; any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (155 == variableId) {
            setSupportType((com.samsung.android.voc.home.gethelp.SupportTypeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSupportType(@Nullable com.samsung.android.voc.home.gethelp.SupportTypeData SupportType) {
        this.mSupportType = SupportType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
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
            // Taking the flags and zeroing them in one locked step means a setSupportType during
            // this pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.gethelp.SupportTypeData supportType = mSupportType;
        com.samsung.android.voc.common.widget.OnSingleClickListener supportTypeGetOnClick = null;
        com.samsung.android.voc.home.gethelp.SupportTypeEnum supportTypeGetType = null;
        int supportTypeGetTypeGetTitleRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null supportType leaves the listener null and the type null, so the button's
                // click is cleared and the title id stays 0.
                if (supportType != null) {
                    // read supportType.onClick
                    supportTypeGetOnClick = supportType.getOnClick();
                    // read supportType.type
                    supportTypeGetType = supportType.getType();
                }


                // A non-null supportType with a null type still sets the listener, but the title
                // id stays 0.
                if (supportTypeGetType != null) {
                    // read supportType.type.titleRes
                    supportTypeGetTypeGetTitleRes = supportTypeGetType.getTitleRes();
                }
        }
        // Same mask as above, so the views are written only when the inputs were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.addonButton.setOnClickListener(supportTypeGetOnClick);
            this.addonTitle.setText(supportTypeGetTypeGetTitleRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supportType
        flag 1 (0x2L): null
    flag mapping end*/
}
