package com.samsung.android.voc.search.user

/**
 * The row after the last recipient history row that clears the whole history.
 */
data class ClearedHistory(val key: String)
