/*
 * Calls the rewards backend for member check, registration, point balance, expiration detail and
 * withdrawal, and keeps local user state and preferences in step with the replies. Each suspend
 * call makes one request through the ApiManager inside runSuspendCatching and returns its outcome
 * as a Result. memberCheck and registerInfo hand their reply to a handler that writes UserInfo and
 * RewardsPrefs before the reply is returned. Transaction history comes from a paging source built
 * on each call.
 */
package com.samsung.android.rewards.common.repository

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import com.samsung.android.rewards.common.model.user.MemberCheckResponse
import com.samsung.android.rewards.common.model.user.PointBalanceResponse
import com.samsung.android.rewards.common.model.user.RegisterInfoResponse
import com.samsung.android.rewards.common.model.user.UserExpirationDetailResponse
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.api.requestBySuspend
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import unnamed.AppLog
import unnamed.AuthTokenStore
import unnamed.DeviceGuid
import unnamed.RegionUtil
import unnamed.RewardsPrefs
import unnamed.RewardsUserRepository
import unnamed.SessionManager
import unnamed.TransactionFilter
import unnamed.UserInfo

/**
 * Implementation of [RewardsUserRepository].
 *
 * - One-shot methods perform the request through [ApiManager.requestBySuspend] inside [runSuspendCatching]
 *   and return [Result].
 * - The point balance result is also posted to [RewardsUserRepository.pointBalanceLiveData].
 */
class RewardsUserRepositoryImpl(
    private val context: Context,
    private val apiManager: ApiManager,
) : RewardsUserRepository {

    /**
     * Both are obtained once through getInstance and are written by the response handlers below.
     */
    private val userInfo = UserInfo.getInstance()
    private val rewardsPrefs = RewardsPrefs.getInstance()

    /**
     * Holds the latest getPointBalance outcome, failures included, so observers can show either
     * state.
     */
    override val pointBalanceLiveData = MutableLiveData<Result<PointBalanceResponse>>()

    override val loadingState = MutableLiveData(false)

    override suspend fun memberCheck(country: String?): Result<MemberCheckResponse> {
        AppLog.e(TAG, "memberCheck() country: $country")

        return runSuspendCatching {
            val response = apiManager.requestBySuspend<MemberCheckResponse>(RequestType.GET_CHECK_MEMBER)
            // The handler runs before the response is returned, so preferences are already updated
            // when the caller gets the Result.
            handleMemberCheckResponse(response, country)
            response
        }
    }

    override suspend fun getPointBalance(): Result<PointBalanceResponse> {
        AppLog.e(TAG, "getPointBalance()")

        val result = runSuspendCatching {
            apiManager.requestBySuspend<PointBalanceResponse>(RequestType.GET_USER_POINT)
        }

        // postValue lets this be set from a background coroutine, but it is delivered later on the
        // main thread, so observers may see the value after the caller already has it.
        pointBalanceLiveData.postValue(result)

        return result
    }

    override suspend fun getExpirationDetail(): Result<UserExpirationDetailResponse> {
        AppLog.e(TAG, "getExpirationDetail()")

        return runSuspendCatching {
            apiManager.requestBySuspend<UserExpirationDetailResponse>(RequestType.GET_USER_EXPIRATION_DETAIL)
        }
    }

    override suspend fun userWithdrawal(): Result<Unit> {
        AppLog.e(TAG, "userWithdrawal()")

        return runSuspendCatching {
            apiManager.requestBySuspend<Unit>(RequestType.WITHDRAWAL_USER)
        }
    }

    override fun createTransactionPagingSource(
        startTimestamp: Long,
        endTimestamp: Long,
        codes: String,
        filter: TransactionFilter?,
    ): PagingSource<*, *> {
        // A fresh source is built on every call because a Paging PagingSource cannot be reused
        // once it has been invalidated.
        return RewardsTransactionPagingSource(apiManager, startTimestamp, endTimestamp, codes, filter)
    }

    override suspend fun registerInfo(
        checkCi: Boolean,
        useAccountWhenDuplicatedCi: Boolean,
        country: String?,
    ): Result<RegisterInfoResponse> {
        AppLog.e(TAG, "registerInfo() country: $country")

        return runSuspendCatching {
            // The request body nests the account fields under one key, as {"account": {"token": …,
            // "guid": …, …}}.
            val body = HashMap<String, Any?>()
            val account = HashMap<String, Any?>()

            account["token"] = userInfo.token
            account["guid"] = DeviceGuid.get()
            account["checkCI"] = checkCi
            account["useAccountWhenDuplicatedCI"] = useAccountWhenDuplicatedCi
            account["url"] = rewardsPrefs.getUrl()

            body["account"] = account

            val response = apiManager.requestBySuspend<RegisterInfoResponse>(RequestType.REGISTER_MEMBER, body)
            handleRegisterInfoResponse(response, checkCi, country)
            response
        }
    }

    fun handleMemberCheckResponse(response: MemberCheckResponse, country: String?) {
        // The CI flag is stored only for a null or empty country or "KR" in any case; for example
        // "kr" stores it while "US" leaves the earlier value. A null isExistCI is stored as false.
        if (TextUtils.isEmpty(country) || "KR".equals(country, ignoreCase = true)) {
            rewardsPrefs.setExistCi(response.isExistCI ?: false)
        }
    }

    fun handleRegisterInfoResponse(
        response: RegisterInfoResponse?,
        checkCi: Boolean,
        country: String?,
    ) {
        // A null reply leaves all local state unchanged.
        if (response == null) return

        // A null or empty id keeps the previously stored value instead of clearing it.
        if (!TextUtils.isEmpty(response.userId)) {
            userInfo.userId = response.userId
        }

        if (!TextUtils.isEmpty(response.userDeviceId)) {
            userInfo.userDeviceId = response.userDeviceId
        }

        // These are set for any non-null reply, whatever the ids or flags contain.
        rewardsPrefs.setRegistered(true)
        rewardsPrefs.setRegion(RegionUtil.getRegion(context))

        // The CI flag is only written when the request asked for a CI check.
        if (checkCi) {
            rewardsPrefs.setExistCi(response.isExistCI ?: false)
        }

        // Only a non-empty country clears the session and saves that country; null or empty skips
        // both steps.
        if (!country.isNullOrEmpty()) {
            SessionManager.clear()
            AuthTokenStore.save(country)
        }
    }

    companion object {
        private const val TAG = "RewardsUserRepositoryImpl"
    }
}
