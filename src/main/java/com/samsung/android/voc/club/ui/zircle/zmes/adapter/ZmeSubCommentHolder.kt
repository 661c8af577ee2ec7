/*
 * Binds one sub-comment row in a RecyclerView: author name, an optional coloured "reply to"
 * prefix, HTML content rebuilt with mention spans, post time and avatar. bindData stores the
 * comment and action handler, fills the views and subscribes throttled clicks. The "more" button
 * opens a popup whose entries depend on admin and ownership status. Chosen entries and body taps
 * are forwarded to IZmeItemAction with the bound item and position. Tapping the avatar or name
 * opens either the current user's own tab or the author's community page.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import io.reactivex.functions.Consumer
import java.util.Arrays
import java.util.concurrent.TimeUnit

class ZmeSubCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ClContent: ConstraintLayout
    private val tvZmesSign: TextView
    private val tvDetail: TextView
    private val tvTime: TextView
    private val ivMore: ImageView
    private var ivZmeAvatar: AvatarView
    private val ivline: View
    var tagObject: Any? = null
    private lateinit var item: ZmeCommentBean
    private var zmeItemModel: IZmeItemAction? = null
    /**
     * True when the logged-in user's uId equals the comment's AuthorId; it reads the lateinit
     * item, so it is only usable after bindData has assigned it.
     */
    private val isCommentOwner: Boolean
        get() {
            val uId = LoginUtils.getmUserBean().userinfo.uId
            return uId == item.AuthorId
        }

    @SuppressLint("CheckResult")
    fun bindData(item: ZmeCommentBean, zmeItemModel: IZmeItemAction,
                 position: Int, isLast: Boolean, firstUserName: String) {
        this.item = item
        this.zmeItemModel = zmeItemModel
        initAuthorBgListener(item)
        tvZmesSign.setText(item.Author)
        // The prefix appears only when a replied-to author exists and differs, case-sensitively,
        // from firstUserName. Otherwise the content is shown alone.
        if (!TextUtils.isEmpty(item.BeRepliedAuthor)
                && !item.BeRepliedAuthor.equals(firstUserName, ignoreCase = false)) {
            // Offsets for a name like "Ann": the text "回复  Ann：" has length 8. Span 0..2 colours
            // "回复", skipping the two spaces at 2..3. Span 4..8 (5 + 3) colours "Ann：", including
            // the full-width colon.
            val builder = SpannableStringBuilder("回复  " + item.BeRepliedAuthor + "：")
            builder.setSpan(ForegroundColorSpan(ContextCompat
                    .getColor(tvZmesSign.context, R.color.club_zmes_detail_sub_content)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(ContextCompat
                    .getColor(tvZmesSign.context, R.color.club_zmes_636363)), 4, 5 + item.BeRepliedAuthor!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // setTextData returns null when the HTML result is not Spannable, so an empty string
            // is appended after the prefix.
            builder.append(setTextData(item.Content) ?: "")
            tvDetail.setText(builder)
        } else {
            tvDetail.setText(setTextData(item.Content))
        }
        // Without this movement method, the AtSpan mention spans set in setTextData would not
        // receive taps.
        tvDetail.movementMethod = TextViewSpanClickableMovementMethod.getInstance()
        ivline.visibility = if (isLast) View.VISIBLE else View.GONE
        // AddTime is taken as seconds and multiplied by 1000 to give the milliseconds the
        // formatter expects.
        tvTime.text = DateUtil.getFormatDateStr(item.AddTime.toLong() * 1000, "yyyy/MM/dd HH:mm")
        if (TextUtils.isEmpty(item.Avatar)) {
            ivZmeAvatar.showDefault()
        } else {
            ivZmeAvatar.show(item.Avatar, item.AvatarBg)
        }
        // The "more" button is shown only while a user bean is present.
        if (LoginUtils.getmUserBean() != null) {
            ivMore.visibility = View.VISIBLE
        } else {
            ivMore.visibility = View.GONE
        }
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap opens a single popup.
        ivMore.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(unit: Unit) {
                val popList: MutableList<String>
                // Admins get delete, hide, report and reply. Other users get report and reply when
                // they are not the author, and delete and reply when they are.
                popList = if (LoginUtils.getmUserBean().userinfo.isAdmin) {
                    Arrays.asList<String>(
                            BaseApplication.instance.getString(R.string.club_star_space_detail_delete),
                            BaseApplication.instance.getString(R.string.club_star_space_detail_hide),
                            BaseApplication.instance.getString(R.string.club_star_space_detail_report),
                            BaseApplication.instance.getString(R.string.club_star_space_detail_reply))
                } else if (!LoginUtils.getmUserBean().userinfo.isAdmin && !isCommentOwner) {
                    Arrays.asList<String>(
                            BaseApplication.instance.getString(R.string.club_star_space_detail_report),
                            BaseApplication.instance.getString(R.string.club_star_space_detail_reply))
                } else {
                    Arrays.asList<String>(
                            BaseApplication.instance.getString(R.string.club_star_space_detail_delete),
                            BaseApplication.instance.getString(R.string.club_star_space_detail_reply))
                }
                // The selected entry is matched by its localized label, not its index. This works
                // for all three list layouts, but the four labels must stay distinct.
                Spinner(ivMore.context, ivMore, popList)
                        .showPopupWindow { view, which ->
                            val s = popList[which]
                            val instance = BaseApplication.instance
                            val string = instance.getString(R.string.club_star_space_detail_delete)
                            if (s == string) {
                                zmeItemModel.delPostComment(item, position)
                            } else if (s == BaseApplication.instance.getString(R.string.club_star_space_detail_hide)) {
                                zmeItemModel.hideComment(item, position)
                            } else if (s == BaseApplication.instance.getString(R.string.club_star_space_detail_report)) {
                                zmeItemModel.reportComment(item, position)
                            } else if (s == BaseApplication.instance.getString(R.string.club_star_space_detail_reply)) {
                                zmeItemModel.subReply(item, position)
                            }
                        }
            }
        })
        // Tapping the comment body starts a reply, the same as choosing reply from the popup.
        ClContent.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit>{
            override fun accept(unit: Unit) {
                zmeItemModel.subReply(item, position)
            }
        })
    }

    /**
     * A single listener is shared by the avatar and the name. UserAction.distinctUser receives
     * AuthorId as a string and chooses actionMine or actionOther.
     */
    private fun initAuthorBgListener(item: ZmeCommentBean) {
        val listener = View.OnClickListener {
            UserAction.distinctUser(object : UserAction.IActionDistincMineAndOther {
                override fun actionMine() {
                    val context = itemView.context
                    if (context != null) {
                        val intent = Intent()
                        // The home activity is addressed by class name, so this string must match
                        // that activity's name; the "tab" extra selects MINE.
                        intent.setClassName(
                                context,
                                "com.samsung.android.voc.app.home.integration.OneHomeActivity"
                        )
                        intent.putExtra("tab", "MINE")
                        context.startActivity(intent)
                    }
                }

                override fun actionOther() {
                    val context = itemView.context
                    if (context != null) {
                        // Opens another user's community page, passing the author's id under "id".
                        val intent = Intent(context, FriendCommunityActivity::class.java)
                        intent.putExtra("id", item.AuthorId)
                        context.startActivity(intent)
                    }
                }
            }, item.AuthorId.toString())
        }
        ivZmeAvatar.setOnClickListener(listener)
        tvZmesSign.setOnClickListener(listener)
    }

    /**
     * Parses the content as HTML after GCUrlSpan.htmlReplace and copies the text. It then drops
     * every span and re-attaches an AtSpan for each qualifying URLSpan, so only mentions stay
     * styled and clickable.
     */
    private fun setTextData(mContent: String): SpannableStringBuilder? {
        val spanned: Spanned = Html.fromHtml(GCUrlSpan.htmlReplace(mContent), Html.FROM_HTML_MODE_COMPACT)
        if (spanned is Spannable) { //从HTML 中得到的文本 很可能是Spannable，所以要做防御
            val length = spanned.length
            val getSpans = spanned.getSpans(0, length, URLSpan::class.java)
            val text = spanned as Spannable
            var sb = SpannableStringBuilder(spanned)
            // After clearSpans, the offsets read from the original spanned still apply to sb,
            // because both hold the same characters.
            sb.clearSpans()
            for (span in getSpans) {
                val atUserBean = ZPostAtBean.AtUserBean()
                val tempString = span.url
                // URLs of 14 characters or fewer are skipped. Longer ones must have an Int after
                // the first 14 characters, or they too are skipped and remain plain text.
                if (tempString == null || tempString.length < 14) {
                    continue
                }
                val id = tempString.substring(14).toIntOrNull() ?: continue
                atUserBean.setUid(id)
                // The mention's display name is the text that the link covered.
                val userName = sb.subSequence(
                        text.getSpanStart(span), text.getSpanEnd(
                        span
                )
                ).toString()
                atUserBean.setUid(id)
                atUserBean.setUserName(userName)
                val atSpan = AtSpan(itemView.context, atUserBean)
                sb.setSpan(
                        atSpan, text.getSpanStart(span),
                        text.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return sb
        }
        // Callers treat null as empty content.
        return null
    }

    companion object {}

    /**
     * Views are looked up once per holder and reused on every bind, so these ids must exist in the
     * row layout this holder is created with.
     */
    init {
        ClContent = itemView.findViewById(R.id.cl_content)
        tvZmesSign = itemView.findViewById(R.id.tvZmesSign)
        tvDetail = itemView.findViewById(R.id.tvCommentDetail)
        tvTime = itemView.findViewById(R.id.tvTime)
        ivMore = itemView.findViewById(R.id.ivMore)
        ivZmeAvatar = itemView.findViewById(R.id.ivZmeAvatar)
        ivline = itemView.findViewById(R.id.line)
    }
}
