/*
 * A Parcelable pair of an app id and a package name, written to and read from a Parcel by hand.
 */
package com.samsung.android.voc.beta.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BetaFeedback(
    val appId: String,
    val packageName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appId)
        dest.writeString(packageName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetaFeedback> = object : Parcelable.Creator<BetaFeedback> {
            override fun createFromParcel(parcel: Parcel): BetaFeedback {
                // The reads must follow the order of writeToParcel, appId then packageName; the !!
                // throws if either slot held a null string.
                return BetaFeedback(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BetaFeedback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
