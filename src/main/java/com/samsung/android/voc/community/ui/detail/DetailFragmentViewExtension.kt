/*
 * Extension functions on DetailFragment that build and refresh the post detail screen and its
 * comment input bar. setupUI checks the response, sets the post type and toolbar menu flags, then
 * creates the recycler adapter on its first call or refreshes the existing one on later calls, and
 * wires the comment send button. The make*CommentUI functions switch the shared
 * mCommentInputManager between add, reply and edit modes, reset or load the attachment lists held
 * in model, redraw comment rows and raise the keyboard. addViewTreeObserver scrolls to a target
 * row once the keyboard is up, and updateCommentThumbnailView builds the attachment view on first
 * use.
 */
package com.samsung.android.voc.community.ui.detail

import com.samsung.android.community.ui.detail.CommentInputModeManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.database.model.PostType
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ui.RecyclerViewUtils
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.voc.community.ui.Util
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostResp
import io.reactivex.disposables.CompositeDisposable

/**
 * positionToMove is only read when the adapter already exists and fromComment is true;
 * RecyclerView.NO_POSITION there means scroll back to the top.
 */
fun DetailFragment.setupUI(postCommentVO: PostResp?, fromComment: Boolean, positionToMove: Int) {
    val activity = activity

    if (postCommentVO == null || activity == null) {
        MLog.error("this fragment is not attached")
        return
    }

    // Posts whose board is a deleted-post category are rejected before any UI state changes.
    if (postCommentVO?.post == null || CategoryManager.isDeletedPostCategory(postCommentVO?.post?.boardId)) {
        MLog.error("invalid post")
        return
    }

    val categoryId = postCommentVO.post.boardId
    // Must run before the menu flags below, since they read postType.isContestPost.
    initPostType(categoryId)

    // Read-only posts hide the whole comment input bar.
    binding.commentLayoutContainer.setVisibility(if (postCommentVO.post.readOnly) View.GONE else View.VISIBLE)
    setNoSelectedPostVisibility(View.GONE)

    // The menu flags read the fragment field mGetPostResponseVO, not the postCommentVO parameter.
    val isMyPost = mGetPostResponseVO.isMyPost()

    val categoryManager = CategoryManager.getInstance()
    val isBetaCategory = categoryManager.isBeta()
    mEnableBookmarkMenu = (!mGetPostResponseVO.favoriteFlag
            && !postType.isContestPost)
    mEnableUnbookmarkMenu = mGetPostResponseVO.favoriteFlag && !postType.isContestPost
    // Share needs all four: not a JP country, not a beta category, a non-null web URL and a
    // non-contest post.
    mEnableShareMenu = (!LithiumNetworkData.isJpCountry()
            && !isBetaCategory
            && (mGetPostResponseVO.getWebUrl() != null
            && !postType.isContestPost))
    mEnableEditMenu = isMyPost
    mEnableDeleteMenu = isMyPost
    mEnableWhoLikeMenu = true
    // Report is offered only on other users' posts that this user has not reported yet.
    mEnableReportMenu = !isMyPost && !mGetPostResponseVO.myReportFlag

    updateToolbarMenu()

    this@setupUI.mCategoryId = postCommentVO.post.boardId

    updateActionbar()

    if (mAdapter == null) {
        MLog.debug("setupUI - create mAdapter")
        // A CompositeDisposable for this adapter, added to mCreateDisposable so disposing that
        // container disposes it too.
        val createDisposable = CompositeDisposable()
        mCreateDisposable.add(createDisposable)
        mAdapter = DetailRecyclerViewAdapter(activity, model.postId, this, mCommentInputManager, binding.detailLayoutProgressBar, postCommentVO, mGlideRequest,
                createDisposable, model, postType, idlingResource).apply {
            setHasStableIds(true)
        }

        // Contest status comes from the fragment arguments, defaulting to an empty string.
        if (postType.isContestPost && getArguments() != null) {
            val status = getArguments()?.getString("contestStatus", "")
            mAdapter!!.setContestStatus(status)
        }
        binding.communityDetailRecyclerView.setAdapter(mAdapter)

        // Runs after mAdapter is assigned, because checkRemainDialog does nothing while mAdapter
        // is null.
        checkRemainDialog()

        // Without a web view the list goes to the top now; with one, scrolling waits for the
        // resize callback below.
        if (mAdapter!!.webview == null) {
            binding.communityDetailRecyclerView.scrollToPosition(0)
        }
        // Fires once: it unregisters itself, scrolls to the comment header 200 ms later and turns
        // the scrollbar back on.
        mAdapter!!.setOnWebViewResizeListener(object : DetailRecyclerViewHolderFactory.OnWebViewResizeListener {
            override fun onWebViewHeightFixed() {
                binding.communityDetailRecyclerView.postDelayed({ detailScrollHelper.smoothScrollToCommentHeader(binding.communityDetailRecyclerView) }, 200L)
                if (mAdapter != null) {
                    mAdapter!!.setOnWebViewResizeListener(null)
                }
                binding.communityDetailRecyclerView.setVerticalScrollBarEnabled(true)
            }
        })

        // Removes the listener from an earlier call so listeners don't pile up on the same
        // RecyclerView.
        if (scrollListener != null) {
            binding.communityDetailRecyclerView.removeOnScrollListener(scrollListener!!)
        }

        // The callback forces the web view to redraw and is tied to the web view's row; the
        // returned listener is kept so a later call can remove it.
        scrollListener = RecyclerViewUtils.addScrollListenerToForceUpdate(
                binding.communityDetailRecyclerView,
                binding.communityDetailRecyclerView.getLayoutManager() as LinearLayoutManager,
                listOf(mAdapter!!.webViewPosition)) { mAdapter?.webview?.forceUpdateScreen() }
    } else {
        hideProgress()
        // A refresh triggered by a comment action reloads only comment data; otherwise the whole
        // post/comment response is replaced.
        if (fromComment) {
            mAdapter!!.initCommentData(postCommentVO)
            if (positionToMove != RecyclerView.NO_POSITION) {
                // Scrolls after 100 ms, clamped to the last comment row. Example: headerItemCount
                // 2 and commentsCount 5 give lastCommentIndex 6, so positionToMove 9 scrolls to 6
                // while 4 scrolls to 4.
                binding.communityDetailRecyclerView.postDelayed({
                    // mAdapter may have been cleared during the delay.
                    val adapter = mAdapter ?: return@postDelayed
                    val lastCommentIndex = adapter.headerItemCount + adapter.commentsCount - 1
                    binding.communityDetailRecyclerView.scrollToPosition(if (positionToMove <= lastCommentIndex) positionToMove else lastCommentIndex)
                }, 100L)
            } else {
                binding.communityDetailRecyclerView.scrollToPosition(0)
            }
        } else {
            mAdapter!!.setPostCommentVO(postCommentVO)
        }

        // Reattaches the adapter if the RecyclerView lost it.
        if (binding.communityDetailRecyclerView.getAdapter() == null) {
            binding.communityDetailRecyclerView.setAdapter(mAdapter)
        }
    }

    binding.commentSendButton.setOnClickListener(View.OnClickListener {
        // An empty comment only shows a toast; no request is sent.
        if (TextUtils.isEmpty(binding.commentEdittext.getText())) {
            ToastUtil.show(getActivity(), R.string.community_board_detail_comment_no_text_toast, Toast.LENGTH_SHORT)
        } else {
            // Progress is shown before the account and sign-in checks; the account-check failure
            // and sign-in paths hide it again.
            showProgress()
            Util.hideKeyboard(getActivity(), view)
            if (SamsungAccountHelper2.precheckAccountState(activity)) {
                if (CommunitySignIn.getInstance().isSignedIn) {
                    val mode = mCommentInputManager!!.commentInputMode
                    if (mode != null) {
                        when (mode) {
                            CommentInputModeManager.InputMode.ADD_COMMENT_MODE -> this@setupUI.callSetCommentAPI(false, idlingResource)
                            // A first reply and a reply to a reply both go through
                            // callSetCommentAPI with true.
                            CommentInputModeManager.InputMode.ADD_REPLY_MODE -> this@setupUI.callSetCommentAPI(true, idlingResource)
                            CommentInputModeManager.InputMode.ADD_REPLY_AGAIN_MODE -> this@setupUI.callSetCommentAPI(true, idlingResource)
                            CommentInputModeManager.InputMode.EDIT_COMMENT_MODE, CommentInputModeManager.InputMode.EDIT_REPLY_MODE -> this@setupUI.callUpdateCommentAPI(idlingResource)
                            else -> {
                            }
                        }
                    }
                } else {
                    hideProgress()
                    // onSuccess does nothing, so after signing in the user has to tap send again.
                    CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
                        override fun onSuccess() {}
                        override fun onFail() {
                            MLog.debug("send comment error - signin onFail")
                            Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_LONG).show()
                        }

                        override fun onAbort() {
                            MLog.debug("send comment error - signin abort")
                        }
                    })
                }
            } else {
                hideProgress()
            }
        }
        // Logged on every tap, including taps with empty text.
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_SEND)
    })
}

/**
 * Changes postType only for contest categories, leaving its current value otherwise; the story
 * variant is picked by the category's "contest-story" meta or else the "isStoryContest" argument.
 */
fun DetailFragment.initPostType(categoryId: String?) {
    val category = CategoryManager.getInstance().getCategory(categoryId)
    if (category != null && category.isContestType) {
        val isStoryContest = if (category.hasMeta("contest-story")) true else getArguments()?.getBoolean("isStoryContest", false) == true
        postType = if (isStoryContest) PostType.STORY_CONTEST else PostType.IMAGE_CONTEST
    }
}

/**
 * Shows the post or comment delete dialogs whose pending flags are still set in model; needs
 * model, mAdapter and an attached activity.
 */
fun DetailFragment.checkRemainDialog() {
    if (model != null && mAdapter != null && getActivity() != null) {
        if (model.needShowPostDeletePopup) {
            showDeleteBoardDialog()
        }
        if (model.needShowCommentDeletePopup) {
            mAdapter!!.showDeleteCommentDialog(model.deleteCommentId)
        }
    }
}

/**
 * Leaving an edit mode with clearData true discards the edit draft text and attachments; otherwise
 * the typed text is kept.
 */
fun DetailFragment.makeNormalCommentUI(clearData: Boolean) {
    val prevMode = mCommentInputManager.commentInputMode
    MLog.debug("clearData - $clearData, prevMode - $prevMode")

    if ((prevMode == CommentInputModeManager.InputMode.EDIT_COMMENT_MODE || prevMode == CommentInputModeManager.InputMode.EDIT_REPLY_MODE) && clearData) {
        binding.commentEdittext.setText("")
        model.commentAttachList.clear()
        model.commentRemovedAttachList.clear()
        updateCommentThumbnailView()
    }

    // Text is captured before the mode switch and written back afterwards when clearData is false,
    // undoing any change setCommentInputMode makes to the field.
    val input = binding.commentEdittext.getText().toString()
    mCommentInputManager!!.setCommentInputMode(CommentInputModeManager.InputMode.ADD_COMMENT_MODE, null, binding.commentEdittext)

    if (!clearData) {
        binding.commentEdittext.setText(input)
    }

    // Redraws every row, not just the comment range.
    mAdapter?.notifyDataSetChanged()
}

fun DetailFragment.makeNormalCommentUI() {
    makeNormalCommentUI(true)
}

/**
 * Switching to reply from an edit mode throws away the edit draft; a null commentVO leaves the
 * mode as it was but still refreshes rows and raises the keyboard.
 */
fun DetailFragment.makeReplyCommentUI(position: Int, commentVO: Comment?) {
    val view = view ?: return

    val prevMode = mCommentInputManager.commentInputMode
    if (prevMode == CommentInputModeManager.InputMode.EDIT_COMMENT_MODE || prevMode == CommentInputModeManager.InputMode.EDIT_REPLY_MODE) {
        binding.commentEdittext.setText("")
        model.commentAttachList.clear()
        model.commentRemovedAttachList.clear()
        updateCommentThumbnailView()
    }

    commentVO?.let {
        // Replying to a parent comment uses ADD_REPLY_MODE; replying to a reply uses
        // ADD_REPLY_AGAIN_MODE.
        if (it.isParentComment()) {
            mCommentInputManager!!.setCommentInputMode(CommentInputModeManager.InputMode.ADD_REPLY_MODE, it, binding.commentEdittext)
        } else {
            mCommentInputManager!!.setCommentInputMode(CommentInputModeManager.InputMode.ADD_REPLY_AGAIN_MODE, it, binding.commentEdittext)
        }
    }
    mAdapter?.let {
        // Redraws only the comment rows, which start right after the header rows.
        it.notifyItemRangeChanged(it.headerItemCount, it.commentsCount)
    }
    binding.commentEdittext.requestFocus()
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(binding.commentEdittext, 0)
    // position is scrolled to once the keyboard has taken up the screen.
    addViewTreeObserver(view, position)
}

/**
 * Both attachment lists are reset, then refilled from the comment's thumbnail files, and
 * editCommentId records which comment is being edited.
 */
fun DetailFragment.makeEditCommentUI(position: Int, commentVO: Comment) {
    val view = view ?: return

    if (commentVO.isParentComment()) {
        mCommentInputManager.setCommentInputMode(CommentInputModeManager.InputMode.EDIT_COMMENT_MODE, commentVO, binding.commentEdittext)
    } else {
        mCommentInputManager.setCommentInputMode(CommentInputModeManager.InputMode.EDIT_REPLY_MODE, commentVO, binding.commentEdittext)
    }
    model.commentAttachList.clear()
    model.commentRemovedAttachList.clear()
    model.editCommentId = commentVO.id

    commentVO.thumbnailInfo?.files?.let { files ->
        if (files.isNotEmpty()) {
            files.forEach {
                // Each existing file is added with the flag true, through model.addCommentAttach.
                model.addCommentAttach(AttachmentFile(it), true)
            }
        }
    }
    updateCommentThumbnailView()
    mAdapter?.let {
        it.notifyItemRangeChanged(it.headerItemCount, it.commentsCount)
    }
    binding.commentEdittext.requestFocus()
    // Keyboard and scroll observer start 300 ms after focus; the view captured at entry is the one
    // observed.
    this.view?.postDelayed({
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(binding.commentEdittext, 0)
        addViewTreeObserver(view, position)
    }, 300L)
}

/**
 * The listener stays registered across layouts until the height test passes once, then removes
 * itself.
 */
fun DetailFragment.addViewTreeObserver(view: View?, position: Int) {
    if (view == null) {
        return
    }

    view.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val r = view.getRootView()

            // The gap between the root view and this fragment's view. Example: a 2400 px root and
            // a 1500 px view give 900, which scrolls if it exceeds 200 dp converted by
            // Utility.pxFromDp.
            val heightDiff = r.getHeight() - view.getHeight()

            // scroll once the soft keyboard has taken up the screen
            if (heightDiff > Utility.pxFromDp(200f)) {
                MLog.debug("heightDiff:$heightDiff position:$position")
                binding.communityDetailRecyclerView.scrollToPosition(position)
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        }
    })
}

/**
 * Builds DetailCommentAttachView on first call and reuses it; returns early when the fragment has
 * no view.
 */
fun DetailFragment.updateCommentThumbnailView() {
    val view = view ?: return
    if (commentAttachView == null) {
        commentAttachView = DetailCommentAttachView(model, view.findViewById<View>(R.id.comment_attachment_list_container) as ViewGroup, userEventLogScreenID, mGlideRequest)
    }

    commentAttachView?.updateThumbnails(requireActivity())
}
