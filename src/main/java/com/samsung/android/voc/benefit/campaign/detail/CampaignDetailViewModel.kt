/*
 * Loads a campaign detail from the repository in a coroutine, wraps that call in an RxJava Single,
 * and posts loading, success and error states into one LiveData. Mapped LiveData streams split
 * that state into a loading flag, the error, the selected page and an empty flag. Which page is
 * selected depends on pageId. Calling updatePageId re-posts the stored response so the page stream
 * recomputes with the new id. Each refresh subscription is tracked in a CompositeDisposable, which
 * is cleared in onCleared.
 */
package com.samsung.android.voc.benefit.campaign.detail

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.benefit.model.CampaignDetail
import com.samsung.android.voc.benefit.model.Page
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.filter

class CampaignDetailViewModel(private val repository: CampaignDetailRepository) : ViewModel() {

    private val logger: Logger = Logger().apply { tag = "CampaignDetailViewModel" }

    private val disposables: CompositeDisposable = CompositeDisposable()

    private val responseData = MutableLiveData<SingleDataResponse<CampaignDetail>>()
    /**
     * A value of -1 means no page has been chosen, so pageData takes the first page of the
     * response.
     */
    private var pageId: Long = -1L

    val loadingData = Transformations.map(responseData, LoadingStatusFilter::isLoading)
    var title: String? = null
    var exposureType: String? = null
    val errorData = Transformations.map(responseData.filter(ErrorStatusFilter::isError), ErrorExtractor::extractError)
    /**
     * With pageId -1 this picks the first page and also stores title and exposureType, which are
     * only set on that path. Otherwise it picks the last page whose string id matches, so pageId 7
     * matches a page with id "7". It emits null when no page matches.
     */
    val pageData = Transformations.map(
        responseData.filter(SuccessWithDataFilter::isSuccessWithData),
    ) { response ->
        return@map when (pageId) {
            -1L -> {
                title = response.data?.title
                exposureType = response.data?.exposureType
                response.data?.pages?.firstOrNull()
            }
            else -> {
                response.data?.pages?.lastOrNull {
                    it.pageId == pageId.toString()
                }
            }
        }
    } as MutableLiveData<Page?>
    /**
     * Any success response counts here, including one with null data, and yields true when there
     * are no pages.
     */
    val emptyData =
        Transformations.map(responseData.filter(SuccessFilter::isSuccess), EmptyPagesFilter::hasNoPages)

    /**
     * Searches only the components of the page that pageData currently holds, so it returns null
     * when the id is null, no page is selected or nothing matches.
     */
    fun findComponent(componentId: Long?) = componentId?.let {
        pageData.value?.components?.find { component ->
            component.componentId == componentId
        }
    }

    /**
     * Each subscription to the returned Single starts a new fetch, because the work runs inside
     * the create block.
     */
    fun loadCampaign(campaignHashId: String) =
        Single.create { emitter: SingleEmitter<CampaignDetail> ->
            fetchCampaign(campaignHashId, emitter)
        }

    /**
     * Re-posts the current response so that [pageData] picks the page with the new id.
     */
    fun updatePageId(pageId: Long) {
        // The id is stored before the re-post so the pageData mapping reads the new id when it
        // runs.
        this.pageId = pageId
        responseData.postValue(responseData.value)
    }

    fun refresh(campaignHashId: String) {
        if (Logger.isDebugEnabled) {
            Log.d(logger.tag, logger.prefix + "refresh()")
        }

        // Declared as a nullable var before assignment so the doFinally lambda can refer to the
        // subscription it belongs to.
        var disposable: Disposable? = null
        disposable = loadCampaign(campaignHashId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is posted at subscription time, before the fetch result arrives, so
                // loadingData turns true first.
                responseData.postValue(SingleDataResponse.loading())
            }
            .doOnSuccess {
                Log.i(logger.tag, logger.prefix + "Success $it")
                responseData.postValue(SingleDataResponse.success(it))
            }
            .doOnError {
                Log.e(logger.tag, logger.prefix + "Error $it")
                responseData.postValue(SingleDataResponse.error(it))
            }
            .doFinally {
                // Removes this subscription from the tracked ones once it ends.
                disposable?.let { disposables.delete(it) }
            }
            .subscribe()

        // Tracking the subscription lets onCleared dispose it if the view model goes away while
        // the request is running.
        disposable?.let { disposables.add(it) }
    }

    /**
     * Loads the campaign data and passes the result or the failure to [emitter].
     */
    private fun fetchCampaign(id: String, emitter: SingleEmitter<CampaignDetail>) {
        viewModelScope.launch {
            // A thrown exception is kept as a value so that the when below can pass it to the
            // emitter instead of letting the coroutine fail.
            val campaignResponse = try {
                repository.loadCampaignDetail(id)
            } catch (e: Exception) {
                e
            }

            // Any value that is not a CampaignDetail here is the caught exception, so it is cast
            // to Throwable for onError.
            when (campaignResponse) {
                is CampaignDetail -> emitter.onSuccess(campaignResponse)
                else -> emitter.onError(campaignResponse as Throwable)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This disposes every refresh subscription still tracked, which stops further state posts
        // from pending requests.
        disposables.clear()
    }

    /**
     * Extracts the error from the response.
     */
    private object ErrorExtractor {
        fun extractError(response: SingleDataResponse<CampaignDetail>) = response.error
    }

    /**
     * Filters the error status from the response.
     */
    private object ErrorStatusFilter {
        fun isError(response: SingleDataResponse<CampaignDetail>) =
            response.status == SingleDataStatus.ERROR
    }

    /**
     * Filters the success status from the response.
     */
    private object SuccessFilter {
        fun isSuccess(response: SingleDataResponse<CampaignDetail>) =
            response.status == SingleDataStatus.SUCCESS
    }

    /**
     * Filters the success status from the response, and checks that data exists.
     */
    private object SuccessWithDataFilter {
        fun isSuccessWithData(response: SingleDataResponse<CampaignDetail>) =
            response.data != null && response.status == SingleDataStatus.SUCCESS
    }

    /**
     * Filters the loading status from the response.
     */
    private object LoadingStatusFilter {
        fun isLoading(response: SingleDataResponse<CampaignDetail>) =
            response.status == SingleDataStatus.LOADING
    }

    /**
     * Checks if there are no pages, also when data or pages are missing.
     */
    private object EmptyPagesFilter {
        fun hasNoPages(response: SingleDataResponse<CampaignDetail>): Boolean {
            return response.data?.pages?.isEmpty() ?: true
        }
    }
}
