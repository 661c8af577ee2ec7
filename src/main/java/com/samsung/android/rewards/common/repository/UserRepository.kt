/*
 * Exposes user-account request results as LiveData streams that subclasses feed. Each operation
 * has a protected MutableLiveData of SingleDataResponse; subclasses post LOADING, SUCCESS or ERROR
 * states into it, and the public members filter by status and unwrap either the data or the error.
 * Subclasses also implement the abstract calls that start member checks, device logout and
 * transaction history requests.
 */
package com.samsung.android.rewards.common.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.user.MemberCheckResp
import com.samsung.android.rewards.common.model.user.RegisterInfoResp
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import java.util.Date

abstract class UserRepository {

    private val _registerInfo = MutableLiveData<SingleDataResponse<RegisterInfoResp>>()
    private val registerInfoResp: LiveData<RegisterInfoResp> = _registerInfo
        .filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
        .map { it.data!! }


    protected val _memberCheck = MutableLiveData<SingleDataResponse<MemberCheckResp>>()
    /**
     * Built once at construction, so every observer shares this one stream; a SUCCESS response
     * with null data is dropped rather than unwrapped.
     */
    val memberCheckResp: LiveData<MemberCheckResp> = _memberCheck
            .filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
            .map { it.data!! }
    /**
     * A getter, so each access builds a new filtered LiveData; callers should keep and observe the
     * same instance. An ERROR response with a null error would throw at the unwrap.
     */
    val memberCheckError: LiveData<Throwable>
        get() = _memberCheck.filter { it.status == SingleDataStatus.ERROR }.map { it.error!! }

    protected val _deviceLogOut = MutableLiveData<SingleDataResponse<String>>()
    val deviceLogOut: LiveData<String>
        get() = _deviceLogOut.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
                .map { it.data!! }
    val deviceLogOutError : LiveData<Throwable>
        get() = _deviceLogOut.filter { it.status == SingleDataStatus.ERROR }.map { it.error!! }

    protected val _withdrawal = MutableLiveData<SingleDataResponse<String>>()
    val withdrawal: LiveData<String>
        get() = _withdrawal.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
                .map { it.data!! }
    val withdrawalError : LiveData<Throwable>
        get() = _withdrawal.filter { it.status == SingleDataStatus.ERROR }.map { it.error!! }

    protected val _transactionHistory = MutableLiveData<SingleDataResponse<UserTransactionHistoryResp>>()
    val transactionHistoryResp: LiveData<UserTransactionHistoryResp>
        get() = _transactionHistory.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }.map { it.data!! }
    /**
     * Emits true only for LOADING and false for any other status, so both success and error end
     * the loading state.
     */
    val transactionHistoryLoading : LiveData<Boolean>
        get() = _transactionHistory.map { it.status == SingleDataStatus.LOADING }
    val transactionHistoryError : LiveData<Throwable>
        get() = _transactionHistory.filter { it.status == SingleDataStatus.ERROR }.map { it.error!!}
    /**
     * Chained on the success stream, so only successful responses with data produce a transaction
     * list.
     */
    val transactions : LiveData<List<UserTransactionHistoryResp.Transaction>>
            get()  = transactionHistoryResp.map { it.transactions }

    protected val _point = MutableLiveData<SingleDataResponse<Long>>()
    val point: LiveData<Long>
        get() = _point.filter { it.status == SingleDataStatus.SUCCESS && it.data != null}.map { it.data!! }
    val pointError : LiveData<Throwable>
        get() = _point.filter { it.status == SingleDataStatus.ERROR }.map { it.error!!}

    abstract fun memberCheck(context: Context, country: String)

    abstract fun deviceLogout()

    abstract fun getTransactionHistory(startDate:Date, endDate:Date, offset:Long)
}
