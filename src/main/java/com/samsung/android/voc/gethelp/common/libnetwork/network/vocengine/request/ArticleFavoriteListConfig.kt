/*
 * A GET request for the article bookmark list. assemble sets url to the base plus a fixed path,
 * followed by the whole parameter map as a query string. It returns an empty map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class ArticleFavoriteListConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = envUrlManager.finalUrlBase + "/content/article/bookmark/list" + parameterMap.toQueryString()

        return emptyMap()
    }
}
