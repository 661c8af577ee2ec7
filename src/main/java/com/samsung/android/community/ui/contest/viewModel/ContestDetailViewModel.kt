/*
 * Loads one contest and its paged post list for a contest detail screen, with each Lithium request
 * running on the io scheduler and delivering on the main thread. The contest arrives through a
 * LiveData. Posts build up in one mutable list held by a BehaviorProcessor; it is re-emitted after
 * each page and edited in place by removals and clears.
 */
package com.samsung.android.community.ui.contest.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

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

class ContestDetailViewModel : ViewModel() {
    companion object {
        val TAG = ContestDetailViewModel::class.java.canonicalName
    }

    /**
     * contestId is read by both requests and categoryId only by requestDetail; reading either
     * before it is assigned throws.
     */
    lateinit var contestId: String
    lateinit var categoryId: String
    lateinit var contestStatus: String
    var isStoryContest = false
    val contest = MutableLiveData<Contest>()
    /**
     * Holds the one accumulated post list; the same instance is re-emitted after every page, so
     * subscribers also see in-place edits.
     */
    val postListProcessor = BehaviorProcessor.create<MutableList<Post>>()
    /**
     * Set only by loadPost, so disposeApiCall cancels the latest post-list request and never the
     * detail request.
     */
    var apiCall: Disposable? = null
    var spinnerPosition = -1

    fun requestDetail() {
        val communityId = LithiumNetworkData.getCommunityId()
        val topLevelCategoryId = LithiumNetworkData.getTopLevelCategoryId()
        LithiumAPIClient.getService().getContestDetail(communityId, topLevelCategoryId, categoryId, contestId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ContestDetailResp> {
                override fun onSuccess(contestResponse: ContestDetailResp) {
                    Log.d(TAG, "[onSuccess] ")
                    contest.postValue(contestResponse.contest)
                }

                override fun onSubscribe(d: Disposable) {
                }

                // A failure is only logged, and contest keeps whatever value it had.
                override fun onError(e: Throwable) {
                    Log.d(TAG, "[onError] $e")
                }
            })
    }

    fun loadPost(page: Int, order: String) {
        val service = LithiumAPIClient.getService()
        val communityId = LithiumNetworkData.getCommunityId()
        val topLevelCategoryId = LithiumNetworkData.getTopLevelCategoryId()
        // Requests pages of 10 posts; page 1 replaces the held list instead of appending to it.
        service.getContestPostList(communityId, topLevelCategoryId, contestId, 10, order, null, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PostListResp> {
                override fun onSubscribe(d: Disposable) {
                    apiCall = d
                }

                override fun onSuccess(postListResp: PostListResp) {
                    Log.d(TAG, "onNext")
                    // For example, 20 held posts and a 10-post response give 30 for page 3, but 10
                    // for page 1, because page 1 clears the list first.
                    var postList = postListProcessor.value
                    if (postList == null) {
                        Log.d(TAG, "make postList")
                        postList = ArrayList()
                    } else if (page == 1) {
                        postList.clear()
                    }
                    // A null or empty posts field still emits the list, so observers learn that
                    // the page finished.
                    if (postListResp.posts != null && postListResp.posts.size != 0) {
                        postList.addAll(postListResp.posts)
                    }
                    postListProcessor.onNext(postList)
                }

                override fun onError(e: Throwable) {
                    // The processor stays open so later pages can still be emitted. The held
                    // list is emitted again so observers learn that the load finished.
                    Log.d(TAG, "[onError] $e")
                    postListProcessor.onNext(postListProcessor.value ?: ArrayList())
                }
            })
    }

    fun disposeApiCall() {
        apiCall?.dispose()
    }

    fun removeDeletedPost(postId: Int) {
        // Throws if no list has been emitted yet. The loop breaks right after removing, because
        // iterating on over the modified list would throw ConcurrentModificationException. The
        // removal is not emitted.
        for (post in postListProcessor.value!!) {
            if (post.id == postId) {
                postListProcessor.value?.remove(post)
                break
            }
        }
    }

    fun clearList() {
        // Empties the held list in place without emitting, so observers see the change only on the
        // next emission.
        postListProcessor.value?.clear()
    }

}
