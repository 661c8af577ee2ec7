/*
 * Holds a list of AddressData and moves it across Android Parcels: the list is written and read
 * back as a typed list, so each element goes through AddressData's own parcel code via its
 * CREATOR.
 */
package com.samsung.android.rewards.common.model.myinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DeliveryInfoData implements Parcelable {

    public ArrayList<AddressData> addressList;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show up here.
     */
    public DeliveryInfoData(ArrayList<AddressData> addressList) {
        this.addressList = addressList;
    }

    protected DeliveryInfoData(Parcel in) {
        addressList = in.createTypedArrayList(AddressData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(addressList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryInfoData> CREATOR = new Creator<DeliveryInfoData>() {
        @Override
        public DeliveryInfoData createFromParcel(Parcel in) {
            return new DeliveryInfoData(in);
        }

        @Override
        public DeliveryInfoData[] newArray(int size) {
            return new DeliveryInfoData[size];
        }
    };
}
