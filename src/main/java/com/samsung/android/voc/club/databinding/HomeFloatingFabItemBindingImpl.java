/*
 * Binds one floating-action sub-item layout to a FabItemModel and an open flag. Setters and
 * observable callbacks set bits in mDirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits under the lock and pushes only the affected values into the button, its
 * title and the root view. Each of the item's four ObservableInt fields is registered under its
 * own local id, so a change to one of them reaches onFieldChange and sets a single bit. Bit map:
 * 0x1 title, 0x2 visible, 0x4 icon, 0x8 color, 0x10 item, 0x20 isOpen, 0x40 full refresh.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.data.fab.FabItemModel;

public class HomeFloatingFabItemBindingImpl extends HomeFloatingFabItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout itemRoot;
    // variables
    @Nullable
    private OnClickListenerImpl mItemOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeFloatingFabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root, 1 the button and 2 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeFloatingFabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, matching ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.itemRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags that the layout left on the views are cleared once the views are mapped.
        this.itemRoot.setTag(null);
        this.subFab.setTag(null);
        this.subFabTitle.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this narrows it to 0x40 and requests the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so the next pass rewrites every
                // view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a lone observable change, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable does not belong to this
        // layout.
        if (BR.item == variableId) {
            setItem((com.samsung.android.voc.common.data.fab.FabItemModel) variable);
        }
        else if (BR.isOpen == variableId) {
            setIsOpen((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.samsung.android.voc.common.data.fab.FabItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x10 is in every item-related mask (0x5f), so a new item re-reads title, visibility,
            // icon, color and the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setIsOpen(@Nullable Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            // 0x20 only feeds the 0x60 mask, so changing isOpen touches nothing but the title's
            // visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isOpen);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 title, 1
        // visible, 2 icon, 3 color. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeItemIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeItemColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableInt ItemTitle, int fieldId) {
        // ObservableInt.set notifies with BR._all, so a value change lands here; other field ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisible(androidx.databinding.ObservableInt ItemVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIcon(androidx.databinding.ObservableInt ItemIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemColor(androidx.databinding.ObservableInt ItemColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes arriving during binding set fresh bits
        // and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.common.data.fab.FabItemModel item = mItem;
        int itemVisible = 0;
        com.samsung.android.voc.common.data.fab.FabItemModel itemOnClickItem = null;
        OnClickListenerImpl itemOnClickListener = null;
        androidx.databinding.ObservableInt itemVisibleGetValue = null;
        java.lang.Boolean isOpen = mIsOpen;
        int itemIsOpenViewGONEViewVISIBLEItemIsOpenInt0 = 0;
        androidx.databinding.ObservableInt itemIcon = null;
        androidx.databinding.ObservableInt itemColor = null;
        int itemIcon2 = 0;
        androidx.databinding.ObservableInt itemTitle1 = null;
        int itemTitle2 = 0;
        int itemColor2 = 0;

        // 0x5f is the union of all item-derived bits; when only isOpen changed (0x20) this whole
        // block is skipped.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    // read item.title
                        itemTitle1 = ((item != null) ? item.title : null);
                        // Re-registering with the current observable moves the listener from the
                        // previous item's title to this one. With no item or no title observable,
                        // the resource id falls back to 0.
                        updateRegistration(0, itemTitle1);
                        // read item.title.get()
                        itemTitle2 = ((itemTitle1 != null) ? itemTitle1.get() : 0);
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    // read ItemonClickItem
                        itemOnClickItem = item;
                    // The listener is only built for a non-null item; otherwise
                    // itemOnClickListener stays null and the button's click listener is cleared
                    // below.
                    if (itemOnClickItem != null) {
                        // read ItemonClick(ItemonClickItem)
                            // read ItemonClickItem
                        itemOnClickItem = item;
                        // One listener object is reused across rebinds; only its target item is
                        // replaced.
                        if (mItemOnClickListener == null) {
                            mItemOnClickListener = new OnClickListenerImpl();
                        }
                        itemOnClickListener = mItemOnClickListener.setValue(itemOnClickItem);
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    // read item.visible
                        itemVisibleGetValue = ((item != null) ? item.visible : null);
                        // A missing item or observable yields 0, which equals View.VISIBLE, so the
                        // root stays shown by default.
                        updateRegistration(1, itemVisibleGetValue);
                        // read item.visible.get()
                        itemVisible = ((itemVisibleGetValue != null) ? itemVisibleGetValue.get() : 0);
                }
            if ((dirtyFlags & 0x54L) != 0) {
                    // read item.icon
                        itemIcon = ((item != null) ? item.icon : null);
                        updateRegistration(2, itemIcon);
                        // read item.icon.get()
                        itemIcon2 = ((itemIcon != null) ? itemIcon.get() : 0);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    // read item.color_2
                        itemColor = ((item != null) ? item.color_2 : null);
                        updateRegistration(3, itemColor);
                        // read item.color_2.get()
                        itemColor2 = ((itemColor != null) ? itemColor.get() : 0);
            }
        }
        // safeUnbox turns a null isOpen into false, so the title stays GONE until the flag is set
        // to true.
        if ((dirtyFlags & 0x60L) != 0) {

                // read ItemIsOpenViewGONEViewVISIBLE
                itemIsOpenViewGONEViewVISIBLEItemIsOpenInt0 = androidx.databinding.ViewDataBinding.safeUnbox(isOpen) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // The int from item.visible goes straight to setVisibility, so it must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.itemRoot.setVisibility(itemVisible);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.subFab.setOnClickListener(itemOnClickListener);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // When the item or its icon observable is missing, 0 is passed to the widget helper.
            com.samsung.android.voc.club.widget.HomeFloatingActionButton.setMaskSrc(this.subFab, itemIcon2);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.samsung.android.voc.club.widget.HomeFloatingActionButton.setMaskBackgroundTint(this.subFab, itemColor2);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // setText(int) treats the value as a string resource id, so item.title must hold a
            // resource id, not text.
            this.subFabTitle.setText(itemTitle2);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.subFabTitle.setVisibility(itemIsOpenViewGONEViewVISIBLEItemIsOpenInt0);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.samsung.android.voc.common.data.fab.FabItemModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.common.data.fab.FabItemModel value) {
            this.value = value;
            // Returning null for a null item lets the caller clear the click listener, so onClick
            // never runs without an item.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click is forwarded to the bound item, which decides what to open.
            this.value.onItemClick(arg0);
        }
    }
}
