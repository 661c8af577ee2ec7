/*
 * Serves paged user search results for the current query together with a combined loading flag.
 * For message recipient search it also merges in the loading state and saved entries of a lazily
 * created history view model, and decides when that history appears instead of results.
 */
package com.samsung.android.voc.search.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.samsung.android.voc.common.database.PrivateMessageUserHistoryDao
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.ui.paging.ListPagingDataSource
import com.samsung.android.voc.ui.paging.livePagedList

open class SearchUserViewModel(
    containerViewModel: SearchContainerViewModel,
    recipientSearch: Boolean,
    historyDao: PrivateMessageUserHistoryDao,
    isAllSearch: Boolean = false
) : SearchResultViewModel<UserInfo>(containerViewModel, SearchResultType.USERS) {
    /**
     * Each query that passes the isNotBlank filter builds a fresh paged list, and the new data
     * source is also posted to source.
     */
    override val items: LiveData<PagedList<UserInfo>> = query.
    filter { it.isNotBlank() }.
    switchMap {
        livePagedList(SearchUtil.getPageSize(isAllSearch)) {
            ListPagingDataSource(UserSearchApi(it, recipientSearch)).also {
                source.postValue(it)
            }
        }
    }

    /**
     * Created lazily, but in the recipient case the loading mediator below reads it during
     * construction, so it exists at once.
     */
    val historyViewModel by lazy { SearchUserHistoryViewModel(historyDao) }
    /**
     * Keeps the base class loading flag, since loading is overridden below and the mediator needs
     * the original as a source.
     */
    private val loadingUser: LiveData<Boolean> = super.loading
    public override val loading = MediatorLiveData<Boolean>().apply {
        addSource(loadingUser) {
            // In the recipient case of private message, show loading circle for history too
            if (recipientSearch) {
                MLog.debug("loading - user:$it history:${historyViewModel.loading.value}")
                // The combined value is written only once history loading has a value; until then
                // this update is dropped.
                historyViewModel.loading.value?.let {  historyLoading ->
                    value = it || historyLoading
                }
            } else {
                value = it
            }
        }
        if (recipientSearch) {
            addSource(historyViewModel.loading) {
                MLog.debug("loading - user:${loadingUser.value} history:$it")
                // Skipped while user loading has no value yet; otherwise true if either one is
                // loading.
                loadingUser.value?.let { userLoading ->
                    value = it || userLoading
                }
            }
        }
        // A non-blank query sets loading to true at once, before paging starts. A blank query
        // sets it to false.
        addSource(query) {
            MLog.debug("loading - query:$it")
            value = it.isNotBlank()
        }
    }

    /**
     * Recipient search shows history only for a null or empty query with saved entries and nothing
     * loading; e.g. query "", three entries, loading false gives true.
     */
    override val showHistory: MutableLiveData<Boolean> =
        if (recipientSearch) combine(query, loading, historyViewModel.historyItems) { query, loading, history ->
            query.isNullOrEmpty() && history.isNotEmpty() && !loading
        } else {
            MutableLiveData()
        }

    private val _selectedUser = MutableLiveData<UserInfo>()
    val selectedUser: LiveData<UserInfo> = _selectedUser
    /**
     * Emits a new Event on every count change, true when the count converted by toInt is zero.
     */
    val emptyUserEvent = totalCount.map { Event(it.toInt() == 0) }

    /**
     * Passing null clears the selection.
     */
    fun selectUser(user: UserInfo?) {
        _selectedUser.value = user
    }
}
