/*
 * Holds OS beta data mapped by Gson through the serialized field names. The secondary constructor
 * builds a copy from a possibly null instance, using 0 and null when the source is missing.
 */
package com.samsung.android.voc.data.config.osbeta

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.data.config.Community
import com.samsung.android.voc.data.config.Notice

@Keep
@Suppress("ktlint:standard:property-naming")
data class OsBetaData(
    @SerializedName("testerStatus") var testerStatus: Int = 0,
    @SerializedName("projectId") val projectId: Int = 0,
    @SerializedName("notice") val notice: Notice? = null,
    @SerializedName("community")
    var community: Community? = null
) {
    // Copies the given data, or falls back to defaults when it is null
    constructor(osBetaData: OsBetaData?) : this(
        osBetaData?.testerStatus ?: 0,
        osBetaData?.projectId ?: 0,
        osBetaData?.notice,
        osBetaData?.community
    )
}
