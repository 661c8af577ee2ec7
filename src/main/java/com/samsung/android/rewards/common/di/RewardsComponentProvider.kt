/*
 * Implemented by whatever object can hand out the root RewardsComponent.
 */
package com.samsung.android.rewards.common.di

interface RewardsComponentProvider {
    fun rewardsComponent(): RewardsComponent
}
