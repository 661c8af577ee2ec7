/*
 * Base for GET requests for a product's tracking history at /myproduct/{productId}/tracking. The
 * remaining parameters form the query string, and the returned map is empty.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonProductHistoryConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.GET

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        // Without productId, the path is /myproduct/0/tracking. removeLong runs before
        // toQueryString, and whatever entries are then left in the map form the query.
        val productId =
            if (parameterMap.containsKey("productId")) parameterMap.removeLong("productId") else 0L

        val path = "/myproduct/$productId/tracking"

        url = envUrlManager.finalUrlBase + path + parameterMap.toQueryString()

        return emptyMap()
    }
}
