/*
 * Chooses the chat experience from configuration data: the Korean chatbot when the configured
 * country is KR, otherwise the general chatbot when the CHATBOT feature is present, and text chat
 * in every other case. A null country or missing config data falls through to the feature check.
 */
package com.samsung.android.voc.util

import android.util.Log

import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.data.util.Logger

private val logger: Logger by lazy { Logger().apply { tag = "ChatUtil" } }

object ChatUtil {
    @JvmStatic
    fun getChatType(): ChatType {
        val country = getConfigDataManager().data?.common?.country()
        val isAvailableChatBot = getConfigDataManager().hasFeature(Feature.CHATBOT)
        val chatType = if ("KR" == country) {
            ChatType.CHAT_BOT_KO
        } else {
            if (isAvailableChatBot) {
                ChatType.CHAT_BOT
            } else {
                ChatType.TEXT_CHAT
            }
        }
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "getChatType chatType:$chatType")
        }
        return chatType
    }
}
