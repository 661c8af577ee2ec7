/*
 * Carries one gift transaction (id, timestamp, point amount, name, message) and flattens it to and
 * from an Android Parcel. The Parcel constructor and writeToParcel are mirror images, and CREATOR
 * is what lists of these objects use to rebuild elements.
 */
package com.samsung.android.rewards.common.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftTransactionResp implements Parcelable {
    public String transactionId;
    public long transactionTimestamp;
    public int point;
    public String name;
    public String message;

    /**
     * The read order must match writeToParcel exactly (string, long, int, string, string);
     * reordering either side shifts every later read onto the wrong field.
     */
    protected GiftTransactionResp(Parcel in) {
        transactionId = in.readString();
        transactionTimestamp = in.readLong();
        point = in.readInt();
        name = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeLong(transactionTimestamp);
        dest.writeInt(point);
        dest.writeString(name);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftTransactionResp> CREATOR = new Creator<GiftTransactionResp>() {
        @Override
        public GiftTransactionResp createFromParcel(Parcel in) {
            return new GiftTransactionResp(in);
        }

        @Override
        public GiftTransactionResp[] newArray(int size) {
            return new GiftTransactionResp[size];
        }
    };
}
