package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod

/**
 * Subclasses pick the HTTP method and turn the parameters into string pairs.
 */
abstract class AbsRequestConfig {
    abstract val method: RequestMethod

    abstract fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String>

    var url =""
}
