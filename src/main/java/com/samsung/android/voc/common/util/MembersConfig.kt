package com.samsung.android.voc.common.util

import android.os.Environment
import androidx.annotation.Keep
import com.google.gson.Gson
import java.io.File

object MembersConfig {
    /**
     * Reads SamsungMembersConfig.cfg from external storage, a JSON object with
     * ModelName, CSC, MCC, MNC and ussm.server. Null if it is missing or unreadable.
     */
    private val config by lazy {
        runCatching {
            Gson().fromFile(
                File(Environment.getExternalStorageDirectory(), "SamsungMembersConfig.cfg"),
                MembersCfgData::class.java
            )
        }.getOrNull()
    }

    val isConfig: Boolean
        get() = config != null

    /**
     * Demo mode is on when the SamsungMembersDemoMode file exists in external storage.
     */
    private val demo by lazy {
        File(Environment.getExternalStorageDirectory(), "SamsungMembersDemoMode").exists()
    }

    @JvmStatic
    fun isDemo(): Boolean {
        return demo
    }

    @JvmStatic
    fun isDebuggable(): Boolean {
        return isConfig || isDemo()
    }

    @Keep
    internal data class MembersCfgData(
        val ModelName: String?,
        val CSC: String?,
        val MCC: String?,
        val MNC: String?,
        val ussm: UssmServer?
    )

    @Keep
    data class UssmServer(
        val server: String?
    )
}
