/*
 * Loads rewards data for the UI and posts each result into LiveData fields inherited from
 * GeneralRepository as a loading, success or error SingleDataResponse. Point, earn, coupon and
 * store data go through the RewardsDataPublisher singleton, either by callback-based requestUpdate
 * calls or by RxJava subjects subscribed on an IO thread. Functions, notices, supported countries
 * and policies call RewardsRequestManager directly. Coupon and redeem lists come from cached JSON
 * unless the cached greeting timestamps show newer server content, and games, fonts and themes are
 * reused for a day, with setStoreData parsing them into typed lists.
 */
package com.samsung.android.rewards.common.repository

import android.content.Context

import com.google.gson.Gson
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager.RetroResponseCallback
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.HomeInfoResp
import com.samsung.android.rewards.common.model.general.NoticeDetailResp
import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.general.SupportCountryResp
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.xmlparser.ContentCategoryProduceListParser
import com.samsung.android.rewards.common.xmlparser.M1ContentListParser
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.util.MLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

class RewardsGeneralRepository : GeneralRepository() {
    /**
     * Shared request manager for the calls that skip the publisher's cache: functions, notices,
     * supported countries and policies.
     */
    private val manager = RewardsRequestManager.getInstance()

    override fun updatePoint() {
        LogUtil.i(TAG, "updatePoint()")
        // The callback receives the parsed HomeInfoResp. One response fills three LiveData fields,
        // so point, timestamps and order always change together, on success or on failure.
        RewardsDataPublisher.getInstance().requestUpdate(object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                val homeInfo = data as HomeInfoResp
                _pointResp.postValue(SingleDataResponse.success(homeInfo.point))
                _timeStampResp.postValue(SingleDataResponse.success(homeInfo.timestamps))
                _redeemOrder.postValue(SingleDataResponse.success(homeInfo.order))
            }

            override fun onFail(error: ErrorResponse) {
                _pointResp.postValue(SingleDataResponse.error((error as Throwable)))
                _timeStampResp.postValue(SingleDataResponse.error((error as Throwable)))
                _redeemOrder.postValue(SingleDataResponse.error(error))
            }
        }, RequestId.Greeting)
    }

    override fun getPoint() {
        LogUtil.i(TAG, "getPoint()")
        // Unlike updatePoint, this starts no request of its own. It listens on the publisher's
        // Greeting subject and decodes each JSON string it emits.
        RewardsDataPublisher.getInstance().getSubject(RequestId.Greeting)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _pointResp.postValue(SingleDataResponse.loading()) }
            .doOnSubscribe { _timeStampResp.postValue(SingleDataResponse.loading()) }
            .doOnSubscribe { _redeemOrder.postValue(SingleDataResponse.loading()) }
            .doOnError { e ->
                _pointResp.postValue(SingleDataResponse.error(e))
                _timeStampResp.postValue(SingleDataResponse.error(e))
                _redeemOrder.postValue(SingleDataResponse.error(e))
            }
            .subscribe({ data: String ->
                if (data.isNotEmpty()) {
                    val gson = Gson()
                    val homeInfoResp = gson.fromJson(data, HomeInfoResp::class.java)
                    _pointResp.postValue(SingleDataResponse.success(homeInfoResp.point))
                    _timeStampResp.postValue(SingleDataResponse.success(homeInfoResp.timestamps))
                    _redeemOrder.postValue(SingleDataResponse.success(homeInfoResp.order))
                }
            }, { e -> LogUtil.e(TAG, "getPoint() onError $e") })
    }

    fun requestEarnList() {
        LogUtil.i(TAG, "requestEarnList()")
        // Earn entries come from the RewardsInformationResp that the publisher returns for
        // RequestId.Earns.
        RewardsDataPublisher.getInstance().requestUpdate(object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                _earns.postValue(SingleDataResponse.success(
                    (data as RewardsInformationResp).earns))
            }

            override fun onFail(error: ErrorResponse) {
                _earns.postValue(SingleDataResponse.error((error as Throwable)))
            }
        }, RequestId.Earns)
    }

    /**
     * Posts loading first, then fetches directly and writes the whole response back into the
     * publisher's cache under FunctionInfo as JSON. Later readers of that cache entry see the same
     * data that was posted here.
     */
    override fun getFunctions_2() {
        _functions.postValue(SingleDataResponse.loading())
        manager.getRewardsInformation(object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                val resp = data as RewardsInformationResp
                RewardsDataPublisher.getInstance().setCachedData(RequestId.FunctionInfo, Gson().toJson(resp))
                _functions.postValue(SingleDataResponse.success(resp.functions))
            }

            override fun onFail(error: ErrorResponse) {
                _functions.postValue(SingleDataResponse.error((error as Throwable)))
            }
        }, RequestId.FunctionInfo.toName())
    }

    /**
     * Decides whether coupons or redeem items must be fetched again. It compares the server
     * timestamp in the cached greeting JSON with the locally saved update time for the same id.
     * With no cached greeting, or no timestamps in it, it answers true. Example: a coupon
     * timestamp of 1500 against a saved time of 1200 gives true, and 1200 against 1200 gives
     * false.
     */
    private fun checkNeedUpdate(requestId: RequestId): Boolean {
        val rewardsInfoString = RewardsDataPublisher.getInstance().getCachedData(RequestId.Greeting)
        var serverTime: Long

        if (rewardsInfoString.isNullOrEmpty())
            return true

        val rewardsInfo = Gson().fromJson(rewardsInfoString, HomeInfoResp::class.java)

        if (rewardsInfo != null && rewardsInfo.timestamps != null) {
            serverTime = when (requestId) {
                RequestId.Coupons -> rewardsInfo.timestamps!!.coupon
                RequestId.Redeem -> rewardsInfo.timestamps!!.redeem
                else -> 0
            }
            val savedTime = PropertyPlainUtil.getInstance().getHomeUpdatedTime(requestId)
            MLog.debug("serverTime $serverTime : savedTime : $savedTime")
            return serverTime > savedTime
        }

        return true
    }

    /**
     * Time-based freshness check for the store lists. 24 * 3600 * 1000 is 86,400,000 ms and fits
     * in Int. Example: a list saved 25 hours ago is older than beforeDay and is fetched again,
     * while one saved 2 hours ago is reused.
     */
    private fun checkNeedUpdateStoreRedeem(requestId: RequestId): Boolean {
        val savedTime = PropertyPlainUtil.getInstance().getHomeUpdatedTime(requestId)
        val beforeDay = System.currentTimeMillis() - 24 * 3600 * 1000
        return beforeDay > savedTime
    }

    private fun requestRedeemCoupons() {
        _redeemCoupons.postValue(SingleDataResponse.loading())
        // The safe cast means a result of any other type posts nothing, so the field keeps the
        // loading value posted just above.
        RewardsDataPublisher.getInstance().requestUpdate(object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                (data as? RewardsInformationResp)?.run {
                    _redeemCoupons.postValue(SingleDataResponse.success(coupons))
                }
            }

            override fun onFail(error: ErrorResponse) {
                _redeemCoupons.postValue(SingleDataResponse.error((error as Throwable)))
            }
        }, RequestId.Coupons)
    }

    override fun getRedeemCoupons_2() {
        _redeemCoupons.postValue(SingleDataResponse.loading())
        // The cached copy is used only when the greeting timestamps do not show a newer server
        // version and the cache actually holds data. Otherwise a network update is made.
        val needUpdate = checkNeedUpdate(RequestId.Coupons)
        if (needUpdate) {
            requestRedeemCoupons()
        } else {
            val localRedeemData = RewardsDataPublisher.getInstance().getCachedData(RequestId.Coupons)
            if (localRedeemData.isNullOrEmpty()) {
                requestRedeemCoupons()
            } else {
                val gson = Gson()
                // The cache stores the full RewardsInformationResp JSON, and only its coupons list
                // is posted.
                val rewardsInformationResp = gson.fromJson(localRedeemData, RewardsInformationResp::class.java)
                _redeemCoupons.postValue(SingleDataResponse.success(rewardsInformationResp.coupons))
            }
        }
    }

    private fun requestRedeemRedeems() {
        _redeemRedeems.postValue(SingleDataResponse.loading())
        RewardsDataPublisher.getInstance().requestUpdate(object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                (data as? RewardsInformationResp)?.run {
                    _redeemRedeems.postValue(SingleDataResponse.success(redeem))
                }
            }

            override fun onFail(error: ErrorResponse) {
                _redeemRedeems.postValue(SingleDataResponse.error((error as Throwable)))
            }
        }, RequestId.Redeem)
    }

    override fun getRedeemRedeems_2() {
        _redeemRedeems.postValue(SingleDataResponse.loading())
        // Same freshness rule as coupons, but driven by the redeem timestamp in the cached
        // greeting data.
        val needUpdate = checkNeedUpdate(RequestId.Redeem)
        if (needUpdate) {
            requestRedeemRedeems()
        } else {
            val localRedeemData = RewardsDataPublisher.getInstance().getCachedData(RequestId.Redeem)
            if (localRedeemData.isNullOrEmpty()) {
                requestRedeemRedeems()
            } else {
                val gson = Gson()
                val rewardsInformationResp = gson.fromJson(localRedeemData, RewardsInformationResp::class.java)
                _redeemRedeems.postValue(SingleDataResponse.success(rewardsInformationResp.redeem))
            }
        }
    }

    private fun requestRedeemGames() {
        // The subject emits the raw response body as a string. A non-empty body is handed to
        // setStoreData, which parses it and posts the list or a parse error.
        RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.Games)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _redeemGames.postValue(SingleDataResponse.loading()) }
            .doOnError { error -> _redeemGames.postValue(SingleDataResponse.error((error))) }
            .subscribe({ responseBody ->
                if (responseBody.isNotEmpty()) {
                    setStoreData(RequestId.Games, responseBody)
                }
            }, { e -> LogUtil.e(TAG, "requestRedeemGames() onError $e") })
    }

    private fun requestRedeemFonts() {
        // Same flow as requestRedeemGames, for the fonts list.
        RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.Fonts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _redeemFonts.postValue(SingleDataResponse.loading()) }
            .doOnError { error -> _redeemFonts.postValue(SingleDataResponse.error((error))) }
            .subscribe({ responseBody -> if (responseBody.isNotEmpty()) setStoreData(RequestId.Fonts, responseBody) },
                { e -> LogUtil.e(TAG, "requestRedeemFonts() onError $e") })
    }

    private fun requestRedeemTheme() {
        // Same flow as requestRedeemGames, for the themes list, which setStoreData parses with a
        // different parser.
        RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.Theme)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _redeemThemes.postValue(SingleDataResponse.loading()) }
            .doOnError { error -> _redeemThemes.postValue(SingleDataResponse.error((error))) }
            .subscribe({ responseBody -> if (responseBody.isNotEmpty()) setStoreData(RequestId.Theme, responseBody) },
                { e -> LogUtil.e(TAG, "requestRedeemTheme() onError $e") })
    }

    /**
     * Shared by the network path and the cached path of the three store lists. Games and Fonts use
     * ContentCategoryProduceListParser, while Theme uses M1ContentListParser through the same
     * parser variable. Any other id leaves parser null and nothing is posted.
     */
    private fun setStoreData(requestId: RequestId, localRedeemData: String) {
        var parser: ContentCategoryProduceListParser? = null

        when(requestId) {
            RequestId.Games -> { parser = ContentCategoryProduceListParser() }
            RequestId.Fonts -> { parser = ContentCategoryProduceListParser() }
            RequestId.Theme -> { parser = M1ContentListParser() }
            else -> {}
        }

        parser?.run {
            try {
                // the element type is taken from the LiveData each list is posted to
                val rewardsInformationSubResp = this.parse(localRedeemData) as? List<Nothing>
                rewardsInformationSubResp?.run {
                    when (requestId) {
                        RequestId.Games -> _redeemGames.postValue(SingleDataResponse.success(rewardsInformationSubResp))
                        RequestId.Theme -> _redeemThemes.postValue(SingleDataResponse.success(rewardsInformationSubResp))
                        RequestId.Fonts -> _redeemFonts.postValue(SingleDataResponse.success(rewardsInformationSubResp))
                        else -> {}
                    }
                }
            } catch (e: IOException) {
                when(requestId) {
                    RequestId.Games -> _redeemGames.postValue(SingleDataResponse.error((e)))
                    RequestId.Theme -> _redeemThemes.postValue(SingleDataResponse.error((e)))
                    RequestId.Fonts -> _redeemFonts.postValue(SingleDataResponse.error((e)))
                    else -> {}
                }
            }
        }
    }

    override fun getRedeemGames_2() {
        _redeemGames.postValue(SingleDataResponse.loading())
        // Store lists ignore the greeting timestamps and rely only on the one-day age check.
        val needUpdate = checkNeedUpdateStoreRedeem(RequestId.Games)
        if (needUpdate) {
            requestRedeemGames()
        } else {
            val localRedeemData = RewardsDataPublisher.getInstance().getCachedData(RequestId.Games)
            // setStoreData returns Unit, so the elvis branch runs only when the cache returns
            // null. An empty cached string still goes to setStoreData.
            localRedeemData?.run { setStoreData(RequestId.Games, localRedeemData) } ?: requestRedeemGames()
        }
    }

    override fun getRedeemFonts_2() {
        _redeemFonts.postValue(SingleDataResponse.loading())
        val needUpdate = checkNeedUpdateStoreRedeem(RequestId.Fonts)
        if (needUpdate) {
            requestRedeemFonts()
        } else {
            val localRedeemData = RewardsDataPublisher.getInstance().getCachedData(RequestId.Fonts)
            // Same cache-or-fetch choice as games, for fonts.
            localRedeemData?.run { setStoreData(RequestId.Fonts, localRedeemData) } ?: requestRedeemFonts()
        }
    }

    override fun getRedeemThemes_2() {
        _redeemThemes.postValue(SingleDataResponse.loading())
        val needUpdate = checkNeedUpdateStoreRedeem(RequestId.Theme)
        if (needUpdate) {
            requestRedeemTheme()
        } else {
            val localRedeemData = RewardsDataPublisher.getInstance().getCachedData(RequestId.Theme)
            // Same cache-or-fetch choice as games, for themes.
            localRedeemData?.run { setStoreData(RequestId.Theme, localRedeemData) } ?: requestRedeemTheme()
        }
    }

    override fun updateCoupons() {
        LogUtil.i(TAG, "updateCoupons()")
        // Posts to _coupons, which is separate from _redeemCoupons. It always makes an update
        // request and never checks the cache or the timestamps.
        RewardsDataPublisher.getInstance().requestUpdate(object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                val rewards = data as RewardsInformationResp
                _coupons.postValue(SingleDataResponse.success(rewards.coupons))
            }

            override fun onFail(error: ErrorResponse) {
                _coupons.postValue(SingleDataResponse.error((error as Throwable)))
            }
        }, RequestId.Coupons)
    }

    fun getNoticeList() {
        LogUtil.i(TAG, "getNoticeList()")
        // Each result replaces the last value in _noticeListResp. A failure is logged and also
        // posted as an error.
        manager.getNoticeList(object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                _noticeListResp.postValue(SingleDataResponse.success(data as NoticeListResp))
            }

            override fun onFail(error: ErrorResponse) {
                LogUtil.e(TAG, "getNoticeList() onError $error")
                _noticeListResp.postValue(SingleDataResponse.error<NoticeListResp>((error as Throwable)))
            }
        })
    }

    fun getNoticeDetail(noticeId: String) {
        LogUtil.i(TAG, "getNoticeDetail()")
        // The noticeId is passed after the callback. The detail result or error goes to
        // _noticeDetailResp.
        manager.getNoticeDetail(object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                _noticeDetailResp.postValue(SingleDataResponse.success(data as NoticeDetailResp))
            }

            override fun onFail(error: ErrorResponse) {
                LogUtil.e(TAG, "getNoticeDetail() onError $error")
                _noticeDetailResp.postValue(SingleDataResponse.error<NoticeDetailResp>((error as Throwable)))
            }
        }, noticeId)
    }

    override fun getSupportedCountry(context: Context) {
        LogUtil.i(TAG, "getSupportedCountry()")
        // The result lands in _supportedCountry, and nothing is returned to the caller despite the
        // return keyword.
        return manager.getSupportCountry(context, object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                _supportedCountry.postValue(SingleDataResponse.success(data as SupportCountryResp))
            }

            override fun onFail(error: ErrorResponse) {
                // The caller's error is only logged, and observers receive a fixed ErrorResponse
                // whose two fields carry the same code.
                _supportedCountry.postValue(SingleDataResponse
                    .error<SupportCountryResp>(ErrorResponse("RWD0N3601", "RWD0N3601")))
                LogUtil.e(TAG, "getSupportedCountry() onError $error")
            }
        })
    }

    fun getPolicyWithdrawal() {
        // Both policy requests post to the same _policyResp, so the value observers hold is
        // whichever response arrived last.
        val field = "withdrawal"
        getPolicy(field)
    }

    fun getPolicyMenu() {
        val field = "menu"
        getPolicy(field)
    }

    /**
     * Requests the policy for the given field name and posts the PolicyResp, or the failure as an
     * error, to _policyResp.
     */
    private fun getPolicy(field: String) {
        LogUtil.d(TAG, "getPolicy() $field")
        manager.getPolicy(field, object : RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                _policyResp.postValue(SingleDataResponse.success(data as PolicyResp))
            }

            override fun onFail(error: ErrorResponse) {
                _policyResp.postValue(SingleDataResponse.error<PolicyResp>((error as Throwable)))
            }
        })
    }

    companion object {
        private const val TAG = "GeneralRepository"
    }
}
