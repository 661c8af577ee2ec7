/*
 * Carries an access token and its expiry timestamp through a Parcel. writeToParcel writes the
 * token string and then the long, and createFromParcel reads them back in that same order. A null
 * token string read from the parcel throws through !!.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AccessTokenResponse(
    @JvmField var accessToken: String,
    @JvmField var expireTimestamp: Long
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
        out.writeLong(expireTimestamp)
    }

    companion object CREATOR : Parcelable.Creator<AccessTokenResponse> {
        override fun createFromParcel( parcel: Parcel): AccessTokenResponse {
            return AccessTokenResponse(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<AccessTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
