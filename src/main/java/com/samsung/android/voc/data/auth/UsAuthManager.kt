/*
 * Supplies an access token and a unique id from stored auth data, and asks the server for a token
 * when nothing is stored. One process-wide instance, created lazily, subscribes to the DAO's
 * flowable on construction so that _usAuthData follows database emissions. getAccessTokenSingle
 * reads the DAO on an IO coroutine and emits the stored token, or requests one from the remote
 * only when that read returns null. Each successful path also overwrites _usAuthData.
 */
package com.samsung.android.voc.data.auth

import android.util.Log
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.data.ussm.auth.UsAuthData
import com.samsung.android.voc.data.ussm.auth.UsAuthDataDao
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.data.UsAuthDataRemote
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class UsAuthManager {
    private val logger by lazy(LazyThreadSafetyMode.NONE) { Logger().apply { tag = "UsAuthManager" } }
    private val usAuthDataDao: UsAuthDataDao by lazy { AuthDatabase.database.usAuthDataDao() }
    private val usAuthDataRemote: UsAuthDataRemote by lazy { UsAuthDataRemote.getInstance() }

    /**
     * Set by the database subscription and by each successful token lookup; because it is
     * lateinit, reading it before any of these finishes throws.
     */
    private lateinit var _usAuthData: UsAuthData

    init {
        // The returned disposable is not kept, so this subscription keeps receiving emissions for
        // the life of the singleton.
        usAuthDataDao.getAuthDataFlowable().subscribeOn(Schedulers.io()).subscribe({
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "load completed from db [$it]")
            }
            _usAuthData = it!!
        }, {
            it.printStackTrace()
            Log.e(logger.tagInfo, logger.preLog + "fail to load from DB")
        })
    }

    fun getAccessTokenSingle(): Single<String> {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "getAccessTokenSingle")
        }

        return Single.create<String> { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                // Use the stored token if present, otherwise request a new one from the server
                val cached = (try {
                    usAuthDataDao.getAuthData()
                } catch (e: Exception) {
                    emitter.onError(e)
                    return@launch
                })?.also {
                    _usAuthData = it
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "getAccessTokenSingle from cached  [$_usAuthData]")
                    }
                    emitter.onSuccess(it.accessToken.value)
                }
                // A DAO failure has already returned above, so this branch runs only when the read
                // succeeded but found no row.
                if (cached == null) {
                    usAuthDataRemote.requestTokenSingle(appContext()).subscribe({
                            _usAuthData = it
                            if (Logger.ENABLED) {
                                Log.d(logger.tagInfo, logger.preLog + "getAccessTokenSingle from server[$it] ")
                            }
                            emitter.onSuccess(it.accessToken.value)
                    }, {
                        emitter.onError(it)
                    })
                }
            }
        }
    }

    /**
     * Reads the DAO synchronously on the caller's thread and gives null when no auth data or
     * unique id is stored.
     */
    fun getUniqueId(): String? = usAuthDataDao.getAuthData()?.uniqueId?.value

    suspend fun clear() {
        usAuthDataDao.remove()
    }

    companion object {
        @Volatile
        private var instance: UsAuthManager? = null
        fun getInstance(): UsAuthManager {
            // @Volatile plus the second null check inside synchronized let concurrent first
            // callers end up sharing one instance.
            return instance ?: synchronized(this) {
                instance ?: UsAuthManager().also {
                    instance = it
                }
            }
        }
    }
}
