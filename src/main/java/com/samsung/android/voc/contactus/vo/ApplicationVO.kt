/*
 * Describes an application, with its content settings and log types, and makes it Parcelable.
 * writeToParcel and CREATOR must use the same field order: two strings, then the nullable Boolean
 * as a presence flag followed by its value, then two strings and two string lists. Any field that
 * is added or moved must be changed in both places.
 */
package com.samsung.android.voc.contactus.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ApplicationVO(
    val applicationName: String,
    val applicationType: String,
    val contentsFeature: Boolean?,
    val contentsTag: String?,
    val serviceId: String?,
    val logTypes: ArrayList<String>?,
    val logTypesForWifi: ArrayList<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(applicationName)
        dest.writeString(applicationType)
        // The presence flag is 0 for null and 1 when a value follows, so false writes 1 then 0.
        dest.writeInt(
            if (contentsFeature == null) {
                0
            } else {
                1
            }
        )
        if (contentsFeature != null) {
            dest.writeInt(if (contentsFeature) 1 else 0)
        }
        dest.writeString(contentsTag)
        dest.writeString(serviceId)
        dest.writeStringList(logTypes)
        dest.writeStringList(logTypesForWifi)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationVO> = object : Parcelable.Creator<ApplicationVO> {
            // Reads the fields in the order written by writeToParcel
            override fun createFromParcel(source: Parcel): ApplicationVO {
                return ApplicationVO(
                    source.readString() ?: "",
                    source.readString() ?: "",
                    if (source.readInt() == 0) {
                        null
                    } else {
                        // Read only after a nonzero flag, which matches the conditional write.
                        source.readInt() != 0
                    },
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList(),
                    source.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ApplicationVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
