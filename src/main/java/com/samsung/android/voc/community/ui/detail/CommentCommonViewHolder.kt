/*
 * Base view holder for comment rows that carry up to four attached images. It looks up the
 * attachment scroll container and the four image slots with their containers once, at
 * construction. It then hands them out by zero-based index so that binding code can loop over the
 * slots.
 */
package com.samsung.android.voc.community.ui.detail

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R

open class CommentCommonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @JvmField
    val mCommentAttachmentLayout: HorizontalScrollView = view.findViewById(R.id.comment_attachment_list_container)

    /**
     * Each lookup must succeed: because the fields are non-null, a layout missing one of these ids
     * makes construction fail.
     */
    private val mAttachedImageView1: ImageView = view.findViewById(R.id.attached_image1)
    private val mAttachedImageView2: ImageView = view.findViewById(R.id.attached_image2)
    private val mAttachedImageView3: ImageView = view.findViewById(R.id.attached_image3)
    private val mAttachedImageView4: ImageView = view.findViewById(R.id.attached_image4)

    private val mAttachedImageViewContainer1: RelativeLayout = view.findViewById(R.id.attached_image1_container)
    private val mAttachedImageViewContainer2: RelativeLayout = view.findViewById(R.id.attached_image2_container)
    private val mAttachedImageViewContainer3: RelativeLayout = view.findViewById(R.id.attached_image3_container)
    private val mAttachedImageViewContainer4: RelativeLayout = view.findViewById(R.id.attached_image4_container)

    /**
     * Indices 0 to 2 map to the first three containers; any other value, including a negative one
     * or one above 3, returns the fourth.
     */
    fun getAttachedImageViewContainer(idx: Int): RelativeLayout {
        return when (idx) {
            0 -> mAttachedImageViewContainer1
            1 -> mAttachedImageViewContainer2
            2 -> mAttachedImageViewContainer3
            else -> mAttachedImageViewContainer4
        }
    }

    /**
     * Uses the same index mapping as getAttachedImageViewContainer, so one index gives an image
     * and its matching container.
     */
    fun getAttachedImageView(idx: Int): ImageView {
        return when (idx) {
            0 -> mAttachedImageView1
            1 -> mAttachedImageView2
            2 -> mAttachedImageView3
            else -> mAttachedImageView4
        }
    }
}
