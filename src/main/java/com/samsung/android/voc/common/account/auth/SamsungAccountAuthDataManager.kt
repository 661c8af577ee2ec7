/*
 * Serves the signed-in account data, either from a database-backed cache or from
 * SamsungAccountAuthDataManagerLegacy, chosen by ENABLE_SA_V2. In the database path, a stream
 * subscription set up at construction copies each stored record into _saCachedData and _liveData.
 * Updates write to or clear the table and come back through that stream. In the legacy path, every
 * call is forwarded to the legacy manager.
 */
package com.samsung.android.voc.common.account.auth

import androidx.lifecycle.MutableLiveData

import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.AbsDataManager
import com.samsung.android.voc.common.data.auth.AuthDatabase
import com.samsung.android.voc.common.log.SCareLog

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class SamsungAccountAuthDataManager : AbsDataManager<AccountData>() {

    private var _saCachedData: AccountCachedData? = null
    private val _liveData = MutableLiveData<AccountData>()

    private lateinit var legacyManager: SamsungAccountAuthDataManagerLegacy

    /**
     * This is null when ENABLE_SA_V2 is off, so the safe calls below skip the database.
     */
    private val saAuthDataDao by lazy {
        if (ENABLE_SA_V2) {
            AuthDatabase.getDatabase().saAuthDataDao()
        } else {
            null
        }
    }

    init {
        if (ENABLE_SA_V2) {
            // Reads and writes are decoupled: updateData changes the table, and this subscriber is
            // what refreshes the cache and LiveData.
            saAuthDataDao?.getAuthDataFlowable()
                ?.subscribeOn(Schedulers.io())
                ?.subscribe {
                    SCareLog.d(TAG, "load completed from db [$it]")
                    _liveData.postValue(it.toAccountData())
                    _saCachedData = it
                }

        } else {
            legacyManager = SamsungAccountAuthDataManagerLegacy(ContextProvider.getApplicationContext())
        }
    }

    override fun loadCache(): Single<Boolean> {
        return if (ENABLE_SA_V2) {
            Single.fromCallable {
                // Posts null when nothing has loaded yet, so observers also see the empty case.
                _liveData.postValue(_saCachedData?.toAccountData())

                if (_saCachedData == null) {
                    SCareLog.d(TAG, "cache data is empty")
                    false
                } else {
                    true
                }
            }
        } else {
            legacyManager.loadCache()
        }
    }

    override fun getData(): AccountData? {
        return if (ENABLE_SA_V2) {
            _saCachedData?.toAccountData()?.newInstance()
        } else {
            legacyManager.getData()
        }
    }

    override fun updateData(data: AccountData?) {
        if (ENABLE_SA_V2) {
            // Fire-and-forget on IO: a non-null value is inserted, and null removes the stored
            // record.
            CoroutineScope(Dispatchers.IO).launch {
                data?.let {
                    SCareLog.d(TAG, "do not enter updateData")
                    saAuthDataDao?.insert(it.toCachedData())
                } ?: run {
                    saAuthDataDao?.remove()
                }
            }
        } else {
            legacyManager.updateData(data)
        }
    }

    /**
     * The instance is built when LazyHolder is first touched by getInstance.
     */
    private object LazyHolder {
        val INSTANCE = SamsungAccountAuthDataManager()
    }

    companion object {
        private const val TAG = "SAccountAuthDataManager"
        /**
         * Because this is false, every call takes the legacy branch.
         */
        private const val ENABLE_SA_V2 = false

        @JvmStatic
        fun getInstance(): SamsungAccountAuthDataManager {
            return LazyHolder.INSTANCE
        }
    }
}
