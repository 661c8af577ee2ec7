package com.samsung.android.voc.smartswtich

import android.content.Context
import android.util.Log

import com.samsung.android.voc.common.smartswtich.BackupTargetList
import com.samsung.android.voc.common.smartswtich.BackupType

import java.io.File

import org.json.JSONObject

/**
 * Restores the settings that BackupSmartSwitch wrote under the save path into their preferences.
 * A target restored through a temporary preference (the reminders, which the server holds) has no
 * reader of that preference in this version, so it is left as it is.
 */
class RestoreSmartSwitch {
    fun restore(context: Context, data: SmartSwitchRequestData): List<SmartSwitchResult> {
        val result = try {
            val file = File(data.savePath ?: throw IllegalArgumentException("no save path"), BackupSmartSwitch.SETTINGS_FILE)
            val settings = JSONObject(file.readText())
            for (target in BackupTargetList.values()) {
                if (target.useTempRestorePreference || !settings.has(target.key)) continue
                val editor = BackupSmartSwitch.preferencesOf(context, target).edit()
                when (target.dataType) {
                    BackupType.Boolean -> editor.putBoolean(target.key, settings.getBoolean(target.key))
                    BackupType.Int -> editor.putInt(target.key, settings.getInt(target.key))
                    BackupType.String -> editor.putString(target.key, settings.getString(target.key))
                }
                editor.apply()
            }
            0
        } catch (e: Exception) {
            Log.e("RestoreSmartSwitch", "restore failed", e)
            1
        }
        return listOf(SmartSwitchResult(result))
    }
}
