/*
 * Binds a plain feed post the same way as the gallery holder: post binding, detail and comment
 * taps, like taps, avatar, then the cover thumbnail with its video or more-images badge. It
 * differs in the thumbnail loader it calls and in collapsing the thumbnail area when the post has
 * no files.
 */
package com.samsung.android.voc.community.ui.feed.view.viewholder

import android.util.Pair
import android.view.View
import com.samsung.android.voc.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.voc.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.community.ui.util.loadResizedNormalThumbnail
import com.samsung.android.voc.databinding.BoardItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

class NormalViewHolder(
    private val binding: BoardItemBinding,
    uiEventSubject: Subject<Pair<FeedViewModel.UiEvent, UiEventParam>>,
    disposable: CompositeDisposable
): BaseFeedViewHolder(binding.root, uiEventSubject, disposable)  {

    override fun bind(post: Post) {
        binding.post = post
        initGotoDetailEvent(binding.root, binding.footer.commentLayout, post)
        initLikeClickEvent(binding.footer.likeLayout, post)
        initAvatar(binding.header.profileThumbNailIV, post)
        initThumbnail(post)
    }

    private fun initThumbnail(data: Post?) {
        data ?: return
        // A thumbnail needs thumbnail info with a non-empty file list; anything else hides all
        // three views, clearing what a recycled holder showed for an earlier post.
        if (data.thumbnailInfo != null && data.thumbnailInfo.files != null && data.thumbnailInfo.files.size > 0) {
            val coverImage = data.coverImage
            coverImage.fileUrl?.let {
                if (it != thumbnailUrl) {
                    thumbnailUrl = it
                    binding.attachedFileThumbnailIV.loadResizedNormalThumbnail(coverImage.fileUrl)
                }
            }

            binding.attachedFileThumbnailIV.visibility = View.VISIBLE
            binding.videoIconIV.visibility =
                if (data.thumbnailInfo.attachedFileCount == 1L && coverImage.isVideoFile()) View.VISIBLE
                else View.GONE

            // The more-images icon shows only for counts above one, while the video icon needs a
            // count of exactly one, so the two never show together.
            binding.moreImageIconIV.visibility =
                if (data.thumbnailInfo.attachedFileCount > 1L) View.VISIBLE
                else View.GONE
        } else {
            // GONE removes the thumbnail's space, so the thumbnail area collapses for posts
            // without files.
            binding.attachedFileThumbnailIV.visibility = View.GONE
            binding.videoIconIV.visibility = View.GONE
            binding.moreImageIconIV.visibility = View.GONE
        }
    }

}
