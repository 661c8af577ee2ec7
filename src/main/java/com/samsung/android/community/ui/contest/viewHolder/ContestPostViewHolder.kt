/*
 * Shows one post inside a contest detail list and handles its like button. bind marks whether the
 * post belongs to the stored Lithium user, fills the binding, reuses or resets the cover thumbnail
 * kept in thumbnailUrl, wires the row tap to a post detail deep link and builds the accessibility
 * text. A like tap checks the Samsung account state and community sign-in, then sends like or
 * unlike on an IO thread and handles the reply on the main thread, updating the post, broadcasting
 * the change and logging it. Failures are turned into toasts by showErrorToast.
 */
package com.samsung.android.community.ui.contest.viewHolder

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.R
import com.samsung.android.community.databinding.BoardItemContestBinding
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.DataBindingUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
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

class ContestPostViewHolder(private val binding: BoardItemContestBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    /**
     * Cover URL last shown by this holder; it survives recycling, so a rebind can compare the new
     * cover URL against it.
     */
    private var thumbnailUrl: String? = null

    /**
     * View에 데이터와 이벤트 핸들러를 등록하는 함수
     */
    fun bind(fragment: Fragment, status: String, isStoryContest: Boolean, post: Post) {
        MLog.debug("bind post item " + post.id)
        // Current user info comes from the global data manager and may be null when no user data
        // is stored.
        val userInfo: UserInfo? = GlobalDataManager.getInstance()
            .getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData() as UserInfo?
        val isMe =
            post.userInfo != null && userInfo != null && post.userInfo!!.userId == userInfo.userId
        // For the user's own post, the post's userInfo is replaced by the global object, so the
        // layout shows the stored profile.
        if (isMe) {
            post.userInfo = userInfo
        }

        binding.post = post
        binding.viewHolder = this
        binding.isMe = isMe
        // isActive is true only when the status string equals ACTIVE's string form; other statuses
        // and unknown text give false.
        binding.isActive = TextUtils.equals(status, ContestStatus.ACTIVE.toString())

        // Cover handling runs only when the thumbnail info has at least one file; otherwise the
        // image is cleared with null.
        if (post.thumbnailInfo != null && post.thumbnailInfo!!.files != null && post.thumbnailInfo!!.files.size > 0) {
            val coverImage = post.coverImage

            // 커버 이미지 URL이 바뀌지 않았으면 이전 썸네일 URL을 그대로 사용한다.
            if (coverImage?.fileUrl != null && coverImage.fileUrl != thumbnailUrl) {
                thumbnailUrl = coverImage.fileUrl
                DataBindingUtil.setThumbnail(binding.thumbnail, coverImage.fileUrl)
            } else {
                // An unchanged cover URL is applied again. A null one is stored and applied, so the
                // row does not keep the previous post's picture.
                thumbnailUrl = coverImage?.fileUrl
                DataBindingUtil.setThumbnail(binding.thumbnail, thumbnailUrl)
            }
        } else {
            DataBindingUtil.setThumbnail(binding.thumbnail, null)
        }

        // The row opens the post detail with the contest status and story flag that were passed to
        // bind.
        binding.itemLayout.setOnClickListener { v ->
            clickDetail(
                post.id, post.parentId, status,
                isStoryContest
            )
        }
        binding.thumbUp.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Nothing happens unless the account precheck passes for the fragment's Activity.
                if (SamsungAccountHelper2.precheckAccountState(fragment.activity!!)) {
                    val signIn = CommunitySignIn.getInstance()
                    if (signIn.isSignedIn) {
                        // The requested state is the opposite of the current flag; the flag itself
                        // changes only after the server reports success.
                        val like = !post.myLikeFlag
                        Log.i(TAG, "updateIsPostLike - $like")
                        val observer: SingleObserver<StatusResp> =
                            object : SingleObserver<StatusResp> {
                                override fun onSubscribe(d: Disposable) {}

                                // A reply counts only when response is present and its status is
                                // exactly "success"; anything else ends in the error log below
                                // without a toast.
                                override fun onSuccess(statusResp: StatusResp) {
                                    if (statusResp.response != null) {
                                        if (TextUtils.equals(
                                                statusResp.response.status,
                                                "success"
                                            )
                                        ) {
                                            // If the flag already matches, the count, broadcast
                                            // and log are skipped, so the same change is not
                                            // counted twice.
                                            if (post.myLikeFlag == like) {
                                                return
                                            }
                                            // For example, likeCount 7 with myLikeFlag false
                                            // becomes 8 with true after a successful like; an
                                            // unlike from 8 and true gives 7 and false.
                                            post.likeCount += if (like) 1 else -1
                                            post.myLikeFlag = like

                                            // The new count and flag are sent out through
                                            // LocalBroadcastHelper so listeners elsewhere can
                                            // update.
                                            LocalBroadcastHelper.broadcastLikeChange(
                                                post.id,
                                                post.likeCount,
                                                post.myLikeFlag
                                            )

                                            if (like) {
                                                // The rate popup check runs only for likes, not for
                                                // unlikes.
                                                RatePopup.checkStatus(RatePopup.PopupType.COMMUNITY)
                                            }

                                            // The log sends the post id and 1 for liked or 0 for
                                            // not liked.
                                            UserEventLog.getInstance()
                                                .addUserEventLog(
                                                    UserEventLog.ScreenID.COMMUNITY_CONTEST_DETAIL,
                                                    UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_POST_THUMB_UP,
                                                    arrayOf<String?>(
                                                        "Detail", "Value"
                                                    ), arrayOf<String?>(
                                                        post.id.toString(),
                                                        if (post.myLikeFlag) 1.toString() else 0.toString()
                                                    )
                                                )
                                            return
                                        }
                                    }
                                    Log.e(TAG, "updateIsLike failed.")
                                }

                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    // Errors that are not LithiumApiException fall back to
                                    // UNKNOWN_ERROR, which showErrorToast maps to the generic
                                    // server-error message.
                                    var errorCode = ErrorCode.UNKNOWN_ERROR
                                    if (e is LithiumApiException) {
                                        errorCode = e.errorCode
                                    }
                                    showErrorToast(v.context, errorCode)
                                }
                            }

                        // Both calls subscribe on the IO scheduler and observe on the main thread,
                        // so the observer updates the post and shows toasts there.
                        if (like) {
                            LithiumAPIClient.getService()
                                .like(post.id.toString(), LithiumHeaderHelper.headers)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                        } else {
                            LithiumAPIClient.getService()
                                .unlike(post.id.toString(), LithiumHeaderHelper.headers)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                        }
                    } else {
                        // A successful sign-in does nothing more, so the like is not sent until
                        // the user taps again; failure shows a server error toast and abort only
                        // logs.
                        CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
                            override fun onSuccess() {}

                            override fun onFail() {
                                Log.i(TAG, "signin fail")
                                val toast =
                                    Toast.makeText(v.context, R.string.server_error, Toast.LENGTH_LONG)
                                toast.show()
                            }

                            override fun onAbort() {
                                Log.i(TAG, "signin abort")
                            }
                        })
                    }
                }
            }
        })
        setDescription(post)
    }

    private fun clickDetail(
        postId: Int, categoryId: String?, contestStatus: String,
        isStoryContest: Boolean
    ) {
        MLog.debug("click contest detail")
        // The deep link carries the post id, parentId as categoryId, the status and the story
        // flag; a null categoryId appears as the text null.
        val url =
            "voc://activity/community/contestPostDetail?postId=" + postId + "&categoryId=" + categoryId + "&contestStatus=" + contestStatus + "&isStoryContest=" + isStoryContest
        ActionUri.GENERAL.perform(binding.root.context, url, bundleForDetail)
        // The log payload is built by Utility.getJson from the Detail key and the post id.
        UserEventLog.getInstance()
            .addUserEventLog(
                UserEventLog.ScreenID.COMMUNITY_CONTEST_DETAIL,
                UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_DETAIL_POST_DETAIL,
                Utility.getJson("Detail", postId.toString())
            )
    }

    /**
     * Returns a new, empty Bundle on each read, so the detail link gets no extras.
     */
    private val bundleForDetail: Bundle
        get() {
            val bundle = Bundle()
            return bundle
        }

    /**
     * Session key errors, no edit permission and any code without its own branch, including a null
     * code, show the generic server-error toast; both missing request values and a missing post
     * show the post-not-found text.
     */
    fun showErrorToast(context: Context?, errorCode: ErrorCode?) {
        if (errorCode != null) {
            when (errorCode) {
                ErrorCode.SESSION_KEY_EXPIRED_OR_INVALID, ErrorCode.SESSION_KEY_NOT_PASSED -> {
                    ToastUtil.show(context, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.MISSING_REQUIRED_VALUES_AT_REQUEST_PARAMETER -> {
                    ToastUtil.show(context, R.string.community_post_not_found_msg, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.POST_OR_COMMENT_DOES_NOT_EXIST -> {
                    ToastUtil.show(context, R.string.community_post_not_found_msg, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.NETWORK_ERROR -> {
                    ToastUtil.show(context, R.string.community_network_error_detail, Toast.LENGTH_LONG)
                    return
                }
                ErrorCode.NO_EDIT_PERMISSION -> {
                    ToastUtil.show(context, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                    return
                }
                // 별도의 안내가 필요하지 않는 case
                ErrorCode.DUPLICATED_LIKE -> return
                else -> {}
            }
        }
        // Reached only for a null code or a code that falls into the empty else branch.
        ToastUtil.show(context, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
    }

    /**
     * Builds the spoken text as nickname, the created label with the raw created value, then the
     * subject, each followed by a space and each skipped when null.
     */
    private fun setDescription(post: Post) {
        val context = binding.itemLayout.context
        val contentDescription = StringBuilder()

        // 작성자의 닉네임 입력
        if (post.userInfo != null && post.userInfo!!.nickname != null) {
            contentDescription.append(post.userInfo!!.nickname)
                .append(" ")
        }
        // 작성일
        if (post.created != null) {
            contentDescription.append(context.getString(R.string.date_created))
                .append(" ")
                .append(post.created)
                .append(" ")
        }

        // 제목
        if (post.subject != null) {
            contentDescription.append(post.subject)
                .append(" ")
        }

        // Set on itemLayout, the same view that receives row taps.
        binding.itemLayout.contentDescription = contentDescription.toString()
    }

    companion object {
        val TAG: String? = ContestPostViewHolder::class.java.canonicalName
    }
}
