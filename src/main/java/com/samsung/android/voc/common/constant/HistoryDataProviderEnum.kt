/*
 * Six history data provider kinds; the empty companion object lets extensions attach to the type.
 */
package com.samsung.android.voc.common.constant

enum class HistoryDataProviderEnum {
    NONE,                    // 데이터 없음
    OPINION,                 // Opinion Provider
    ERROR,
    QNA,
    INHOUSE,
    RETAIL;

    companion object
}
