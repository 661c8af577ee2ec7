/*
 * Builds the dependencies for the rewards view models, holding only the Context that
 * RewardsResourceProviderImp needs. Each provider method is independent, and none caches its
 * result. The two repository providers and the resource provider build a new object on every call.
 * The publisher provider returns whatever RewardsDataPublisher.getInstance() gives, so no new
 * publisher is built here.
 */
package com.samsung.android.rewards.ui.di

import android.content.Context

import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.ui.RewardsResourceProvider
import com.samsung.android.rewards.ui.RewardsResourceProviderImp

class RewardsViewModelModule constructor(private val context: Context) {

    fun provideRewardsDataPublish(): RewardsDataPublisher {
        return RewardsDataPublisher.getInstance()
    }

    /**
     * Wraps the module's Context; if that Context is an Activity, the provider keeps a reference
     * to it for as long as the provider lives.
     */
    fun providerRewardsResourceProvider(): RewardsResourceProvider {
        return RewardsResourceProviderImp(context)
    }

    fun providerRewardsGeneralRepository(): RewardsGeneralRepository {
        return RewardsGeneralRepository()
    }

    fun providerRewardsUserRepository(): RewardsUserRepository {
        return RewardsUserRepository()
    }
}
