/*
 * Keeps a paged list of board posts for one screen and publishes it, its errors and its refresh
 * state through LiveData. A subclass supplies the per-page Single, and requestPostList merges each
 * response on the main thread. A refresh always restarts at page 1 and cancels a pending
 * load-more. Changing the category, label or sort filter triggers a refresh. For signed-in users
 * whose subclass supports forum selection, the chosen board, label and favorites are restored from
 * and saved to preferences or the server. Broadcast events and user-info changes patch posts in
 * the current list, and onCleared releases the subscriptions, the receiver and the forever
 * observer.
 */
package com.samsung.android.community.ui.board.vm

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.constant.FilterType
import com.samsung.android.community.constant.SortType
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.ui.board.constant.BoardPageType
import com.samsung.android.community.ui.board.data.BoardBroadcastEvent
import com.samsung.android.community.ui.board.data.BoardBroadcastParam
import com.samsung.android.community.ui.board.data.BoardBroadcastReceiver
import com.samsung.android.community.ui.board.data.BoardPreferenceUpdater
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.FavoriteForumListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subclasses provide the page source, the title and whether forum selection is supported;
 * isSelectForumSupported is already read while this init block runs.
 */
abstract class PostListViewModel(
    bundle: Bundle,
    vmApplication: Application
) : AndroidViewModel(vmApplication) {
    private companion object {
        const val TAG = "BoardViewModel"

        const val KEY_CATEGORY_ID = "categoryId"
        const val KEY_BETA_ROOT_CATEGORY_ID = "betaRootCategoryId"
        const val KEY_REFERER = "referer"
        const val KEY_RECOMMENDED = "recommended"

        /**
         * Page numbers are 1-based, so currentPage stays 0 until the first page succeeds.
         */
        const val PAGE_START_INDEX = 1
        /**
         * Serves two purposes: a page of exactly this size allows another load-more, and it sets
         * the window used by removeDuplicatedPost.
         */
        const val POST_LIST_PAGE_SIZE = 10
    }

    // Post list response
    @Suppress("LeakingThis")
    val postListLiveData: MutableLiveData<MutableList<Post>> = MutableLiveData()
    /**
     * Receives the codes mapped by handleError, not raw exceptions.
     */
    val apiErrorLiveData = MutableLiveData<ErrorCode>()
    var currentPage = 0
    var totalCount = 0
    /**
     * Returns the list instance held by the LiveData, so the observers below edit that same object
     * before reposting it; with no value yet it returns a fresh list that is not attached.
     */
    val postList: MutableList<Post>
        get() = postListLiveData.value ?: mutableListOf()
    /**
     * Holds only the most recent requestPostList subscription; each new request overwrites it.
     */
    private var apiCall: Disposable? = null

    // sort filter
    val sortFilterLiveData: MutableLiveData<Pair<SortType, FilterType>> = MutableLiveData()
    var sortFilter: Pair<SortType, FilterType> = Pair(SortType.RECENT, FilterType.ALL)
        set(value) {
            field = value
            sortFilterLiveData.postValue(value)

            refreshPostList()
        }

    // Api
    val isRefreshingLiveData = MutableLiveData<Boolean>()
    /**
     * The field changes at once, but observers see it later through postValue. Both
     * refreshPostList and loadMorePostList check the field.
     */
    var isRefreshing: Boolean = false
        set(value) {
            field = value
            isRefreshingLiveData.postValue(value)
        }
    /**
     * Set while a next-page request runs. It stays set after a short page, which blocks further
     * load-more calls until refreshPostList or handleError clears it.
     */
    private val isLoadingMore = AtomicBoolean()

    // BoardInfo
    val baseCategoryId: String
    val baseCategory: Category?
    val osBetaRootCategory: String
    val referer: String
    val isFeatured: Boolean
    val isGallery: Boolean
    val pageType: BoardPageType

    // current category
    private val broadcastReceiver: BoardBroadcastReceiver
    private val preferenceUpdater: BoardPreferenceUpdater
    private var currentCategoryId: String
    /**
     * Assigning this also starts a refresh, and that includes the assignment made inside init.
     */
    var currentLabel: String? = null
        set(value) {
            field = value

            if (isUserSavedForumSupported()) {
                preferenceUpdater.setLabel(value)
            }
            refreshPostList()
        }

    // User info
    private val observerDisposable: CompositeDisposable
    private val userInfoDataManager: LithiumUserInfoDataManager
    private val userInfoObserver: Observer<UserInfo>

    // select board
    val favoriteForumListLiveData = MutableLiveData<List<String>>()
    /**
     * The getter shows only favorites whose gallery type matches this board. The setter saves the
     * new list merged with the hidden ones, then falls back to the base board when the current one
     * is no longer listed. That fallback runs even when the current board is already the base
     * board.
     */
    var favoriteForumList: List<String>
        get() = (favoriteForumListLiveData.value ?: listOf()).filter(categoryFilter(true))
        set(value) {
            saveFavoriteForum(favoriteForumListLiveData.value, value)
            favoriteForumListLiveData.postValue(value)

            if (!value.contains(currentCategoryId)) {
                setCurrentCategoryId(baseCategoryId)
            }
        }

    init {
        // Falls back to the root category id when the bundle has no category id.
        baseCategoryId = bundle.getString(KEY_CATEGORY_ID, CategoryManager.getInstance().rootCategory?.vo?.id ?: "")
        baseCategory = CategoryManager.getInstance().getCategory(baseCategoryId)
        osBetaRootCategory = bundle.getString(KEY_BETA_ROOT_CATEGORY_ID, baseCategoryId)
        referer = bundle.getString(KEY_REFERER, "")
        isFeatured = bundle.getBoolean(KEY_RECOMMENDED, false)
        isGallery = baseCategory?.isGalleryType ?: false
        // Gallery wins over featured, so a gallery board opened with recommended=true still gets
        // GALLERY_LIST.
        pageType = when {
            isGallery -> {
                BoardPageType.GALLERY_LIST
            }

            isFeatured -> {
                BoardPageType.FEATURED_POST_LIST
            }

            else -> {
                BoardPageType.POST_LIST
            }
        }
        broadcastReceiver = BoardBroadcastReceiver(vmApplication)
        preferenceUpdater = BoardPreferenceUpdater(vmApplication, baseCategoryId)
        currentCategoryId = baseCategoryId
        observerDisposable = CompositeDisposable()

        userInfoDataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO) as LithiumUserInfoDataManager
        // Gives every post whose author matches the changed user a copy of the new UserInfo. The
        // posts are mutated inside the shared list, and the list is reposted only if at least one
        // post matched.
        userInfoObserver = object : Observer<UserInfo> {
            override fun onChanged(userInfo: UserInfo) {
                val newPostList = postList
                var isChanged = false

                newPostList.forEach {
                    val userId = it.userInfo?.userId
                    if (userId != null && userId == userInfo?.userId) {
                        it.userInfo = userInfo.copy()
                        isChanged = true
                    }
                }

                if (isChanged) {
                    postListLiveData.postValue(newPostList)
                }
            }
        }

        // Restores the saved board only if it still resolves to a category, and the saved label
        // only if that category still has it; stale entries are removed. setCurrentCategoryId
        // starts a refresh, so the label assignment after it returns early while that refresh is
        // still marked in progress.
        if (isUserSavedForumSupported()) {
            val savedForumId = preferenceUpdater.getBoard()
            val savedLabelId = preferenceUpdater.getLabel()

            if (savedForumId != null) {
                val savedCategory = CategoryManager.getInstance().getCategory(savedForumId)

                if (savedCategory != null) {
                    setCurrentCategoryId(savedForumId)
                    Log.d(TAG, "Saved forum id = $savedForumId")

                    if (savedCategory.hasLabel(savedLabelId)) {
                        currentLabel = savedLabelId
                        Log.d(TAG, "Saved currentLabel id = $savedLabelId")
                    } else {
                        preferenceUpdater.removeLabel()
                    }
                } else {
                    preferenceUpdater.removeBoard()
                }
            } else {
                preferenceUpdater.removeBoard()
            }
        }

        // Set synchronously so the UI has a value at once; the sortFilter field already holds the
        // same default.
        sortFilterLiveData.value = Pair(SortType.RECENT, FilterType.ALL)

        observeMyUserInfo()
        observeBroadcast()
    }

    fun getCurrentCategoryId(): String {
        return currentCategoryId
    }

    /**
     * Saves the choice when supported. It then either clears the label, whose setter refreshes, or
     * refreshes directly, so each path makes one refresh call.
     */
    fun setCurrentCategoryId(categoryId: String) {
        currentCategoryId = categoryId

        if (isUserSavedForumSupported()) {
            preferenceUpdater.setBoard(categoryId)
        }

        if (currentLabel != null) {
            currentLabel = null
        } else {
            refreshPostList()
        }
    }

    val currentCategory: Category?
        get() = CategoryManager.getInstance().getCategory(currentCategoryId)

    /**
     * If filteredChildList keeps every child, it returns the current category itself, otherwise
     * the kept children. With 5 children and 5 kept, the result is [current]; with 3 kept, it is
     * those 3. A category with no children also yields [current], and an unknown id yields an
     * empty list.
     */
    fun getTargetCategoryList(): ArrayList<Category> {
        val targetCategoryList = arrayListOf<Category>()
        val currentCategory = currentCategory
        if (currentCategory != null) {
            val subCategoryList = currentCategory.filteredChildList()
            if (subCategoryList.size == currentCategory.childList.size) {
                targetCategoryList.add(currentCategory)
            } else {
                targetCategoryList.addAll(subCategoryList)
            }
        }
        return targetCategoryList
    }

    /**
     * Needs both a signed-in user and subclass support.
     */
    private fun isUserSavedForumSupported(): Boolean {
        return CommunitySignIn.getInstance().isSignedIn() && isSelectForumSupported
    }

    fun refreshPostList() {
        if (isRefreshing) {
            return
        }

        // Disposes the load-more call, if any, and clears the flag. This also lifts the block left
        // by a short page.
        if (isLoadingMore.compareAndSet(true, false)) {
            // Cancel load more post page request
            apiCall?.dispose()
        }

        isRefreshing = true
        requestPostList(PAGE_START_INDEX)
    }

    fun loadMorePostList() {
        if (isRefreshing) {
            return
        }

        // The atomic swap lets through only one load-more while the flag is clear.
        if (!isLoadingMore.compareAndSet(false, true)) {
            return
        }

        requestPostList(currentPage + 1)
    }

    private fun requestPostList(pageNum: Int) {
        val isFirstPage = (pageNum == PAGE_START_INDEX)

        // The subclass Single is built on the calling thread; only its subscription runs on io.
        // Results arrive on the main thread.
        getPostListRespSingle(pageNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PostListResp> {
                override fun onSubscribe(d: Disposable) {
                    apiCall = d
                }

                override fun onSuccess(postListResp: PostListResp) {
                    // Page 1 replaces the list, and later pages are appended to the current one.
                    val prePostList = if (isFirstPage) {
                        arrayListOf()
                    } else {
                        postList
                    }
                    val bestPostList = postListResp.posts
                    val pinnedPostList = postListResp.pinnedPosts

                    // Order of the merged list: pinned posts (first page of a bottom category
                    // only), then the earlier posts, then the new posts without duplicates and
                    // with pin handling applied.
                    val postList = arrayListOf<Post>().apply {
                        // Pinned Post
                        if (pinnedPostList != null) {
                            addAll(getPinnedPost(pinnedPostList, isFirstPage))
                        }

                        // Default PostList
                        addAll(prePostList)

                        // Best Post list
                        if (bestPostList != null) {
                            addAll(controlPinnedPost(removeDuplicatedPost(prePostList, bestPostList)))
                        }
                    }

                    postListLiveData.postValue(postList)
                    currentPage = pageNum
                    totalCount = postListResp.totalCount.toInt()

                    onApiComplete()
                    // A full page means more pages may follow, so allow loading more again
                    if (bestPostList?.size == POST_LIST_PAGE_SIZE) {
                        // For page 1 the flag is already clear, so even a short first page still
                        // lets one load-more request through.
                        isLoadingMore.compareAndSet(true, false)
                    }
                }

                override fun onError(e: Throwable) {
                    handleError(e)
                }
            })
    }

    fun loadFavoriteForum() {
        if (isUserSavedForumSupported()) {
            isRefreshing = true

            // The blocking call runs on io, and the result is also observed on io, so onSuccess
            // and any requestPostList it makes start off the main thread. The subscription is not
            // kept in apiCall.
            Single.fromCallable { runBlocking { LithiumAPIClient.getService().getFavoriteForumList(
                LithiumNetworkData.getCommunityId(),
                LithiumNetworkData.getTopLevelCategoryId(),
                LithiumHeaderHelper.getHeaders()
            ) } }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SingleObserver<FavoriteForumListResp> {
                    override fun onSuccess(resp: FavoriteForumListResp) {
                        val forumIdList = arrayListOf<String>()
                        // Board ids and category ids are deduplicated separately, so an id found
                        // in both lists appears twice.
                        resp.boardids?.distinct()?.let {
                            forumIdList.addAll(it)
                        }
                        resp.categoryids?.distinct()?.let {
                            forumIdList.addAll(it)
                        }

                        favoriteForumListLiveData.postValue(forumIdList)

                        if (currentCategoryId == baseCategoryId || forumIdList.contains(currentCategoryId)) {
                            // Calls requestPostList directly, because isRefreshing is already true
                            // and refreshPostList would return early.
                            requestPostList(PAGE_START_INDEX)
                        } else {
                            // Cleared first, because setCurrentCategoryId refreshes through
                            // refreshPostList, which returns while isRefreshing is set.
                            isRefreshing = false
                            setCurrentCategoryId(baseCategoryId)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        favoriteForumListLiveData.postValue(emptyList())
                        handleError(e)
                    }
                })
        } else {
            // Without support, favorites are emptied and a normal refresh runs.
            favoriteForumListLiveData.postValue(arrayListOf())
            refreshPostList()
        }
    }

    private fun handleError(t: Throwable) {
        // Mapping: no network always gives NETWORK_ERROR. A LithiumApiException keeps
        // CATEGORY_OR_BOARD_DOES_NOT_EXIST, and any other API code becomes INTERNAL_SERVER_ERROR.
        // Every other throwable stays UNKNOWN_ERROR.
        var errorCode = ErrorCode.UNKNOWN_ERROR

        if (!NetworkUtil.isNetworkAvailable()) {
            errorCode = ErrorCode.NETWORK_ERROR
        } else if (t is LithiumApiException) {
            when (t.errorCode) {
                ErrorCode.CATEGORY_OR_BOARD_DOES_NOT_EXIST -> errorCode = ErrorCode.CATEGORY_OR_BOARD_DOES_NOT_EXIST
                else -> {
                    errorCode = ErrorCode.INTERNAL_SERVER_ERROR
                }
            }
        }

        Log.e(TAG, "error: $errorCode")
        apiErrorLiveData.postValue(errorCode)
        onApiComplete()
        // Clears load-more too, so a failed next page can be retried.
        isLoadingMore.compareAndSet(true, false)
    }

    private fun onApiComplete() {
        if (isRefreshing) {
            isRefreshing = false
        }
    }

    /**
     * 핀고정 게시물 첫번째 페이지에서만 보여줌.
     * @param isFirstPage 첫번째 페이지에서 호출되었는지 (호출되는 페이지의 번호가 1인지)
     * @param pinnedPostList 핀고정된 게시물 리스트
     */
    private fun getPinnedPost(pinnedPostList: ArrayList<Post>?, isFirstPage: Boolean): ArrayList<Post> {
        val currentCategory = CategoryManager.getInstance().getCategory(currentCategoryId)
        val isBottomCategory: Boolean = currentCategory != null && currentCategory.isBottomCategory
        // Returns the response's list itself rather than a copy.
        return if (!isFirstPage || !isBottomCategory || pinnedPostList == null) {
            arrayListOf()
        } else {
            pinnedPostList
        }
    }

    /**
     * 새로 받아온 목록과 현재 목록에서 중복된 콘텐츠 삭제.
     *
     * @param currentPostList 현재 포스트 리스트
     * @param newPostList 새로 받아온 포스트 리스트
     */
    private fun removeDuplicatedPost(currentPostList: List<Post>?, newPostList: List<Post>): ArrayList<Post> {
        val removableData: List<Post>
        if (currentPostList == null) {
            // Empty List
            return ArrayList(newPostList)
        }

        // Compares only against the last page of current posts. With 25 posts, indices 15 to 24
        // are checked; with 7 posts, indices 0 to 6 are checked.
        val startPosition = if (currentPostList.size < POST_LIST_PAGE_SIZE) {
            0
        } else {
            currentPostList.size - POST_LIST_PAGE_SIZE
        }
        val endPosition = currentPostList.size
        removableData = currentPostList.subList(startPosition, endPosition)

        Log.d(TAG, "[addNextPagePostList] current post list size : ${currentPostList.size}")
        Log.d(TAG, "[addNextPagePostList] start index : $startPosition")
        Log.d(TAG, "[addNextPagePostList] end index : $endPosition")

        val requestedPostList = ArrayList<Post>()

        // tempList collects current posts with a different id, so equal sizes mean no id matched
        // and the new post is kept. Repeats within newPostList itself are not removed.
        newPostList.forEach { post1 ->
            val tempList = ArrayList<Post>()
            removableData.forEach { post2 ->
                if (post1.id != post2.id) {
                    tempList.add(post2)
                }
            }

            if (tempList.size == removableData.size) {
                requestedPostList.add(post1)
            }
        }

        return ArrayList(requestedPostList)
    }

    /*
     * 핀고정 되어 있지 않으면 핀고정된 게시물이 보이면 안됨.
     */
    private fun controlPinnedPost(postList: ArrayList<Post>): List<Post> {
        val category = CategoryManager.getInstance().getCategory(currentCategoryId)
        // In a bottom category, pinned posts leave the page list because getPinnedPost shows them
        // at the top. Elsewhere, their pinnedFlag is cleared on the same Post objects.
        return if (category != null && category.isBottomCategory) {
            postList.filter { !it.pinnedFlag }
        } else {
            postList.forEach { it.pinnedFlag = false }
            postList
        }
    }

    /**
     * Observe User info
     */
    private fun observeMyUserInfo() {
        // observeForever has no lifecycle owner, so removeMyUserInfoObserver in onCleared is what
        // detaches it.
        userInfoDataManager.liveData.observeForever(userInfoObserver)
    }

    private fun removeMyUserInfoObserver() {
        userInfoDataManager.liveData.removeObserver(userInfoObserver)
    }

    private fun observeBroadcast() {
        observerDisposable.add(
            broadcastReceiver.eventProcessor
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BoardBroadcastParam> {
                    override fun accept(broadcastParam: BoardBroadcastParam) {
                        if (broadcastParam.event == BoardBroadcastEvent.REFRESH_POST) {
                            Log.d(TAG, "[onPostChanged] current categoryId = ${getCurrentCategoryId()}")
                            val broadcastCategoryId = broadcastParam.categoryId
                            Log.d(TAG, "[onPostChanged] categoryId = $broadcastCategoryId")
                            // Walks up from the broadcast category through its parents and
                            // refreshes if the current category is that category or any ancestor.
                            // For a post in child C under P, a screen showing P refreshes.
                            var category = CategoryManager.getInstance().getCategory(broadcastCategoryId)

                            while (category != null) {
                                if (category.vo?.id == getCurrentCategoryId()) {
                                    refreshPostList()
                                    return
                                }

                                category = category.parent
                            }
                        } else {
                            val newPostList = postList
                            // Acts on the first post with a matching id and returns right after
                            // changing the list, so removeAt never continues the iteration.
                            // Updates swap in copies so that observers get new objects. Unknown
                            // events return without posting.
                            newPostList.forEachIndexed { index, post ->
                                if (post.id == broadcastParam.postId) {
                                    when (broadcastParam.event) {
                                        BoardBroadcastEvent.DELETE_POST -> {
                                            newPostList.removeAt(index)
                                        }

                                        BoardBroadcastEvent.UPDATE_READ_COUNT -> {
                                            newPostList[index] = post.copy().apply {
                                                readCount = broadcastParam.count
                                            }
                                        }

                                        BoardBroadcastEvent.UPDATE_COMMENT_COUNT -> {
                                            newPostList[index] = post.copy().apply {
                                                commentCount = broadcastParam.count
                                            }
                                        }

                                        BoardBroadcastEvent.UPDATE_LIKE -> {
                                            newPostList[index] = post.copy().apply {
                                                likeCount = broadcastParam.count
                                                myLikeFlag = broadcastParam.flag
                                            }
                                        }

                                        BoardBroadcastEvent.UPDATE_BOOKMARK -> {
                                            newPostList[index] = post.copy().apply {
                                                favoriteFlag = broadcastParam.flag
                                            }
                                        }

                                        else -> return
                                    }

                                    postListLiveData.postValue(newPostList)
                                    return
                                }
                            }
                        }
                    }
                })
        )
    }

    override fun onCleared() {
        // Cancels the pending page request, the broadcast subscription, the receiver and the
        // forever observer before the base cleanup.
        apiCall?.dispose()
        observerDisposable.dispose()
        broadcastReceiver.destroy()
        removeMyUserInfoObserver()

        super.onCleared()
    }

    /**
     * Called once per requested page number, starting at PAGE_START_INDEX.
     */
    abstract fun getPostListRespSingle(pageNum: Int): Single<PostListResp>

    abstract val title : String

    abstract val isSelectForumSupported : Boolean

    private fun saveFavoriteForum(currentFavoriteKey: List<String>?, updateFavoriteKey: List<String>) {
        // Adds the existing favorites of the other gallery type, which the getter hides, so that
        // saving does not drop them. For example, on a non-gallery board with current [A(gallery),
        // B], the update [C] sends "C,A". The request is fire-and-forget, and errors are only
        // logged.
        val newFavoriteKey = if (currentFavoriteKey != null) {
            val tmp = updateFavoriteKey.toMutableList()
            tmp.addAll(currentFavoriteKey.filter(categoryFilter(false)))
            tmp
        } else {
            updateFavoriteKey
        }

        Completable.fromCallable { runBlocking { LithiumAPIClient.getService().saveFavoriteForum(LithiumNetworkData.getCommunityId(),
            newFavoriteKey.distinct().joinToString(","), "", "", "", LithiumHeaderHelper.getHeaders()) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    Log.e(TAG, e.toString())
                }
            })
    }

    /**
     * Ids that resolve to no category fail both variants, so they are neither shown nor carried
     * over.
     */
    private fun categoryFilter(isSame: Boolean): (String) -> Boolean = { id ->
        val c = CategoryManager.getInstance().getCategory(id)
        c?.let {
            if (isSame) isGallery == c.isGalleryType else isGallery != c.isGalleryType
        } ?: false
    }
}
