/*
 * Base for GET requests that fetch one article by numeric id. The url is finalUrlBase +
 * /content/article/ + id, with no query string, and the returned map is empty.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonArticleDetailConfig : AbsRequestConfig() {

    override val method: RequestMethod
        get() = RequestMethod.GET

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        // A missing id falls back to 0, giving /content/article/0. The id is read, not removed,
        // and other parameters are never appended to url.
        val id = if (parameterMap.containsKey("id"))
            EngineUtils.getIntFromMap(parameterMap, "id")
        else
            0
        url = envUrlManager.finalUrlBase + "/content/article/" + id
        return emptyMap()
    }
}
