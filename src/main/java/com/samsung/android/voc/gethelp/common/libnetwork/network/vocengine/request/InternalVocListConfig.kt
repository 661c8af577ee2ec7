/*
 * Describes a GET request whose assemble step returns an empty map without building a URL.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class InternalVocListConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.GET

    /**
     * Both arguments are ignored, so the caller's parameters have no effect on this request.
     */
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        return emptyMap()
    }
}
