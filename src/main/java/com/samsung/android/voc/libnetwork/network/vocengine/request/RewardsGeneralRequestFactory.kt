package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BaseRequest
import unnamed.RewardsGeneralRequest
import unnamed.RewardsServer

/**
 * The context is ignored too. RewardsServer.getBaseUrl() is called on every request, not cached
 * here, so every rewards group uses the same server.
 */
object RewardsGeneralRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    // Rewards requests use their own server instead of the given base URL
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return RewardsGeneralRequest(RewardsServer.getBaseUrl(), type, params)
    }
}
