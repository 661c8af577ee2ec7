/*
 * Describes an application's name, type, content options, service id and log type lists, and
 * writes them to a Parcel in a fixed order; CREATOR, from ApplicationVoCreator, rebuilds
 * instances, so its read order has to match this write order.
 */
package com.samsung.android.voc.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.util.ArrayList
import unnamed.ApplicationVoCreator

@Keep
@StabilityInferred(parameters = 0)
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
        dest.apply {
            writeString(applicationName)
            writeString(applicationType)
            // A null contentsFeature writes one 0; a non-null value writes a 1 marker and then 1
            // for true or 0 for false, so true gives 1,1 and false gives 1,0.
            writeInt(contentsFeature?.let {
                writeInt(1)
                if (it) 1 else 0
            } ?: 0)
            writeString(contentsTag)
            writeString(serviceId)
            writeStringList(logTypes)
            writeStringList(logTypesForWifi)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ApplicationVoCreator(1)
    }
}
