/*
 * Applies the general rewards API configuration to exchange APIs and, only while
 * ENABLE_MOCK_SERVER is true, points requests at RewardsExchangeMockServer and starts it.
 */
package com.samsung.android.rewards.common.retrofit.exchange

import android.content.Context
import com.samsung.android.rewards.common.retrofit.general.RewardsApiConfig
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration

internal val ENABLE_MOCK_SERVER = false

class RewardsExchangeApiConfig : RewardsApiConfig() {
    override fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {
        super.applyConfig(context, _class, config)

        if (ENABLE_MOCK_SERVER) {
            config.mockServer = RewardsExchangeMockServer
            RewardsExchangeMockServer.start(context)
        }
    }
}
