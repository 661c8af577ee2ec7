/*
 * Supplies account data from either a Room cache or SamsungAccountAuthDataManagerLegacy, as chosen
 * by the constant ENABLE_SA_V2. Because that flag is false, every call delegates to the legacy
 * manager built in init. On the Room path, init subscribes to the DAO flowable on the IO
 * scheduler, stores each emission in _saCachedData and posts it to _liveData. There, loadCache
 * reports that field, loadCacheWithSync queries the database on the calling thread, and updateData
 * writes on a coroutine.
 */
package com.samsung.android.voc.data.account.auth

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.data.auth.AuthDatabase
import com.samsung.android.voc.data.common.IDataManager
import com.samsung.android.voc.data.util.Logger
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class SamsungAccountAuthDataManager(private val context: Context) : IDataManager<AccountData> {
  companion object {
    internal const val ENABLE_SA_V2 = false
  }

  /**
   * This is null while the flag is off, so the database is never opened.
   */
  private val saAuthDataDao by lazy { if(ENABLE_SA_V2) AuthDatabase.database.saAuthDataDao() else null }
  private val logger by lazy(LazyThreadSafetyMode.NONE) { Logger().apply { tag = "SAAuthDataManager" } }

  private var _saCachedData : AccountCachedData? = null
  private val _liveData = MutableLiveData<AccountData?>()
  lateinit var legacyManager: SamsungAccountAuthDataManagerLegacy

  override fun loadCache(): Single<Boolean> {
    return if (ENABLE_SA_V2) {
      Single.fromCallable {
        _liveData.postValue(_saCachedData?.toAccountData())
        // This reports only what the flowable has delivered so far, so it is false before the
        // first emission.
        val isValid = if (_saCachedData == null) {
          Log.i(logger.tagInfo, logger.preLog + "cache data is empty")
          false
        } else true
        isValid
      }
    } else legacyManager.loadCache()
  }

  fun loadCacheWithSync() : Boolean {
    if (ENABLE_SA_V2) {
      _saCachedData = saAuthDataDao?.getAuthData()
      _liveData.postValue(_saCachedData?.toAccountData())
      return if (_saCachedData == null) {
        Log.i(logger.tagInfo, logger.preLog + "get Sync cache data is empty")
        false
      } else true
    } else {
      return legacyManager.loadCacheWithSync()
    }
  }

  override fun getData(): AccountData? {
    return if (ENABLE_SA_V2) {
      _saCachedData?.toAccountData()?.let { AccountData.newInstance(it) }
    } else legacyManager.data
  }

  override fun updateData(data: AccountData?) {
    if (ENABLE_SA_V2) {
      CoroutineScope(Dispatchers.IO).launch {

        // A null argument deletes the cached row, and anything else replaces it.
        if (data == null) {
          saAuthDataDao?.remove()
        } else {
          Log.e(logger.tagInfo, logger.preLog + "do not enter updateData ")
          saAuthDataDao?.insert(data.toCachedData())
        }
      }
    } else {
      legacyManager.updateData(data)
    }
  }

  /**
   * legacyManager is assigned here before any method can read it, because every method on the
   * legacy path uses it.
   */
  init {
    if (ENABLE_SA_V2) {
      saAuthDataDao?.authDataFlowable?.subscribeOn(Schedulers.io())!!.subscribe(Consumer {
        if (Logger.ENABLED) {
          Log.d(logger.tagInfo, logger.preLog + "load completed from db [$it]")
        }
        _saCachedData = it
        // A null emission clears the field but posts nothing, so observers keep the previous
        // value.
        _saCachedData?.run { _liveData.postValue(toAccountData()) }
      })
    } else {
      legacyManager = SamsungAccountAuthDataManagerLegacy(context)
    }
  }
}
