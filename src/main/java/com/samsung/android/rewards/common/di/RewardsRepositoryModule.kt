/*
 * Supplies repository implementations behind the UserRepository and GeneralRepository interfaces.
 */
package com.samsung.android.rewards.common.di

import com.samsung.android.rewards.common.repository.GeneralRepository
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.common.repository.UserRepository

class RewardsRepositoryModule {

    /**
     * Constructs a fresh RewardsUserRepository on every call, so callers share no state through
     * this method.
     */
    fun provideUserRepository(): UserRepository {
        return RewardsUserRepository()
    }

    /**
     * Same pattern: each call returns a new RewardsGeneralRepository.
     */
    fun provideGeneralRepository(): GeneralRepository {
        return RewardsGeneralRepository()
    }
}
