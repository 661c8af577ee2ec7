/*
 * Concrete binding that maps the three views of the quick help button layout and copies the button
 * type onto them on each rebind. The object becomes the button's tag, its a field becomes the icon
 * resource, and its b field becomes the title string resource. A two-bit dirty mask, guarded by
 * synchronizing on the binding, records pending work. Setters and invalidateAll set bits and
 * request a rebind, and executeBindings snapshots and clears the mask before it updates the views.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.contactus.data.ContactUsButton;

public class ContactUsQuickHelpButtonItemBindingImpl extends ContactUsQuickHelpButtonItemBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set at construction; the constructor's call to invalidateAll then narrows the
     * mask to 0x2.
     */
    private long mDirtyFlags = -1;

    public ContactUsQuickHelpButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings gathers the layout's 3 views into an array, and the private constructor
        // relies on the order of that array.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContactUsQuickHelpButtonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        // Tags are reset to null here, and every rebind fills the button tag again with the button
        // type.
        this.button.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 8 is handled; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the binding id of buttonType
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
        // Sets bit 0x1 under the lock. For example, after the constructor the mask is 0x2, so this
        // call makes it 0x3.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked because localFieldCount is 0, so a field change never
        // causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared atomically, so a setter that runs during this call sets a
        // fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer buttonTypeA = null;
        com.samsung.android.voc.app.contactus.data.ContactUsButton buttonType = mButtonType;
        int iconResId = 0;
        java.lang.Integer buttonTypeB = null;
        int titleResId = 0;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxButtonTypeA = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxButtonTypeB = null;

        // Mask 0x3 covers both the variable bit and the invalidate bit, so either one refreshes
        // all three views.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null button type leaves a and b null; safeUnbox then gives 0 for each, so both
                // iconResId and titleResId are 0.
                if (buttonType != null) {
                    // read buttonType.a
                    buttonTypeA = buttonType.a;
                    // read buttonType.b
                    buttonTypeB = buttonType.b;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(buttonType.a)
                androidxDatabindingViewDataBindingSafeUnboxButtonTypeA = androidx.databinding.ViewDataBinding.safeUnbox(buttonTypeA);
                // read androidx.databinding.ViewDataBinding.safeUnbox(buttonType.b)
                androidxDatabindingViewDataBindingSafeUnboxButtonTypeB = androidx.databinding.ViewDataBinding.safeUnbox(buttonTypeB);

            iconResId = androidxDatabindingViewDataBindingSafeUnboxButtonTypeA;
            titleResId = androidxDatabindingViewDataBindingSafeUnboxButtonTypeB;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setTag(buttonType);
            this.icon.setImageResource(iconResId);
            this.title.setText(titleResId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): buttonType
        flag 1 (0x2L): null
    flag mapping end*/
}
