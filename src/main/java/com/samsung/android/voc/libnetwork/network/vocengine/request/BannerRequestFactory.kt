/*
 * Serves RequestType.Group.BANNER, whose only type is GET_BANNER_LIST, by wrapping the base URL,
 * type and parameters in a BannerRequest; the Context goes unused.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BannerRequest
import unnamed.BaseRequest

object BannerRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return BannerRequest(sc, type, params)
    }
}
