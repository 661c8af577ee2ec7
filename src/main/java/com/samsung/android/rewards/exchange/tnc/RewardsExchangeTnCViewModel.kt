/*
 * Sends a partner's terms-acceptance update through the repository on the IO dispatcher and
 * exposes the outcome as two LiveData streams. Each call posts one Result into the shared result
 * holder. getSuccess maps every result to whether it succeeded. getError passes on only failures
 * and turns each exception into an ErrorResponse.
 */
package com.samsung.android.rewards.exchange.tnc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.ExchangeRepository
import unnamed.filter
import unnamed.nullableToErrorResponse

class RewardsExchangeTnCViewModel(
    private val exchangeRepository: ExchangeRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val result = MutableLiveData<Result<Unit>>()

    /**
     * This emits false for failures as well, so observers must check the value rather than react
     * to any emission.
     */
    fun getSuccess() = result.map(SuccessMapper)

    fun getError() = filter(result, FailureMapper).map(ErrorMapper)

    fun updatePartnerTNCAgreement(partnerId: String?, status: String?, titles: Array<String>?) {
        // A null partner id or null titles skips the request, so neither stream receives anything.
        if (partnerId == null || titles == null) {
            return
        }

        viewModelScope.launch(dispatchers.io) {
            // The action is fixed to "acceptance"; the status is passed through even when it is
            // null.
            val ret = exchangeRepository.updatePartnerTNCAgreement(partnerId, status, "acceptance", titles)
            // postValue is used because this runs off the main thread; several quick posts may
            // reach observers only as the last value.
            result.postValue(ret)
        }
    }

    object SuccessMapper : Function1<Result<Unit>, Boolean> {
        override fun invoke(it: Result<Unit>): Boolean {
            return it.isSuccess
        }
    }

    object FailureMapper : Function1<Result<Unit>, Boolean> {
        override fun invoke(it: Result<Unit>): Boolean {
            return it.isFailure
        }
    }

    object ErrorMapper : Function1<Result<Unit>, ErrorResponse> {
        override fun invoke(result: Result<Unit>): ErrorResponse {
            return result.exceptionOrNull().nullableToErrorResponse()
        }
    }
}
