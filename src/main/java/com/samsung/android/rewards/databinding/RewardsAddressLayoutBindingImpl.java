/*
 * Binds an AddressData to nine address views inside a rounded layout. The constructor finds all
 * ten views by slot index, clears their tags and marks everything dirty. setAddressData sets a
 * dirty bit and requests a rebind, and executeBindings later copies each AddressData field into
 * its view with setInfoData. mDirtyFlags holds 0x2 for addressData and 0x4 for a full
 * invalidation.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;

public class RewardsAddressLayoutBindingImpl extends RewardsAddressLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final com.samsung.android.voc.common.widget.RoundedConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the object counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public RewardsAddressLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array from the root view, and the private constructor then
        // casts each slot to its view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RewardsAddressLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow the field order. Slot 1 is name, 2 and 3 are the address lines,
        // 4 is zip code, 5 town, 6 state, 7 building, 8 phone, 9 email, and 0 is the root layout.
        super(bindingComponent, root, 0, (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[2], (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[3], (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[7], (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[9], (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[1], (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[8], (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[6], (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[5], (com.samsung.android.rewards.ui.address.RewardsAddressView) bindings[4]);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.address1.setTag(null);
        this.address2.setTag(null);
        this.building.setTag(null);
        this.emailAddress.setTag(null);
        this.mboundView0 = (com.samsung.android.voc.common.widget.RoundedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.phoneNumber.setTag(null);
        this.state.setTag(null);
        this.townCity.setTag(null);
        this.zipCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already makes every field rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare, so callers can tell the
        // value was ignored.
        if (BR.editMode == variableId) {
            setEditMode((boolean) variable);
        } else if (BR.addressData == variableId) {
            setAddressData((com.samsung.android.rewards.common.model.myinfo.AddressData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEditMode(boolean EditMode) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mEditMode = EditMode;
    }

    @Override
    public void setAddressData(@Nullable com.samsung.android.rewards.common.model.myinfo.AddressData AddressData) {
        this.mAddressData = AddressData;
        synchronized (this) {
            // 0x2 marks addressData as changed. The lock keeps this update from interleaving with
            // executeBindings taking the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addressData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setter called during
            // binding sets a fresh bit for the next pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressDataName = null;
        java.lang.String addressDataAddressLine2 = null;
        java.lang.String addressDataCompany = null;
        java.lang.String addressDataAddressLine1 = null;
        java.lang.String addressDataPhoneNumber = null;
        java.lang.String addressDataPostcode = null;
        java.lang.String addressDataState = null;
        java.lang.String addressDataEmailAddress = null;
        java.lang.String addressDataCity = null;
        com.samsung.android.rewards.common.model.myinfo.AddressData addressData = mAddressData;

        // 0x6 covers both the addressData bit 0x2 and the full-invalidate bit 0x4, so either one
        // refreshes all nine views.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null AddressData every local stays null, so each view still receives
            // setInfoData(null) rather than being skipped.
            if (addressData != null) {
                // read addressData.name and addressData.addressLine2
                addressDataName = addressData.name;
                addressDataAddressLine2 = addressData.addressLine2;
                // read addressData.company
                addressDataCompany = addressData.company;
                // read addressData.addressLine1
                addressDataAddressLine1 = addressData.addressLine1;
                // read addressData.phoneNumber
                addressDataPhoneNumber = addressData.phoneNumber;
                // read addressData.postcode
                addressDataPostcode = addressData.postcode;
                // read addressData.state
                addressDataState = addressData.state;
                // read addressData.emailAddress
                addressDataEmailAddress = addressData.emailAddress;
                // read addressData.city
                addressDataCity = addressData.city;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.address1.setInfoData(addressDataAddressLine1);
            this.address2.setInfoData(addressDataAddressLine2);
            this.building.setInfoData(addressDataCompany);
            this.emailAddress.setInfoData(addressDataEmailAddress);
            this.name.setInfoData(addressDataName);
            this.phoneNumber.setInfoData(addressDataPhoneNumber);
            this.state.setInfoData(addressDataState);
            this.townCity.setInfoData(addressDataCity);
            this.zipCode.setInfoData(addressDataPostcode);
        }
    }
}
