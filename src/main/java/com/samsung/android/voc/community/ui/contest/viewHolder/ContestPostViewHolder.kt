/*
 * Binds one contest post into a board row, in either thumbnail mode or body-text mode. It marks
 * the post as the current user's own by comparing user ids with the globally cached user info. A
 * tap on the row opens the post detail deep link. The thumb-up button checks account state and
 * sign-in, then calls like or unlike on an IO thread and handles the result on the main thread. On
 * success it updates the post's like count and flag in place, broadcasts the change and logs it.
 * Failures are mapped to toast messages by showErrorToast.
 */
package com.samsung.android.voc.community.ui.contest.viewHolder

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.community.signin.CommunitySignIn
import com.samsung.android.voc.community.signin.ICommunitySignInListener
import com.samsung.android.voc.community.ui.util.loadResizedContestPostThumbnail
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.BoardItemContestBinding
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.StatusResp
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ContestPostViewHolder(private val binding: BoardItemContestBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The last thumbnail URL loaded by this holder. It is cleared when the cover image has no URL.
     */
    private var thumbnailUrl: String? = null

    fun bind(fragment: Fragment, status: String, isStoryContest: Boolean, post: Post) {
        MLog.debug("bind post item ${post.id}")
        // The cached user info is cast as nullable, so when it is absent isMe is false because the
        // ids cannot match.
        val userInfo = GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).data as UserInfo?

        val isMe = post.userInfo?.userId != null && post.userInfo?.userId == userInfo?.userId
        if (isMe) {
            // For the user's own post, the post's author info is replaced with the cached
            // current-user object before it is handed to the binding.
            post.userInfo = userInfo
        }
        binding.post = post
        binding.viewHolder = this
        binding.isMe = isMe
        // The like button's active state depends on the status string matching ACTIVE.toString().
        binding.isActive = TextUtils.equals(status, ContestStatus.ACTIVE.toString())


        val thumbnailInfo = post.thumbnailInfo
        // Thumbnail mode needs thumbnailInfo with at least one file. Otherwise the row shows the
        // body text instead.
        if (thumbnailInfo != null && !thumbnailInfo.files.isNullOrEmpty()) {
            val file = post.coverImage
            // Stores and loads a new URL only when it differs from the stored one. Otherwise it
            // stores the cover image URL, which may be null, and loads it.
            if (file.fileUrl != null && file.fileUrl != thumbnailUrl) {
                thumbnailUrl = file.fileUrl
                loadResizedContestPostThumbnail(binding.thumbnail, file.fileUrl)
            } else {
                thumbnailUrl = file.fileUrl
                loadResizedContestPostThumbnail(binding.thumbnail, thumbnailUrl)
            }

            binding.thumbnail.visibility = View.VISIBLE
            binding.body.visibility = View.GONE
            // Each mode sets only its own winner marker: winnerIcon in thumbnail mode,
            // winnerIconText in text mode.
            binding.winnerIcon.visibility = if (post.winner) View.VISIBLE else View.GONE
        } else {
            binding.thumbnail.visibility = View.GONE
            binding.body.visibility = View.VISIBLE
            binding.body.text = post.body
            binding.winnerIconText.visibility = if (post.winner) View.VISIBLE else View.GONE
        }

        // This uses a plain click listener, while the thumb-up button below uses
        // OnSingleClickListener.
        binding.itemLayout.setOnClickListener { clickDetail(post.id, post.parentId, status, isStoryContest) }

        binding.thumbUpLayout.thumbUp.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (SamsungAccountHelper2.precheckAccountState(fragment.activity!!)) {
                    val signIn = CommunitySignIn.getInstance()
                    // When the user is not signed in, the tap only starts sign-in. The success
                    // callback is empty, so the like is not sent until the user taps again.
                    if (signIn.isSignedIn) {
                        // The target state is the opposite of the current flag. It is captured
                        // here so that the observer and the like/unlike choice both use the same
                        // value.
                        val toUpdateLikeState = !post.myLikeFlag
                        Log.i(TAG, "updateIsPostLike - $toUpdateLikeState")

                        var singleObserver: SingleObserver<StatusResp> = object : SingleObserver<StatusResp> {
                            override fun onSuccess(statusResp: StatusResp) {
                                // A response counts as success only when it is present and its
                                // status string equals "success". Otherwise the post is left
                                // unchanged.
                                if (null == statusResp.response || !TextUtils.equals(statusResp.response.status, "success")) {
                                    Log.e(TAG, "updateIsLike failed.")
                                    return
                                }
                                // If the flag already equals the target, nothing is updated, so
                                // the count cannot change twice for the same state.
                                if (post.myLikeFlag == toUpdateLikeState) return

                                // For example, count 5 and liking gives 6 with the flag true.
                                // Unliking from 6 gives 5 with the flag false.
                                post.likeCount = if (toUpdateLikeState) post.likeCount + 1 else post.likeCount - 1
                                post.myLikeFlag = toUpdateLikeState
                                // Listeners receive the post id, the new count and the new flag
                                // through a local broadcast.
                                LocalBroadcastHelper.broadcastLikeChange(post.id, post.likeCount, post.myLikeFlag)

                                if (toUpdateLikeState) {
                                    // The rating popup check runs only after a successful like,
                                    // not after an unlike.
                                    RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY)
                                }

                                // The log records the post id and 1 or 0 for the new flag.
                                UserEventLog.getInstance().addUserEventLog(
                                        UserEventLog.ScreenID.COMMUNITY_CONTEST_DETAIL,
                                        UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_POST_THUMB_UP,
                                        arrayOf("Detail", "Value"), arrayOf(post.id.toString(), (if (post.myLikeFlag) 1 else 0).toString()))
                            }

                            // The Disposable is not kept, so the request is not cancelled when the
                            // holder is rebound.
                            override fun onSubscribe(d: Disposable) {}

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                // Exceptions other than LithiumApiException map to UNKNOWN_ERROR,
                                // which has no case in showErrorToast and so gets the generic
                                // server-error toast.
                                var errorCode = ErrorCode.UNKNOWN_ERROR
                                if (e is LithiumApiException) {
                                    errorCode = e.errorCode
                                }
                                showErrorToast(v.context, errorCode)
                            }
                        }
                        // Both requests subscribe on the IO scheduler and observe on the main
                        // thread, so the observer updates the post and shows toasts on the main
                        // thread.
                        if (toUpdateLikeState) {
                            LithiumAPIClient.getService().like(post.id.toString(), LithiumHeaderHelper.getHeaders())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(singleObserver)
                        } else {
                            LithiumAPIClient.getService().unlike(post.id.toString(), LithiumHeaderHelper.getHeaders())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(singleObserver)
                        }
                    } else {
                        signIn.startSignIn(object : ICommunitySignInListener {
                            override fun onSuccess() {}
                            // An aborted sign-in only logs, while a failed one also shows a
                            // server-error toast.
                            override fun onAbort() {
                                Log.i(TAG, "signin abort")
                            }

                            override fun onFail() {
                                Log.i(TAG, "signin fail")
                                Toast.makeText(v.context, R.string.server_error, Toast.LENGTH_LONG).show()
                            }
                        })
                    }
                }
            }
        })

        setDescription(post)
    }

    private fun clickDetail(postId: Int, categoryId: String, status: String, isStoryContest: Boolean) {
        MLog.debug("click contest detail")
        val deepLink = ("voc://activity/community/contestPostDetail?postId=" + postId + "&categoryId=" + categoryId + "&contestStatus=" + status
                + "&isStoryContest=" + isStoryContest)
        ActionUri.GENERAL.perform(binding.root.context, deepLink, getBundleForDetail())
        UserEventLog.getInstance().addUserEventLog(
                UserEventLog.ScreenID.COMMUNITY_CONTEST_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_POST_DETAIL,
                Utility.getJson("Detail", postId.toString()))
    }

    /**
     * Unlike the contest list row, this bundle carries no extras.
     */
    private fun getBundleForDetail(): Bundle = Bundle()

    /**
     * Each matched code shows its own toast and returns, so the generic toast at the end is
     * skipped. DUPLICATED_LIKE returns with no toast at all. A null code, or any code with no
     * case, falls through to the generic server-error toast.
     */
    fun showErrorToast(context: Context?, errorCode: ErrorCode?) {
        if (errorCode != null) {
            when (errorCode) {
                ErrorCode.MISSING_REQUIRED_VALUES_AT_REQUEST_PARAMETER -> {
                    ToastUtil.show(context, R.string.community_post_not_found_msg, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.SESSION_KEY_EXPIRED_OR_INVALID -> {
                    ToastUtil.show(context, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.SESSION_KEY_NOT_PASSED -> {
                    ToastUtil.show(context, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.NETWORK_ERROR -> {
                    ToastUtil.show(context, R.string.community_network_error_detail, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST -> {
                    ToastUtil.show(context, R.string.community_post_not_found_msg, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.NO_EDIT_PERMISSION -> {
                    ToastUtil.show(context, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.DUPLICATED_LIKE -> {
                    return
                }
            }
        }
        ToastUtil.show(context, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
    }

    /**
     * The description joins the nickname, the "date created" label with the created value, and the
     * subject, each followed by a space. Null parts are skipped. For example, nickname "Ann" with
     * a null created value and subject "Sunset" gives "Ann Sunset ".
     */
    private fun setDescription(post: Post) {
        val context = binding.itemLayout.context
        val description = StringBuilder()
        if (post.userInfo != null && post.userInfo?.nickname != null) {
            description.append(post.userInfo?.nickname)
                    .append(" ")
        }

        if (post.created != null) {
            description.append(context.getString(R.string.date_created))
                    .append(" ").append(post.created).append(" ")
        }

        if (post.subject != null) {
            description.append(post.subject).append(" ")
        }

        binding.itemLayout.contentDescription = description.toString()
    }

    companion object {
        /**
         * Unlike the list holder's private simple-name tag, this tag is public and uses the
         * canonical class name.
         */
        val TAG: String = ContestPostViewHolder::class.java.canonicalName
    }

}
