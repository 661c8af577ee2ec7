/*
 * Binds each activity item to a card row showing its image, title, time label and a status badge
 * chosen from the item's State code. Each row's image height is computed from the screen width, so
 * the aspect ratio stays fixed across devices, with separate ratios and padding for big screens.
 * Taps on a row are throttled and then forwarded, as the position captured at bind time, to the
 * listener registered through setOnInteralClickListener. ButterKnife fills the view-holder fields
 * when each holder is created, before any bind runs.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.utils.ImageUtils
import com.samsung.android.voc.club.utils.ScreenUtil
import java.util.concurrent.TimeUnit

class ZCircleMyActivityAdapter(private val mContext: Context, private val mDataList: List<ZCircleMyActivityItemBean>) : RecyclerView.Adapter<ZCircleMyActivityAdapter.ActivityViewHolder>() {
    /**
     * Each WIDTH/HEIGHT pair only sets an aspect ratio, while the padding values are in dp and are
     * converted to pixels by dip2px.
     */
    private val IMAGE_WIDTH_FOLD_GUI = 205
    private val IMAGE_HEIGHT_FOLD_GUI = 156
    private val IMAGE_WIDTH_GUI = 340
    private val IMAGE_HEIGHT_GUI = 204
    private val IMAGE_TOTAL_PADDING_FOLD = 32
    private val IMAGE_TOTAL_PADDING = 20

    private var mOnInteralClickListener: OnInteralClickListener? = null

    override fun onBindViewHolder(activityViewHolder: ActivityViewHolder, position: Int) {
        if (mDataList[position] == null) return
        val bean = mDataList[position]
        // Ignore repeated taps within one second
        activityViewHolder.mContent.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { if (mOnInteralClickListener != null) mOnInteralClickListener!!.onItemClick(position) }
        setImage(activityViewHolder.mIvImage, "" + bean!!.ImgUrl)
        activityViewHolder.mTvTitle.text = "" + bean!!.Title
        activityViewHolder.mTvTime.text = mContext.getString(R.string.club_z_activity_time) + bean!!.ActivityTime
        // Codes "1", "2" and "3" select a badge, and any other value, including null, clears the
        // drawable so a recycled row does not keep an earlier badge.
        when (bean!!.State) {
            "1" -> activityViewHolder.mIvStatus.setImageResource(R.mipmap.badge_event_on)
            "2" -> activityViewHolder.mIvStatus.setImageResource(R.mipmap.badge_event_start)
            "3" -> activityViewHolder.mIvStatus.setImageResource(R.mipmap.badge_event_end)
            else -> activityViewHolder.mIvStatus.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ActivityViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.club_z_item_myactivity, viewGroup, false)
        return ActivityViewHolder(view)
    }

    fun setOnInteralClickListener(onInteralClickListener: OnInteralClickListener) {
        this.mOnInteralClickListener = onInteralClickListener
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun setImage(imageView: ImageView, url: String) {
        val layoutParams = imageView.layoutParams

        if (ScreenUtil.isBigScreen(mContext)) {
            // Integer math, e.g. width 1080 px with 32 dp = 96 px gives (1080-96)/2 = 492, then
            // 492*156/205 = 374 px.
            layoutParams.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, IMAGE_TOTAL_PADDING_FOLD.toFloat())) / 2 * IMAGE_HEIGHT_FOLD_GUI / IMAGE_WIDTH_FOLD_GUI
        } else {
            // Example: width 1080 px with 20 dp = 60 px gives (1080-60)*204/340 = 612 px.
            layoutParams.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, IMAGE_TOTAL_PADDING.toFloat())) * IMAGE_HEIGHT_GUI / IMAGE_WIDTH_GUI
        }
        // Assigning the params back is what makes the view re-layout with the new height.
        imageView.layoutParams = layoutParams
        ImageUtils.loadZircleImg(mContext, url, imageView)
    }

    inner class ActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.club_iv_img)
        lateinit var mIvImage: ImageView
        @BindView(R.id.club_tv_title)
        lateinit var mTvTitle: TextView
        @BindView(R.id.club_tv_time)
        lateinit var mTvTime: TextView
        @BindView(R.id.rl_z_main)
        lateinit var mContent: RelativeLayout
        @BindView(R.id.club_z_iv_status)
        lateinit var mIvStatus: ImageView

        init {
            // Until this bind call runs, the lateinit fields are unset and reading them throws.
            ButterKnife.bind(this, view)
        }
    }

    interface OnInteralClickListener {
        fun onItemClick(position: Int)
    }
}
