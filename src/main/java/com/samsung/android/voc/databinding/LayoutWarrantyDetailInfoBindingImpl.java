/*
 * Binds a WarrantyModel to nine views of a warranty detail layout and routes the button's clicks
 * back to the model. setWarrantyModel or invalidateAll sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then reads every model property together, turns three existence flags
 * into VISIBLE or GONE for their row layouts, and writes texts, visibilities and the button
 * listener. No field inside the model is watched, so the views change only when a model is set or
 * the binding is invalidated.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.detail.WarrantyModel;

/**
 * Implements the click-callback listener so the single OnClickListener instance can forward clicks
 * here along with its source id.
 */
public class LayoutWarrantyDetailInfoBindingImpl extends LayoutWarrantyDetailInfoBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its layout tag, so no id table is needed.
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback46;

    public LayoutWarrantyDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 9 views in slots 0 to 8; slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutWarrantyDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: nothing inside the model is watched, which is why
        // onFieldChange has no cases.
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
        // Clears the lookup tags now that the views are held in fields.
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
        mCallback46 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        // The click listener is built before invalidateAll, so the first pass, which carries bit
        // 0x2, can attach it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, but both the model guard 0x3 and the listener guard 0x2
                // match it, so a full refresh rewrites every view and reattaches the listener.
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
        // 177 is the only variable id this layout accepts, and other ids return false. An object
        // that is not a WarrantyModel fails the cast.
        if (177 == variableId) {
            setWarrantyModel((WarrantyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWarrantyModel(@Nullable WarrantyModel WarrantyModel) {
        // Bit 0x1 matches only the 0x3 guard. A new model rewrites texts and visibilities but
        // leaves the button listener as it is, which works because the click reads mWarrantyModel
        // when it happens.
        this.mWarrantyModel = WarrantyModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no id can match and nothing here leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes that arrive during this pass
            // schedule a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mWarrantyModel once keeps the whole pass on the same model.
        com.samsung.android.voc.myproduct.detail.WarrantyModel warrantyModel = mWarrantyModel;
        int warrantyModelExistedManufacturerDateVisibility = 0;
        java.lang.String warrantyModelDescription = null;
        int warrantyModelButtonText = 0;
        int warrantyModelRegistrationStatus = 0;
        java.lang.String warrantyModelManufacturerDate = null;
        boolean warrantyModelExistedManufacturerDate = false;
        boolean warrantyModelExistedRegistrationStatus = false;
        boolean warrantyModelExistedWarrantyExpirationDate = false;
        int warrantyModelExistedRegistrationStatusVisibility = 0;
        int warrantyModelExistedWarrantyExpirationDateVisibility = 0;
        boolean warrantyModelIsButtonShow = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: texts null, resource ints 0 and
                // flags false. All three row layouts then become GONE, and the button helper
                // receives false. getDescription needs a Context and takes the root view's.
                if (warrantyModel != null) {
                    // read warrantyModel.registrationStatus
                    warrantyModelRegistrationStatus = warrantyModel.getRegistrationStatus();
                    // read warrantyModel.existedManufacturerDate
                    warrantyModelExistedManufacturerDate = warrantyModel.isExistedManufacturerDate();
                    // read warrantyModel.existedRegistrationStatus
                    warrantyModelExistedRegistrationStatus = warrantyModel.isExistedRegistrationStatus();
                    // read warrantyModel.buttonShow
                    warrantyModelIsButtonShow = warrantyModel.isButtonShow();
                    // read warrantyModel.manufacturerDate
                    warrantyModelManufacturerDate = warrantyModel.getManufacturerDate();
                    // read warrantyModel.description
                    warrantyModelDescription = warrantyModel.getDescription(getRoot().getContext());
                    // read warrantyModel.existedWarrantyExpirationDate
                    warrantyModelExistedWarrantyExpirationDate = warrantyModel.isExistedWarrantyExpirationDate();
                    // read warrantyModel.buttonText
                    warrantyModelButtonText = warrantyModel.getButtonText();
                }
            // Each existence flag picks the visibility of its row. Example: if
            // existedManufacturerDate is true, manufacturerDateLayout becomes VISIBLE; if it is
            // false, the row becomes GONE and takes no space.
            if ((dirtyFlags & 0x3L) != 0) {
                if(warrantyModelExistedManufacturerDate) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(warrantyModelExistedRegistrationStatus) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(warrantyModelExistedWarrantyExpirationDate) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read warrantyModel.existedManufacturerDate()? View.VISIBLE : View.GONE
                    warrantyModelExistedManufacturerDateVisibility = ((warrantyModelExistedManufacturerDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read warrantyModel.existedRegistrationStatus()? View.VISIBLE : View.GONE
                    warrantyModelExistedRegistrationStatusVisibility = ((warrantyModelExistedRegistrationStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read warrantyModel.existedWarrantyExpirationDate()? View.VISIBLE : View.GONE
                    warrantyModelExistedWarrantyExpirationDateVisibility = ((warrantyModelExistedWarrantyExpirationDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All model-driven writes share the 0x3 guard because the model is their only input.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDate, warrantyModelManufacturerDate);
            this.expirationDateLayout.setVisibility(warrantyModelExistedWarrantyExpirationDateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manufacturerDate, warrantyModelManufacturerDate);
            this.manufacturerDateLayout.setVisibility(warrantyModelExistedManufacturerDateVisibility);
            // The registration status and the button text are int values passed to the shared text
            // helper, not strings.
            com.samsung.android.voc.common.util.DataBindingUtil.convertTextViewSetText(this.registrationStatus, warrantyModelRegistrationStatus);
            this.registrationStatusLayout.setVisibility(warrantyModelExistedRegistrationStatusVisibility);
            // The button's visibility follows isButtonShow through the booleanToVisibility helper.
            com.samsung.android.voc.diagnosis.hardware.diagnosis.ButtonDiagnosis.booleanToVisibility(this.warrantyButton, warrantyModelIsButtonShow);
            com.samsung.android.voc.common.util.DataBindingUtil.convertTextViewSetText(this.warrantyButton, warrantyModelButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warrantyDescription, warrantyModelDescription);
        }
        // The listener never changes, so it is attached only on a full refresh (bit 0x2), not on
        // every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.warrantyButton.setOnClickListener(mCallback46);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // warrantyModel
        com.samsung.android.voc.myproduct.detail.WarrantyModel warrantyModel = mWarrantyModel;
        // warrantyModel != null
        boolean warrantyModelJavaLangObjectNull = false;



        // mWarrantyModel is read at click time, so the click goes to the current model. With no
        // model set, the click does nothing.
        warrantyModelJavaLangObjectNull = ((warrantyModel) != (null));
        if (warrantyModelJavaLangObjectNull) {




            warrantyModel.clickRegisterWarrantyButton(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): warrantyModel
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): warrantyModel.existedManufacturerDate()? View.VISIBLE : View.GONE
        flag 3 (0x8L): warrantyModel.existedManufacturerDate()? View.VISIBLE : View.GONE
        flag 4 (0x10L): warrantyModel.existedRegistrationStatus()? View.VISIBLE : View.GONE
        flag 5 (0x20L): warrantyModel.existedRegistrationStatus()? View.VISIBLE : View.GONE
        flag 6 (0x40L): warrantyModel.existedWarrantyExpirationDate()? View.VISIBLE : View.GONE
        flag 7 (0x80L): warrantyModel.existedWarrantyExpirationDate()? View.VISIBLE : View.GONE
    flag mapping end*/
}
