/*
 * Parcelable holder for a list of Expiration records. Gson fills the list from the JSON key
 * "expirations" through the SerializedName mapping, and the parcel code writes and rebuilds it as
 * a typed list using Expiration's CREATOR.
 */
package com.samsung.android.rewards.common.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.rewards.common.model.general.Expiration;

import java.util.ArrayList;

public class UserExpirationDetailResp implements Parcelable {

    /**
     * The field name is singular while the JSON key is plural; the annotation links them, so
     * renaming the field alone still parses.
     */
    @SerializedName("expirations")
    public ArrayList<Expiration> expiration;

    protected UserExpirationDetailResp(Parcel in) {
        expiration = in.createTypedArrayList(Expiration.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(expiration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserExpirationDetailResp> CREATOR = new Creator<UserExpirationDetailResp>() {
        @Override
        public UserExpirationDetailResp createFromParcel(Parcel in) {
            return new UserExpirationDetailResp(in);
        }

        @Override
        public UserExpirationDetailResp[] newArray(int size) {
            return new UserExpirationDetailResp[size];
        }
    };
}
