/*
 * Binds a WarrantyModel to a nine-view warranty detail layout. The layout has three label/value
 * rows, a description text and a button, and each row is shown or hidden from the model.
 * setWarrantyModel or setVariable stores the model, sets dirty bit 0x1 and asks for a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the dirty bits under the
 * object's lock, reads the model once, and pushes texts and visibilities to the views. It attaches
 * the button's click listener only on a 0x2 pass. A button click goes through mCallback10 into
 * _internalCallbackOnClick, which forwards the view to the model when one is set.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.myproduct.BR;

public class MyproductLayoutWarrantyDetailInfoBindingImpl extends MyproductLayoutWarrantyDetailInfoBinding implements com.samsung.android.voc.myproduct.generated.callback.OnClickListener.Listener {

    /**
     * A null value here means no included layouts and no views located by id alone, so all nine
     * views are found through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public MyproductLayoutWarrantyDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a nine-slot array; each slot index
        // matches a cast in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyproductLayoutWarrantyDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. The argument order
        // must match the superclass constructor, with slot 0 being the root warrantyInfoLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags used to locate the views are cleared once the views are held in fields.
        this.expirationDate.setTag(null);
        this.expirationDateLayout.setTag(null);
        this.manufacturerDate.setTag(null);
        this.manufacturerDateLayout.setTag(null);
        this.registrationStatus.setTag(null);
        this.registrationStatusLayout.setTag(null);
        this.warrantyButton.setTag(null);
        this.warrantyDescription.setTag(null);
        this.warrantyInfoLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 1);
        // This runs last, after the listener exists, so the first binding pass can attach it along
        // with all texts and visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because bit 0x2 alone stands for a full
                // refresh. It satisfies both the 0x3 mask and the 0x2 listener mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use; any non-zero bit means a pass is
        // still pending.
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
        // Only BR.warrantyModel is accepted, and any other id returns false. A value of the wrong
        // type fails the cast.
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
            // The bit is ORed in, so a pending 0x2 full refresh is kept. notifyPropertyChanged
            // then reports the bindable property before the rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.warrantyModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter called during the pass then
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String WarrantyModelRegistrationStatus = null;
        int expirationDateLayoutVisibility = 0;
        int manufacturerDateLayoutVisibility = 0;
        boolean WarrantyModelIsExistedManufacturerDate = false;
        java.lang.String WarrantyModelDescription = null;
        int registrationStatusLayoutVisibility = 0;
        int warrantyButtonVisibility = 0;
        // The model is read once into a local, so every value in this pass comes from the same
        // object even if a setter runs meanwhile.
        com.samsung.android.voc.myproduct.detail.WarrantyModel warrantyModel = mWarrantyModel;
        boolean warrantyModelIsExistedRegistrationStatus = false;
        java.lang.String buttonTextString = null;
        boolean warrantyModelIsExistedWarrantyExpirationDate = false;
        java.lang.String warrantyModelManufacturerDate = null;

        // The 0x3 mask covers both a new model and a full invalidation. For example, after only
        // setWarrantyModel the flags are 0x1, so the views refresh but the listener step below is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the strings stay null, the three booleans stay false and the
                // button visibility stays 0, which is View.VISIBLE. All three rows then become
                // GONE and their texts are cleared.
                if (warrantyModel != null) {
                    // read warrantyModel.registrationStatus
                    WarrantyModelRegistrationStatus = warrantyModel.getRegistrationStatus();
                    // read warrantyModel.isExistedManufacturerDate()
                    WarrantyModelIsExistedManufacturerDate = warrantyModel.isExistedManufacturerDate();
                    // read warrantyModel.isExistedRegistrationStatus()
                    warrantyModelIsExistedRegistrationStatus = warrantyModel.isExistedRegistrationStatus();
                    // read warrantyModel.isButtonShow()
                    warrantyButtonVisibility = warrantyModel.isButtonShow();
                    // read warrantyModel.manufacturerDate
                    warrantyModelManufacturerDate = warrantyModel.getManufacturerDate();
                    // read warrantyModel.getDescription(getRoot().getContext())
                    WarrantyModelDescription = warrantyModel.getDescription(getRoot().getContext());
                    // read warrantyModel.isExistedWarrantyExpirationDate()
                    warrantyModelIsExistedWarrantyExpirationDate = warrantyModel.isExistedWarrantyExpirationDate();
                    // read warrantyModel.buttonText
                    buttonTextString = warrantyModel.getButtonText();
                }
            // Bits 0x4 through 0x80 record which way each existence check went, following the flag
            // mapping at the end. Only the local copy changes, not mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(WarrantyModelIsExistedManufacturerDate) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(warrantyModelIsExistedRegistrationStatus) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(warrantyModelIsExistedWarrantyExpirationDate) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // each layout is shown only when its value exists
                manufacturerDateLayoutVisibility = WarrantyModelIsExistedManufacturerDate ? View.VISIBLE : View.GONE;
                registrationStatusLayoutVisibility = warrantyModelIsExistedRegistrationStatus ? View.VISIBLE : View.GONE;
                expirationDateLayoutVisibility = warrantyModelIsExistedWarrantyExpirationDate ? View.VISIBLE : View.GONE;
        }
        // Texts and visibilities are written only when the model changed or everything was
        // invalidated, so an unrelated rebind leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // the expiration date text is bound to the manufacturer date
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDate, warrantyModelManufacturerDate);
            this.expirationDateLayout.setVisibility(expirationDateLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manufacturerDate, warrantyModelManufacturerDate);
            this.manufacturerDateLayout.setVisibility(manufacturerDateLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationStatus, WarrantyModelRegistrationStatus);
            this.registrationStatusLayout.setVisibility(registrationStatusLayoutVisibility);
            // The int from isButtonShow is passed straight to setVisibility, so the model must
            // return a View visibility constant.
            this.warrantyButton.setVisibility(warrantyButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warrantyButton, buttonTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warrantyDescription, WarrantyModelDescription);
        }
        // The listener is attached only on a full refresh, as in the first pass after
        // construction. A new model does not need it again because mCallback10 never changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.warrantyButton.setOnClickListener(mCallback10);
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



        // The model is checked at click time, so a click with no model set does nothing.
        warrantyModelJavaLangObjectNull = (warrantyModel) != (null);
        if (warrantyModelJavaLangObjectNull) {




            // The clicked button view is passed through to the model's handler.
            warrantyModel.clickRegisterWarrantyButton(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): warrantyModel
        flag 1 (0x2L): null
        flag 2 (0x4L): warrantyModel.isExistedManufacturerDate() == false
        flag 3 (0x8L): warrantyModel.isExistedManufacturerDate() == true
        flag 4 (0x10L): warrantyModel.isExistedRegistrationStatus() == false
        flag 5 (0x20L): warrantyModel.isExistedRegistrationStatus() == true
        flag 6 (0x40L): warrantyModel.isExistedWarrantyExpirationDate() == false
        flag 7 (0x80L): warrantyModel.isExistedWarrantyExpirationDate() == true
    flag mapping end*/
}
