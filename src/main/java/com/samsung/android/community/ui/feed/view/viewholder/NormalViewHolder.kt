/*
 * Shows one feed post in a list row: bind stores the post in the layout binding, wires the row's
 * detail, like, bookmark and avatar views through the base holder's helpers, then sets the
 * attached-file thumbnail and its two overlay icons from the post's thumbnail info.
 */
package com.samsung.android.community.ui.feed.view.viewholder

import android.util.Pair
import android.view.View
import com.samsung.android.community.databinding.BoardItemBinding
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel.UiEvent
import com.samsung.android.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

class NormalViewHolder(
    private val binding: BoardItemBinding,
    uiEventSubject: Subject<Pair<UiEvent, UiEventParam>>,
    disposable: CompositeDisposable
) : BaseFeedViewHolder(binding.root, uiEventSubject, disposable) {

    override fun bind(post: Post) {
        binding.post = post
        initGotoDetailEvent(binding.root, binding.footer.commentLayout, post)
        initLikeClickEvent(binding.footer.likeLayout, post)
        initBookmarkClickEvent(binding.footer.bookmarkIV, post)
        initAvatar(binding.header.profileThumbNailIV, post)
        initThumbnail(post)
    }

    /**
     * A null post leaves every view as it was. A post with no thumbnail files hides the thumbnail
     * and both icons, so a recycled row does not keep the previous post's image.
     */
    private fun initThumbnail(post: Post?) {
        post?.let {
            if (it.thumbnailInfo?.files != null && it.thumbnailInfo!!.files!!.size > 0) {
                val thumbImage = post.coverImage!!

                // Skips the load when the cover URL matches the holder's current thumbnailUrl, so
                // rebinding the same post does not fetch the image again.
                if (thumbImage.fileUrl != null && thumbImage.fileUrl != thumbnailUrl)
                    loadThumbnail(binding.attachedFileThumbnailIV, thumbImage.fileUrl)

                binding.attachedFileThumbnailIV.visibility = View.VISIBLE
                // The video icon needs exactly one attached file that is a video; with three files
                // the video icon is hidden and the more-images icon below is shown.
                binding.videoIconIV.visibility =
                    if (it.thumbnailInfo!!.attachedFileCount == 1L && thumbImage.isVideoFile())
                        View.VISIBLE
                    else
                        View.GONE
                binding.moreImageIconIV.visibility = if (it.thumbnailInfo!!.attachedFileCount > 1L)
                    View.VISIBLE
                else
                    View.GONE
            } else {
                binding.attachedFileThumbnailIV.visibility = View.GONE
                binding.videoIconIV.visibility = View.GONE
                binding.moreImageIconIV.visibility = View.GONE
            }
        }
    }

}
