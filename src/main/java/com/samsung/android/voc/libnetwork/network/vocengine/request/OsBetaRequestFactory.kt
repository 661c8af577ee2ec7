/*
 * Serves RequestType.Group.OS_BETA by building an OsBetaRequest from the base URL, type and
 * parameters; the OS beta feedback types go through the feedback factory instead.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BaseRequest
import unnamed.OsBetaRequest

object OsBetaRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return OsBetaRequest(sc, type, params)
    }
}
