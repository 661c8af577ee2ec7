/*
 * Holds extension functions that drive the post detail screen: picking images for a comment,
 * opening the post or contest editors, clipboard paste handling, the rate popup and LiveData
 * wiring. setupObservers links the fragment to model's postWithComments, error and loading
 * streams. A loaded post is stored in mBoardCommentResponseVO and mGetPostResponseVO, and the edit
 * launchers return early until mGetPostResponseVO has been set. A load error goes through
 * showErrorToast and handleNoPostError, and both result paths hide the progress bar that the
 * loading observer shows.
 */
package com.samsung.android.voc.community.ui.detail

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ClipboardHelper
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.permission.isStoragePermissionAllowed
import com.samsung.android.voc.common.util.sm.DragAndDropUtil
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.ui.MainActivity
import com.samsung.android.community.ui.contest.composer.ContestPostingActivity
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import java.io.FileDescriptor
import java.io.Serializable

/**
 * Stops without opening the gallery when storage permission is not granted, using 4003 as the
 * permission request code.
 */
internal fun DetailFragment.dispatchGalleryIntent() {
    if (!activity.isStoragePermissionAllowed(this,
            getString(R.string.gallery) ,4003)) {
        return
    }

    val innerIntent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    innerIntent.setPackage("com.sec.android.gallery3d")
    innerIntent.addCategory(Intent.CATEGORY_DEFAULT)
    innerIntent.type = "image/*"
    innerIntent.putExtra("multi-pick", true)
    // Limits the pick to the free attachment slots, with four slots in total. For example, one
    // image already attached gives 4 - 1 = 3.
    innerIntent.putExtra("pick-max-item", 4 - model.commentAttachList.size)
    innerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
    innerIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivityForResult(
        innerIntent,
        100
    )
}

internal fun DetailFragment.launchEditPage() {
    if (mGetPostResponseVO == null) {
        return
    }

    // Turns off the options menu before the editor opens.
    setHasOptionsMenu(false)
    activity?.run { invalidateOptionsMenu() }

    // Copies the tag text out of the loaded response so the editor gets a plain string list. Null
    // tags give an empty list.
    val tags = mutableListOf<String>()
    if (mBoardCommentResponseVO.tags != null) {
        for (tag in mBoardCommentResponseVO.tags) {
            tags.add(tag.tag)
        }
    }
    val intent = Intent(activity, MainActivity::class.java)
    intent.putExtra("launchType", 3)
    intent.putExtra("categoryId", mCategoryId)
    intent.putExtra("BoardPostId", model.postId)
    intent.putStringArrayListExtra("tagArrayList", ArrayList(tags))
    // Uses the same request code, 5555, as the contest editor, so either edit returns through the
    // same result path.
    startActivityForResult(intent, 5555)

    usabilityLog(InteractionObjectID.COMMUNITY_DETAIL_EDIT)
}

internal fun DetailFragment.launchContestPostEditPage() {
    if (mGetPostResponseVO == null) {
        return
    }

    setHasOptionsMenu(false)
    activity?.run { invalidateOptionsMenu() }

    val intent = Intent(activity, ContestPostingActivity::class.java)
    intent.putExtra("contestId", mGetPostResponseVO.boardId)
    // Passes the whole loaded post to the contest editor as a Serializable extra.
    intent.putExtra("post", mGetPostResponseVO as Serializable)
    startActivityForResult(intent, 5555)

    usabilityLog(InteractionObjectID.COMMUNITY_CONTEST_POST_DETAIL_EDIT)
}

fun DetailFragment.registerPasteHandler(register: Boolean) {
    MLog.info("register: $register")
    // Passing false builds no handler, and the null passed to ClipboardHelper stands for
    // unregistering.
    val pasteEventHandler: ClipboardHelper.PasteEventHandler? = if(register) object: ClipboardHelper.PasteEventHandler {
        override fun onPasteText(text: String) = ClipboardHelper.insert(binding.commentEdittext, text)
        // Pasted HTML is inserted only as its plain-text form.
        override fun onPasteHtml(html: String, plainText: String) = ClipboardHelper.insert(binding.commentEdittext, plainText)
        override fun onPasteImage(fd: FileDescriptor) = startImageCompressionThread(null,null, fd)
        override fun onPasteUri(clipData: ClipData) {
            if(clipData.description == null) {
                MLog.error("no clipData $clipData")
                return
            }
            MLog.info("clipData: $clipData")
            val clipDescription = clipData.description
            // A clip labelled "startDoPDrag" is answered by broadcast. The receiver is started
            // only when sending that response returns true, and every other clip goes to
            // handleClipData.
            if(clipDescription.label != null && "startDoPDrag" == clipDescription.label.toString()) {
                if(DragAndDropUtil.sendResponseBroadcast(activity, clipData, true)) {
                    DragAndDropUtil.runBroadcastReceiver(activity, clipData, true)
                }
            }
            else {
                DragAndDropUtil.handleClipData(activity, clipData)
            }
        }
    } else null
    ClipboardHelper.registerPasteHandler(activity, pasteEventHandler)
}

internal fun DetailFragment.handleRatePopup(): Boolean {
    // Returns false when the fragment has no activity.
    return RatePopup.showPopup(activity ?: return false, RatePopup.PopupType.COMMUNITY)
}


internal fun DetailFragment.setupObservers() {
    model.postWithComments.observe(viewLifecycleOwner, Observer {
        it.apply {
            // Drops a response whose post is missing or belongs to another postId, which happens
            // when postId changed while the request was pending. It only hides the progress bar.
            if (post == null || post.id !=  model.postId) {
                MLog.error("postId is changed while waiting response.")
                hideProgress()
                return@apply
            }

            // A post whose board is the deleted-post category is reported as
            // POST_OR_COMMENT_DOES_NOT_EXIST and not rendered.
            if(CategoryManager.isDeletedPostCategory(post.boardId)) {
                ToastUtil.show(context, R.string.community_post_already_deleted, Toast.LENGTH_LONG)
                handleNoPostError(ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST, model.postId)
                return@Observer
            }

            mAdapter?.apply {
                // mGetPostResponseVO is assigned only below, so while it is still null the adapter
                // gets a count of 0.
                setCommentCount(if(mGetPostResponseVO == null) 0 else post.commentCount)
                initCommentData(it)
            }

            mBoardCommentResponseVO = it
            mGetPostResponseVO = post
            setupUI(it, model.fromComment, model.positionToMove)


            // Notify other screens of the updated read, comment and like counts
            val data = Bundle()
            // One bundle carries the post's read, comment and like state and is sent with all
            // three change actions.
            data.putInt("postId", model.postId)
            data.putInt("readCount", mBoardCommentResponseVO.post.readCount)
            data.putInt("commentCount", mBoardCommentResponseVO.post.commentCount)
            data.putInt("likeCount", mBoardCommentResponseVO.post.likeCount)
            data.putBoolean("myLikeFlag", mBoardCommentResponseVO.post.myLikeFlag)
            val context = CommonData.getInstance().appContext
            LocalBroadcastHelper.broadcast(context, CommunityActions.ACTION_READ_CHANGED, data)
            LocalBroadcastHelper.broadcast(context, CommunityActions.ACTION_COMMENT_CHANGED, data)
            LocalBroadcastHelper.broadcast(context, CommunityActions.ACTION_LIKE_CHANGED, data)
        }

        onDetailRefreshLoadFinish()
    })

    model.error.observe(viewLifecycleOwner, Observer { throwable ->
        MLog.error("failed to load post: $throwable")
        hideProgress()
        // Only LithiumApiException carries a server code. Any other throwable becomes
        // UNKNOWN_ERROR, which shows the generic server-error toast.
        val errorCode = if (throwable is LithiumApiException) {
            throwable.errorCode
        } else {
            ErrorCode.UNKNOWN_ERROR
        }
        showErrorToast(errorCode)
        handleNoPostError(errorCode, model.postId)
        onDetailRefreshLoadFinish()
    })

    model.loading.observe(viewLifecycleOwner, Observer { isLoading ->
        if (!isLoading) return@Observer
        // During pull-to-refresh the refresh spinner already shows progress, so the bar is not
        // shown.
        if (binding.communityDetailRecyclerViewRefresh.isRefreshing) return@Observer

        binding.detailLayoutProgressBar.visibility = View.VISIBLE
    })
}
