/*
 * Holds the care API debug flag, one server URL object per environment with active set to its own
 * url, a preference-based environment selector and a lazily created logger.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.config

import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.libnetwork.Logger
import com.samsung.android.voc.common.util.SharedPreferencesUtils

const val DEBUG = false

/**
 * Reading url here triggers its lazy build, so creating this value already consults the voc.server
 * system property.
 */
val CARE_API_SERVER = CareApiServerUrl("https", CareServer.PROD).apply {
    active = url
}

val DEV_CARE_API_SERVER = CareApiServerUrl("https", CareServer.DEV).apply { active = url }
val STG_CARE_API_SERVER = CareApiServerUrl("https", CareServer.STG).apply { active = url }

/**
 * Returns "stg" when the members_switch preference is true and "prd" otherwise, including when the
 * preference is unset.
 */
internal fun targetServer(): String {
    return if (SharedPreferencesUtils.getBoolean(CommonData.getInstance().appContext, "members_switch", false)) {
        "stg"
    } else {
        "prd"
    }
}

internal val careLogger: Logger by lazy {
    Logger().apply { tag = "CareApiConfiguration" }
}
