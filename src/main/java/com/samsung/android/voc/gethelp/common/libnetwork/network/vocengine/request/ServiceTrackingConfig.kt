/*
 * Builds a GET request to the service order path and appends the parameter map, turned into a
 * query string by toQueryString, with no extra headers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class ServiceTrackingConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.GET
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // No key is removed beforehand, so the whole map the caller passed goes to toQueryString.
        url = "${envUrlManager.finalUrlBase}/myproduct/serviceorder" +
                parameterMap.toQueryString()
        return emptyMap()
    }
}
