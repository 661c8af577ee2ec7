/*
 * Carries an account's token and guid with two optional flags and an optional url, and flattens
 * them into a Parcel as token, guid, checkCI, useAccountWhenDuplicatedCI, url. Rebuilding from a
 * Parcel goes through ParcelCreator, so any reader must consume values in this same order.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import unnamed.ParcelCreator

@Keep
@StabilityInferred(parameters = 0)
data class AccountInfo(
    val token: String,
    val guid: String,
    val checkCI: Boolean? = null,
    val useAccountWhenDuplicatedCI: Boolean? = null,
    val url: String? = null
) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelCreator<AccountInfo>(0) as Parcelable.Creator<AccountInfo>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(guid)

        // Nullable booleans are written as a presence flag followed by the value
        if (null == checkCI) dest.writeInt(0)
        else {
            // For example checkCI = false writes 1 then 0, true writes 1 then 1, and null writes a
            // lone 0.
            dest.writeInt(1)
            dest.writeInt(if (checkCI) 1 else 0)
        }

        if (null == useAccountWhenDuplicatedCI) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (useAccountWhenDuplicatedCI) 1 else 0)
        }
        dest.writeString(url)
    }
}
