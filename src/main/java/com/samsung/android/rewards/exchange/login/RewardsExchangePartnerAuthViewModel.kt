/*
 * Runs partner detail, update and unlink calls through the repository and exposes their outcomes
 * as LiveData. Each public method launches a coroutine in viewModelScope on the main dispatcher,
 * waits for the repository Result and posts it into one private MutableLiveData per operation.
 * Public getters derive views from those sources: success and failure predicates split each
 * stream, and mappers unwrap the value or turn the exception into an ErrorResponse. Each getter
 * access builds a new derived LiveData over the same source.
 */
package com.samsung.android.rewards.exchange.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.ExchangeRepository
import unnamed.filter

/**
 * RewardsExchangePartnerAuthViewModel contains all the logic related to partner detail, update partner or
 * unlink partner.
 */
class RewardsExchangePartnerAuthViewModel(
    private val exchangeRepository: ExchangeRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val partnerDetailResult = MutableLiveData<Result<PartnerDetailResponse>>()
    /**
     * The mapper calls getOrNull()!!, so it depends on the preceding filter passing only
     * successful results.
     */
    val partnerDetail: LiveData<PartnerDetailResponse>
        get() = partnerDetailResult.filter(PartnerDetailSuccessMapper)
            .map(PartnerDetailMapper)

    /**
     * function which queries for partner detail by using partnerID and field.
     */
    fun getPartnerDetail(partnerID: String, field: String) {
        viewModelScope.launch(dispatchers.main()) {
            with(exchangeRepository.fetchPartnerDetail(partnerID, field)) {
                // Every result, success or failure, goes to this one source, so both partnerDetail
                // and partnerDetailError are derived from the same post.
                partnerDetailResult.postValue(this)
            }
        }
    }

    val partnerDetailError: LiveData<ErrorResponse>
        get() = partnerDetailResult.filter(PartnerDetailFailureMapper)
            .map(PartnerDetailErrorMapper)

    private val updateResult = MutableLiveData<Result<Unit>>()
    /**
     * With no filter, this emits false on a failed update as well as true on success, and
     * updateError also receives that failure.
     */
    val updateSuccess: LiveData<Boolean>
        get() = updateResult.map(UpdateSuccessMapper)

    val updateError: LiveData<ErrorResponse>
        get() = updateResult.filter(UpdateFailureMapper)
            .map(UpdateErrorMapper)

    private val unlinkResult = MutableLiveData<Result<Unit>>()
    /**
     * Like updateSuccess, this emits for both outcomes, false on failure and true on success.
     */
    val unlinkSuccess: LiveData<Boolean>
        get() = unlinkResult.map(UnlinkSuccessMapper)

    val unlinkError: LiveData<ErrorResponse>
        get() = unlinkResult.filter(UnlinkFailureMapper)
            .map(UnlinkErrorMapper)

    /**
     * function which tries to unlink partner account using partnerID and userID.
     */
    fun unlinkPartnerAccount(partnerID: String, userID: String) {
        viewModelScope.launch(dispatchers.main()) {
            with(exchangeRepository.unlinkPartnerAccount(partnerID, userID)) {
                // postValue hands the result to the main thread for delivery, and viewModelScope
                // cancels the call if the ViewModel is cleared first.
                unlinkResult.postValue(this)
            }
        }
    }

    /**
     * function which tries to update partner details using partnerID and authCode.
     */
    fun updatePartnerInformation(partnerID: String, authCode: String) {
        viewModelScope.launch(dispatchers.main()) {
            with(exchangeRepository.updatePartnerInformation(partnerID, authCode)) {
                updateResult.postValue(this)
            }
        }
    }
}
