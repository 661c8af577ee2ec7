/*
 * Wraps one AccountInfo as a request body and parcels it by writing the account's fields inline,
 * without a presence flag, because account is never null; reading goes through
 * IndexedParcelCreator.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import unnamed.IndexedParcelCreator

@Keep
@StabilityInferred(parameters = 1)
data class RegisterInfoBody(
    val account: AccountInfo
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = IndexedParcelCreator<RegisterInfoBody>(21) as Parcelable.Creator<RegisterInfoBody>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        account.writeToParcel(dest, flags)
    }
}
