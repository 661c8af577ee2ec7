/*
 * Binds a two-view layout, a LinearLayout at index 0 and a TextView at index 1, to one
 * SupportTypeData value so that the TextView shows the title string resource of that value's type.
 * setSupportType stores the value, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets
 * bit 0x2 instead. executeBindings later takes and clears the flags under the lock and, when
 * either bit is set, reads type and then titleRes and writes that title to addonTitle.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarditemGethelpAddonBindingImpl extends CarditemGethelpAddonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CarditemGethelpAddonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects exactly two views into the array that the
        // private constructor unpacks by index; with no includes and no id map, nothing else is
        // looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CarditemGethelpAddonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings found these views by their tags, so the tags are reset to null once the
        // views are held in fields.
        this.addonButton.setTag(null);
        this.addonTitle.setTag(null);
        setRootTag(root);
        // Queues a first full pass so that the title is written even if no SupportTypeData is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2 alone; the 0x3 mask in
                // executeBindings covers both bits, so a pending setSupportType is still honoured.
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
        // Only id 71 is accepted; any other id returns false and leaves the binding untouched, so
        // a caller can tell whether this layout takes that variable.
        if (71 == variableId) {
            setSupportType((com.samsung.android.voc.app.home.gethelp.SupportTypeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportType(@Nullable com.samsung.android.voc.app.home.gethelp.SupportTypeData SupportType) {
        this.mSupportType = SupportType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 71 are told first, and then requestRebind schedules executeBindings
        // rather than running it here.
        notifyPropertyChanged(71);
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
            // Copying and zeroing under the lock means a setSupportType that arrives during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.app.home.gethelp.SupportTypeEnum SupportTypeType = null;
        int AddonEnumToStringTitleRes = 0;
        com.samsung.android.voc.app.home.gethelp.SupportTypeData SupportType = mSupportType;

        // This is a null-safe chain: a null value or a null type leaves the title id at 0. For
        // example, flags of 0x2 from invalidateAll with no value set give 0x2 & 0x3 = 2, so this
        // block runs and yields 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (SupportType != null) {
                    // read SupportType.type
                    SupportTypeType = SupportType.getType();
                }


                if (SupportTypeType != null) {
                    // read SupportType.type.titleRes
                    AddonEnumToStringTitleRes = SupportTypeType.getTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addonTitle.setText(AddonEnumToStringTitleRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SupportType
        flag 1 (0x2L): null
    flag mapping end*/
}
