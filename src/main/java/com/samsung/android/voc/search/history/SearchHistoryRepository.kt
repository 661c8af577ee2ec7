/*
 * Wraps SearchHistoryDao for saving, deleting and observing past search terms.
 */
package com.samsung.android.voc.search.history

import androidx.lifecycle.LiveData
import com.samsung.android.voc.common.database.SearchHistory
import com.samsung.android.voc.common.database.SearchHistoryDao

class SearchHistoryRepository(private val historyDao: SearchHistoryDao) {
    suspend fun insert(value: String){
        // Each entry is stamped with the current time in milliseconds, and old records are pruned
        // right after every insert.
        historyDao.insert(SearchHistory(value, System.currentTimeMillis()))
        historyDao.deleteOldRecords()
    }

    suspend fun delete(value: String) {
        historyDao.delete(value)
    }

    suspend fun deleteAll() {
        historyDao.deleteAll()
    }

    fun getLatest(): LiveData<List<SearchHistory>> {
        return historyDao.getLatest()
    }
}
