/*
 * Declares the data-binding holder for an address block of nine RewardsDeliveryInfoView fields:
 * name, two address lines, building, town, state, zip, phone and email. Two bindable variables, a
 * boolean edit mode and an AddressData object, are set through abstract setters implemented by the
 * Impl subclass, whose binding pass pushes AddressData's fields into these views.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.model.myinfo.AddressData;
import com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView;

public abstract class RewardsDeliveryInfoAddressBinding extends ViewDataBinding {
    @NonNull
    public final RewardsDeliveryInfoView address1;
    @NonNull
    public final RewardsDeliveryInfoView address2;
    @NonNull
    public final RewardsDeliveryInfoView building;
    @NonNull
    public final RewardsDeliveryInfoView emailAddress;
    @NonNull
    public final RewardsDeliveryInfoView name;
    @NonNull
    public final RewardsDeliveryInfoView phoneNumber;
    @NonNull
    public final RewardsDeliveryInfoView state;
    @NonNull
    public final RewardsDeliveryInfoView townCity;
    @NonNull
    public final RewardsDeliveryInfoView zipCode;
    @Bindable
    protected boolean mEditMode;
    /**
     * May be null; the Impl then passes null to every one of the nine views.
     */
    @Bindable
    protected AddressData mAddressData;

    /**
     * Takes the nine views in alphabetical order of their field names; the subclass resolves them
     * from the layout first.
     */
    protected RewardsDeliveryInfoAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, RewardsDeliveryInfoView address1, RewardsDeliveryInfoView address2, RewardsDeliveryInfoView building, RewardsDeliveryInfoView emailAddress, RewardsDeliveryInfoView name, RewardsDeliveryInfoView phoneNumber, RewardsDeliveryInfoView state, RewardsDeliveryInfoView townCity, RewardsDeliveryInfoView zipCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address1 = address1;
        this.address2 = address2;
        this.building = building;
        this.emailAddress = emailAddress;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.state = state;
        this.townCity = townCity;
        this.zipCode = zipCode;
    }

    public abstract void setEditMode(boolean editMode);

    public abstract void setAddressData(@Nullable AddressData AddressData);
}
