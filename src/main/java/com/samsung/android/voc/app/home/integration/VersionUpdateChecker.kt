/*
 * Watches connectivity while attached to a lifecycle and asks VersionUpdateUtil to check for a
 * newer app version whenever a Wi-Fi or mobile connection is active. onStateChanged creates and
 * registers an inner NetworkReceiver on ON_CREATE, then unregisters it and drops the activity on
 * ON_DESTROY. The checker must therefore be observing before ON_CREATE is dispatched, or no
 * receiver exists. The receiver reads the outer activity field, so a broadcast arriving after
 * ON_DESTROY finds null and showUpdatePrompt returns without work.
 */
package com.samsung.android.voc.app.home.integration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.club.utils.VersionUpdateUtil
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.BroadcastUtils
import com.samsung.android.voc.common.util.ConfigUtils

/**
 * Nullable so ON_DESTROY can release the activity. When it is null at ON_CREATE, the receiver is
 * created but never registered.
 */
class VersionUpdateChecker(var activity: FragmentActivity? = null) : LifecycleEventObserver {
    private var networkReceiver: NetworkReceiver? = null

    private inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                val connectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                // Only a connected Wi-Fi or mobile network triggers the check. Other network
                // types, or no active network, are ignored.
                if (activeNetwork != null
                    && activeNetwork.isConnected
                    && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                ) {
                    // Reads the outer activity at broadcast time, not at registration time.
                    showUpdatePrompt(activity)
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                SCareLog.i(TAG, "onCreate")
                // Created even without an activity. The matching unregister below is skipped in
                // that case because activity is null too.
                networkReceiver = NetworkReceiver()
                activity?.let {
                    val connectivityIntentFilter = IntentFilter()
                    connectivityIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    // CONNECTIVITY_ACTION is a sticky broadcast, so registering normally delivers
                    // the current state at once and can start a check right after creation.
                    BroadcastUtils.registerExportedReceiver(it, networkReceiver, connectivityIntentFilter)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                SCareLog.i(TAG, "onDestroy")
                networkReceiver?.let {
                    activity?.unregisterReceiver(it)
                }
                // Cleared after unregistering so the destroyed activity is no longer referenced.
                activity = null
            }
            else -> {}
        }
    }

    companion object {
        private const val TAG = "VersionUpdateChecker"

        /**
         * Null activity is a no-op. Otherwise the current app version code is passed as a string
         * for comparison.
         */
        fun showUpdatePrompt(activity: FragmentActivity?) {
            if (activity == null) {
                return
            }
            val helper = VersionUpdateUtil(activity)
            // Concatenating with "" turns the version value into a String for checkVersionUpdate.
            helper.checkVersionUpdate("" + ConfigUtils.getAppVersionCode(ContextProvider.getApplicationContext()))
        }
    }
}
