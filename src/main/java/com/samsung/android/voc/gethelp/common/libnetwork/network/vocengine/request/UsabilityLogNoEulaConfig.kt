/*
 * Builds the same usability log POST as UsabilityLogConfig but leaves out the dvc-uuid header, so
 * no CommonData serial is sent. The returned headers hold only the optional transaction id, moved
 * out of the parameter map, and the device fingerprint hash.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class UsabilityLogNoEulaConfig : AbsRequestConfig() {
    override val method: RequestMethod get() = RequestMethod.POST

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = "${envUrlManager.finalUrlBase}/log/usability"
        val headers = mutableMapOf<String, String>()

        if (parameterMap.containsKey("transactionId")) {
            // The cast to non-null String throws ClassCastException if the value stored under
            // transactionId is another type.
            headers["x-mbrs-txid "] = parameterMap.remove("transactionId") as String
        }
        // The fingerprint header is always set, even when the map has no transactionId.
        headers["dvc-fp"] = EngineUtils.getDeviceSerialHash(ContextProvider.getApplicationContext())
        return headers
    }
}
