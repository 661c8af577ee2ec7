/*
 * Drives a dialog built from three copies of the same item layout. It gives each copy one entry of
 * a title list and forwards refresh, pending-state and lifecycle calls to the three child
 * bindings. setTitles sets bit 0x8 and invalidateAll sets bit 0x10. Only when one of those two
 * bits is set does executeBindings read list indices 0, 1 and 2 into never, wifiOnly and
 * wifiOrMobile. Changes reported by a child set bit 0x1, 0x2 or 0x4 through onFieldChange and do
 * not re-read the titles. Every pass still ends by running each child's own bindings.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogVideoAutoPlayBindingImpl extends DialogVideoAutoPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has four slots, one for the root and three for the includes. The three item
        // layouts sit under the root at index 0 and take binding indices 1, 2 and 3. This matches
        // the order never, wifiOnly, wifiOrMobile passed to the super constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"dialog_video_auto_play_item", "dialog_video_auto_play_item", "dialog_video_auto_play_item"}
            , new int[] {1, 2, 3}
            , new int[] {com.samsung.android.voc.R.layout.dialog_video_auto_play_item,
                        com.samsung.android.voc.R.layout.dialog_video_auto_play_item,
                        com.samsung.android.voc.R.layout.dialog_video_auto_play_item});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public DialogVideoAutoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogVideoAutoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields, one per child binding. onFieldChange numbers them 0 for
        // wifiOrMobile, 1 for never and 2 for wifiOnly, which differs from the order of the
        // constructor arguments.
        super(bindingComponent, root, 3
            , (com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding) bindings[1]
            , (com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding) bindings[2]
            , (com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Links each child to this binding as its container before invalidateAll requests the
        // first rebind.
        setContainedBinding(this.never);
        setContainedBinding(this.wifiOnly);
        setContainedBinding(this.wifiOrMobile);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the full-refresh bit alone, then invalidates each child so
                // that a full refresh also redraws all three items.
                mDirtyFlags = 0x10L;
        }
        never.invalidateAll();
        wifiOnly.invalidateAll();
        wifiOrMobile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three children has dirty flags. The
        // children are checked in the order never, wifiOnly, wifiOrMobile, and the first one found
        // returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (never.hasPendingBindings()) {
            return true;
        }
        if (wifiOnly.hasPendingBindings()) {
            return true;
        }
        if (wifiOrMobile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 163 is accepted, which is the id setTitles announces. Other ids return false
        // without changing anything.
        if (163 == variableId) {
            setTitles((java.util.List<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitles(@Nullable java.util.List<java.lang.String> Titles) {
        this.mTitles = Titles;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.never.setLifecycleOwner(lifecycleOwner);
        this.wifiOnly.setLifecycleOwner(lifecycleOwner);
        this.wifiOrMobile.setLifecycleOwner(lifecycleOwner);
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWifiOrMobile((com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding) object, fieldId);
            case 1 :
                return onChangeNever((com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding) object, fieldId);
            case 2 :
                return onChangeWifiOnly((com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the child dirty and returns true only when fieldId is 0; any other id is ignored with
     * false. The two handlers below differ only in the bit they set: 0x1 here, 0x2 for never and
     * 0x4 for wifiOnly.
     */
    private boolean onChangeWifiOrMobile(com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNever(com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWifiOnly(com.samsung.android.voc.databinding.DialogVideoAutoPlayItemBinding object, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setter running in parallel
            // sets a new bit and triggers another pass, instead of having its bit erased.
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> titles = mTitles;
        java.lang.String titlesWifiOrMobile = null;
        java.lang.String titlesNever = null;
        java.lang.String titlesWifiOnly = null;

        // Mask 0x18 combines titles (0x8) and full refresh (0x10). A child-only change, such as
        // 0x2, skips the list reads and leaves the item titles as they were.
        if ((dirtyFlags & 0x18L) != 0) {


                // With a null list, all three locals stay null, so every item's title is set to
                // null. Example: titles ["A","B","C"] gives never "A", wifiOnly "B" and
                // wifiOrMobile "C".
                if (titles != null) {
                    // read titles[0]
                    titlesNever = getFromList(titles, 0);
                    // read titles[1]
                    titlesWifiOnly = getFromList(titles, 1);
                    // read titles[2]
                    titlesWifiOrMobile = getFromList(titles, 2);
                }
        }
        // This uses the same mask as the reads above, so titles reach the children only in a pass
        // that re-read them.
        if ((dirtyFlags & 0x18L) != 0) {
            this.never.setTitle(titlesNever);
            this.wifiOnly.setTitle(titlesWifiOnly);
            this.wifiOrMobile.setTitle(titlesWifiOrMobile);
        }
        // This runs whatever the flags are, so each child applies its own pending changes, such as
        // the title just set, within this pass.
        executeBindingsOn(never);
        executeBindingsOn(wifiOnly);
        executeBindingsOn(wifiOrMobile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wifiOrMobile
        flag 1 (0x2L): never
        flag 2 (0x4L): wifiOnly
        flag 3 (0x8L): titles
        flag 4 (0x10L): null
    flag mapping end*/
}
