/*
 * Loads the tier history and exposes it as two streams over one result holder. The success stream
 * unwraps the response, and the error stream converts the failure's exception through the error
 * mapper. The fetch runs on the IO dispatcher in viewModelScope, so it is cancelled when the
 * ViewModel is cleared.
 */
package com.samsung.android.rewards.tier

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.samsung.android.rewards.common.model.tier.TierHistoryResponse

import kotlinx.coroutines.launch

import unnamed.DispatcherProvider
import unnamed.ErrorMapper as ErrorResponseConverter
import unnamed.LiveDataFilters
import unnamed.TierRepository

class RewardsTierHistoryViewModel(
    private val tierRepository: TierRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val result = MutableLiveData<Result<TierHistoryResponse>>()

    fun observeTierHistory() = LiveDataFilters.filter(result, SuccessFlagMapper::map).map(TierHistoryMapper::map)

    fun observeRequestError() = LiveDataFilters.filter(result, FailureFlagMapper::map).map(TierHistoryErrorMapper::map)

    fun fetchTierHistory() {
        viewModelScope.launch(dispatchers.io()) {
            // Posted from the IO thread, so observers see the value only after the main thread
            // delivers it, and rapid repeats keep only the latest.
            result.postValue(tierRepository.getTierHistory())
        }
    }

    private object SuccessFlagMapper {
        fun map(result: Result<TierHistoryResponse>) = result.isSuccess
    }

    private object TierHistoryMapper {
        /**
         * Depends on the upstream success filter, because !! would throw on a failed result.
         */
        fun map(result: Result<TierHistoryResponse>) = result.getOrNull()!!
    }

    private object FailureFlagMapper {
        fun map(result: Result<TierHistoryResponse>) = result.isFailure
    }

    private object TierHistoryErrorMapper {
        fun map(result: Result<TierHistoryResponse>) = ErrorResponseConverter.fromThrowable(result.exceptionOrNull())
    }
}
