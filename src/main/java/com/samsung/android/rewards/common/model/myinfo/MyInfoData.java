/*
 * Carries a user's name, phone, email and address through Android Parcels, and reuses that parcel
 * path to copy one instance into another. Writing and reading must keep the same field order
 * (name, phone, email, then address), or values land in the wrong fields.
 */
package com.samsung.android.rewards.common.model.myinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class MyInfoData implements Parcelable {

    public static final Creator<MyInfoData> CREATOR = new Creator<MyInfoData>() {
        @Override
        public MyInfoData createFromParcel(Parcel in) {
            return new MyInfoData(in);
        }

        @Override
        public MyInfoData[] newArray(int size) {
            return new MyInfoData[size];
        }
    };
    public AddressData address;
    public String email;
    public String name;
    public String phoneNumber;

    public MyInfoData() {
    }

    /**
     * Makes a deep copy by writing other into a temporary parcel, rewinding it and reading it
     * back; a null source leaves every field null.
     */
    public MyInfoData(MyInfoData other) {
        if (other != null) {
            final Parcel parcel = Parcel.obtain();
            other.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            readFromParcel(parcel);
            parcel.recycle();
        }
    }

    protected MyInfoData(final Parcel in) {
        readFromParcel(in);
    }

    protected void readFromParcel(final Parcel in) {
        name = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        address = in.readParcelable(AddressData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeParcelable(address, flags);
    }

    public boolean isEmpty() {
        // Any non-null address counts as content, even one whose own fields are empty.
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(email) && null == address;
    }
}
