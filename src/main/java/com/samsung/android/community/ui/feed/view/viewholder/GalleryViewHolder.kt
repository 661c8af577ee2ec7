/*
 * Binds a gallery-style post row. It widens the content area in landscape or on tablets, sets the
 * post on the data binding, wires the shared click handlers and the avatar, and then sets up the
 * cover thumbnail. The thumbnail view shows the post's cover image, a video badge when the only
 * attachment is a video, and a more-images badge when there are several attachments.
 */
package com.samsung.android.community.ui.feed.view.viewholder

import android.content.res.Configuration
import android.util.Pair
import android.view.View
import android.widget.LinearLayout

import com.samsung.android.community.R
import com.samsung.android.community.databinding.BoardItemGalleryBinding
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

class GalleryViewHolder(
    private val binding: BoardItemGalleryBinding,
    uiEventSubject: Subject<Pair<FeedViewModel.UiEvent, UiEventParam>>,
    disposable: CompositeDisposable
) : BaseFeedViewHolder(binding.root, uiEventSubject, disposable) {

    override fun bind(post: Post) {
        // The content weight and end margin are changed only in this branch; nothing here sets
        // them back when the condition is false.
        if (binding.root.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            || SecUtilityWrapper.isTabletDevice()
        ) {
            (binding.contents.layoutParams as LinearLayout.LayoutParams).weight = 1f
            (binding.contents.layoutParams as LinearLayout.LayoutParams).marginEnd = binding.root.context.resources
                .getDimensionPixelOffset(R.dimen.gallery_post_padding_end_for_mixed_list)
        }

        binding.post = post

        // The whole row opens the detail screen, and so does the comment area in the footer.
        initGotoDetailEvent(binding.root, binding.footer.commentLayout, post)
        initLikeClickEvent(binding.footer.likeLayout, post)
        initBookmarkClickEvent(binding.footer.bookmarkIV, post)
        initAvatar(binding.header.profileThumbNailIV, post)
        initThumbnail(post)
    }

    private fun initThumbnail(post: Post?) {
        post?.also {
            // A missing thumbnailInfo, null files or an empty file list hides the thumbnail and both
            // overlay icons.
            if (post.thumbnailInfo == null || post.thumbnailInfo!!.files == null || post.thumbnailInfo!!.files.size <= 0) {
                binding.attachedFileThumbnailIV.visibility = View.INVISIBLE
                binding.videoIconIV.visibility = View.GONE
                binding.moreImageIconIV.visibility = View.GONE
            } else {
                binding.attachedFileThumbnailIV.visibility = View.VISIBLE
                // Relies on coverImage being non-null whenever the file list is non-empty;
                // otherwise the !! throws.
                val thumbnailFile = post.coverImage!!
                // Loads only a non-null URL that differs from the last one this holder loaded,
                // which saves a reload when the same post is rebound.
                if (thumbnailFile.fileUrl != null && thumbnailFile.fileUrl != thumbnailUrl) {
                    loadThumbnail(binding.attachedFileThumbnailIV, thumbnailFile.fileUrl)
                }

                // The video badge needs exactly one attachment that is a video. With 3 attachments
                // the video badge stays hidden even if the cover is a video, and the more-images
                // badge is shown instead.
                binding.videoIconIV.visibility = if (post.thumbnailInfo!!.attachedFileCount == 1L) {
                    if (thumbnailFile.isVideoFile()) View.VISIBLE else View.GONE
                } else View.GONE

                binding.moreImageIconIV.visibility =
                    if (post.thumbnailInfo!!.attachedFileCount > 1L) View.VISIBLE else View.GONE
            }
        }
    }
}
