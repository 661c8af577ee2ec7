/*
 * Broadcast receiver whose onReceive throws NullPointerException for every delivery, whether the
 * context or intent is null or not.
 */
package com.samsung.android.voc.common.ui.compose.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LocalBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        throw NullPointerException()
    }
}
