/*
 * Loads a solution article's detail and like data through the data source on the IO dispatcher and
 * exposes it as LiveData for a screen. Each request posts its ResultWrapper into one of three
 * private MutableLiveData states, and every public stream is derived from those by mapping or
 * filtering. load stores the id and starts the detail request plus both like requests, while
 * updateLike sends a like status and then reloads the likes. load must run before updateLike,
 * because updateLike reads the lateinit contentId.
 */
package com.samsung.android.voc.solution.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionContentLikeResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionDetailResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLike
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLikeList
import kotlinx.coroutines.launch
import unnamed.AccountApi
import unnamed.Logger
import unnamed.SolutionDetailDataSource
import unnamed.ZendeskUseCaseDispatcherProvider
import unnamed.errorData
import unnamed.filter
import unnamed.successData

class SolutionDetailViewModel(
    private val solutionRepository: SolutionDetailDataSource,
    private val dispatchers: ZendeskUseCaseDispatcherProvider)
    : ViewModel() {
    /**
     * Set only by load. Reading it earlier, as updateLike does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentId: String
    private val logger by lazy { Logger().apply { setTag("SolutionDetailViewModel") } }
    private val solutionDetailState = MutableLiveData<ResultWrapper<SolutionDetailResponse>>()
    val solutionDetail = solutionDetailState.successData().map { it.content }
    /**
     * Emits only when the related list is non-null and has at least one item, so a detail with
     * none leaves the previous list in place.
     */
    val relatedContents: LiveData<List<SolutionItemViewContent>> =
        solutionDetailState.successData()
            .filter { it.content.relatedContents?.size ?: 0 > 0 }
            .map { it.content.relatedContents!! }
    /**
     * Emits true on each successful detail result and never emits false.
     */
    val loaded = solutionDetailState.successData().map { true }
    val error = solutionDetailState.errorData()
    // Only finished results pass; the pending state is skipped
    val loadingState = solutionDetailState.filter { it is ResultWrapper.Error || it is ResultWrapper.ServerError || it is ResultWrapper.Success }
        .map { it }
    private val contentLikeState = MutableLiveData<ResultWrapper<SolutionContentLikeResponse>>()
    val contentLike = contentLikeState.successData().map { it.likes[0] }
    private val usersLikeState = MutableLiveData<ResultWrapper<UserContentLikeList>>()
    val userLike = usersLikeState.successData().map { it.likes[0] }

    private fun isLoggedIn(): Boolean {
        return AccountApi.isLoggedIn()
    }

    fun load(contentId: String) {
        Log.i(logger.tag, logger.prefix + "loadIfNecessary()")
        this.contentId = contentId
        loadSolutionDetail(contentId)
    }

    fun updateLike(status: String) {
        // The likes reload sits in the same coroutine after setContentLike returns, so it is not
        // started until the update call has finished.
        viewModelScope.launch(dispatchers.io) {
            solutionRepository.setContentLike(UserContentLikeList(listOf(UserContentLike(contentId, status))))
            if (Logger.isDebugEnabled()) {
                Log.d(logger.tag, logger.prefix + "load Content like again")
            }
            loadLikes(contentId)
        }
    }

    /**
     * Unlike load, this does not store contentId, so a later updateLike still uses the id from the
     * last load.
     */
    fun loadSolutionDetail(contentId: String) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.tag, logger.prefix + "loadSolutionDetail()")
        }
        viewModelScope.launch(dispatchers.io) {
            // postValue keeps only the newest pending value, so observers may get the result
            // without ever seeing Loading.
            solutionDetailState.postValue(ResultWrapper.Loading)
            solutionDetailState.postValue(solutionRepository.loadSolutionDetail(contentId))
        }
        // Called outside the launched block, so the like requests run alongside the detail
        // request, and the order in which their results arrive is not fixed.
        loadLikes(contentId)
    }

    fun loadLikes(contentId: String) {
        loadContentsLike(contentId)
        loadUsersLike(contentId)
    }

    private fun loadContentsLike(contentId: String) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.tag, logger.prefix + "loadContentsLike()")
        }
        viewModelScope.launch(dispatchers.io) {
            contentLikeState.postValue(solutionRepository.loadContentLike(contentId))
        }
    }

    fun loadUsersLike(contentId: String) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.tag, logger.prefix + "loadUsersLike()")
        }
        // When logged out, no request is made and userLike keeps whatever value it last had, or
        // never emits.
        if (!isLoggedIn()) return
        viewModelScope.launch(dispatchers.io) {
            usersLikeState.postValue(solutionRepository.loadContentLikeState(contentId))
        }
    }
}
