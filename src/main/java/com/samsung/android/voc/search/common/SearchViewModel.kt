/*
 * Holds the state of a search screen: the raw query typed by the user, a cleaned copy that also
 * feeds the saved search history, the selected result category, and flags that show or hide the
 * care panel, the history panel and the clear control. The visibility flags are MediatorLiveData
 * that recompute whenever either the cleaned query or the matching repository data changes.
 * History writes, additions and clearing run as coroutines in viewModelScope. restoreState
 * rebuilds the category, the recipient-search flag and a custom hint from a Bundle.
 */
package com.samsung.android.voc.search.common

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.R
import com.samsung.android.voc.common.community.SoundPlayer
import com.samsung.android.voc.common.search.InsertedType
import com.samsung.android.voc.data.config.Feature
import kotlinx.coroutines.launch
import unnamed.CareRepository
import unnamed.ConfigDataManager
import unnamed.Logger
import unnamed.QueryLengthState
import unnamed.ScopedLogger
import unnamed.SearchFeatures
import unnamed.SearchHistoryRepository
import unnamed.SearchQueryProvider
import unnamed.SharedPrefLiveData

class SearchViewModel(
    app: Application,
    private val historyRepo: SearchHistoryRepository,
    private val configDataManager: ConfigDataManager,
    careRepository: CareRepository,
    sharedPref: SharedPreferences
) : AndroidViewModel(app), SearchQueryProvider {

    val logger: ScopedLogger by lazy {
        ScopedLogger().apply { setTag("SearchViewModel") }
    }
    @JvmField
    val query = MutableLiveData<String>()
    // Whitespace becomes plain spaces, the query is cut to 50 chars and stored in history when saving is on
    private val trimmedQuery: LiveData<String>
            = Transformations.map(query) { query ->
        val v = query.replace("\\s".toRegex(), " ").take(50)
        // The map runs only while this LiveData has an active observer, so saving happens only
        // when the query is being observed. Because that happens after construction,
        // savedSearchesPref is already set by then. A null preference value counts as saving
        // enabled.
        if (v.isNotBlank() && savedSearchesPref.value != false) viewModelScope.launch { historyRepo.saveQuery(v) }
        return@map v
    }
    private val category = MutableLiveData<SearchResultType>()
    override val queryLiveData: LiveData<String>
            = trimmedQuery
    override val categoryLiveData: LiveData<SearchResultType>
            = category

    // *For recipient search
    var isRecipientSearch = false
    var customHint: String? = null

    val careLiveData = careRepository.liveData()
    val historyKeywords: LiveData<List<String>>
            = Transformations.map(historyRepo.keywords()) { list -> list.map { keyword -> keyword.keyword } }
    /**
     * Checks the raw query, not the cut copy. A 60-character query gives true, while trimmedQuery
     * keeps only its first 50 characters.
     */
    val queryTooLong: LiveData<QueryLengthState>
            = Transformations.map(query) { QueryLengthState(it.length > 50) }
    val savedSearchesPref = SharedPrefLiveData(sharedPref, app.getString(R.string.preference_key_save_recent_searches),true)
    /**
     * isRecipientSearch is read only when a new query value arrives, so changing that flag alone
     * does not update this value.
     */
    val clearVisible: LiveData<Boolean> = Transformations.map(trimmedQuery) {
        !isRecipientSearchEnabled() && it.isNotEmpty()
    }
    val careVisible = MediatorLiveData<Boolean>()
    val historyVisible = MediatorLiveData<Boolean>()
    val khorosEnabled by lazy { configDataManager.isEnabled(Feature.KHOROS) }
    val historyEnabled by lazy { SearchFeatures.isEnabled() }

    /**
     * Each panel has two sources so that a change on either side recomputes it. Each lambda takes
     * the new value from its argument and reads the other side's current value. For example, an
     * empty query with a non-empty care list gives true.
     */
    init {
        careVisible.addSource(careLiveData) {
            careVisible.value = !isRecipientSearchEnabled() && queryLiveData.value.isNullOrEmpty() && it.isNotEmpty()
        }
        // While careVisible or historyVisible is observed, these sources keep trimmedQuery active,
        // which also triggers its history saving.
        careVisible.addSource(queryLiveData) {
            careVisible.value = !isRecipientSearchEnabled() && it.isEmpty() && !careLiveData.value.isNullOrEmpty()
        }
        historyVisible.addSource(historyKeywords) {
            historyVisible.value = !isRecipientSearchEnabled() && queryLiveData.value.isNullOrEmpty() && it.isNotEmpty()
        }
        historyVisible.addSource(queryLiveData) {
            historyVisible.value = !isRecipientSearchEnabled() && it.isEmpty() && !historyKeywords.value.isNullOrEmpty()
        }
    }

    fun saveHistoryItem(item: String) {
        viewModelScope.launch { historyRepo.addHistory(item) } }

    fun setCategory(category: SearchResultType) {
        // Setting the same category again is ignored, so observers get no repeated emission.
        if (this.category.value != category) {
            Logger.d("${getCategory()} => $category")
            this.category.value = category
        }
    }

    fun setSearchQuery(query: String) {
        // Trimming comes before the comparison, so "shoes " after "shoes" causes no update.
        val q = query.trim()
        if (this.query.value != q) {
            if (ScopedLogger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "setSearchQuery: $q")
            }
            this.query.value = q
        }
    }

    /**
     * ALL is returned until a category has been set.
     */
    fun getCategory() = category.value ?: SearchResultType.ALL

    fun isCommunityAvailable(): Boolean = SoundPlayer.getInstance().isAvailable()

    fun clearHistory() {
        viewModelScope.launch { historyRepo.clear() }
    }

    fun isKhorosEnabled() = khorosEnabled

    fun isRecipientSearchEnabled() = isRecipientSearch

    fun isHistoryEnabled() = historyEnabled

    /**
     * A null Bundle, or one without "searchCategory", resets the category to ALL. The recipient
     * flag is restored only when the restored category is USERS; otherwise it keeps its current
     * value.
     */
    fun restoreState(savedState: Bundle?) {
        if (savedState != null && savedState.containsKey("searchCategory")) {
            val extra = savedState.getString("searchCategory")
            setCategory(SearchResultType.fromValue(extra))
            if (getCategory() == SearchResultType.USERS) {
                isRecipientSearch = savedState.getBoolean("messageRecipientSearch")
            }
        } else {
            setCategory(SearchResultType.ALL)
        }
        if (savedState != null && savedState.containsKey("searchCustomHint")) {
            customHint = savedState.getString("searchCustomHint")
        }
    }

    fun getInsertedType(savedState: Bundle?): InsertedType? {
        // Returns null unless the Bundle marks the launch as executed_by_s_finder. In that case it
        // also returns null, with a log entry, when "types" is absent.
        if (savedState?.getBoolean("executed_by_s_finder") != true) return null
        return savedState.get("types") as InsertedType? ?: run {
            Log.i(logger.getTag(), logger.getPrefix() + "no type from s-finder")
            return null
        }
    }

    fun onSearchAction(action: String?, query: String?) {
        // A null query becomes an empty string, which clears the search. The action is only
        // logged.
        val query = query ?: ""
        if (ScopedLogger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "action: $action, query: [$query]")
        }
        setSearchQuery(query)
    }
}
