/*
 * Builds the GET request listing a city's centers, with the city name between /myproduct/ and
 * /center and the other parameters as a query.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class PrebookingGetCenterListConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = envUrlManager.finalUrlBase + "/myproduct/"
        // The base ends in a slash so cityName follows directly; it is removed before
        // toQueryString, and a missing key gives null in the path.
        val cityName = if (parameterMap.containsKey("cityName")) parameterMap.remove("cityName") as String? else null
        url += cityName + "/center" + parameterMap.toQueryString()
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
