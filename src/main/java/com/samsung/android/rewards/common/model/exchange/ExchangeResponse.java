/*
 * Parcelable holder for two integer point values. The parcel constructor reads them in the order
 * writeToParcel writes them, partner first, then reward, so both must change together. CREATOR is
 * what Android uses to rebuild instances and arrays from a Parcel.
 */
package com.samsung.android.rewards.common.model.exchange;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeResponse implements Parcelable {
    public int partnerApprovalPoint;
    public int rewardApprovalPoint;

    protected ExchangeResponse(Parcel in) {
        partnerApprovalPoint = in.readInt();
        rewardApprovalPoint = in.readInt();
    }

    public static final Creator<ExchangeResponse> CREATOR = new Creator<ExchangeResponse>() {
        @Override
        public ExchangeResponse createFromParcel(Parcel in) {
            return new ExchangeResponse(in);
        }

        @Override
        public ExchangeResponse[] newArray(int size) {
            return new ExchangeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(partnerApprovalPoint);
        dest.writeInt(rewardApprovalPoint);
    }
}
