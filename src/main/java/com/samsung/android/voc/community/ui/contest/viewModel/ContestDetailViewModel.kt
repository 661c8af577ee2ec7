/*
 * Loads one contest's detail and its paged post list from the Lithium API and exposes them to the
 * UI. requestDetail and loadPost each subscribe on an IO thread and deliver on the main thread.
 * The detail goes to the contest LiveData, while posts build up in one mutable list that
 * postListProcessor emits again after every response. contestId must be set before either call,
 * and categoryId before requestDetail, since both are lateinit. Each subscription calls beginLoad
 * on the optional idling resource, and each completion, error or disposal calls endLoad, so tests
 * can wait for network work.
 */
package com.samsung.android.voc.community.ui.contest.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.ContestDetailResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

/**
 * The idling resource is optional; when it is null, no load tracking happens.
 */
class ContestDetailViewModel(idlingResource: UriIdlingResource?) : ViewModel() {

    var idlingResource: UriIdlingResource? = idlingResource
        private set

    var isStoryContest = false

    val contest = MutableLiveData<Contest>()
    /**
     * The BehaviorProcessor keeps the latest list, so a late subscriber at once gets the posts
     * already loaded. The same list instance is changed and emitted again rather than replaced.
     */
    val postListProcessor: BehaviorProcessor<MutableList<Post>> = BehaviorProcessor.create<MutableList<Post>>()

    lateinit var contestId: String
    lateinit var categoryId: String
    lateinit var contestStatus: String
    var spinnerPosition: Int = -1

    /**
     * Handle of the in-flight post-list request, cleared when that request finishes or is
     * disposed.
     */
    var apiCall: Disposable? = null

    /**
     * Handle of the in-flight detail request, disposed in onCleared.
     */
    private var detailCall: Disposable? = null

    companion object {
        val TAG: String? = ContestDetailViewModel::class.java.canonicalName
    }

    fun requestDetail() {
        val communityId = LithiumNetworkData.communityId
        val topLevelCategoryId = LithiumNetworkData.topLevelCategoryId

        val api = LithiumAPIClient.getService()

        api.getContestDetail(communityId, topLevelCategoryId, categoryId, contestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ContestDetailResp> {
                    private var request: Disposable? = null

                    override fun onSubscribe(d: Disposable) {
                        // Paired with the endLoad in onSuccess, in onError or in onCleared.
                        idlingResource?.beginLoad("")
                        request = d
                        detailCall = d
                    }

                    override fun onSuccess(contestResponse: ContestDetailResp) {
                        Log.d(TAG, "[onSuccess] ")
                        // Clears the field only if it still holds this subscription, so the handle
                        // of a newer detail request is not lost.
                        if (detailCall === request) detailCall = null
                        idlingResource?.endLoad("")
                        contest.postValue(contestResponse.contest)
                    }

                    override fun onError(e: Throwable) {
                        if (detailCall === request) detailCall = null
                        idlingResource?.endLoad("")
                        Log.d(TAG, "[onError] " + e)
                    }
                })
    }

    fun loadPost(page: Int, order: String) {
        val api = LithiumAPIClient.getService()
        val communityId = LithiumNetworkData.communityId
        val topLevelCategoryId = LithiumNetworkData.topLevelCategoryId

        // Requests 10 posts per page in the given order; page 1 is the page that resets the list.
        api.getContestPostList(communityId, topLevelCategoryId, contestId, 10, order, null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<PostListResp> {
                    private var request: Disposable? = null

                    override fun onSubscribe(d: Disposable) {
                        idlingResource?.beginLoad("")
                        apiCall = d
                        request = d
                    }

                    override fun onSuccess(postListResp: PostListResp) {
                        Log.d(TAG, "onNext")
                        // Reuses the list the processor already holds, or starts a new one on the
                        // first response.
                        val postList: MutableList<Post>? = postListProcessor.value?.let { it as MutableList<Post> }
                                ?: run {
                            Log.d(TAG, "make postList")
                            mutableListOf()
                        }
                        // Page 1 replaces the list and later pages append to it: page 1 with 10
                        // posts gives 10, then page 2 with 4 posts gives 14.
                        if (page == 1) {
                            postList?.clear()
                        }
                        // A null or empty page adds nothing, but the list is still emitted so
                        // observers see that the load ended.
                        postListResp.posts?.let { if (it.isEmpty()) return@let; postList?.addAll(it) }
                        postListProcessor.onNext(postList)
                        // Same identity check as in requestDetail, so the handle of a newer page
                        // request is kept.
                        if (apiCall === request) apiCall = null
                        idlingResource?.endLoad("")
                    }

                    override fun onError(e: Throwable) {
                        // The processor is left open so later pages can still be emitted. The held
                        // list is emitted again so observers learn that the load finished.
                        Log.d(TAG, "[onError] " + e)
                        postListProcessor.onNext(postListProcessor.value ?: mutableListOf())
                        if (apiCall === request) apiCall = null
                        idlingResource?.endLoad("")
                    }
                })
    }

    /**
     * Cancels the current post-list request. A disposed Single delivers no callback, so endLoad is
     * called here to balance the beginLoad from onSubscribe. Does nothing when no request is
     * pending.
     */
    fun disposeApiCall() {
        apiCall?.let {
            apiCall = null
            it.dispose()
            idlingResource?.endLoad("")
        }
    }

    /**
     * Only the detail request is disposed here; the post-list request is handled by
     * disposeApiCall.
     */
    override fun onCleared() {
        detailCall?.let {
            detailCall = null
            it.dispose()
            idlingResource?.endLoad("")
        }
        super.onCleared()
    }

    /**
     * Removes the first post with the given id from the held list in place, without emitting a new
     * value. It expects a list to have been emitted already; otherwise the non-null assertion
     * throws.
     */
    fun removeDeletedPost(postId: Int) {
        val postList: MutableList<Post> = postListProcessor.value!!
        val iterator = postList.iterator()

        while (iterator.hasNext()) {
            val post = iterator.next()
            if (post.id == postId) {
                val posts: MutableList<Post>? = postListProcessor.value?.let { it as MutableList<Post> }
                posts?.remove(post)
                break
            }
        }
    }

    /**
     * Empties the held list in place without emitting a new value; does nothing if no list has
     * been emitted yet.
     */
    fun clearList() {
        val posts: MutableList<Post>? = postListProcessor.value?.let { it as MutableList<Post> }
        posts?.clear()
    }
}
