/*
 * Holds one rewards transaction record and writes it into an Android Parcel, one field after
 * another in declaration order. A shared ModelParcelCreator provides the CREATOR that rebuilds it,
 * so the write order below is the layout a reader must follow.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import unnamed.ModelParcelCreator

@Keep
data class Transaction(
    var partnerId: String,
    var partnerName: String,
    var campaignId: String,
    var campaignTitle: String,
    var campaignDescription: String? = null,
    var transactionCode: Int,
    var approvalId: String,
    var approvalAmount: Long,
    var approvalTime: Long,
    var validUntil: Long,
    var canceledPoint: Int?,
    var originalApprovalId: String? = null
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = ModelParcelCreator<Transaction>(6) as Parcelable.Creator<Transaction>
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(partnerId)
        dest.writeString(partnerName)
        dest.writeString(campaignId)
        dest.writeString(campaignTitle)
        dest.writeString(campaignDescription)
        dest.writeInt(transactionCode)
        dest.writeString(approvalId)
        dest.writeLong(approvalAmount)
        dest.writeLong(approvalTime)
        dest.writeLong(validUntil)
        // When canceledPoint is not null, the inner writeInt(1) runs while the argument is
        // evaluated, so the parcel gets 1 and then the value. When it is null, only 0 is written.
        // For example, 5 gives 1,5 and null gives 0.
        dest.writeInt(canceledPoint?.let { dest.writeInt(1); it } ?: 0)
        dest.writeString(originalApprovalId)
    }
}
