/*
 * Shows a paged list of posts, either the user's own or a friend's (chosen by the
 * "come_from_where" argument), and lets the user like, unlike, edit, open, share and delete them.
 * Pages of 10 come from the main presenter into onMyContent, which fills mDataList behind the
 * adapter wrapped in HeaderAndFooterWrapper; a second ZmesPresenter handles likes. Edits and
 * deletes are pushed to other screens as local broadcasts, and a PostUpdateReceiver applies
 * changes made elsewhere to the same list. The call order is onCreate (restores page, list, total
 * and edit position), then getPresenter, initView and initData.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.CommonConfig
import com.samsung.android.voc.club.common.KLog
import com.samsung.android.voc.club.common.RouterUtil
import com.samsung.android.voc.club.common.base.BaseFragmentForV4
import com.samsung.android.voc.club.common.base.emptyview.EmptyType
import com.samsung.android.voc.club.common.base.emptyview.EmptyView
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener
import com.samsung.android.voc.club.common.bean.ShareBean
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity
import com.samsung.android.voc.club.ui.main.mycommunity.MyCommunityFragment
import com.samsung.android.voc.club.ui.mycommunity.MyFansGridLayoutMananger
import com.samsung.android.voc.club.ui.mycommunity.MyFansLayoutMananger
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesContract
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesPresenter
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost.MyPostMessageBean
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost.ZCircleMyPostAdapter
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateSender
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity
import com.samsung.android.voc.club.utils.ClubDialog
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.utils.ToastUtil
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView
import com.samsung.android.voc.club.weidget.ShareDialog
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

import java.util.regex.Pattern

class ZCircleMyPostFragment : BaseFragmentForV4<ZCircleMyPostPresenter>(), ZCircleMyPostContract.IView, OnEmptyClickListener, ZmesContract.LocalIView {
    /**
     * Used only by sendDeleteMessage and sendUpdateMessage; the MyPostMessageBean travels under
     * MYPOST_UPDATE_DATA.
     */
    val MYPOST_UPDATE_ACTION = "MYPOST_UPDATE_ACTION"  //发送广播的action
    val MYPOST_UPDATE_DATA = "MYPOST_UPDATE_DATA"  //发送广播的Bean的key

    /**
     * Created in registerReceiver and unregistered in onDestroy; stays null if there was no
     * context at registration.
     */
    private var mPostUpdateReceiver: PostUpdateReceiver<ZmesListBean>? = null
    @BindView(R.id.rv_post)
    lateinit var mRvPost: ItemZoomRecycleView
    @BindView(R.id.refresh_layout)
    lateinit var mReFreshLayout: PtrClassicFrameLayout
    // 上一次滑动的position
    private var mLastPosition = 0
    // 返回顶部
    @BindView(R.id.go_to_top)
    lateinit var _mGoToTop: ImageView
    /**
     * Item clicks index mDataList with the position the adapter reports; RecyclerView holds
     * mWrapperAdapter, so data changes are notified on the wrapper.
     */
    private var mAdapter: ZCircleMyPostAdapter? = null
    private var mWrapperAdapter: HeaderAndFooterWrapper? = null
    /**
     * Only one of these two managers is created in initView, chosen by screen size; the other
     * stays null, which is why later code calls both with ?.
     */
    private var mMyFansLayoutMananger: MyFansLayoutMananger? = null
    private var mMyFansGridLayoutMananger: MyFansGridLayoutMananger? = null
    /**
     * onCreate may replace this list from saved state before initView hands it to the adapter;
     * after that the code changes it in place (clear, addAll, removeAt) and does not reassign it.
     */
    private var mDataList = ArrayList<ZmesListBean>()
    /**
     * Built in initGoToTop; posted 2500 ms after scrolling stops away from the top.
     */
    private var mRunnableFadeOut: Runnable? = null
    private var mZmesPresenter: ZmesPresenter? = null
    /**
     * Server-reported total; decremented locally on each delete and compared with the list size to
     * decide whether more pages exist.
     */
    private var mTotal = 0
    @BindView(R.id.tv_total)
    lateinit var mTvTotal: TextView
    /**
     * 1-based page index: incremented by load-more, rolled back by showMsg on failure, and reset
     * to 1 by refreshData and when a delete empties the list.
     */
    private var mPage = 1
    private val mRows = 10
    @BindView(R.id.rl_content)
    lateinit var mRlContent: RelativeLayout
    private var mEmptyView: EmptyView? = null
    /**
     * from where which fragment come from
     */
    private var mType = 0
    /**
     * from where uid
     */
    private var mUid = 0
    /**
     * posY and curPosY hold the down and latest move Y of a gesture on the empty view.
     */
    private var posY = 0f
    private var curPosY = 0f
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; it only runs the
     * go-to-top fade-out.
     */
    private val mHandler = Handler()

    /**
     * Created in initView; the show and hide helpers do nothing while it is null.
     */
    private var mProgressDialog: ProgressDialog? = null

    override fun getLayoutResId(): Int {
        return R.layout.club_z_fragment_mypost
    }

    /**
     * Also creates the ZmesPresenter used for likes and registers it with addToPresenters; the
     * returned presenter becomes mPresenter, which loads pages, cancels likes and deletes. Needs
     * an attached activity.
     */
    override fun getPresenter(): ZCircleMyPostPresenter {
        mZmesPresenter = ZmesPresenter()
        addToPresenters(mZmesPresenter!!)
        return ZCircleMyPostPresenter(activity!!)
    }

    override fun initView(view: View?) {
        if (view != null) {
            ButterKnife.bind(this, view)
        }
        // Must run before the adapter is built, because mType goes to the adapter and also picks
        // the request in getData.
        initBundle()
        mRvPost.setActivity(activity)
        mEmptyView = EmptyView(activity!!, mRlContent)
        initEmptyViewTouchListener()
        mProgressDialog = ProgressDialog(activity!!)
        if (ScreenUtil.isBigScreen(activity!!)) {
            mMyFansGridLayoutMananger = MyFansGridLayoutMananger(activity!!).apply {
                setSpeedSlow()
            }
            mRvPost.layoutManager = mMyFansGridLayoutMananger
        } else {
            mMyFansLayoutMananger = MyFansLayoutMananger(activity!!).apply {
                setSpeedSlow()
            }
            mRvPost.layoutManager = mMyFansLayoutMananger
        }
        mAdapter = ZCircleMyPostAdapter(activity!!, mType, mDataList)
        mWrapperAdapter = HeaderAndFooterWrapper(mAdapter)
        mAdapter?.setOnInteralClickListener(object : ZCircleMyPostAdapter.OnInteralClickListener {
            override fun onDeleteClick(postion: Int) {
                deletePost(postion)
                UsabilityLogger.eventLog("SBSC18", "ECMC94")
            }

            override fun onEditClick(postion: Int) {
                // Edit and "more" both start activities with request code 0 and store the
                // position, so onActivityResult knows which item to patch.
                mEditPosition = postion
                //修改动态
                val intent = Intent(activity, ZmePostActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("zme_post_pid", mDataList[postion].pId)
                bundle.putString("zme_post_content", mDataList[postion].content)
                // The cast requires imgList to be an ArrayList at runtime; a post without one
                // sends an empty list.
                bundle.putStringArrayList("zme_post_img", mDataList[postion].imgList as ArrayList<String>? ?: ArrayList())
                // tags holds HTML; getTopicId pulls the topic id out of its first link.
                bundle.putString("post_topic_id", getTopicId(mDataList[postion].tags))
                intent.putExtras(bundle)
                startActivityForResult(intent, 0)
                UsabilityLogger.eventLog("SBSC18", "ECMC93")
            }

            override fun onMoreClick(postion: Int) {
                mEditPosition = postion
                val intent = Intent(mContext, ZmeDetailActivity::class.java)
                intent.putExtra("key_url", RouterUtil.splicingUrl(mDataList[postion].url))
                intent.putExtra("KEY_POST_ID", mDataList[postion].pId)
                startActivityForResult(intent, 0)
                UsabilityLogger.eventLog("SBSC18", "ECMC95")
            }

            override fun onShareClick(postion: Int) {
                sharePost(mDataList[postion])
                UsabilityLogger.eventLog("SBSC18", "ECMC96")
            }

            override fun onLikeClick(postion: Int) {
                // The result returns to showZmesPraiseSuccess with the same position; cancelling
                // goes through mPresenter to showCancelPraiseSuccess.
                if (mZmesPresenter != null) {
                    mZmesPresenter!!.getZmesPriase(mDataList[postion].pId, postion)
                }
            }

            override fun onCancelLikeClick(postion: Int) {
                if (mPresenter != null) mPresenter.cancelPraise(mDataList[postion].pId, postion)
            }
        })
        mRvPost.setOriId(R.id.fl_cover)
        mRvPost.adapter = mWrapperAdapter
        // Runs on each scroll state change and returns early when no child is laid out.
        mRvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KLog.d("recyclerView", newState)
                val firstChild: View?
                firstChild = if (ScreenUtil.isBigScreen(activity!!)) {
                    mMyFansGridLayoutMananger?.getChildAt(0) ?: return
                } else {
                    mMyFansLayoutMananger?.getChildAt(0) ?: return
                }
                // This holds only when the first row's top edge sits at 0. The button is then
                // hidden and any pending fade-out is cancelled.
                mLastPosition = recyclerView.getChildAdapterPosition(firstChild)
                // With rows 300 px tall, a first child at position 2 with top -120 gives 600 + 120
                // = 720, so the button is shown.
                if (firstChild.height * mLastPosition - firstChild.top == 0) {
                    // 要判断按钮显示状态
                    if (_mGoToTop.visibility == View.VISIBLE && _mGoToTop.alpha == 1f) {
                        _mGoToTop.visibility = View.GONE
                        if (mRunnableFadeOut != null) {
                            mHandler.removeCallbacks(mRunnableFadeOut!!)
                        }
                    }
                } else {
                    if (_mGoToTop.visibility == View.GONE) {
                        _mGoToTop.visibility = View.VISIBLE
                    }
                    // Each state change away from the top restarts the timer, so the button hides
                    // 2.5 s after the last one.
                    if (mRunnableFadeOut != null) {
                        mHandler.removeCallbacks(mRunnableFadeOut!!)
                        mHandler.postDelayed(mRunnableFadeOut!!, 2500)
                    }
                }
            }
        })
        initGoToTop()
        // Load-more stays off until a first page returns data (onMyContent) or a restored list is
        // shown (initData).
        mReFreshLayout.setLoadMoreEnable(false)
        mReFreshLayout.setPtrHandler(object : PtrDefaultHandler() {
            // This handler reports that a pull can never start a refresh; refreshes that do begin
            // are routed to refreshData.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return false
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                refreshData()
            }
        })
        // The page is advanced before the request; showMsg steps it back if the request fails.
        mReFreshLayout.setOnLoadMoreListener {
            mPage++
            getData(false)
        }
        registerReceiver()
        UsabilityLogger.pageLog("SBSC18")
    }

    private fun initEmptyViewTouchListener() {
        // Installed only under MyCommunityFragment. The listener returns true, so it consumes
        // every touch on the empty view.
        if (parentFragment is MyCommunityFragment) {
            mEmptyView?.getmView()?.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        posY = event.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        curPosY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // A drag must go downward by more than 25 px: going down at y=100 and
                        // releasing after a move to y=140 gives 40, which expands the parent's app
                        // bar.
                        if (curPosY - posY > 0 && Math.abs(curPosY - posY) > 25) {
                            SCareLog.d("向下滑动")
                            (parentFragment as MyCommunityFragment?)?.expandAppBarLayout()
                        }
                    }
                }
                true
            }
        }
    }

    /**
     * Resets to page 1 with no dialog; onMyContent then clears the list before adding the new
     * page.
     */
    fun refreshData() {
        mPage = 1
        getData(false)
    }

    override fun showMsg(msg: String?) {
        // A failed load-more reports here and gives its page back, so the next one asks again.
        if (mPage > 1 && mReFreshLayout.isLoadingMore) {
            mPage--
            mReFreshLayout.loadMoreComplete(true)
        }
        // Only a non-empty message is shown as a toast.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            toastS(msg)
        }
        hideLoading()
    }

    /**
     * A detached fragment (no activity) counts as finished, so broadcasts and the fade-out are
     * skipped.
     */
    val isActivityFinished: Boolean
        get() = if (activity != null) activity!!.isFinishing || activity!!.isDestroyed else true

    override fun showLoading(msg: String?) {
        showProgressLoading("" + msg)
    }

    /**
     * The no-argument variant shows the empty view's loading state rather than the progress
     * dialog.
     */
    override fun showLoading() {
        mEmptyView?.showLoadingView()
    }

    /**
     * Ends a running refresh animation and dismisses the progress dialog, if either is active.
     */
    override fun hideLoading() {
        if (mReFreshLayout.isRefreshing) {
            mReFreshLayout.refreshComplete()
        }
        hideProgressLoading()
    }

    /**
     * With nothing listed, an error page is shown whose retry calls setOnClickEmptyErrorListener;
     * otherwise showMsg toasts and rolls back a failed load-more page.
     */
    override fun onError(msg: String) {
        if (mDataList.size == 0) {
            mEmptyView?.setEmptyView(this, msg, EmptyType.LOAD_ERROR)
        } else {
            showMsg(msg)
        }
    }

    override fun onNetWorkError(msg: String) {
        if (mDataList.size == 0) {
            mEmptyView?.setEmptyView(this, "", EmptyType.NO_NETWORK)
        } else {
            showMsg(msg)
        }
    }

    /**
     * Missing arguments leave both values at 0; getData compares mType with
     * CommonConfig.MINE_DYNAMICS.
     */
    fun initBundle() {
        val bundle = arguments
        if (bundle != null) {
            mType = bundle.getInt("come_from_where", 0)
            mUid = bundle.getInt("frined_uid", 0)
        }
    }

    /**
     * An empty list triggers the first load with a dialog. A non-empty list (restored or kept) is
     * shown again: with 20 of 35 items, load-more is re-enabled with more available.
     */
    override fun initData() {
        if (mDataList.isEmpty()) {
            getData(true)
        } else {
            mEmptyView?.resetNormalView()
            setTotal()
            mReFreshLayout.setLoadMoreEnable(true)
            mReFreshLayout.loadMoreComplete(mDataList.size < mTotal)
        }
    }

    /**
     * 初始化返回顶部按钮
     */
    fun initGoToTop() {
        mRunnableFadeOut = Runnable { if (!isActivityFinished) _mGoToTop.visibility = View.GONE }
        _mGoToTop.setOnClickListener {
            // Jumps from more than 30 rows down switch the layout managers to fast speed, shorter
            // ones to slow, before scrolling to 0.
            if (mLastPosition > 30) {
                mMyFansLayoutMananger?.setSpeedFast()
                mMyFansGridLayoutMananger?.setSpeedFast()
            } else {
                mMyFansLayoutMananger?.setSpeedSlow()
                mMyFansGridLayoutMananger?.setSpeedSlow()
            }
            mRvPost.scrollToPosition(0)
            _mGoToTop.visibility = View.GONE
        }
    }

    /**
     * Own posts are requested by page and row count; any other mType also sends mUid for a
     * friend's posts.
     */
    private fun getData(isShowDialog: Boolean) {
        if (mPresenter == null) {
            return
        }
        if (mType == CommonConfig.MINE_DYNAMICS) {
            mPresenter.getMyContent(isShowDialog, mPage, mRows)
        } else {
            mPresenter.getFriendContent(isShowDialog, mUid, mPage, mRows)
        }
    }

    /**
     * The message is replaced even while the dialog is already showing; the dialog is only shown
     * once.
     */
    fun showProgressLoading(msg: String) {
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage(msg)
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
            }
        }
    }

    fun showProgressLoading() {
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage("")
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
            }
        }
    }

    fun hideProgressLoading() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * Worked example with total 25: page 1 gives 10 items (10 < 25, more), page 2 gives 20, page 3
     * gives 25, and load-more closes. An empty page 1 clears the list and shows NO_DATA; an empty
     * later page only closes load-more.
     */
    override fun onMyContent(myContentBean: ZCircleMyPostBean) {
        mTotal = myContentBean.total
        setTotal()
        val isNoDate = myContentBean.list.isEmpty()
        if (!isNoDate) {
            mEmptyView?.resetNormalView()
            if (mPage == 1) {
                mDataList.clear()
            }
            mDataList.addAll(myContentBean.list)
            mWrapperAdapter?.notifyDataSetChanged()
            if (mPage == 1) {
                mReFreshLayout.refreshComplete()
                mReFreshLayout.setLoadMoreEnable(true)
            }
            mReFreshLayout.loadMoreComplete(mDataList.size < myContentBean.total)
        } else if (mPage == 1) {
            mDataList.clear()
            mWrapperAdapter?.notifyDataSetChanged()
            mEmptyView?.setEmptyView(this, "", EmptyType.NO_DATA)
            mReFreshLayout.refreshComplete()
        } else {
            mReFreshLayout.loadMoreComplete(false)
        }
        // After page 1 the refresh layout is hidden when nothing was loaded, so only the empty
        // view remains; later pages always keep it visible.
        if (mPage == 1) {
            if (mDataList.size == 0) {
                mReFreshLayout.visibility = View.GONE
            } else {
                mReFreshLayout.visibility = View.VISIBLE
            }
        } else {
            mReFreshLayout.visibility = View.VISIBLE
        }
        setAppBarLayoutCanScroll(hasData())
    }

    /**
     * Acts only while this page is visible to the user and hosted by FriendCommunityActivity.
     */
    private fun setAppBarLayoutCanScroll(canScroll: Boolean) {
        if (mIsVisible && activity is FriendCommunityActivity) {
            val activity = activity as FriendCommunityActivity?
            activity!!.setAppBarLayoutCanScroll(canScroll)
        }
    }

    private fun hasData(): Boolean {
        return if (mAdapter != null && mAdapter!!.itemCount > 0) {
            true
        } else false
    }

    /**
     * Retries with the current mPage and shows the dialog.
     */
    override fun setOnClickEmptyErrorListener(type: EmptyType?) {
        getData(true)
    }

    /**
     * The position from ZmesPresenter indexes the adapter's data. The count is raised locally, and
     * the broadcast carries this fragment's hashCode, the same tag its receiver returns from
     * getPageTage.
     */
    override fun showZmesPraiseSuccess(msg: String?, position: Int) {
        val bean = mAdapter!!.dataList[position] as ZmesListBean
        bean.setHasPraised()
        bean.praises = bean.praises + 1
        mWrapperAdapter?.notifyDataSetChanged()
        //通知其他页面更新数据
        PostUpdateSender.send(context, bean.pId, "LIKE", hashCode().toString())
    }

    override fun showZmesPraiseError(msg: String?) {
        ToastUtil.toastL(BaseApplication.instance, msg!!)
    }

    /**
     * showMsg also toasts the server message and ends any pending load-more or refresh before the
     * count is lowered.
     */
    override fun showCancelPraiseSuccess(msg: String?, position: Int) {
        showMsg(msg)
        val bean = mAdapter!!.dataList[position] as ZmesListBean
        bean.praises = bean.praises - 1
        bean.setCancelPraised()
        mWrapperAdapter?.notifyItemChanged(position)
    }

    override fun showCancelPraiseError(msg: String?) {
        showMsg(msg)
    }

    /**
     * 从本地删除数据
     */
    override fun delZirclePostSuccess() {
        sendDeleteMessage(mDataList[mDeletePosition])
        //展现在界面上移除该条记录
        mDataList.removeAt(mDeletePosition)
        mWrapperAdapter?.notifyDataSetChanged()
        mTotal--
        setTotal()
        if (mDataList.size == 0) {
            mPage = 1
            getData(false)
        }
    }

    /**
     * mEditPosition survives rotation through onSaveInstanceState; mDeletePosition does not.
     */
    private var mEditPosition = 0
    private var mDeletePosition = 0

    /**
     * 对动态进行删除
     */
    fun deletePost(postion: Int) {
        // Confirming stores the position and asks the presenter to delete; the row is removed only
        // in delZirclePostSuccess, so cancelling changes nothing.
        val dialog = ClubDialog(activity, 3)
        dialog.setCancelBtnText(resources.getString(R.string.club_z_mygalaxy_cancel))
        dialog.setConfirmBtnText(resources.getString(R.string.club_z_mygalaxy_confirm_delete))
        dialog.setTitle(resources.getString(R.string.club_z_collection_delete_title))
        dialog.setContent(resources.getString(R.string.club_z_post_delete_content))
        dialog.setConfirmAndCancelListener(object : ClubDialog.ConfirmAndCancelListener {
            override fun doAterConfirm() {
                val bean = mDataList[postion]
                if (bean != null) {
                    val pid = bean.pId
                    mDeletePosition = postion
                    mPresenter!!.delZirclePost(pid)
                }
                dialog.dismiss()
            }

            override fun doAterCencel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 横竖屏旋转后状态保存
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The keys here must match those read in onCreate; putSerializable needs every list
        // element to be Serializable.
        super.onSaveInstanceState(outState)
        outState.putInt("page", mPage)
        outState.putSerializable("list", mDataList)
        outState.putInt("total", mTotal)
        outState.putInt("editPosition", mEditPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are restored before super.onCreate, so initView later builds the adapter on the
        // restored list.
        if (null != savedInstanceState) {
            mPage = savedInstanceState.getInt("page")
            mDataList = savedInstanceState.getSerializable("list") as ArrayList<ZmesListBean>
            mTotal = savedInstanceState.getInt("total")
            mEditPosition = savedInstanceState.getInt("editPosition")
        }
        super.onCreate(savedInstanceState)
    }

    private fun setTotal() {
        // Updates the label, the count in FriendCommunityActivity when hosted there, and tab 0 of
        // a MyCommunityFragment parent.
        mTvTotal.text = String.format(getString(R.string.club_community_total_trends_count), "" + mTotal)
        if (activity is FriendCommunityActivity) {
            val activity = activity as FriendCommunityActivity?
            activity!!.setTrendsAndPostTotalCount(mTotal, true)
        }
        if (parentFragment is MyCommunityFragment) {
            val parentFragment = parentFragment as MyCommunityFragment?
            parentFragment!!.setTabNum(0, mTotal)
        }
    }

    /**
     * 修改动态后的回调布局
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 comes from both edit and detail screens. Only non-empty extras replace
        // fields, and the size check skips a position that no longer exists, for example after a
        // delete shrank the list.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            if (mDataList.isEmpty() || mDataList.size <= mEditPosition) return
            if (data.getStringExtra("zme_post_content") != null && data.getStringExtra("zme_post_content")!!.isNotEmpty()) {
                mDataList[mEditPosition].content = data.getStringExtra("zme_post_content")!!
            }
            if (data.getStringArrayListExtra("zme_post_img") != null && data.getStringArrayListExtra("zme_post_img")!!.isNotEmpty()) {
                mDataList[mEditPosition].imgList = data.getStringArrayListExtra("zme_post_img")!!
            }
            if (data.getStringExtra("zme_post_tag") != null && data.getStringExtra("zme_post_tag")!!.isNotEmpty()) {
                mDataList[mEditPosition].tags = data.getStringExtra("zme_post_tag")!!
            }
            mWrapperAdapter?.notifyDataSetChanged()
            sendUpdateMessage(mDataList[mEditPosition])
        }
    }

    /**
     * 分享动态
     */
    fun sharePost(bean: ZmesListBean) {
        // The first image, if any, becomes the share image; content is turned into plain text for
        // both title and description, and the dialog closes on a successful share.
        if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing) {
            var url = ""
            if (bean.imgList.isNotEmpty()) {
                url = bean.imgList[0]
            }
            val shareDialog = ShareDialog(activity, false)
            shareDialog.setData(ShareBean(setTextData("" + bean.content), setTextData("" + bean.content), "" + url, "" + bean.url) { success ->
                if (success) {
                    shareDialog.dismiss()
                }
            }, bean.pId, "Post").show()
        }
    }

    /**
     * GCUrlSpan.htmlReplace runs first, then compact HTML parsing; the spans are dropped, leaving
     * only the text.
     */
    private fun setTextData(content: String): String {
        val spanned: Spanned
        if (com.samsung.android.voc.common.util.text.TextUtils.isEmpty(content)) {
            return ""
        }
        spanned = Html.fromHtml(GCUrlSpan.htmlReplace(content), Html.FROM_HTML_MODE_COMPACT)
        return spanned.toString()
    }

    /**
     * Sends the delete with FId and PId to the activity's local broadcasts and also asks the
     * global context to refresh user data; both are skipped once the activity is finishing.
     */
    fun sendDeleteMessage(myContentBean: ZmesListBean?) {
        if (myContentBean != null) {
            val bean = MyPostMessageBean()
            bean.messageType = MyPostMessageBean.MyPostMessageType.DELETE
            bean.FId = myContentBean.fId
            bean.PId = myContentBean.pId
            val intent = Intent(MYPOST_UPDATE_ACTION)
            intent.putExtra(MYPOST_UPDATE_DATA, bean)
            if (!isActivityFinished) {
                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
                //通知刷新用户数据
                LocalBroadcastManager.getInstance(CommonData.getGlobalContext()).sendBroadcast(Intent("REFRESH_USER_DATA"))
            }
        }
    }

    /**
     * Unlike the delete message, this one carries content, images and tags so receivers can patch
     * their copy.
     */
    fun sendUpdateMessage(myContentBean: ZmesListBean?) {
        if (myContentBean != null) {
            val bean = MyPostMessageBean()
            bean.messageType = MyPostMessageBean.MyPostMessageType.UPDATE
            bean.FId = myContentBean.fId
            bean.PId = myContentBean.pId
            bean.Content = myContentBean.content
            bean.ImgList = myContentBean.imgList
            bean.Tags = myContentBean.tags
            val intent = Intent(MYPOST_UPDATE_ACTION)
            intent.putExtra(MYPOST_UPDATE_DATA, bean)
            if (!isActivityFinished) {
                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
            }
        }
    }

    /**
     * 从url中获取帖子话题
     */
    fun getTopicId(url: String?): String {
        // The first link in the tags HTML must match the whole pattern: "/topiclist?topicid=ab12"
        // yields "ab12", while a link with a host in front does not match and yields "".
        if (TextUtils.isEmpty(url)) return ""
        val textSpan: String
        val spanned = Html.fromHtml(url)
        val spans = (spanned as Spannable).getSpans(0, spanned.length, URLSpan::class.java)
        if (spans.isEmpty()) return ""
        val pattern = Pattern.compile("/topiclist\\?topicid=([A-Za-z0-9]*)")
        val matcher = pattern.matcher(spans[0].url)
        if (matcher.matches() && !TextUtils.isEmpty(matcher.group(1))) {
            textSpan = matcher.group(1)
            return textSpan
        }
        return ""
    }

    /**
     * Set through setUserVisibleHint; it decides whether setAppBarLayoutCanScroll may touch the
     * host activity.
     */
    private var mIsVisible = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisible = isVisibleToUser
        setAppBarLayoutCanScroll(hasData())
    }

    /**
     * 注册广播接收点赞评论更新
     */
    private fun registerReceiver() {
        if (context == null) return
        // The receiver reads and edits mDataList directly. triggerDelete reuses
        // delZirclePostSuccess, so a delete made elsewhere also lowers the total and is broadcast
        // again from here.
        mPostUpdateReceiver = object : PostUpdateReceiver<ZmesListBean>() {
            override fun getPageTage(): String =
                this@ZCircleMyPostFragment.hashCode().toString()

            override fun applyChanged(position: Int) {
                mWrapperAdapter?.notifyItemChanged(position)
            }

            override fun triggerDelete(position: Int, zmeBean: ZmesListBean) { //从列表集合中移除此位置直接刷新该位置
                mDeletePosition = position
                delZirclePostSuccess()
            }

            override fun getListBeanList(): List<ZmesListBean> {
                return mDataList
            }
        }
        PostUpdateReceiver.register(context, mPostUpdateReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters through LocalBroadcastManager, only if the fragment still has a context.
        if (context != null) {
            mPostUpdateReceiver?.let {
                LocalBroadcastManager.getInstance(context!!).unregisterReceiver(it)
            }
        }
    }
}
