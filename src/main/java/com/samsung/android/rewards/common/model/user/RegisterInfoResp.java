/*
 * Parcelable response carrying a result code and message, the user and device ids, a registration
 * time as a long, and whether CI exists. The parcel constructor reads these in the order
 * writeToParcel writes them: the strings first, then the long, then the flag as one byte.
 */
package com.samsung.android.rewards.common.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterInfoResp implements Parcelable {

    public String resultCode;
    public String resultMessage;
    public String userId;
    public String userDeviceId;
    public long registerDateTime;
    public boolean isExistCI;

    protected RegisterInfoResp(Parcel in) {
        resultCode = in.readString();
        resultMessage = in.readString();
        userId = in.readString();
        userDeviceId = in.readString();
        registerDateTime = in.readLong();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        isExistCI = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeString(resultMessage);
        dest.writeString(userId);
        dest.writeString(userDeviceId);
        dest.writeLong(registerDateTime);
        dest.writeByte((byte) (isExistCI ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegisterInfoResp> CREATOR = new Creator<RegisterInfoResp>() {
        @Override
        public RegisterInfoResp createFromParcel(Parcel in) {
            return new RegisterInfoResp(in);
        }

        @Override
        public RegisterInfoResp[] newArray(int size) {
            return new RegisterInfoResp[size];
        }
    };
}
