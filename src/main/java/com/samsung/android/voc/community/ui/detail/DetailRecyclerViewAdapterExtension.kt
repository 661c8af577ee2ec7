/*
 * Extension functions on DetailRecyclerViewAdapter send the comment actions of a post detail
 * screen to the Lithium API: loading comment pages, marking or unmarking accepted solutions,
 * liking, deleting and reporting. Each request runs on the IO scheduler and reports back on the
 * main thread. Each result callback checks that mDetailFragment is still present and its activity
 * not finished before it edits adapter state and refreshes rows. That state is mCommentItem,
 * mAcceptedSolutions, mPostResp, mPageIndex and the loading flags. Accept and like first pass
 * SamsungAccountHelper2.precheckAccountState, then either send the request when signed in or start
 * community sign-in instead.
 */
package com.samsung.android.voc.community.ui.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Pref
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.community.network.model.community.ReportVO
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Comment
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.LoadCommentListResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

/**
 * Requests one page of 10 comments for mPostId, sorted by howSort and with threaded replies.
 * isCommentLoading stays true until onError or onSuccess clears it. A page is applied only if the
 * sort saved in preferences still equals howSort. mPageIndex advances only when a page is applied.
 */
internal fun DetailRecyclerViewAdapter.loadCommentList(howSort: String, pageIndex: Int, idlingResource: UriIdlingResource?) {
    val reqMap = HashMap<String, String>()

    reqMap["postId"] = mPostId.toString()
    // comments per page
    reqMap["countPerPage"] = 10.toString()
    reqMap["page"] = pageIndex.toString()
    reqMap["sort"] = howSort
    reqMap["threadedReplies"] = "true"

    isCommentLoading = true
    LithiumAPIClient.getService().loadCommentList(LithiumNetworkData.communityId, reqMap, LithiumHeaderHelper.headers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<LoadCommentListResp> {
                override fun onSubscribe(d: Disposable) {
                    // The idling resource is bracketed with an empty key, and both terminal
                    // callbacks end it, so test idling stays balanced on success and failure.
                    idlingResource?.beginLoad("")
                }

                override fun onError(e: Throwable) {
                    isCommentLoading = false
                    idlingResource?.endLoad("")
                    MLog.error("error: $e")
                    // Errors other than LithiumApiException fall back to UNKNOWN_ERROR before the
                    // toast.
                    if (mDetailFragment != null && !mDetailFragment.isActivityFinished()) {
                        var errorCode = ErrorCode.UNKNOWN_ERROR
                        if (e is LithiumApiException) {
                            errorCode = e.errorCode
                        }
                        mDetailFragment.showErrorToast(errorCode)
                    }
                }

                override fun onSuccess(loadCommentListResp: LoadCommentListResp) {
                    isCommentLoading = false
                    idlingResource?.endLoad("")
                    if (mDetailFragment != null && !mDetailFragment.isActivityFinished()) {
                        // A response without a comment block counts as zero comments with a null
                        // list, so nothing is inserted and the page index does not move.
                        mCommentsTotalCount = if (loadCommentListResp.comment != null) loadCommentListResp.comment!!.totalCount else 0
                        val commentArrayList: List<Comment>? = if (loadCommentListResp.comment != null) loadCommentListResp.comment!!.comments else null
                        // A response whose sort is out of date is dropped. For example, a request
                        // sent with "newest" answers after the user switched to "oldest": the
                        // values differ, the list is untouched and mPageIndex keeps its value.
                        // "oldest" is the default when nothing is saved.
                        val sortMethod = Pref.getInstance(mContext).getString("com.samsung.android.voc.community.comment_how_sort", "oldest")
                        if (commentArrayList != null) {
                            if ((sortMethod == howSort)) {
                                // Items are inserted before the single full refresh, and the page
                                // counter moves only after that, so the next call asks for the
                                // following page.
                                insertCommentItems(pageIndex, commentArrayList)
                                notifyDataSetChanged()
                                mPageIndex++
                            }
                        }
                    }
                }
            })
}

/**
 * Page 1 replaces the loaded comments and any other page appends to them. For example, with 25
 * items loaded, page 1 returning 10 leaves 10, and page 2 then makes 20. A null list on page 1
 * still empties the list.
 */
internal fun DetailRecyclerViewAdapter.insertCommentItems(currentPageIndex: Int, commentArrayList: List<Comment>?) {
    if (currentPageIndex == 1) {
        mCommentItem.clear()
    }
    if (commentArrayList != null) {
        mCommentItem.addAll(commentArrayList)
    }
}

/**
 * isAcceptedSolution is the comment's state before the request. On completion the observer flips
 * the comment, syncs mAcceptedSolutions and recomputes the post's hasAcceptedSolution. Both accept
 * functions share this observer.
 */
private fun DetailRecyclerViewAdapter.getAcceptSolutionObserver(isAcceptedSolution: Boolean, commentItem: Comment): CompletableObserver {
    return object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            provideUriIdlingResource()?.beginLoad("")
        }

        override fun onError(e: Throwable) {
            provideUriIdlingResource()?.endLoad("")
            e.printStackTrace()
            var errorCode = ErrorCode.UNKNOWN_ERROR
            if (e is LithiumApiException) {
                errorCode = e.errorCode
            }
            // On failure the comment's flag is untouched, so the full refresh redraws rows from
            // the unchanged model before the error toast.
            if (mDetailFragment == null) return
            if (mDetailFragment.isActivityFinished()) return
            notifyDataSetChanged()
            mDetailFragment.showErrorToast(errorCode)
            mDetailFragment.hideProgress()
        }

        override fun onComplete() {
            provideUriIdlingResource()?.endLoad("")
            // The new state is the inverse of the value captured when the request was built, not
            // of the comment's current field.
            commentItem.isAcceptedSolution = !isAcceptedSolution
            if (!commentItem.isAcceptedSolution) {
                // Removal matches by id rather than by reference. It breaks right after the first
                // match, so the list is not iterated further after being modified.
                for (item in mAcceptedSolutions) {
                    if (item.id == commentItem.id) {
                        mAcceptedSolutions.remove(item)
                        break
                    }
                }
            } else {
                mAcceptedSolutions.add(commentItem)
            }

            // Derived from the set size, so removing the last accepted solution (size 1 to 0) sets
            // hasAcceptedSolution to false.
            mPostResp.post.hasAcceptedSolution = mAcceptedSolutions.size > 0
            notifyDataSetChanged()
            mDetailFragment.hideProgress()
        }
    }
}

/**
 * Toggles a single comment's accepted state without touching other accepted solutions. Although
 * the key is "postId", it carries the comment's id.
 */
internal fun DetailRecyclerViewAdapter.updateCommentAccept(commentItem: Comment) {
    if (mDetailFragment.activity == null) return
    mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_ACCEPT_SOLUTION)

    // When the account precheck fails, nothing is sent and no sign-in is started.
    if (SamsungAccountHelper2.precheckAccountState(mDetailFragment.activity!!)) {
        if (CommunitySignIn.getInstance().isSignedIn) {
            // The state is captured before the request so the observer and the "mark"/"unmark"
            // choice agree on direction.
            val isAcceptedSolution = commentItem.isAcceptedSolution
            val acceptSolutionObserver = getAcceptSolutionObserver(isAcceptedSolution, commentItem)

            val map: MutableMap<String, String> = HashMap()
            map["postId"] = commentItem.id.toString()
            if (isAcceptedSolution) {
                map["solutionValue"] = "unmark"
                LithiumAPIClient.getService().markSolution(LithiumNetworkData.communityId, map, LithiumHeaderHelper.headers).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(acceptSolutionObserver)
            } else {
                map["solutionValue"] = "mark"
                LithiumAPIClient.getService().markSolution(LithiumNetworkData.communityId, map, LithiumHeaderHelper.headers).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(acceptSolutionObserver)
            }
        } else {
            // The sign-in listener's onSuccess is empty, so the accept request is not sent after
            // signing in; the user has to trigger it again.
            CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
                override fun onSuccess() {}
                override fun onFail() {
                    MLog.debug("report comment error - signin onFail")
                    Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show()
                }

                override fun onAbort() {
                    MLog.debug("report comment error - signin abort")
                }
            })
        }
    }
}

/**
 * Makes commentItem the accepted solution by chaining, with andThen, an "unmark" request for each
 * currently accepted comment and then a "mark" for commentItem. For example, with A and B
 * accepted: unmark A, clear A on main, unmark B, clear B, mark commentItem, then the observer
 * runs. A failure at any step skips the rest and goes to the observer's onError, leaving earlier
 * unmarks in effect.
 */
internal fun DetailRecyclerViewAdapter.updateCommentSingleAccept(commentItem: Comment) {
    if (mDetailFragment.activity == null) return
    mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_ACCEPT_SOLUTION)

    if (SamsungAccountHelper2.precheckAccountState(mDetailFragment.activity!!)) {
        if (CommunitySignIn.getInstance().isSignedIn) {
            mDetailFragment.showProgress()

            val acceptSolutionObserver = getAcceptSolutionObserver(commentItem.isAcceptedSolution, commentItem)

            // Stays null until the first unmark, so the elvis branch makes that first request the
            // head of the chain.
            var compositeCompletable: Completable? = null
            for (comment in mAcceptedSolutions) {
                val map: MutableMap<String, String> = HashMap()
                map["postId"] = comment.id.toString()
                map["solutionValue"] = "unmark"
                compositeCompletable = compositeCompletable?.andThen(LithiumAPIClient.getService().markSolution(LithiumNetworkData.communityId, map, LithiumHeaderHelper.headers))
                        ?: LithiumAPIClient.getService().markSolution(LithiumNetworkData.communityId, map, LithiumHeaderHelper.headers)

                // Hops to the main thread so the list edits happen there, then back to IO for the
                // next request. These callbacks run only when the chain executes after subscribe,
                // which is after this loop has finished iterating mAcceptedSolutions.
                compositeCompletable = compositeCompletable?.observeOn(AndroidSchedulers.mainThread())?.doOnComplete(Action {
                    // Only comments present in the loaded list are cleared and dropped from
                    // mAcceptedSolutions; others stay in the set.
                    if (mCommentItem.contains(comment)) {
                        val indexOf = mCommentItem.indexOf(comment)
                        mCommentItem[indexOf]?.isAcceptedSolution = false
                        mAcceptedSolutions.remove(comment)
                    }
                })?.observeOn(Schedulers.io())
            }

            // With no accepted solutions the chain is null, and the mark request alone is
            // subscribed.
            val map: MutableMap<String, String> = HashMap()
            map["postId"] = commentItem.id.toString()
            map["solutionValue"] = "mark"
            (compositeCompletable?.andThen(LithiumAPIClient.getService().markSolution(LithiumNetworkData.communityId, map, LithiumHeaderHelper.headers))
                    ?: LithiumAPIClient.getService().markSolution(LithiumNetworkData.communityId, map, LithiumHeaderHelper.headers)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(acceptSolutionObserver)
        } else {
            CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
                override fun onSuccess() {}
                override fun onFail() {
                    MLog.debug("report comment error - signin onFail")
                    Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show()
                }

                override fun onAbort() {
                    MLog.debug("report comment error - signin abort")
                }
            })
        }
    }

}

/**
 * Sends a like or unlike for the opposite of the comment's current flag. The call returns at once
 * while isUpdating is set, so only one like request is in flight at a time.
 */
internal fun DetailRecyclerViewAdapter.updateIsCommentLike(viewHolder: CommentViewHolder, commentItem: Comment) {
    if (mDetailFragment.activity == null) return

    if (isUpdating) {
        return
    }

    if (SamsungAccountHelper2.precheckAccountState(mDetailFragment.activity!!)) {

        if (CommunitySignIn.getInstance().isSignedIn) {
            // REQ in progress
            setIsUpdating(true)
            val requestLike = !commentItem.isMyLikeFlag()
            MLog.info("updateIsCommentLike, id:" + commentItem.id + " - " + requestLike)

            val observer: SingleObserver<StatusResp> = object : SingleObserver<StatusResp> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (mContext == null) return
                    if (mDetailFragment != null && !mDetailFragment.isActivityFinished()) {
                        var errorCode = ErrorCode.UNKNOWN_ERROR
                        if (e is LithiumApiException) {
                            errorCode = e.errorCode
                        }
                        mDetailFragment.showErrorToast(errorCode)
                        setIsUpdating(false)
                    }
                }

                override fun onSuccess(statusResp: StatusResp) {
                    if (mDetailFragment != null && !mDetailFragment.isActivityFinished()) {
                        // Counts change only on a "success" status. For example, likeCount 4 with
                        // requestLike true becomes 5 and the flag becomes true; unlike from 4
                        // gives 3.
                        if (statusResp.response != null && TextUtils.equals(statusResp.response.status, "success")) {
                            commentItem.likeCount = if (requestLike) commentItem.likeCount + 1 else commentItem.likeCount - 1

                            commentItem.myLikeFlag = requestLike
                            // The holder may have been rebound to another comment while the
                            // request ran, so its binding is updated only if its itemId still
                            // matches this comment.
                            if (viewHolder.itemId == commentItem.id.toLong()) {
                                viewHolder.binding.setLike(commentItem.myLikeFlag)
                                viewHolder.binding.setLikeCount(commentItem.likeCount)
                            }

                            if (requestLike) {
                                RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY)
                            }
                            // The log value is 1 when the comment ends up liked and 0 when it ends
                            // up unliked.
                            mDetailFragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_LIKE, arrayOf("onOff"), arrayOf((if (commentItem.isMyLikeFlag()) 1 else 0).toString()))
                        } else {
                            MLog.error("updateIsLike failed.")
                        }
                        setIsUpdating(false)
                    }
                }
            }

            if (requestLike) {
                LithiumAPIClient.getService().like(commentItem.id.toString(), LithiumHeaderHelper.headers)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
            } else {
                LithiumAPIClient.getService().unlike(commentItem.id.toString(), LithiumHeaderHelper.headers)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
            }
        } else {
            CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
                override fun onSuccess() {}
                override fun onFail() {
                    MLog.info("signin fail")
                    Toast.makeText(mContext, R.string.server_error, Toast.LENGTH_LONG).show()
                }

                override fun onAbort() {
                    MLog.info("signin abort")
                }
            })
        }
    }

}

/**
 * Progress bar visibility acts as the guard: while it is visible, further delete calls are
 * ignored. The idling resource here is the adapter's own, not a parameter.
 */
internal fun DetailRecyclerViewAdapter.deleteComment(commentId: Int) {
    if (mProgressBar.visibility != View.VISIBLE) {
        mProgressBar.visibility = View.VISIBLE
        LithiumAPIClient.getService().deleteMessage(LithiumNetworkData.communityId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        idlingResource?.beginLoad("")
                    }

                    override fun onComplete() {
                        idlingResource?.endLoad("")
                        MLog.debug("comment $commentId deleted")
                        if (mDetailFragment == null) {
                            return
                        }

                        if (mDetailFragment.isActivityFinished()) {
                            return
                        }
                        // The bar is hidden before local removal, but the early returns above
                        // leave it visible when the fragment is gone.
                        mProgressBar.visibility = View.GONE
                        deleteCommentItem(commentId)
                    }

                    override fun onError(e: Throwable) {
                        idlingResource?.endLoad("")
                        MLog.error("Error Code:$e")
                        if (mDetailFragment == null) {
                            return
                        }

                        if (mDetailFragment.isActivityFinished()) {
                            return
                        }

                        if (mContext == null) {
                            return
                        }
                        var errorCode = ErrorCode.UNKNOWN_ERROR
                        if (e is LithiumApiException) {
                            errorCode = e.errorCode
                        }
                        mDetailFragment.showErrorToast(errorCode)
                        // A comment that no longer exists on the server is handled locally as
                        // deleted, after the error toast.
                        if (errorCode == ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST) {
                            deleteCommentItem(commentId)
                        }
                        mProgressBar.visibility = View.GONE
                    }
                })
    }
}

/**
 * Notifies the fragment first for any id. The toast and the ACTION_COMMENT_CHANGED broadcast
 * happen only when the comment is still in mCommentItem.
 */
internal fun DetailRecyclerViewAdapter.deleteCommentItem(commentId: Int) {
    mDetailFragment.notifyCommentDeleted(commentId)

    val commentVO = getCommentVOFromCommentId(commentId)

    // Both lookups scan mCommentItem by id, and either a miss or a null result ends the function
    // after the fragment notification.
    if (isCommentExist(commentId)) {
        if (commentVO == null) return
    } else return

    ToastUtil.show(mContext, if (commentVO.isReply()) R.string.community_reply_deleted else R.string.community_comment_deleted, Toast.LENGTH_SHORT)

    val commentBundle = Bundle()
    commentBundle.putInt("postId", commentVO.topicId)
    commentBundle.putInt("commentId", commentId)
    // The broadcast count is the post's count minus one, for example 12 becomes 11; mPostResp
    // itself is not changed here.
    commentBundle.putInt("commentCount", mPostResp.post.commentCount - 1)
    commentBundle.putString("contentState", "delete")
    LocalBroadcastHelper.broadcast(CommonData.getInstance().appContext, CommunityActions.ACTION_COMMENT_CHANGED, commentBundle)
}

/**
 * Linear scan returning the first comment with a matching id, or null when none is loaded.
 */
internal fun DetailRecyclerViewAdapter.getCommentVOFromCommentId(commentId: Int): Comment? {
    for (item in mCommentItem) {
        if (item.id == commentId) {
            return item
        }
    }
    return null
}

internal fun DetailRecyclerViewAdapter.isCommentExist(commentId: Int): Boolean {
    for (item in mCommentItem) {
        if (item.id == commentId) {
            return true
        }
    }
    return false
}

/**
 * Reports the comment with the chosen code and reason. On success it sets myReportFlag and
 * refreshes only the row at position. On failure it only shows the error toast, leaving the flag
 * unchanged.
 */
internal fun DetailRecyclerViewAdapter.sendCommentReport(position: Int, commentVO: Comment, reportVO: ReportVO) {
    MLog.debug("sendCommentReport. position - $position")
    LithiumAPIClient.getService().reportMessage(LithiumNetworkData.communityId, commentVO.id, reportVO.reportCode, reportVO.reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {
                    if (mDetailFragment == null) {
                        return
                    }

                    if (mDetailFragment.isActivityFinished()) {
                        return
                    }

                    ToastUtil.show(mContext, R.string.community_detail_report_dialog_succeed, Toast.LENGTH_LONG)
                    commentVO.myReportFlag = true
                    notifyItemChanged(position)
                }

                override fun onError(e: Throwable) {
                    MLog.debug("Error Code:$e")
                    if (mDetailFragment == null) {
                        return
                    }

                    if (mDetailFragment.isActivityFinished()) {
                        return
                    }

                    var errorCode = ErrorCode.UNKNOWN_ERROR
                    if (e is LithiumApiException) {
                        errorCode = e.errorCode
                    }
                    mDetailFragment.showErrorToast(errorCode)
                }
            })
}
