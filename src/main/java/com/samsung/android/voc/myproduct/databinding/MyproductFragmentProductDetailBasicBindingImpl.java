/*
 * Binds the basic product-detail screen to its variables: product data, battery disclaimer, spec
 * text, the software-update button flag, an API-in-progress flag and a view model. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * those bits and recomputes only the texts and visibilities that depend on them. Three included
 * warranty layouts are invalidated, checked for pending work, given the lifecycle owner and
 * rebound along with this binding. A change reported by any of them marks this binding dirty too.
 * Button clicks arrive through mCallback11 and go to the view model's software-update action.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;

/**
 * Implements the click Listener interface so that mCallback11 can route its clicks back into
 * _internalCallbackOnClick on this same object.
 */
public class MyproductFragmentProductDetailBasicBindingImpl extends MyproductFragmentProductDetailBasicBinding implements com.samsung.android.voc.myproduct.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots of the 19-entry bindings array hold included layouts and which
     * container view each include sits in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 19 must equal the count passed to mapBindings in the public constructor,
        // covering slots 0 to 18.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The view in slot 10 contains the warranty-info include, which is placed in slot 15;
        // slots 12 and 13 map the same way to slots 16 and 17.
        sIncludes.setIncludes(10, 
            new String[] {"myproduct_layout_warranty_detail_info"},
            new int[] {15},
            new int[] {R.layout.myproduct_layout_warranty_detail_info});
        sIncludes.setIncludes(12, 
            new String[] {"myproduct_layout_warranty_detail_info"},
            new int[] {16},
            new int[] {R.layout.myproduct_layout_warranty_detail_info});
        sIncludes.setIncludes(13, 
            new String[] {"myproduct_layout_warranty_detail_not_registered"},
            new int[] {17},
            new int[] {R.layout.myproduct_layout_warranty_detail_not_registered});
        // Views listed here are found by their resource id rather than by a binding tag; only the
        // scroll view, in slot 18, is found this way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Progress indicator whose visibility follows isApiRequesting.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Button that triggers the check-software-update action, and whose visibility follows
     * isCheckSoftwareUpdateButtonSupported.
     */
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    /**
     * Walks the inflated view tree into a 19-slot array, using the include and id tables above,
     * then hands that array to the private constructor.
     */
    public MyproductFragmentProductDetailBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MyproductFragmentProductDetailBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which are the three included warranty
        // bindings handled in onFieldChange. The remaining arguments are the views and include
        // bindings that the base class exposes as public fields.
        super(bindingComponent, root, 3
            , (com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailInfoBinding) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailNotRegisteredBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailInfoBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears each layout tag after mapBindings has used it to locate the view, so the tag no
        // longer holds binding metadata.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        normalWarrantyWrapper.setTag(null);
        notRegisteredWarrantyWrapper.setTag(null);
        productDetailSpec.setTag(null);
        rejectWarrantyWrapper.setTag(null);
        // Links the root view to this binding so that the view can later be bound again without
        // building a second binding.
        setRootTag(root);
        // listeners
        mCallback11 = new com.samsung.android.voc.myproduct.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to compute every view, because no setter has run
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every earlier bit is replaced by bit 0x400, and each
                // gate in executeBindings includes that bit, so a full pass recomputes every view
                // and reattaches the click listener.
                mDirtyFlags = 0x400L;
        }
        // The included layouts have their own dirty state, so each must be invalidated as well, or
        // they would keep showing stale values.
        rejectWarrantyLayout.invalidateAll();
        normalWarrantyLayout.invalidateAll();
        notRegisteredWarrantyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has any dirty bit or if any of the three included bindings
        // still has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rejectWarrantyLayout.hasPendingBindings()) {
            return true;
        }
        if (normalWarrantyLayout.hasPendingBindings()) {
            return true;
        }
        if (notRegisteredWarrantyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a generic variable id to its typed setter. It returns false for any id that
        // this layout does not declare, so callers can tell the variable was ignored. The casts
        // throw ClassCastException if the value's type does not match.
        boolean variableSet = true;
        if (BR.isCheckSoftwareUpdateButtonSupported == variableId) {
            setIsCheckSoftwareUpdateButtonSupported((java.lang.Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((com.samsung.android.voc.myproduct.ProductData) variable);
        }
        else if (BR.batteryDisclaimer == variableId) {
            setBatteryDisclaimer((java.lang.String) variable);
        }
        else if (BR.detailSpec == variableId) {
            setDetailSpec((java.lang.String) variable);
        }
        else if (BR.isUSCountry == variableId) {
            setIsUSCountry((java.lang.Boolean) variable);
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

    /**
     * Each setter below follows the same order: store the value, set its bit under the lock,
     * notify observers of the property, then schedule a rebind. Here the bit is 0x8, so the next
     * pass recomputes the update button's visibility.
     */
    public void setIsCheckSoftwareUpdateButtonSupported(@Nullable java.lang.Boolean IsCheckSoftwareUpdateButtonSupported) {
        this.mIsCheckSoftwareUpdateButtonSupported = IsCheckSoftwareUpdateButtonSupported;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isCheckSoftwareUpdateButtonSupported);
        super.requestRebind();
    }
    /**
     * Setting data turns on bit 0x10. That bit drives the root visibility, the product, model,
     * serial and IMEI texts, and the spec container's visibility.
     */
    public void setData(@Nullable com.samsung.android.voc.myproduct.ProductData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setBatteryDisclaimer(@Nullable java.lang.String BatteryDisclaimer) {
        this.mBatteryDisclaimer = BatteryDisclaimer;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.batteryDisclaimer);
        super.requestRebind();
    }
    public void setDetailSpec(@Nullable java.lang.String DetailSpec) {
        this.mDetailSpec = DetailSpec;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.detailSpec);
        super.requestRebind();
    }
    public void setIsUSCountry(@Nullable java.lang.Boolean IsUSCountry) {
        this.mIsUSCountry = IsUSCountry;
    }
    /**
     * executeBindings has no gate on the view-model bit 0x100. The view model is read only when
     * the button is clicked, so a new value takes effect from the next click.
     */
    public void setViewModel(@Nullable com.samsung.android.voc.myproduct.detail.ProductDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setIsApiRequesting(@Nullable java.lang.Boolean IsApiRequesting) {
        this.mIsApiRequesting = IsApiRequesting;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isApiRequesting);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to the three included bindings, so that their LiveData
     * observers follow the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rejectWarrantyLayout.setLifecycleOwner(lifecycleOwner);
        normalWarrantyLayout.setLifecycleOwner(lifecycleOwner);
        notRegisteredWarrantyLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId identifies which observed included binding changed, as ids 0, 1 and 2.
     * Returning true tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRejectWarrantyLayout((com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailInfoBinding) object, fieldId);
            case 1 :
                return onChangeNotRegisteredWarrantyLayout((com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailNotRegisteredBinding) object, fieldId);
            case 2 :
                return onChangeNormalWarrantyLayout((com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRejectWarrantyLayout(com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailInfoBinding ProviderOrNameMyproductLayoutWarrantyDetailInfoBinding, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. A change to a single
        // field of the included binding returns false and is left for that binding to handle
        // itself.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotRegisteredWarrantyLayout(com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailNotRegisteredBinding ProviderOrNameMyproductLayoutWarrantyDetailNotRegisteredBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNormalWarrantyLayout(com.samsung.android.voc.myproduct.databinding.MyproductLayoutWarrantyDetailInfoBinding ProviderOrNameMyproductLayoutWarrantyDetailInfoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and clears them under the lock. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bound variable is read once into a local, so one pass uses a consistent set of
        // values even if a setter changes a field meanwhile.
        java.lang.Boolean isCheckSoftwareUpdateButtonSupported = mIsCheckSoftwareUpdateButtonSupported;
        boolean viewDataBindingSafeUnboxIsCheckSoftwareUpdateButtonSupported = false;
        int isCheckSoftwareUpdateButtonSupportedViewVISIBLEViewGONE = 0;
        com.samsung.android.voc.myproduct.ProductData data = mData;
        boolean dataJavaLangObjectNull = false;
        int dataJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean dataIsCurrentDevice = false;
        int dataIsCurrentDeviceViewVISIBLEViewGONE = 0;
        com.samsung.android.voc.myproduct.data.ProductCategory dataGetProductCategory = null;
        java.lang.String dataGetModelName = null;
        java.lang.String dataGetSerialNumber = null;
        java.lang.String dataGetIemi = null;
        boolean textUtilsIsEmptyDataSerialNumberNot = false;
        int textUtilsIsEmptyDataSerialNumberNotViewVISIBLEViewGONE = 0;
        boolean textUtilsIsEmptyDataIemiNot = false;
        int textUtilsIsEmptyDataIemiNotViewVISIBLEViewGONE = 0;
        int dataProductCategoryMCategoryNameRes = 0;
        java.lang.String dataGetProductString = null;
        java.lang.String batteryDisclaimer = mBatteryDisclaimer;
        boolean textUtilsIsEmptyBatteryDisclaimerNot = false;
        int textUtilsIsEmptyBatteryDisclaimerNotViewVISIBLEViewGONE = 0;
        java.lang.String detailSpec = mDetailSpec;
        java.lang.Boolean isApiRequesting = mIsApiRequesting;
        boolean viewDataBindingSafeUnboxIsApiRequesting = false;
        int viewDataBindingSafeUnboxIsApiRequestingViewVISIBLEViewGONE = 0;

        // The mask 0x408 is the button-flag bit 0x8 together with the full-invalidate bit 0x400.
        // The same pattern of "variable bit | 0x400" gates every block below.
        if ((dirtyFlags & 0x408L) != 0) {

                // read ViewDataBinding.safeUnbox(isCheckSoftwareUpdateButtonSupported)
                viewDataBindingSafeUnboxIsCheckSoftwareUpdateButtonSupported = ViewDataBinding.safeUnbox(isCheckSoftwareUpdateButtonSupported);
            // Records which branch the value took as an extra bit in the local copy only. These
            // bits are never written back to mDirtyFlags.
            if((dirtyFlags & 0x408L) != 0) {
                if(viewDataBindingSafeUnboxIsCheckSoftwareUpdateButtonSupported) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // read ViewDataBinding.safeUnbox(isCheckSoftwareUpdateButtonSupported) ? View.VISIBLE : View.GONE
                isCheckSoftwareUpdateButtonSupportedViewVISIBLEViewGONE = ((viewDataBindingSafeUnboxIsCheckSoftwareUpdateButtonSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when data changed or on a full pass. If data is null, every value read below keeps
        // its default: false, null or 0.
        if ((dirtyFlags & 0x410L) != 0) {

                // read data != null
                dataJavaLangObjectNull = (data) != (null);
            if((dirtyFlags & 0x410L) != 0) {
                if(dataJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // When data is null, the model, serial and IMEI texts stay null and
                // isCurrentDevice stays false. As a result the spec container is hidden along with
                // the root.
                if (data != null) {
                    // read data.isCurrentDevice()
                    dataIsCurrentDevice = data.isCurrentDevice();
                    // read data.productCategory
                    dataGetProductCategory = data.getProductCategory();
                    // read data.modelName
                    dataGetModelName = data.getModelName();
                    // read data.serialNumber
                    dataGetSerialNumber = data.getSerialNumber();
                    // read data.iemi
                    dataGetIemi = data.getIemi();
                }
            // The next values are derived from what was just read. A null productCategory gives
            // category name resource 0, and TextUtils.isEmpty treats null and "" alike.
            if((dirtyFlags & 0x410L) != 0) {
                if(dataIsCurrentDevice) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // read data != null ? View.VISIBLE : View.GONE
                dataJavaLangObjectNullViewVISIBLEViewGONE = ((dataJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isCurrentDevice() ? View.VISIBLE : View.GONE
                dataIsCurrentDeviceViewVISIBLEViewGONE = ((dataIsCurrentDevice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !TextUtils.isEmpty(data.serialNumber)
                textUtilsIsEmptyDataSerialNumberNot = !android.text.TextUtils.isEmpty(dataGetSerialNumber);
                // read !TextUtils.isEmpty(data.iemi)
                textUtilsIsEmptyDataIemiNot = !android.text.TextUtils.isEmpty(dataGetIemi);
                // read data.productCategory != null ? data.productCategory.mCategoryNameRes : 0
                dataProductCategoryMCategoryNameRes = ((dataGetProductCategory) != (null) ? (dataGetProductCategory.mCategoryNameRes) : (0));
            // Example: data with serial number "" and IMEI "123" makes the serial row GONE and the
            // IMEI row VISIBLE. A null serial number also gives GONE.
            if((dirtyFlags & 0x410L) != 0) {
                if(textUtilsIsEmptyDataSerialNumberNot) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x410L) != 0) {
                if(textUtilsIsEmptyDataIemiNot) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read data != null ? data.getProductString(data.productCategory != null ? data.productCategory.mCategoryNameRes : 0) : null
                dataGetProductString = ((data) != (null) ? (data.getProductString(dataProductCategoryMCategoryNameRes)) : (null));
                // read !TextUtils.isEmpty(data.serialNumber) ? View.VISIBLE : View.GONE
                textUtilsIsEmptyDataSerialNumberNotViewVISIBLEViewGONE = ((textUtilsIsEmptyDataSerialNumberNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !TextUtils.isEmpty(data.iemi) ? View.VISIBLE : View.GONE
                textUtilsIsEmptyDataIemiNotViewVISIBLEViewGONE = ((textUtilsIsEmptyDataIemiNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null or empty disclaimer makes the disclaimer view GONE. Any other text makes it
        // VISIBLE.
        if ((dirtyFlags & 0x420L) != 0) {

                // read !TextUtils.isEmpty(batteryDisclaimer)
                textUtilsIsEmptyBatteryDisclaimerNot = !android.text.TextUtils.isEmpty(batteryDisclaimer);
            if((dirtyFlags & 0x420L) != 0) {
                if(textUtilsIsEmptyBatteryDisclaimerNot) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read !TextUtils.isEmpty(batteryDisclaimer) ? View.VISIBLE : View.GONE
                textUtilsIsEmptyBatteryDisclaimerNotViewVISIBLEViewGONE = ((textUtilsIsEmptyBatteryDisclaimerNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // ViewDataBinding.safeUnbox maps a null Boolean to false, so an unset isApiRequesting
        // hides the progress bar.
        if ((dirtyFlags & 0x600L) != 0) {

                // read ViewDataBinding.safeUnbox(isApiRequesting)
                viewDataBindingSafeUnboxIsApiRequesting = ViewDataBinding.safeUnbox(isApiRequesting);
            if((dirtyFlags & 0x600L) != 0) {
                if(viewDataBindingSafeUnboxIsApiRequesting) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read ViewDataBinding.safeUnbox(isApiRequesting) ? View.VISIBLE : View.GONE
                viewDataBindingSafeUnboxIsApiRequestingViewVISIBLEViewGONE = ((viewDataBindingSafeUnboxIsApiRequesting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All data-driven views are written together under the same 0x410 gate, so they always
        // reflect the same data snapshot.
        if ((dirtyFlags & 0x410L) != 0) {
            // A null data object hides the whole root layout, which also hides every other view of
            // this screen.
            this.mboundView0.setVisibility(dataJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataGetProductString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataGetModelName);
            this.mboundView3.setVisibility(textUtilsIsEmptyDataSerialNumberNotViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataGetSerialNumber);
            this.mboundView5.setVisibility(textUtilsIsEmptyDataIemiNotViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataGetIemi);
            // The spec container is shown only when data reports the current device.
            this.productDetailSpec.setVisibility(dataIsCurrentDeviceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // The text is set even when it is empty, so a cleared disclaimer also empties the view
            // and does not just hide it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, batteryDisclaimer);
            this.mboundView11.setVisibility(textUtilsIsEmptyBatteryDisclaimerNotViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView14.setVisibility(viewDataBindingSafeUnboxIsApiRequestingViewVISIBLEViewGONE);
        }
        // The listener object never changes, so it is attached only on a full-invalidate pass (bit
        // 0x400) and not on every rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView7.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.mboundView7.setVisibility(isCheckSoftwareUpdateButtonSupportedViewVISIBLEViewGONE);
        }
        // The spec text is updated when detailSpec changes (0x40) or on a full pass. Its
        // container's visibility is handled separately, in the data block above.
        if ((dirtyFlags & 0x440L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, detailSpec);
        }
        // The included layouts are bound after this binding's own views, each only if it has
        // pending bindings of its own.
        executeBindingsOn(rejectWarrantyLayout);
        executeBindingsOn(normalWarrantyLayout);
        executeBindingsOn(notRegisteredWarrantyLayout);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.samsung.android.voc.myproduct.detail.ProductDetailViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // mViewModel is read once into a local. If it is null when the click arrives, the click
        // does nothing. sourceId is not checked because this layout has only one click callback.
        if (viewModelJavaLangObjectNull) {

            viewModel.clickCheckSoftwareUpdateButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rejectWarrantyLayout
        flag 1 (0x2L): notRegisteredWarrantyLayout
        flag 2 (0x4L): normalWarrantyLayout
        flag 3 (0x8L): isCheckSoftwareUpdateButtonSupported
        flag 4 (0x10L): data
        flag 5 (0x20L): batteryDisclaimer
        flag 6 (0x40L): detailSpec
        flag 7 (0x80L): isUSCountry
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): isApiRequesting
        flag 10 (0x400L): null
        flag 11 (0x800L): !TextUtils.isEmpty(data.serialNumber) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): !TextUtils.isEmpty(data.serialNumber) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): ViewDataBinding.safeUnbox(isApiRequesting) ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewDataBinding.safeUnbox(isApiRequesting) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): !TextUtils.isEmpty(batteryDisclaimer) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): !TextUtils.isEmpty(batteryDisclaimer) ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): data != null ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): data != null ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): data.isCurrentDevice() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): data.isCurrentDevice() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): ViewDataBinding.safeUnbox(isCheckSoftwareUpdateButtonSupported) ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): ViewDataBinding.safeUnbox(isCheckSoftwareUpdateButtonSupported) ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): !TextUtils.isEmpty(data.iemi) ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): !TextUtils.isEmpty(data.iemi) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
