/*
 * Connects the product detail layout to four bound values and sends its button clicks to a
 * ProductDetailViewModel. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. Later, executeBindings takes and clears those bits under the lock. It then
 * derives visibilities, texts and alpha only for the groups whose bits are set, and writes them to
 * the views. Six click listeners built in the constructor all call back into
 * _internalCallbackOnClick with their own source id. That method reads mViewModel at click time.
 * mDirtyFlags is shared between the setters and the binding pass, so every read or write of it
 * holds the lock.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;

/**
 * Implements the click listener's callback interface so that one method can handle all six
 * buttons, telling them apart by source id.
 */
public class MyproductFragmentProductDetailPopBindingImpl extends MyproductFragmentProductDetailPopBinding implements com.samsung.android.voc.myproduct.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No extra views are mapped by id alone, so the bindings array holds only views found through
     * their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shown only in DETAIL mode when popData is null or empty.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Progress bar shown only while isApiRequesting unboxes to true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView14;
    /**
     * Shown only when popData has no image uri, which includes a null popData.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shown together with the two image views, that is, only when an image uri exists.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source ids map as follows: 1 is the detail image, 2 the edit date button, 3 change photo, 4
     * the edit image, 5 cancel and 6 done. These are the values the switch in
     * _internalCallbackOnClick tests.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the root and fills a 15-slot array. Each slot index fixes which view lands
     * in which field below, so indices 0 to 14 must stay in step with the layout.
     */
    public MyproductFragmentProductDetailPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MyproductFragmentProductDetailPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[9]
            );
        // Clears the tag each view carried for mapBindings, so the view tag is free again.
        this.detailDateText.setTag(null);
        this.detailLayout.setTag(null);
        this.detailPopImage.setTag(null);
        this.editButtonLayout.setTag(null);
        this.editCancelButton.setTag(null);
        this.editChangePhotoButton.setTag(null);
        this.editDateButton.setTag(null);
        this.editDoneButton.setTag(null);
        this.editLayout.setTag(null);
        this.editPopImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Ties the root view to this binding so that later lookups on the root find this instance.
        setRootTag(root);
        // listeners
        mCallback6 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit so that the first binding pass writes every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x10, so this one bit already forces every group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including one set by a setter whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the variable id. An id not listed here returns false and changes no state.
        if (BR.displayType == variableId) {
            setDisplayType((com.samsung.android.voc.myproduct.detail.ProductDetailViewModel.DisplayType) variable);
        }
        else if (BR.popData == variableId) {
            setPopData((com.samsung.android.voc.myproduct.detail.PurchaseInfoData) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.detail.ProductDetailViewModel) variable);
        }
        else if (BR.isApiRequesting == variableId) {
            setIsApiRequesting((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisplayType(@Nullable com.samsung.android.voc.myproduct.detail.ProductDetailViewModel.DisplayType DisplayType) {
        this.mDisplayType = DisplayType;
        synchronized(this) {
            // Bit 0x1 marks displayType. It feeds the 0x11 and 0x13 groups: the edit views, the
            // detail layout and mboundView10.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.displayType);
        super.requestRebind();
    }
    @Override
    public void setPopData(@Nullable com.samsung.android.voc.myproduct.detail.PurchaseInfoData PopData) {
        this.mPopData = PopData;
        synchronized(this) {
            // Bit 0x2 marks popData. It feeds the 0x12 group (date text, images, change-photo
            // state) and the 0x13 group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.popData);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.myproduct.detail.ProductDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks viewModel, but no mask in executeBindings contains it, so no view is
            // rewritten. The model is only read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setIsApiRequesting(@Nullable java.lang.Boolean IsApiRequesting) {
        this.mIsApiRequesting = IsApiRequesting;
        synchronized(this) {
            // Bit 0x8 marks isApiRequesting. It only drives the progress bar through mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isApiRequesting);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter running during this pass
        // therefore marks a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local copies, so a field changed mid-pass cannot mix old and new values in one
        // pass.
        com.samsung.android.voc.myproduct.detail.ProductDetailViewModel.DisplayType displayType = mDisplayType;
        com.samsung.android.voc.myproduct.detail.PurchaseInfoData popData = mPopData;
        java.lang.Boolean isApiRequesting = mIsApiRequesting;
        boolean displayTypeEDIT = false;
        boolean displayTypeDETAIL = false;
        int editLayoutViewVISIBLEViewGONE = 0;
        long popDataGetPopDate = 0L;
        android.net.Uri popDataGetPopImageUri = null;
        java.lang.String popDataGetPopDisplayDate = null;
        boolean popDataGetPopDateGreaterThan0L = false;
        boolean popDataGetPopImageUriNull = false;
        boolean popDataGetPopImageUriNotNull = false;
        boolean popDataGetPopDisplayDateIsEmpty = false;
        float editChangePhotoButtonAlpha = 0f;
        int popImageViewVISIBLEViewGONE = 0;
        int mboundView3ViewVISIBLEViewGONE = 0;
        boolean isApiRequestingBoolean = false;
        int mboundView14ViewVISIBLEViewGONE = 0;
        java.lang.String editDateButtonText = null;
        boolean displayTypeDETAILPopDataNotNull = false;
        boolean popDataNull = false;
        boolean popDataIsEmpty = false;
        boolean popDataNotEmpty = false;
        boolean detailLayoutVisible = false;
        int detailLayoutViewVISIBLEViewGONE = 0;
        boolean mboundView10Visible = true;
        int mboundView10ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x13L) != 0) {

                // Only a displayType change or a full rebind recomputes the edit-mode visibility.
                // Any value other than EDIT, null included, gives GONE.
                if ((dirtyFlags & 0x11L) != 0) {
                    // read displayType == DisplayType.EDIT
                    displayTypeEDIT = displayType == com.samsung.android.voc.myproduct.detail.ProductDetailViewModel.DisplayType.EDIT;
                    if(displayTypeEDIT) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }

                    // read displayType == DisplayType.EDIT ? View.VISIBLE : View.GONE
                    editLayoutViewVISIBLEViewGONE = ((displayTypeEDIT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // read displayType == DisplayType.DETAIL
                displayTypeDETAIL = displayType == com.samsung.android.voc.myproduct.detail.ProductDetailViewModel.DisplayType.DETAIL;
                // The bits 0x40000 and 0x4000000 record DETAIL mode. Later steps test them to
                // decide whether popData needs to be read at all.
                if((dirtyFlags & 0x13L) != 0) {
                    if(displayTypeDETAIL) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // A null popData keeps the defaults: date 0, uri null and display date null. That
                // yields alpha 0.4, a disabled change-photo button, both images GONE, mboundView3
                // VISIBLE and the placeholder date text.
                if (popData != null) {
                    // read popData.getPopDate()
                    popDataGetPopDate = popData.getPopDate();
                    // read popData.getPopImageUri()
                    popDataGetPopImageUri = popData.getPopImageUri();
                    // read popData.getPopDisplayDate()
                    popDataGetPopDisplayDate = popData.getPopDisplayDate();
                }

                    // read popData.getPopDate() > 0L
                    popDataGetPopDateGreaterThan0L = (popDataGetPopDate) > (0L);
                    // read popData.getPopImageUri() == null
                    popDataGetPopImageUriNull = (popDataGetPopImageUri) == (null);
                    // read popData.getPopImageUri() != null
                    popDataGetPopImageUriNotNull = (popDataGetPopImageUri) != (null);
                    // read TextUtils.isEmpty(popData.getPopDisplayDate())
                    popDataGetPopDisplayDateIsEmpty = android.text.TextUtils.isEmpty(popDataGetPopDisplayDate);
                if((dirtyFlags & 0x12L) != 0) {
                    // For example, a popDate of 0 gives enabled false and alpha 0.4. Any date
                    // above 0, such as 1, gives enabled true and alpha 1.0.
                    if(popDataGetPopDateGreaterThan0L) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(popDataGetPopImageUriNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(popDataGetPopImageUriNotNull) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(popDataGetPopDisplayDateIsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read popData.getPopDate() > 0L ? 1.0f : 0.4f
                    editChangePhotoButtonAlpha = popDataGetPopDateGreaterThan0L ? 1.0f : 0.4f;
                    // read popData.getPopImageUri() != null ? View.VISIBLE : View.GONE
                    popImageViewVISIBLEViewGONE = ((popDataGetPopImageUriNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read popData.getPopImageUri() == null ? View.VISIBLE : View.GONE
                    mboundView3ViewVISIBLEViewGONE = ((popDataGetPopImageUriNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // read safeUnbox(isApiRequesting)
                isApiRequestingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isApiRequesting);
                if((dirtyFlags & 0x18L) != 0) {
                    if(isApiRequestingBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read safeUnbox(isApiRequesting) ? View.VISIBLE : View.GONE
                    mboundView14ViewVISIBLEViewGONE = ((isApiRequestingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // An empty or null display date shows the product_date string resource on the edit date
        // button. Otherwise the date text itself is shown.
        if ((dirtyFlags & 0x12L) != 0) {
                // read TextUtils.isEmpty(popData.getPopDisplayDate()) ? @string/product_date : popData.getPopDisplayDate()
                editDateButtonText = ((popDataGetPopDisplayDateIsEmpty) ? (editDateButton.getResources().getString(R.string.product_date)) : (popDataGetPopDisplayDate));
        }
        if ((dirtyFlags & 0x4040000L) != 0) {

                // read popData != null, only needed when displayType == DisplayType.DETAIL
                displayTypeDETAILPopDataNotNull = ((dirtyFlags & 0x4000000L) != 0) && (popData != null);
                // popData's nullness is only recorded in DETAIL mode. Bit 0x800000 (non-null)
                // later allows the isEmpty read.
                if ((dirtyFlags & 0x40000L) != 0) {
                    // read popData == null
                    popDataNull = (popData) == (null);
                    if(popDataNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // read displayType == DisplayType.DETAIL ? popData != null : false
                displayTypeDETAILPopDataNotNull = ((displayTypeDETAIL) ? (displayTypeDETAILPopDataNotNull) : (false));
                // Bit 0x4000 marks DETAIL with a non-null popData, which is the one case where the
                // negated isEmpty is needed.
                if(displayTypeDETAILPopDataNotNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
        }
        // Calls isEmpty only if some earlier step flagged DETAIL with a non-null popData. This
        // keeps the call away from the null and non-DETAIL cases.
        if ((dirtyFlags & 0x804000L) != 0) {

                if (popData != null) {
                    // read popData.isEmpty()
                    popDataIsEmpty = popData.isEmpty();
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    // read !popData.isEmpty()
                    popDataNotEmpty = !popDataIsEmpty;
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // read displayType == DisplayType.DETAIL && popData != null ? !popData.isEmpty() : false
                detailLayoutVisible = ((displayTypeDETAILPopDataNotNull) ? (popDataNotEmpty) : (false));
                if(detailLayoutVisible) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }

                    // read ... ? View.VISIBLE : View.GONE
                    detailLayoutViewVISIBLEViewGONE = ((detailLayoutVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // In DETAIL mode, mboundView10Visible keeps its initial true for a null popData and takes
        // isEmpty for a non-null one. Outside DETAIL it is forced to false.
        if ((dirtyFlags & 0x40000L) != 0) {
                // read popData == null ? true : popData.isEmpty()
                if (!popDataNull) {
                    mboundView10Visible = popDataIsEmpty;
                }
        }
        else {
                mboundView10Visible = false;
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // read displayType == DisplayType.DETAIL ? (popData == null || popData.isEmpty()) : false
                mboundView10Visible = ((displayTypeDETAIL) ? (mboundView10Visible) : (false));
                if(mboundView10Visible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                    // read ... ? View.VISIBLE : View.GONE
                    mboundView10ViewVISIBLEViewGONE = ((mboundView10Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Both image views and mboundView4 share one visibility value, so they appear and hide
            // together, always opposite to mboundView3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailDateText, popDataGetPopDisplayDate);
            this.detailPopImage.setVisibility(popImageViewVISIBLEViewGONE);
            this.editChangePhotoButton.setEnabled(popDataGetPopDateGreaterThan0L);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editDateButton, editDateButtonText);
            this.editPopImage.setVisibility(popImageViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(mboundView3ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(popImageViewVISIBLEViewGONE);
                // setAlpha exists only from API 11, so older builds keep the enabled state without
                // the fade.
                if(getBuildSdkInt() >= 11) {
                    this.editChangePhotoButton.setAlpha(editChangePhotoButtonAlpha);
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.detailLayout.setVisibility(detailLayoutViewVISIBLEViewGONE);
            this.mboundView10.setVisibility(mboundView10ViewVISIBLEViewGONE);
        }
        // The listeners are final and never replaced, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.detailPopImage.setOnClickListener(mCallback5);
            this.editCancelButton.setOnClickListener(mCallback9);
            this.editChangePhotoButton.setOnClickListener(mCallback7);
            this.editDateButton.setOnClickListener(mCallback6);
            this.editDoneButton.setOnClickListener(mCallback10);
            this.editPopImage.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The edit button row and the edit layout share one value and switch together with
            // EDIT mode.
            this.editButtonLayout.setVisibility(editLayoutViewVISIBLEViewGONE);
            this.editLayout.setVisibility(editLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView14.setVisibility(mboundView14ViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.samsung.android.voc.myproduct.detail.ProductDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case checks the current viewModel first. A click that arrives before a viewModel is
        // set, or after it is set to null, does nothing.
        switch(sourceId) {
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickDoneButton()
                    viewModel.clickDoneButton();
                }
                break;
            }
            // Source id 1, the detail image, opens the same action as id 4.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickPopImage()
                    viewModel.clickPopImage();
                }
                break;
            }
            // Source id 4, the edit image, also calls clickPopImage, so both image views behave
            // alike.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickPopImage()
                    viewModel.clickPopImage();
                }
                break;
            }
            // Source id 2 comes from the edit date button.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickDateButton()
                    viewModel.clickDateButton();
                }
                break;
            }
            // Source id 5 comes from the edit cancel button.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickCancelButton()
                    viewModel.clickCancelButton();
                }
                break;
            }
            // Source id 3 comes from the change-photo button, which is disabled unless popDate is
            // greater than 0.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.clickChangePhotoButton()
                    viewModel.clickChangePhotoButton();
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-3 are displayType, popData, viewModel, isApiRequesting; bit 4 rebinds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
