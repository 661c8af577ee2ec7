/*
 * Builds a PUT request to the user subscription setting endpoint at a fixed path.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class NotificationConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.PUT

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // parameterMap is not read here, so nothing from it is placed in the URL.
        super.url = envUrlManager.finalUrlBase + "/user/setting/subscription"
        return emptyMap()
    }
}
