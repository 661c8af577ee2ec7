/*
 * Broadcast receiver that handles backup and restore requests from an external app. onReceive
 * reads the intent extras into a SmartSwitchRequestData and picks a branch by action: a backup
 * starts a coroutine on the injected application scope or cancels the running one, and a restore
 * always starts one. Each coroutine performs the work and then calls sendResponseResult, which
 * broadcasts a result intent back under a permission.
 */
package com.samsung.android.voc.smartswtich

import android.content.Context
import android.content.Intent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.Logger
import unnamed.logErrorCode

@AndroidEntryPoint
class BackupRestoreReceiver : Hilt_BackupRestoreReceiver() {

    @Inject
    lateinit var applicationScope: CoroutineScope

    /**
     * Holds the running backup coroutine so that a later cancel request can stop it.
     */
    private var backupJob: Job? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Logger.d("BackupRestoreReceiver action : ${intent?.action}")
        // A null context or intent means nothing is done.
        context?.let { _context ->
            intent?.let { _intent ->
                val samsungMembersRequestData = SmartSwitchRequestData(
                    _intent.getStringArrayListExtra("SAVE_PATH_URIS"),
                    _intent.getStringExtra("SAVE_PATH"),
                    _intent.getIntExtra("ACTION", 0),
                    _intent.getStringExtra("SESSION_KEY"),
                    _intent.getStringExtra("SOURCE"),
                    _intent.getIntExtra("SECURITY_LEVEL", 0),
                    _intent.getStringArrayListExtra("\u201cEXTRA_BACKUP_ITEM"),
                    _intent.getStringExtra("EXPORT_SESSION_TIME")

                )
                when (_intent.action) {
                    "com.samsung.android.intent.action.REQUEST_BACKUP_SAMSUNG_MEMBERS" -> {
                        // ACTION 1 cancels the running backup
                        backupJob = if (_intent.getIntExtra("ACTION", 0) == 1) {
                            backupJob?.cancel()
                            null
                        } else
                            applicationScope.launch(Dispatchers.IO) {
                                backupAndSendResult(_context, samsungMembersRequestData, _intent)
                            }
                    }
                    "com.samsung.android.intent.action.REQUEST_RESTORE_SAMSUNG_MEMBERS" -> {
                        // Restore jobs are not stored, so they cannot be cancelled.
                        applicationScope.launch(Dispatchers.IO) {
                            restoreAndSendResult(_context, samsungMembersRequestData, _intent)
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends the responseResult of the first RequestBackupResult in the list. If there is none, it
     * falls back to the first item's resultType, but only when that value is non-zero. Example: no
     * RequestBackupResult and resultType 3 sends the responseResult of RequestBackupResult(source,
     * 3), while resultType 0 sends nothing. An empty list makes first() throw
     * NoSuchElementException.
     */
    private suspend fun backupAndSendResult(
        context: Context,
        samsungMembersRequestData: SmartSwitchRequestData,
        intent: Intent
    ) {
        val backupResults = BackupSmartSwitch.backup(context, samsungMembersRequestData)

        backupResults.firstNotNullOfOrNull { item ->
            (item as? RequestBackupResult)?.responseResult
        }?.let {
            // The action is non-null here because the when branch in onReceive matched it.
            sendResponseResult(context, it, intent.action!!, samsungMembersRequestData)
        } ?:  (backupResults.first().resultType.takeIf { it!=0 }?.let {
            RequestBackupResult(
                samsungMembersRequestData.source, it
            )
        }?.let {
            sendResponseResult(context, it.responseResult, intent.action!!, samsungMembersRequestData)
        })
    }

    private suspend fun restoreAndSendResult(
        context: Context,
        samsungMembersRequestData: SmartSwitchRequestData,
        intent: Intent
    ) {
        // Only the first restore result is reported, and an empty list throws
        // NoSuchElementException.
        val requestRestoreResults = RestoreSmartSwitch().restore(context, samsungMembersRequestData)

        requestRestoreResults.first().run {
            RequestRestoreResult(samsungMembersRequestData.source, resultType)
        }?.let {
            sendResponseResult(context, it.responseResult, intent.action!!, samsungMembersRequestData)
        }
    }

    /**
     * The reply reuses the request's action string (pckg) as its own action, goes only to the
     * named package, and is delivered only to receivers that hold the given permission. Example:
     * result 5 logs the error, then sends RESULT 1 and ERR_CODE 5, while result 0 sends RESULT 0
     * and ERR_CODE 0.
     */
    private fun sendResponseResult(context: Context, result: Int, pckg: String, samsungMembersRequestData: SmartSwitchRequestData) {
        val isSuccess = result == 0
        if (!isSuccess) result.logErrorCode("sendResponseResult result fail, Error code is ", "BackupRestoreReceiver")
        context.sendBroadcast(
            Intent(pckg)
                .setPackage("com.sec.android.easyMover")
                .putExtra("RESULT", if (isSuccess) 0 else 1)
                .putExtra("ERR_CODE", result)
                .putExtra("SOURCE", samsungMembersRequestData.source)
                .putExtra("EXPORT_SESSION_TIME", samsungMembersRequestData.exportSessionTime),
            "com.wssnps.permission.COM_WSSNPS"
        )
    }
}
