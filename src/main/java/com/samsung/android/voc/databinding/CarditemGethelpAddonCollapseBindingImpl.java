/*
 * Applies a SupportTypeData to the collapsed add-on layout. The click listener goes on the button
 * container, the type's icon resource goes through the app's DataBindingUtil.convertImageViewId
 * onto the ImageView, and the title resource goes on the TextView. The start button is held only
 * for direct access and is never bound. Setters set dirty bit 0x1 and invalidateAll sets 0x2;
 * executeBindings takes and clears both bits under the lock and updates all three bound views when
 * either is set.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CarditemGethelpAddonCollapseBindingImpl extends CarditemGethelpAddonCollapseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The start button has an id but no expression, so it gets fixed slot 3 and is not touched
        // by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.start_button, 3);
    }

    public CarditemGethelpAddonCollapseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container 0, icon 1, title 2, and the id-only start button 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemGethelpAddonCollapseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // Only the three expression views are untagged; the start button is not in this list
        // because it has no expression.
        this.addonButton.setTag(null);
        this.addonIcon.setTag(null);
        this.addonTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 passes the 0x3 mask, so the first pass binds every view even with a
                // null supportType.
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
        // Only id 155 is accepted; any other id returns false.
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
            // Bit 0x1 marks supportType as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change from outside marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed inside the lock so a concurrent setter's bit is kept for the next pass.
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.gethelp.SupportTypeData supportType = mSupportType;
        com.samsung.android.voc.common.widget.OnSingleClickListener supportTypeGetOnClick = null;
        com.samsung.android.voc.home.gethelp.SupportTypeEnum supportTypeGetType = null;
        int supportTypeGetTypeGetIconRes = 0;
        int supportTypeGetTypeGetTitleRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null supportType leaves the listener null and both resource ids at 0.
                if (supportType != null) {
                    // read supportType.onClick
                    supportTypeGetOnClick = supportType.getOnClick();
                    // read supportType.type
                    supportTypeGetType = supportType.getType();
                }


                // A null type yields icon and title ids of 0 even when the listener is set.
                if (supportTypeGetType != null) {
                    // read supportType.type.iconRes
                    supportTypeGetTypeGetIconRes = supportTypeGetType.getIconRes();
                    // read supportType.type.titleRes
                    supportTypeGetTypeGetTitleRes = supportTypeGetType.getTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addonButton.setOnClickListener(supportTypeGetOnClick);
            // The icon id, which may be 0, is passed through unchanged to the app helper.
            com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.addonIcon, supportTypeGetTypeGetIconRes);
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
