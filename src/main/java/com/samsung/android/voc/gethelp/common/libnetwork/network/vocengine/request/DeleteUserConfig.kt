package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

/**
 * A DELETE to /user: leaving the service removes the signed-in user. parameterMap is not added to
 * the URL.
 */
class DeleteUserConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.DELETE

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = envUrlManager.finalUrlBase + "/user"
        return emptyMap()
    }
}
