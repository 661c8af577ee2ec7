/*
 * Holds a result code, a result message and a list of contact strings, and moves them through
 * Android Parcels with reads that mirror writeToParcel.
 */
package com.samsung.android.rewards.common.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VerifyUserContactListResp implements Parcelable {
    public String resultCode;
    public String resultMessage;
    public ArrayList<String> contactList;

    protected VerifyUserContactListResp(Parcel in) {
        resultCode = in.readString();
        resultMessage = in.readString();
        // createStringArrayList pairs with writeStringList below; a null list round-trips as null,
        // an empty one as empty.
        contactList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeString(resultMessage);
        dest.writeStringList(contactList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VerifyUserContactListResp> CREATOR = new Creator<VerifyUserContactListResp>() {
        @Override
        public VerifyUserContactListResp createFromParcel(Parcel in) {
            return new VerifyUserContactListResp(in);
        }

        @Override
        public VerifyUserContactListResp[] newArray(int size) {
            return new VerifyUserContactListResp[size];
        }
    };
}
