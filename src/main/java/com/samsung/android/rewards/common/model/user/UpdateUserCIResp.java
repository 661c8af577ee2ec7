/*
 * Parcelable wrapper for one flag, whether CI exists, sent as a single byte: 1 for true, 0 for
 * false, and any nonzero byte reads back as true.
 */
package com.samsung.android.rewards.common.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateUserCIResp implements Parcelable {

    public boolean isExistCI;

    /**
     * The constructor is protected, so code outside this package and its subclasses gets instances
     * only through CREATOR.
     */
    protected UpdateUserCIResp(Parcel in) {
        isExistCI = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isExistCI ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateUserCIResp> CREATOR = new Creator<UpdateUserCIResp>() {
        @Override
        public UpdateUserCIResp createFromParcel(Parcel in) {
            return new UpdateUserCIResp(in);
        }

        @Override
        public UpdateUserCIResp[] newArray(int size) {
            return new UpdateUserCIResp[size];
        }
    };
}
