/*
 * Enrolls the email returned by getEmail in the rewards program through RewardUsApi and exposes
 * the outcome as LiveData. The enroll method signs the email with a timestamp and runs the call on
 * the IO scheduler. It posts loading, success or error into one shared response holder. The two
 * public properties derive a success stream and an error stream from that holder.
 */
package com.samsung.android.rewards.common.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.getEcomSignature
import com.samsung.android.rewards.common.utils.getEmail
import com.samsung.android.rewards.common.utils.getTimestamp
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import com.samsung.android.voc.common.libnetwork.v2.network.api.ecom.RewardResult
import com.samsung.android.voc.libnetwork.v2.network.api.ecom.RewardPointApi as RewardUsApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RewardsUsRepository constructor(context: Context) {
    companion object {
        private const val TAG = "UsRepository"
    }

    private val api = RewardUsApi.getInstance(context)

    private val _enrollUsResp = MutableLiveData<SingleDataResponse<RewardResult>>()
    /**
     * Each read of this getter builds a new filtered and mapped LiveData, so an observer should
     * keep the instance it subscribed to. Loading responses and successes without data are
     * dropped, which makes data!! hold.
     */
    val enrollUs: LiveData<RewardResult> get() = _enrollUsResp.filter {
        it.status == SingleDataStatus.SUCCESS && it.data != null
    }.map {
        it.data!!
    }

    /**
     * Assumes every ERROR response carries a non-null error; otherwise the map would throw.
     */
    val enrollUsError: LiveData<Throwable> get() = _enrollUsResp.filter {
        it.status == SingleDataStatus.ERROR
    }.map {
        it.error!!
    }

    fun enroll() {
        LogUtil.i(TAG, "enroll()")
        val emailId = getEmail()
        val timestamp = getTimestamp()

        // Results reach observers only through the doOn side effects. The empty error handler in
        // subscribe keeps RxJava from treating the already posted error as unhandled. The returned
        // Disposable is not kept, so the call cannot be cancelled from here.
        api.enrollRewards(getEcomSignature(emailId,timestamp), emailId,timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _enrollUsResp.postValue(SingleDataResponse.loading()) }
            .doOnSuccess { _enrollUsResp.postValue(SingleDataResponse.success(it.result)) }
            .doOnError { _enrollUsResp.postValue(SingleDataResponse.error(it)) }
            .subscribe({ }, { })
    }

}
