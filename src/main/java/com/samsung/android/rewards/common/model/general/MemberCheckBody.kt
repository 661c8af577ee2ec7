/*
 * Bundles an account and a device into one Parcel by writing each part's fields back to back,
 * account first. createFromParcel reads the two parts in that same order, so both sides must stay
 * aligned.
 */
package com.samsung.android.rewards.common.model.general

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MemberCheckBody(
    val account: AccountInfo,
    val device: DeviceInfo
): Parcelable {
    companion object CREATOR : Parcelable.Creator<MemberCheckBody> {
        override fun createFromParcel(parcel: Parcel): MemberCheckBody =
            MemberCheckBody(AccountInfo.CREATOR.createFromParcel(parcel), DeviceInfo.createFromParcel(parcel))

        override fun newArray(size: Int): Array<MemberCheckBody?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        account.writeToParcel(out, flag)
        device.writeToParcel(out, flag)
    }

}
