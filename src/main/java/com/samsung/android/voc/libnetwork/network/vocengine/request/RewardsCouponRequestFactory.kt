package com.samsung.android.voc.libnetwork.network.vocengine.request

import android.content.Context
import unnamed.BaseRequest
import unnamed.RewardsCouponRequest
import unnamed.RewardsServer

/**
 * The context is ignored too. RewardsServer.getBaseUrl() is called on every request, so coupon
 * calls go to the same server as the other rewards groups.
 */
object RewardsCouponRequestFactory : (String, RequestType, Map<String, Any>?, Context) -> BaseRequest {
    // Rewards requests use their own server instead of the given base URL
    override operator fun invoke(sc: String, type: RequestType, params: Map<String, Any>?, context: Context): BaseRequest {
        return RewardsCouponRequest(RewardsServer.getBaseUrl(), type, params)
    }
}
