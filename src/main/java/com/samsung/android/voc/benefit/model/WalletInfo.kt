/*
 * Card id and card data made Parcelable by hand, so a WalletInfo can travel in Intents and Bundles
 * between components.
 */
package com.samsung.android.voc.benefit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WalletInfo(val cardId: String, val cdata: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(cardId)
        writeString(cdata)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletInfo> = object : Parcelable.Creator<WalletInfo> {
            override fun createFromParcel(parcel: Parcel): WalletInfo =
                with(parcel) {
                    // Reads in the same order writeToParcel writes, cardId then cdata; swapping
                    // either side would mix the fields up.
                    WalletInfo(readString()!!, readString()!!)
                }

            override fun newArray(size: Int): Array<WalletInfo?> = arrayOfNulls(size)
        }
    }
}
