/*
 * Binds one post in community search results. The shared BoardViewHolder draws the post from
 * either a list or a gallery layout binding. Afterwards, depending on the search type, the search
 * keyword is highlighted in the author nickname or in the title and body. Comment-based search
 * types get no extra highlighting.
 */
package com.samsung.android.voc.search.community

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.ColorUtil
import com.samsung.android.voc.community.ui.board.BoardViewHolder
import com.samsung.android.voc.databinding.BoardItemBinding
import com.samsung.android.voc.databinding.BoardItemGalleryBinding
import com.samsung.android.voc.databinding.BoardItemHeaderBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.ui.HtmlCompat

/**
 * At least one binding must be non-null; the plain binding's root wins when both are given.
 */
class SearchCommunityPostVH constructor(
        private val binding: BoardItemBinding? = null,
        private val galleryBinding: BoardItemGalleryBinding? = null
) : RecyclerView.ViewHolder(binding?.root ?: galleryBinding!!.root) {

    private val boardVH = BoardViewHolder(binding, galleryBinding, BoardViewHolder.PageType.COMMUNITY_SEARCH)

    /**
     * The base bind runs first, so the highlighted text set here replaces what it wrote.
     */
    fun bind(post: Post, keyword: String?, searchType: CommunitySearchType) {
        boardVH.bind(post)

        if (searchType == CommunitySearchType.POST_AUTHOR) {
            binding?.run {
                highlightAuthor(header.nickNameTV, post, keyword)
            }
            galleryBinding?.run {
                highlightAuthor(header.nickNameTV, post, keyword)
            }
        } else if (searchType == CommunitySearchType.TITLE_CONTENT) {
            binding?.run {
                highlightPost(header, post, keyword)
            }
            galleryBinding?.run {
                highlightPost(header, post, keyword)
            }
        }
    }

    /**
     * A null nickname leaves the text from the base bind in place.
     */
    private fun highlightAuthor(nickName: TextView, post: Post, keyword: String?) {
        post.userInfo.nickname?.let {
            nickName.text = HtmlCompat.fromHtml(ColorUtil.highlightKeyword(it, keyword, nickName.context))
        }
    }

    private fun highlightPost(item: BoardItemHeaderBinding, post: Post, keyword: String?) {
        post.subject?.let {
            item.postTitle.text = HtmlCompat.fromHtml(ColorUtil.highlightKeyword(it, keyword, item.root.context))
        }

        // Highlight the body once; skip it when it is already highlighted
        if (!post.body.isNullOrEmpty() && !ColorUtil.isHighlighted(post.body)) {
            // The highlighted body is written back into the Post object itself rather than a view,
            // so every later bind of the same post sees the marked-up text.
            post.body = ColorUtil.highlightKeyword(post.body, keyword, item.root.context)
        }
    }
}
