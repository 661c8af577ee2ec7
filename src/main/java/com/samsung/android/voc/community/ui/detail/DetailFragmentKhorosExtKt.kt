/*
 * Extension functions that send a detail screen's network requests and then update its UI: posting
 * or editing a comment, deleting a post, toggling a bookmark, and showing the other-country dialog
 * for foreign links. The comment flows run in two stages. CommunityCommentImageUploader runs on
 * the fragment's thread pool and reports progress as Message codes 1, 2 and 3 to a main-looper
 * Handler. On code 3 that handler calls the Lithium comment API. Each request pairs beginLoad with
 * endLoad on the optional UriIdlingResource, so tests wait for both the upload and the request.
 */
package com.samsung.android.voc.community.ui.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.test.espresso.idling.net.UriIdlingResource

import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.community.network.model.community.DeviceInfoVO
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.community.ui.MainActivity
import com.samsung.android.community.ui.contest.contestDetail.ContestPostDetailActivity
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.community.util.CommunityCommentImageUploader
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateCommentResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp

import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Sends an edit of the focused comment. The attachments in model.commentAttachList are uploaded
 * first, and the edit request goes out only after the uploader reports success.
 */
fun DetailFragment.callUpdateCommentAPI(idlingResource: UriIdlingResource?) {
    // The id is read once here, so a change of focus during the upload does not change which
    // comment gets edited.
    val commentId = mCommentInputManager.getFocusedCommentVO().id
    // The server expects HTML line breaks, so "a\nb" is sent as "a<br>b".
    val body = binding.commentEdittext.text.toString().replace("\n", "<br>")
    // The handler is bound to the main looper, so every uploader message and the UI work it
    // triggers run on the main thread, whichever thread posts them.
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages that arrive after the fragment has lost its activity, or after the activity
            // is destroyed, are dropped.
            if (activity != null && (activity == null || !activity!!.isDestroyed)) {
                when (msg.what) {
                    // attachments uploaded, msg.obj holds the attachment info
                    3 -> {
                        // This ends the load that began with code 1. The edit request then opens
                        // its own load in onSubscribe.
                        idlingResource?.endLoad("")
                        val attachInfo = msg.obj as String
                        val commentApi = LithiumAPIClient.getService()
                        commentApi.editComment(
                            LithiumNetworkData.communityId,
                            getOptionsWithDeviceInfo(requireActivity(), callerPackage),
                            LithiumHeaderHelper.getHeaders(),
                            commentId.toString(), body, attachInfo
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : CompletableObserver {
                                override fun onSubscribe(d: Disposable) {
                                    idlingResource?.beginLoad("")
                                }

                                override fun onComplete() {
                                    idlingResource?.endLoad("")
                                    // The post is reloaded at the edited comment's adapter
                                    // position, so the list shows the new text at that place.
                                    model.reloadPost(true, mAdapter.findPositionByCommentId(commentId))
                                    makeNormalCommentUI()
                                    // Both attachment lists are cleared on success and on failure,
                                    // so a later edit starts with no leftover attachments.
                                    model.commentAttachList.clear()
                                    model.commentRemovedAttachList.clear()
                                    updateCommentThumbnailView()
                                    hideProgress()
                                    // Other screens learn which comment changed through a local
                                    // broadcast carrying the comment id and the state "change".
                                    val extras = Bundle().apply {
                                        putInt("commentId", commentId)
                                        putString("contentState", "change")
                                    }
                                    LocalBroadcastHelper.broadcast(
                                        CommonData.getInstance().appContext,
                                        CommunityActions.ACTION_COMMENT_CHANGED,
                                        extras
                                    )
                                }

                                // The send button is turned back on so the user can retry.
                                // handleCommentingFail decides whether the edit UI stays open.
                                override fun onError(e: Throwable) {
                                    idlingResource?.endLoad("")
                                    MLog.debug("Comment update Fail: $e")
                                    binding.commentSendButton.isEnabled = true
                                    hideProgress()
                                    var errorCode = ErrorCode.UNKNOWN_ERROR
                                    if (e is LithiumApiException) {
                                        errorCode = e.errorCode
                                    }
                                    handleCommentingFail(errorCode)
                                    model.commentAttachList.clear()
                                    model.commentRemovedAttachList.clear()
                                }
                            })
                    }
                    // attachment upload failed
                    2 -> {
                        // Upload failure ends the upload's idling load. A specific error toast is
                        // shown only when msg.obj carries an ErrorCode.
                        idlingResource?.endLoad("")
                        binding.commentSendButton.isEnabled = true
                        hideProgress()
                        if (msg.obj is ErrorCode) {
                            handleCommentingFail(msg.obj as ErrorCode)
                        }
                        model.commentAttachList.clear()
                        model.commentRemovedAttachList.clear()
                    }
                    // attachment upload started
                    1 -> {
                        // A load begins here and is ended by code 2 or code 3, which keeps the
                        // idling resource balanced.
                        idlingResource?.beginLoad("")
                        showProgress()
                    }
                }
            }
        }
    }
    // The uploader gets the live attachment list and this handler. Nothing is sent to the server
    // until it posts code 3.
    CommunityCommentImageUploader(mThreadPoolExecutor, model.commentAttachList, handler).start()
}

/**
 * Returns true after showing OtherCountryPostDialogFragment when the "actionLink" argument points
 * outside LithiumNetworkData.hostBase. The caller can then skip the normal detail flow.
 */
fun DetailFragment.isOtherCountryDialogDisplayed(): Boolean {
    var actionLink: String = arguments?.getString("actionLink", "") ?: ""
    // A missing or empty link returns false. A link whose text does not contain the host base, for
    // example one from another country's community, opens the dialog.
    if (actionLink.isNotEmpty() && !actionLink.contains(LithiumNetworkData.hostBase)) {
        OtherCountryPostDialogFragment.newInstnce(actionLink).show(childFragmentManager, DetailFragment::class.java.canonicalName)
        return true
    }
    return false
}

/**
 * Posts a new comment, or a reply when isReply is true, using the same upload-then-request steps
 * as callUpdateCommentAPI.
 */
fun DetailFragment.callSetCommentAPI(isReply: Boolean, idlingResource: UriIdlingResource?) {
    if (activity == null) return
        // A reply is attached to the focused comment's id. A top-level comment is attached to the
        // post's id.
        val parentId = if (isReply) mCommentInputManager.getFocusedCommentVO().id else model.postId
        val body = binding.commentEdittext.text.toString().replace("\n", "<br>")
        // The send button stays off from here until a failure path turns it back on, which blocks
        // double submits. On success it is left to commentDone.
        binding.commentSendButton.isEnabled = false

        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (activity != null && (activity == null || !activity!!.isDestroyed)) {
                    when (msg.what) {
                        // attachments uploaded, msg.obj holds the attachment info
                        3 -> {
                            // attachInfo is the uploader's result and is passed as-is to
                            // createComment with the parent id and body.
                            idlingResource?.endLoad("")
                            val attachInfo = msg.obj as String
                            val commentApi = LithiumAPIClient.getService()
                            commentApi.createComment(
                                LithiumNetworkData.communityId,
                                getOptionsWithDeviceInfo(requireActivity(), callerPackage),
                                LithiumHeaderHelper.getHeaders(),
                                parentId.toString(), body, attachInfo
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : SingleObserver<CreateCommentResp> {
                                    override fun onSubscribe(d: Disposable) {
                                        idlingResource?.beginLoad("")
                                    }

                                    override fun onSuccess(commentDetailVO: CreateCommentResp) {
                                        idlingResource?.endLoad("")
                                        val id = commentDetailVO.id()
                                        // Local attachment paths are cached under the new
                                        // comment's id before commentDone runs, so the new comment
                                        // can show its images without downloading them again.
                                        model.setCommentAttachCache(id, model.getCommentAttachPathList())
                                        commentDone(id)
                                    }

                                    override fun onError(e: Throwable) {
                                        idlingResource?.endLoad("")
                                        MLog.debug("error: $e")
                                        // Both failure paths reopen the attach and send buttons
                                        // that were locked during the upload. Unlike the edit
                                        // flow, the attachment lists are kept, so a retry can
                                        // resend them.
                                        binding.commentAttachFileButton.isClickable = true
                                        binding.commentSendButton.isEnabled = true
                                        hideProgress()
                                        var errorCode = ErrorCode.UNKNOWN_ERROR
                                        if (e is LithiumApiException) {
                                            errorCode = e.errorCode
                                        }
                                        handleCommentingFail(errorCode)
                                    }
                                })
                        }
                        // attachment upload failed
                        2 -> {
                            idlingResource?.endLoad("")
                            binding.commentAttachFileButton.isClickable = true
                            binding.commentSendButton.isEnabled = true
                            hideProgress()
                            if (msg.obj is ErrorCode) {
                                handleCommentingFail(msg.obj as ErrorCode)
                            }
                        }
                        // attachment upload started
                        1 -> {
                            idlingResource?.beginLoad("")
                            showProgress()
                            // Attaching more files is blocked while the upload is running.
                            binding.commentAttachFileButton.isClickable = false
                        }
                    }
                }
            }
        }
        CommunityCommentImageUploader(mThreadPoolExecutor, model.commentAttachList, handler).start()
}

/**
 * Deletes a post on the server, confirms it with a toast, and tells observers and other screens
 * that it is gone.
 */
fun DetailFragment.deleteBoard(postId: Int, idlingResource: UriIdlingResource?) {
    MLog.info("postId: $postId")
    // -1 means there is no post, so nothing is sent.
    if (postId == -1) return

    // The visible progress bar acts as an in-flight flag. A second call made while a delete is
    // pending does nothing.
    if (binding.detailLayoutProgressBar.visibility != View.VISIBLE) {
        binding.detailLayoutProgressBar.visibility = View.VISIBLE
        val queryAPI = LithiumAPIClient.getService()
        queryAPI.deleteMessage(LithiumNetworkData.communityId, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    idlingResource?.beginLoad("")
                }

                override fun onComplete() {
                    idlingResource?.endLoad("")
                    ToastUtil.show(activity as Activity?, R.string.community_post_deleted, Toast.LENGTH_LONG)
                    hideProgress()
                    notifyObservers(BoardDeletedEvent(postId))
                    // The screen closes itself only when hosted in MainActivity or
                    // ContestPostDetailActivity. Other hosts keep the screen open.
                    if (activity != null && (activity is MainActivity || activity is ContestPostDetailActivity)) {
                        pressBack()
                    }
                    // The broadcast is sent after pressBack, so other screens hear of the deletion
                    // even when this one has closed.
                    broadcastPostDeleted(postId)
                }

                // handleNoPostError receives the error code and post id, so a post the server
                // reports as gone can be handled as well as showing the toast.
                override fun onError(e: Throwable) {
                    idlingResource?.endLoad("")
                    MLog.error("Error Code: $e")
                    hideProgress()
                    var errorCode = ErrorCode.UNKNOWN_ERROR
                    if (e is LithiumApiException) {
                        errorCode = e.errorCode
                    }
                    showErrorToast(errorCode)
                    handleNoPostError(errorCode, postId)
                }
            })
    }
}

private fun getOptionsWithDeviceInfo(context: Context, callerPackage: String): Map<String, String> {
    // Builds the device query options added to comment requests. Null device fields become empty
    // strings, so every map value is non-null, and the caller package is sent unchanged.
    var deviceInfoVO = DeviceInfoVO(context)
    return mapOf(
        "dvcBuildNo" to deviceInfoVO.buildId.orEmpty(),
        "dvcModelNo" to deviceInfoVO.model.orEmpty(),
        "dvcName" to deviceInfoVO.name.orEmpty(),
        "dvcNetwork" to deviceInfoVO.networkOperator.orEmpty(),
        "devRelNo" to deviceInfoVO.androidVersion.orEmpty(),
        "callerPackageName" to callerPackage,
        "dvcUid" to deviceInfoVO.dvcUid.orEmpty()
    )
}

/**
 * Shows the error toast for any failure. Only the three codes below also close the comment-writing
 * UI.
 */
private fun DetailFragment.handleCommentingFail(errorCode: ErrorCode) {
    showErrorToast(errorCode)
    // if comment writer try to write a comment on deleted post,
    // or comment writer don't have permission to edit a comment,
    // or there is some problem on request parameters,
    // comment writing UI has to be changed into normal UI.
    if (errorCode === ErrorCode.MISSING_REQUIRED_VALUES_AT_REQUEST_PARAMETER ||
        errorCode === ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST ||
        errorCode === ErrorCode.NO_EDIT_PERMISSION
    ) {
        makeNormalCommentUI()
    }
}

/**
 * Toggles the bookmark state of the shown post. If the user is not signed in, it starts sign-in
 * instead.
 */
fun DetailFragment.updateIsFavorite() {
    // mAdapter.isUpdating is the lock for bookmark requests. It is set before a request and
    // cleared by the success or error consumer, so repeated taps during a request are ignored.
    if (activity == null || mAdapter == null || mAdapter.isUpdating) {
        return
    }
    val post = mGetPostResponseVO
    // Nothing happens while the post has not loaded or the account precheck fails.
    if (post == null || !SamsungAccountHelper2.precheckAccountState(requireActivity())) {
        return
    }
    val signIn = CommunitySignIn.getInstance()
    if (signIn.isSignedIn()) {
        mAdapter.setIsUpdating(true)
        // The request is the opposite of the current flag. A bookmarked post, with favoriteFlag
        // true, sends a remove request, and an unbookmarked one sends an add request.
        val requestFavorite = !post.favoriteFlag
        MLog.debug("request: $requestFavorite")

        // A local class, so the retry below can pass this same consumer again as the success
        // handler of the second request.
        class BookmarkOnSuccessConsumer(
            private val fragment: DetailFragment,
            private val post: Post,
            private val requestFavorite: Boolean
        ) : Consumer<StatusResp> {
            override fun accept(statusResp: StatusResp) {
                if (fragment.activity == null || fragment.isActivityFinished) {
                    return
                }
                // removing a bookmark may report an error once; retry it on the thread
                if (!requestFavorite && !fragment.mRemoveBookmarkRetry && statusResp.response != null &&
                    TextUtils.equals(statusResp.response.status, "error")
                ) {
                    MLog.error("failed to remove bookmark. try again.")
                    // Setting the flag first limits the retry to one. If the retry also reports an
                    // error status, the check above fails and the code falls through to the update
                    // below.
                    fragment.mRemoveBookmarkRetry = true
                    // The retry calls removeBookmarkThread instead of removeBookmarkMessage. It is
                    // added to mCreateDisposable, like the first request, so disposing the
                    // fragment cancels it.
                    fragment.mCreateDisposable.add(LithiumAPIClient.getService()
                        .removeBookmarkThread(fragment.model.postId.toString(), LithiumHeaderHelper.getHeaders())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this, BookmarkOnErrorConsumer(fragment)))
                    return
                }
                // The flag is cleared, so the next remove request can retry once again.
                fragment.mRemoveBookmarkRetry = false
                // The menu, the post's flag and the broadcast all take requestFavorite, so they
                // agree with each other after a success.
                fragment.setBookmarkMenu(requestFavorite)
                post.favoriteFlag = requestFavorite
                LocalBroadcastHelper.broadcastBookmarkChange(fragment.model.postId, post.favoriteFlag)
                if (requestFavorite) {
                    // Only adding a bookmark checks the community rate popup.
                    RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY)
                    ToastUtil.show(fragment.activity as Activity?, R.string.community_post_list_add_bookmark_toast, Toast.LENGTH_SHORT)
                } else {
                    ToastUtil.show(fragment.activity as Activity?, R.string.community_post_list_remove_bookmark_toast, Toast.LENGTH_SHORT)
                }
                // The toggle is logged as "1" for add and "0" for remove.
                fragment.usabilityLog(
                    UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_INTEREST,
                    arrayOf("onOff"),
                    arrayOf(if (requestFavorite) "1" else "0")
                )
                // Clearing the lock here, or in BookmarkOnErrorConsumer, lets the next tap send a
                // request.
                fragment.mAdapter.setIsUpdating(false)
            }
        }

        val api = LithiumAPIClient.getService()
        if (requestFavorite) {
            mCreateDisposable.add(api.addBookmarkMessage(model.postId.toString(), "bookmark", LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookmarkOnSuccessConsumer(this, post, true), BookmarkOnErrorConsumer(this)))
        } else {
            mCreateDisposable.add(api.removeBookmarkMessage(model.postId.toString(), LithiumHeaderHelper.getHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookmarkOnSuccessConsumer(this, post, false), BookmarkOnErrorConsumer(this)))
        }
    } else {
        // onSuccess is empty, so after signing in the user must tap again to bookmark. onFail
        // shows a server error toast.
        CommunitySignIn.getInstance().startSignIn(object: ICommunitySignInListener {
            override fun onFail() {
                MLog.debug("signin fail")
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show()
            }

            override fun onAbort() {
                MLog.debug("signin abort")
            }

            override fun onSuccess() {}
        })
    }

}
