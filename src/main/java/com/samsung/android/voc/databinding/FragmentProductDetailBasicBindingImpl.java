/*
 * Binds the basic product-detail screen. It maps the inflated view tree into fields, then on each
 * rebind reads a ProductDetailViewModel, its ProductData and the ProductDataManager singleton to
 * fill text and toggle the visibility of rows for category, phone name, model, serial number,
 * IMEI, spec, battery disclaimer and a progress bar. Setters and LiveData callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * rewrites only the view groups whose mask matches. Three included warranty layouts are registered
 * as contained bindings and are invalidated, observed and executed together with this one.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProductDetailBasicBindingImpl extends FragmentProductDetailBasicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 23-slot table matches the slot count passed to mapBindings. Each setIncludes entry
        // says that the container in slot 14, 16 or 17 holds an included layout whose binding
        // lands in slot 19, 20 or 21 respectively.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(14, 
            new String[] {"layout_warranty_detail_info"},
            new int[] {19},
            new int[] {com.samsung.android.voc.R.layout.layout_warranty_detail_info});
        sIncludes.setIncludes(16, 
            new String[] {"layout_warranty_detail_info"},
            new int[] {20},
            new int[] {com.samsung.android.voc.R.layout.layout_warranty_detail_info});
        sIncludes.setIncludes(17, 
            new String[] {"layout_warranty_detail_not_registered"},
            new int[] {21},
            new int[] {com.samsung.android.voc.R.layout.layout_warranty_detail_not_registered});
        // Views listed here are located by their resource id; the scroll view takes slot 22, the
        // last slot of the table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.scroll_view, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final com.samsung.android.voc.common.ui.MembersProgressBar mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentProductDetailBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array of 23 views or included bindings,
        // indexed as in the static tables, which the private constructor then unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentProductDetailBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, matching localFieldId 0 to 4 in
        // onFieldChange. The remaining arguments hand the superclass the included bindings from
        // slots 19 to 21, their containers 14, 16 and 17, slot 12 and the scroll view in slot 22.
        super(bindingComponent, root, 5
            , (com.samsung.android.voc.databinding.LayoutWarrantyDetailInfoBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (com.samsung.android.voc.databinding.LayoutWarrantyDetailNotRegisteredBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (com.samsung.android.voc.databinding.LayoutWarrantyDetailInfoBinding) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ScrollView) bindings[22]
            );
        // Each bound view has its tag cleared once it has been picked out of the array, so the tag
        // used while mapping is not left behind on the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks each include as contained in this binding; the include is then driven from here,
        // as the explicit calls in invalidateAll, setLifecycleOwner and executeBindings show.
        setContainedBinding(this.normalWarrantyLayout);
        this.normalWarrantyWrapper.setTag(null);
        setContainedBinding(this.notRegisteredWarrantyLayout);
        this.notRegisteredWarrantyWrapper.setTag(null);
        this.productDetailSpec.setTag(null);
        setContainedBinding(this.rejectWarrantyLayout);
        this.rejectWarrantyWrapper.setTag(null);
        // Storing this binding on the root view lets it be looked up again later from that view.
        setRootTag(root);
        // The first invalidateAll replaces the all-ones initial flags with 0x80 and schedules the
        // first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x80 is part of every mask
                // executeBindings tests (0x80, 0x84, 0xc0, 0xc8), so every view group is rewritten
                // on the next pass.
                mDirtyFlags = 0x80L;
        }
        // The includes are invalidated too, so they rebind fully when executeBindingsOn runs them
        // at the end of executeBindings.
        rejectWarrantyLayout.invalidateAll();
        normalWarrantyLayout.invalidateAll();
        notRegisteredWarrantyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first. Otherwise the answer is
            // true as soon as any of the three includes still has pending work.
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
        boolean variableSet = true;
        // The numeric variable id selects the setter. An unknown id returns false and changes
        // nothing; a known id with a value of another type fails at the cast.
        if (90 == variableId) {
            setIsUSCountry((java.lang.Boolean) variable);
        }
        else if (171 == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.detail.ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsUSCountry(@Nullable java.lang.Boolean IsUSCountry) {
        this.mIsUSCountry = IsUSCountry;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.myproduct.detail.ProductDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 makes the next pass run both the 0xc0 block (all view-model rows) and the
            // 0xc8 block (progress bar), since 0x40 & 0xc0 and 0x40 & 0xc8 are both non-zero.
            mDirtyFlags |= 0x40L;
        }
        // Notifies property-change callbacks registered on this binding, using the same id that
        // setVariable routes here, before the rebind is scheduled.
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData read in executeBindings is observed only while a lifecycle owner is set.
        // Passing the same owner to the three includes lets their LiveData follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        rejectWarrantyLayout.setLifecycleOwner(lifecycleOwner);
        normalWarrantyLayout.setLifecycleOwner(lifecycleOwner);
        notRegisteredWarrantyLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @return true if the field data is changed (or wants to cancel the data change), false otherwise.
     * @param fieldId The id of the changed field constant in BR class.
     * @param object The nullable object representing the new value.
     * @param localFieldId The index of the changed field, which is a static field in this class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2 and 3 are the ones passed to updateLiveDataRegistration in executeBindings;
        // slots 0, 1 and 4 belong to the included layouts.
        switch (localFieldId) {
            case 0 :
                return onChangeRejectWarrantyLayout((com.samsung.android.voc.databinding.LayoutWarrantyDetailInfoBinding) object, fieldId);
            case 1 :
                return onChangeNotRegisteredWarrantyLayout((com.samsung.android.voc.databinding.LayoutWarrantyDetailNotRegisteredBinding) object, fieldId);
            case 2 :
                return onChangeCurrentPhoneNameLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsApiRequestingData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeNormalWarrantyLayout((com.samsung.android.voc.databinding.LayoutWarrantyDetailInfoBinding) object, fieldId);
        }
        // Any other slot is ignored and returns false, so no rebind follows from it.
        return false;
    }
    private boolean onChangeRejectWarrantyLayout(com.samsung.android.voc.databinding.LayoutWarrantyDetailInfoBinding RejectWarrantyLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id from this include
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNotRegisteredWarrantyLayout(com.samsung.android.voc.databinding.LayoutWarrantyDetailNotRegisteredBinding NotRegisteredWarrantyLayout, int fieldId) {
        // Same rule as above, setting bit 0x2 for field id 0.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCurrentPhoneNameLiveData(androidx.lifecycle.LiveData<java.lang.String> CurrentPhoneNameLiveData, int fieldId) {
        // Bit 0x4 appears only in mask 0x84, so a change here rewrites just the current phone name
        // text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsApiRequestingData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsApiRequestingData, int fieldId) {
        // Bit 0x8 is in mask 0xc8 but not in 0xc0, so a change here refreshes only the progress
        // bar's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNormalWarrantyLayout(com.samsung.android.voc.databinding.LayoutWarrantyDetailInfoBinding NormalWarrantyLayout, int fieldId) {
        // Same rule as the other includes, setting bit 0x10 for field id 0.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        com.samsung.android.voc.myproduct.detail.ProductDetailViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x80L) != 0) {

                // read DeviceInfo.isTabletDevice()
                boolean isTabletDevice = com.samsung.android.voc.data.device.DeviceInfo.isTabletDevice();
            if((dirtyFlags & 0x80L) != 0) {
                if(isTabletDevice) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        java.lang.String currentPhoneNameLiveDataValue = null;
        // Mask 0x84 covers a full invalidation and a phone-name change. The LiveData is fetched
        // from the singleton and registered again as slot 2 on each such pass, so its next change
        // calls back through onFieldChange.
        if ((dirtyFlags & 0x84L) != 0) {

                // read ProductDataManager.getInstance().currentPhoneNameLiveData
                androidx.lifecycle.LiveData<java.lang.String> currentPhoneNameLiveData = com.samsung.android.voc.myproduct.common.ProductDataManager.getInstance().getCurrentPhoneNameLiveData();
                updateLiveDataRegistration(2, currentPhoneNameLiveData);
            // A null LiveData leaves the text null, and the null text is then written to the view.
            if (currentPhoneNameLiveData != null) {
                    // read ProductDataManager.getInstance().currentPhoneNameLiveData.value
                    currentPhoneNameLiveDataValue = currentPhoneNameLiveData.getValue();
            }
        }

        // These defaults are written only in blocks whose mask they were computed under, so a pass
        // with a narrower mask never overwrites the views with them.
        int categoryNameRes = 0;
        int batteryDisclaimerVisibility = 0;
        int productDetailSpecVisibility = 0;
        int serialNumberVisibility = 0;
        int progressVisibility = 0;
        int imeiVisibility = 0;
        int phoneNameVisibility = 0;
        int productNameFromSettingsVisibility = 0;
        java.lang.String viewModelDetailSpec = null;
        java.lang.String viewModelBatteryDisclaimer = null;
        java.lang.String serialNumber = null;
        java.lang.String modelName = null;
        java.lang.String imei = null;

        // If only bit 0x8 is set, this block runs but the inner 0xc0 part is skipped and only the
        // request state is re-read. If 0x40 is set, both parts run.
        if ((dirtyFlags & 0xc8L) != 0) {


            if ((dirtyFlags & 0xc0L) != 0) {

                    com.samsung.android.voc.data.product.ProductData productData = null;
                    long productId = 0;
                // With a null view model, productData, spec and disclaimer stay null and productId
                // stays 0. The isEmpty checks below then give false, so the serial, IMEI and
                // disclaimer rows become GONE.
                if (viewModel != null) {
                        // read viewModel.productData
                        productData = viewModel.getProductData();
                        // read viewModel.detailSpec
                        viewModelDetailSpec = viewModel.getDetailSpec();
                        // read viewModel.batteryDisclaimer
                        viewModelBatteryDisclaimer = viewModel.getBatteryDisclaimer();
                }
                if (productData != null) {
                        serialNumber = productData.getSerialNumber();
                        imei = productData.getImei();
                        productId = productData.getProductId();
                        modelName = productData.getModelName();
                }

                    // read ProductDataExtensionKt.isCurrentDevice(viewModel.productData)
                    boolean isCurrentDevice = com.samsung.android.voc.myproduct.common.ProductDataExtensionKt.isCurrentDevice(productData);
                    // read ProductDataExtensionKt.getProductCategory(viewModel.productData)
                    com.samsung.android.voc.myproduct.common.ProductCategory productCategory = com.samsung.android.voc.myproduct.common.ProductDataExtensionKt.getProductCategory(productData);
                    // TextUtils.isEmpty is true for null as well as for an empty string, so either
                    // hides the disclaimer row.
                    boolean hasBatteryDisclaimer = !android.text.TextUtils.isEmpty(viewModelBatteryDisclaimer);
                if((dirtyFlags & 0xc0L) != 0) {
                    if(isCurrentDevice) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    boolean hasSerialNumber = !android.text.TextUtils.isEmpty(serialNumber);
                    boolean hasImei = !android.text.TextUtils.isEmpty(imei);
                    // read ProductDataManager.getInstance().isCurrentPhoneNameSupported(viewModel.productData.productId)
                    boolean currentPhoneNameSupported = com.samsung.android.voc.myproduct.common.ProductDataManager.getInstance().isCurrentPhoneNameSupported(productId);
                    // The spec section shows only when isCurrentDevice reports true for this
                    // product.
                    productDetailSpecVisibility = isCurrentDevice ? android.view.View.VISIBLE : android.view.View.GONE;
                if((dirtyFlags & 0xc0L) != 0) {
                    if(currentPhoneNameSupported) {
                            dirtyFlags |= 0x20000L | 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L | 0x40000L;
                    }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(hasBatteryDisclaimer) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read ProductDataExtensionKt.getProductCategory(viewModel.productData).categoryNameRes
                    categoryNameRes = productCategory != null ? productCategory.getCategoryNameRes() : 0;
                    // The phone name row follows isCurrentPhoneNameSupported alone. The
                    // settings-name row below also needs that check to be true.
                    phoneNameVisibility = currentPhoneNameSupported ? android.view.View.VISIBLE : android.view.View.GONE;
                    // the product name row shows only when a name is stored in the settings
                    boolean showProductNameFromSettings = currentPhoneNameSupported && com.samsung.android.voc.myproduct.common.ProductDataManager.getInstance().loadProductNameFromSettings() != null;
                    batteryDisclaimerVisibility = hasBatteryDisclaimer ? android.view.View.VISIBLE : android.view.View.GONE;
                if((dirtyFlags & 0xc0L) != 0) {
                    if(hasSerialNumber) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(hasImei) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(showProductNameFromSettings) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    serialNumberVisibility = hasSerialNumber ? android.view.View.VISIBLE : android.view.View.GONE;
                    imeiVisibility = hasImei ? android.view.View.VISIBLE : android.view.View.GONE;
                    productNameFromSettingsVisibility = showProductNameFromSettings ? android.view.View.VISIBLE : android.view.View.GONE;
            }

                // The request-state LiveData is registered again as slot 3 on every pass through
                // this block. With a null view model, null is registered, which ends any earlier
                // observation.
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsApiRequestingData = null;
            if (viewModel != null) {
                    // read viewModel.isApiRequestingData
                    viewModelIsApiRequestingData = viewModel.isApiRequestingData();
            }
                updateLiveDataRegistration(3, viewModelIsApiRequestingData);
                // read viewModel.isApiRequestingData.value
                boolean isApiRequesting = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsApiRequestingData != null ? viewModelIsApiRequestingData.getValue() : null);
            if((dirtyFlags & 0xc8L) != 0) {
                if(isApiRequesting) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                progressVisibility = isApiRequesting ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // All view-model rows are written together under 0xc0. For example, after
        // setViewModel(null) every text here is set to null, and the IMEI, serial and disclaimer
        // rows are hidden.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.samsung.android.voc.common.util.DataBindingUtil.convertTextViewSetText(this.mboundView1, categoryNameRes);
            this.mboundView10.setVisibility(imeiVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, imei);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelDetailSpec);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelBatteryDisclaimer);
            this.mboundView15.setVisibility(batteryDisclaimerVisibility);
            this.mboundView2.setVisibility(phoneNameVisibility);
            this.mboundView5.setVisibility(productNameFromSettingsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelName);
            this.mboundView8.setVisibility(serialNumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, serialNumber);
            this.productDetailSpec.setVisibility(productDetailSpecVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Only the progress bar depends on bit 0x8, so it sits in its own 0xc8 block.
            this.mboundView18.setVisibility(progressVisibility);
        }
        // Runs only on a full invalidation. The label switches between the tablet and phone
        // strings, and the settings name is reloaded here. A setViewModel call alone therefore
        // updates that row's visibility but not its text.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, com.samsung.android.voc.data.device.DeviceInfo.isTabletDevice()
                ? this.mboundView3.getResources().getString(com.samsung.android.voc.R.string.product_tablet_name)
                : this.mboundView3.getResources().getString(com.samsung.android.voc.R.string.product_phone_name));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, com.samsung.android.voc.myproduct.common.ProductDataManager.getInstance().loadProductNameFromSettings());
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Runs on a full invalidation or when slot 2 reports a change, writing the LiveData's
            // current value, which may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, currentPhoneNameLiveDataValue);
        }
        // The includes are executed on every pass regardless of this binding's flags; each one
        // uses its own dirty state to decide what to rewrite.
        executeBindingsOn(rejectWarrantyLayout);
        executeBindingsOn(normalWarrantyLayout);
        executeBindingsOn(notRegisteredWarrantyLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
