/*
 * Supplies context-bound resource providers and two shared helpers for injection into the rewards
 * view models. The Context is fixed when the module is constructed and reused by every provider
 * method.
 */
package com.samsung.android.rewards.common.di

import android.content.Context
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.ui.RewardsResourceProvider
import com.samsung.android.rewards.ui.RewardsResourceProviderImp
import com.samsung.android.rewards.ui.earn.RewardsEarnResourceProvider
import com.samsung.android.rewards.ui.earn.RewardsEarnResourceProviderImp
import com.samsung.android.rewards.ui.redeem.RewardsRedeemResourceProvider
import com.samsung.android.rewards.ui.redeem.RewardsRedeemResourceProviderImp

class RewardsResourceProviderModule(private val context: Context) {

    /**
     * Returns whatever RewardsDataPublisher.getInstance yields instead of constructing one, unlike
     * the resource provider methods below.
     */
    fun provideRewardsDataPublish(): RewardsDataPublisher {
        return RewardsDataPublisher.getInstance()
    }

    /**
     * Creates a new RewardsResourceProviderImp on each call, bound to the module's context.
     */
    fun providerRewardsResourceProvider(): RewardsResourceProvider {
        return RewardsResourceProviderImp(context)
    }

    fun provideRewardsRedeemResourceProvider(): RewardsRedeemResourceProvider {
        return RewardsRedeemResourceProviderImp(context)
    }

    /**
     * Each call builds a separate earn provider on the same context, like the redeem provider
     * above.
     */
    fun provideRewardsEarnResourceProvider(): RewardsEarnResourceProvider {
        return RewardsEarnResourceProviderImp(context)
    }

    /**
     * Like the publisher, obtained through getInstance rather than constructed here.
     */
    fun providePropertyPlanUtil(): PropertyPlainUtil {
        return PropertyPlainUtil.getInstance()
    }
}
