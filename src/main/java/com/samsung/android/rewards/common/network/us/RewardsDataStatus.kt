/*
 * The states a RewardsDataResponse can report for one request.
 */
package com.samsung.android.rewards.common.network.us

enum class RewardsDataStatus {
    SUCCESS, ERROR, LOADING
}
