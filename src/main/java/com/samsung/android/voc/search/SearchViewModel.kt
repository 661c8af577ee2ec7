/*
 * Holds the search screen's state: the query, the result category, saved history and suggested
 * keywords, plus the flags that decide which panels show. A raw query from setSearchQuery or
 * handleIntent goes into _searchQuery. Observers of searchQuery get it cut to 50 characters, and
 * non-blank text is saved to history on the way. The mediator flags combine that query with
 * history or keywords, and messageRecipientSearchOnly turns every flag off.
 */
package com.samsung.android.voc.search

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.search.history.SearchHistoryRepository
import kotlinx.coroutines.launch

class SearchViewModel(
    app: Application,
    private val historyRepo: SearchHistoryRepository,
    careRepository: CareSearchRepository? = null,
) : AndroidViewModel(app), SearchContainerViewModel {

    /**
     * Read only when a source emits, so changing it does not update the flags until the next
     * emission.
     */
    var messageRecipientSearchOnly: Boolean = false

    /**
     * Without a repository this LiveData never emits, so showSuggestedKeywords can only be false.
     */
    val suggestedKeywords: LiveData<List<String>> = careRepository?.requestSuggestedKeyword() ?: MutableLiveData()

    val historyList: LiveData<List<String>> = historyRepo.getLatest().map { repo ->
        repo.map { it.keyword }
    }

    private val _searchQuery = MutableLiveData<String>()
    override val searchQuery: LiveData<String> = _searchQuery.map {
        // A 60-character query yields its first 50 characters, and that truncated text is what
        // gets inserted into history whenever the mapping runs while observed.
        it.take(MAX_SEARCH_TEXT_LENGTH).also { queryText ->
            if (queryText.isNotBlank()) {
                viewModelScope.launch {
                    historyRepo.insert(queryText)
                }
            }
        }
    }

    /**
     * Checks the raw, untruncated text: 51 characters gives Event(true), 50 gives false.
     */
    val maxQueryLengthExceeded = _searchQuery.map { Event(it.length > MAX_SEARCH_TEXT_LENGTH) }

    val showTab = searchQuery.map {
        messageRecipientSearchOnly.not() && it.isNotEmpty()
    }

    /**
     * Each source recomputes using the other's current value, so the latest emission decides; a
     * never-set query counts as empty.
     */
    val showSuggestedKeywords = MediatorLiveData<Boolean>().apply {
        addSource(suggestedKeywords) {
            value =
                messageRecipientSearchOnly.not() && searchQuery.value.isNullOrEmpty() && it.isNotEmpty()
        }
        addSource(searchQuery) {
            value = messageRecipientSearchOnly.not() && it.isEmpty() && suggestedKeywords.value.isNullOrEmpty().not()
        }
    }

    val showRecentSearch = MediatorLiveData<Boolean>().apply {
        addSource(historyList) {
            value = messageRecipientSearchOnly.not() && searchQuery.value.isNullOrEmpty() && it.isNotEmpty()
        }
        addSource(searchQuery) {
            value = messageRecipientSearchOnly.not() && it.isEmpty() && historyList.value.isNullOrEmpty().not()
        }
    }

    var inputQueryText = ""

    private val _currentSearchCategory = MutableLiveData<SearchResultType>()
    override val currentSearchCategory: LiveData<SearchResultType> get() = _currentSearchCategory

    /**
     * Falls back to ALL until a category has been set.
     */
    val searchType: SearchResultType
        get() = if (currentSearchCategory.value != null) {
            currentSearchCategory.value!!
        } else SearchResultType.ALL

    fun setSearchQuery(query: String) {
        // Skipping an equal query avoids re-emitting it and saving a duplicate history entry.
        if (_searchQuery.value != query) {
            inputQueryText = query
            _searchQuery.value = query
        }
    }

    fun setCurrentSearchCategory(category: SearchResultType) {
        if (_currentSearchCategory.value != category) {
            // searchType is still the old category here, so this logs old => new.
            MLog.debug("$searchType => $category")
            _currentSearchCategory.value = category
        }
    }

    /**
     * A search the screen's intent asks for (the search action with its query) becomes the query.
     */
    fun handleIntent(action: String?, query: String?) {
        if (action == Intent.ACTION_SEARCH && query != null) {
            setSearchQuery(query)
        }
    }

    fun removeHistory(item: String) {
        viewModelScope.launch {
            historyRepo.delete(item)
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            historyRepo.deleteAll()
        }
    }

    companion object {
        const val MAX_SEARCH_TEXT_LENGTH = 50
    }
}
