/*
 * Wraps a paging flow of stored recipient history so that each collector gets pages already turned
 * into display items by HistoryFlowCollector.
 */
package com.samsung.android.voc.search.user

import androidx.paging.PagingData
import com.samsung.android.voc.common.database.PrivateMessageUserHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryFlow(private val flow: Flow<PagingData<PrivateMessageUserHistory>>) :
    Flow<PagingData<Any>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Any>>) {
        flow.collect(HistoryFlowCollector(collector))
    }

}
