/*
 * Binds a WarrantyModel to the not-registered warranty layout, which has a root LinearLayout and a
 * Button. The only value pushed to the views is the button's click listener, attached on a full
 * invalidation. Clicks route through mCallback11 into _internalCallbackOnClick, which forwards the
 * view to the model's register handler when a model is set. Dirty bits are guarded by the object's
 * lock: bit 0x1 marks a model change and bit 0x2 a full refresh.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.myproduct.BR;

public class MyproductLayoutWarrantyDetailNotRegisteredBindingImpl extends MyproductLayoutWarrantyDetailNotRegisteredBinding implements com.samsung.android.voc.myproduct.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public MyproductLayoutWarrantyDetailNotRegisteredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A two-slot array is filled from the views' binding tags: slot 0 is the root layout and
        // slot 1 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MyproductLayoutWarrantyDetailNotRegisteredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.warrantyInfoLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 1);
        // This runs after mCallback11 exists, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone means a full refresh, and it is the only bit executeBindings acts
                // on.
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
        // Only BR.warrantyModel is accepted; any other id returns false.
        if (BR.warrantyModel == variableId) {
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
            // The bit is ORed so a pending full refresh is kept. A model change alone makes
            // executeBindings do no view work, since only the 0x2 bit is checked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.warrantyModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock so bits set during the pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.myproduct.detail.WarrantyModel warrantyModel = mWarrantyModel;
        // The listener is attached only on a full refresh, as in the first pass after
        // construction. The same mCallback11 stays attached afterwards.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // warrantyModel
        com.samsung.android.voc.myproduct.detail.WarrantyModel warrantyModel = mWarrantyModel;
        // warrantyModel != null
        boolean warrantyModelJavaLangObjectNull = false;



        // The model is read at click time, so a model set after binding is still used. With no
        // model the click is ignored.
        warrantyModelJavaLangObjectNull = (warrantyModel) != (null);
        if (warrantyModelJavaLangObjectNull) {




            warrantyModel.clickRegisterWarrantyButton(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): warrantyModel
        flag 1 (0x2L): null
    flag mapping end*/
}
