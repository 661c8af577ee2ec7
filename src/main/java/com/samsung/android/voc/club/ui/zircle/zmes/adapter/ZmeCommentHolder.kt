/*
 * Binds one comment to a row of a comment list, showing the author's name and avatar, the time,
 * and the body rendered from HTML with links turned into mention spans. bindData must run first,
 * because it stores the comment and the action callback that every click handler reads. Taps on
 * the avatar or name open a profile screen. Taps on the row or on the more icon hand the comment
 * and its adapter position to IZmeItemAction. Menu entries offered from the more icon depend on
 * whether the logged-in user is an admin or wrote the comment.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.ui.common.UserAction
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.Spinner
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.AtSpan
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.TextViewSpanClickableMovementMethod
import com.samsung.android.voc.club.ui.zircle.zmes.bean.ZmeCommentBean
import com.samsung.android.voc.club.ui.zircle.zmes.model.IZmeItemAction
import com.samsung.android.voc.club.utils.DateUtil
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.util.text.TextUtils
import java.util.concurrent.TimeUnit

class ZmeCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ClContent = itemView.findViewById(R.id.cl_content) as ConstraintLayout
    private val tvZmesSign = itemView.findViewById(R.id.tvZmesSign) as TextView
    private val tvDetail: TextView = itemView.findViewById(R.id.tvCommentDetail) as TextView
    private val tvTime = itemView.findViewById(R.id.tvTime) as TextView
    private val ivMore = itemView.findViewById(R.id.ivMore) as ImageView
    private val ivline = itemView.findViewById(R.id.line) as View
    /**
     * Set only by bindData, so isCommentOwner and the click handlers must not run before the first
     * bind.
     */
    private lateinit var item: ZmeCommentBean
    private var ivZmeAvatar = itemView.findViewById(R.id.ivZmeAvatar) as AvatarView
    private var zmeItemModel: IZmeItemAction? = null

    /**
     * Holds any value a caller attaches to this holder; nothing in this class reads it.
     */
    private var tagObject: Any? = null

    /**
     * True when the logged-in user's uId equals the comment's AuthorId, and read only inside the
     * more-menu handler.
     */
    private val isCommentOwner: Boolean
        get() = LoginUtils.getmUserBean().userinfo.uId == item.AuthorId

    fun setTagObject(tagObject: Any?) {
        this.tagObject = tagObject
    }

    fun getTagObject(): Any? {
        return tagObject
    }

    /**
     * Fills every view from the comment and wires new click subscriptions; the position given here
     * is the one each later callback receives.
     */
    @SuppressLint("CheckResult")
    fun bindData(item: ZmeCommentBean, zmeItemModel: IZmeItemAction, position: Int) {
        this.item = item
        this.zmeItemModel = zmeItemModel
        // Points the avatar and author name at the profile-opening listener for this comment.
        initAuthorBgListener(item)
        tvZmesSign.text = item.Author
        tvDetail.text = setTextData(item.Content)
        tvDetail.movementMethod = TextViewSpanClickableMovementMethod.getInstance()
        // The divider shows only when the comment has no sub-comments, for example hidden when
        // SubCommentsTotal is 3 and shown when it is 0.
        if (item.SubCommentsTotal > 0){
            ivline.visibility = View.GONE
        }else{
            ivline.visibility = View.VISIBLE
        }
        // AddTime is in seconds and the formatter takes milliseconds, so 1 becomes 1000.
        tvTime.text = DateUtil.getFormatDateStr(item.AddTime.toLong() * 1000, "yyyy/MM/dd HH:mm")
        if (TextUtils.isEmpty(item.Avatar)) {
            ivZmeAvatar.showDefault()
        } else {
            ivZmeAvatar.show(item.Avatar, item.AvatarBg)
        }
        // The more icon shows only while a user bean is present, since the menu handler reads its
        // user info.
        if (LoginUtils.getmUserBean() != null) {
            ivMore.visibility = View.VISIBLE
        } else {
            ivMore.visibility = View.GONE
        }
        // throttleFirst passes the first tap and drops any further taps within one second.
        ivMore.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Menu entries depend on whether the user is an admin or owns the comment
            val options: List<String> = if (LoginUtils.getmUserBean().userinfo.isAdmin) {
                listOf(
                    BaseApplication.instance.getString(R.string.club_star_space_detail_delete),
                    BaseApplication.instance.getString(R.string.club_star_space_detail_hide),
                    BaseApplication.instance.getString(R.string.club_star_space_detail_report),
                    BaseApplication.instance.getString(R.string.club_star_space_detail_reply)
                )
            } else if (!LoginUtils.getmUserBean().userinfo.isAdmin && !isCommentOwner) {
                // This branch is for a non-admin who did not write the comment, who gets report
                // and reply.
                listOf(
                    BaseApplication.instance.getString(R.string.club_star_space_detail_report),
                    BaseApplication.instance.getString(R.string.club_star_space_detail_reply)
                )
            } else {
                // Reached only when a non-admin wrote the comment, giving delete and reply.
                listOf(
                    BaseApplication.instance.getString(R.string.club_star_space_detail_delete),
                    BaseApplication.instance.getString(R.string.club_star_space_detail_reply)
                )
            }
            val spinner =
                Spinner(
                    ivMore.context,
                    ivMore,
                    options
                )
            // The chosen entry is matched by its label text rather than its index, because the
            // list differs between roles.
            spinner.showPopupWindow { view, index ->
                when (options[index]) {
                    BaseApplication.instance.getString(R.string.club_star_space_detail_delete) -> {
                        zmeItemModel.delPostComment(item, position)
                    }
                    BaseApplication.instance.getString(R.string.club_star_space_detail_hide) -> {
                        zmeItemModel.hideComment(item ,position)
                    }
                    BaseApplication.instance.getString(R.string.club_star_space_detail_report) -> zmeItemModel.reportComment(
                        item, position)
                    BaseApplication.instance.getString(R.string.club_star_space_detail_reply) -> zmeItemModel.subReply(item, position)
                    else -> {
                    }
                }
            }

        }

        // A tap anywhere on the content area starts a reply to this comment.
        ClContent.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            zmeItemModel.subReply(item, position)
        }

    }

    private fun initAuthorBgListener(item: ZmeCommentBean) {
        // One listener is shared by the avatar and the name, so both open the same profile.
        val listenerJumpZmesCenter =
            View.OnClickListener {
                val action: UserAction.IActionDistincMineAndOther = object :
                    UserAction.IActionDistincMineAndOther {
                    // Starts the home activity by class name, with the MINE tab requested through
                    // the "tab" extra.
                    override fun actionMine() {
                        val context = itemView.context
                        context?.let {
                            val intent = Intent()
                            intent.setClassName(it, "com.samsung.android.voc.app.home.integration.OneHomeActivity")
                            intent.putExtra("tab", "MINE")
                            it.startActivity(intent)
                        }
                    }

                    // Opens FriendCommunityActivity with the author's id in the "id" extra.
                    override fun actionOther() {
                        val context = itemView.context
                        context?.let {
                            val intent = Intent(context, FriendCommunityActivity::class.java)
                            intent.putExtra("id", item.AuthorId)
                            context.startActivity(intent)
                        }
                    }
                }
                // The author id is passed as a string together with both callbacks.
                UserAction.distinctUser(action, item.AuthorId.toString())
            }

        ivZmeAvatar.setOnClickListener(listenerJumpZmesCenter)
        tvZmesSign.setOnClickListener(listenerJumpZmesCenter)
    }


    /**
     * Returns null when the parsed HTML is not Spannable, which leaves the detail text empty.
     */
    private fun setTextData(s: String): SpannableStringBuilder? {
        val htmlReplace = GCUrlSpan.htmlReplace(s)
        val spannableString: CharSequence = Html.fromHtml(htmlReplace, 63)
        if (spannableString is Spannable) {
            val spans: Array<out URLSpan> = spannableString.getSpans(
                0, spannableString.length,
                URLSpan::class.java
            )
            // Copies the text and drops every span, so links that fail the checks below stay plain
            // text.
            val ssb = SpannableStringBuilder(spannableString)
            ssb.clearSpans()
            for (urlSpan in spans) {
                val atUserBean = ZPostAtBean.AtUserBean()
                // The user id follows a fixed 14-character prefix in the link
                val url = urlSpan.url ?: continue
                // Links of 14 characters or fewer cannot carry an id after the prefix and are
                // skipped.
                if (url.length < 14) continue
                // For a 20-character link, characters 14 to 19 are parsed, and any non-numeric
                // tail skips that link.
                val gcUid = url.substring(14 until url.length).toIntOrNull() ?: continue
                // Offsets come from the original parsed text, which still holds the spans; the
                // copy has the same characters, so the ranges match.
                val name = ssb.subSequence(
                    spannableString.getSpanStart(urlSpan),
                    spannableString.getSpanEnd(urlSpan)
                ).toString()

                atUserBean.uid = gcUid
                atUserBean.userName = name
                // The mention span covers exactly the range the link had, with the parsed id and
                // the link text as the name.
                ssb.setSpan(
                    AtSpan(itemView.context, atUserBean),
                    spannableString.getSpanStart(urlSpan),
                    spannableString.getSpanEnd(urlSpan),
                    33
                )
            }
            return ssb
        }
        return null
    }

    companion object

}
