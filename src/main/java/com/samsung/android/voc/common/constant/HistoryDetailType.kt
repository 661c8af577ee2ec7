/*
 * Names the kinds of history detail, plus the string keys used to pass them around.
 */
package com.samsung.android.voc.common.constant

enum class HistoryDetailType {
    NONE,
    OPINION,
    ERROR,
    QNA;

    companion object {

        const val KEY = "historyDetailType"
        const val NAVI_UP_AS_BACK = "naviUpAsBack"

        @JvmStatic
        fun getType(typeKey: String): HistoryDetailType{
            // Unknown or empty keys fall back to NONE, and the match is case-sensitive.
            return entries.firstOrNull { it.name == typeKey } ?: NONE
        }

    }
}
