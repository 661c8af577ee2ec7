/*
 * Connects the register-warranty layout to a RegisterWarrantyViewModel and keeps its views in step
 * with the model's LiveData. Setting the view model or invalidating sets bits in mDirtyFlags and
 * requests a rebind. LiveData and included-layout changes arrive through onFieldChange, which sets
 * one bit each. executeBindings later takes and clears those bits under the lock and reads only
 * the model properties whose masks match, re-registering their LiveData observers. It writes the
 * results to the progress bar, the web view and the two phone-input layouts, then runs the pending
 * bindings of the three included layouts.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRegisterWarrantyBindingImpl extends FragmentRegisterWarrantyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots, 0 through 10, match the count passed to mapBindings; slots 5 to 7
        // hold included layouts and slots 8 to 10 hold views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The layout in slot 1 includes view_product_pop, whose binding goes into slot 5 and
        // becomes popLayout.
        sIncludes.setIncludes(1, 
            new String[] {"view_product_pop"},
            new int[] {5},
            new int[] {com.samsung.android.voc.R.layout.view_product_pop});
        // The layout in slot 2, which becomes phoneLayout, includes the same phone-input layout
        // twice, in slots 6 and 7; these become phoneNumberLayout and
        // alternativePhoneNumberLayout.
        sIncludes.setIncludes(2, 
            new String[] {"view_warranty_phone_input_layout", "view_warranty_phone_input_layout"},
            new int[] {6, 7},
            new int[] {com.samsung.android.voc.R.layout.view_warranty_phone_input_layout,
                com.samsung.android.voc.R.layout.view_warranty_phone_input_layout});
        // These views have ids but no bound expressions; each id maps to the slot the constructor
        // reads the view from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.roundedScrollView, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.server_text_content, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.registerButton, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentRegisterWarrantyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an 11-element array using the include and id
        // tables above; the private constructor then takes each view from that array by slot
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterWarrantyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable fields and matches onFieldChange's cases 0 to 6.
        // Each argument is cast from its slot, so the slot numbers here must agree with the tables
        // above.
        super(bindingComponent, root, 7
            , (com.samsung.android.voc.databinding.ViewWarrantyPhoneInputLayoutBinding) bindings[7]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.samsung.android.voc.databinding.ViewWarrantyPhoneInputLayoutBinding) bindings[6]
            , (com.samsung.android.voc.databinding.ViewProductPopBinding) bindings[5]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[10]
            , (com.samsung.android.voc.common.widget.RoundedScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.solution.SolutionWebView) bindings[3]
            );
        // Each included binding is attached with this binding as its container, so its changes
        // reach onFieldChange as local fields 2, 4 and 6.
        setContainedBinding(this.alternativePhoneNumberLayout);
        // Clearing the tags on bound views removes the markers mapBindings used to find them.
        this.loadingProgressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.phoneLayout.setTag(null);
        setContainedBinding(this.phoneNumberLayout);
        setContainedBinding(this.popLayout);
        this.webview.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty and requests the first bind; it comes last because every view
        // field must be assigned before binding runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 8 is set, but 0x100 is part of every mask tested in executeBindings,
                // so all model properties are read and every view write runs. The initial all-ones
                // value of mDirtyFlags is replaced here.
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own dirty state, so each one is invalidated separately.
        popLayout.invalidateAll();
        phoneNumberLayout.invalidateAll();
        alternativePhoneNumberLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or any included binding still has bindings
            // queued.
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
        // Only this variable id is accepted; any other id leaves the state unchanged and returns
        // false.
        if (171 == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.warranty.RegisterWarrantyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.myproduct.warranty.RegisterWarrantyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 7 (0x80) is in every read mask, so a new view model, null included, refreshes
            // all five properties and moves the LiveData observers to the new model's objects.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layouts get the same owner, so their LiveData observation follows the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        popLayout.setLifecycleOwner(lifecycleOwner);
        phoneNumberLayout.setLifecycleOwner(lifecycleOwner);
        alternativePhoneNumberLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when registering: 0, 1, 3 and 5 are the LiveData
        // registered in executeBindings, and 2, 4 and 6 are the contained bindings. Any other id
        // returns false. Each handler sets its matching bit only when fieldId is 0, and returns
        // true to signal that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelServerText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePopLayout((com.samsung.android.voc.databinding.ViewProductPopBinding) object, fieldId);
            case 3 :
                return onChangeViewModelMainPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeAlternativePhoneNumberLayout((com.samsung.android.voc.databinding.ViewWarrantyPhoneInputLayoutBinding) object, fieldId);
            case 5 :
                return onChangeViewModelAlterPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePhoneNumberLayout((com.samsung.android.voc.databinding.ViewWarrantyPhoneInputLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelServerText(androidx.lifecycle.LiveData<java.lang.String> ViewModelServerText, int fieldId) {
        // fieldId 0 is the whole-object change that the observer reports; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopLayout(com.samsung.android.voc.databinding.ViewProductPopBinding PopLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMainPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlternativePhoneNumberLayout(com.samsung.android.voc.databinding.ViewWarrantyPhoneInputLayoutBinding AlternativePhoneNumberLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlterPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAlterPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumberLayout(com.samsung.android.voc.databinding.ViewWarrantyPhoneInputLayoutBinding PhoneNumberLayout, int fieldId) {
        if (fieldId == 0) {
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
            // Taking and clearing the flags together under the lock means a change that arrives
            // while binding runs sets a fresh bit and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelServerTextValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelServerText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.String viewModelCountryNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMainPhoneNumber = null;
        int viewModelLoadingGoneLoadingShowGone = 0;
        java.lang.String viewModelAlterPhoneNumberValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAlterPhoneNumber = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        java.lang.String viewModelMainPhoneNumberValue = null;
        // With a null view model every local stays null: the registrations are dropped, the texts
        // and numbers become null, and the progress bar is hidden.
        com.samsung.android.voc.myproduct.warranty.RegisterWarrantyViewModel viewModel = mViewModel;

        // 0x1ab is the union of the five read masks below. If only the included-layout bits 2, 4
        // or 6 are set, no model property is read and only the executeBindingsOn calls at the end
        // do work.
        if ((dirtyFlags & 0x1abL) != 0) {


            // 0x181 is serverText's bit 0 plus the view-model bit and the invalidate-all bit. For
            // example, a serverText emission sets 0x1, which matches only this mask and the web
            // view write.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serverText
                        viewModelServerText = viewModel.getServerText();
                    }
                    // Registering at slot 0 replaces any observer on a previous LiveData; passing
                    // null just removes it.
                    updateLiveDataRegistration(0, viewModelServerText);


                    if (viewModelServerText != null) {
                        // read viewModel.serverText.getValue()
                        viewModelServerTextValue = viewModelServerText.getValue();
                    }
            }
            // A null loading value unboxes to false, which hides the progress bar (GONE). For
            // example, when loading emits true, bit 0x2 is set, mask 0x182 matches and the bar
            // becomes VISIBLE.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read ViewModelLoading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingGoneLoadingShowGone = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // countryNumber is read directly rather than observed, so it refreshes only when the
            // view model is set or everything is invalidated (mask 0x180).
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryNumber
                        viewModelCountryNumber = viewModel.getCountryNumber();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mainPhoneNumber
                        viewModelMainPhoneNumber = viewModel.getMainPhoneNumber();
                    }
                    updateLiveDataRegistration(3, viewModelMainPhoneNumber);


                    if (viewModelMainPhoneNumber != null) {
                        // read viewModel.mainPhoneNumber.getValue()
                        viewModelMainPhoneNumberValue = viewModelMainPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alterPhoneNumber
                        viewModelAlterPhoneNumber = viewModel.getAlterPhoneNumber();
                    }
                    updateLiveDataRegistration(5, viewModelAlterPhoneNumber);


                    if (viewModelAlterPhoneNumber != null) {
                        // read viewModel.alterPhoneNumber.getValue()
                        viewModelAlterPhoneNumberValue = viewModelAlterPhoneNumber.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Both phone inputs receive the same country number.
            this.alternativePhoneNumberLayout.setCountryNumber(viewModelCountryNumber);
            this.phoneNumberLayout.setCountryNumber(viewModelCountryNumber);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.alternativePhoneNumberLayout.setContactNumber(viewModelAlterPhoneNumberValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.loadingProgressBar.setVisibility(viewModelLoadingGoneLoadingShowGone);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.phoneNumberLayout.setContactNumber(viewModelMainPhoneNumberValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.samsung.android.voc.solution.SolutionDatabindingKt.bindSolutionWebViewUrl(this.webview, viewModelServerTextValue);
        }
        // The included bindings run after their country and contact numbers have been set above,
        // so they bind the new values in this same pass.
        executeBindingsOn(popLayout);
        executeBindingsOn(phoneNumberLayout);
        executeBindingsOn(alternativePhoneNumberLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.serverText
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): popLayout
        flag 3 (0x8L): viewModel.mainPhoneNumber
        flag 4 (0x10L): alternativePhoneNumberLayout
        flag 5 (0x20L): viewModel.alterPhoneNumber
        flag 6 (0x40L): phoneNumberLayout
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
