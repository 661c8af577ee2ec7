/*
 * Binds one ContactUsButton to a small layout: a clickable container, an icon and a title inside a
 * ConstraintLayout root. The public constructor maps the four bound views from the inflated root
 * and marks everything dirty. setButtonType or setVariable store the button and set a dirty bit.
 * executeBindings later reads the button's drawable and title resource ids and pushes them into
 * the views. mDirtyFlags is the state shared between the setters and the binding pass, and every
 * access to it synchronizes on this.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContactUsButtonItemBindingImpl extends ContactUsButtonItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContactUsButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for four bound views and returns them in an array indexed by
        // binding slot, which the private constructor then casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactUsButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; with none, onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears each bound view's tag once the views are mapped; executeBindings sets the
        // button's tag again to the current button object.
        this.button.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views are filled even if no button is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; assigning rather than OR-ing also clears the
                // all-ones value the field starts with.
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
        // Id 20 is the only variable this layout accepts; any other id returns false and leaves
        // state unchanged.
        if (20 == variableId) {
            setButtonType((com.samsung.android.voc.contactus.data.ContactUsButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonType(@Nullable com.samsung.android.voc.contactus.data.ContactUsButton ButtonType) {
        this.mButtonType = ButtonType;
        synchronized(this) {
            // Bit 0x1 marks the button as changed; together with 0x2 it forms the 0x3 mask tested
            // in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
            // Snapshots and clears the flags under the lock, so a setter called while binding runs
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.contactus.data.ContactUsButton buttonType = mButtonType;
        java.lang.Integer buttonTypeDrawable = null;
        int buttonTypeDrawableUnboxed = 0;
        java.lang.Integer buttonTypeTitleRes = null;
        int buttonTypeTitleResUnboxed = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox below turns a null Integer into 0, so a null button yields icon and
                // title ids of 0, which are handed to the helpers at the end.
                if (buttonType != null) {
                    // read buttonType.drawable
                    buttonTypeDrawable = buttonType.getDrawable();
                    // read buttonType.titleRes
                    buttonTypeTitleRes = buttonType.getTitleRes();
                }

                // read safeUnbox(buttonType.drawable)
                buttonTypeDrawableUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(buttonTypeDrawable);
                // read safeUnbox(buttonType.titleRes)
                buttonTypeTitleResUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(buttonTypeTitleRes);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Stores the button object on the clickable container, so code reading that tag gets
            // the current button, or null.
            this.button.setTag(buttonType);
            com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.icon, buttonTypeDrawableUnboxed);
            com.samsung.android.voc.common.util.DataBindingUtil.convertTextViewSetText(this.title, buttonTypeTitleResUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
