/*
 * Declares one Retrofit GET endpoint that returns service environment information as an RxJava
 * Single, with the headers passed on each call.
 */
package com.samsung.android.rewards.common.retrofit.general

import com.samsung.android.rewards.common.model.general.EnvInfoResp

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap

/**
 * Interface for Rewards service environment API
 */
interface RewardsServiceEnvironmentApi {
    companion object {
        private const val API_VERSION = "v1"
        /**
         * Unlike the other Rewards paths, this one starts with a slash, so Retrofit resolves it
         * from the host root instead of appending it to the base URL's path.
         */
        private const val REWARDS_ENV = "/rewards-env/$API_VERSION"
        private const val REWARDS_ENV_INFO = "$REWARDS_ENV/service/information"
    }

    @GET(REWARDS_ENV_INFO)
    fun getEnvInformation(@HeaderMap header: Map<String, String>): Single<EnvInfoResp>
}
