/*
 * Base for GET requests for the article list at /content/article/list, returning an empty map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonArticleListConfig : AbsRequestConfig() {

    override val method: RequestMethod
        get() = RequestMethod.GET

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        val path = "/content/article/list"
        // Every entry in parameterMap is left in place and goes through toQueryString, so callers
        // control paging or filtering purely through the map.
        url = envUrlManager.finalUrlBase + path + parameterMap.toQueryString()
        return emptyMap()
    }
}
