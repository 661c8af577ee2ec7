/*
 * Holds the state behind a post detail screen: it loads a post with its threaded comments and
 * stages files to attach to a comment. reloadPost runs the network call on the IO dispatcher
 * inside viewModelScope and reports through three LiveData values: the response in
 * postWithComments, a failure in error, and progress in loading. postId must be set before
 * reloadPost is called, because the request reads it. The attachment list accepts at most 4
 * distinct paths unless the caller skips the check. A one-entry cache maps a comment id to its
 * local attachment paths, so a server attachment name can be resolved back to a local file.
 */
package com.samsung.android.community.ui.detail

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.util.Pref
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostDetailViewModel : ViewModel() {
    /**
     * Holds only the latest comment id and its path list; each setCommentAttachCache call replaces
     * it.
     */
    private var commentAttachCache: Pair<Int, List<String>>? = null

    var editCommentId: Int = 0
    var deleteCommentId: Int = -1
    var needShowCommentDeletePopup: Boolean = false
    var needShowPostDeletePopup: Boolean = false
    val commentAttachList: MutableList<CommentAttachFile> = mutableListOf()
    val commentRemovedAttachList: MutableList<CommentAttachFile> = mutableListOf()

    /** The post shown by the newer detail screen (voc.community.ui.detail), which loads it here. */
    var postId: Int = -1
    /** Whether the last load followed a comment change, and the list position to show after it. */
    var fromComment: Boolean = false
        private set
    var positionToMove: Int = -1
        private set
    /**
     * Keeps the last successful response, because a failed load only sets error and leaves this
     * value unchanged.
     */
    val postWithComments = MutableLiveData<PostResp>()
    val error = MutableLiveData<Throwable>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Loads the post with its first page of 10 comments, in the order the user last picked.
     */
    fun reloadPost(fromComment: Boolean, positionToMove: Int) {
        this.fromComment = fromComment
        this.positionToMove = positionToMove
        // The comment order comes from preferences and falls back to "oldest" when the user never
        // picked one.
        val sort = Pref.getInstance(CommonData.getInstance().appContext).getString("com.samsung.android.voc.community.comment_how_sort", "oldest")
        val options = mapOf(
            "postId" to postId.toString(),
            "countPerPage" to "10",
            "page" to "1",
            "sort" to sort,
            "plainTextBody" to "false",
            "threadedReplies" to "true"
        )
        // Set on the calling thread before launch, so the spinner shows at once; LiveData's value
        // setter needs the main thread.
        loading.value = true
        viewModelScope.launch {
            try {
                // Only the request runs on IO; the assignment happens back on viewModelScope's
                // main dispatcher.
                postWithComments.value = withContext(Dispatchers.IO) {
                    LithiumAPIClient.getService().getPostWithComments(
                        LithiumNetworkData.getCommunityId(), LithiumNetworkData.getTopLevelCategoryId(), options, LithiumHeaderHelper.getHeaders()
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine, for example when the ViewModel is
                // cleared, stops it instead of being reported through error.
                throw e
            } catch (e: Exception) {
                error.value = e
            } finally {
                // Clears loading on success, on failure and on cancellation alike.
                loading.value = false
            }
        }
    }

    fun getCategory(categoryId: String?): Category? = CategoryManager.getInstance().getCategory(categoryId)

    private fun userInfoManager() =
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO) as? LithiumUserInfoDataManager

    fun getMyUserInfoLiveData(): LiveData<UserInfo>? = userInfoManager()?.liveData

    fun getMyUserInfo(): UserInfo? = userInfoManager()?.data

    fun setCommentAttachCache(commentId: Int, attachPathList: List<String>) {
        commentAttachCache = Pair(commentId, attachPathList)
    }

    /**
     * Returns "" when the cache holds another comment or is empty. Otherwise it returns the first
     * cached path that ends with the URL-decoded name: "a%20b.jpg" decodes to "a b.jpg" and
     * matches "/x/a b.jpg".
     */
    fun getCachedAttachPathForName(commentId: Int, attachName: String): String {
        if (commentAttachCache?.first != commentId || commentAttachCache?.second == null) {
            return ""
        }
        return commentAttachCache?.second?.firstOrNull { it.endsWith(Uri.decode(attachName)) } ?: ""
    }

    /**
     * Sums the sizes of the staged attachments and gives 0 when none are staged.
     */
    fun getCommentAttachTotalSize(): Int {
        return commentAttachList.sumOf { it.size }
    }

    fun getCommentAttachPathList(): List<String> {
        return commentAttachList.map { it.path }
    }

    fun hasCommentAttach(fileLocalPath: String): Boolean {
        return commentAttachList.any { it.path == fileLocalPath }
    }

    /**
     * Returns false when the path is already staged or 4 files already are. With ignoreCheck set,
     * both checks are skipped, so the list can pass 4 entries or hold duplicates.
     */
    fun addCommentAttach(file: AttachmentFile, ignoreCheck: Boolean): Boolean {
        if (!ignoreCheck) {
            if (hasCommentAttach(file.resizedPathIfExists)) {
                return false
            }
            if (commentAttachList.size >= 4) {
                return false
            }
        }

        // The resized path is stored when one exists, and a null server id or hashed name is
        // stored as "".
        commentAttachList.add(
            CommentAttachFile(
                file.resizedPathIfExists,
                file.serverId ?: "",
                file.size,
                file.hashedFileName ?: ""
            )
        )
        return true
    }

    companion object
}
