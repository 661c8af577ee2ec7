/*
 * Search modes flagging recipient search and whether a header is included.
 */
package com.samsung.android.voc.common.database.memory

enum class SearchUserType(val recipientSearch: Boolean, val includeHeader: Boolean) {
    NORMAL(false, false),
    RECIPIENT(true, false),
    INLINE_RECIPIENT(true, true)
}
