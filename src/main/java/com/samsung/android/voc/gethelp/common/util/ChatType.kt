/*
 * Chat variants that ChatUtils.getChatType chooses between, based on configuration.
 */
package com.samsung.android.voc.gethelp.common.util

enum class ChatType {
	TEXT_CHAT,
	CHAT_BOT,
	CHAT_BOT_KO
}
