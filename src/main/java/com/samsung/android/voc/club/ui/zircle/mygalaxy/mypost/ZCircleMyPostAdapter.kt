/*
 * Binds a list of post entries to rows that show the first post image, the publish time, the tags
 * and content as HTML with link spans, praise and comment counts, a status badge and the like
 * state. Taps on the row's controls are throttled to one per second and forwarded with the row
 * position to one OnInteralClickListener. That listener field is read at tap time, so setting it
 * after binding still works, and taps are dropped while it is null. One placeholder size is
 * computed in init and reused to size every banner and every image request.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.CommonConfig
import com.samsung.android.voc.club.ui.main.star.weidget.TailTextView
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.ui.zircle.utils.BackgroundBean
import com.samsung.android.voc.club.ui.zircle.utils.ZircleBackgroundHelper
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.TextViewSpanClickableMovementMethod
import com.samsung.android.voc.club.utils.DateUtil
import com.samsung.android.voc.club.utils.StringUtils
import com.samsung.android.voc.club.weidget.banner.MyBGABanner
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * mType only decides whether edit and delete are shown; dataList may hold null entries, which are
 * counted as rows but get no data bound.
 */
class ZCircleMyPostAdapter(private val mContext: Context, private val mType: Int, val dataList: List<ZmesListBean?>) : RecyclerView.Adapter<ZCircleMyPostAdapter.PostViewHolder>() {
    private var mOnInteralClickListener: OnInteralClickListener? = null
    /**
     * These sizes are only handed to ZircleBackgroundHelper.getZmesPlaceHolder in init; what each
     * one means is defined by that helper.
     */
    private val IMAGE_WIDTH_GUI = 365
    private val IMAGE_HEIGHT_GUI = 365
    private val MAX_DP_WIDTH_FOLD = 420
    private val MAX_DP_HEIGHT_FOLD = 420

    private val IMAGE_TOTAL_PADDING = 10
    private val IMAGE_TOTAL_PADDING_FOLD = 44
    /**
     * Computed once per adapter, so every row's banner and Glide target use the same itemWidth and
     * itemHeight.
     */
    private val backgroundBean: BackgroundBean

    init {
        backgroundBean = ZircleBackgroundHelper.getZmesPlaceHolder(mContext, MAX_DP_WIDTH_FOLD, MAX_DP_HEIGHT_FOLD, IMAGE_WIDTH_GUI, IMAGE_HEIGHT_GUI, IMAGE_TOTAL_PADDING_FOLD, IMAGE_TOTAL_PADDING)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params are resolved.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PostViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.club_z_item_mygalaxy_post, viewGroup, false)
        return PostViewHolder(view)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(postViewHolder: PostViewHolder, position: Int) {
        // Each bind adds a new subscription; throttleFirst keeps the first tap in any 1-second
        // window and drops the rest, and the position sent is the one captured at this bind.
        postViewHolder.mTvDel.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (mOnInteralClickListener != null) {
                mOnInteralClickListener!!.onDeleteClick(position)
            }
        }
        postViewHolder.mTvEdit.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (mOnInteralClickListener != null) {
                mOnInteralClickListener!!.onEditClick(position)
            }
        }
        postViewHolder.mShareImage.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (mOnInteralClickListener != null) {
                mOnInteralClickListener!!.onShareClick(position)
            }
        }
        // The whole row and the content text both lead to onMoreClick, so a tap on either opens
        // the same target.
        postViewHolder.mLlContent.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (mOnInteralClickListener != null) {
                mOnInteralClickListener!!.onMoreClick(position)
            }
        }
        postViewHolder.mTvContent.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (mOnInteralClickListener != null) {
                mOnInteralClickListener!!.onMoreClick(position)
            }
        }
        // Click wiring above runs before this check, so a null entry still forwards taps with its
        // position while its views keep whatever they showed before.
        if (dataList[position] == null) {
            return
        }
        val bean: ZmesListBean = dataList[position]!!
        setBannerImage(postViewHolder.mFlCover, postViewHolder.myBGABanner, bean.imgList, position)
        // puhlishTime is converted to Long and multiplied by 1000, so seconds become the
        // milliseconds DateUtil expects: 1600000000 becomes 1600000000000.
        postViewHolder.mTvTime.text = DateUtil.getFormatDateStr(bean.puhlishTime.toLong() * 1000, "yyyy/MM/dd HH:mm")
        // Null or empty parts become empty strings, so null tags with content "hi" give "  hi".
        // setTextData can return null, which leaves the view with no text.
        postViewHolder.mTvContent.text = setTextData(stringEmpty(bean.tags) + "  " + stringEmpty(bean.content))
        // This movement method lets the link spans added by setTextData receive taps.
        postViewHolder.mTvContent.movementMethod = TextViewSpanClickableMovementMethod.getInstance()
        postViewHolder.mTvPraiseCount.text = StringUtils.parseNum2Str(bean.praises)
        postViewHolder.mTvCommentCount.text = StringUtils.parseNum2Str(bean.replies)
        // Both branches set visibility so a recycled row never keeps buttons from a row of another
        // type.
        if (mType == CommonConfig.MINE_DYNAMICS) {
            postViewHolder.mTvEdit.visibility = View.VISIBLE
            postViewHolder.mTvDel.visibility = View.VISIBLE
        } else {
            postViewHolder.mTvEdit.visibility = View.GONE
            postViewHolder.mTvDel.visibility = View.GONE
        }

        // Only status 3 shows the waiting badge; every other status hides it.
        if (bean.status == 3) {
            postViewHolder.mIvStatusImage.visibility = View.VISIBLE
            postViewHolder.mIvStatusImage.setImageResource(R.mipmap.club_z_wait_new)
        } else {
            postViewHolder.mIvStatusImage.visibility = View.GONE
        }

        if (bean.isPraised) {
            postViewHolder.mIvZLike.setImageResource(R.mipmap.club_ic_zme_detail_like_on)
        } else {
            postViewHolder.mIvZLike.setImageResource(R.drawable.iv_star_follows_like_off)
        }

        // isPraised is read from the captured bean at tap time, so it decides between cancel and
        // like using that bean's current value.
        postViewHolder.mLlLike.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (bean.isPraised) {
                mOnInteralClickListener?.onCancelLikeClick(position)
            } else {
                mOnInteralClickListener?.onLikeClick(position)
            }
        }
    }

    /**
     * Existing subscriptions pick up a replaced listener because they read the field when tapped.
     */
    fun setOnInteralClickListener(onInteralClickListener: OnInteralClickListener) {
        mOnInteralClickListener = onInteralClickListener
    }

    /**
     * Null entries are counted too, so each one still occupies a row.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns without resizing or loading anything when the banner is null, and hides the cover
     * when the list is empty.
     * Otherwise it shows only the first image.
     */
    private fun setBannerImage(frameLayout: FrameLayout, banner: MyBGABanner?, imgList: List<String>?, itemPosition: Int) {
        if (banner == null) {
            return
        }
        if (imgList == null || imgList.isEmpty()) {
            frameLayout.visibility = View.GONE
            return
        }
        // The banner gets the placeholder width and height, and the frame height is set to match
        // so the cover has no extra space.
        frameLayout.visibility = View.VISIBLE
        banner.setAutoPlayAble(false)
        val layoutParams: ViewGroup.LayoutParams = frameLayout.layoutParams
        val params: ViewGroup.LayoutParams = banner.layoutParams
        params.width = backgroundBean.itemWidth
        params.height = backgroundBean.itemHeight
        layoutParams.height = params.height
        banner.layoutParams = params
        frameLayout.layoutParams = layoutParams
        // The reference holds the same banner passed in, so get() returns it while the parameter
        // keeps it alive.
        WeakReference(banner).get()!!.setAdapter(object : MyBGABanner.Adapter<ImageView?, String?> {
            override fun fillBannerItem(banner: MyBGABanner?, itemView: ImageView?, url: String?, position: Int) {
                // An empty or null url gets no tag, no tap handler and no image request.
                if (!TextUtils.isEmpty(url)) {
                    // The tag records which url this view is showing, so the load callback can
                    // check the view still belongs to it.
                    itemView?.tag = url
                    // The Glide memory cache is cleared each time an item is filled, before its
                    // image is requested.
                    Glide.get(mContext).clearMemory()
                    itemView?.let {
                        it.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                            if (mOnInteralClickListener != null) {
                                mOnInteralClickListener!!.onMoreClick(itemPosition)
                            }
                        }
                    }

                    Glide.with(mContext).asBitmap().load(url)
                            .into(object : SimpleTarget<Bitmap>(backgroundBean.itemWidth, backgroundBean.itemHeight) {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    itemView?.setImageBitmap(resource)
                                    // mark the banner once the image still bound to this view has loaded
                                    if (url != null && url.equals(itemView?.tag)) {
                                        banner?.tag = "true"
                                    }
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    itemView?.setImageResource(R.mipmap.club_ic_home_noimg02)
                                }

                                // The same no-image resource is shown while loading and after a
                                // failure, so a failed load looks like one still in progress.
                                override fun onLoadStarted(placeholder: Drawable?) {
                                    itemView?.setImageResource(R.mipmap.club_ic_home_noimg02)
                                }

                            })
                }
            }
        })
        // Only the first url is given to the banner, so a post with three images still shows a
        // single page, and autoplay was turned off above.
        val urls = ArrayList<String>()
        urls.add(imgList[0])
        banner.setData(urls, null, true)
    }

    /**
     * Parses the text as compact HTML after GCUrlSpan.htmlReplace, then clears every span and
     * re-adds each URLSpan as a GCUrlSpan over the same range; bold and other style spans are
     * therefore dropped. If the parsed link text "hi" spans 0 to 2, the result carries one
     * GCUrlSpan over 0 to 2.
     */
    private fun setTextData(content: String): SpannableStringBuilder? {
        val spanned = Html.fromHtml(GCUrlSpan.htmlReplace(content), Html.FROM_HTML_MODE_COMPACT)
        if (spanned is Spannable) {
            // The spans are collected before clearing, and their ranges are later read from
            // spanned, because ssb no longer holds them after clearSpans.
            val spans: Array<URLSpan> = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            val ssb = SpannableStringBuilder(spanned)
            ssb.clearSpans()
            for (span in spans) {
                ssb.setSpan(
                        GCUrlSpan(span.url, mContext),
                        spanned.getSpanStart(span),
                        spanned.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return ssb
        }
        // Returned only when the parsed result is not Spannable; the caller sets that null as the
        // text.
        return null
    }

    /**
     * Returns an empty string for null or "", and the text itself otherwise.
     */
    private fun stringEmpty(text: String?): String {
        return if (TextUtils.isEmpty(text)) "" else text!!
    }

    inner class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.club_z_iv_status)
        lateinit var mIvStatusImage: ImageView

        @BindView(R.id.club_z_tv_time)
        lateinit var mTvTime: TextView

        @BindView(R.id.club_z_tv_edit)
        lateinit var mTvEdit: TextView

        @BindView(R.id.club_z_tv_del)
        lateinit var mTvDel: TextView

        @BindView(R.id.club_z_tv_content)
        lateinit var mTvContent: TailTextView

        @BindView(R.id.club_z_tv_praise_count)
        lateinit var mTvPraiseCount: TextView

        @BindView(R.id.club_z_tv_comment_count)
        lateinit var mTvCommentCount: TextView

        @BindView(R.id.club_z_ll_mygalaxy_reply)
        lateinit var mLlReply: LinearLayout

        @BindView(R.id.club_z_iv_share)
        lateinit var mShareImage: ImageView

        @BindView(R.id.club_z_iv_praise)
        lateinit var mIvZLike: ImageView

        @BindView(R.id.fl_cover)
        lateinit var mFlCover: FrameLayout

        @BindView(R.id.iv_zmes_cover)
        lateinit var myBGABanner: MyBGABanner

        @BindView(R.id.club_z_post_ll)
        lateinit var mLlContent: LinearLayout

        @BindView(R.id.club_z_ll_mygalaxy_like)
        lateinit var mLlLike: LinearLayout

        /**
         * Binding must run here before any field is read, because each lateinit field throws until
         * ButterKnife assigns it.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Every callback receives the row position captured when that row was last bound.
     */
    interface OnInteralClickListener {
        fun onDeleteClick(postion: Int)

        fun onEditClick(postion: Int)

        fun onMoreClick(postion: Int)

        fun onShareClick(postion: Int)

        fun onLikeClick(postion: Int)

        fun onCancelLikeClick(postion: Int)
    }
}
