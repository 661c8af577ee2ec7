/*
 * Request configuration that returns no headers from assemble and never assigns url, leaving it as
 * the base class holds it, while method reports GET.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class ErrorPostConfig : AbsRequestConfig() {
    /**
     * Both arguments go unused, so parameterMap leaves this call unchanged.
     */
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
