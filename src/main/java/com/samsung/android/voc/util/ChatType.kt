/*
 * Enumerates three chat kinds as plain constants that carry no data.
 */
package com.samsung.android.voc.util

enum class ChatType {
    TEXT_CHAT,
    CHAT_BOT,
    CHAT_BOT_KO,
}
