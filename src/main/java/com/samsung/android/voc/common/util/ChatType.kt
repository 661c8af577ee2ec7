/*
 * Chat kinds that ChatUtils.getChatType picks between from configuration.
 */
package com.samsung.android.voc.common.util

enum class ChatType {
    TEXT_CHAT,
    CHAT_BOT,
    CHAT_BOT_KO;
}
