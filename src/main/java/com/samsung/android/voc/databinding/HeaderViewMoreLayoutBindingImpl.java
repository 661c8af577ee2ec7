/*
 * Binds a title string and an optional click listener onto a header row. Each setter stores its
 * value, raises a bit and requests a rebind. executeBindings then updates the title when bit 0x2
 * or 0x4 is set, and the click behaviour when 0x1 or 0x4 is set. A null listener makes the row
 * unclickable and hides the view-more icon. A non-null listener is attached to the whole row and
 * shows the icon.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class HeaderViewMoreLayoutBindingImpl extends HeaderViewMoreLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Both tables are null: there are no included layouts, and all three views fill slots 0 to
        // 2 without any lookup by id.
        sViewsWithIds = null;
    }

    public HeaderViewMoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HeaderViewMoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[2]
        );
        // subHeader sits in slot 0, the root slot, so its tag is cleared along with those of the
        // two child views.
        this.subHeader.setTag(null);
        this.titleName.setTag(null);
        this.viewMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls within both masks, 0x5 and 0x6, so one pass refreshes both the title and
            // the click handling.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id is routed to its setter and any other id returns false; a value of the wrong
        // type fails the cast.
        if (172 == variableId) {
            setViewMoreAction((View.OnClickListener) variable);
        }
        else if (162 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewMoreAction(@Nullable View.OnClickListener viewMoreAction) {
        this.mViewMoreAction = viewMoreAction;
        synchronized (this) {
            // Bit 0x1 marks only the click-handling group dirty; a title change uses 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewMoreAction = mViewMoreAction;
        String title = mTitle;
        boolean subHeaderClickable = false;
        int viewMoreActionVmViewMoreActionNullViewGONEViewVISIBLE = 0;
        boolean viewMoreActionVmViewMoreActionNull = false;
        boolean viewMoreActionNotNull = false;

        // 0x5 is the action bit 0x1 or the full bit 0x4; setting only the title raises 0x2, so
        // this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {


            // read viewMoreAction == null
            viewMoreActionVmViewMoreActionNull = viewMoreAction == null;
            // read viewMoreAction != null
            viewMoreActionNotNull = viewMoreAction != null;


            if ((dirtyFlags & 0x5L) != 0) {
                if (viewMoreActionVmViewMoreActionNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewMoreActionNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read !(viewMoreAction == null)
                subHeaderClickable = !viewMoreActionVmViewMoreActionNull;
                // read viewMoreAction == null ? View.GONE : View.VISIBLE
                viewMoreActionVmViewMoreActionNullViewGONEViewVISIBLE = ((viewMoreActionVmViewMoreActionNull) ? (View.GONE) : (View.VISIBLE));
        }
        View.OnClickListener viewMoreActionListener = null;
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The conditional yields the listener itself when it is non-null and null otherwise,
            // so clearing the action also removes the row's listener.
            viewMoreActionListener = ((viewMoreActionNotNull) ? (viewMoreAction) : (null));
            ViewBindingAdapter.setOnClick(this.subHeader, viewMoreActionListener, subHeaderClickable);
            this.viewMore.setVisibility(viewMoreActionVmViewMoreActionNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null title is passed through and clears the text.
            TextViewBindingAdapter.setText(this.titleName, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so every id returns false and only the setters and
        // invalidateAll cause a rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
