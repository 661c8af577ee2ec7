/*
 * Binds one ContactUsButton to a list row: the root ConstraintLayout, a LinearLayout button, an
 * ImageView icon and a TextView title. setButtonType, or setVariable with id 8, stores the object,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the dirty bits
 * under the object lock. It copies the button's drawable and title resource ids onto the icon and
 * title, and puts the object itself in the button's tag. invalidateAll sets a separate bit, so a
 * full pass also runs when no variable has been set.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.contactus.data.ContactUsButton;
import com.samsung.android.voc.common.binding.DataBindingUtils;

public class ContactUsButtonItemBindingImpl extends ContactUsButtonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means buttonType changed and bit 0x2 means invalidate all. The field starts at -1,
     * with every bit set, until the constructor's invalidateAll call replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ContactUsButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: slot 0 is the root, 1 the button, 2 the icon and 3 the
        // title. The private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactUsButtonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3]
        );
        // Clears each bound view's tag; the button's tag is later reused to hold the current
        // ContactUsButton.
        this.button.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any earlier bits are replaced; bit 0x2 still falls
                // inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 8 is handled; any other id returns false, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        // 8 is the id of the buttonType variable
        if (8 == variableId) {
            setButtonType((ContactUsButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonType(@Nullable ContactUsButton ButtonType) {
        this.mButtonType = ButtonType;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags in one locked
            // step; otherwise the bit could be lost between the read and the clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so no change is ever reported
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear, so a setter call made after this point sets a new bit and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactUsButton buttonType = mButtonType;
        int buttonTypeDrawable = 0;
        int buttonTypeTitleRes = 0;

        // Mask 0x3 covers both the variable bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.Integer buttonTypeDrawableBoxed = null;
                java.lang.Integer buttonTypeTitleResBoxed = null;

                // With a null buttonType both boxed ids stay null, and safeUnbox turns them into
                // 0.
                if (buttonType != null) {
                    // read buttonType.drawable
                    buttonTypeDrawableBoxed = buttonType.getDrawable();
                    // read buttonType.titleRes
                    buttonTypeTitleResBoxed = buttonType.getTitleRes();
                }

                // read ViewDataBinding.safeUnbox(buttonType.drawable)
                buttonTypeDrawable = androidx.databinding.ViewDataBinding.safeUnbox(buttonTypeDrawableBoxed);
                // read ViewDataBinding.safeUnbox(buttonType.titleRes)
                buttonTypeTitleRes = androidx.databinding.ViewDataBinding.safeUnbox(buttonTypeTitleResBoxed);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The tag becomes the current ContactUsButton, or null when none is set.
            this.button.setTag(buttonType);
            DataBindingUtils.setImageViewResource(this.icon, buttonTypeDrawable);
            this.title.setText(buttonTypeTitleRes);
        }
    }
}
