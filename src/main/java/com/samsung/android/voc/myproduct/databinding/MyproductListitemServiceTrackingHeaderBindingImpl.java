/*
 * Binds the header row's action button to a `HeaderViewHolder` through one click listener. The
 * listener is set once, on a full refresh, and reads `mViewHolder` only when the button is
 * pressed. A later `setViewHolder` therefore changes who receives the click without rewiring the
 * button. `mDirtyFlags`, guarded by `this`, tracks pending refreshes.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;

public class MyproductListitemServiceTrackingHeaderBindingImpl extends MyproductListitemServiceTrackingHeaderBinding implements com.samsung.android.voc.myproduct.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The description has no expression, so it is found by id into slot 2. The root card takes
        // slot 0 and the button slot 1.
        sViewsWithIds.put(R.id.description, 2);
    }
    // views
    @NonNull
    private final android.widget.Button actionButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Fills a three-slot array from the view tree.
     */
    public MyproductListitemServiceTrackingHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyproductListitemServiceTrackingHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.contentsCard.setTag(null);
        // The button is kept private, because only this class wires its listener.
        this.actionButton = (android.widget.Button) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 1);
        // Called after `mCallback1` is created, so the first pass has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit `0x2` is the only bit `executeBindings` tests.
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
        // Any id other than `viewHolder` returns false.
        if (BR.viewHolder == variableId) {
            setViewHolder((com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit `0x1` matches no mask in `executeBindings`, so the pass does no view work. The click
     * path reads the new holder directly.
     */
    public void setViewHolder(@Nullable com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder viewHolder = mViewHolder;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only for the full-refresh bit, which is set by the constructor or by
            // `invalidateAll`.
            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewHolder
        com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder.HeaderViewHolder viewHolder = mViewHolder;
        // viewHolder != null
        boolean viewHolderJavaLangObjectNull = false;



        // The holder is copied to a local first, so a concurrent `setViewHolder` cannot make it
        // null between this check and the call.
        viewHolderJavaLangObjectNull = (viewHolder) != (null);
        if (viewHolderJavaLangObjectNull) {


            // A click before any holder is set, or after setting null, does nothing.
            viewHolder.click();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
