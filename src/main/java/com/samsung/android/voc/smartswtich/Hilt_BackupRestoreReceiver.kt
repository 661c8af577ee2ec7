package com.samsung.android.voc.smartswtich

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Hilt's generated base of BackupRestoreReceiver: the first broadcast injects the application's
 * coroutine scope, which the application's singleton component holds (one a process).
 */
abstract class Hilt_BackupRestoreReceiver : BroadcastReceiver() {
    private var injected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!injected) {
            injected = true
            (this as BackupRestoreReceiver).applicationScope = singletonScope
        }
    }

    private companion object {
        val singletonScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
