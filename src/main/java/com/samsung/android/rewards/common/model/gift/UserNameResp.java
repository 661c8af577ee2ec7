/*
 * Pairs a verified flag with a name and lets the pair cross Android Parcels, reading fields in the
 * order writeToParcel writes them.
 */
package com.samsung.android.rewards.common.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

public class UserNameResp implements Parcelable {
    public boolean verified;
    public String name;

    protected UserNameResp(Parcel in) {
        // The boolean travels as a single byte, 1 or 0; any nonzero byte reads back as true.
        verified = in.readByte() != 0;
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserNameResp> CREATOR = new Creator<UserNameResp>() {
        @Override
        public UserNameResp createFromParcel(Parcel in) {
            return new UserNameResp(in);
        }

        @Override
        public UserNameResp[] newArray(int size) {
            return new UserNameResp[size];
        }
    };
}
