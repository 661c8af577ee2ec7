/*
 * Finds wearable devices by binding to the service that answers an implicit action and asking it
 * for a plugin list. getDevices runs bindService and then requestPluginList under one shared
 * timeout. bindService turns the intent into an explicit one and suspends until the service
 * connects, yielding a Messenger for the request. The connection is kept in a field so getDevices
 * can unbind it afterwards. A missing service, a disconnect, a null reply or a timeout all yield
 * an empty list.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.extension.resumeIfActive
import com.samsung.android.voc.common.log.SCareLog
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class GalaxyWearableDataSourceImpl : GalaxyWearableDataSource {

    /**
     * Set by bindService once a bind is attempted; null means there is nothing to unbind.
     */
    private var connection: ServiceConnection? = null

    @Suppress("deprecation")
    private fun convertImplicitToExplicitIntent(implicitIntent: Intent): Intent? {
        val packageManager = CommonData.getInstance().appContext.packageManager
        // From API 33 the ResolveInfoFlags overload is used; older releases use the deprecated
        // int-flags overload, hence the suppression.
        val resolveInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentServices(implicitIntent, PackageManager.ResolveInfoFlags.of(0))
        } else {
            packageManager.queryIntentServices(implicitIntent, 0)
        }
        if (resolveInfo.size == 0) {
            SCareLog.e("resolveInfo size zero")
            return null
        }

        // When several services match, the first resolved entry is used.
        val info = resolveInfo[0].serviceInfo
        val component = ComponentName(info.packageName, info.name)
        val explicitIntent = Intent(implicitIntent)

        explicitIntent.component = component
        return explicitIntent
    }

    private suspend fun requestPluginList(messenger: Messenger) = suspendCancellableCoroutine<List<WearableDevice>?> { cont ->

        val message = Message.obtain(null, 1001)
        // The reply goes to a Messenger wrapping PluginHandler, which is given this continuation.
        message.replyTo = Messenger(PluginHandler(cont))
        messenger.send(message)
        SCareLog.d("Request tUHM plugin list - 1001")
    }

    private suspend fun bindService() = suspendCancellableCoroutine<Messenger?> {
        val serviceIntent = convertImplicitToExplicitIntent(Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE"))
        if (serviceIntent == null) {
            it.resumeIfActive(null)
            return@suspendCancellableCoroutine
        }

        val conn = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                SCareLog.d("tUHM onServiceConnected")
                it.resumeIfActive(Messenger(service))
            }

            override fun onServiceDisconnected(name: ComponentName) {
                SCareLog.d("tUHM onServiceDisconnected")
                it.resumeIfActive(null)
            }
        }

        connection = conn
        // The coroutine stays suspended until a connection callback fires; if none does, only the
        // timeout in getDevices ends the wait.
        CommonData.getInstance().appContext.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE)
    }

    override suspend fun getDevices(timeoutMillis: Long): List<WearableDevice> = try {
        withTimeout(timeoutMillis) {
            val messenger = bindService() ?: return@withTimeout emptyList()
            requestPluginList(messenger) ?: emptyList()
        }
    } catch (e: TimeoutCancellationException) {
        SCareLog.e(e.message)
        emptyList()
    } finally {
        // Runs on success, timeout or any other exception, so a bound connection is released every
        // time.
        connection?.let { CommonData.getInstance().appContext.unbindService(it) }
        connection = null
    }
}
