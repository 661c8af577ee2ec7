/*
 * Pairs a status with either data or an error, and each factory fills only the field matching its
 * status, leaving the rest null.
 */
package com.samsung.android.rewards.common.publisher

data class RewardsPointResponse<T>(val status: RewardsPointStatus, val data: T? = null, val error: Throwable? = null) {
    companion object {
        fun <T> success(data: T): RewardsPointResponse<T> = RewardsPointResponse(RewardsPointStatus.SUCCESS, data, null)
        fun <T> error(error: Throwable): RewardsPointResponse<T> = RewardsPointResponse(RewardsPointStatus.ERROR, null, error)
        fun <T> loading(): RewardsPointResponse<T> = RewardsPointResponse(RewardsPointStatus.LOADING, null, null)
    }
}
