/*
 * Four kinds of post search.
 */
package com.samsung.android.voc.common.database.memory

enum class SearchPostType {
    ALL,
    NORMAL,
    CONTEST_ALL,
    CONTEST;

    val isAllSearch :Boolean
        get() {
            // True only for ALL and CONTEST_ALL.
            return this == ALL || this == CONTEST_ALL
        }
}
