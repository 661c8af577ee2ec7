/*
 * Extends the shared rewards API configuration for the coupon API. The base settings are applied
 * first. Only when the file-level flag is set does it point the configuration at a mock server and
 * start that server.
 */
package com.samsung.android.rewards.common.retrofit.coupon

import android.content.Context
import com.samsung.android.rewards.common.retrofit.general.RewardsApiConfig
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration

private val ENABLE_MOCK_SERVER = false

class RewardsCouponApiConfig : RewardsApiConfig() {

    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        super.applyConfig(context, _class, config)
        if (ENABLE_MOCK_SERVER) {
            config.mockServer = RewardsCouponMockServer
            RewardsCouponMockServer.start(context)
        }
    }
}
