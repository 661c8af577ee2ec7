/*
 * Builds a GET request for a single notice and puts a numeric id, taken from parameterMap, into
 * the URL path.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl
import okhttp3.internal.toLongOrDefault

class NoticeConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // id is read but not removed. No query string is appended, so other entries in
        // parameterMap never reach the URL.
        val extractId = parameterMap["id"].extractId()
        // Negative values leave url unassigned, and that includes the -1 fallback. Examples: "42"
        // or 42 gives base + /content/notice/42. 3.9 is truncated to 3. "abc" or a missing id
        // skips the assignment.
        if (extractId >= 0) {
            super.url = envUrlManager.finalUrlBase + "/content/notice/$extractId"
        }
        return emptyMap()
    }

    // Accepts the id as a numeric string or a number; anything else yields -1
    private fun Any?.extractId() = (this as? String)?.toLongOrDefault(-1) ?: (this as? Number)?.toLong() ?: -1L
}
