/*
 * Declares a GET config whose assemble sets no url, ignores parameterMap and returns an empty map,
 * leaving url at whatever the inherited state already holds.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class RetailVocPostConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.GET
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        return emptyMap()
    }
}
