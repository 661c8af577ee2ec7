/*
 * Base for GET search requests. assemble appends all parameters to /search and returns an
 * x-mbrs-search-src entry that names the search source.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonSearchResultConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.GET

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        val headerMap = mutableMapOf<String, String>()
        // Only an explicit true gives Finder, while an absent key or false gives SamsungMembers.
        // The value is read, not removed, so is_sfinder also goes into the query string. A null or
        // non-Boolean value makes the cast throw.
        if (parameterMap.containsKey("is_sfinder")) {
            val bIsSfinder = parameterMap["is_sfinder"] as Boolean
            if (bIsSfinder) {
                headerMap["x-mbrs-search-src"] = "Finder"
            } else {
                headerMap["x-mbrs-search-src"] = "SamsungMembers"
            }
        } else {
            headerMap["x-mbrs-search-src"] = "SamsungMembers"
        }
        val path = "/search"

        url = envUrlManager.finalUrlBase + path + parameterMap.toQueryString()

        return headerMap
    }
}
