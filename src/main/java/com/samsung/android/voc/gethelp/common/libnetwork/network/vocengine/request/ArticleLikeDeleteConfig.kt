/*
 * A DELETE request aimed at one article's like. assemble puts the id from the parameter map at the
 * end of the path. The other parameters are not sent, and an empty map is returned.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class ArticleLikeDeleteConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.DELETE

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // If the map has no "id", 0 is used, so the URL ends in /like/0.
        var id = 0L
        if (parameterMap.containsKey("id")) {
            id = EngineUtils.getLongFromMap(parameterMap, "id")
        }
        url = envUrlManager.finalUrlBase + "/content/article/like/$id"
        return emptyMap()
    }
}
