/*
 * Restores one backup item from the files of a restore directory and builds text for failure
 * results. restoreItem checks the item's name, error flag and version, finds its settings file
 * through resolveSettingsFile, and then hands the parsed JSON to SettingsRestorer. Each check that
 * fails returns its own result code.
 */
package com.samsung.android.voc.smartswtich

import android.content.Context
import android.util.Log

import java.io.File

import org.json.JSONObject

import unnamed.BackupItem
import unnamed.FailureDetail
import unnamed.OperationResult
import unnamed.RestoreResult
import unnamed.SettingsRestorer

object MembersEasyBackupClient {
    /**
     * Restores one backup item.
     *
     * Only "members_settings" supports restore; other items return unsupported.
     */
    @JvmStatic
    fun restoreItem(context: Context, item: BackupItem): RestoreResult {
        val category = item.name
        if (category != "members_settings") {
            Log.i("MembersEasyBackup", "unknown item: $category")
            return RestoreResult(category, 4)
        }
        if (item.hasError) {
            return RestoreResult(category, 2)
        }
        // Only version 1 passes; 0 or 2 both return code 3.
        if (item.version !in 1..1) {
            return RestoreResult(category, 3)
        }
        val settingsFile = item.resolveSettingsFile()
            ?: return RestoreResult(category, 2)
        // Read and parse errors such as IOException or JSONException are not caught here and reach
        // the caller.
        SettingsRestorer.restoreSettings(context, JSONObject(settingsFile.readText()))
        return RestoreResult(category, 1)
    }

    /**
     * Validates the item against the backups root and returns the only supported data file.
     */
    private fun BackupItem.resolveSettingsFile(): File? {
        // Only the first listed file is checked; any other files in the item are ignored.
        val firstRelativePath = files.firstOrNull()?.relativePath
        if (firstRelativePath != "settings/settings.json") {
            return null
        }

        // Canonical paths resolve ".." and symbolic links, so the prefix test below compares real
        // locations.
        val backupsDir = File(restoreDirPath).canonicalFile
        val settingsFile = File(files.first().absolutePath).canonicalFile
        // Reject files outside the restore directory
        if (!settingsFile.path.startsWith(backupsDir.path + File.separator) || !settingsFile.isFile) {
            return null
        }
        return settingsFile
    }



    /**
     * Returns an empty string when detail is null, and throws ClassCastException when detail is
     * some other type. Example: 2 failed out of 5 with reason "timeout" gives
     * "failure=2/5(timeout)".
     */
    @JvmStatic
    fun describeFailure(result: OperationResult): String =
        with(result.detail as FailureDetail? ?: return "") {
            "failure=$failed/$total($reason)"
    }
}
