/*
 * Binds a gallery-style feed post: it sets the binding's post, wires detail, comment and like taps
 * and the avatar through the base helpers, then shows the cover thumbnail. The thumbnail step also
 * picks between a video badge and a more-images badge from the attached file count.
 */
package com.samsung.android.voc.community.ui.feed.view.viewholder

import android.util.Pair
import android.view.View
import com.samsung.android.voc.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.voc.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.community.ui.util.loadResizedGalleryThumbnail
import com.samsung.android.voc.databinding.BoardItemGalleryBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

class GalleryViewHolder(
    private val binding: BoardItemGalleryBinding,
    uiEventSubject: Subject<Pair<FeedViewModel.UiEvent, UiEventParam>>,
    disposable: CompositeDisposable
) : BaseFeedViewHolder(binding.root, uiEventSubject, disposable) {

    override fun bind(post: Post) {
        binding.post = post
        initGotoDetailEvent(binding.root, binding.footer.commentLayout, post)
        initLikeClickEvent(binding.footer.likeLayout, post)
        initAvatar(binding.header.profileThumbNailIV, post)
        initThumbnail(post)
    }

    /**
     * Example: one attached file whose cover is a video shows only the video icon; three files
     * show only the more-images icon; one non-video file shows neither.
     */
    private fun initThumbnail(data: Post?) {
        data ?: return
        // The thumbnail applies only when at least one file exists. Otherwise the thumbnail and
        // both icons are hidden, since a recycled holder may still show them from an earlier post.
        if (data.thumbnailInfo != null && data.thumbnailInfo.files != null && data.thumbnailInfo.files.size > 0) {
            binding.attachedFileThumbnailIV.visibility = View.VISIBLE
            val coverImage = data.coverImage
            // A cover URL equal to the last loaded one skips the reload, and a null URL starts no
            // load.
            coverImage.fileUrl?.let {
                if (it != thumbnailUrl) {
                    thumbnailUrl = it
                    binding.attachedFileThumbnailIV.loadResizedGalleryThumbnail(coverImage.fileUrl)
                }
            }

            binding.videoIconIV.visibility =
                if (data.thumbnailInfo.attachedFileCount == 1L && coverImage.isVideoFile()) View.VISIBLE
                else View.GONE
            binding.moreImageIconIV.visibility =
                if (data.thumbnailInfo.attachedFileCount > 1L) View.VISIBLE
                else View.GONE
        } else {
            // INVISIBLE keeps the thumbnail's space, so the item keeps the same layout when the
            // post has no attachments.
            binding.attachedFileThumbnailIV.visibility = View.INVISIBLE
            binding.videoIconIV.visibility = View.GONE
            binding.moreImageIconIV.visibility = View.GONE
        }
    }

}
