/*
 * Creates RewardsRedeemViewModel instances whose dependencies are injected from the application's
 * rewards component; whatever modelClass is requested, the same model type is built and cast to T.
 */
package com.samsung.android.rewards.redeem

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.rewards.common.di.RewardsComponentProvider
import com.samsung.android.rewards.common.di.RewardsResourceProviderModule
import com.samsung.android.voc.data.common.di.extension.appContext

class RewardsRedeemViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val context: Context = appContext()

        // The application Context must implement RewardsComponentProvider or this cast throws.
        // Injection runs inside apply, so the model is filled before it is returned.
        return RewardsRedeemViewModel().apply {
            (context as RewardsComponentProvider).rewardsComponent()
                .resourceProviderComponent()
                .rewardsResourceProviderModule(RewardsResourceProviderModule(context))
                .build().inject(this)
        } as T
    }
}
