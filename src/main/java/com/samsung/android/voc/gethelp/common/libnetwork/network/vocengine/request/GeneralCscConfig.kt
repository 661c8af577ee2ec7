/*
 * Builds a GET request to a fixed device csc endpoint that does not use envUrlManager, and puts
 * every parameter into the query string. Unlike the other configs here, it returns real headers: a
 * key derived from the application context and a timestamp, the timestamp itself, and a
 * client-info string that combines the build type with whether SEP Lite is available.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import android.os.Build
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class GeneralCscConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The host is a fixed literal, and parameterMap is not trimmed first, so all of its
        // entries go into the query.
        url = "https://setup.vendor.example/device/csc${EngineUtils.mapToQueryString(parameterMap)}"

        // This one timestamp string is passed to getHeaderCallKey and is also sent as x-mbrs-ts,
        // so the key and the timestamp header come from the same value.
        val time = EngineUtils.currentTimeMillis().toString()

        val headers: MutableMap<String, String> = mutableMapOf()
        headers["x-mbrs-key"] = DeviceInfo.getHeaderCallKey(ContextProvider.getApplicationContext(), time)
        headers["x-mbrs-ts"] = time
        val info = StringBuilder()
        // Client info is two parts joined by a slash: "eng" only for an eng build type, otherwise
        // "user", then rize or non-rize. For example, a user build without SEP Lite gives
        // user/non-rize.
        if ("eng" == Build.TYPE) {
            info.append("eng")
        } else {
            info.append("user")
        }
        info.append("/")
        if (DeviceInfo.isSepLiteAvailable(ContextProvider.getApplicationContext())) {
            info.append("rize")
        } else {
            info.append("non-rize")
        }
        headers["x-mbrs-client-info"] = info.toString()
        return headers
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
