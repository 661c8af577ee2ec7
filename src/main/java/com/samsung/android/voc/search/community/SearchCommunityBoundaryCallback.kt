/*
 * Pages community search results into a PagedList: an empty list triggers the initial page
 * request, and reaching the last item triggers a request for the page after the last one recorded.
 * PagingRequestHelper allows one running request per request type, and its status reports are
 * turned into PagingResult values on networkState. A successful response goes to handleResponse,
 * and the page and count state changes only once handleResponse calls back. That state then feeds
 * the next page index and the has-more flag.
 */
package com.samsung.android.voc.search.community

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp
import com.samsung.android.voc.ui.paging.PagingResult
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchCommunityBoundaryCallback(
	private val searchApi : (Int, Int?) -> Single<PostListResp>,
	private val pageSize : Int,
	private val handleResponse : (PostListResp, nextPageIndex : Int, callback: () -> Unit) -> Unit
) : PagedList.BoundaryCallback<Post>() {
	private val helper = PagingRequestHelper()
	/**
	 * Values are posted rather than set, so updates can come from any thread.
	 */
	val networkState = MutableLiveData<PagingResult<Post>>()

	init {
		helper.addListener { report ->
			when {
				// initRunning is checked before hasRunning, so the initial load reports
				// loading(true) and later loads report loading(false).
				report.initRunning() -> {
					MLog.info("INIT LOADING $report")
					networkState.postValue(PagingResult.loading(true))
				}

				report.hasRunning() -> {
					MLog.info("LOADING $report")
					networkState.postValue(PagingResult.loading(false))
				}

				report.hasError() -> {
					MLog.info("ERROR $report")
					networkState.postValue(PagingResult.error(report.error()))
				}

				else -> {
					MLog.info("DONE $report")
					// More pages exist while the total is above what the recorded pages cover. For
					// example, totalCount 45 and pageSize 20 give 45 > 40 at page 2, so more
					// exist, but 45 > 60 at page 3 is false.
					networkState.postValue(PagingResult.success(emptyList(), totalCount > page * pageSize, totalCount))
				}
			}
		}
	}

	private var totalCount: Int = 0
	private var promotedCount: Int? = null
	private var page: Int = 1
	private var requestedPage: Int = 1

	/**
	 * The page is committed only inside handleResponse's callback. Until then, page and totalCount
	 * keep their old values and the helper keeps the request running.
	 */
	private fun handleSuccess(response: PostListResp, callback: PagingRequestHelper.Request.Callback, requestedPage: Int) {
		handleResponse(response, requestedPage) {
			totalCount = response.totalCount.toInt()
			promotedCount = response.promotedCount
			page = requestedPage
			callback.recordSuccess()
		}
	}

	override fun onZeroItemsLoaded() {
		helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { callback ->
			searchApi(requestedPage, promotedCount)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(createWebserviceCallback(callback, requestedPage))
		}
	}

	override fun onItemAtFrontLoaded(itemAtFront: Post) {
	}

	override fun onItemAtEndLoaded(itemAtEnd: Post) {
		helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) {
			// Set from the last loaded page before the request; the value is passed along so the
			// response records the page it asked for.
			requestedPage = page + 1
			searchApi(requestedPage, promotedCount)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(createWebserviceCallback(it, requestedPage))
		}
	}


	/**
	 * The request's page index is fixed when the observer is created, so the field changing later
	 * cannot alter what the response records.
	 */
	private fun createWebserviceCallback(callback: PagingRequestHelper.Request.Callback, requestedPage: Int) = object : SingleObserver<PostListResp> {
		override fun onSubscribe(d: Disposable) = Unit
		override fun onSuccess(response: PostListResp) {
			handleSuccess(response, callback, requestedPage)
		}

		override fun onError(e: Throwable) {
			// A failure is recorded for this request type, and page stays unchanged.
			callback.recordFailure(e)
		}
	}

	// First recorded error among all request types, or a generic one if none is recorded
	private fun PagingRequestHelper.StatusReport.error(): Throwable {
		// Request types are checked in declaration order, and the first non-null error wins.
		return PagingRequestHelper.RequestType.values().mapNotNull {
			getErrorFor(it)
		}.firstOrNull() ?: Throwable("unknown")
	}


	private fun PagingRequestHelper.StatusReport.initRunning(): Boolean {
		return initial == PagingRequestHelper.Status.RUNNING && before != PagingRequestHelper.Status.RUNNING && after != PagingRequestHelper.Status.RUNNING
	}
}
