/*
 * Loads a partner's detail, the user's point balance, and runs partner withdrawal and point
 * exchange by calling the repositories in coroutines on the IO dispatcher. Each call posts a
 * Result into its own private state, and public LiveData getters derive success flags, error
 * responses or payloads from those states for the UI to observe.
 */
package com.samsung.android.rewards.exchange.detail

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.ExchangePointResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.user.PointBalanceResponse
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.ErrorMapper
import unnamed.ExchangeRepository
import unnamed.UserRepository
import unnamed.filter

class RewardsExchangeDetailViewModel(
    private val exchangeRepository: ExchangeRepository,
    private val userRepository: UserRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {
    /**
     * One Result holder per operation, so a new call overwrites only its own operation's last
     * outcome, and the success, error and data views of that operation all read from it.
     */
    private val partnerDetailState = MutableLiveData<Result<PartnerDetailResponse>>()
    private val withdrawalState = MutableLiveData<Result<Unit>>()
    private val exchangePointState = MutableLiveData<Result<ExchangePointResponse>>()
    private val pointBalanceState = MutableLiveData<Result<PointBalanceResponse>>()

    /**
     * A custom getter builds a new mapped LiveData on every access, so an observer should keep the
     * instance it got rather than reading the property again. It emits false for a failed
     * withdrawal and true otherwise.
     */
    val withdrawalSuccess: LiveData<Boolean>
        get() = withdrawalState.map { result ->
            result.isSuccess
        }

    val withdrawalError: LiveData<ErrorResponse>
        get() = withdrawalState.filter { it.isFailure }.map {
            ErrorMapper.toErrorResponse(it.exceptionOrNull())
        }

    val pointBalance: LiveData<Long>
        get() = pointBalanceState.filter { it.isSuccess }.map {
            // The filter is relied on to pass only successful results here, because getOrNull()!!
            // throws on a failure.
            it.getOrNull()!!.pointBalance
        }

    fun getRewardsPoint() {
        viewModelScope.launch(dispatchers.io()) {
            // postValue is used because this runs off the main thread, and values posted in quick
            // succession may reach observers only as the last one.
            pointBalanceState.postValue(userRepository.getPointBalance())
        }
    }

    fun updatePartnerWithdrawal(partnerID: String) {
        viewModelScope.launch(dispatchers.io()) {
            withdrawalState.postValue(exchangeRepository.partnerWithdrawal(
                partnerID = partnerID,
                reason = "withdrawal"
            ))
        }
    }

    fun exchangePoint(partnerID: String, direction: String, amount: String) {
        viewModelScope.launch(dispatchers.io()) {
            exchangePointState.postValue(exchangeRepository.exchangePoint(
                partnerID = partnerID,
                direction = direction,
                amount = amount
            ))
        }
    }

    val exchangePointSuccess: LiveData<Boolean>
        get() = exchangePointState.map { result ->
            result.isSuccess
        }

    val exchangePointError: LiveData<ErrorResponse>
        get() = exchangePointState.filter { it.isFailure }.map {
            ErrorMapper.toErrorResponse(it.exceptionOrNull())
        }

    val partnerDetailData: LiveData<PartnerDetailResponse>
        get() = partnerDetailState.filter { it.isSuccess }.map {
            it.getOrNull()!!
        }

    fun getPartnerDetail(partnerID: String, vararg fields: String?) {
        // Fields are joined with commas before launching, so "name" and "logo" become "name,logo",
        // and no fields gives an empty string.
        val f = TextUtils.join(",", fields)
        viewModelScope.launch(dispatchers.io()) {
            partnerDetailState.postValue(exchangeRepository.getPartnerDetail(
                partnerID = partnerID,
                fields = f
            ))
        }
    }

    val partnerDetailError: LiveData<ErrorResponse>
        get() = partnerDetailState.filter { it.isFailure }.map {
            ErrorMapper.toErrorResponse(it.exceptionOrNull())
        }
}
