/*
 * Sends rewards account requests through RewardsRequestManager and the US points API, and turns
 * each result into a SingleDataResponse posted to a LiveData holder. Most holders come from
 * UserRepository; only the terms-acceptance stream is declared here. Callers start a request and
 * then observe the matching LiveData. postValue lets network callbacks deliver from any thread,
 * and observers receive values on the main thread. Because postValue keeps only the latest pending
 * value, a loading state posted just before a quick result may never reach observers. Both point
 * sources feed the same _point holder, chosen by getPoint.
 */
package com.samsung.android.rewards.common.repository

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.MemberCheckResp
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.rewards.common.utils.getEcomSignature
import com.samsung.android.rewards.common.utils.getEmail
import com.samsung.android.rewards.common.utils.getTimestamp
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import com.samsung.android.voc.libnetwork.v2.network.api.ecom.RewardPointApi as RewardUsApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class RewardsUserRepository : UserRepository() {
    /**
     * @see UserRepository.memberCheck
     */
    override fun memberCheck(context: Context, country: String) {
        LogUtil.i(TAG, "memberCheck() country: $country")

        // MemberCheckAPI
        RewardsRequestManager.getInstance()
            .memberCheck(context, object : AbstractRewardsRequestManager.RetroResponseCallback {
                override fun onSuccess(data: Any?) {
                    // The callback hands back an untyped payload, so a member-check success must
                    // carry a MemberCheckResp; any other type throws ClassCastException on the
                    // callback thread.
                    _memberCheck.postValue(SingleDataResponse.success(data as MemberCheckResp))
                }

                override fun onFail(errorResponse: ErrorResponse?) {
                    // errorResponse may be null and is passed through unchanged.
                    _memberCheck.postValue(SingleDataResponse.error(errorResponse))
                }
            }, country)
    }

    /**
     * @see UserRepository.deviceLogout
     */
    override fun deviceLogout() {
        LogUtil.i(TAG, "deviceLogout()")

        // DeviceLogoutAPI
        RewardsRequestManager.getInstance()
            .deviceLogout(object : AbstractRewardsRequestManager.RetroResponseCallback {
                override fun onSuccess(data: Any?) {
                    _deviceLogOut.postValue(SingleDataResponse.success(data as String))
                }

                override fun onFail(errorResponse: ErrorResponse?) {
                    _deviceLogOut.postValue(SingleDataResponse.error(errorResponse))
                }
            })
    }

    /**
     * One backing stream is split into a success view and an error view, so each observer only
     * sees the outcome it cares about.
     */
    private val _termsAcceptance = MutableLiveData<SingleDataResponse<String>>()
    /**
     * The filter lets through only successful responses whose data is non-null, which is why the
     * !! in map cannot throw.
     */
    val termsAcceptance: LiveData<String> = _termsAcceptance
        .filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
        .map { it.data!! }
    /**
     * Being a getter, each read builds a new derived LiveData, so two reads give two separate
     * chains; observe one instance.
     */
    val termsAcceptanceError: LiveData<Throwable>
        get() = _termsAcceptance.filter { it.status == SingleDataStatus.ERROR }.map { it.error!! }

    /**
     * Sends the terms the member agrees to and those they don't (comma-joined ids); the answer
     * comes through termsAcceptance or termsAcceptanceError.
     */
    fun userTermsAcceptance(context: Context, agreeIds: String, disagreeIds: String) {
        // Unlike history and point requests, no loading state is posted here, so observers only
        // see the final outcome.
        RewardsRequestManager.getInstance()
            .userTermsAcceptance(context, object : AbstractRewardsRequestManager.RetroResponseCallback {
                override fun onSuccess(data: Any?) {
                    _termsAcceptance.postValue(SingleDataResponse.success(data as String))
                }

                override fun onFail(errorResponse: ErrorResponse?) {
                    _termsAcceptance.postValue(SingleDataResponse.error(errorResponse))
                }
            }, agreeIds, disagreeIds)
    }

    fun userWithdrawal() {
        LogUtil.i(TAG, "userWithdrawal()")

        // UserWithdrawalAPI
        RewardsRequestManager.getInstance()
            .userWithdrawal(object : AbstractRewardsRequestManager.RetroResponseCallback {
                override fun onSuccess(data: Any?) {
                    // The withdrawal result goes to the inherited _withdrawal holder and is
                    // expected to be a String.
                    _withdrawal.postValue(SingleDataResponse.success(data as String))
                }

                override fun onFail(errorResponse: ErrorResponse?) {
                    _withdrawal.postValue(SingleDataResponse.error(errorResponse))
                }
            })
    }

    /**
     * @see UserRepository.getTransactionHistory()
     */
    override fun getTransactionHistory(startDate: Date, endDate: Date, offset: Long) {
        // offset is sent as Date(offset), so it is read as milliseconds since the epoch rather
        // than as a page or row index.
        LogUtil.i(TAG, "getTransactionHistory()")

        // Loading is posted before the request so a progress state can show while the call runs.
        _transactionHistory.postValue(SingleDataResponse.loading())

        // UserTransactionHistoryAPI
        RewardsRequestManager.getInstance()
            .getTransactionHistory(object : AbstractRewardsRequestManager.RetroResponseCallback {
                override fun onSuccess(data: Any?) {
                    _transactionHistory.postValue(
                        SingleDataResponse.success(
                            data as UserTransactionHistoryResp
                        )
                    )
                }

                override fun onFail(errorResponse: ErrorResponse?) {
                    _transactionHistory.postValue(
                        SingleDataResponse.error(
                            errorResponse
                        )
                    )
                }
            }, startDate, endDate, Date(offset))
    }

    /**
     * Loads the point balance from the US e-commerce API or the global rewards API.
     */
    fun getPoint(context: Context, isUsPoint: Boolean) {
        // For example, isUsPoint = true signs and calls the US API, and false uses the global
        // rewards request; either way the outcome lands in _point.
        if (isUsPoint) {
            getUsPoint(context)
        } else {
            getGlobalPoint()
        }
    }

    private fun getGlobalPoint() {
        LogUtil.i(TAG, "getGlobalPoint()")

        _point.postValue(SingleDataResponse.loading())

        // GetPointAPI
        RewardsRequestManager.getInstance()
            .getPoint(object : AbstractRewardsRequestManager.RetroResponseCallback {
                override fun onSuccess(data: Any?) {
                    // A global point success must carry a Long; no null check or conversion is
                    // done.
                    _point.postValue(SingleDataResponse.success(data as Long))
                }

                override fun onFail(errorResponse: ErrorResponse?) {
                    _point.postValue(SingleDataResponse.error(errorResponse))
                }
            })
    }

    /**
     * The Disposable returned by subscribe is not kept, so this request cannot be cancelled from
     * here and runs to completion.
     */
    @SuppressLint("CheckResult")
    private fun getUsPoint(context: Context) {
        LogUtil.i(TAG, "getUsPoint()")

        // Email and timestamp are read once so the signature is computed from exactly the values
        // sent with it.
        val email = getEmail()
        val timestamp = getTimestamp()
        // The request runs on the IO scheduler and its callbacks run on the main thread.
        RewardUsApi.getInstance(context)
            .getRewardPoints(getEcomSignature(email, timestamp), email, timestamp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is posted when the subscription starts, before any network work.
                _point.postValue(SingleDataResponse.loading())
            }
            .doOnSuccess {
                // Throwing inside doOnSuccess turns the Single into an error, so a "1002" result
                // is reported through doOnError like a network failure.
                when (it.result.code) {
                    "1002" -> {
                        _point
                        throw IllegalStateException("1002")
                    }
                    else -> {
                        // Every result code other than "1002" counts as success; if rewardSummary
                        // or totalPoints is missing, the success carries a null value.
                        _point.postValue(SingleDataResponse.success(it.result.rewardSummary?.totalPoints?.toLong()))
                    }
                }
            }
            .doOnError {
                // Errors are fully handled here; the empty error lambda in subscribe only stops
                // RxJava from passing them to its global error handler.
                LogUtil.e(TAG, "getUsPoint() onError $it")
                _point.postValue(SingleDataResponse.error(it))
            }
            .subscribe({ }, { })
    }

    companion object {
        /**
         * The tag reads "UserRepository", so these logs appear under the parent class name.
         */
        private const val TAG = "UserRepository"
    }
}
