/*
 * Builds the POST request that registers a product at the fixed /product path under the
 * environment base; parameterMap is not read or changed here, and assemble returns an empty map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class RegisterProductConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = envUrlManager.finalUrlBase + "/product"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.POST
    }
}
