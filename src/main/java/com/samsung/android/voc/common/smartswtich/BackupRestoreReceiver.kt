/*
 * Handles backup and restore request broadcasts by turning the intent extras into a
 * SmartSwitchRequestData and running SmartSwitchManager.backup or restore on the injected scope
 * with the IO dispatcher. Each result code is broadcast back to one fixed package under a
 * permission, with RESULT 0 for success and 1 for any nonzero code, along with the raw code and
 * the source and export session time copied from the request. A backup request whose ACTION extra
 * is 1 cancels the stored backup job instead of starting a new one.
 */
package com.samsung.android.voc.common.smartswtich

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Logger

@AndroidEntryPoint
class BackupRestoreReceiver : BroadcastReceiver() {

    @Inject
    lateinit var applicationScope: CoroutineScope

    /**
     * Holds the latest backup job so that a later ACTION 1 request on this instance can cancel it.
     * Restore jobs are never stored here.
     */
    private var pendingJob: Job? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.n("BackupRestoreReceiver action : ${intent?.action}")

        // A null context or null intent skips all work, and any other action is only logged.
        context?.let { ctx ->
            intent?.let { requestIntent ->

                val data = parseRequestData(requestIntent)

                when (requestIntent.action) {
                    "com.samsung.android.intent.action.REQUEST_BACKUP_SAMSUNG_MEMBERS" -> {
                        handleBackupRequest(data, requestIntent, ctx)
                    }

                    "com.samsung.android.intent.action.REQUEST_RESTORE_SAMSUNG_MEMBERS" -> {
                        handleRestoreRequest(data, requestIntent, ctx)
                    }
                }
            }
        }
    }

    /**
     * Missing int extras become 0 and missing string extras become null.
     */
    private fun parseRequestData(intent: Intent?) =
        SmartSwitchRequestData(
            savePathURI = intent?.getStringArrayListExtra("SAVE_PATH_URIS"),
            savePath = intent?.getStringExtra("SAVE_PATH"),
            action = intent?.getIntExtra("ACTION", 0) ?: 0,
            sessionKey = intent?.getStringExtra("SESSION_KEY"),
            source = intent?.getStringExtra("SOURCE"),
            securityLevel = intent?.getIntExtra("SECURITY_LEVEL", 0) ?: 0,
            extraBackupItem = intent?.getStringArrayListExtra("\u201cEXTRA_BACKUP_ITEM"),
            exportSessionTime = intent?.getStringExtra("EXPORT_SESSION_TIME")
        )


    private fun handleBackupRequest(
        data: SmartSwitchRequestData,
        requestIntent: Intent,
        context: Context
    ) {
        // ACTION 1 asks to stop the running backup
        pendingJob = if (requestIntent.getIntExtra(
                "ACTION",
                0
            ) == 1
        ) {
            pendingJob?.cancel()
            null
        } else {
            // The job returned by launch becomes pendingJob.
            applicationScope.launch(Dispatchers.IO) {
                sendResponse(
                    context,
                    SmartSwitchManager.backup(context, requestIntent, data),
                    "com.samsung.android.intent.action.RESPONSE_BACKUP_SAMSUNG_MEMBERS",
                    data
                )
            }
        }
    }

    private fun handleRestoreRequest(
        data: SmartSwitchRequestData,
        requestIntent: Intent,
        context: Context
    ) {
        // Unlike backup, this job is not kept, so it cannot be cancelled.
        applicationScope.launch(Dispatchers.IO) {
            sendResponse(
                context,
                SmartSwitchManager.restore(context, requestIntent, data),
                "com.samsung.android.intent.action.RESPONSE_RESTORE_SAMSUNG_MEMBERS",
                data
            )
        }
    }

    private fun sendResponse(context: Context, errCode: Int, action: String, data: SmartSwitchRequestData) {
        val tempIntent = Intent(action).setPackage("com.sec.android.easyMover")
            .putExtra("RESULT", toResultCode(errCode))
            .putExtra("ERR_CODE", errCode)
            .putExtra("SOURCE", data.source)
            .putExtra("EXPORT_SESSION_TIME", data.exportSessionTime)
        context.sendBroadcast(tempIntent, "com.wssnps.permission.COM_WSSNPS")
    }

    /**
     * For example, errCode 5 is logged and sent as RESULT 1 with ERR_CODE still 5, while errCode 0
     * is sent as RESULT 0.
     */
    private fun toResultCode(errCode: Int): Int {
        if (errCode != 0) {
            Log.i(TAG, "sendResponseResult result fail, Error code is $errCode")
            return 1
        }
        return 0
    }

    companion object {
        const val TAG: String = "BackupRestoreReceiver"
    }
}
