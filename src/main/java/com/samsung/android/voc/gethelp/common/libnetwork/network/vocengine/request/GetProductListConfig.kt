/*
 * Builds a GET request for the product list under the environment's final base URL, with fixed
 * paging in the query and no headers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class GetProductListConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The paging values p=1 and n=100 are fixed in the literal. parameterMap is not read, so
        // caller values cannot change them.
        url = "${envUrlManager.finalUrlBase}/product?p=1&n=100"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
