/*
 * Binds one comment search result: shared comment binding is done by MyCommentViewHolder.onBind,
 * and comment click events from it open the topic's detail screen. The search keyword is then
 * highlighted in either the comment body or the author nickname, chosen by the search type.
 */
package com.samsung.android.voc.search.community

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.util.ColorUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.community.CommunityPerformerFactory
import com.samsung.android.voc.community.mypage.comment.MyCommentViewHolder
import com.samsung.android.voc.community.mypage.common.MyPageViewEvent
import com.samsung.android.voc.databinding.MyCommunityCommentItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.ui.HtmlCompat
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SearchCommunityCommentVH(
	private val binding: MyCommunityCommentItemBinding
) : RecyclerView.ViewHolder(binding.root) {
	fun bind(item: Post, keyword: String?, searchType: CommunitySearchType) {
		MyCommentViewHolder.onBind(binding, item, object : Observer<MyPageViewEvent<Post>> {
			override fun onSubscribe(d: Disposable) = Unit
			override fun onNext(dataPageViewEvent: MyPageViewEvent<Post>) {
				// Only comment clicks are handled, and events without an item are ignored.
				if (dataPageViewEvent is MyPageViewEvent.CommentClick) {
					MLog.debug("CommentClick clicked")
					dataPageViewEvent.item?.let {
						// The detail action URI carries the comment's topicId as a query
						// parameter, and the referer is passed in the bundle.
						CommunityPerformerFactory.action(itemView.context, ActionUri.COMMUNITY_DETAIL + "?topicId=" + it.topicId, Bundle().apply {
							putString("referer", "SBS11")
						})
					}
				}
			}

			override fun onError(e: Throwable) = Unit
			override fun onComplete() = Unit
		})
		highlightKeyword(searchType, item, keyword)
	}

	private fun highlightKeyword(searchType: CommunitySearchType, item: Post, keyword: String?) {
		// For comment searches, the plain body is hidden and the highlighted copy is shown. When
		// the body is null or empty, no visibility changes are made here.
		if (searchType == CommunitySearchType.COMMENT) {
			item.body?.takeIf { it.isNotEmpty() }?.let {
				binding.commentBody.visibility = View.GONE
				binding.commentSearchBody.visibility = View.VISIBLE
				var body = ColorUtil.highlightKeyword(item.body, keyword, itemView.context)
				// Drop a leading line break from the highlighted body
				if (body != null && body.startsWith("\n")) {
					body = body.substring(1)
				}
				// The highlighted string is parsed as HTML, so markup it contains is rendered
				// rather than shown as text.
				binding.commentSearchBody.text = HtmlCompat.fromHtml(body)
			}
		} else if (searchType == CommunitySearchType.COMMENT_AUTHOR && item.userInfo != null) {
			item.userInfo.nickname?.takeIf { it.isNotEmpty() }?.let {
				binding.commentBody.visibility = View.VISIBLE
				binding.commentSearchBody.visibility = View.GONE
				binding.commentUserInfo.commentUserName.text = HtmlCompat.fromHtml(ColorUtil.highlightKeyword(item.userInfo.nickname, keyword, itemView.context))
			}
		}
	}
}
