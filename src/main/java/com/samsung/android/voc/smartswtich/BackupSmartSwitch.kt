/*
 * Builds one JSON object from every backup target whose key is present in its preference file,
 * reading each value by the target's data type, and writes that object under the save path. Any
 * exception, a missing save path included, gives result 1 instead of 0. The restore side reads the
 * same file through SETTINGS_FILE and preferencesOf.
 */
package com.samsung.android.voc.smartswtich

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

import com.samsung.android.voc.common.smartswtich.BackupTargetList
import com.samsung.android.voc.common.smartswtich.BackupType

import java.io.File

import org.json.JSONObject

/**
 * Backs up the settings that BackupTargetList names: each value held is written into
 * settings/settings.json under the save path that Smart Switch gives.
 */
object BackupSmartSwitch {
    /**
     * Relative to the save path; RestoreSmartSwitch reads the file through this same constant.
     */
    const val SETTINGS_FILE = "settings/settings.json"

    fun backup(context: Context, data: SmartSwitchRequestData): List<SmartSwitchResult> {
        val result = try {
            val settings = JSONObject()
            for (target in BackupTargetList.values()) {
                val preferences = preferencesOf(context, target)
                // Keys that were never stored are left out rather than written with a default, so
                // restore skips them.
                if (!preferences.contains(target.key)) continue
                settings.put(target.key, when (target.dataType) {
                    BackupType.Boolean -> preferences.getBoolean(target.key, false)
                    BackupType.Int -> preferences.getInt(target.key, 0)
                    BackupType.String -> preferences.getString(target.key, null)
                })
            }
            val file = File(data.savePath ?: throw IllegalArgumentException("no save path"), SETTINGS_FILE)
            // Creates the settings directory first, since writing a file into a missing directory
            // fails.
            file.parentFile?.mkdirs()
            file.writeText(settings.toString())
            0
        } catch (e: Exception) {
            Log.e("BackupSmartSwitch", "backup failed", e)
            1
        }
        // One result per call, carrying the request's source back with 0 or 1.
        return listOf(RequestBackupResult(data.source, result))
    }

    /** The preference file the target names; an empty name is the default preferences. */
    fun preferencesOf(context: Context, target: BackupTargetList): SharedPreferences =
        if (target.sharedPreferenceFileName.isEmpty()) PreferenceManager.getDefaultSharedPreferences(context)
        else context.getSharedPreferences(target.sharedPreferenceFileName, Context.MODE_PRIVATE)
}
