/*
 * Sends and receives broadcasts kept inside this app's package. sendBroadcast addresses the intent
 * to the app's own package and adds a "data" extra naming the action. register builds its
 * IntentFilter by running the caller's lambda on a new filter. On Android 13 and later, it
 * registers the receiver as not exported.
 */
package com.samsung.android.voc.common.cross

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.android.voc.common.log.SCareLog

object LocalMessageSender {
    @JvmStatic
    fun sendBroadcast(context: Context, action: String) {
        SCareLog.d("LocalMessageSender", "sendBroadcast $action")
        val intent = Intent(action)
        intent.putExtra("data", "sendBroadcast $action")
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, builder: IntentFilter.() -> Unit)  {
        val intentFilter = IntentFilter()
        intentFilter.builder()
        SCareLog.d("LocalMessageSender", "register $intentFilter")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, intentFilter)
        }
    }

    @JvmStatic
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        // Needs the same receiver instance that was passed to register.
        context.unregisterReceiver(receiver)
    }
}
