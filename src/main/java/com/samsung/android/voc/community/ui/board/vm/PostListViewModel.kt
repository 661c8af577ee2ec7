/*
 * Backs a board screen's post list. Constructor arguments fix the base category, referer and page
 * type, and a repository drives category selection and favorites. `refreshPostList` and
 * `loadMorePostList` both go through `requestPostList`, which merges each server page into
 * `postListLiveData`. A single stored `apiCall` disposable lets a new refresh cancel whatever
 * request is in flight. Board broadcasts and changes to the signed-in user's info patch the cached
 * list in place and republish it. Everything subscribed in the init blocks is released in
 * `onCleared`.
 */
package com.samsung.android.voc.community.ui.board.vm

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.constant.FilterType
import com.samsung.android.voc.community.constant.SortType
import com.samsung.android.voc.community.ui.board.constant.BoardPageType
import com.samsung.android.voc.community.ui.board.data.BoardBroadcastEvent
import com.samsung.android.voc.community.ui.board.data.BoardBroadcastReceiver
import com.samsung.android.voc.community.ui.board.repository.CategoryListItem
import com.samsung.android.voc.community.ui.board.repository.CategoryPreset
import com.samsung.android.voc.community.ui.board.repository.CategoryRepository
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlin.Pair

abstract class PostListViewModel(
    bundle: Bundle,
    vmApplication: Application,
    private val mIdlingResource: UriIdlingResource?,
    val categoryRepository: CategoryRepository?
) :
    AndroidViewModel(vmApplication) {
    /**
     * Holds the merged list shown on screen. Pinned posts come first, then the posts loaded so
     * far.
     */
    val postListLiveData = MutableLiveData<MutableList<Post>>()
    val apiErrorLiveData = MutableLiveData<ErrorCode>()
    val sortFilterLiveData = MutableLiveData<Pair<SortType, FilterType>>()
    val isRefreshingLiveData = MutableLiveData<Boolean>()

    /**
     * Plain flag set only through `setRefreshing`. Refresh uses it to cancel a running refresh,
     * and load-more uses it to skip while a refresh runs.
     */
    private var isRefreshing = false
    /**
     * Atomic so that a second load-more request is rejected while one is pending. It is cleared
     * after a full page, after an error, or when a refresh takes over.
     */
    private val isLoadingMore = AtomicBoolean()

    abstract val title: String

    val postList: MutableList<Post>
        get() {
            val currentList = postListLiveData.value
            // Falls back to a new empty list when nothing has been posted yet. Changes made to
            // that fallback list are kept only if it is posted afterwards.
            return if (currentList != null) currentList else ArrayList()
        }

    var currentPage = 0
    /**
     * Setting a new sort/filter pair publishes it and reloads the list from page 1.
     */
    var sortFilter: Pair<SortType, FilterType> = Pair(SortType.RECENT, FilterType.ALL)
        set(value) {
            field = value
            sortFilterLiveData.postValue(value)
            refreshPostList()
        }
    val baseCategoryId: String
    val baseCategory: Category?
    val osBetaRootCategory: String
    val referer: String
    val isFeatured: Boolean
    val isGallery: Boolean
    val pageType: BoardPageType
    private val broadcastReceiver: BoardBroadcastReceiver

    init {
        // Used as the default when the bundle has no "categoryId". It is an empty string if there
        // is no root category.
        val categoryId = CategoryManager.getInstance().rootCategory?.vo?.id ?: ""
        baseCategoryId = bundle.getString("categoryId", categoryId)
        baseCategory = CategoryManager.getInstance().getCategory(baseCategoryId)
        osBetaRootCategory = bundle.getString("betaRootCategoryId", baseCategoryId)
        referer = bundle.getString("referer", "")
        isFeatured = bundle.getBoolean("editorPicks", false)
        isGallery = baseCategory?.isGalleryType ?: false
        // Gallery wins over featured. A gallery category opened with "editorPicks" set still
        // becomes `GALLERY_LIST`.
        pageType = when {
            isGallery -> BoardPageType.GALLERY_LIST
            isFeatured -> BoardPageType.FEATURED_POST_LIST
            else -> BoardPageType.POST_LIST
        }
        broadcastReceiver = BoardBroadcastReceiver(vmApplication)
    }

    val currentLabelLiveData = MutableLiveData<String>()

    /**
     * Any assignment, including null, publishes the label and reloads the list from page 1.
     */
    var currentLabel: String? = null
        set(value) {
            currentLabelLiveData.postValue(value)
            field = value
            refreshPostList()
        }

    /**
     * Declared after the first init block, and Kotlin runs initializers in textual order, so
     * `baseCategoryId` is already set here. Changing it clears the label, and through the label
     * setter that triggers exactly one refresh.
     */
    var currentCategoryId: String = baseCategoryId
        set(value) {
            field = value
            currentLabel = null
        }

    val currentCategory: Category?
        get() = CategoryManager.getInstance().getCategory(currentCategoryId)

    var totalCount = 0
    private val observerDisposable: CompositeDisposable = CompositeDisposable()
    private val userInfoDataManager: LithiumUserInfoDataManager = GlobalDataManager.getInstance()
        .getDataManager(GlobalDataType.LITHIUM_USER_INFO) as LithiumUserInfoDataManager
    /**
     * For every post written by the user whose info just changed, swaps in a copy of the new
     * `UserInfo`. It republishes the list only when at least one post matched. A null update
     * changes nothing.
     */
    private val userInfoObserver: Observer<UserInfo?> = Observer { newUserInfo: UserInfo? ->
        val list = postList
        var changed = false
        for (item in list) {
            if (item.userInfo == null) continue
            val id = item.userInfo.userId
            if (newUserInfo != null && id == newUserInfo.userId) {
                item.userInfo = UserInfo(newUserInfo)
                changed = true
            }
        }
        if (changed) postListLiveData.postValue(list)
    }
    private var apiCall: Disposable? = null

    /**
     * Computed on each read. If every child of the current category passes the filter, the result
     * is the category itself; otherwise it is just the filtered children. For example, 5 of 5
     * children gives [category], and 3 of 5 gives those 3. A category with no children also yields
     * itself, since 0 equals 0. An unknown category gives an empty list.
     */
    val targetCategoryList: ArrayList<Category>
        get() {
            val catList = ArrayList<Category>()
            val category = currentCategory
            if (category != null) {
                val filteredCatList: List<Category> = category.filteredChildList()
                if (filteredCatList.size == category.childList.size) catList.add(category)
                else catList.addAll(filteredCatList)
            }
            return catList
        }

    /**
     * Subclasses supply the request for a given 1-based page. It is subscribed on the IO scheduler
     * inside `requestPostList`.
     */
    abstract fun getPostListRespSingle(pageNum: Int): Single<PostListResp>
    val categoryList: LiveData<List<CategoryListItem>>? = categoryRepository?.categoryList
    val selectedCategoryId: LiveData<Event<String>>? =
        categoryRepository?.selectedCategoryId?.map { Event(it) }
    val selectCategoryId: String? get() = categoryRepository?.selectedCategoryId?.value
    val selectedPresetCategory: LiveData<Event<CategoryPreset>>? =
        categoryRepository?.selectedPresetCategory?.map { Event(it) }
    val showCategoryFavoritePopup: LiveData<Event<String>>? =
        categoryRepository?.showFavoritePopup?.map { Event(it) }

    /**
     * Runs after every property above it is initialized, which `observeMyUserInfo` relies on
     * because it registers `userInfoObserver`.
     */
    init {
        observeMyUserInfo()
        observeBroadcast()
        viewModelScope.launch {
            categoryRepository?.loadRemoteFavorites()
        }
    }

    private val _showCategoryListPopup = MutableLiveData<Boolean>()
    val showCategoryListPopup: LiveData<Boolean> = _showCategoryListPopup
    fun buildCategoryList() {
        categoryRepository?.buildCategoryList()
    }
    fun addSelectedCategoryToFavorite() {
        categoryRepository?.addSelectedCategoryToFavorite()
    }
    fun selectCategory(id: String) {
        categoryRepository?.setSelectedCategoryId(id)
    }
    fun saveFavorites() {
        viewModelScope.launch {
            categoryRepository?.saveRemoteFavorites()
        }
    }
    fun setRefreshing(isRefreshing: Boolean) {
        this.isRefreshing = isRefreshing
        isRefreshingLiveData.postValue(isRefreshing)
    }

    fun setShowCategoryListPopup(show: Boolean) {
        _showCategoryListPopup.value = show
    }

    fun isSelectedLabel(label: String?): Boolean {
        return label == currentLabel
    }

    fun refreshPostList() {
        // A refresh in progress is cancelled so the list is reloaded for the latest selection. Its
        // first-page load is ended here because its callbacks no longer run.
        if (isRefreshing) {
            apiCall?.dispose()
            mIdlingResource?.endLoad("")
        }
        // A pending load-more is dropped and the flag cleared, so the refresh's page 1 is not
        // followed by a stale later page.
        if (isLoadingMore.compareAndSet(true, false)) apiCall?.dispose()
        setRefreshing(true)
        requestPostList(1)
    }

    fun loadMorePostList() {
        // Load-more is ignored while a refresh is running. The atomic swap lets only one load-more
        // through at a time.
        if (isRefreshing) return
        if (!isLoadingMore.compareAndSet(false, true)) return
        val nextPage = currentPage + 1
        requestPostList(nextPage)
    }

    fun requestPostList(pageNum: Int) {
        getPostListRespSingle(pageNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PostListResp> {
                override fun onSubscribe(d: Disposable) {
                    // Stored so that `refreshPostList` and `onCleared` can dispose this request.
                    // Idling is tracked only for page 1, and every matching end comes from
                    // success, error, or a cancelling refresh.
                    apiCall = d
                    if (pageNum == 1) mIdlingResource?.beginLoad("")
                }

                override fun onSuccess(postListResp: PostListResp) {
                    val isRefresh = pageNum == 1
                    val currentPostList: MutableList<Post> =
                        if (isRefresh) ArrayList<Post>() else postList
                    val newPostList: ArrayList<Post>? = postListResp.posts
                    val pinnedPostList: ArrayList<Post>? = postListResp.pinnedPosts

                    // Pinned
                    val temp: ArrayList<Post> = ArrayList()
                    if (pinnedPostList != null) {
                        temp.addAll(getPinnedPost(pinnedPostList, isRefresh))
                    }
                    temp.addAll(currentPostList)
                    if (newPostList != null) {
                        temp.addAll(controlPinnedPost(removeDuplicatedPost(currentPostList, newPostList)))
                    }
                    postListLiveData.postValue(temp)
                    currentPage = pageNum
                    totalCount = postListResp.totalCount.toInt()
                    onApiComplete()
                    // The flag is cleared only after a full page of 10. A shorter page leaves it
                    // set, so further `loadMorePostList` calls return early until the next
                    // refresh.
                    if (newPostList != null && newPostList.size == 10) {
                        isLoadingMore.compareAndSet(true, false)
                    }
                    if (pageNum == 1) mIdlingResource?.endLoad("")
                }

                override fun onError(e: Throwable) {
                    handleError(e)
                    if (pageNum == 1) mIdlingResource?.endLoad("")
                }
            })
    }

    /**
     * An unavailable network overrides the exception type. Of the API error codes, only "category
     * or board does not exist" passes through; every other API error is reported as an internal
     * server error, and non-API errors stay `UNKNOWN_ERROR`.
     */
    private fun handleError(e: Throwable) {
        var errorCode = ErrorCode.UNKNOWN_ERROR
        if (!NetworkUtil.isNetworkAvailable()) {
            errorCode = ErrorCode.NETWORK_ERROR
        } else if (e is LithiumApiException) {
            errorCode = when (e.errorCode) {
                ErrorCode.CATEGORY_OR_BOARD_DOES_NOT_EXIST -> ErrorCode.CATEGORY_OR_BOARD_DOES_NOT_EXIST
                else -> ErrorCode.INTERNAL_SERVER_ERROR
            }
        }
        Log.e(TAG, "error: $errorCode")
        apiErrorLiveData.postValue(errorCode)
        onApiComplete()
        isLoadingMore.compareAndSet(true, false)
    }

    private fun onApiComplete() {
        if (isRefreshing) setRefreshing(false)
    }

    private fun getPinnedPost(pinnedPostList: ArrayList<Post>?, isRefreshing: Boolean): ArrayList<Post> {
        val currenctCategory = CategoryManager.getInstance().getCategory(currentCategoryId)
        // Pinned posts are used only on a refresh of a bottom-level category. Otherwise an empty
        // list is returned, so pinned posts appear once at the top and are not repeated on later
        // pages.
        return if (currenctCategory != null && currenctCategory.isBottomCategory && isRefreshing && pinnedPostList != null) pinnedPostList else ArrayList()
    }

    /**
     * Keeps only the posts of the new page whose id does not appear
     * among the last 10 posts of the current list.
     */
    private fun removeDuplicatedPost(currentPostList: List<Post>?, newPostList: List<Post>): ArrayList<Post> {
        // With no current list, the whole new page is kept.
        if (currentPostList == null) {
            return ArrayList(newPostList)
        }
        // Only the tail is compared. For 25 current posts, indices 15 to 24 are checked. For 7
        // posts, all of them are checked from index 0.
        val startIndex = if (currentPostList.size < 10) 0 else currentPostList.size - 10
        val endIndex = currentPostList.size
        val tempCurrentPostList = currentPostList.subList(startIndex, endIndex)
        val tempNewPostList = newPostList
        Log.d(TAG, "[addNextPagePostList] current post list size : " + currentPostList.size)
        Log.d(TAG, "[addNextPagePostList] start index : $startIndex")
        Log.d(TAG, "[addNextPagePostList] end index : $endIndex")
        val filteredResultList = ArrayList<Post>()
        for (post in tempNewPostList) {
            val tempFilteredResultList = ArrayList(tempCurrentPostList).filter { x -> x.id != post.id }
            // If filtering removed nothing, no current post shares this id, so the new post is
            // kept.
            if (tempFilteredResultList.size == tempCurrentPostList.size) {
                filteredResultList.add(post)
            }
        }
        return ArrayList(filteredResultList)
    }

    private fun controlPinnedPost(resultList: ArrayList<Post>): List<Post> {
        val currenctCategory = CategoryManager.getInstance().getCategory(currentCategoryId)
        // In a bottom-level category, pinned posts in the regular page are dropped because they
        // arrive through `pinnedPosts`. Elsewhere they stay in place but lose their pinned flag.
        return if (currenctCategory != null && currenctCategory.isBottomCategory) {
            resultList.filter { post -> !post.pinnedFlag }
        } else {
            resultList.forEach { post ->
                post.pinnedFlag = false
            }
            resultList
        }
    }

    private fun observeMyUserInfo() {
        // `observeForever` has no lifecycle owner, so the matching removal in `onCleared` is what
        // stops updates after the ViewModel ends.
        userInfoDataManager.liveData.observeForever(userInfoObserver)
    }

    private fun removeMyUserInfoObserver() {
        userInfoDataManager.liveData.removeObserver(userInfoObserver)
    }

    /**
     * Broadcasts are handled on the main thread. A `REFRESH_POST` event triggers a reload; every
     * other event edits a single cached post by id.
     */
    private fun observeBroadcast() {
        observerDisposable.add(
            broadcastReceiver.getEventProcessor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { boardBroadcastParam ->
                    if (boardBroadcastParam.event == BoardBroadcastEvent.REFRESH_POST) {
                        val categoryId = boardBroadcastParam.categoryId
                        Log.d(TAG, "[onPostChanged] current categoryId = $currentCategoryId")
                        Log.d(TAG, "[onPostChanged] categoryId = $categoryId")
                        // Walks up from the changed category through its parents. A change in any
                        // descendant of the current category reloads the list. For example, with
                        // current category A and a change in C whose chain is C, then B, then A,
                        // the walk reaches A and refreshes.
                        var changedCategory = CategoryManager.getInstance().getCategory(categoryId)
                        while (changedCategory != null) {
                            if (changedCategory.vo.id == currentCategoryId) {
                                refreshPostList()
                                break
                            }
                            changedCategory = changedCategory.parent
                        }
                    } else {
                        val cachedList = postList
                        var pos = 0
                        for (post in cachedList) {
                            if (post.id != boardBroadcastParam.postId) {
                                pos++
                                continue
                            }
                            when (boardBroadcastParam.event) {
                                // Removing during the for-each is followed at once by `break`, so
                                // the iterator never advances past the removal.
                                BoardBroadcastEvent.DELETE_POST -> cachedList.removeAt(pos)
                                BoardBroadcastEvent.UPDATE_READ_COUNT -> {
                                    // Each update writes a new `Post` copy into the slot and does
                                    // not modify the existing object.
                                    val newPost = Post(post)
                                    newPost.readCount = boardBroadcastParam.count
                                    cachedList[pos] = newPost
                                }

                                BoardBroadcastEvent.UPDATE_COMMENT_COUNT -> {
                                    val newPost = Post(post)
                                    newPost.commentCount = boardBroadcastParam.count
                                    cachedList[pos] = newPost
                                }

                                BoardBroadcastEvent.UPDATE_LIKE -> {
                                    val newPost = Post(post)
                                    newPost.likeCount = boardBroadcastParam.count
                                    newPost.myLikeFlag = boardBroadcastParam.flag
                                    cachedList[pos] = newPost
                                }

                                BoardBroadcastEvent.UPDATE_BOOKMARK -> {
                                    val newPost = Post(post)
                                    newPost.favoriteFlag = boardBroadcastParam.flag
                                    cachedList[pos] = newPost
                                }

                                else -> return@subscribe
                            }
                            // Posts the same list instance that was edited in place, or the fresh
                            // fallback list if none had been published.
                            postListLiveData.postValue(cachedList)
                            break
                        }
                    }
                }
        )
    }

    override fun onCleared() {
        // Disposes the in-flight request, the broadcast subscription and the receiver, and
        // unregisters the forever-observer. None of these is tied to a lifecycle, so each must be
        // released here.
        apiCall?.dispose()
        observerDisposable.dispose()
        broadcastReceiver.destroy()
        removeMyUserInfoObserver()
        super.onCleared()
    }

    companion object {
        private const val TAG = "BoardViewModel"
    }
}
