/*
 * Extension functions that forward a map to EngineUtils, either to render it as a query string or
 * to take a Long out by key.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils

fun Map<String, Any>.toQueryString(): String {
    return EngineUtils.mapToQueryString(this)
}

fun Map<String, Any>.removeLong(key: String): Long {
    return EngineUtils.removeLongFromMap(this, key)
}
