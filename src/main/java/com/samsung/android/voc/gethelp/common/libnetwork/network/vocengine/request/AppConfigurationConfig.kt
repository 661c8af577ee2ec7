/*
 * A GET request for the application configuration. assemble builds the full URL from the
 * environment base, a fixed path and the parameter map as a query string, and stores it in the
 * inherited url. It returns an empty map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class AppConfigurationConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // url is set only here, so assemble must run before the URL is read.
        url = envUrlManager.finalUrlBase + "/references/configuration/application" + parameterMap.toQueryString()

        return emptyMap()
    }
}
