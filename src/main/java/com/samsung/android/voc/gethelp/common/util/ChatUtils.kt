/*
 * Chooses a chat type from configuration data and the country code, and logs the result.
 */
package com.samsung.android.voc.gethelp.common.util

import com.samsung.android.voc.common.data.config.Feature
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager

object ChatUtils {
	@JvmStatic
	fun getChatType(configDataManager: ConfigurationDataManager): ChatType {
		val config = configDataManager.data
		val common = config?.common
		// Only a loaded config whose common country is exactly "KR" gives CHAT_BOT_KO. A missing
		// config or common falls through to the CHATBOT feature check, which gives CHAT_BOT or
		// else TEXT_CHAT.
		val chatType = if (config == null || common == null || "KR" != common.country()) {
			if (configDataManager.hasFeature(Feature.CHATBOT)) ChatType.CHAT_BOT else ChatType.TEXT_CHAT
		} else {
			ChatType.CHAT_BOT_KO
		}
		SCareLog.i("ChatUtils", "getChatType chatType:$chatType")
		return chatType
	}
}
