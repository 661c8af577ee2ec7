/*
 * Holds the state of a rewards exchange screen: a partner list, one detail result per partner and
 * a withdrawal outcome. Each is kept as a kotlin Result in a MutableLiveData, which repository
 * calls fill from coroutines on the io dispatcher. The public getters read the same source twice,
 * once for the success value and once as an ErrorResponse, so a screen observes both and then
 * calls a get or update method to load. Points and general errors come from the general
 * repository, which clearGeneral resets.
 */
package com.samsung.android.rewards.exchange.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse
import com.samsung.android.rewards.common.model.general.AppHomeInfoResponse
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.ErrorMapper
import unnamed.ExchangeRepository
import unnamed.GeneralRepository
import unnamed.filter
import java.util.ArrayList

class RewardsExchangeViewModel(
    private val generalRepository: GeneralRepository,
    private val exchangeRepository: ExchangeRepository,
    private val dispatchers: DispatcherProvider
): ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Only getPartnerList writes this, while partnerList and partnerListError both read it, so one
     * fetch feeds whichever stream matches the outcome.
     */
    private val partnerListResult = MutableLiveData<Result<PartnerListResponse>>()
    /** each partner's detail (one each: a partner's row takes its own partner's points) */
    private val partnerDetailResults = HashMap<String, MutableLiveData<Result<PartnerDetailResponse>>>()
    private val withdrawalResult = MutableLiveData<Result<Unit>>()

    fun points(): LiveData<AppHomeInfoResponse.Point> = generalRepository.points()

    /**
     * Each call builds a new derived LiveData, so an observer should keep the one it subscribed
     * to.
     */
    fun partnerList(): LiveData<ArrayList<PartnerItem>> {
        return partnerListResult.filter { it.isSuccess }.map {
            it.getOrNull()!!.partners
        }
    }
    fun partnerListError(): LiveData<ErrorResponse> {
        return partnerListResult.filter { it.isFailure }.map {
            ErrorMapper.fromFailure(it.exceptionOrNull())
        }
    }

    fun getPartnerList() {
        viewModelScope.launch(dispatchers.io()) {
            val partners = exchangeRepository.getPartnerList("ALL")
            // postValue is used instead of setValue because this runs on the io dispatcher, off
            // the main thread.
            partnerListResult.postValue(partners)
        }
    }

    /**
     * getOrPut returns the same holder for a given partnerID, so a screen may observe
     * partnerDetail before or after calling getPartnerDetail and still get the result.
     */
    private fun partnerDetailResult(partnerID: String) = partnerDetailResults.getOrPut(partnerID) { MutableLiveData() }

    fun partnerDetail(partnerID: String): LiveData<PartnerDetailResponse> {
        return partnerDetailResult(partnerID).filter { it.isSuccess }.map {
            it.getOrNull()!!
        }
    }

    fun partnerDetailError(partnerID: String): LiveData<ErrorResponse> {
        return partnerDetailResult(partnerID).filter { it.isFailure }.map {
            ErrorMapper.fromFailure(it.exceptionOrNull())
        }
    }

    fun getPartnerDetail(partnerID: String, field: String) {
        // The holder is looked up before the coroutine starts, so the map is read and written on
        // the calling thread rather than on the io dispatcher.
        val detail = partnerDetailResult(partnerID)
        viewModelScope.launch(dispatchers.io()) {
            val result = exchangeRepository.getPartnerDetail(partnerID, field)
            detail.postValue(result)
        }
    }

    fun generalError(): LiveData<ErrorResponse> {
        return generalRepository.errors.map {
            ErrorMapper.fromThrowable(it)
        }
    }

    /**
     * Every result is mapped, not only successes, so a failed withdrawal emits false here and an
     * ErrorResponse from withdrawalError.
     */
    fun withdrawalSuccess(): LiveData<Boolean> {
        return withdrawalResult.map {
            it.isSuccess
        }
    }

    fun withdrawalError(): LiveData<ErrorResponse> {
        return withdrawalResult.filter { it.isFailure }.map {
            ErrorMapper.fromFailure(it.exceptionOrNull())
        }
    }

    fun updatePartnerWithdrawal(partnerID: String) {
        viewModelScope.launch(dispatchers.io()) {
            // The remaining parameters keep their default values
            val result = exchangeRepository.withdraw(partnerID, status = "withdrawal")
            withdrawalResult.postValue(result)
        }
    }

    fun clearGeneral() {
        generalRepository.clear()
    }
    
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
