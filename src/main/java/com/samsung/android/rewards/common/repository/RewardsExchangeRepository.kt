/*
 * Wraps the rewards partner-exchange API calls and publishes each result as LiveData. Each public
 * method builds a request, runs it on the IO scheduler and posts a SingleDataResponse into one
 * private MutableLiveData per operation. Public streams derived from that holder split it into a
 * success value and an error stream, so callers trigger a method and observe the matching pair.
 * Subscriptions are collected in one CompositeDisposable shared by all requests.
 */
package com.samsung.android.rewards.common.repository

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.exchange.ExchangePointResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse
import com.samsung.android.rewards.common.retrofit.exchange.RewardsExchangeApi
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RewardsExchangeRepository(
    private val context: Context
) {

    /**
     * Holds the subscription from every request started by this repository.
     */
    private val disposable = CompositeDisposable()

    private val _partnerListResp = MutableLiveData<SingleDataResponse<PartnerListResponse>>()
    /**
     * Passes on only successful responses that carry data, which is what makes the non-null
     * assertion in the next step hold.
     */
    val partnerListResp = _partnerListResp.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
        .map { it.data!! }
    /**
     * Emits the throwable of failed loads, separately from the success stream.
     */
    val partnerListError = _partnerListResp.filter { it.status == SingleDataStatus.ERROR }
        .map { it.error }

    private val _partnerDetailResp = MutableLiveData<SingleDataResponse<PartnerDetailResponse>>()
    val partnerDetailResp = _partnerDetailResp.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
        .map { it.data!! }
    val partnerDetailError = _partnerDetailResp.filter { it.status == SingleDataStatus.ERROR }
        .map { it.error }

    private val _partnerInfoUpdate = MutableLiveData<SingleDataResponse<Boolean>>()
    /**
     * Maps every posted response to a flag, so an error also emits false here alongside the error
     * stream; true needs SUCCESS with data exactly true.
     */
    val partnerInfoUpdate = _partnerInfoUpdate.map {
        it.status == SingleDataStatus.SUCCESS && it.data == true
    }
    val partnerInfoUpdateError = _partnerInfoUpdate.filter { it.status == SingleDataStatus.ERROR }
        .map { it.error }

    private val _unlinkPartnerAccount = MutableLiveData<SingleDataResponse<Boolean>>()
    val unlinkPartnerAccount = _unlinkPartnerAccount.map {
        it.status == SingleDataStatus.SUCCESS && it.data == true
    }
    val unlinkPartnerAccountError = _unlinkPartnerAccount.filter { it.status == SingleDataStatus.ERROR }
        .map { it.error }

    private val _pointExchanged = MutableLiveData<SingleDataResponse<Boolean>>()
    val pointExchanged = _pointExchanged.map {
        it.status == SingleDataStatus.SUCCESS && it.data == true
    }
    val pointExchangedError = _pointExchanged.filter { it.status == SingleDataStatus.ERROR }
        .map { it.error }

    fun getExchangePartnerList() {
        LogUtil.i(TAG, "getExchangePartnerList()")
        // The partner list is always requested with the fixed filter "ALL".
        RewardsExchangeApi.getInstance(context)
            .getPartnerList("ALL")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response -> _partnerListResp.postValue(SingleDataResponse.success(response)) }
            .doOnError { e -> _partnerListResp.postValue(SingleDataResponse.error(e)) }
            .subscribe({ }, { })
            .run { disposable.add(this) }
    }

    fun getPartnerDetail(partnerId: String, fields: String) {
        LogUtil.i(TAG, "getPartnerDetail()")
        // Same flow as the list request; partnerId and fields are passed through unchanged.
        RewardsExchangeApi.getInstance(context)
            .getPartnerDetail(partnerId, fields)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response -> _partnerDetailResp.postValue(SingleDataResponse.success(response)) }
            .doOnError { e -> _partnerDetailResp.postValue(SingleDataResponse.error(e)) }
            .subscribe({ }, { })
            .run { disposable.add(this) }
    }

    fun updatePartnerInfo(
        partnerId: String,
        authCode: String?,
        termsMethod: String?,
        termsAcceptance: Array<String>?
    ) {
        LogUtil.i(TAG, "updatePartnerInfo()")

        // A null authCode leaves authentication out of the body.
        val auth = if (authCode != null) RewardsExchangeApi.Authentication(authCode) else null
        // Null or empty acceptance lists become null; otherwise items are comma-joined, e.g. ["A",
        // "B"] becomes "A,B".
        val acceptance = if (!termsAcceptance.isNullOrEmpty()) TextUtils.join(",", termsAcceptance) else null
        // Without termsMethod no terms object is sent, so any acceptance list is dropped too.
        val terms = if (termsMethod != null) RewardsExchangeApi.Terms(
            termsMethod,
            acceptance,
            null
        ) else null

        val body = RewardsExchangeApi.UpdatePartnerInfoBody(auth, terms)

        RewardsExchangeApi.getInstance(context)
            .updatePartnerInformation(partnerId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { _partnerInfoUpdate.postValue(SingleDataResponse.success(true)) }
            .doOnError { e -> _partnerInfoUpdate.postValue(SingleDataResponse.error(e)) }
            .subscribe({ }, { })
            .run { disposable.add(this) }
    }

    fun unlinkPartnerAccount(
        partnerId: String,
        userID: String
    ) {
        LogUtil.i(TAG, "unlinkPartnerAccount()")

        // The user id is nested inside a user object within the unlink body.
        val user = RewardsExchangeApi.User(userID)
        val body = RewardsExchangeApi.UnlinkBody(user)

        RewardsExchangeApi.getInstance(context)
            .unlinkPartnerAccount(partnerId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { _unlinkPartnerAccount.postValue(SingleDataResponse.success(true)) }
            .doOnError { e -> _unlinkPartnerAccount.postValue(SingleDataResponse.error(e)) }
            .subscribe({ }, { })
            .run { disposable.add(this) }
    }

    fun exchangePoint(
        partnerId: String,
        direction: String,
        amount: String
    ) {
        LogUtil.i(TAG, "exchangePoint()")
        // Non-numeric input such as "1,000" makes toInt throw here, before any request, so the
        // failure reaches the caller and not pointExchangedError.
        val body = RewardsExchangeApi.ExchangeBody(partnerId, direction, amount.toInt())

        RewardsExchangeApi.getInstance(context)
            .exchangePoint(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response: ExchangePointResponse? -> _pointExchanged.postValue(SingleDataResponse.success(true)) }
            .doOnError { e -> _pointExchanged.postValue(SingleDataResponse.error(e)) }
            .subscribe({ }, { })
            .run { disposable.add(this) }
    }

    companion object {
        private const val TAG = "ExchangeRepository"
    }
}
