/*
 * Drives a contest screen: it fetches the contest detail and pages of posts, either the contest's
 * posts or the signed-in user's posts, and merges each page into one list pushed through a
 * BehaviorProcessor. Each request is an RxJava Single run on the io scheduler and observed on the
 * main thread; its progress goes into the shared state field, while loadingState and emptyState
 * react only to page 1. publishPosts rebuilds the list per page and decides whether a trailing
 * load-more row is shown, and updateLike and removePost edit the published list afterwards.
 * contestId must be set before loadContestDetail or loadPosts, and categoryId before
 * loadContestDetail.
 */
package com.samsung.android.voc.community.ui.contest.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.common.community.CommunityCategoryManager
import com.samsung.android.voc.community.common.State
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.ContestDetailResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UserPostListResp

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.LithiumApiProvider
import unnamed.LithiumUserDataManager
import unnamed.LoadMorePostListItem
import unnamed.Logger
import unnamed.PostListElement
import unnamed.PostListItem
import unnamed.UserPostsParams

class ContestPostListViewModel(
    private val idlingResource: UriIdlingResource?,
    private val lithiumUserDataManager: LithiumUserDataManager,
) : ViewModel() {

    /**
     * Holds the subscription of the latest list request; only loadUserPosts and loadPosts store
     * it, so disposeRequest never cancels a detail load.
     */
    var disposable: Disposable? = null
    lateinit var contestId: String
    lateinit var categoryId: String;
    var isPending = false
    /**
     * Recomputed by publishPosts on every page; false once a page comes back empty or null, or the
     * list holds at least totalCount elements.
     */
    var hasMore = false;
    val contest = MutableLiveData<Any>()
    val posts: BehaviorProcessor<MutableList<PostListElement>> = BehaviorProcessor.create()
    val state = ObservableField(State.INITIAL)
    var page = -1;
    var status = ContestStatus.FINISHED.toString()
    val emptyState = MutableLiveData<Boolean>()
    val loadingState = MutableStateFlow(false)
    /**
     * True between a request's onSubscribe and its success or error callback, for any of the three
     * loads.
     */
    val isLoading get() = state.get() == State.LOADING

    fun loadContestDetail() {
        val communityId = LithiumNetworkData.getCommunityId()
        val topLevelCategoryId = LithiumNetworkData.getTopLevelCategoryId()
        LithiumApiProvider
            .getApi()
            .getContestDetail(communityId, topLevelCategoryId, categoryId, contestId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ContestDetailResp> {
                override fun onSubscribe(d: Disposable) {
                    idlingResource?.beginLoad("")
                    state.set(State.LOADING)
                }

                override fun onSuccess(contestResponse: ContestDetailResp) {
                    Logger.d("[onSuccess]")
                    idlingResource?.endLoad("")
                    contest.postValue(contestResponse.contest)
                    state.set(State.FINISHED)
                }

                override fun onError(e: Throwable) {
                    idlingResource?.endLoad("")
                    Logger.d("[onError] $e")
                    state.set(State.ERROR)
                }
            })
    }

    fun disposeRequest() {
        disposable?.let {
            it.dispose()
        }
    }

    /**
     * Empties the current list in place without emitting, so subscribers only see the change with
     * the next published page.
     */
    fun clearPosts() {
        posts.value?.apply {
            clear()
        }
    }

    /**
     * Page 1 starts from an empty list and later pages start from the current value. Example:
     * current [A, B, load-more], page 2 returns [C] with totalCount 3: the load-more row is
     * dropped, C is appended, size 3 reaches totalCount, so hasMore turns false and no new
     * load-more row is added.
     */
    private fun publishPosts(page: Int, list: List<Post>?, totalCount: Long) {
        val data: List<PostListElement> =
            if (page == 1) emptyList() else posts.value ?: emptyList()
        // Trailing load-more items are dropped before the new page is appended
        val currentData: MutableList<PostListElement> =
            data.dropLastWhile { it is LoadMorePostListItem }.toMutableList()

        list?.also {
            hasMore = !it.isNullOrEmpty()
            currentData.addAll(it.map { PostListItem(it) })

        }?: run {
            hasMore = false
        }

        // Only post rows are counted here, because the trailing load-more rows were dropped above.
        if (currentData.size >= totalCount.toInt()) {
            hasMore = false;
        }

        if (hasMore) {
            currentData.add(LoadMorePostListItem);
        }
        posts.onNext(currentData)
    }

    fun loadUserPosts(page: Int) {
        // Nothing is requested when no user data is loaded.
        val item = lithiumUserDataManager.data ?: return;
        val userId = item.userId
        // The selected category's id, which may be null, is passed alongside the top-level
        // category id from LithiumNetworkData.
        val category = CommunityCategoryManager.getInstance().getSelectedCategory()
        val topCategoryId = category?.id
        val boardId = LithiumNetworkData.getCommunityId();
        val topCategoryId1 = LithiumNetworkData.getTopLevelCategoryId()
        LithiumApiProvider
            .getApi()
            .getUserPosts(boardId, topCategoryId1, userId, topCategoryId, page, UserPostsParams.defaultParam())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<UserPostListResp> {
                override fun onSubscribe(d: Disposable) {
                    idlingResource?.beginLoad("")
                    disposable = d
                    state.set(State.LOADING)
                    // Only the first page sets loadingState; later pages report progress through
                    // state alone.
                    if (page == 1) loadingState.value = true
                }

                override fun onSuccess(userPostListResp: UserPostListResp) {
                    loadingState.value = false

                    publishPosts(
                        page,
                        userPostListResp.posts,
                        userPostListResp.totalCount
                    )

                    idlingResource?.endLoad("")
                    state.set(State.FINISHED)
                    // emptyState is only reassessed for page 1, so an empty later page does not
                    // mark the list empty.
                    if (page == 1) emptyState.value = userPostListResp.posts.isNullOrEmpty()
                }

                override fun onError(e: Throwable) {
                    loadingState.value = false
                    // The error is reported through state, so the processor stays open for later
                    // lists.
                    Logger.d("[onError] $e")
                    idlingResource?.endLoad("")
                    state.set(State.ERROR)
                }
            })
    }

    /**
     * Requests pages of 10 posts from the contest board identified by contestId, in the given
     * order.
     */
    fun loadPosts(page: Int, order: String) {
        LithiumApiProvider
            .getApi()
            .getPosts(
                LithiumNetworkData.getCommunityId(),
                LithiumNetworkData.getTopLevelCategoryId(),
                contestId,
                10,
                order,
                null,
                page
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PostListResp> {
                override fun onSubscribe(d: Disposable) {
                    idlingResource?.beginLoad("")
                    disposable = d
                    state.set(State.LOADING)
                    if (page == 1) loadingState.value = true
                }

                override fun onSuccess(postListResp: PostListResp) {
                    loadingState.value = false

                    publishPosts(page, postListResp.posts, postListResp.totalCount)

                    idlingResource?.endLoad("")

                    state.set(State.FINISHED)
                    if (page == 1) emptyState.value = postListResp.posts.isNullOrEmpty()
                }

                // Failures leave posts and hasMore as they were, so the last published list stays
                // current.
                override fun onError(e: Throwable) {
                    loadingState.value = false
                    Logger.d("[onError] $e")
                    idlingResource?.endLoad("")
                    state.set(State.ERROR)
                }
            })
    }

    /**
     * Builds a new list in which the matching post row is replaced by one carrying the new like
     * count and flag, and emits it only if some row matched, so an unknown id produces no
     * emission.
     */
    fun updateLike(postId: Int, newCount: Int, isLiked: Boolean) {
        if (posts.value != null) {
            var shouldUpdate = false;
            val data = posts.value!!.map {
                var clone = it;
                if (it is PostListItem) {
                    if (it.post.id == postId) {
                        val newPost = Post(it.post).apply {
                            likeCount = newCount;
                            myLikeFlag = isLiked
                        }
                        shouldUpdate = true
                        clone = it.copy(newPost);
                    }
                }
                (clone)
            };
            if (shouldUpdate)
                posts.onNext(data.toMutableList())
        }

    }

    /**
     * Removes matching rows from the current list in place and then emits that same list instance;
     * the emission happens whenever a list exists, even if no row matched.
     */
    fun removePost(postId: Int) {
        posts.value?.apply {
            removeIf {
                it is PostListItem && postId == it.post.id
            }
        }?.let {
            posts.onNext(it)
        }
    }

    companion object
}
