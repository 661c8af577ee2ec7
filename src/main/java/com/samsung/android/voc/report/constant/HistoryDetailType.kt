/*
 * Converts history type strings into HistoryDetailType and maps those onto
 * ComposerDataConst.MainType. Matching in getType is exact and case-sensitive, so null, "qna" or
 * any unknown string yields NONE, which toMainType then turns into MainType.QNA.
 */
package com.samsung.android.voc.report.constant

import com.samsung.android.voc.report.constant.ComposerDataConst.MainType

enum class HistoryDetailType {
    NONE, OPINION, ERROR, QNA, INHOUSE, RETAIL;

    companion object {
        @JvmStatic
        fun getType(type: String?): HistoryDetailType {
            return when (type) {
                "RETAIL" -> RETAIL
                "INHOUSE" -> INHOUSE
                "OPINION" -> OPINION
                "QNA" -> QNA
                "ERROR" -> ERROR
                else -> NONE
            }
        }

        fun toMainType(type: HistoryDetailType): MainType {
            return when (type) {
                NONE -> MainType.QNA
                OPINION -> MainType.OPINION
                ERROR -> MainType.ERROR
                QNA -> MainType.QNA
                INHOUSE -> MainType.INHOUSE
                RETAIL -> MainType.RETAIL
            }
        }
    }
}
