/*
 * Picks the chat type from configuration: a KR country always wins, otherwise the CHATBOT feature
 * gives CHAT_BOT, and anything else gives TEXT_CHAT.
 */
package com.samsung.android.voc.common.util

import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.log.SCareLog

object ChatUtils {
    @JvmStatic
    fun getChatType(configDataManager: ConfigurationDataManager): ChatType {
        val configData = configDataManager.data
        val common = configData?.common
        // Country stays null when the config data or its common section is missing, so the choice
        // falls through to the feature check.
        val country: String? = if (configData != null && common != null) {
            common.country()
        } else {
            null
        }

        val chatType = when {
            "KR" == country -> ChatType.CHAT_BOT_KO
            configDataManager.hasFeature(Feature.CHATBOT) -> ChatType.CHAT_BOT
            else -> ChatType.TEXT_CHAT
        }
        SCareLog.e("ChatUtils", "getChatType chatType:$chatType")
        return chatType
    }
}
