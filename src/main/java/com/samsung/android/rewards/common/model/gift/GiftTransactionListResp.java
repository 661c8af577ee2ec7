/*
 * Holds one page of gift transactions parsed by Gson, with the JSON array "transactions" mapped
 * onto transactionList, plus an int nextOffset, and lets the page travel inside Android Parcels.
 * The constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.samsung.android.rewards.common.model.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GiftTransactionListResp implements Parcelable {

    @SerializedName("transactions")
    public ArrayList<GiftTransactionResp> transactionList;

    public int nextOffset;

    protected GiftTransactionListResp(Parcel in) {
        // createTypedArrayList rebuilds each element through GiftTransactionResp.CREATOR; a null
        // list written by writeTypedList reads back as null rather than empty.
        transactionList = in.createTypedArrayList(GiftTransactionResp.CREATOR);
        nextOffset = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(transactionList);
        dest.writeInt(nextOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftTransactionListResp> CREATOR = new Creator<GiftTransactionListResp>() {
        @Override
        public GiftTransactionListResp createFromParcel(Parcel in) {
            return new GiftTransactionListResp(in);
        }

        @Override
        public GiftTransactionListResp[] newArray(int size) {
            return new GiftTransactionListResp[size];
        }
    };
}
