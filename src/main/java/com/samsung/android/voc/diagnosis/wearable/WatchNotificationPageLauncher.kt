/*
 * Asks a wearable to open its notification main page, then closes the plugin connection.
 * launchNotificationPage creates a manager for the device, posts a timer that closes it, and then
 * sends the request. On a reply, the listener logs it by message code, cancels the timer and
 * closes the connection. mTimer is the state shared by launch and listener.
 */
package com.samsung.android.voc.diagnosis.wearable

import android.os.Handler
import android.os.Message
import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice
import java.util.concurrent.TimeUnit

class WatchNotificationPageLauncher {
    private val logger: Logger
    /**
     * 100 seconds, which is 100000 ms.
     */
    private val MAX_TIMEOUT_MILLI: Long
    /**
     * Replaced on each launch; the listener cancels whatever handler the field holds when the
     * reply arrives.
     */
    private var mTimer: Handler? = null

    init {
        logger = Logger()
        logger.tag = "WatchOpenNotificationPage"
        MAX_TIMEOUT_MILLI = TimeUnit.SECONDS.toMillis(100)
    }

    fun launchNotificationPage(wearableDevice: WearableDevice) {
        val pluginConnectManager = createPluginConnectManager(
            wearableDevice.packageName,
            wearableDevice.deviceType,
        )
        // The no-argument Handler uses the calling thread's Looper, so launchNotificationPage must
        // run on a thread that has one.
        mTimer = Handler()
        // Closes the connection if no message cancels this within 100 s.
        mTimer!!.postDelayed({
            Log.e(logger.tagInfo, logger.preLog + "TimeOut!!!")
            pluginConnectManager.closeConnection()
        }, MAX_TIMEOUT_MILLI)
        requestInternal(pluginConnectManager)
    }

    private fun requestInternal(pluginConnectManager: PluginConnectManager) {
        pluginConnectManager.request(
            WearableApiType.NOTIFICATION_MAIN_PAGE_OPEN,
            "",
            object : PluginConnectListener {
                override fun onReceive(msg: Message?) {
                    if (msg == null) {
                        // A null message skips the cleanup below, leaving the timeout to close the
                        // connection.
                        return
                    }
                    var json = ""
                    if (msg.data.getString("json") != null) {
                        json = msg.data.getString("json") ?: ""
                    }
                    // Each listed code only changes the log label. Every non-null message,
                    // whatever its code, reaches the cleanup below.
                    when (msg.what) {
                        3003 -> Log.i(
                            logger.tagInfo, logger.preLog + "onError: " + json
                        )

                        3002 -> Log.i(
                            logger.tagInfo, logger.preLog + "onResponse: " + json
                        )

                        9999 -> Log.i(
                            logger.tagInfo, logger.preLog + "Binding error: " + json
                        )

                        9998 -> Log.i(
                            logger.tagInfo, logger.preLog + "Ack time out: " + json
                        )

                        4001 -> Log.i(
                            logger.tagInfo, logger.preLog + "ack: " + json
                        )

                        else -> {}
                    }
                    // A null token removes all pending callbacks and messages, which cancels the
                    // timeout so it does not close the connection again.
                    mTimer?.removeCallbacksAndMessages(null)
                    pluginConnectManager.closeConnection()
                }
            },
        )
    }
}
