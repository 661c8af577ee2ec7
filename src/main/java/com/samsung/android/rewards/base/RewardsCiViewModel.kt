/*
 * Runs the user repository's CI update on the IO dispatcher and publishes each Result through one
 * EventLiveData. Two derived LiveData split that stream into failures, mapped to ErrorResponse,
 * and successful responses. Each read of either property builds a new filtered and mapped chain.
 */
package com.samsung.android.rewards.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.UpdateUserCiResponse
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.ErrorMapper
import unnamed.EventLiveData
import unnamed.UserRepository
import unnamed.filter

class RewardsCiViewModel(
    private val userRepository: UserRepository,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    private val updateUserCiResult: EventLiveData<Result<UpdateUserCiResponse>> = EventLiveData()

    fun updateUserCi(fromMobileServices: Boolean) {
        // Launched in viewModelScope, so the request is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch(dispatchers.io()) {
            val result = userRepository.updateUserCi(fromMobileServices)
            updateUserCiResult.emit(result)
        }
    }

    val updateUserCiErrorLiveData: LiveData<ErrorResponse>
        get() = updateUserCiResult
            .filter { it.isFailure }
            .map { ErrorMapper.toErrorResponse(it.exceptionOrNull()) }

    /**
     * The non-null assertion holds because only successful results, which always carry a non-null
     * response, pass the filter.
     */
    val updateUserCiResponseLiveData: LiveData<UpdateUserCiResponse>
        get() = updateUserCiResult
            .filter { it.isSuccess }
            .map { it.getOrNull()!! }
}
