/*
 * Serves RequestType.Group.PRODUCT, the product list, EULA, detail and registration types, by
 * building a ProductRequest from the base URL, type and parameters.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BaseRequest
import unnamed.ProductRequest

object ProductRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return ProductRequest(sc, type, params)
    }
}
