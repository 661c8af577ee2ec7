/*
 * Renders one contest search result row. It binds the post, loads its cover thumbnail, highlights
 * the keyword in the title and body, then looks up the post's contest to show its name and to set
 * up the click that opens the contest detail.
 */
package com.samsung.android.voc.search.community

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.ColorUtil
import com.samsung.android.voc.community.ui.util.Util
import com.samsung.android.voc.community.ui.util.loadResizedContestPostSmallThumbnail
import com.samsung.android.voc.databinding.SearchContestItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.search.SearchUtil
import com.samsung.android.voc.ui.HtmlCompat

class SearchContestVH(
    private val binding: SearchContestItemBinding,
    private val viewModel: SearchContestViewModel
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(post: Post, keyword: String) {
        binding.post = post
        binding.thumbnail.loadResizedContestPostSmallThumbnail(post.coverImage?.fileUrl)
        post.subject?.let {
            binding.title.text = HtmlCompat.fromHtml(
                ColorUtil.highlightKeyword(it, keyword, itemView.context)
            )
        }
        post.body?.let {
            binding.body.text = HtmlCompat.fromHtml(
                ColorUtil.highlightKeyword(it, keyword, itemView.context)
            )
        }
        // This runs after the body text is set, so any text it sets on binding.body replaces the
        // highlighted body from above.
        SearchUtil.updateHighlightedBodyText(binding.body, post, keyword)
        // This may be null. The row then shows no contest name and has no click handler.
        val contest = viewModel.getContest(post.boardId)
        if (contest != null) {
            binding.contestName.text = contest.name
            // The click captures this post and contest at bind time and passes the post's parentId
            // as the category argument.
            binding.itemLayout.setOnClickListener {
                clickDetail(post.id, post.parentId, contest.contestStatus, contest.isStoryContest)
            }
        } else {
            // Both the name and the listener are cleared because holders are recycled. Otherwise a
            // reused row would keep the previous post's contest name and open that contest's
            // detail.
            binding.contestName.text = ""
            binding.itemLayout.setOnClickListener(null)
        }
    }

    private fun clickDetail(postId: Int, categoryId: String, status: String, isStoryContest: Boolean) {
        Util.openContestDetail(binding.root.context, postId, categoryId, status, isStoryContest)
        // A usability event is logged after the detail screen is requested.
        UsabilityLogger.eventLog("SBS11", "EBS136")
    }
}
