/*
 * Holds the contest composer's input and sends the entry to one of two backends, reporting
 * progress and outcome through postResult and errorType. When backendProvider.isSprinklr() is
 * true, the post is built from the category, title and an already uploaded image ID inside a
 * viewModelScope coroutine. Otherwise CommunityApi is called through RxJava on the IO scheduler,
 * and results arrive on the main thread at observer classes that receive this view model. canPost
 * combines the title and image URI flows so the screen can allow posting only when both are set.
 */
package com.samsung.android.voc.community.ui.contest.composer

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils

import com.samsung.android.voc.community.network.model.community.DeviceInfoVO
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import unnamed.AppLog
import unnamed.BackendProvider
import unnamed.CommunityApi
import unnamed.CommunityHeaders
import unnamed.MutableLiveData
import unnamed.MutableStateFlow
import unnamed.SharingStartedFactory
import unnamed.SprinklrImageUploader
import unnamed.SprinklrPostRepository
import unnamed.ViewModel
import unnamed.combine
import unnamed.launch
import unnamed.stateIn
import unnamed.viewModelScope

private const val TAG = "com.samsung.android.voc.community.ui.contest.composer.ContestPostingViewModel"

class ContestPostingViewModel(
    private val api: CommunityApi,
    private val context: Context,
    private val sprinklrImageUploader: SprinklrImageUploader,
    private val backendProvider: BackendProvider,
    private val sprinklrPostRepository: SprinklrPostRepository
) : ViewModel() {
    var post: Post? = null
    var thumbnail: Bitmap? = null
    var deviceInfo: DeviceInfoVO? = null
    var contestId: String? = null
    var categoryId: String? = null
    var imageId: String? = null
    /**
     * boardId starts at 0 and is sent unchanged to postToBoard.
     */
    var boardId: Int = 0
    var body: String? = null
    var isPending: Boolean = false
    var imageFile: File? = null
    val postResult = MutableLiveData<POST_RESULT>()
    val errorType = MutableLiveData<ERROR_TYPE>()
    var extension: String? = "jpg"
    val title = MutableStateFlow("")
    val imageUri = MutableStateFlow<Uri?>(null)
    /**
     * True only when the title has non-whitespace text and an image URI is set; it reads false
     * until the combined flows emit.
     */
    val canPost = combine(title, imageUri) { titleText, uri ->
        titleText.isNotBlank() && uri != null
    }.stateIn(viewModelScope, SharingStartedFactory.create(2), false)

    /**
     * Posts to a category. Empty text fails as NO_IMAGE, and on the isSprinklr() backend a blank
     * imageId also fails before any request is made.
     */
    private fun submitPost(text: String) {
        if (!TextUtils.isEmpty(text)) {
            if (backendProvider.isSprinklr()) {
                if (imageId.isNullOrBlank()) {
                    AppLog.error(TAG, "Image cannot be empty.")
                    postResult.m(POST_RESULT.FAIL)
                    errorType.m(ERROR_TYPE.NO_IMAGE)
                    return
                }
            }
            // PREGRESS is emitted only when it is not already the value, so observers do not see
            // it twice.
            if (postResult.value != POST_RESULT.PREGRESS) {
                postResult.m(POST_RESULT.PREGRESS)
            }
            // Device info is built once, on first need, and reused for later submissions.
            if (deviceInfo == null) {
                deviceInfo = DeviceInfoVO(context)
            }
            AppLog.debug(this, deviceInfo.toString())
            AppLog.info("categoryId: " + categoryId + ", body length: " + text.length)
            if (backendProvider.isSprinklr()) {
                // This path ignores both text and deviceInfo; only the category, the current title
                // and imageId are posted.
                viewModelScope.launch {
                    val posted = sprinklrPostRepository.post(categoryId, title.value, imageId)
                    postResult.m(if (posted) POST_RESULT.SUCCESS else POST_RESULT.FAIL)
                }
                return
            }
            val communityId = LithiumNetworkData.communityId
            api.postToCategory(
                communityId,
                deviceInfo?.toRequestOptions(context.packageName),
                CommunityHeaders.create(),
                categoryId,
                text,
                title.value,
                ""
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThreadPostObserver(this))
            return
        }
        AppLog.error(TAG, "Image cannot be empty.")
        postResult.m(POST_RESULT.FAIL)
        errorType.m(ERROR_TYPE.NO_IMAGE)
    }

    /**
     * Posts to a board. On the isSprinklr() backend only a blank trimmed title is rejected, and
     * the post then goes out with the current imageId.
     */
    fun submitThread(text: String?) {
        val trimmedTitle = title.value.trim()
        if (backendProvider.isSprinklr()) {
            if (trimmedTitle.isBlank()) {
                postResult.m(POST_RESULT.FAIL)
                errorType.m(ERROR_TYPE.EMPTY_TITLE)
                return
            }
            postResult.m(POST_RESULT.PREGRESS)
            viewModelScope.launch {
                val posted = sprinklrPostRepository.post(categoryId, trimmedTitle, imageId)
                postResult.m(if (posted) POST_RESULT.SUCCESS else POST_RESULT.FAIL)
            }
            return
        }
        // Without a body, the first thumbnail of the edited post is used as the body
        val content: String? = text ?: post?.thumbnailInfo?.files?.firstOrNull()?.id?.let {
            "<div><img data-lithium-id=\"" + it + "\"/></div>"
        }
        // Both content and the trimmed title must be non-empty, but the request itself sends
        // title.value untrimmed.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(trimmedTitle)) {
            if (postResult.value != POST_RESULT.PREGRESS) {
                postResult.m(POST_RESULT.PREGRESS)
            }
            val communityId = LithiumNetworkData.communityId
            api.postToBoard(
                communityId,
                HashMap<String, String>(),
                CommunityHeaders.create(),
                boardId,
                content,
                title.value,
                null,
                categoryId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostBodyObserver(this))
            return
        }
        AppLog.error(TAG, "Body text cannot be empty.")
        postResult.m(POST_RESULT.FAIL)
        // Empty content is reported as NO_IMAGE before the title is looked at, so EMPTY_TITLE
        // appears only when content exists and the title is empty.
        if (TextUtils.isEmpty(content)) {
            errorType.m(ERROR_TYPE.NO_IMAGE)
            return
        }
        errorType.m(ERROR_TYPE.EMPTY_TITLE)
    }

    /**
     * Reasons a submission failed, read together with a FAIL postResult.
     */
    enum class ERROR_TYPE {
        EMPTY_TITLE,
        NO_IMAGE,
        SERVER_ERROR
    }

    /**
     * PREGRESS is set when a request starts; SUCCESS or FAIL follows when it finishes or is
     * rejected.
     */
    enum class POST_RESULT {
        PREGRESS,
        SUCCESS,
        FAIL
    }
}
