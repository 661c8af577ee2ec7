/*
 * Pairs a RewardsDataStatus with optional data and error; the factories build SUCCESS with a
 * payload and LOADING with neither.
 */
package com.samsung.android.rewards.common.network.us

data class RewardsDataResponse<out T>(val status: RewardsDataStatus, val data: T? = null, private val error: Throwable? = null) {
    companion object {
        fun <T> success(data: T) = RewardsDataResponse(RewardsDataStatus.SUCCESS, data)
        fun <T> loading() = RewardsDataResponse<T>(RewardsDataStatus.LOADING)
    }
}
