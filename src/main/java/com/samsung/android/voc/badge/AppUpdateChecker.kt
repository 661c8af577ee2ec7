/*
 * Asks a store stub process whether a newer version of this app exists, and publishes the answer
 * as LiveData. checkHasUpdateAsync starts the check on the given scope and dispatcher. The
 * listener built in init posts the raw result code and keeps the reported version name. A thrown
 * exception or a stub error posts the failure code instead. Whether the update card is shown is
 * stored in shared preferences for each version name, so hiding it for one version leaves it
 * visible for a later one.
 */
package com.samsung.android.voc.badge

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.di.extension.getDefaultPreferences
import com.samsung.android.voc.samsungappsstub.SamsungAppsStubProcess
import com.samsung.android.voc.samsungappsstub.constant.RequestType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppUpdateChecker(
    private val context: Context = appContext(),
    private val preferences: SharedPreferences = getDefaultPreferences(),
    private val coroutineScope: CoroutineScope = GlobalScope,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    appStubProcessFactory: ((SamsungAppsStubProcess.ISamsungAppsProcessListener) -> SamsungAppsStubProcess) = { listener -> SamsungAppsStubProcess(context, listener) }) {
    private val _result: MutableLiveData<Int> = MutableLiveData()

    val result: LiveData<Int> = _result
    // True only for result code 2, and distinctUntilChanged stops repeated codes that map to the
    // same boolean from notifying again.
    val hasUpdate: LiveData<Boolean> = result.map { it == RESULT_UPDATE_AVAILABLE }.distinctUntilChanged()
    val isUpdateChecked: Boolean = hasUpdate.value != null
    private val appStubProcess: SamsungAppsStubProcess

    private var newAppVersion: String? = null

    init {
        val appProcessListener = object : SamsungAppsStubProcess.ISamsungAppsProcessListener {
            override fun onStubResponse(transactionId: Int, type: RequestType, statusCode: Int, result: Int, versionName: String) {
                // The version name kept here becomes the preference key used by the card methods
                // below.
                this@AppUpdateChecker._result.postValue(result)
                newAppVersion = versionName
            }

            override fun onStubException(transactionId: Int, type: RequestType, statusCode: Int, errorMessage: String?) {
                _result.postValue(RESULT_FAIL)
            }

            // A cancel posts nothing, so result keeps whatever value it had.
            override fun onStubCancelled() {

            }
        }
        appStubProcess = appStubProcessFactory.invoke(appProcessListener)
    }

    fun checkHasUpdateAsync() {
        // checkUpdate runs on coroutineDispatcher, which is IO by default, and any exception it
        // throws is turned into the failure code.
        coroutineScope.launch(coroutineDispatcher) {
            try {
                appStubProcess.checkUpdate(context.packageName)

            } catch (e: Exception) {
                _result.postValue(RESULT_FAIL)
            }
        }
    }

    // A mapped LiveData updates its value only while it has an active observer, so hasUpdate.value
    // can stay null unless something observes it. If no version name was recorded, the card counts
    // as visible.
    fun shouldBeUpdateCardVisible(): Boolean {
        if (hasUpdate.value != true) {
            return false
        }
        newAppVersion?.let {
            return preferences.getBoolean(appVersionKey(it), true)
        }
        return true
    }

    fun makeUpdateCardInvisible() {
        // Does nothing until a version name has arrived from the stub.
        newAppVersion?.let {
            preferences.edit().putBoolean(appVersionKey(it), false).apply()
        }
    }

    // Example: version "1.2.3" gives the key "showUpdateCard-1.2.3".
    private fun appVersionKey(appVersionName: String) = "showUpdateCard-$appVersionName"

    companion object {
        private const val RESULT_UPDATE_AVAILABLE = 2
        private const val RESULT_FAIL = 3
    }
}
