/*
 * Binds one sub-button to a SubFabModel and an open flag. setItem and setIsOpen set dirty bits and
 * request a rebind, and executeBindings takes those bits and writes the affected views. A null
 * item hides the root with GONE and removes its click listener. A non-null item shows the root,
 * sends clicks to the item's clickItem, and applies its icon and title. The open flag shows the
 * title only when true, otherwise GONE, while the button itself stays governed by the item alone.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.home.model.SubFabModel;

public class HomeSubFloatingActionButtonBindingImpl extends HomeSubFloatingActionButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slot 0, the root ConstraintLayout, carries the click listener and item visibility.
     */
    private final ConstraintLayout mboundView0;
    /**
     * The listener is created once and then re-targeted to each new item by setValue, so rebinding
     * does not allocate a new listener each time.
     */
    private OnClickListenerImpl mItemClickItemAndroidViewViewOnClickListener;

    public HomeSubFloatingActionButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id map, all three slots (root, button and title) are found through their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeSubFloatingActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subFab.setTag(null);
        this.subFabTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls in both masks 0x5 and 0x6, so the next pass recomputes item and
                // open-state values together.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 86 routes to setItem and id 72 to setIsOpen. These are the same ids the parent layout
        // binding sends to inflated stubs. Other ids return false.
        if (86 == variableId) {
            setItem((SubFabModel) variable);
        }
        else if (72 == variableId) {
            setIsOpen((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(SubFabModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    public void setIsOpen(Boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter racing with this pass flags
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubFabModel item = mItem;
        View.OnClickListener itemClickItemAndroidViewViewOnClickListener = null;
        int safeUnboxIsOpenVISIBLEInvisible = 0;
        Boolean isOpen = mIsOpen;
        int itemTitle = 0;
        int itemIcon = 0;
        int itemVISIBLEInvisible = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsOpen = false;
        boolean itemNull = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // read item == null
                itemNull = (item) == (null);
            // Bits 0x40 and 0x20 only record the branch on the local copy. Nothing below reads
            // them.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read item == null ? android.view.View.GONE : android.view.View.VISIBLE
                itemVISIBLEInvisible = ((itemNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item != null ? item::clickItem : null
                itemClickItemAndroidViewViewOnClickListener = ((item != null) ? (((mItemClickItemAndroidViewViewOnClickListener == null) ? (mItemClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemClickItemAndroidViewViewOnClickListener).setValue(item)) : (null));
            // For a null item, title and icon stay 0, and the listener is null because setValue is
            // never called.
            if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.icon
                        itemIcon = item.getIcon();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isOpen)
                androidxDatabindingViewDataBindingSafeUnboxIsOpen = ViewDataBinding.safeUnbox(isOpen);
            // safeUnbox maps a null flag to false, so an unset flag hides the title.
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsOpen) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isOpen) ? android.view.View.VISIBLE : android.view.View.GONE
                safeUnboxIsOpenVISIBLEInvisible = ((androidxDatabindingViewDataBindingSafeUnboxIsOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Item-driven writes happen only under mask 0x5. They set the listener and visibility on
        // the root, the icon and description on the button, and the title text, all from the same
        // item snapshot.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(itemClickItemAndroidViewViewOnClickListener);
            this.mboundView0.setVisibility(itemVISIBLEInvisible);
            DataBindingUtil.convertImageViewId(this.subFab, itemIcon);
            SubFabModel.setDescription(this.subFab, itemTitle);
            DataBindingUtil.convertTextViewSetText(this.subFabTitle, itemTitle);
        }
        // A change to only the open flag touches just the title's visibility.
        if ((dirtyFlags & 0x6L) != 0) {

            this.subFabTitle.setVisibility(safeUnboxIsOpenVISIBLEInvisible);
        }
    }
    /**
     * setValue returns null for a null model, so a listener that would call into a null item is
     * never installed.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SubFabModel value;
        public OnClickListenerImpl setValue(SubFabModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model most recently passed to setValue.
            value.clickItem(arg0); 
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
