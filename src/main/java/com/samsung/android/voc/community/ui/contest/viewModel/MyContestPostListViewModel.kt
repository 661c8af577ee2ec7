/*
 * Loads the signed-in user's posts in the contest category page by page and publishes the growing
 * list through postListProcessor. loadPost requests on an io thread and handles the result on the
 * main thread. There it appends to the list the processor already holds and emits that same list
 * again. needPaging tells callers whether another page is worth requesting, and removeDeletedPost
 * and clearList change the held list in place without emitting. The optional idling resource is
 * busy from subscription until success or error.
 */
package com.samsung.android.voc.community.ui.contest.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.common.di.extension.getLithiumUserDataManager
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserPostListResp

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

class MyContestPostListViewModel(val idlingResource: UriIdlingResource?) : ViewModel() {
    private val contest = MutableLiveData<Contest>()
    val isStoryContest = false
    val postListProcessor = BehaviorProcessor.create<MutableList<Post>>()
    var needPaging = false
    private var apiCall: Disposable? = null

    // Spinner
    private var spinnerPosition = -1

    fun setApiCall(apiCall: Disposable?) {
        this.apiCall = apiCall
    }

    fun loadPost(page: Int) {
        // Without user data no request is made and nothing is emitted, and the idling resource is
        // left untouched.
        val data = getLithiumUserDataManager().data ?: return
        val userId = data.userId
        val category = CategoryManager.getInstance().contestCategory
        val categoryId = if (category == null) null else category.vo.id
        LithiumAPIClient.getService()
            .getUserPostList(
                LithiumNetworkData.communityId, LithiumNetworkData.topLevelCategoryId, userId, categoryId, page,
                LithiumHeaderHelper.getHeaders()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<UserPostListResp> {
                override fun onSubscribe(d: Disposable) {
                    if (idlingResource != null) idlingResource!!.beginLoad("")
                    // Replaces any handle given through setApiCall, so disposeApiCall cancels only
                    // this latest request.
                    apiCall = d
                }

                override fun onSuccess(userPostListResp: UserPostListResp) {
                    MLog.debug(TAG, "onNext")
                    // Page 1 restarts the held list and later pages append to it, so pages must
                    // arrive in order to keep the list in page order.
                    var postList = postListProcessor.value
                    if (postList == null) {
                        MLog.debug(TAG, "make postList")
                        postList = ArrayList()
                    } else if (page == 1) {
                        postList.clear()
                    }
                    if (userPostListResp.posts != null) {
                        // Example: with totalCount 25, page 1 returning 20 posts leaves 20 items
                        // and needPaging true. Page 2 returning 5 makes 25, and the size check
                        // below turns paging off. An empty page also stops paging.
                        needPaging = !userPostListResp.posts.isEmpty()
                        postList.addAll(userPostListResp.posts!!)
                    } else {
                        needPaging = false
                    }
                    if (postList.size == userPostListResp.totalCount.toInt()) {
                        needPaging = false
                    }
                    postListProcessor.onNext(postList)
                    if (idlingResource != null) idlingResource!!.endLoad("")
                }

                override fun onError(e: Throwable) {
                    // The error is logged and not passed to the processor, so later loads still
                    // reach its subscribers. The held list is emitted again so they learn that the
                    // load finished.
                    MLog.debug(TAG, "onError: " + e.message)
                    postListProcessor.onNext(postListProcessor.value ?: ArrayList())
                    if (idlingResource != null) idlingResource!!.endLoad("")
                }
            })
    }

    fun disposeApiCall() {
        if (apiCall != null) {
            apiCall!!.dispose()
        }
    }

    fun removeDeletedPost(postId: Int) {
        // Forces value non-null, so a list must already have been emitted. Only the first post
        // with the id is removed, and no emission follows.
        for (post in postListProcessor.value!!) {
            if (post.id == postId) {
                val list = postListProcessor.value
                if (list != null) list.remove(post)
                break
            }
        }
    }

    fun clearList() {
        // Clears in place without emitting, so the next loadPost appends to an empty list.
        val list = postListProcessor.value
        list?.clear()
    }

    companion object {
        val TAG = MyContestPostListViewModel::class.java.canonicalName
    }
}
