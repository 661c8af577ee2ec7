/*
 * Runs the comment section of a zmes detail screen. It finds the comment views under the host
 * view, loads comments from ZmeListModel 20 per page, and flattens each page into rows for
 * ZmeCommentAdapter, which is wrapped in a HeaderAndFooterWrapper bound to the RecyclerView.
 * Pull-down refresh, the empty-view retry, and successful hide or delete all restart at page 1,
 * while load-more moves to the next page. The page, isAllDataLoaded, isUpdateLastPage and
 * lastPageCount fields carry paging state from each request to its response. zmesListBean must be
 * set before initView, because initView starts the first request at once; adapter, mWrapAdapter
 * and mEmptyView exist only after initView has found the container.
 */
package com.samsung.android.voc.club.ui.zircle.zmes

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.KLog
import com.samsung.android.voc.club.common.base.emptyview.EmptyType
import com.samsung.android.voc.club.common.base.emptyview.EmptyView
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.ui.common.PostReportDialog
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.ui.zircle.zmes.adapter.ZmeCommentAdapter
import com.samsung.android.voc.club.ui.zircle.zmes.bean.BaseWrapListBean
import com.samsung.android.voc.club.ui.zircle.zmes.bean.ZmeCommentBean
import com.samsung.android.voc.club.ui.zircle.zmes.model.IZmeItemAction
import com.samsung.android.voc.club.ui.zircle.zmes.model.ZmeItemModel
import com.samsung.android.voc.club.ui.zircle.zmes.model.ZmeListModel
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper
import com.samsung.android.voc.common.log.SCareLog

class ZmeCommentListPresenter : BaseZmePresenter<IBaseDetailActivityView>(), IZmeItemAction,
    ZmeCommentAdapter.MoreClickListener {
    companion object
    @SuppressLint("StaticFieldLeak")
    private var root: View? = null
    @SuppressLint("StaticFieldLeak")
    private var tvClubCommentCounts: TextView? = null
    @SuppressLint("StaticFieldLeak")
    private var tvNoData: TextView? = null
    @SuppressLint("StaticFieldLeak")
    private var refreshLayout: PtrClassicFrameLayout? = null
    @SuppressLint("StaticFieldLeak")
    private var recyclerView: RecyclerView? = null
    /**
     * updateRecylerViewUi assigns a new adapter to this field, so any reference taken earlier goes
     * stale.
     */
    private lateinit var adapter: ZmeCommentAdapter
    private lateinit var mWrapAdapter: HeaderAndFooterWrapper
    private lateinit var mEmptyView: EmptyView
    /**
     * Holds pId, fId, url and the reply count, and every request reads it; as a lateinit field it
     * must be assigned before initView runs.
     */
    lateinit var zmesListBean: ZmesListBean
    private val zmeListModel = ZmeListModel()
    private val zmeItemModel = ZmeItemModel()
    /**
     * The 1-based page last requested: refresh paths set it to 1 and loadMoreData increments it.
     */
    private var page = 0
    /**
     * Becomes true only after initView has found the container, which keeps updateUiMode away from
     * the lateinit views until they exist.
     */
    private var isInitFinished = false
    /**
     * Set when a response shows there is nothing more to load: an empty page, or top-level rows
     * that reach the total. Each success and each error first resets it to false.
     */
    private var isAllDataLoaded = false
    /**
     * When true, the next response replaces the rows of the last page instead of appending to
     * them; it is cleared after every response.
     */
    private var isUpdateLastPage = false
    /**
     * Number of top-level comments in the last page received, counted before flattening; 20 means
     * that page was full.
     */
    private var lastPageCount = 0
    private var reportDialog: PostReportDialog? = null

    fun initView(){
        // If the container is not found, isInitFinished stays false, so a later updateUiMode call
        // tries initView again.
        mView?.let { view ->
            view.rootView.findViewById<View>(R.id.club_container_comment)?.let {
                root = it
                initTablet(it, it.context)
                isInitFinished = true
                onRefreshCommentList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the view references are cleared; the adapter, wrapper and empty view stay.
        root = null
        tvClubCommentCounts = null
        tvNoData = null
        refreshLayout = null
        recyclerView = null
    }

    /**
     * 根据当前资源刷新评论区界面颜色
     */
    fun updateUiMode(resources: Resources) {
        if (this.mView == null) {
            return
        }
        // Before init there is nothing to recolor, because initView builds the views with the
        // current resources.
        if (!isInitFinished) {
            initView()
            return
        }
        mEmptyView.updateDarkModeUI()

        this.tvClubCommentCounts?.let {
            it.setTextColor(resources.getColor(R.color.club_z_text_666666))
            it.compoundDrawableTintList =
                ColorStateList.valueOf(resources.getColor(R.color.club_z_text_666666))
        }
        this.tvNoData?.let {
            it.background = resources.getDrawable(R.color.club_pub_colorWhite)
            it.setTextColor(resources.getColor(R.color.club_home_252525))
        }
        this.refreshLayout?.let{
            it.background = resources.getDrawable(R.color.club_zmes_fcfcfc)
        }
        // Building a new adapter makes every row bind again with the new colors.
        updateRecylerViewUi()
        // The dialog kept by reportComment is restyled as well, if one exists.
        this.reportDialog?.let {
            it.updateDarkModeUI()
        }
    }

    /**
     * 切换 bk  更新recycle view
     */
    private fun  updateRecylerViewUi(){
        // With no rows there is no scroll position to keep and no last-page check to do.
        if (adapter.itemCount == 0){
            return
        }
        var firstItemPos = 0
        var offset = 0
        recyclerView?.let {
            // The first attached child gives the scroll state to restore. For example, a child at
            // position 7 with top -120 later leads to scrollToPositionWithOffset(7, -120).
            it.layoutManager?.getChildAt(firstItemPos)?.let {
                val layoutManager = recyclerView?.layoutManager
                offset =  it.top
                firstItemPos = layoutManager!!.getPosition(it);
                KLog.d("ZmeCommentPresenter", "索引： $firstItemPos , 偏移量： $offset")
            }
        }
        var oldDataList = adapter.dataList
        // The load-more state is reset for the new wrapper; initRefreshLayout then registers the
        // handlers again and turns load-more back on.
        refreshLayout?.setHasInitLoadMoreView(false)
        refreshLayout?.setIsLoadMoreEnable(false)
        adapter = ZmeCommentAdapter(this)
        adapter.setMoreClickListener(this)

        mWrapAdapter = HeaderAndFooterWrapper(adapter)
        recyclerView?.adapter = mWrapAdapter
        initRefreshLayout()
        adapter.addData(oldDataList, true)
        mWrapAdapter.notifyDataSetChanged()
        // recycle view 定位
        val layoutManager = recyclerView?.layoutManager
        // No scroll is needed at position 0 with offset 0.
        if (layoutManager != null && (firstItemPos > 0 || offset != 0) ){
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(firstItemPos, offset)
        }
        // 是否是最后一页
        if (adapter.itemCount <= zmesListBean.replies){
            if (isAllDataLoaded){
                updateLastPage()
            }else{
                refreshLayout?.loadMoreComplete(false)
            }
        }
    }

    /**
     * Binds the views, builds the empty view over rlClubCommentList, sets up a vertical list with
     * dividers, and creates the adapter chain and the refresh handlers.
     */
    private fun initTablet(flComment: View, context: Context) {
        recyclerView = flComment.findViewById(R.id.rvClubComment)
        tvClubCommentCounts = flComment.findViewById(R.id.tvClubCommentCounts)
        tvNoData = flComment.findViewById(R.id.clubTvNoData)
        refreshLayout = flComment.findViewById(R.id.refreshLayoutComment)
        val layout = flComment.findViewById<RelativeLayout>(R.id.rlClubCommentList)
        mEmptyView = EmptyView(context, layout)
        val layoutManager = LinearLayoutManager(context)

        val itemDecoration = object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {}
        recyclerView?.addItemDecoration(itemDecoration)
        recyclerView?.layoutManager = layoutManager
        adapter = ZmeCommentAdapter(this)
        adapter.setMoreClickListener(this)
        mWrapAdapter = HeaderAndFooterWrapper(adapter)
        recyclerView?.adapter = mWrapAdapter
        initRefreshLayout()
    }

    /**
     * Binds all wrapped rows again without fetching data.
     */
    fun refreshRvLoginSuccess() {
        mWrapAdapter.notifyDataSetChanged()
    }

    /**
     * 加载更多评论数据
     */
    private fun loadMoreData() {
        // The page number moves forward before the request. If that request fails, the number
        // stays advanced, and onError turns load-more off.
        page++
        getPostCommentList()
    }

    /**
     * 刷新评论
     */
    private fun onRefreshCommentList() {
        // showLoading also hides the no-data text.
        showLoading()
        page = 1
        getPostCommentList()
    }

    /**
     * 评论下拉，向上拉动 刷新
     */
    private fun initRefreshLayout() {
        // This runs again after each adapter rebuild, so the handlers are attached to the current
        // list.
        refreshLayout?.setLoadMoreEnable(true)
        refreshLayout?.setPtrHandler(mPtrHandler)
        refreshLayout?.header?.setLinearLayout()
        refreshLayout?.setOnLoadMoreListener(mLoadMoreListener)
    }

    fun showLoading() {
        hideNoData()
        mEmptyView.showLoadingView()
    }

    fun hideLoading() {
        mEmptyView.resetNormalView()
    }

    private val mPtrHandler: PtrDefaultHandler = object : PtrDefaultHandler() {
        override fun checkCanDoRefresh(
            frame: PtrFrameLayout,
            content: View,
            header: View
        ): Boolean {
            // Pull-to-refresh starts only when the list cannot scroll up any further, that is, at
            // the top; without a list it never starts.
            return if (recyclerView == null) {
                false
            } else !recyclerView!!.canScrollVertically(-1)
        }

        override fun onRefreshBegin(frame: PtrFrameLayout) {
            // Unlike onRefreshCommentList, this path does not show the loading view.
            hideNoData()
            page = 1
            getPostCommentList()
        }
    }

    private val mLoadMoreListener = OnLoadMoreListener {
        loadMoreData()
    }

    /**
     * 获取帖子下的评论列表
     */
    fun getPostCommentList() {
        // The page size of 20 must match the 20 in updateLastPage, which treats a last page of
        // exactly 20 as full.
        getPostCommentList(
            zmesListBean.pId,
            zmesListBean.fId, page,
            20
        )
    }

    /**
     * Inside the callback, page refers to this parameter, so a response is handled with the page
     * that was asked for even if the field has changed since.
     */
    private fun getPostCommentList(pId: Int, parentFId: Int, page: Int, pageSize: Int) {
        zmeListModel.getPostCommentList(pId, parentFId, page, pageSize, object :
            HttpEntity<ResponseData<BaseWrapListBean<ZmeCommentBean>>> {
            public override fun onSuccess(data: ResponseData<BaseWrapListBean<ZmeCommentBean>>?) {
                // The refresh and load-more indicators are ended first on every success path,
                // including paths that go on to onError.
                refreshLayout?.refreshComplete()
                refreshLayout?.setLoadMoreEnable(true)
                isAllDataLoaded = false
                if (data == null || data.data == null) {
                    // A response with no body is shown as the server-error message.
                    onError(mView!!.baseActivity.getString(R.string.server_error))
                    return
                }
                val status = data.status
                // A false status shows the server's own error text.
                if (status) {
                    if (data.data.list == null) {
                        SCareLog.e("评论列表数据为 null")
                        onError(mView!!.baseActivity.getString(R.string.server_error))
                        return
                    }
                    showCommentList(data.data!!, page)
                } else {
                    onError(data.error)
                    return
                }
            }

            override fun onError(error: String?) {
                SCareLog.e(error)
                // An error clears the paging state and turns load-more off, so only pull-down or
                // the empty-view retry loads again.
                isAllDataLoaded = false
                isUpdateLastPage = false
                lastPageCount = 0
                tvClubCommentCounts?.let {
                    it.text = "共 条评论"
                }
                refreshLayout?.refreshComplete()
                refreshLayout?.loadMoreComplete(false)
                refreshLayout?.setLoadMoreEnable(false)

                // The error view retries through onEmptyClickListener.
                mEmptyView.setEmptyView(onEmptyClickListener, error, EmptyType.LOAD_ERROR)
            }

            override fun onFinish() {}
        })
    }

    /**
     * A retry restarts at page 1, and hideNoData brings the list container back.
     */
    private val onEmptyClickListener =
        OnEmptyClickListener {
            hideNoData()
            page = 1
            getPostCommentList()
        }

    /**
     * 显示评论列表
     */
    private fun showCommentList(data: BaseWrapListBean<ZmeCommentBean>, pageNumber: Int) {
        // Without an activity the method returns before hideLoading.
        if (baseActivity() == null) {
            return
        }
        // An empty page means the end was reached. Only on page 1 is the reply count set to zero
        // and the no-data text shown; an empty later page keeps the existing rows.
        if (data.list.size == 0) {
            refreshLayout?.loadMoreComplete(false)
            isAllDataLoaded = true
            lastPageCount = 0
            if (pageNumber == 1) {
                zmesListBean.replies = 0
                val activity = baseActivity()
                activity?.updateReplyCount()
                showNoData()
            }
        } else {
            refreshLayout?.loadMoreComplete(true)
            // If total is negative or equal to the known reply count, the label is rebuilt from
            // replies. Otherwise replies takes allReplyTimes and the activity updates its count.
            if (data.total < 0 || zmesListBean.replies == data.total) {
                updateItemCount()
            } else {
                zmesListBean.replies = data.allReplyTimes
                val activity = baseActivity()
                activity?.updateReplyCount()
            }
            addOrUpdatePageData(data, pageNumber)
            mWrapAdapter.notifyDataSetChanged()
            // This is set after addOrUpdatePageData, so updateLastPageData received the size of
            // the previous last page.
            lastPageCount = data.list.size
            // Only top-level rows (showType 0) count toward total. For example, with a total of
            // 45, pages of 20, 20 and 5 give 45 ≥ 45 after the third page, and loading stops.
            if (adapter.dataList.count { it.showType == 0 } >= data.total) {
                refreshLayout?.loadMoreComplete(false)
                isAllDataLoaded = true
            }
        }
        hideLoading()
        // Replace mode applies to one response only.
        isUpdateLastPage = false
    }

    /**
     * 处理分页评论数据
     */
    private fun addOrUpdatePageData(data: BaseWrapListBean<ZmeCommentBean>, page: Int) {
        val totalList: MutableList<ZmeCommentBean> = ArrayList()
        for (commentBean in data.list) {
            commentBean.showType = 0
            totalList.add(commentBean)
            // A comment with 5 replies gets two reply rows plus a placeholder that holds the
            // remaining 3.
            if (commentBean.SubCommentsTotal > 0) {
                // 每条评论最多先展示两条回复
                val showCount = if (commentBean.SubCommentsTotal > 1) 2 else commentBean.SubCommentsTotal
                for (i in 0 until showCount) {
                    val subCommentBean = commentBean.SubComments[i]
                    subCommentBean.showType = 1
                    // parentPosition is the parent's index within this page's list. With the
                    // parent at index p, the size is p+1 when i=0 and p+2 when i=1, so both give
                    // p.
                    subCommentBean.parentPosition = totalList.size - (1 + i)
                    totalList.add(subCommentBean)
                }
                // hasShowCount records how many replies are already shown.
                commentBean.hasShowCount = showCount
                if (commentBean.SubCommentsTotal > showCount) {
                    // A placeholder row; its last argument is the number of replies still hidden.
                    val zmeCommentBean = ZmeCommentBean(
                        0, 0, 0, "",
                        0, "", "", "", "", -1, -1,
                        -1, false, "", ArrayList(), "",
                        0, ArrayList(), 0, true, 3,
                        0, commentBean.SubCommentsTotal - showCount
                    )
                    zmeCommentBean.showType = 3
                    // The size here is p+1+showCount, so this also gives the parent index p.
                    zmeCommentBean.parentPosition = totalList.size - 1 - showCount
                    totalList.add(zmeCommentBean)
                }
            }
        }
        // In both branches, page == 1 tells the adapter to clear its old rows first.
        if (isUpdateLastPage) {
            adapter.updateLastPageData(totalList, lastPageCount, page == 1)
            if (tvNoData != null && tvNoData!!.visibility == View.VISIBLE) {
                hideNoData()
            }
        } else {
            adapter.addData(totalList, page == 1)
        }
    }

    /**
     * The no-data text takes the place of the whole refresh layout.
     */
    private fun showNoData() {
        mEmptyView.resetNormalView()
        tvNoData?.visibility = View.VISIBLE
        refreshLayout?.visibility = View.GONE
    }

    private fun hideNoData() {
        // Each view changes only when it is in the opposite state.
        if (tvNoData != null && tvNoData!!.visibility == View.VISIBLE) {
            tvNoData!!.visibility = View.GONE
        }
        if (refreshLayout != null && refreshLayout!!.visibility == View.GONE) {
            refreshLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * 更新评论数量
     */
    fun updateItemCount() {
        tvClubCommentCounts?.let {
            // The label comes from the cached replies value, not from the response.
            it.text = zmesListBean.replies.toString() + "条回复"
        }
    }

    /**
     * 隐藏评论
     */
    override fun hideComment(item: ZmeCommentBean, position: Int) {
        // Without the activity, no dialog is shown and no request is sent.
        val activity: ZmeDetailActivity = baseActivity() ?: return
        val iConfirmAction: ZmeDetailActivity.IConfirmAction =
            object : ZmeDetailActivity.IConfirmAction {
                override fun call() {
                    // The request runs only after the user confirms; hiding sends fId, while
                    // deleting sends pId.
                    zmeItemModel.hideComment(
                        item.Id,
                        zmesListBean.fId,
                        object : HttpEntity<ResponseData<Any>> {
                            override fun onSuccess(data: ResponseData<Any>?) {
                                if (data != null && data.status) {
                                    deleteCommentItem(position)
                                } else {
                                    onError(data?.error)
                                }
                            }

                            override fun onError(error: String?) {
                                // error can be null when the response itself was null.
                                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                            }

                            override fun onFinish() {}
                        }
                    )
                }
            }
        activity.showTipDialog(
            activity.resources.getString(R.string.club_zmes_dialog_title),
            "确定要隐藏评论？",
            activity.resources.getString(R.string.club_zmes_dialog_cancel),
            activity.resources.getString(R.string.club_zmes_dialog_confirm),
            iConfirmAction
        )
    }

    /**
     * 删除评论
     */
    override fun delPostComment(item: ZmeCommentBean, position: Int) {
        val activity: ZmeDetailActivity = baseActivity() ?: return
        val iConfirmAction: ZmeDetailActivity.IConfirmAction =
            object : ZmeDetailActivity.IConfirmAction {
                override fun call() {
                    zmeItemModel.delPostComment(
                        item.Id,
                        zmesListBean.pId,
                        object : HttpEntity<ResponseData<Any>> {
                            override fun onSuccess(data: ResponseData<Any>?) {
                                if (data != null && data.status) {
                                    deleteCommentItem(position)
                                } else {
                                    onError(data?.error)
                                }
                            }

                            override fun onError(error: String?) {
                                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                            }

                            override fun onFinish() {}
                        }
                    )
                }
            }
        activity.showTipDialog(
            activity.resources.getString(R.string.club_zmes_dialog_title),
            "确定要删除评论？",
            activity.resources.getString(R.string.club_zmes_dialog_cancel),
            activity.resources.getString(R.string.club_zmes_dialog_confirm),
            iConfirmAction
        )
    }

    /**
     * 删除评论，更新刷新列表
     */
    fun deleteCommentItem(position: Int) {
        // The list is refreshed by requesting it again from page 1; position is not used.
        page = 1
        getPostCommentList()
    }
    /**
     * 评论的回复
     */
    override fun subReply(item: ZmeCommentBean, position: Int) {
        val activity: ZmeDetailActivity = baseActivity() ?: return
        // A null Author is replaced by the "楼主" label.
        activity.showReplyOwnerDialog(
            zmesListBean.pId, if (item.Author == null) "楼主" else item.Author, item.Id, ""
        )
    }
    /**
     * 举报评论
     */
    override fun reportComment(item: ZmeCommentBean, position: Int) {
        val activity = baseActivity() ?: return
        // The dialog is built from the post's url and pId, not from the comment, and its dismiss
        // callback does nothing. The stored reference lets updateUiMode restyle it.
        reportDialog = PostReportDialog(
            activity,
            zmesListBean.url,
            zmesListBean.pId
        ) { dialogInterface: DialogInterface? -> }
        reportDialog!!.show()
    }

    /**
     * 更新最后一页数据
     */
    fun updateLastPage() {
        // Before the end is reached, new rows arrive through normal load-more.
        if (!isAllDataLoaded) {
            return
        }
        // If the last page was full, new rows belong on the next page. Otherwise the same page is
        // requested again and its rows are replaced; for example, a last page of 5 that grows to 6
        // replaces those 5 rows.
        if (lastPageCount == 20) {
            loadMoreData()
        } else {
            isUpdateLastPage = true
            getPostCommentList()
        }
    }

    /**
     * 展开子评论
     */
    override fun moreClick() {
        // Binds every row again through the wrapper.
        mWrapAdapter.notifyDataSetChanged()
    }

}
