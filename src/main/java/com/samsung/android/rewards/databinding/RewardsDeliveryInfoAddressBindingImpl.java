/*
 * Implements the address binding with two dirty bits: 0x2 for a new AddressData and 0x4 for a full
 * refresh. setAddressData stores the object, sets its bit and requests a rebind; executeBindings
 * takes and clears the bits and, if either is set, reads all nine AddressData fields and pushes
 * each into its view with setInfoData. Nothing inside AddressData is observed, so the views only
 * change when an AddressData is set again or everything is invalidated.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;

public class RewardsDeliveryInfoAddressBindingImpl extends RewardsDeliveryInfoAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final com.samsung.android.voc.common.widget.RoundedConstraintLayout mboundView0;
    /**
     * Starts at -1 so all bits count as dirty until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // This layout has no includes and no id-only views, so mapBindings needs neither table.
        sViewsWithIds = null;
    }

    public RewardsDeliveryInfoAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views: the root at index 0 and the nine info views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RewardsDeliveryInfoAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[2]
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[3]
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[7]
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[9]
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[1]
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[8]
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[6]
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[5]
                , (com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView) bindings[4]
                );
        // Clears the placeholder tags the layout used for binding lookup, now that each view is
        // resolved.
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
        // Marks everything dirty and schedules the first pass, so the views are filled, with nulls
        // if no AddressData was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, which the 0x6 mask in executeBindings includes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings here, so only this binding's own flags decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.editMode == variableId) {
            // The cast unboxes a Boolean, so passing null for editMode throws
            // NullPointerException.
            setEditMode((boolean) variable);
        }
        else if (BR.addressData == variableId) {
            setAddressData((com.samsung.android.rewards.common.model.myinfo.AddressData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditMode(boolean EditMode) {
        this.mEditMode = EditMode;
    }
    @Override
    public void setAddressData(@Nullable com.samsung.android.rewards.common.model.myinfo.AddressData AddressData) {
        this.mAddressData = AddressData;
        synchronized(this) {
            // Bit 0x2 marks the address data as changed; the lock keeps it from racing
            // executeBindings clearing the flags.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.addressData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset under the lock, so a change during the view updates sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Reads the field once into a local so the whole pass uses one AddressData, even if a
        // setter runs meanwhile.
        com.samsung.android.rewards.common.model.myinfo.AddressData addressData = mAddressData;
        java.lang.String addressDataName = null;
        java.lang.String addressDataAddressLine2 = null;
        java.lang.String addressDataCompany = null;
        java.lang.String addressDataAddressLine1 = null;
        java.lang.String addressDataPhoneNumber = null;
        java.lang.String addressDataPostcode = null;
        java.lang.String addressDataState = null;
        java.lang.String addressDataEmailAddress = null;
        java.lang.String addressDataCity = null;

        // 0x6 is data bit 0x2 plus full bit 0x4; the fields are read only when one of them is set.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null AddressData every local stays null, so the pass below clears all
                // nine views instead of skipping them.
                if (addressData != null) {
                    // read addressData.name
                    addressDataName = addressData.name;
                    // read addressData.addressLine2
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
        // Same 0x6 test as above, so the views are written exactly when the values were just read.
        if ((dirtyFlags & 0x6L) != 0) {

            this.address1.setInfoData(addressDataAddressLine1);
            this.address2.setInfoData(addressDataAddressLine2);
            // The building view shows AddressData's company field.
            this.building.setInfoData(addressDataCompany);
            this.emailAddress.setInfoData(addressDataEmailAddress);
            this.name.setInfoData(addressDataName);
            this.phoneNumber.setInfoData(addressDataPhoneNumber);
            this.state.setInfoData(addressDataState);
            this.townCity.setInfoData(addressDataCity);
            this.zipCode.setInfoData(addressDataPostcode);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change ever requests a rebind.
        return false;
    }
}
