/*
 * Serves RequestType.Group.USABILITY_LOG; like the INIT factory, it hands the Context on to the
 * UsabilityLogRequest along with the base URL, type and parameters.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BaseRequest
import unnamed.UsabilityLogRequest

object UsabilityLogRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return UsabilityLogRequest(sc, type, params, context)
    }
}
