/*
 * Carries an optional migrated id and makes it parcelable so it can be passed between Android
 * components.
 */
package com.samsung.android.voc.data.sprinklr.message

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import unnamed.MigrationDetailsCreator

@Keep
data class SprinklrMigrationDetails(
        val migratedId: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(migratedId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SprinklrMigrationDetails> =  MigrationDetailsCreator(4)
    }
}
