/*
 * Exposes the repository's history stream and refreshes it with the time last recorded by
 * updateLastRefreshTime, which stays 0 until that is first called. Refreshes launch on the
 * injected appScope rather than on viewModelScope, so clearing this ViewModel does not cancel
 * them.
 */
package com.samsung.android.voc.feedback.history

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.HistoryRepository

@StabilityInferred(parameters = 0)
class HistoryViewModel(
    private val appScope: CoroutineScope,
    private val historyRepository: HistoryRepository
) : ViewModel() {
    private var lastRefreshTime = 0L

    val historyState = historyRepository.getHistory()

    fun updateLastRefreshTime() {
        lastRefreshTime = System.currentTimeMillis()
    }

    fun refreshHistory() {
        appScope.launch {
            historyRepository.refresh(lastRefreshTime)
        }
    }
}
