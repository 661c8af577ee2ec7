/*
 * Turns each page of stored recipient history into display items and forwards it to the collector
 * it wraps. Each history row becomes a LoadedHistory that holds a compact user record. A
 * ClearedHistory entry is then placed after the final row, which is why the emitted item type is
 * Any.
 */
package com.samsung.android.voc.search.user

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.samsung.android.voc.common.database.PrivateMessageUserHistory
import com.samsung.android.voc.data.lithium.userinfo.UserInfoCompact
import kotlinx.coroutines.flow.FlowCollector

class HistoryFlowCollector(private val collector: FlowCollector<PagingData<Any>>) :
    FlowCollector<PagingData<PrivateMessageUserHistory>> {
    override suspend fun emit(value: PagingData<PrivateMessageUserHistory>) {
        val map: PagingData<Any> = value.map { privateMessageUser ->
            LoadedHistory(
                UserInfoCompact.from(
                    privateMessageUser.userInfo
                )
            )
        }.insertSeparators { before, after ->
            // A clear-history entry is appended after the last loaded item
            if (after == null) {
                ClearedHistory("CLEAR")
            } else {
                // Returning null between two rows adds no separator, so loaded rows stay next to
                // each other.
                null
            }
        }
        collector.emit(map)
    }
}
