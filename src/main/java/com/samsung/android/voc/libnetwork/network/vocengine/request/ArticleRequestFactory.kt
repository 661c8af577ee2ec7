/*
 * Serves RequestType.Group.ARTICLE: turns the base URL, request type and optional parameter map
 * into an ArticleRequest, leaving the Context unused.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.ArticleRequest
import unnamed.BaseRequest

object ArticleRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return ArticleRequest(sc, type, params)
    }
}
