/*
 * Pairs a partner point count with a reward point count and passes them through a Parcel as two
 * ints.
 */
package com.samsung.android.rewards.common.model.exchange

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ExchangePointResponse(var partnerApprovalPoint: Int, var rewardApprovalPoint: Int) : Parcelable {
    class ExchangePointResponseCreator : Parcelable.Creator<ExchangePointResponse> {
        override fun createFromParcel(parcel: Parcel): ExchangePointResponse {
            // Kotlin evaluates arguments left to right, so the first int read becomes
            // partnerApprovalPoint, matching the write order.
            return ExchangePointResponse(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ExchangePointResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order fixes the parcel layout: the partner value comes first and the reward value
     * second.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(partnerApprovalPoint)
        parcel.writeInt(rewardApprovalPoint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangePointResponse> = ExchangePointResponseCreator()
    }
}
