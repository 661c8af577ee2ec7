/*
 * Binds one search hot key entry to a HotKeyItemViewModel. It shows hotKeyBean's title in
 * tvClubHotKey and attaches the item's itemClick command to that same text view. The root
 * FrameLayout is mapped only to clear its tag. Bit 0x1 marks a new item and bit 0x2 a full
 * invalidate; executeBindings rebinds both properties when either is set. Nothing in the item is
 * observed, so a changed title shows only after setItem or invalidateAll.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubItemHotKeyBindingImpl extends ClubItemHotKeyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found through binding tags, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout mboundView0;

    public ClubItemHotKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root in slot 0 and the text view in slot 1, which goes to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClubItemHotKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClubHotKey.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment to 0x2, so the 0x3 mask in executeBindings treats this as a
                // full rebind.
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
        // Only BR.item is handled; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.samsung.android.voc.club.ui.search.HotKeyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.samsung.android.voc.club.ui.search.HotKeyItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is part of the 0x3 mask, so a new item rebinds both the title and the click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a setItem call made during binding from being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // title starts as null, so a missing item or hotKeyBean leaves the text view bound to
        // null.
        class EmptyClubItemHotKeyViewModelHotKeyBeanString {
            public String title;
        }
        EmptyClubItemHotKeyViewModelHotKeyBeanString clubItemHotKeyViewModelHotKeyBeanStringEmpty = new EmptyClubItemHotKeyViewModelHotKeyBeanString();
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand clubItemHotKeyViewModelItemClick = null;
        com.samsung.android.voc.club.bean.search.SearchHotKeyBean clubItemHotKeyViewModelHotKeyBean = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxClubItemHotKeyViewModelHotKeyBeanTitle = null;
        // The item is read into a local once, so the whole pass uses one instance.
        com.samsung.android.voc.club.ui.search.HotKeyItemViewModel androidxDatabindingViewDataBindingSafeUnboxClubItemHotKeyViewModel = mItem;

        androidxDatabindingViewDataBindingSafeUnboxClubItemHotKeyViewModel = mItem;
        if ((dirtyFlags & 0x3L) != 0) {





                // With a null item, both hotKeyBean and itemClick stay null.
                if (androidxDatabindingViewDataBindingSafeUnboxClubItemHotKeyViewModel != null) {
                    // read mItem.hotKeyBean
                    clubItemHotKeyViewModelHotKeyBean = androidxDatabindingViewDataBindingSafeUnboxClubItemHotKeyViewModel.hotKeyBean;
                    // read mItem.itemClick
                    clubItemHotKeyViewModelItemClick = androidxDatabindingViewDataBindingSafeUnboxClubItemHotKeyViewModel.itemClick;
                }


                if (clubItemHotKeyViewModelHotKeyBean != null) {
                    // read mItem.hotKeyBean.title
                    clubItemHotKeyViewModelHotKeyBeanStringEmpty.title = clubItemHotKeyViewModelHotKeyBean.getTitle();
                }


                // The title is copied out of the holder here, so the view below reads the local
                // string.
                androidxDatabindingViewDataBindingSafeUnboxClubItemHotKeyViewModelHotKeyBeanTitle = clubItemHotKeyViewModelHotKeyBeanStringEmpty.title;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubHotKey, androidxDatabindingViewDataBindingSafeUnboxClubItemHotKeyViewModelHotKeyBeanTitle);
            // The click command goes on the same view that shows the text, so tapping the root
            // outside tvClubHotKey does nothing.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClubHotKey, clubItemHotKeyViewModelItemClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
