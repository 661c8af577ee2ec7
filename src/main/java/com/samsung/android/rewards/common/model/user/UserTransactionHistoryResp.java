/*
 * Parcelable page of transaction history: a list of Transaction records and a nextOffset long. The
 * outer class writes the list first, through each Transaction's writeToParcel, then the offset,
 * and reads them back in the same order. Transaction in turn writes its twelve fields in a fixed
 * sequence that its parcel constructor mirrors.
 */
package com.samsung.android.rewards.common.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserTransactionHistoryResp implements Parcelable{

    public List<Transaction> transactions;
    public long nextOffset;

    /**
     * Starts with an empty, mutable list so callers can add records right away; nextOffset keeps
     * its default of 0.
     */
    public UserTransactionHistoryResp() {
        this.transactions = new ArrayList<>();
    }

    protected UserTransactionHistoryResp(Parcel in) {
        // If a null list was written, createTypedArrayList returns null here, so a non-null list
        // is guaranteed only on the no-arg constructor path.
        transactions = in.createTypedArrayList(Transaction.CREATOR);
        nextOffset = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(transactions);
        dest.writeLong(nextOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserTransactionHistoryResp> CREATOR = new Creator<UserTransactionHistoryResp>() {
        @Override
        public UserTransactionHistoryResp createFromParcel(Parcel in) {
            return new UserTransactionHistoryResp(in);
        }

        @Override
        public UserTransactionHistoryResp[] newArray(int size) {
            return new UserTransactionHistoryResp[size];
        }
    };

    /**
     * One history entry: partner and campaign details, a transaction code, an approval id, amount
     * and time, a validity time, canceled points and an original approval id, all sent by value
     * through the parcel.
     */
    public static class Transaction implements Parcelable {

        public String partnerId;
        public String partnerName;
        public String campaignId;
        public String campaignTitle;
        public String campaignDescription;
        public int transactionCode;
        public String approvalId;
        public int approvalAmount;
        public long approvalTime;
        public long validUntil;
        public int canceledPoint;
        public String originalApprovalId;

        /**
         * Leaves every field at its default, null strings and zero numbers, for code that fills
         * them in afterwards.
         */
        public Transaction() {
        }

        /**
         * The reads must keep this exact order and the type (string, int or long) of each field.
         * Swapping two reads of different width would shift every later value.
         */
        protected Transaction(Parcel in) {
            partnerId = in.readString();
            partnerName = in.readString();
            campaignId = in.readString();
            campaignTitle = in.readString();
            campaignDescription = in.readString();
            transactionCode = in.readInt();
            approvalId = in.readString();
            approvalAmount = in.readInt();
            approvalTime = in.readLong();
            validUntil = in.readLong();
            canceledPoint = in.readInt();
            originalApprovalId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(partnerId);
            dest.writeString(partnerName);
            dest.writeString(campaignId);
            dest.writeString(campaignTitle);
            dest.writeString(campaignDescription);
            dest.writeInt(transactionCode);
            dest.writeString(approvalId);
            dest.writeInt(approvalAmount);
            dest.writeLong(approvalTime);
            dest.writeLong(validUntil);
            dest.writeInt(canceledPoint);
            dest.writeString(originalApprovalId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
            @Override
            public Transaction createFromParcel(Parcel in) {
                return new Transaction(in);
            }

            @Override
            public Transaction[] newArray(int size) {
                return new Transaction[size];
            }
        };
    }
}
