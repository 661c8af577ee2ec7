/*
 * Holds an access token and its expiry timestamp and lets the pair pass through an Android Parcel.
 * writeToParcel writes the string and then the long, and the constructor reached through CREATOR
 * reads them back in that same order. The expiry is a primitive, so it can never be null and
 * defaults to 0.
 */
package com.samsung.android.rewards.common.model.general;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessTokenResp implements Parcelable {
    public String accessToken;
    public long expireTimestamp;

    protected AccessTokenResp(Parcel in) {
        accessToken = in.readString();
        expireTimestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeLong(expireTimestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccessTokenResp> CREATOR = new Creator<AccessTokenResp>() {
        @Override
        public AccessTokenResp createFromParcel(Parcel in) {
            return new AccessTokenResp(in);
        }

        @Override
        public AccessTokenResp[] newArray(int size) {
            return new AccessTokenResp[size];
        }
    };
}
