/*
 * Binds one header row: the button in binding slot 1 gets a click listener, and each click reaches
 * _internalCallbackOnClick, which calls click() on whatever view holder is current at that moment.
 * Pending work is kept in mDirtyFlags under synchronized(this), with 0x1 meaning a new view holder
 * and 0x2 meaning a full invalidation. Setters and invalidateAll set bits and request a rebind.
 * executeBindings takes and clears the bits, then attaches the listener only when the invalidation
 * bit was set.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder;

public class ListitemServiceTrackingHeaderBindingImpl extends ListitemServiceTrackingHeaderBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the description view's id to slot 2 of the array built by mapBindings, which the
        // constructor casts to TextView.
        sViewsWithIds.put(R.id.description, 2);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback37;

    public ListitemServiceTrackingHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root card, 1 the button, 2 the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListitemServiceTrackingHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.contentsCard.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value, so right after
                // construction the flags are exactly 0x2.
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
        if (170 == variableId) {
            setViewHolder((com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(@Nullable HeaderViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // executeBindings never tests 0x1, so a new holder changes no view; clicks pick up the
            // holder by reading mViewHolder when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(170);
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
            // Snapshot and clear under the lock, so a setter running meanwhile sets its bit for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder viewHolder = mViewHolder;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback37);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;
        // viewHolder
        com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder viewHolder = mViewHolder;

        // A click before any holder is set, or after it is set to null, does nothing.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {
            viewHolder.click();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): null
        flag mapping end*/
}
