/*
 * Drives a community post detail screen: it loads one post through the repository, pages that
 * post's comments out of an in-memory Room database, and exposes the results as LiveData and
 * flows. A sort option, drawn from a stored preference or re-sent on each refresh request, feeds
 * postLiveData; successful responses feed postResponseLiveData, and each new response rebuilds the
 * comment Pager. Delete, like and follow actions run in coroutines and publish their results
 * through StateFlows, while deletes also toggle a shared progress flag. It also keeps the
 * attachment list used while writing a comment and clears the post and comment caches when the
 * ViewModel is cleared.
 */
package com.samsung.android.voc.community.ui.detail

import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import androidx.room.withTransaction
import com.samsung.android.voc.common.community.Category
import com.samsung.android.voc.common.community.CategoryManager
import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.database.model.PostType
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.data.common.CommentCompact
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AttachmentItem
import unnamed.CommentItem
import unnamed.CommentListItem
import unnamed.CommentRemoteMediator
import unnamed.DeleteUseCase
import unnamed.DividerItem
import unnamed.FollowUserUseCase
import unnamed.LikePostUseCase
import unnamed.LithiumUserDataManager
import unnamed.Logger
import unnamed.PostDetailRepository
import unnamed.SectionEndItem
import unnamed.SectionHeaderItem
import unnamed.SolutionItem
import unnamed.StringPreferenceLiveData
import unnamed.filter
import java.util.ArrayList

/**
 * Takes the post id from the SavedStateHandle key "postId" and reads an optional "isStoryContest"
 * flag from the same handle.
 */
@OptIn(ExperimentalPagingApi::class)
class PostDetailViewModel(
    sharedPref: SharedPreferences,
    private val applicationScope: CoroutineScope,
    private val repository: PostDetailRepository,
    private val db: AppMemoryDatabase,
    private val deleteUseCase: DeleteUseCase,
    private val likePostUseCase: LikePostUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val state: SavedStateHandle,
    private val lithiumUserDataManager: LithiumUserDataManager,
) : ViewModel() {

    private val logger: Logger by lazy { Logger().apply { tag = "PostDetailViewModel" } }

    /**
     * Set only by requestRefresh and read back through isNeedsRefresh.
     */
    private var needsRefresh: Boolean = false
    private var isPostEditing: Boolean = false

    private var isCommentEditing: Boolean = false

    /**
     * Stays -1 until requestRefresh stores the id it was given.
     */
    private var selectedCommentId = -1

    /**
     * Read once at construction and falls back to -1 when the key is absent; every load and cache
     * call uses this value.
     */
    private val postId = state.get<Int>("postId") ?: -1

    /**
     * Only ever set to true, but setValue still notifies on an equal value, so each requestRefresh
     * fires the mediator again.
     */
    private val refreshTrigger = MutableLiveData<Boolean>()
    private val commentSortPref = StringPreferenceLiveData(sharedPref, "com.samsung.android.voc.community.comment_how_sort", "oldest")

    // Re-emits the stored sort option on every refresh request and follows changes of the preference.
    private val commentSortForLoadPost: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        // Sets the value unconditionally so that a refresh with an unchanged sort still re-emits
        // and reloads the post.
        addSource(refreshTrigger) {
            value = commentSortPref.value ?: "oldest"
        }
        // Only assigns when the sort differs, so a preference emission equal to the current value
        // does not trigger a duplicate load.
        addSource(commentSortPref) { sortOption ->
            if (value != sortOption) value = sortOption
        }
    }

    /**
     * switchMap drops the previous inner liveData on each new sort, so only the latest load emits:
     * first a loading response, then the repository result.
     */
    private val postLiveData = commentSortForLoadPost.switchMap { sort ->
        liveData<SingleDataResponse<PostResp>> {
            emit(SingleDataResponse.loading())
            val response = repository.loadPost(getPostId(), sort = sort)
            emit(response)
        }
    }

    /**
     * The predicate passes only successful responses that carry data, which is why the map can use
     * !! safely.
     */
    private val postResponseLiveData: LiveData<PostResp> = postLiveData
        .filter { it.data != null && it.status == SingleDataStatus.SUCCESS }
        .map { it.data!! }

    private var highlightIndex = 0

    /**
     * flatMapLatest discards the previous Pager whenever a new PostResp arrives, and cachedIn
     * keeps the latest paging stream in viewModelScope so collectors share it.
     */
    private val commentsPagingData: Flow<PagingData<CommentListItem>> = postResponseLiveData.asFlow()
        .flatMapLatest { postResp ->
            val config = PagingConfig(pageSize = 10, enablePlaceholders = true, initialLoadSize = 10)
            // The sort is read from the mediator's current value when the response arrives, not
            // from the response itself; the comments and accepted solutions already in the
            // response are handed to the mediator.
            val remoteMediator = CommentRemoteMediator(
                db = db,
                postId = getPostId(),
                sort = commentSortForLoadPost.value ?: "oldest",
                commentList = postResp.comment,
                acceptedSolutions = postResp.acceptedSolutions,
                scope = applicationScope,
            )
            // The paging source reads rows from the database by post id, so whatever the mediator
            // writes there is what the list shows.
            Pager(
                config = config,
                remoteMediator = remoteMediator,
                pagingSourceFactory = { db.commentDao().pagingSource(getPostId()) },
            ).flow.map { pagingData ->
                pagingData
                    .map<CommentCompact, CommentListItem> { comment ->
                        if (comment.isSolutionList) SolutionItem(comment) else CommentItem(comment)
                    }
                    .insertSeparators<CommentListItem, CommentListItem> { before, after ->
                        // Section headers, section ends and dividers between the solution list and the comments
                        when {
                            // For items [solution A, solution B, parent comment C, parent comment
                            // D] this yields header(true), A, divider, B, section end, C, divider,
                            // D, section end; when before and after are both null, no branch
                            // matches and nothing is inserted.
                            before == null && after != null -> SectionHeaderItem(after is SolutionItem)
                            before != null && after == null -> SectionEndItem
                            before is SolutionItem && after is CommentItem -> SectionEndItem
                            // && binds tighter than ||, so a divider goes before a parent comment
                            // that follows a comment, or between two solutions; a reply following
                            // a comment gets none.
                            before is CommentItem && isParentCommentItem(after) ||
                                before is SolutionItem && after is SolutionItem -> DividerItem
                            else -> null
                        }
                    }
            }
        }
        .cachedIn(viewModelScope)

    /**
     * Maps error responses to their throwable; loading and success responses do not reach this
     * LiveData.
     */
    private val isPostError = postLiveData
        .filter { it.status == SingleDataStatus.ERROR }
        .map { it.error }

    /**
     * True while the loading response is current and false once the repository result is emitted.
     */
    private val isPostLoading = postLiveData.map { it.status == SingleDataStatus.LOADING }
    /**
     * Rows cached in the database for this post; hasCachedComments reports whether any exist.
     */
    private val cachedPost = db.commentDao().getCommentsLiveData(postId)

    private val hasCachedComments = cachedPost.map { it.isNotEmpty() }

    private val progressState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Progress shows while either the post is loading or a delete is running;
     * WhileSubscribed(5000) keeps the upstream alive five seconds after the last collector, and
     * outside collection the value stays at its last state, starting from false.
     */
    private val showProgress: StateFlow<Boolean> = combine(isPostLoading.asFlow(), progressState) { loading, inProgress ->
        loading || inProgress
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Both delete states start idle and are replaced by the result of each delete call.
     */
    private val deletePostState: MutableStateFlow<SingleDataResponse<*>> = MutableStateFlow(SingleDataResponse.idle())
    private val deletePostFlow: StateFlow<SingleDataResponse<*>> = deletePostState.asStateFlow()

    private val deleteCommentState: MutableStateFlow<SingleDataResponse<*>> = MutableStateFlow(SingleDataResponse.idle())
    private val deleteCommentFlow: StateFlow<SingleDataResponse<*>> = deleteCommentState.asStateFlow()

    /**
     * Like results start as success, so a failure appears only after a real request.
     */
    private val likeState: MutableStateFlow<Result<Unit>> = MutableStateFlow(Result.success(Unit))
    private val likeStateFlow: StateFlow<Result<Unit>> = likeState.asStateFlow()

    private val commentLikeState: MutableStateFlow<Result<Unit>> = MutableStateFlow(Result.success(Unit))
    private val commentLikeStateFlow: StateFlow<Result<Unit>> = commentLikeState.asStateFlow()

    /**
     * Pairs an id with file paths; findAttachmentName only searches it when the id matches.
     */
    private var draftAttachments: Pair<Int, List<String>>? = null
    private val attachedFiles: MutableList<AttachmentItem> = ArrayList()
    private val pendingFiles: MutableList<AttachmentItem> = ArrayList()

    private var editingIndex = -1

    /**
     * Becomes true after a successful follow and stays so until clearResetState or another follow
     * call.
     */
    private val resetState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val resetStateFlow: StateFlow<Boolean> = resetState.asStateFlow()

    /**
     * Not awaited, so preparing the post runs alongside the first load started by observers.
     */
    init {
        viewModelScope.launch {
            repository.preparePost(getPostId())
        }
    }

    fun followUser(id: Int, follow: Boolean) {
        viewModelScope.launch {
            val result = followUserUseCase.updateFollow(id, follow)
            // True only when following and the request succeeded; unfollowing or a failure sets it
            // to false.
            resetState.value = follow && result.isSuccess
        }
    }

    fun getCachedPost() = cachedPost

    /**
     * URL-decodes the name and returns the first draft path ending with it, so "a%20b.jpg" matches
     * "/x/a b.jpg"; any other id or no match gives "".
     */
    fun findAttachmentName(id: Int, name: String): String {
        if (draftAttachments?.first == id) {
            return draftAttachments?.second?.firstOrNull { it.endsWith(Uri.decode(name)) } ?: ""
        }
        return ""
    }

    /**
     * Looks up an empty id when no post has loaded yet.
     */
    val category: Category?
        get() = getCategoryById(getPost()?.boardId ?: "")

    fun getCategoryById(categoryId: String): Category? {
        return CategoryManager.getInstance().getCategory(categoryId)
    }

    /**
     * Returns the backing list itself, so callers see later additions.
     */
    fun getAttachedFiles(): List<AttachmentItem> {
        return attachedFiles
    }

    fun getAttachedFilePaths(): List<String> {
        return attachedFiles.map { it.path }
    }

    /**
     * Sum of the stored sizes, 0 when nothing is attached.
     */
    fun getAttachedSizeTotal(): Int {
        return attachedFiles.sumOf { it.size }
    }

    fun getPendingFiles(): List<AttachmentItem> {
        return pendingFiles
    }

    fun getCommentsPagingFlow(): Flow<PagingData<CommentListItem>> {
        return commentsPagingData
    }

    fun getEditingIndex(): Int {
        return editingIndex
    }

    fun getDeleteCommentFlow(): StateFlow<SingleDataResponse<*>> {
        return deleteCommentFlow
    }

    fun getDeletePostFlow(): StateFlow<SingleDataResponse<*>> {
        return deletePostFlow
    }

    fun getPostErrorState(): LiveData<Throwable?> {
        return isPostError
    }

    fun isNeedsRefresh(): Boolean {
        return needsRefresh
    }

    fun getCachedCommentsState(): LiveData<Boolean> {
        return hasCachedComments
    }

    fun getCommentLikeStateFlow(): StateFlow<Result<Unit>> {
        return commentLikeStateFlow
    }

    fun getLikeStateFlow(): StateFlow<Result<Unit>> {
        return likeStateFlow
    }

    fun isPostLoading(): LiveData<Boolean> {
        return isPostLoading
    }

    fun getLogger(): Logger {
        return logger
    }

    fun getUserInfo(): UserInfo? {
        return lithiumUserDataManager.data
    }

    fun getUserLiveData() = lithiumUserDataManager.getUserInfoLiveData()

    fun isPostEditingState(): Boolean {
        return isPostEditing
    }

    fun isCommentEditingState(): Boolean {
        return isCommentEditing
    }

    fun getSelectedCommentId(): Int {
        return selectedCommentId
    }

    /**
     * Null until a successful response has reached postResponseLiveData, which updates only while
     * observed.
     */
    fun getPost(): Post? {
        return postResponseLiveData.value?.post
    }

    fun getPostId(): Int {
        return postId
    }

    /**
     * A story contest, from the category or the saved flag, takes precedence over an image
     * contest; anything else is a normal post.
     */
    fun getPostType(): PostType {
        val isStoryContest = state.get<Boolean>("isStoryContest") == true
        return when {
            category?.isContestStory() == true || isStoryContest -> PostType.STORY_CONTEST
            category?.isContest() == true -> PostType.IMAGE_CONTEST
            else -> PostType.COMMUNITY_POST
        }
    }

    fun getPostResponseLiveData(): LiveData<PostResp> {
        return postResponseLiveData
    }

    fun getRelatedPosts(): List<Post> {
        return postResponseLiveData.value?.relatedPosts ?: emptyList()
    }

    fun getResetStateFlow(): StateFlow<Boolean> {
        return resetStateFlow
    }

    fun getShowProgressFlow(): StateFlow<Boolean> {
        return showProgress
    }

    /**
     * Null or blank tags are dropped; no response yet gives an empty list.
     */
    fun getTagsList(): List<String?> {
        val tags = postResponseLiveData.value?.tags ?: return emptyList()
        return tags.map { it.tag }.filter { !it.isNullOrBlank() }
    }

    fun containsAttachment(path: String): Boolean {
        return attachedFiles.any { it.path == path }
    }

    fun isParentCommentItem(item: CommentListItem?): Boolean {
        return item is CommentItem && item.comment.isParentComment
    }

    /**
     * Counts child comments in the repository; deleteComment uses this to choose the delete mode.
     */
    suspend fun hasChildComments(commentId: Int): Boolean {
        return repository.getChildCommentCount(commentId) > 0
    }

    /**
     * Optimistic update: liking with likeCount 5 writes 6 at once, and if the request fails, 5 is
     * written back with the like state reversed.
     */
    fun likeComment(commentId: Int, like: Boolean, likeCount: Int) {
        updateLikeCount(commentId, if (like) likeCount + 1 else likeCount - 1, like)
        viewModelScope.launch {
            val likeResponse = likePostUseCase.requestLike(commentId, like, likeCount, true)
            commentLikeState.value = likeResponse
            // Roll back the optimistic update when the request failed
            if (getCommentLikeStateFlow().value.isFailure) {
                updateLikeCount(commentId, likeCount, !like)
            }
        }
    }

    /**
     * Runs in applicationScope, so the request can finish after the ViewModel is cleared; no count
     * is changed locally here.
     */
    fun likePost(like: Boolean, likeCount: Int) {
        applicationScope.launch {
            val likeResponse = likePostUseCase.requestLike(getPostId(), like, likeCount)
            likeState.value = likeResponse
        }
    }

    /**
     * Both steps run in one transaction: an accepted comment is inserted as a solution list entry,
     * otherwise its row is deleted, and then its solution state is updated by id.
     */
    fun updateCachedComment(comment: CommentCompact, accepted: Boolean) {
        viewModelScope.launch {
            db.withTransaction {
                val commentDao = db.commentDao()
                if (accepted) {
                    commentDao.insertAll(listOf(comment.copy(isAcceptedSolution = true, isSolutionList = true)))
                } else {
                    commentDao.delete(comment.id)
                }
                commentDao.updateSolutionState(comment.id, accepted)
            }
        }
    }

    /**
     * The fields are set before the trigger so the reload they start already sees them; setValue
     * means this must run on the main thread, which the viewModelScope caller in deleteComment
     * satisfies.
     */
    fun requestRefresh(refresh: Boolean, id: Int) {
        needsRefresh = refresh
        selectedCommentId = id
        refreshTrigger.value = true
    }

    fun setDraftAttachments(id: Int, attachList: List<String>) {
        draftAttachments = Pair(id, attachList)
    }

    /**
     * Drops this post's cached post and comments when the screen's ViewModel goes away.
     */
    override fun onCleared() {
        repository.clearPostCache(postId)
        repository.clearCommentCache(postId)
    }

    fun setEditingIndex(index: Int) {
        editingIndex = index
    }

    fun setHighlightIndex(index: Int) {
        highlightIndex = index
    }

    fun clearResetState() {
        resetState.value = false
    }

    fun setPostEditing(isEditing: Boolean) {
        isPostEditing = isEditing
    }

    fun setCommentEditing(isEditing: Boolean) {
        isCommentEditing = isEditing
    }

    fun submitReply(parentId: Int, body: String, uploadedFiles: List<*>) {
        viewModelScope.launch {
            repository.submitReply(parentId, body, uploadedFiles)
        }
    }

    fun updateLikeCount(commentId: Int, likeCount: Int, like: Boolean) {
        viewModelScope.launch {
            repository.updateLikeCount(commentId, likeCount, like)
        }
    }

    fun updateLikeStatus(commentId: Int, like: Boolean) {
        viewModelScope.launch {
            repository.updateLikeStatus(commentId, like)
        }
    }

    /**
     * Without forceAdd, a duplicate resized path or a fifth file is refused; with 4 files
     * attached, forceAdd=true still adds a fifth, and missing server ids or hashed names are
     * stored as "".
     */
    fun addAttachment(file: AttachmentFile, forceAdd: Boolean): Boolean {
        if (!forceAdd && (containsAttachment(file.resizedPathIfExists) || attachedFiles.size >= 4)) {
            return false
        }
        attachedFiles.add(AttachmentItem(file.resizedPathIfExists, file.serverId ?: "", file.size, file.hashedFileName ?: ""))
        return true
    }

    fun updateUserInfo(userInfo: UserInfo) {
        viewModelScope.launch {
            repository.updateUserInfo(userInfo)
        }
    }

    /**
     * Does nothing if no post has loaded; a running progress flag is only logged and the delete
     * still goes ahead.
     */
    fun deleteComment(commentId: Int, id: Int) {
        val post = getPost() ?: return
        if (showProgress.value) {
            val log = getLogger()
            Log.i(log.tag, log.prefix + "deleteComment: showProgress is true")
        }
        viewModelScope.launch {
            // The child check runs before progress turns on, and its negation is passed to the use
            // case; when children exist, the post is reloaded with the given id selected.
            val hasChildComments = hasChildComments(commentId)
            progressState.value = true
            val deleteResponse = deleteUseCase.deleteComment(commentId, post, !hasChildComments)
            deleteCommentState.value = SingleDataResponse.fromResult(deleteResponse)
            progressState.value = false
            if (hasChildComments) {
                requestRefresh(true, id)
            }
        }
    }

    /**
     * The parameter shadows the postId field, so any id can be deleted here; progress is on only
     * for the duration of the use case call.
     */
    fun deletePost(postId: Int) {
        if (showProgress.value) {
            val log = getLogger()
            Log.i(log.tag, log.prefix + "deletePost: showProgress is true")
        }
        viewModelScope.launch {
            progressState.value = true
            val data = deleteUseCase.deletePost(postId)
            deletePostState.value = SingleDataResponse.fromResult(data)
            progressState.value = false
        }
    }

    companion object
}
