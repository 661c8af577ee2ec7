/*
 * Manages the access token for the US auth service. A process-wide singleton copies every
 * UsAuthData row that the auth database's DAO emits into a BehaviorProcessor, and getAccessToken
 * reads that processor. requestTokenSingle builds an issue-token request from the account user id,
 * a device id and a UUID persisted in UsPref, then calls UsAuthApi. It converts the response,
 * starts an insert of the result into the DAO and hands the same data to the caller. Readers of
 * the processor only see what the DAO flowable emits.
 */
package com.samsung.android.voc.libnetwork.data

import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.SamsungAccountCompat
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.auth.AuthDatabase
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.ussm.auth.UsAuthData
import com.samsung.android.voc.data.ussm.auth.UsAuthDataDao
import com.samsung.android.voc.data.util.DecryptedString
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.Device
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.IssueTokenRequestBody
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UsAuthApi
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UsAuthDataResponse

import android.content.Context

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both the token and the caller-chosen unique id are wrapped in DecryptedString; the other fields
 * are copied from the response unchanged.
 */
fun UsAuthDataResponse.toUsAuthData(uniqueId: String): UsAuthData {
    return UsAuthData(resultCode, DecryptedString(accessToken), guest, expiration, DecryptedString(uniqueId))
}

class UsAuthDataRemote {

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "UsAuthDataRemote"
        }
    }

    internal val usAuthDataDao: UsAuthDataDao by lazy { AuthDatabase.database.usAuthDataDao() }

    /**
     * Keeps only the latest value and replays it to each new subscriber, so once the DB has
     * emitted, getAccessToken returns without waiting.
     */
    private val _usAuthData = BehaviorProcessor.create<UsAuthData>()

    companion object {
        @Volatile
        private var INSTANCE: UsAuthDataRemote? = null

        fun getInstance(): UsAuthDataRemote {
            // The volatile read skips locking after first creation, and the second check inside
            // synchronized stops two threads from each building an instance, which would also
            // subscribe to the DAO twice.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UsAuthDataRemote().also {
                    INSTANCE = it
                }
            }
        }
    }

    init {
        // Runs once per instance, and every emitted row replaces the processor's value. After an
        // error this subscription ends, and the processor keeps its last value with no further
        // updates.
        usAuthDataDao.getAuthDataFlowable()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    logger.d("load completed from db [$it]")
                    _usAuthData.onNext(it)
                }, {
                    it.printStackTrace()
                    logger.e("fail to load from DB")
                })
    }

    val accountData: AccountData?
        get() = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).data as? AccountData

    // Blocks until auth data is available; falls back to an empty token after 10 seconds.
    fun getAccessToken(): String {
        // blockingFirst takes only the first item, so a cached value returns at once. If nothing
        // arrives within 10 seconds, the timeout error is swapped for emptyUsAuthData, whose token
        // is the empty string.
        return _usAuthData.subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .onErrorResumeNext(Function {
                    logger.d("getAccessToken time out")
                    Flowable.just(emptyUsAuthData())
                })
                .flatMap { authData ->
                    logger.d("getAccessToken")
                    Flowable.just(authData.accessToken.value)
                }
                .blockingFirst()
    }

    fun requestTokenSingle(context: Context): Single<UsAuthData> {
        // The persisted UUID becomes the request id, and it becomes the stored unique id when no
        // account email is known.
        val uuid = getUuid(context)

        return UsAuthApi.getInstance(context)
            .issueToken(makeUsAuthBody(context, uuid))
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The unique id is SamsungAccountCompat.email when non-null, else the UUID. The
                // insert runs in a separate coroutine, so the Single emits authData without
                // waiting for the write.
                val authData = it.toUsAuthData(SamsungAccountCompat.email ?: uuid)
                CoroutineScope(Dispatchers.IO).launch {
                    usAuthDataDao.insert(authData)
                }
                Single.just(authData)
            }
    }

    fun requestToken(context: Context) {
        // The returned Disposable is dropped and failures are only logged, so callers get no
        // result.
        requestTokenSingle(context)
                .subscribe({
                    logger.d("refresh Token success")
                }, {
                    logger.e("fail to refresh token")
                })
    }

    private fun emptyUsAuthData(): UsAuthData {
        // Only used as the timeout fallback in getAccessToken, with expiration -1 and empty token
        // and id.
        return UsAuthData(0, DecryptedString(""), false, -1, DecryptedString(""))
    }

    private fun makeUsAuthBody(context: Context, requestUuid: String): IssueTokenRequestBody {
        // Null when GlobalDataManager holds no AccountData or holds a value of another type.
        val userId = accountData?.mUserId
        // Falls back to the persisted UUID when DeviceInfo returns null or throws
        // SecurityException. In that case the request id and device id are the same string.
        val deviceId = try {
            DeviceInfo.getDeviceId(context) ?: getUuid(context)
        } catch (e: SecurityException) {
            getUuid(context)
        }
        val deviceName = DeviceInfo.modelName

        val body = IssueTokenRequestBody(
            requestUuid,
            userId,
            Device(deviceId, deviceName)
        )

        logger.d("authBody: $body")

        return body
    }

    private fun getUuid(context: Context): String {
        // Generated and stored on the first call, so later calls, including after a restart, reuse
        // the same value.
        var uuid = UsPref.getInstance(context).getString("uuid", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            UsPref.getInstance(context).putString("uuid", uuid)
        }
        return uuid
    }
}
