/*
 * Serves RequestType.Group.INIT; unlike most group factories, it forwards the Context into the
 * InitRequest along with the base URL, type and parameters.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BaseRequest
import unnamed.InitRequest

object InitRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return InitRequest(sc, type, params, context)
    }
}
