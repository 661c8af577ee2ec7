/*
 * Moves an address between Android components as a Parcel and compares addresses by value. equals
 * and hashCode look at the nine string fields, so the isEditable flag never makes two addresses
 * differ.
 */
package com.samsung.android.rewards.common.model.myinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * One postal address with the receiver's name, phone and email; toString gives the address part
 * as one line.
 */
@Keep
public class AddressData implements Parcelable {

    public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {
        @Override
        public AddressData createFromParcel(Parcel in) {
            return new AddressData(in);
        }

        @Override
        public AddressData[] newArray(int size) {
            return new AddressData[size];
        }
    };
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String postcode;
    public String company;
    public String name;
    public String emailAddress;
    public String phoneNumber;
    /** whether the member may still change this address (a coupon's delivery shows its edit button then) */
    public boolean isEditable;

    public AddressData() {
    }

    /**
     * Reads in writeToParcel's order, nine strings then isEditable; both sides must change
     * together.
     */
    protected AddressData(Parcel in) {
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        postcode = in.readString();
        company = in.readString();
        name = in.readString();
        emailAddress = in.readString();
        phoneNumber = in.readString();
        // isEditable is written as an int, 1 or 0; any nonzero value reads as true.
        isEditable = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postcode);
        dest.writeString(company);
        dest.writeString(name);
        dest.writeString(emailAddress);
        dest.writeString(phoneNumber);
        dest.writeInt(isEditable ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and lets a subclass instance equal an AddressData with the
        // same fields.
        if (!(o instanceof AddressData)) {
            return false;
        }
        AddressData other = (AddressData) o;
        // Objects.equals treats two null fields as equal, so two empty addresses are equal.
        return Objects.equals(addressLine1, other.addressLine1) && Objects.equals(addressLine2, other.addressLine2)
                && Objects.equals(city, other.city) && Objects.equals(state, other.state)
                && Objects.equals(postcode, other.postcode) && Objects.equals(company, other.company)
                && Objects.equals(name, other.name) && Objects.equals(emailAddress, other.emailAddress)
                && Objects.equals(phoneNumber, other.phoneNumber);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal addresses give equal hashes in sets
        // and maps.
        return Objects.hash(addressLine1, addressLine2, city, state, postcode, company, name, emailAddress, phoneNumber);
    }

    /**
     * The non-empty address fields joined by ", ": company, line 1, line 2, city, state, postcode.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{company, addressLine1, addressLine2, city, state, postcode}) {
            if (!TextUtils.isEmpty(part)) {
                // The separator goes only before a second or later part, so the string never
                // starts or ends with a comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
