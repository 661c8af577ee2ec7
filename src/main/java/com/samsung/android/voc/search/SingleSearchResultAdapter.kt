/*
 * Turns one kind of search result into RecyclerView rows: FAQ, notice, news and tips, community
 * posts or comments, users, or solutions, chosen once by the constructor's result type. Callers
 * replace a result list with a set method, which also records the server's total count, or append
 * a page with an add method, and every change redraws the whole list. getItemViewType maps a
 * position to a view type, onCreateViewHolder inflates the matching binding into a SearchResultVH,
 * and onBindViewHolder passes that row's data to the view factory or a shared holder. When the
 * last row is bound while fewer items are loaded than the total and no loading row is shown, the
 * bottom-reached listener is called so the caller can fetch the next page.
 */
package com.samsung.android.voc.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.databinding.BoardItemBinding
import com.samsung.android.community.databinding.BoardItemGalleryBinding
import com.samsung.android.community.databinding.MyCommunityCommentItemBinding
import com.samsung.android.community.ui.board.BoardViewHolder
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.community.mypage.comment.MyCommentViewHolder
import com.samsung.android.voc.community.mypage.common.MyPageViewEvent
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.SearchResultUserBinding
import com.samsung.android.voc.databinding.SearchSolutionItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import io.reactivex.subjects.Subject

class SingleSearchResultAdapter(private val type: SearchViewModel.SearchResultType, private val viewFactory: SearchResultViewFactory, private val mCommentEventSubject: Subject<MyPageViewEvent<Post>>?) : RecyclerView.Adapter<SingleSearchResultAdapter.SearchResultVH>() {
    /**
     * When true, getItemCount adds one row past the data, which getItemViewType types as 999, and
     * onBindViewHolder sends no bottom-reached callbacks.
     */
    private var _hasLoading = false
    private var mOnBottomReachedListener: OnBottomReachedListener? = null
    /**
     * Total result count reported by the caller, not the loaded size; paging continues while
     * itemCount is below it, and the add methods leave it unchanged.
     */
    private var mTotalItemCount = 0
    /**
     * Backing list for FAQ, notice and news-and-tips results; each entry is a map whose values the
     * handle methods read by key and cast.
     */
    private var searchList: MutableList<Map<String, Any>>? = ArrayList()
    /**
     * May hold null entries; these still get a row and view type 1, but binding stops after the
     * shared holder.
     */
    var postList: MutableList<Post?>? = ArrayList()
        private set
    private var userList: MutableList<UserInfo>? = ArrayList()
    /**
     * Chooses the view type and binding path for community rows; the setter does not redraw, so a
     * change shows on the next refresh.
     */
    private var communitySearchType: SearchViewModel.CommunitySearchType = SearchViewModel.CommunitySearchType.TITLE_CONTENT
    private var solutionList: MutableList<SolutionItemViewContent?>? = ArrayList()

    interface OnBottomReachedListener {
        fun onBottomReached()
    }

    /**
     * Each constructor fills exactly one binding field, or none for the plain-view constructor,
     * and the bind code tests which field is non-null to decide how to fill the row.
     */
    inner class SearchResultVH : RecyclerView.ViewHolder {
        var boardBinding: BoardItemBinding? = null
            private set
        var boardGalleryBinding: BoardItemGalleryBinding? = null
            private set
        var boardViewHolder: BoardViewHolder? = null
            private set
        var commentItemBinding: MyCommunityCommentItemBinding? = null
            private set
        var solutionBinding: SearchSolutionItemBinding? = null
            private set
        var userBinding: SearchResultUserBinding? = null
            private set

        /**
         * Rows built this way are filled only through itemView by the view factory.
         */
        constructor(itemView: View, type: Int) : super(itemView)

        constructor(binding: MyCommunityCommentItemBinding) : super(binding.root) {
            commentItemBinding = binding
        }

        constructor(binding: BoardItemBinding) : super(binding.root) {
            boardBinding = binding
            // boardGalleryBinding is still null at this point, so the shared holder gets only the
            // board binding.
            boardViewHolder = BoardViewHolder(this.boardBinding, this.boardGalleryBinding, BoardViewHolder.PageType.COMMUNITY_SEARCH)
        }

        constructor(binding: BoardItemGalleryBinding) : super(binding.root) {
            boardGalleryBinding = binding
            // Mirrors the board constructor: the shared holder gets only the gallery binding,
            // since boardBinding is still null.
            boardViewHolder = BoardViewHolder(this.boardBinding, this.boardGalleryBinding, BoardViewHolder.PageType.COMMUNITY_SEARCH)
        }

        constructor(binding: SearchResultUserBinding) : super(binding.root) {
            userBinding = binding
        }

        constructor(binding: SearchSolutionItemBinding) : super(binding.root) {
            solutionBinding = binding
        }
    }

    fun setCommunitySearchType(communitySearchType: SearchViewModel.CommunitySearchType) {
        this.communitySearchType = communitySearchType
    }

    fun setOnBottomReachedListener(listener: OnBottomReachedListener?) {
        mOnBottomReachedListener = listener
    }

    /**
     * Redraws everything because the extra row at the end appears or disappears.
     */
    fun setLoading(hasLoading: Boolean) {
        _hasLoading = hasLoading
        notifyDataSetChanged()
    }

    /**
     * toMutableList copies the input, so later appends do not touch the caller's list; a null list
     * gives zero data rows.
     */
    fun setSearchList(list: List<Map<String, Any>>?, totalCount: Int) {
        MLog.info("count: " + list?.size)
        searchList = list?.toMutableList()
        mTotalItemCount = totalCount
        notifyDataSetChanged()
    }

    fun setPostList(list: List<Post?>?, totalCount: Int) {
        postList = list?.toMutableList()
        mTotalItemCount = totalCount
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list; if a set call left postList null, the new items are dropped but
     * the redraw still runs.
     */
    fun addPostList(list: List<Post?>?) {
        if (list != null) {
            val mutableList = postList
            if (mutableList != null) {
                mutableList.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    fun setUserList(list: List<UserInfo>?, totalCount: Int) {
        userList = list?.toMutableList()
        mTotalItemCount = totalCount
        notifyDataSetChanged()
    }

    fun addUserList(list: List<UserInfo>?) {
        if (list != null) {
            val mutableList = userList
            if (mutableList != null) {
                mutableList.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    fun setSolutionList(list: List<SolutionItemViewContent?>?, totalCount: Int) {
        solutionList = list?.toMutableList()
        mTotalItemCount = totalCount
        notifyDataSetChanged()
    }

    fun addSolutionList(list: List<SolutionItemViewContent?>?) {
        if (list != null) {
            val mutableList = solutionList
            if (mutableList != null) {
                mutableList.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    // 999 marks the extra loading row past the end of the data
    public override fun getItemViewType(position: Int): Int {
        // With 10 posts, position 10 is one past the data and gets 999, whatever the search type.
        return if (type == SearchViewModel.SearchResultType.COMMUNITY) {
            if (position == (postList?.size ?: 0)) {
                999
            } else if (communitySearchType != SearchViewModel.CommunitySearchType.COMMENT && communitySearchType != SearchViewModel.CommunitySearchType.COMMENT_AUTHOR) {
                // Null posts and posts outside gallery categories use the board layout (1);
                // gallery-category posts use 2.
                if (postList!![position] == null || !CategoryManager.isGalleryCategory(postList!![position]!!.boardId)) {
                    1
                } else {
                    2
                }
            } else {
                // Comment searches always use 5 and do not look at the post.
                5
            }
        } else if (type == SearchViewModel.SearchResultType.USERS) {
            if (position == (userList?.size ?: 0)) {
                999
            } else {
                VIEW_TYPE_USER
            }
        } else if (type == SearchViewModel.SearchResultType.SOLUTION) {
            if (position == (solutionList?.size ?: 0)) {
                999
            } else {
                VIEW_TYPE_SOLUTION
            }
        } else if (position == (searchList?.size ?: 0)) {
            999
        } else if (type == SearchViewModel.SearchResultType.NOTICE) {
            VIEW_TYPE_NOTICE
        } else if (type == SearchViewModel.SearchResultType.NEWSNTIPS) {
            VIEW_TYPE_NEWS_AND_TIPS
        } else {
            // FAQ and any other result type fall through to 0.
            0
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultVH {
        // Types 1, 2, 5, 6 and 7 get a data-binding row; every other type, including 999, is a
        // plain layout.
        return when (viewType) {
            1 -> {
                val boardItemBinding = BoardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchResultVH(boardItemBinding)
            }
            2 -> {
                val inflate = BoardItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchResultVH(inflate)
            }
            5 -> {
                val inflate2 = MyCommunityCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchResultVH(inflate2)
            }
            6 -> {
                val searchResultUserBinding = SearchResultUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchResultVH(searchResultUserBinding)
            }
            7 -> {
                val inflate3 = SearchSolutionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchResultVH(inflate3)
            }
            else -> {
                // Layout resource ids for the plain view types
                val layout = when (viewType) {
                    0 -> 2131493226
                    3 -> 2131493409
                    4 -> 2131493227
                    else -> 2131493212
                }
                // Inflated without attaching to parent, since RecyclerView adds the row itself.
                val inflate4 = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                SearchResultVH(inflate4, viewType)
            }
        }
    }

    public override fun onBindViewHolder(holder: SearchResultVH, position: Int) {
        val bottomReachedListener = mOnBottomReachedListener
        // Example: total 50, 20 loaded, no loading row: itemCount is 20, so binding position 19
        // fires once; after setLoading(true), itemCount is 21 and _hasLoading blocks further
        // calls.
        if (bottomReachedListener != null && !_hasLoading && itemCount < mTotalItemCount && position == itemCount - 1) {
            // Posting to the row's view runs the listener after this bind returns, not inside
            // RecyclerView's layout pass; the field is read again at run time.
            holder.itemView.post(object : Runnable {
                override fun run() {
                    mOnBottomReachedListener!!.onBottomReached()
                }
            })
        }
        // The 999 row has no data behind it, so nothing is bound.
        if (holder.itemViewType != 999) {
            when (type) {
                SearchViewModel.SearchResultType.FAQ -> handleFaqSearchResult(position, holder.itemView)
                SearchViewModel.SearchResultType.NOTICE -> handleNoticeSearchResult(position, holder.itemView)
                SearchViewModel.SearchResultType.NEWSNTIPS -> handleNewsAndTipsSearchResult(position, holder.itemView)
                SearchViewModel.SearchResultType.COMMUNITY -> handleCommunitySearchResult(holder, position)
                SearchViewModel.SearchResultType.USERS -> handleUserSearchResult(holder, position)
                SearchViewModel.SearchResultType.SOLUTION -> handleSolutionSearchResult(holder, position)
                else -> {
                }
            }
        }
    }

    private fun handleFaqSearchResult(position: Int, itemView: View) {
        val map = searchList!![position]
        // title must be a String or the cast throws; faqId accepts any value through toString; the
        // row is left as inflated when either is missing.
        val title = map["title"] as String?
        val faqId = map["faqId"]?.toString()
        if (!(title == null || faqId == null)) {
            viewFactory.makeFaq(itemView, title, faqId)
        }
    }

    private fun handleNoticeSearchResult(position: Int, itemView: View) {
        val map = searchList!![position]
        // The id entry is read as a non-null Int, so the cast throws if it is absent or of another
        // type, while a missing title only skips the factory call.
        val title = map["title"] as String?
        val id = map["id"] as Int
        val summary = map["summary"] as String?
        if (title != null) {
            viewFactory.makeNotice(itemView, title, id, summary)
        }
    }

    private fun handleNewsAndTipsSearchResult(position: Int, itemView: View) {
        // The whole map goes to the factory, which reads the fields it needs.
        viewFactory.makeNewsCard(itemView, searchList!!.get(position))
    }

    private fun handleCommunitySearchResult(holder: SearchResultVH, position: Int) {
        when (communitySearchType) {
            SearchViewModel.CommunitySearchType.TITLE_CONTENT -> {
                // The shared holder is bound even for a null post, then the method stops; the
                // gallery binding is used only when meta contains "galaxy-gallery" and the holder
                // has one, otherwise the board binding if present.
                holder.boardViewHolder!!.bind(postList!!.get(position))
                if (postList!!.get(position) == null) return
                if (postList!!.get(position)!!.meta == null || !postList!!.get(position)!!.meta!!.contains("galaxy-gallery") || holder.boardGalleryBinding == null) {
                    if (holder.boardBinding != null) {
                        viewFactory.makeCommunityPost(holder.boardBinding!!.postItemView, postList!!.get(position)!!)
                    }
                } else {
                    viewFactory.makeCommunityPost(holder.boardGalleryBinding!!.postItemView, postList!!.get(position)!!)
                }
            }
            SearchViewModel.CommunitySearchType.COMMENT -> {
                // The event subject lets taps on the comment row reach whoever supplied it; the
                // factory step runs only for non-null posts.
                MyCommentViewHolder.onBind(holder.commentItemBinding, postList!!.get(position), mCommentEventSubject)
                if (postList!!.get(position) == null) return
                viewFactory.makeCommunityComment(holder.commentItemBinding!!.rootLayout, postList!!.get(position)!!)
            }
            SearchViewModel.CommunitySearchType.POST_AUTHOR -> {
                // Same layout choice as title search, but the factory builds the author-search
                // variant.
                holder.boardViewHolder!!.bind(postList!!.get(position))
                if (postList!!.get(position) == null) return
                if (postList!!.get(position)!!.meta == null || !postList!!.get(position)!!.meta!!.contains("galaxy-gallery") || holder.boardGalleryBinding == null) {
                    if (holder.boardBinding != null) {
                        viewFactory.makeCommunityPostAuthor(holder.boardBinding!!.postItemView, postList!!.get(position)!!)
                    }
                } else {
                    viewFactory.makeCommunityPostAuthor(holder.boardGalleryBinding!!.postItemView, postList!!.get(position)!!)
                }
            }
            SearchViewModel.CommunitySearchType.COMMENT_AUTHOR -> {
                // Same as comment search, with the factory's author-search variant.
                MyCommentViewHolder.onBind(holder.commentItemBinding, postList!!.get(position), mCommentEventSubject)
                if (postList!!.get(position) == null) return
                viewFactory.makeCommunityCommentAuthor(holder.commentItemBinding!!.rootLayout, postList!!.get(position)!!)
            }
            else -> {
            }
        }
    }

    private fun handleUserSearchResult(holder: SearchResultVH, position: Int) {
        // Only rows built from the user binding are filled; the binding gets the UserInfo and the
        // factory fills the name view.
        if (holder.userBinding != null) {
            holder.userBinding!!.setUserInfo(userList!![position])
            viewFactory.makeUser(holder.userBinding!!.name, userList!!.get(position))
        }
    }

    private fun handleSolutionSearchResult(holder: SearchResultVH, position: Int) {
        // Skips rows without a solution binding and null items; the click listener is built from
        // the item's id.
        holder.solutionBinding?.let { solutionBinding ->
            solutionList?.get(position)?.let {
                solutionBinding.itemContent = it
                solutionBinding.clickListener = viewFactory.makeSolutionDetailAction(it.id)
            }
        }
    }

    public override fun getItemCount(): Int {
        // Counts data rows only, from the same list getItemViewType uses for the result type; a
        // null list counts as 0.
        val itemCount = (if (type == SearchViewModel.SearchResultType.COMMUNITY) {
            if (postList == null) 0 else postList!!.size
        } else {
            if (type == SearchViewModel.SearchResultType.USERS) {
                if (userList == null) 0 else userList!!.size
            } else if (type == SearchViewModel.SearchResultType.SOLUTION) {
                if (solutionList == null) 0 else solutionList!!.size
            } else if (searchList == null) {
                0
            } else {
                searchList!!.size
            }
        })
        // Example: 20 posts with loading shown gives 21, the last being the 999 row.
        return if (_hasLoading) itemCount + 1 else itemCount
    }

    /**
     * Linear scan returning the first index whose post id matches; -1 for non-community results, a
     * null list, a negative id or no match.
     */
    fun getItemPosition(id: Int): Int {
        if (type != SearchViewModel.SearchResultType.COMMUNITY || postList == null || id < 0) {
            return -1
        }
        val size = postList!!.size
        var i = 0
        while (i < size) {
            if (postList!![i] != null && postList!![i]!!.id == id) {
                return i
            }
            i++
        }
        return -1
    }

    /**
     * Named view types 3, 4, 6 and 7; types 0, 1, 2, 5 and 999 appear as literals in
     * getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_NEWS_AND_TIPS = 3
        private const val VIEW_TYPE_NOTICE = 4
        private const val VIEW_TYPE_SOLUTION = 7
        private const val VIEW_TYPE_USER = 6
    }
}
