/*
 * Keeps the register-warranty screen in step with its RegisterWarrantyViewModel: each LiveData
 * read from the view model is registered in a numbered observer slot, and a change in slot n sets
 * dirty bit 1<<n through onFieldChange. Setting the view model sets bit 0x80 and invalidateAll
 * sets 0x100, and every read mask includes both bits, so either one re-reads everything.
 * executeBindings snapshots the bits, reads only the values whose bits are set, pushes them into
 * the progress bar, web view and the two nested phone-input bindings, then runs the three nested
 * bindings.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.DataBindingUtils;
import com.samsung.android.voc.myproduct.R;

public class MyproductFragmentRegisterWarrantyBindingImpl extends MyproductFragmentRegisterWarrantyBinding  {

    /**
     * Eleven binding slots in all: the view in slot 1 includes the product pop layout into slot 5,
     * and the view in slot 2 includes the phone-input layout twice, into slots 6 and 7.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"myproduct_view_product_pop"},
            new int[] {5},
            new int[] {com.samsung.android.voc.myproduct.R.layout.myproduct_view_product_pop});
        sIncludes.setIncludes(2, 
            new String[] {"view_warranty_phone_input_layout", "view_warranty_phone_input_layout"},
            new int[] {6, 7},
            new int[] {com.samsung.android.voc.myproduct.R.layout.view_warranty_phone_input_layout, com.samsung.android.voc.myproduct.R.layout.view_warranty_phone_input_layout});
        // Views with an id but no binding expression, placed after the included bindings in slots
        // 8 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.roundedScrollView, 8);
        sViewsWithIds.put(R.id.server_text_content, 9);
        sViewsWithIds.put(R.id.registerButton, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public MyproductFragmentRegisterWarrantyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 11-slot array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyproductFragmentRegisterWarrantyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observer slots, matching cases 0 to 6 in onFieldChange; the array indexes here are
        // the ones fixed by the two static tables, e.g. 7 for the alternative phone input and 3
        // for the web view.
        super(bindingComponent, root, 7
            , (com.samsung.android.voc.myproduct.databinding.ViewWarrantyPhoneInputLayoutBinding) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.samsung.android.voc.myproduct.databinding.ViewWarrantyPhoneInputLayoutBinding) bindings[6]
            , (com.samsung.android.voc.myproduct.databinding.MyproductViewProductPopBinding) bindings[5]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[10]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.solution.SolutionWebView) bindings[3]
            );
        // Clears the tags mapBindings used to find these views.
        this.loadingProgressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.phoneLayout.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is set alone; every mask tested in executeBindings includes it, so all
                // values are re-read and all views rewritten.
                mDirtyFlags = 0x100L;
        }
        // The nested bindings keep their own dirty bits, so they are invalidated separately.
        popLayout.invalidateAll();
        phoneNumberLayout.invalidateAll();
        alternativePhoneNumberLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any of the three nested bindings still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (popLayout.hasPendingBindings()) {
            return true;
        }
        if (phoneNumberLayout.hasPendingBindings()) {
            return true;
        }
        if (alternativePhoneNumberLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable in this layout; any other id returns false so the caller
        // knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.repairservice.warranty.RegisterWarrantyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.myproduct.repairservice.warranty.RegisterWarrantyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every read mask, so a new or null view model re-reads all of its
            // values and moves each LiveData registration to the new object.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to the nested bindings too; LiveData used in a binding is only
        // observed while a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        popLayout.setLifecycleOwner(lifecycleOwner);
        phoneNumberLayout.setLifecycleOwner(lifecycleOwner);
        alternativePhoneNumberLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 3 and 5 are the LiveData registered in executeBindings, slots 2, 4 and 6 the
        // nested bindings; each handler maps slot n to bit 1<<n, e.g. slot 3 to 0x8, and returning
        // true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelServerText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePopLayout((com.samsung.android.voc.myproduct.databinding.MyproductViewProductPopBinding) object, fieldId);
            case 3 :
                return onChangeViewModelMainPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAlternativePhoneNumberLayout((com.samsung.android.voc.myproduct.databinding.ViewWarrantyPhoneInputLayoutBinding) object, fieldId);
            case 5 :
                return onChangeViewModelAlterPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePhoneNumberLayout((com.samsung.android.voc.myproduct.databinding.ViewWarrantyPhoneInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelServerText(androidx.lifecycle.LiveData<java.lang.String> ViewModelServerText, int fieldId) {
        // Only a fieldId of BR._all marks the value dirty, and LiveData changes arrive with that
        // id; any other id returns false and leaves the bits alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopLayout(com.samsung.android.voc.myproduct.databinding.MyproductViewProductPopBinding PopLayout, int fieldId) {
        // No mask in executeBindings tests 0x4 (nor 0x10 or 0x40 below), so a nested binding's
        // change only triggers a pass in which executeBindingsOn lets that binding update itself.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMainPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlternativePhoneNumberLayout(com.samsung.android.voc.myproduct.databinding.ViewWarrantyPhoneInputLayoutBinding AlternativePhoneNumberLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlterPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAlterPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumberLayout(com.samsung.android.voc.myproduct.databinding.ViewWarrantyPhoneInputLayoutBinding PhoneNumberLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving while views are
            // being set raises fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.samsung.android.voc.myproduct.repairservice.warranty.RegisterWarrantyViewModel viewModel = mViewModel;
        java.lang.String serverTextGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelServerText = null;
        int viewModelLoadingVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.String serverTextGetValue = null;
        java.lang.String viewModelMainPhoneNumberGetValue = null;
        java.lang.String viewModelAlterPhoneNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMainPhoneNumber = null;
        boolean viewModelLoadingGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAlterPhoneNumber = null;
        java.lang.String viewModelCountryNumber = null;

        // 0x1ab joins bits 0, 1, 3, 5, 7 and 8; when only nested-binding bits are set, no
        // view-model value is read.
        if ((dirtyFlags & 0x1abL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serverText
                        viewModelServerText = viewModel.getServerText();
                    }
                    // Registering even a null LiveData drops the observer that slot 0 held before;
                    // with no view model, serverTextGet stays null and null reaches the web view.
                    updateLiveDataRegistration(0, viewModelServerText);


                    if (viewModelServerText != null) {
                        // read viewModel.serverText.getValue()
                        serverTextGetValue = viewModelServerText.getValue();
                    }
                    // read serverText.getValue()
                    serverTextGet = serverTextGetValue;
            }
            // Loading drives the progress bar: true gives View.VISIBLE, false or null gives
            // View.GONE.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);


                    // With no LiveData or a null value the flag stays false, since safeUnbox turns
                    // null into false, so the progress bar is hidden.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading.getValue());
                    }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x180L) != 0) {

                    // countryNumber is a plain getter, not LiveData, so it is not observed; a
                    // change on the same view model shows only after the view model is set again
                    // or invalidateAll runs.
                    if (viewModel != null) {
                        // read viewModel.countryNumber
                        viewModelCountryNumber = viewModel.getCountryNumber();
                    }
            }
            // Slot 3 and bit 0x8 track the main phone number; its value goes to phoneNumberLayout.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mainPhoneNumber
                        viewModelMainPhoneNumber = viewModel.getMainPhoneNumber();
                    }
                    updateLiveDataRegistration(3, viewModelMainPhoneNumber);


                    if (viewModelMainPhoneNumber != null) {
                        // read viewModel.mainPhoneNumber.getValue()
                        viewModelMainPhoneNumberGetValue = viewModelMainPhoneNumber.getValue();
                    }
            }
            // Slot 5 and bit 0x20 track the alternative phone number; its value goes to
            // alternativePhoneNumberLayout.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alterPhoneNumber
                        viewModelAlterPhoneNumber = viewModel.getAlterPhoneNumber();
                    }
                    updateLiveDataRegistration(5, viewModelAlterPhoneNumber);


                    if (viewModelAlterPhoneNumber != null) {
                        // read viewModel.alterPhoneNumber.getValue()
                        viewModelAlterPhoneNumberGetValue = viewModelAlterPhoneNumber.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {

            // Both phone inputs receive the same country number.
            this.alternativePhoneNumberLayout.setCountryNumber(viewModelCountryNumber);
            this.phoneNumberLayout.setCountryNumber(viewModelCountryNumber);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Null is passed through when there is no view model, no LiveData or no value yet.
            this.alternativePhoneNumberLayout.setContactNumber(viewModelAlterPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.loadingProgressBar.setVisibility(viewModelLoadingVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.phoneNumberLayout.setContactNumber(viewModelMainPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The server text, possibly null, is handed to the bindSolutionWebViewUrl adapter for
            // the web view.
            DataBindingUtils.bindSolutionWebViewUrl(this.webview, serverTextGet);
        }
        // Nested bindings run last, after this pass has set their country and contact numbers, so
        // they apply those values in the same pass.
        executeBindingsOn(popLayout);
        executeBindingsOn(phoneNumberLayout);
        executeBindingsOn(alternativePhoneNumberLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
