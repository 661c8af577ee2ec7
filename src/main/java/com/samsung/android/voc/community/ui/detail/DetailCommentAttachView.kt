/*
 * Shows thumbnails of the files attached to a comment being written, taken from the view model's
 * commentAttachList and placed in a fixed layout of four slots. updateThumbnails rebuilds every
 * slot from that list. Each visible slot opens an image preview on tap and has a delete button
 * that calls unsetAttachedFile, which removes the file and calls updateThumbnails again. The list,
 * not the views, holds the state, so any other change to it needs another updateThumbnails call.
 */
package com.samsung.android.voc.community.ui.detail

import com.samsung.android.community.ui.detail.CommentAttachFile
import com.samsung.android.community.ui.detail.PostDetailViewModel
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.community.ui.Util
import com.samsung.android.voc.community.ui.detail.viewholder.ViewHolderUtil
import com.samsung.android.voc.community.util.UsabilityLogUtil

class DetailCommentAttachView(
    private val model: PostDetailViewModel,
    private val commentLayout: ViewGroup,
    private val screenId: UserEventLog.ScreenID,
    private val glideRequest: RequestManager
) {
    /**
     * The three id arrays are parallel: index i names the image, its container and its delete
     * button for slot i.
     */
    private val mAttachedImageViewIds: IntArray = intArrayOf(
        R.id.attached_image1,
        R.id.attached_image2,
        R.id.attached_image3,
        R.id.attached_image4
    )

    private val mAttachedImageViewContainerIds: IntArray = intArrayOf(
        R.id.attached_image1_container,
        R.id.attached_image2_container,
        R.id.attached_image3_container,
        R.id.attached_image4_container
    )

    private val deleteButtonIds: IntArray = intArrayOf(
        R.id.attached_image1_delete,
        R.id.attached_image2_delete,
        R.id.attached_image3_delete,
        R.id.attached_image4_delete
    )

    fun updateThumbnails(activity: Activity) {
        var isVisibleAttachedBar: Int
        // With no attachments the whole bar is hidden and the slots are left untouched.
        if (model.commentAttachList.isEmpty()) {
            isVisibleAttachedBar = View.GONE
            commentLayout.visibility = isVisibleAttachedBar
        } else {
            isVisibleAttachedBar = View.VISIBLE
            commentLayout.visibility = isVisibleAttachedBar
            for (i in mAttachedImageViewIds.indices) {
                val layout = commentLayout.findViewById<RelativeLayout>(mAttachedImageViewContainerIds[i])
                val view = commentLayout.findViewById<ImageView>(mAttachedImageViewIds[i])
                // Clears any image left from an earlier call before the slot is hidden or loaded
                // again.
                view.setImageBitmap(null)
                // Slots past the end of the list are hidden: with 2 attachments, slots 0 and 1
                // show and slots 2 and 3 are hidden. A list longer than four shows only its first
                // four files.
                if (i >= model.commentAttachList.size) {
                     layout.visibility = View.GONE
                        } else {
                    layout.visibility = View.VISIBLE
                    layout.setOnClickListener {
                        Util.hideKeyboard(activity, it)
                        // The preview gets the path of every attachment and starts at the index of
                        // this slot.
                        ViewHolderUtil.previewImageList(
                            activity,
                            model.commentAttachList.map { it.path }.toCollection(ArrayList()),
                            i,
                            1
                        )
                    }
                    val deleteButton: RelativeLayout = commentLayout.findViewById(deleteButtonIds[i])
                    deleteButton.visibility = View.VISIBLE
                    deleteButton.contentDescription = activity.getString(R.string.preview_delete)
                    // The listener captures i. The index stays correct because every removal runs
                    // updateThumbnails again, which binds each slot to its new index.
                    deleteButton.setOnClickListener {
                        unsetAttachedFile(i, activity)
                        UsabilityLogUtil.usabilityLog(screenId, UserEventLog.InteractionObjectID.COMMUNITY_DETAIL_COMMENT_DELETE_ATTACH)
                    }
                    view.setImageBitmap(null)
                    val file = model.commentAttachList[i]
                    // Each thumbnail is requested at 150 by 150 pixels, with a half-size thumbnail
                    // request first and the source data cached on disk.
                    glideRequest
                            .load(file.path)
                            .fitCenter()
                            .thumbnail(0.5f)
                            .centerCrop()
                            .override(150, 150)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(view)
                }
            }
        }
    }

    private fun unsetAttachedFile(idx: Int, activity: Activity) {
        val file: CommentAttachFile = model.commentAttachList[idx]
        // Files already on the server are tracked so they can be removed remotely
        if (file.path.startsWith("http")) {
            model.commentRemovedAttachList.add(file)
        }
        // remove drops the first entry equal to this file under data-class equality, and the view
        // refreshes only when something was removed.
        if (model.commentAttachList.remove(file)) {
            MLog.debug("removed. index - $idx from size - ${model.commentAttachList.size}")
            updateThumbnails(activity)
        }
    }
}
