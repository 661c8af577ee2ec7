/*
 * Holds the state for the quit screen. getPoint and userWithdrawal run repository calls on the IO
 * dispatcher and post each Result into one of two private MutableLiveData. The public getters
 * split each of those into a success stream and an error stream. Policy data comes from
 * GeneralRepository and is reloaded through refreshPolicy. Every getter builds a new derived
 * LiveData on each access, so two reads of the same property give two separate objects.
 */
package com.samsung.android.rewards.setting.quit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.PolicyResponse
import com.samsung.android.rewards.common.model.user.PointBalanceResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.ErrorMapper
import unnamed.GeneralRepository
import unnamed.LiveDataFilter
import unnamed.UserRepository

/**
 * ViewModel for RewardsQuitFragment
 */
@HiltViewModel
class RewardsQuitViewModel @Inject constructor(
    private val generalRepository: GeneralRepository,
    private val userRepository: UserRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {
    /**
     * Holds the latest point-balance Result: getPoint writes it, and pointBalance and pointError
     * both read it.
     */
    private val pointBalanceResult = MutableLiveData<Result<PointBalanceResponse>>()
    private val withdrawalResult = MutableLiveData<Result<Unit>>()
    /**
     * Only successful results pass the filter, so the !! on getOrNull never meets null. A failed
     * Result is dropped here and appears on pointError instead.
     */
    val pointBalance: LiveData<Long>
        get() = LiveDataFilter.filter(pointBalanceResult,
            object : (Result<PointBalanceResponse>) -> Boolean {
                override fun invoke(it: Result<PointBalanceResponse>): Boolean {
                    return it.isSuccess
                }
            }).map(object : (Result<PointBalanceResponse>) -> Long {
            override fun invoke(it: Result<PointBalanceResponse>): Long {
                return it.getOrNull()!!.pointBalance
            }
        })
    /**
     * Works like pointBalance but keeps only failures, and ErrorMapper turns the exception into an
     * ErrorResponse.
     */
    val pointError: LiveData<ErrorResponse>
        get() = LiveDataFilter.filter(pointBalanceResult,
            object : (Result<PointBalanceResponse>) -> Boolean {
                override fun invoke(it: Result<PointBalanceResponse>): Boolean {
                    return it.isFailure
                }
            }).map(object : (Result<PointBalanceResponse>) -> ErrorResponse {
            override fun invoke(it: Result<PointBalanceResponse>): ErrorResponse {
                return ErrorMapper.fromNullableThrowable(it.exceptionOrNull())
            }
        })

    fun getPoint() {
        viewModelScope.launch(dispatchers.io) {
            // postValue is needed because this runs off the main thread, where LiveData setValue
            // would throw.
            pointBalanceResult.postValue(userRepository.getPointBalance())
        }
    }

    /**
     * Exposes only the withdrawal section of the repository's policy. A reload started by
     * refreshPolicy reaches observers through this map.
     */
    val policy: LiveData<PolicyResponse.Withdrawal>
        get() = generalRepository.policy.map { it.withdrawal }
    val policyError: LiveData<ErrorResponse>
        get() = generalRepository.policyError.map(object : (Throwable) -> ErrorResponse {
            override fun invoke(it: Throwable): ErrorResponse {
                return ErrorMapper.fromThrowable(it)
            }
        })

    fun refreshPolicy() {
        generalRepository.refreshPolicy()
    }

    /**
     * This stream is not filtered. A failed withdrawal therefore emits false here and also an
     * error on withdrawalError.
     */
    val isWithdrawn: LiveData<Boolean>
        get() = withdrawalResult.map(object : (Result<Unit>) -> Boolean {
            override fun invoke(it: Result<Unit>): Boolean {
                return it.isSuccess
            }
        })
    val withdrawalError: LiveData<ErrorResponse>
        get() = LiveDataFilter.filter(withdrawalResult,
            object : (Result<Unit>) -> Boolean {
                override fun invoke(it: Result<Unit>): Boolean {
                    return it.isFailure
                }
            })
            .map(object : (Result<Unit>) -> ErrorResponse {
                override fun invoke(it: Result<Unit>): ErrorResponse {
                    return ErrorMapper.fromNullableThrowable(it.exceptionOrNull())
                }
            })

    /**
     * The posted Result feeds both isWithdrawn and withdrawalError.
     */
    fun userWithdrawal() {
        viewModelScope.launch(dispatchers.io) {
            withdrawalResult.postValue(userRepository.withdraw())
        }
    }
}
