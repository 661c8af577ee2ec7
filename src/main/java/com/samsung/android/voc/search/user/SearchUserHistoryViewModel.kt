/*
 * Gives the recipient-history screen paged display items, an empty-state flag and delete
 * operations, all from one history DAO. The paged flow and the empty flag read the stored history
 * through separate DAO queries, while the delete methods write to it.
 */
package com.samsung.android.voc.search.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.samsung.android.voc.common.database.PrivateMessageUserHistoryDao
import com.samsung.android.voc.community.privatemessage.posting.PrivateMessageUserHistoryLoader
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import kotlinx.coroutines.flow.Flow

class SearchUserHistoryViewModel(private val historyDao: PrivateMessageUserHistoryDao) :
    ViewModel() {

    /**
     * Pages hold five rows, and the first load is also five; by default Paging would load three
     * pages' worth first. The factory builds a new PagingSource each time the previous one is
     * invalidated, as Pager requires.
     */
    val pagedHistory: Flow<PagingData<Any>> =
        HistoryFlow(
            Pager(
                config = PagingConfig(
                    pageSize = 5,
                    enablePlaceholders = false,
                    initialLoadSize = 5
                ),
                pagingSourceFactory = { historyDao.pagingSource() }
            ).flow
        )

    /**
     * This is true when the stored history has no rows, and it comes from its own DAO query rather
     * than from the paged flow.
     */
    val emptyState: LiveData<Boolean> = historyDao.observeAll().map { userHistory ->
        userHistory.isEmpty()
    }

    private val historyLoader = PrivateMessageUserHistoryLoader.getInstance(historyDao)

    val searchHistory = historyLoader.getHistory()

    /**
     * The recipient history as the user search list shows it, newest first.
     */
    val historyItems: LiveData<PagedList<UserInfo>> = searchHistory

    /**
     * True while the history's users are being refreshed from the server.
     */
    val loading: LiveData<Boolean> = historyLoader.loading

    suspend fun clearHistory() {
        historyDao.deleteAll()
    }

    /**
     * Deletion is keyed by the user's userId, not by the UserInfo object itself.
     */
    suspend fun removeHistoryItem(item: UserInfo) {
        historyDao.delete(item.userId)
    }
}
