/*
 * Binds one add-on item so its button, icon and title follow a SupportTypeData. Bit 0x1 marks a
 * new support type and bit 0x2 a full invalidation. executeBindings takes and clears the flags,
 * then for either bit copies the listener, icon resource and title resource onto the three views.
 * The listener is read from the support type at each pass, so a new support type replaces the
 * previous listener.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.OnSingleClickListener;

public class CarditemGethelpAddonWithIconBindingImpl extends CarditemGethelpAddonWithIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: the root LinearLayout, icon and title are all found through binding tags,
        // filling slots 0, 1 and 2.
        sViewsWithIds = null;
    }

    public CarditemGethelpAddonWithIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarditemGethelpAddonWithIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so the whole item is the clickable addonButton.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.addonButton.setTag(null);
        this.addonIcon.setTag(null);
        this.addonTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits with 0x2, which mask 0x3 still catches, so
                // nothing is lost.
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
        // 158 is the id accepted for the support type; other ids return false.
        if (158 == variableId) {
            setSupportType((com.samsung.android.voc.home.gethelp.SupportTypeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportType(@Nullable com.samsung.android.voc.home.gethelp.SupportTypeData SupportType) {
        this.mSupportType = SupportType;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so the next pass refreshes all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.gethelp.SupportTypeData supportType = mSupportType;
        OnSingleClickListener supportTypeAddonButtonAndroidViewViewOnClickListener = null;
        com.samsung.android.voc.home.gethelp.SupportTypeEnum supportTypeType = null;
        int supportTypeTypeIconRes = 0;
        int supportTypeTypeTitleRes = 0;

        // Mask 0x3 covers both a new support type and a full invalidation; every flag this class
        // sets passes it.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null support type the listener stays null and both resource ids stay 0.
                if (supportType != null) {
                    // read supportType.onClick
                    supportTypeAddonButtonAndroidViewViewOnClickListener = supportType.getOnClick();
                    // read supportType.type
                    supportTypeType = supportType.getType();
                }

                // The type is checked separately because a non-null support type may still carry a
                // null type, leaving both ids at 0.
                if (supportTypeType != null) {
                    // read supportType.type.iconRes
                    supportTypeTypeIconRes = supportTypeType.getIconRes();
                    // read supportType.type.titleRes
                    supportTypeTypeTitleRes = supportTypeType.getTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.addonButton.setOnClickListener(supportTypeAddonButtonAndroidViewViewOnClickListener);
            // Goes through the app's DataBindingUtil helper rather than setting the image
            // directly, so icon handling is left to that helper.
            com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.addonIcon, supportTypeTypeIconRes);
            this.addonTitle.setText(supportTypeTypeTitleRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
