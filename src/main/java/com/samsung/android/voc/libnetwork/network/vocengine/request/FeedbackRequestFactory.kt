/*
 * Serves RequestType.Group.FEEDBACK, including the OS_BETA_FEEDBACK types, by building a
 * FeedbackRequest from the base URL, type and parameters; the Context is unused.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BaseRequest
import unnamed.FeedbackRequest

object FeedbackRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return FeedbackRequest(sc, type, params)
    }
}
