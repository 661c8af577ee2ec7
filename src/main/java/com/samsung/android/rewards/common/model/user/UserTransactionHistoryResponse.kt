/*
 * Holds a page of transaction history, a next offset and plus and minus totals. It parcels the
 * list as a count plus each Transaction's data, then three optional longs in a fixed order.
 */
package com.samsung.android.rewards.common.model.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import unnamed.ModelParcelCreator

@Keep
data class UserTransactionHistoryResponse(
    var transactions: List<Transaction>,
    var nextOffset: Long?,
    var totalPlusAmount: Long?,
    var totalMinusAmount: Long?
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UserTransactionHistoryResponse> = ModelParcelCreator<UserTransactionHistoryResponse>(13) as Parcelable.Creator<UserTransactionHistoryResponse>
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { self ->
            self.writeInt(transactions.size)
            // Items are written back to back with no separator, so the Transaction layout,
            // including its canceledPoint flag, decides where each entry ends.
            transactions.forEach { it.writeToParcel(self, flags) }
            // Nullable longs are written as a presence flag followed by the value
            nextOffset.let { if (it == null) self.writeInt(0) else { self.writeInt(1); self.writeLong(it) } }
            totalPlusAmount.let { if (it == null) self.writeInt(0) else { self.writeInt(1); self.writeLong(it) } }
            // For nextOffset 20, totalPlusAmount null and totalMinusAmount 7, the tail after the
            // transactions is 1,20,0,1,7.
            totalMinusAmount.let { if (it == null) self.writeInt(0) else { self.writeInt(1); self.writeLong(it) } }
        }
    }
}
