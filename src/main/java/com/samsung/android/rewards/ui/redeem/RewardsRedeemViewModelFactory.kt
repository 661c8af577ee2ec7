/*
 * Builds RewardsRedeemViewModel for ViewModelProvider and fills its injected fields from a
 * resource-provider component created on the application context before returning it.
 */
package com.samsung.android.rewards.ui.redeem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.rewards.common.di.RewardsComponentProvider
import com.samsung.android.rewards.common.di.RewardsResourceProviderModule
import com.samsung.android.voc.data.common.di.extension.appContext

class RewardsRedeemViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The app context must implement RewardsComponentProvider, or the cast below throws
        // ClassCastException.
        val context = appContext()
        val viewModel = RewardsRedeemViewModel()
        (context as RewardsComponentProvider).rewardsComponent()
            .resourceProviderComponent()
            .rewardsResourceProviderModule(RewardsResourceProviderModule(context))
            .build()
            .apply { inject(viewModel) }
        // modelClass is never read, so callers must ask for RewardsRedeemViewModel; the unchecked
        // cast does not verify this.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
