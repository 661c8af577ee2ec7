/*
 * Shows the user's collected items in a RecyclerView. Each row gets a title, an image whose height
 * follows the screen width, and a formatted collection date. Clicks on the row or on its delete
 * label are passed, with the row position, to the listener set through setOnInteralClickListener.
 * Rows are inflated in onCreateViewHolder, their views are bound by Butter Knife in
 * CollectionViewHolder, and they are filled in onBindViewHolder, which calls setImage to size the
 * image. The adapter holds the passed list, and its size alone sets getItemCount.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.utils.DateUtil
import com.samsung.android.voc.club.utils.ImageUtils
import com.samsung.android.voc.club.utils.ScreenUtil

import java.util.concurrent.TimeUnit

class ZCircleMyCollectionAdapter(
    private val mContext: Context,
    private val mDataList: List<ZCircleMyCollectionItemBean>,
) : RecyclerView.Adapter<ZCircleMyCollectionAdapter.CollectionViewHolder>() {
    /**
     * These width and height pairs set the image aspect ratio used by setImage: 205:144 on big
     * screens and 340:204 otherwise. The padding values are in dp and are subtracted from the
     * screen width before the ratio is applied.
     */
    private val IMAGE_WIDTH_FOLD_GUI: Int
    private val IMAGE_HEIGHT_FOLD_GUI: Int
    private val IMAGE_WIDTH_GUI: Int
    private val IMAGE_HEIGHT_GUI: Int
    private val IMAGE_TOTAL_PADDING_FOLD: Int
    private val IMAGE_TOTAL_PADDING: Int
    private var mOnInteralClickListener: OnInteralClickListener? = null

    init {
        IMAGE_WIDTH_FOLD_GUI = 205
        IMAGE_HEIGHT_FOLD_GUI = 144
        IMAGE_WIDTH_GUI = 340
        IMAGE_HEIGHT_GUI = 204
        IMAGE_TOTAL_PADDING_FOLD = 32
        IMAGE_TOTAL_PADDING = 20
    }

    /**
     * Each method receives the adapter position of the tapped row, as it was captured when that
     * row was bound.
     */
    interface OnInteralClickListener {
        fun onDeleteClick(postion: Int)
        fun onItemClick(postion: Int)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): CollectionViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.club_z_item_mycollection,
            viewGroup, false
        )
        return CollectionViewHolder(view)
    }

    override fun onBindViewHolder(
        collectionViewHolder: CollectionViewHolder,
        i: Int,
    ) {
        // Click subscriptions are created on every bind and capture the bind-time position i.
        // throttleFirst lets only the first click in each one-second window through.
        val observableDelete = collectionViewHolder.mTvDelete.clicks()
        observableDelete.throttleFirst(1, TimeUnit.SECONDS).subscribe { v ->
            if (mOnInteralClickListener != null) {
                mOnInteralClickListener!!.onDeleteClick(i)
            }
        }

        val observableContent = collectionViewHolder.mContent.clicks()
        observableContent.throttleFirst(1, TimeUnit.SECONDS).subscribe { v ->
            if (mOnInteralClickListener != null) {
                mOnInteralClickListener!!.onItemClick(i)
            }
        }

        // Click handling is attached before this check, so a null entry still forwards clicks, but
        // its views are left untouched.
        if (mDataList[i] == null) {
            return
        }
        val bean = mDataList[i]
        collectionViewHolder.mTvTitle.text = "" + bean.Title
        setImage(collectionViewHolder.mIvImage, "" + bean.ImgUrl)
        // CollectionTime is an Int widened to Long and formatted by DateUtil with the yyyy.MM.dd
        // pattern. The result is appended after the localized label.
        val collectionTime = DateUtil.TimeStampDate(bean.CollectionTime.toLong(), "yyyy.MM.dd")
        collectionViewHolder.mTvTime.text =
            mContext.getString(R.string.club_z_mygalaxy_collection_time) + collectionTime
    }

    fun setOnInteralClickListener(onInteralClickListener: OnInteralClickListener) {
        this.mOnInteralClickListener = onInteralClickListener
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * ButterKnife.bind fills the lateinit fields during construction, so they are set before
     * onBindViewHolder reads them.
     */
    inner class CollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.club_iv_img)
        lateinit var mIvImage: ImageView

        @BindView(R.id.club_tv_title)
        lateinit var mTvTitle: TextView

        @BindView(R.id.club_tv_time)
        lateinit var mTvTime: TextView

        @BindView(R.id.club_tv_delete)
        lateinit var mTvDelete: TextView

        @BindView(R.id.rl_z_collection_main)
        lateinit var mContent: View

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Only the height is computed; the width stays as the layout sets it. Multiplying before
     * dividing keeps integer precision. On a big screen with a 1080 px width, where 32 dp converts
     * to 84 px, the space is (1080 - 84) / 2 = 498 and the height is 498 * 144 / 205 = 349.
     * Otherwise, if 20 dp converts to 52 px, the height is (1080 - 52) * 204 / 340 = 616.
     */
    fun setImage(imageView: ImageView, url: String) {
        val params = imageView.layoutParams
        if (ScreenUtil.isBigScreen(mContext)) {
            val paddingH = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(
                mContext, IMAGE_TOTAL_PADDING_FOLD.toFloat()
            )) / 2
            params.height = paddingH * IMAGE_HEIGHT_FOLD_GUI / IMAGE_WIDTH_FOLD_GUI
        } else {
            params.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(
                mContext, IMAGE_TOTAL_PADDING.toFloat()
            )) * IMAGE_HEIGHT_GUI / IMAGE_WIDTH_GUI
        }
        // The params are assigned back so the view lays out with the new height before the image
        // loads into it.
        imageView.layoutParams = params
        ImageUtils.loadZircleImg(mContext, url, imageView)
    }
}
