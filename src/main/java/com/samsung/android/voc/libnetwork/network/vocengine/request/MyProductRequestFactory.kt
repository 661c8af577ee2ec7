/*
 * Serves RequestType.Group.MY_PRODUCT, the booking, repair and service-history types, by building
 * a MyProductRequest from the base URL, type and parameters.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BaseRequest
import unnamed.MyProductRequest

object MyProductRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return MyProductRequest(sc, type, params)
    }
}
