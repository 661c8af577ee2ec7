/*
 * Exposes the user's point balance and the outcome of a quit request to observers. Balance streams
 * are built on the repository's point-balance LiveData and split by success or failure.
 * syncPointBalance and fetchQuitResult run repository calls on the IO dispatcher inside
 * viewModelScope. The quit outcome is posted into the private result holder, which observeSuccess
 * and observeFailure read.
 */
package com.samsung.android.rewards.quit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.samsung.android.rewards.common.model.user.PointBalanceResponse

import kotlinx.coroutines.launch

import unnamed.DispatcherProvider
import unnamed.ErrorMapper as ErrorResponseConverter
import unnamed.LiveDataFilters
import unnamed.UserRepository

class RewardsQuitViewModel(
    private val userRepository: UserRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    /**
     * Holds the latest quit outcome and stays empty until fetchQuitResult completes, so the quit
     * observers emit nothing before then.
     */
    private val result = MutableLiveData<Result<Any?>>()

    /**
     * Each call builds a new chain over the repository's balance LiveData. The isSuccess filter is
     * what lets PointBalanceMapper unwrap with !! without a failure reaching it.
     */
    fun observePointBalance() = LiveDataFilters.filter(userRepository.getPointBalance(), IsSuccessMapper::map).map(PointBalanceMapper::map)

    fun syncPointBalance() {
        // The return value is discarded because nothing here posts it, so a refreshed balance can
        // only reach observers through the repository's point-balance LiveData.
        viewModelScope.launch(dispatchers.io()) {
            userRepository.syncPointBalance()
        }
    }

    fun observeRequestError() = LiveDataFilters.filter(userRepository.getPointBalance(), IsFailureMapper::map).map(ErrorResponseMapper::map)

    /**
     * Not filtered, so it emits false for a failed quit as well as true for a successful one;
     * observeFailure carries the error details.
     */
    fun observeSuccess() = result.map(SuccessFlagMapper::map)

    fun observeFailure() = LiveDataFilters.filter(result, FailureFlagMapper::map).map(QuitErrorMapper::map)

    fun fetchQuitResult() {
        viewModelScope.launch(dispatchers.io()) {
            // postValue is used because this runs off the main thread. The value is delivered on
            // the main thread, and if two posts land before then, only the latest is seen.
            result.postValue(userRepository.requestQuit())
        }
    }

    private object IsSuccessMapper {
        fun map(result: Result<PointBalanceResponse>) = result.isSuccess
    }

    private object PointBalanceMapper {
        /**
         * Depends on the upstream success filter, since !! throws on a failed result or a null
         * value.
         */
        fun map(result: Result<PointBalanceResponse>) = result.getOrNull()!!.pointBalance
    }

    private object IsFailureMapper {
        fun map(result: Result<PointBalanceResponse>) = result.isFailure
    }

    private object ErrorResponseMapper {
        fun map(result: Result<PointBalanceResponse>) = ErrorResponseConverter.fromThrowable(result.exceptionOrNull())
    }

    private object SuccessFlagMapper {
        fun map(result: Result<Any?>) = result.isSuccess
    }

    private object FailureFlagMapper {
        fun map(result: Result<Any?>) = result.isFailure
    }

    private object QuitErrorMapper {
        fun map(result: Result<Any?>) = ErrorResponseConverter.fromThrowable(result.exceptionOrNull())
    }
}
