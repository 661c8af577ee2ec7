/*
 * Builds a POST request to the usability log endpoint and returns the headers it needs rather than
 * an empty map. The headers hold a device uuid from the CommonData singleton, a transaction id
 * moved out of the parameter map when present, and a device fingerprint hash from EngineUtils. All
 * other parameter entries stay in the map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class UsabilityLogConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.POST
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = "${envUrlManager.finalUrlBase}/log/usability"
        // Collected headers become this method's return value, unlike most configs here, which
        // return an empty map.
        val headers = mutableMapOf<String, String>()

        // apply runs on the CommonData instance, so deviceSerialNo below is that instance's
        // property.
        CommonData.getInstance().apply {
            headers["dvc-uuid"] = deviceSerialNo
        }
        if (parameterMap.containsKey("transactionId")) {
            // The cast to non-null String throws ClassCastException when the stored value is
            // another type; removing the key keeps it out of the map.
            headers["x-mbrs-txid "] = parameterMap.remove("transactionId") as String
        }
        // The hash is computed from the application context on every assemble call.
        headers["dvc-fp"] = EngineUtils.getDeviceSerialHash(ContextProvider.getApplicationContext())
        return headers
    }
}
