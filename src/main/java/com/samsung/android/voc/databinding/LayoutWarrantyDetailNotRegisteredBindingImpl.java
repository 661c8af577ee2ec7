/*
 * Binds a layout made of a LinearLayout and one button to a WarrantyModel. The constructor finds
 * both views with mapBindings and then calls invalidateAll, which marks a full rebind and asks for
 * one; executeBindings later attaches the click listener to the button. The setter records a
 * change in mDirtyFlags under a lock, and executeBindings reads and clears those flags before it
 * touches any view. A button click comes back through _internalCallbackOnClick, which reads the
 * model at click time, so a newly set model is used without rebinding the view.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.generated.callback.OnClickListener;
import com.samsung.android.voc.myproduct.detail.WarrantyModel;

public class LayoutWarrantyDetailNotRegisteredBindingImpl extends LayoutWarrantyDetailNotRegisteredBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new warranty model and bit 0x2 a full rebind. The field starts with all bits
     * set, but the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final Button mboundView1;
    private final View.OnClickListener mCallback30;

    public LayoutWarrantyDetailNotRegisteredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout is scanned for 2 views: the root at index 0 and the button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutWarrantyDetailNotRegisteredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.mboundView1 = (Button)bindings[1];
        this.mboundView1.setTag(null);
        this.warrantyInfoLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier pending bits are replaced by the
                // full-rebind bit, which alone drives the listener binding.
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
        // Any id other than 177 returns false, which tells the caller this binding has no such
        // variable. A value of the wrong type throws ClassCastException at the cast.
        if (177 == variableId) {
            setWarrantyModel((com.samsung.android.voc.myproduct.detail.WarrantyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWarrantyModel(@Nullable com.samsung.android.voc.myproduct.detail.WarrantyModel WarrantyModel) {
        this.mWarrantyModel = WarrantyModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the same lock keeps a bit set by a concurrent setter from
            // being lost between the read and the reset.
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.myproduct.detail.WarrantyModel warrantyModel = mWarrantyModel;
        // Only a full rebind attaches the listener. A model change alone (0x1) updates no view,
        // because the click handler fetches the model itself.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback30);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.samsung.android.voc.myproduct.detail.WarrantyModel warrantyModel = mWarrantyModel;
        // warrantyModel != null
        boolean warrantyModelJavaLangObjectNull = false;



        warrantyModelJavaLangObjectNull = (warrantyModel) != (null);
        // With no model set, the click is ignored.
        if (warrantyModelJavaLangObjectNull) {




            warrantyModel.clickRegisterWarrantyButton(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
