/*
 * Binds the search screen's result sections and the cards inside them, with the search keyword
 * highlighted in the shown text. Each card binder passes its text and model.searchKeyword to
 * ColorUtil.highlightKeyword, turns the returned markup into a Spanned through Html, and where a
 * click leads somewhere, logs a usability event before opening the detail screen.
 * makeSearchResultView inflates one section and wires its RecyclerView. A null bottom-reached
 * listener means the all-types summary, where a "view more" link passes control to
 * SearchTypeChangeListener. A non-null listener means a single-type list that pages on scroll. The
 * community post body is highlighted on the Post object itself rather than in a view.
 */
package com.samsung.android.voc.search

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.ColorUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.common.widget.RoundedLinearLayout
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.faq.FaqPerformerFactory
import com.samsung.android.voc.inbox.InboxPerformerFactory
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.newsandtips.vo.Articles
import com.samsung.android.voc.solution.SolutionDetailActivity
import stubs.platform.SeslRecyclerView

/**
 * Builds the result sections and fills the result cards of the search screen,
 * highlighting the search keyword in the shown texts.
 */
class SearchResultViewFactory(private val context: Context, private val model: SearchViewModel, private val listener: SearchTypeChangeListener) {

    /**
     * Reads the card from an untyped map: "id" must be present as an Int or the cast throws, while
     * the other fields are nullable strings.
     */
    fun makeNewsCard(item: View, map: Map<String, Any?>) {
        val id = map["id"] as Int
        val title = map["title"] as String?
        val type = (map["type"] as String?)
        val contentType = (map["contentType"] as String?)
        val viewType = (map["viewType"] as String?)
        // url is empty when the key is absent but null when the key is present with a null value;
        // both values reach Articles.show unchanged.
        var url: String? = ""
        if (map.containsKey("url")) {
            url = map["url"] as String?
        }
        var thumbnail: String? = null
        if (map.containsKey("thumbnail")) {
            thumbnail = map["thumbnail"] as String?
        }
        // With an empty title or no type, the method returns before anything is bound, so the
        // views and any earlier click listener stay as they were.
        if (TextUtils.isEmpty(title) || type == null) {
            MLog.error("title: $title, type: $type")
            return
        }
        val titleTV = item.findViewById<TextView>(R.id.title)
        val sb = ColorUtil.highlightKeyword(title, model.searchKeyword, context)
        titleTV.text = convertToHtml(sb)
        // A failed image load is only logged, so the type label and click handler below are still
        // set.
        try {
            thumbnail?.let {
                val img = item.findViewById<ImageView>(R.id.image)
                Glide.with(img.context).load(it).dontAnimate().into(img)
            }
        } catch (e: Exception) {
            MLog.error(e.toString())
        }
        // Only the exact string "TIP" gets the tip label; every other type, including unknown
        // ones, is labelled as news.
        @StringRes val stringResId =
                if ("TIP" == type) R.string.tip else R.string.news
        (item.findViewById<View>(R.id.type) as TextView).setText(stringResId)
        item.setOnClickListener { v: View ->
            MLog.debug("id: $id, url: $url")
            UsabilityLogger.eventLog("SBS11", "EBS130", Util.getJson("id", id.toString()))
            // The click is logged before this check, so a card without contentType or viewType
            // records the event but opens nothing.
            if (contentType == null || viewType == null) return@setOnClickListener
            Articles.show(v.context, contentType, viewType, id, url, type, "SBS11", title)
        }
    }

    /**
     * The id is kept as the view tag; the click handler does nothing when id is null and converts
     * it with toInt, so a non-numeric id throws when clicked.
     */
    fun makeFaq(item: View, title: String?, id: String?) {
        val titleTV = item.findViewById<TextView>(R.id.label)
        val sb = ColorUtil.highlightKeyword(title, model.searchKeyword, context)
        titleTV.text = convertToHtml(sb)
        item.tag = id
        item.setOnClickListener {
            id?.let {
                val json = JsonObject()
                json.addProperty("id", it)
                UsabilityLogger.eventLog("SBS11", "EBS125", json.toString())
                val bundle = Bundle()
                bundle.putInt("id", it.toInt())
                bundle.putString("referer", "SBS11")
                FaqPerformerFactory.action(context, ActionUri.FAQ, bundle)
            }

        }
    }

    /**
     * The description is bound only when desc is non-null, so a recycled view keeps its old
     * description otherwise.
     */
    fun makeNotice(item: View, title: String?, id:Int, desc: String?) {
        val titleTV = item.findViewById<TextView>(R.id.text)
        val sb = ColorUtil.highlightKeyword(title, model.searchKeyword, context)
        titleTV.text = convertToHtml(sb)
        item.tag = id
        desc?.let {
            val descTV = item.findViewById<TextView>(R.id.desc)
            val sb = ColorUtil.highlightKeyword(desc, model.searchKeyword, context)
            descTV.text = convertToHtml(sb)
        }
        // The handler reads the id back from the view tag, not from the parameter, and widens it
        // to Long for the inbox action.
        item.setOnClickListener { v: View ->
            UsabilityLogger.eventLog("SBS11", "EBS123")
            val b = Bundle()
            b.putLong("id", (v.tag as Int).toLong())
            b.putString("referer", "SBS11")
            InboxPerformerFactory.action(context, ActionUri.INBOX_NOTICE_DETAIL, b)
        }
    }

    fun makeCommunityPost(item: View, post: Post) {
        if (!TextUtils.isEmpty(post.subject)) {
            val titleTextView = item.findViewById<TextView>(R.id.titleTV)
            val highlightedKeyword = ColorUtil.highlightKeyword(post.subject, this.model.searchKeyword, context)
            // From API 24 the title is parsed with the legacy mode flag; older versions use the
            // one-argument parser in convertToHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleTextView.setText(Html.fromHtml(highlightedKeyword, Html.FROM_HTML_MODE_LEGACY))
            } else {
                titleTextView.setText(convertToHtml(highlightedKeyword))
            }
        }
        // The body is not shown by this method; it is highlighted on the Post itself, and the
        // isHighlighted check stops the markup being added again when the same post is bound
        // twice.
        if (!TextUtils.isEmpty(post.body) && !ColorUtil.isHighlighted(post.body)) {
            post.body = ColorUtil.highlightKeyword(post.body, this.model.searchKeyword, context)
        }
    }

    /**
     * Shows searchCommentBody and hides comment_body; makeCommunityCommentAuthor does the
     * opposite, so whichever of the two runs last decides which body view is visible.
     */
    fun makeCommunityComment(view: View, post: Post) {
        if (!TextUtils.isEmpty(post.body)) {
            view.findViewById<TextView>(R.id.comment_body).visibility = View.GONE
            view.findViewById<TextView>(R.id.searchCommentBody).run {
                visibility = View.VISIBLE
                var highlightedKeyword: String? = ColorUtil.highlightKeyword(post.body, this@SearchResultViewFactory.model.searchKeyword, this@SearchResultViewFactory.context)
                // The highlighted text loses its first character only when that character is a
                // newline, so no blank line shows above the comment.
                if (highlightedKeyword?.startsWith("\n") == true) {
                    highlightedKeyword = highlightedKeyword.substring(1)
                }
                text = convertToHtml(highlightedKeyword)
            }
        }
    }

    /**
     * Does nothing unless the post has user info with a non-empty nickname.
     */
    fun makeCommunityCommentAuthor(view: View, post: Post) {
        post.userInfo?.run {
            if (!TextUtils.isEmpty(this.nickname)) {
                view.findViewById<TextView>(R.id.comment_body).run {
                    visibility = View.VISIBLE
                }
                view.findViewById<TextView>(R.id.searchCommentBody).run {
                    visibility = View.GONE
                }
                view.findViewById<TextView>(R.id.comment_user_name).apply {
                    val highlightedKeyword = ColorUtil.highlightKeyword(this@run.nickname, this@SearchResultViewFactory.model.searchKeyword, this@SearchResultViewFactory.context)
                    text = convertToHtml(highlightedKeyword)
                }
            }
        }
    }

    fun makeUser(view: View, info: UserInfo?) {
        if (info != null && !TextUtils.isEmpty(info.nickname)) {
            view.findViewById<TextView>(R.id.name).run {
                val highlightedKeyword = ColorUtil.highlightKeyword(info.nickname, this@SearchResultViewFactory.model.searchKeyword, this@SearchResultViewFactory.context)
                text = convertToHtml(highlightedKeyword)
            }
        }
    }

    fun makeCommunityPostAuthor(view: View, post: Post) {
        post.userInfo?.run {
            if (!TextUtils.isEmpty(this.nickname)) {
                view.findViewById<TextView>(R.id.nickNameTV).apply {
                    val highlightedKeyword = ColorUtil.highlightKeyword(this@run.nickname, this@SearchResultViewFactory.model.searchKeyword, this@SearchResultViewFactory.context)

                    setText(convertToHtml(highlightedKeyword))
                }
            }
        }
    }

    /**
     * Null in, null out; otherwise the string is parsed with the one-argument Html.fromHtml.
     */
    private fun convertToHtml(s: String?): Spanned? {
        return s?.let { Html.fromHtml(it) }
    }

    /**
     * Community results get their own layout. The title resource is a format string filled with
     * itemCount. The section is inflated without attaching, so the caller must add it to dest.
     */
    private fun makeLayout(resultType: SearchViewModel.SearchResultType, itemCount: Int, dest: ViewGroup): ViewGroup {
        val layout = LayoutInflater.from(context).inflate(if (resultType == SearchViewModel.SearchResultType.COMMUNITY) R.layout.search_result_community else R.layout.search_result_list, dest, false) as ViewGroup
        val title = layout.findViewById<TextView>(R.id.cardTitle)
        val titleText = context.getString(resultType.titleResId)
        title.text = String.format(titleText, itemCount)
        return layout
    }

    private fun setViewMore(result: ViewGroup, resultType: SearchViewModel.SearchResultType, itemCount: Int) {
        val viewMore = result.findViewById<View>(R.id.viewMore)
        // The link appears only above four items, e.g. 5 shows it and 4 hides it; four is also the
        // number of solutions kept in all-search mode.
        if (itemCount > 4) {
            viewMore.visibility = View.VISIBLE
            // A click logs the type's own event and asks the listener to switch the screen to this
            // result type.
            viewMore.setOnClickListener {
                UsabilityLogger.eventLog("SBS11", resultType.viewMoreLog)
                listener.onSearchTypeChanged(resultType)
            }
        } else viewMore.visibility = View.GONE
    }

    fun makeSearchResultView(type: SearchViewModel.SearchResultType, itemCount: Int, parent: ViewGroup, adapter: SingleSearchResultAdapter, listener: SingleSearchResultAdapter.OnBottomReachedListener?): ViewGroup {
        // A missing bottom-reached listener marks the summary that shows every result type.
        val showAllSearchResult = listener == null
        val result = makeLayout(type, itemCount, parent)
        if (showAllSearchResult) {
            setViewMore(result, type, itemCount)
        }
        val listView = result.findViewById<RecyclerView>(R.id.search_recycler_view)
        if (type == SearchViewModel.SearchResultType.NEWSNTIPS) {
            // News and tips use a grid whose column count comes from resources; every other type
            // uses a vertical list.
            val gmanager = GridLayoutManager(context, context.resources.getInteger(R.integer.single_search_column))
            listView.layoutManager = gmanager
        } else {
            val lmanager = LinearLayoutManager(context)
            listView.layoutManager = lmanager
        }
        listView.seslSetOutlineStrokeEnabled(false)
        listView.adapter = adapter
        // In the summary the outer screen does the scrolling, so nested scrolling is off. A
        // single-type list instead gets the paging listener and the go-to-top control.
        if (showAllSearchResult) {
            listView.isNestedScrollingEnabled = false
        } else {
            adapter.setOnBottomReachedListener(listener)
            SeslRecyclerView.seslSetGoToTopEnabled(listView, true)
        }
        // Community sections get a separator-coloured background and sub-header dividers, and
        // their card loses its rounded stroke.
        if (type == SearchViewModel.SearchResultType.COMMUNITY) {
            listView.setBackgroundColor(ContextCompat.getColor(context,R.color.sep_background))
            ItemDecorationUtil.addSubHeaderDivider(listView)
            val rounded = result.findViewById<RoundedLinearLayout>(R.id.card_layout)
            rounded?.let {
                it.setRoundedStroke(false)
            }
        } else {
            val cardSep = result.findViewById<View>(R.id.sep)
            cardSep?.setBackgroundColor(ContextCompat.getColor(context, R.color.sep_item_background))
            if (type == SearchViewModel.SearchResultType.NEWSNTIPS) {
                val column = context.resources.getInteger(R.integer.single_search_column)
                listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // Grid spacing: wider outer margins, no gap above the first row, extra room below the last row
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        // Example with 2 columns and 5 items: position 3 is column 1, so its right
                        // margin is 24dp, and row 1, so its top gap is 22dp; the last row is (5 -
                        // 1) / 2 = 2, so only position 4 gets the bottom inset.
                        val childAdapterPosition = parent.getChildAdapterPosition(view)
                        var left = Util.dp2px(context, 8)
                        var right = Util.dp2px(context, 8)
                        var top = Util.dp2px(context, 22)
                        if (childAdapterPosition % column == 0) {
                            left = Util.dp2px(context, 24)
                        }
                        if (childAdapterPosition % column == column - 1) {
                            right = Util.dp2px(context, 24)
                        }
                        if (childAdapterPosition / column == 0) {
                            top = 0
                        }
                        var bottom = 0
                        if (childAdapterPosition / column == (parent.adapter!!.itemCount - 1) / column) {
                            bottom = context.resources.getDimension(R.dimen.single_search_news_activities_bottom_radius).toInt()
                        }
                        outRect.set(left, top, right, bottom)
                    }
                })
            } else if (type != SearchViewModel.SearchResultType.SOLUTION) {
                listView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }
        return result
    }

    /**
     * The returned listener captures id and opens the solution detail with the same referer as the
     * other cards.
     */
    fun makeSolutionDetailAction(id: String): View.OnClickListener {
        return View.OnClickListener {
            SolutionDetailActivity.startActivity(context, id, referer = "SBS11")
        }
    }

    /**
     * Implemented by the screen that switches to a single result type when "view more" is tapped.
     */
    interface SearchTypeChangeListener {
        fun onSearchTypeChanged(type: SearchViewModel.SearchResultType)
    }
}
