/*
 * A PUT request aimed at one article bookmark. It builds the same URL as
 * ArticleFavoriteDeleteConfig, so only the HTTP method tells the two apart. No query string is
 * added.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class ArticleFavoriteSetConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.PUT

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // If "id" is missing the id stays 0, giving a URL ending in /bookmark/0.
        var id = 0L
        if (parameterMap.containsKey("id")) {
            id = EngineUtils.getLongFromMap(parameterMap, "id")
        }
        url = envUrlManager.finalUrlBase + "/content/article/bookmark/$id"

        return emptyMap()
    }
}
