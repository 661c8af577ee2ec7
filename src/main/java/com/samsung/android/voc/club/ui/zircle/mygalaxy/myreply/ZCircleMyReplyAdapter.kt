/*
 * Binds a list of the user's reply records to RecyclerView rows. Each row shows the reply text,
 * the replied-to post's tags and content, a formatted time, a waiting badge and an optional cover
 * image with a watermark. onBindViewHolder uses PostType and screen size to choose which images
 * feed the cover. setBannerImage then sizes the banner from backgroundBean, hands it only the
 * first chosen image and loads it through Glide. Taps on the row or the cover image are throttled
 * to one per second and reported to the registered OnInteralClickListener with the row position.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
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
import com.samsung.android.voc.club.ui.zircle.topic.TopicTextLinerLayout
import com.samsung.android.voc.club.ui.zircle.utils.BackgroundBean
import com.samsung.android.voc.club.ui.zircle.utils.ZircleBackgroundHelper
import com.samsung.android.voc.club.utils.DateUtil
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.weidget.banner.MyBGABanner
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ZCircleMyReplyAdapter(
    mContext: Context,
    mDataList: List<ZCircleMyReplyItemBean>
) : RecyclerView.Adapter<ZCircleMyReplyAdapter.PostViewHolder>() {
    private val mContext: Context = mContext
    private val mDataList: List<ZCircleMyReplyItemBean> = mDataList
    /**
     * Stays null until setOnInteralClickListener is called, and the safe calls drop any tap made
     * before then.
     */
    private var mOnInteralClickListener: OnInteralClickListener?=null

    /**
     * The click subscriptions read this field when a tap happens, so rows that were bound earlier
     * also report to the new listener.
     */
    fun setOnInteralClickListener(onInteralClickListener: OnInteralClickListener) {
        mOnInteralClickListener = onInteralClickListener
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PostViewHolder {
        // Inflates without attaching, because RecyclerView adds the row itself.
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.club_z_item_mygalaxy_reply, viewGroup, false)
        return PostViewHolder(view)
    }

    override fun onBindViewHolder(postViewHolder: PostViewHolder, position: Int) {
        if (mDataList[position] == null) {
            return
        }
        // Passes on only the first tap in each one-second window; position is the value captured
        // at this bind.
        postViewHolder.mLlContent.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                mOnInteralClickListener?.onMoreClick(position)
            }
        val bean = mDataList[position]
        val bannerList: MutableList<String> = arrayListOf()
        // PostType 0 shows one image: ImgList[0] on big screens and ImgList[1] otherwise. With
        // ImgList ["a","b"], a big screen gets ["a"] and a small one gets ["b"]; with only ["a"],
        // a small screen gets an empty list. PostType 1 passes every image, and any other type
        // passes none.
        if (bean.PostType == 0) {
            if (ScreenUtil.isBigScreen(mContext)) {
                if (bean.ImgList.isNotEmpty()) {
                    bannerList.add(bean.ImgList[0])
                }
            } else {
                if(bean.ImgList.size > 1) {
                    bannerList.add(bean.ImgList[1])
                }
            }
        } else if(bean.PostType == 1) {
            if(bean.ImgList.isNotEmpty()) {
                bannerList.addAll(bean.ImgList)
            }
        }
        // An empty list makes setBannerImage hide the cover views and return.
        setBannerImage(postViewHolder.mFlCover, postViewHolder.myBGABanner, bannerList, bean.WatermarkImg, postViewHolder.mWaterImg, position)
        // AddTime holds seconds, and converting to Long before multiplying by 1000 avoids Int
        // overflow; for example, 1600000000 * 1000 is larger than Int.MAX_VALUE.
        postViewHolder.mTvTime.text = DateUtil.getFormatDateStr(bean.AddTime.toLong() * 1000, "yyyy/MM/dd HH:mm")
        postViewHolder.mTvContent.setLastTextMaxEms(10)
        postViewHolder.mTvContent.setTopicTitle(bean.Tags)
        postViewHolder.mTvContent.setTextContent("" + bean.PostContent)
        postViewHolder.mTvReply.text = "" + bean.ComContent
        // A recycled holder keeps the last item's badge, so the GONE branch is needed to clear it.
        if (bean.Status == "3") {
            postViewHolder.mIvStatusImage.visibility = View.VISIBLE
            postViewHolder.mIvStatusImage.setImageResource(R.mipmap.club_z_wait)
        } else {
            postViewHolder.mIvStatusImage.visibility = View.GONE
        }
        // Loads the watermark on every bind, even when setBannerImage has hidden it; its
        // visibility is left as setBannerImage set it.
        Glide.with(mContext).load(bean.WatermarkImg).into(postViewHolder.mWaterImg)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Row holder whose views ButterKnife binds in init; the lateinit fields throw if they are read
     * before binding.
     */
    inner class PostViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        @BindView(R.id.club_z_reply_iv_status)
        lateinit var mIvStatusImage: ImageView

        @BindView(R.id.club_z_reply_tv_time)
        lateinit var mTvTime: TextView

        @BindView(R.id.club_z_reply_tv_reply)
        lateinit var mTvReply: TextView

        @BindView(R.id.club_z_reply_tv_content)
        lateinit var mTvContent: TopicTextLinerLayout

        @BindView(R.id.iv_zmes_water_pg)
        lateinit var mWaterImg: ImageView

        @BindView(R.id.fl_cover)
        lateinit var mFlCover: FrameLayout

        @BindView(R.id.iv_zmes_cover)
        lateinit var myBGABanner: MyBGABanner

        @BindView(R.id.club_z_reply_ll)
        lateinit var mLlContent: LinearLayout

        init {
            ButterKnife.bind(this, view)
        }
    }

    private fun setBannerImage(
        flCoverBanner: FrameLayout,
        banner: MyBGABanner?,
        bannerImageList: MutableList<String>?,
        watermarkImagePath: String,
        mIvZmesWaterBg: ImageView,
        itemPosition: Int
    ) {
        // A null banner or an empty list hides both the cover frame and the watermark, so a
        // recycled row does not keep showing the previous item's images.
        if (banner == null || bannerImageList == null || bannerImageList.isEmpty()) {
            flCoverBanner.visibility = View.GONE
            mIvZmesWaterBg.visibility = View.GONE
            return
        }
        flCoverBanner.visibility = View.VISIBLE
        banner.setAutoPlayAble(false)
        //处理高度
        val layoutParams = flCoverBanner.layoutParams
        var bannerParams = banner.layoutParams
        // The banner takes the placeholder's item size and the frame's height is matched to it, so
        // the cover keeps the same box while images load.
        bannerParams.width = backgroundBean.itemWidth
        bannerParams.height = backgroundBean.itemHeight
        layoutParams.height = bannerParams.height
        banner.layoutParams = bannerParams
        flCoverBanner.layoutParams = layoutParams
        // The local banner parameter still holds the object, so get() returns it here.
        val weakReferenceBanner: WeakReference<MyBGABanner> = WeakReference<MyBGABanner>(banner)
        weakReferenceBanner.get()!!.setAdapter(object : MyBGABanner.Adapter<ImageView?, String?> {
            override fun fillBannerItem(
                banner2: MyBGABanner?,
                itemView: ImageView?,
                url: String?,
                position: Int
            ) {
                // An empty URL leaves the item view as it was, with no click handler or image
                // load.
                if (!TextUtils.isEmpty(url)) {
                    itemView?.scaleType = ImageView.ScaleType.MATRIX
                    itemView?.tag = url
                    // Clears Glide's whole memory cache before each item load.
                    Glide.get(mContext).clearMemory()
                    // Tapping the image reports the row's itemPosition, the same value a tap on
                    // the row reports.
                    itemView?.clicks()?.throttleFirst(1,TimeUnit.SECONDS)
                        ?.subscribe {
                            mOnInteralClickListener?.onMoreClick(itemPosition)
                        }
                    Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .into(object : SimpleTarget<Bitmap>(backgroundBean.itemWidth, backgroundBean.itemHeight) {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                itemView?.setImageBitmap(backgroundBean.bitmap)
                            }

                            override fun onLoadStarted(placeholder: Drawable?) {
                                itemView?.setImageBitmap(backgroundBean.bitmap)
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                itemView?.setImageBitmap(resource)
                                // The view's tag was set to url above, so the watermark is shown
                                // and the banner is tagged "true" only if the view still holds
                                // this url when the bitmap arrives.
                                if (url?.equals(itemView?.tag)!!) {
                                    mIvZmesWaterBg.visibility = View.VISIBLE
                                    banner2?.tag = "true"
                                }
                            }
                        })
                    // The watermark stays hidden until the cover bitmap is ready.
                    Glide.with(mContext)
                        .load(watermarkImagePath)
                        .into(mIvZmesWaterBg)
                }
            }
        })
        // Only the first image is handed to the banner, so a PostType 1 post with several images
        // shows just its first one.
        val weakReferenceImageAds: MutableList<String> = ArrayList()
        weakReferenceImageAds.add(bannerImageList[0])
        banner.setData(weakReferenceImageAds, null, true)
    }

    /**
     * Receives the adapter position of the tapped row or cover image.
     */
    interface OnInteralClickListener {
        fun onMoreClick(postion: Int)
    }

    /**
     * These must stay above backgroundBean, because Kotlin runs property initializers in
     * declaration order and moving them below would pass zeros.
     */
    private val IMAGE_WIDTH_GUI = 328
    private val IMAGE_HEIGHT_GUI = 182
    private val MAX_DP_WIDTH_FOLD = 181
    private val MAX_DP_HEIGHT_FOLD = 109
    private val IMAGE_TOTAL_PADDING = 32 //图片 + 水印展示用户收藏推荐的总的左右padding
    private val IMAGE_TOTAL_PADDING_FOLD = 80 //Fold图片 + 水印展示用户收藏推荐的总的左右padding
    /**
     * Built once per adapter from the constructor's context; it supplies the item width, item
     * height and placeholder bitmap that setBannerImage uses.
     */
    val backgroundBean: BackgroundBean = ZircleBackgroundHelper.getZmesPlaceHolder(
        mContext,
        MAX_DP_WIDTH_FOLD,
        MAX_DP_HEIGHT_FOLD,
        IMAGE_WIDTH_GUI,
        IMAGE_HEIGHT_GUI,
        IMAGE_TOTAL_PADDING_FOLD,
        IMAGE_TOTAL_PADDING
    )
}
