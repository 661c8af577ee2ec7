/*
 * Holds OS beta state parsed with Gson: the tester status, the project id, and an optional notice
 * and community.
 */
package com.samsung.android.voc.common.data.config.osbeta

import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.common.data.config.Community
import com.samsung.android.voc.common.data.config.Notice

data class OsBetaData(
    @SerializedName("testerStatus")
    var testerStatus: Int = 0,
    @SerializedName("projectId")
    val projectId: Int = 0,
    @SerializedName("notice")
    val notice: Notice? = null,
    @SerializedName("community")
    val community: Community? = null
) {
    /**
     * Copy constructor: a null source gives status 0, project 0, and a null notice and community.
     */
    constructor(osBetaData: OsBetaData?) : this(osBetaData?.testerStatus ?: 0, osBetaData?.projectId ?: 0, osBetaData?.notice, osBetaData?.community)
}
