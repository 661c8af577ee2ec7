/*
 * States a RewardsPointResponse can carry: finished with data, failed, or still waiting.
 */
package com.samsung.android.rewards.common.publisher

enum class RewardsPointStatus {
    SUCCESS, ERROR, LOADING
}
