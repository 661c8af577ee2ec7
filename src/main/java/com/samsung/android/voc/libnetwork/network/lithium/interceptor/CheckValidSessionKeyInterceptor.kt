/*
 * Holds each outgoing OkHttp request until the stored session key is current. Requests whose URL
 * looks like an SSO authentication call pass straight through. For any other request, an expired
 * key starts an SSO login with the account access token and API server URL. The calling thread
 * then blocks on a ConditionVariable until the login's success or error callback stores the result
 * and reopens it. startRefresh and releaseLock share the AtomicBoolean and LOCK, so at most one
 * login runs at a time while other threads block on the same LOCK.
 */
package com.samsung.android.voc.libnetwork.network.lithium.interceptor

import android.content.Context
import android.os.ConditionVariable
import android.util.Log

import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.common.IDataManager
import com.samsung.android.voc.data.lithium.auth.LithiumAuthData
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClientFromService
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.sso.SsoLoginResponse

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * When client is null, the login call uses LithiumAPIClient.getService() instead of
 * client.service.
 */
class CheckValidSessionKeyInterceptor(private val context: Context, private val client: LithiumAPIClientFromService?) : Interceptor {
    private val logger: Logger by lazy {
        Logger().apply {
            tag = CheckValidSessionKeyInterceptor::class.java.simpleName
        }
    }

    /**
     * Closed while a refresh runs and open otherwise; every thread that sees an expired key blocks
     * on it, including the one that started the refresh.
     */
    private val LOCK = ConditionVariable()
    /**
     * True from a winning startRefresh until releaseLock; it decides which thread sends the login.
     */
    private val isSessionKeyRefreshing = AtomicBoolean(false)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "Start check expired token handling thread: ${Thread.currentThread()}")
        }

        // SSO calls skip the expiry check entirely and are never held on LOCK.
        if (isSSOApi(chain.request())) {
            return chain.proceed(chain.request())
        }

        val authDataManager: LithiumAuthDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA) as LithiumAuthDataManager
        val isExpired = authDataManager.isExpiredTime()
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "isExpiredTime:$isExpired")
        }
        // A thread that finds the key valid proceeds at once, even while another thread is still
        // refreshing.
        if (isExpired) {
            refreshSessionKey(context)
        }

        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "End check expired token handling thread: ${Thread.currentThread()}")
        }

        // The original request goes on unchanged whether the refresh succeeded, failed or was
        // skipped.
        return chain.proceed(chain.request())
    }

    /**
     * Should follow sequence below.
     * 1. close()
     * 2. refresh session key.
     * 3. block()
     * 4. open() -- if success and failed
     * */
    private fun refreshSessionKey(context: Context) {
        // Only the thread that wins the flag sends the login; the others skip to block() and wait
        // for that thread's callback.
        if (startRefresh()) { // Defined sequence 1 runs inside startRefresh().

            val accountData = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA) as? IDataManager<AccountData>
            val accountDataBody = accountData?.getData()
            // Without account data no login can be sent, so the lock is released at once and
            // waiting threads proceed.
            if (accountDataBody == null) {
                Log.e(logger.tagInfo, logger.preLog + "refreshSessionKey accountData is null")
                releaseLock()
            } else {
                (client?.service ?: LithiumAPIClient.getService()).ssoLogin(HashMap<String, String>().apply {
                    put("token", accountDataBody.mAccessToken)
                    put("url", accountDataBody.mApiServerURL)
                }, LithiumHeaderHelper.getSsoHeaders())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : SingleObserver<SsoLoginResponse> {
                            override fun onSuccess(ssoLoginResponse: SsoLoginResponse) {
                                val lithiumAuthData: LithiumAuthDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA) as LithiumAuthDataManager

                                // A response lacking the session key or user info counts as a
                                // failure: the stored auth data is cleared and waiters are
                                // released.
                                if (ssoLoginResponse.ssoData.sessionKey == null || ssoLoginResponse.ssoData.simpleMyInfoVO == null) {
                                    lithiumAuthData.updateData(null)
                                    Log.e(logger.tagInfo, logger.preLog + "refreshSessionKey. fail")
                                    releaseLock()
                                } else {
                                    // Stores the new key, the user id and the remaining lifetime
                                    // in seconds, converted to Int.
                                    lithiumAuthData.updateData(LithiumAuthData(ssoLoginResponse.ssoData.sessionKey, ssoLoginResponse.ssoData.simpleMyInfoVO.userId, ssoLoginResponse.ssoData.samsungAuthResponse.remainExpireTimeSec.toInt()))
                                    if (Logger.ENABLED) {
                                        Log.d(logger.tagInfo, logger.preLog + "refreshSessionKey. successful")
                                    }

                                    releaseLock()
                                }
                            }

                            // The Disposable is not kept, so the login cannot be cancelled from
                            // here.
                            override fun onSubscribe(d: Disposable) {}

                            // Any error also clears the stored auth data; releasing here keeps
                            // waiting threads from blocking forever.
                            override fun onError(e: Throwable) {
                                val lithiumAuthData: LithiumAuthDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA) as LithiumAuthDataManager
                                lithiumAuthData.updateData(null)

                                Log.e(logger.tagInfo, logger.preLog + "refreshSessionKey. fail")

                                releaseLock()
                            }
                        })
            }
        }

        // If the callback already ran, LOCK is open and this returns at once; block() has no
        // timeout, so threads stay here until releaseLock runs.
        LOCK.block() // Defined sequence 3.
    }

    // Defined sequence 4.
    private fun releaseLock() {
        // open() wakes every thread blocked in block(); clearing the flag afterwards lets the next
        // expiry start a new refresh.
        LOCK.open()
        isSessionKeyRefreshing.set(false)
    }

    // The flag change and close() happen together, so a caller that loses the flag always finds LOCK closed.
    private fun startRefresh(): Boolean = synchronized(LOCK) {
        isSessionKeyRefreshing.compareAndSet(false, true).also { if (it) LOCK.close() }
    }

    /**
     * "authentication" does not contain "authenticate", so both substrings are checked; a match
     * anywhere in the full URL string, query included, counts.
     */
    private fun isSSOApi(request: Request) = request.url.toUrl().toString().contains("authentication") || request.url.toUrl().toString().contains("authenticate")
}
