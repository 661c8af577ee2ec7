/*
 * Holds members configuration parsed once from the shared config JSON, plus a demo-mode flag read
 * from a marker file on external storage. Both values are computed lazily on first access and then
 * cached for the life of the process, so later changes to the JSON or to the file are not seen.
 * Members features count as enabled when the config parsed to a non-null value or demo mode is on.
 */
package com.samsung.android.voc.data.util

import android.os.Environment
import androidx.annotation.Keep
import com.google.gson.Gson
import com.samsung.android.voc.data.config.CommonData
import java.io.File

object MembersConfig {
    private val logger by lazy { Logger().apply { tag = "MembersConfig" } }

    // Init once
    private val configData: MembersCfgData? by lazy {
        // A missing config JSON is replaced by an empty string before it is parsed.
        val json: String = if (CommonData.getInstance().configJson != null) {
            CommonData.getInstance().configJson.toString()
        } else {
            ""
        }
        Gson().fromJson(json, MembersCfgData::class.java)
    }
    val ussmServer2: UssmServer?
        get() {
            val data = membersCfgData
            return data?.UssmServer
        }

    // Init once
    private val demoMode: Boolean by lazy {
        File(Environment.getExternalStorageDirectory(), "SamsungMembersDemoMode").exists()
    }
    val isDemoModeEnabled: Boolean
        get() {
            return demoMode
        }
    val membersCfgData: MembersCfgData?
        get() = configData

    @JvmStatic
    val isMembersEnabled: Boolean
        get() = hasMembersConfig() || isDemoModeActive()

    @JvmStatic
    fun isDemoModeActive(): Boolean {
        return isDemoModeEnabled
    }

    fun hasMembersConfig(): Boolean {
        return membersCfgData != null
    }

    @Keep
    data class MembersCfgData(
        val ModelName: String?,
        val CSC: String?,
        val MCC: String?,
        val MNC: String?,
        val UssmServer: UssmServer?
    )

    @Keep
    data class UssmServer(val server: String?)
}
