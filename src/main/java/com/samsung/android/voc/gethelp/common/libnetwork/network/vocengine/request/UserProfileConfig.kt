/*
 * Reports the PUT method and points url at the user profile path, returning no headers and leaving
 * the parameter map as given.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class UserProfileConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.PUT
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The URL has no path variables or query string, so parameter entries are never folded
        // into it here.
        url = "${envUrlManager.finalUrlBase}/user/profile"
        return emptyMap()
    }
}
