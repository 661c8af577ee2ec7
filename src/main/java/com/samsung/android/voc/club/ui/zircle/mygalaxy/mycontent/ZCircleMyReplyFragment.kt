/*
 * Shows the current user's own replies as a paged list, with pull-to-refresh, load-more, an empty
 * or error view, a header with the total count and a go-to-top button that fades out. initView
 * sets up the views and listeners. initData then either fetches page 1 or, after a state restore,
 * rebuilds the UI from the restored list. The presenter answers through onMyReply, onError,
 * onNetWorkError and showMsg, which update mDataList, mTotal and _mPage and notify the wrapper
 * adapter. A local post-update receiver removes a deleted reply and fetches page 1 again once the
 * list is empty.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.KLog
import com.samsung.android.voc.club.common.base.BaseFragment
import com.samsung.android.voc.club.common.base.emptyview.EmptyType
import com.samsung.android.voc.club.common.base.emptyview.EmptyView
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener
import com.samsung.android.voc.club.common.router.regex.RouterManager
import com.samsung.android.voc.club.ui.mycommunity.MyFansGridLayoutMananger
import com.samsung.android.voc.club.ui.mycommunity.MyFansLayoutMananger
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesPostBean
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply.ZCircleMyReplyAdapter
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply.ZCircleMyReplyBean
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply.ZCircleMyReplyContract
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply.ZCircleMyReplyItemBean
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply.ZCircleMyReplyPresenter
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

import java.util.ArrayList

class ZCircleMyReplyFragment : BaseFragment<ZCircleMyReplyPresenter>(), ZCircleMyReplyContract.IView, OnEmptyClickListener {
    @BindView(R.id.rl_content)
    lateinit var mRlContent: RelativeLayout

    @BindView(R.id.reFreshLayout)
    lateinit var mReFreshLayout: PtrClassicFrameLayout

    @BindView(R.id.tv_total)
    lateinit var mTvTotal: TextView

    @BindView(R.id.rv_post)
    lateinit var mRvPost: ItemZoomRecycleView

    @BindView(R.id.go_to_top)
    lateinit var mGoToTop: ImageView
    /**
     * The list that the adapter is built with. Refreshes and deletes change it in place with
     * clear, addAll and removeAt. It is replaced only in onCreate, when state is restored.
     */
    private var mDataList: ArrayList<ZCircleMyReplyItemBean> = ArrayList<ZCircleMyReplyItemBean>()
    /**
     * Page size sent with every request.
     */
    private val mRows = 10
    private var mAdapter: ZCircleMyReplyAdapter? = null
    private var mWrapperAdapter: HeaderAndFooterWrapper? = null
    /**
     * One-based number of the page last asked for. Load-more raises it before the request, and
     * showMsg lowers it again if that request fails.
     */
    private var _mPage = 1
    /**
     * Total count reported by the server. Load-more stays on while mDataList.size < mTotal, e.g.
     * 20 loaded of 25 keeps it on.
     */
    private var mTotal = 0
    private var mProgressDialog: ProgressDialog? = null
    private var mEemptyView: EmptyView? = null
    private var mRunnableFadeOut: Runnable? = null
    private val mHandler = Handler()
    /**
     * Adapter position of the first visible child, updated on scroll. The go-to-top click scrolls
     * fast when it is above 30.
     */
    private var mLastPosition = 0
    private var mMyFansLayoutMananger: MyFansLayoutMananger? = null
    private var mMyFansGridLayoutMananger: MyFansGridLayoutMananger? = null
    private var mPostUpdateReceiver: PostUpdateReceiver<ZCircleMyReplyItemBean>? = null
    override fun getLayoutResId(): Int {
        return R.layout.club_z_fragment_mypost
    }

    override fun initView(view: View?) {
        if (view != null) {
            ButterKnife.bind(this, view)
        }
        mRvPost.setActivity(activity)
        mEemptyView = EmptyView(activity!!, mRlContent)
        mProgressDialog = ProgressDialog(activity!!)
        // Only one of the two layout managers is created. The scroll listener and the go-to-top
        // click null-check or branch on screen size to reach the one that exists.
        if (ScreenUtil.isBigScreen(activity!!)) {
            mMyFansGridLayoutMananger = MyFansGridLayoutMananger(activity!!)
            mMyFansGridLayoutMananger!!.setSpeedSlow()
            mRvPost.layoutManager = mMyFansGridLayoutMananger
        } else {
            mMyFansLayoutMananger = MyFansLayoutMananger(activity!!)
            mMyFansLayoutMananger!!.setSpeedSlow()
            mRvPost.layoutManager = mMyFansLayoutMananger
        }
        mAdapter = ZCircleMyReplyAdapter(activity!!, mDataList)
        mAdapter!!.setOnInteralClickListener(object : ZCircleMyReplyAdapter.OnInteralClickListener {
            override fun onMoreClick(postion: Int) {
                // Opens the tapped reply through the router, using the item's Url.
                RouterManager.get(this@ZCircleMyReplyFragment.activity).routeAll(this@ZCircleMyReplyFragment.activity, this@ZCircleMyReplyFragment, mDataList[postion].Url)
            }
        })
        mWrapperAdapter = HeaderAndFooterWrapper(mAdapter)
        mRvPost.setOriId(R.id.fl_cover)
        mRvPost.setAdapter(mWrapperAdapter)
        mRvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KLog.d("recyclerView", newState)
                val firstItem: View? = if (ScreenUtil.isBigScreen(activity!!)) {
                    mMyFansGridLayoutMananger?.getChildAt(0)
                } else {
                    mMyFansLayoutMananger?.getChildAt(0)
                }
                if (firstItem == null) {
                    return
                }
                mLastPosition = recyclerView.getChildAdapterPosition(firstItem)
                // Estimates the scrolled distance, assuming every item has the first child's
                // height. E.g. position 3, height 200 and top -50 give 3*200+50 = 650. It is 0
                // only for position 0 at top 0.
                val firstShowTopDistance = mLastPosition * firstItem.height - firstItem.top
                if (firstShowTopDistance == 0) { // list is at the very top: hide the go-to-top button
                    // Hides the button only if it is fully opaque, and cancels any pending
                    // fade-out.
                    if (mGoToTop.visibility == View.VISIBLE && mGoToTop.alpha == 1.0f) {
                        mGoToTop.visibility = View.GONE
                        if (mRunnableFadeOut != null) {
                            mHandler.removeCallbacks(mRunnableFadeOut!!)
                        }
                    }
                } else {
                    if (mGoToTop.visibility == View.GONE) {
                        mGoToTop.visibility = View.VISIBLE
                    }
                    // Each scroll-state change away from the top restarts the 2.5 s fade-out.
                    // mRunnableFadeOut is set by initGoToTop, called just below.
                    if (mRunnableFadeOut != null) {
                        mHandler.removeCallbacks(mRunnableFadeOut!!)
                        mHandler.postDelayed(mRunnableFadeOut!!, 2500)
                    }
                }
            }
        })
        initGoToTop()
        // Load-more stays off until a first page arrives. onMyReply turns it on for page 1.
        mReFreshLayout.setLoadMoreEnable(false)
        mReFreshLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // A pull starts a refresh only when the list cannot scroll further up and no
                // second pointer is down.
                return (!mRvPost.canScrollVertically(-1)
                        && !mRvPost.isActionPointerDown())
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Refresh goes back to page 1 and fetches without the progress dialog. onMyReply
                // then replaces the list instead of appending.
                _mPage = 1
                getData(false)
            }
        })
        mReFreshLayout.setOnLoadMoreListener {
            _mPage++
            getData(false)
        }
        registerReceiver()
        UsabilityLogger.pageLog("SBSC19")
    }

    override fun initData() {
        // An empty list means a fresh start, so page 1 is fetched with the dialog. A non-empty
        // list came from onCreate, so only the header, the empty view and the load-more state are
        // rebuilt.
        if (mDataList.isEmpty()) {
            getData(true)
        } else {
            if (mEemptyView != null) {
                mEemptyView!!.resetNormalView()
            }
            setTotal()
            mReFreshLayout.setLoadMoreEnable(true)
            mReFreshLayout.loadMoreComplete(if (mDataList.size < mTotal) true else false)
        }
    }

    fun initGoToTop() {
        mRunnableFadeOut = Runnable {
            if (!isActivityFinished()) {
                mGoToTop.visibility = View.GONE
            }
        }
        mGoToTop.setOnClickListener {
            // Far down the list the layout manager scrolls fast, otherwise slowly, before jumping
            // to position 0.
            if (mLastPosition > 30) {
                if (mMyFansLayoutMananger != null) {
                    mMyFansLayoutMananger!!.setSpeedFast()
                }
                if (mMyFansGridLayoutMananger != null) {
                    mMyFansGridLayoutMananger!!.setSpeedFast()
                }
            } else {
                if (mMyFansLayoutMananger != null) {
                    mMyFansLayoutMananger!!.setSpeedSlow()
                }
                if (mMyFansGridLayoutMananger != null) {
                    mMyFansGridLayoutMananger!!.setSpeedSlow()
                }
            }
            mRvPost.scrollToPosition(0)
            mGoToTop.visibility = View.GONE
        }
    }

    /**
     * isShowDialog is passed to the presenter, together with the current page and the page size.
     */
    private fun getData(isShowDialog: Boolean) {
        mPresenter.getMyReply(isShowDialog, _mPage, mRows)
    }

    /**
     * Retry from the empty or error view fetches the current _mPage, with the dialog.
     */
    override fun setOnClickEmptyErrorListener(type: EmptyType) {
        getData(true)
    }

    override fun onMyReply(myReplyBean: ZCircleMyReplyBean) {
        mTotal = myReplyBean.total
        setTotal()
        if (!myReplyBean.list.isEmpty()) {
            if (mEemptyView != null) {
                mEemptyView!!.resetNormalView()
            }
            // Page 1 replaces the list, and later pages are appended to it.
            if (_mPage == 1 && mDataList != null) {
                mDataList.clear()
            }
            if (mDataList != null) {
                mDataList.addAll(myReplyBean.list)
            }
            if (mWrapperAdapter != null) {
                mWrapperAdapter!!.notifyDataSetChanged()
            }
            // Ends the pull-refresh and turns on load-more, which initView left off.
            if (_mPage == 1) {
                mReFreshLayout.refreshComplete()
                mReFreshLayout.setLoadMoreEnable(true)
            }
            mReFreshLayout.loadMoreComplete(if (mDataList.size < mTotal) true else false)
        } else {
            // An empty page 1 clears the list and shows NO_DATA. An empty later page just ends
            // load-more with no more to load.
            if (_mPage == 1) {
                if (mDataList != null) {
                    mDataList.clear()
                }
                if (mWrapperAdapter != null) {
                    mWrapperAdapter!!.notifyDataSetChanged()
                }
                if (mEemptyView != null) {
                    mEemptyView!!.setEmptyView(this, "", EmptyType.NO_DATA)
                }
                mReFreshLayout.refreshComplete()
            } else {
                mReFreshLayout.loadMoreComplete(false)
            }
        }
        // The refresh layout is hidden when page 1 left the list empty, and shown in every other
        // case.
        if (_mPage == 1 && mDataList != null && mDataList.size == 0) {
            mReFreshLayout.setVisibility(View.GONE)
        } else {
            mReFreshLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Used by the fade-out runnable so it does not touch the button once the activity is gone.
     */
    fun isActivityFinished(): Boolean {
        return activity == null || activity!!.isFinishing || activity!!.isDestroyed
    }

    /**
     * Ends the refresh spinner if it is running and dismisses the progress dialog.
     */
    override fun hideLoading() {
        if (mReFreshLayout.isRefreshing()) {
            mReFreshLayout.refreshComplete()
        }
        hideProgressLoading()
    }

    override fun showLoading() {
        if (mEemptyView != null) {
            mEemptyView!!.showLoadingView()
        }
    }

    /**
     * The message is ignored. The dialog is shown with an empty message.
     */
    override fun showLoading(msg: String?) {
        showProgressLoading()
    }

    override fun showMsg(msg: String?) {
        // A failed load-more reports here and gives its page back, so the next one asks again.
        if (_mPage > 1 && mReFreshLayout.isLoadingMore) {
            _mPage--
            mReFreshLayout.loadMoreComplete(true)
        }
        // Toasts only non-empty messages, then always clears the loading indicators.
        if (msg != null && msg.length > 0) {
            toastS(msg)
        }
        hideLoading()
    }

    /**
     * With no items loaded, the error goes into the empty view with retry. Otherwise it is toasted
     * through showMsg, which also gives back a failed load-more page.
     */
    override fun onError(msg: String) {
        if (mDataList != null && mDataList.size == 0) {
            if (mEemptyView != null) {
                mEemptyView!!.setEmptyView(this, msg, EmptyType.LOAD_ERROR)
            }
        } else {
            showMsg(msg)
        }
    }

    /**
     * Same split as onError, but the empty view gets NO_NETWORK and the message is not passed to
     * it.
     */
    override fun onNetWorkError(msg: String) {
        if (mDataList != null && mDataList.size == 0) {
            if (mEemptyView != null) {
                mEemptyView!!.setEmptyView(this, "", EmptyType.NO_NETWORK)
            }
        } else {
            showMsg(msg)
        }
    }

    override fun getPresenter(): ZCircleMyReplyPresenter {
        // Builds a new presenter from the host activity, which must be attached.
        return ZCircleMyReplyPresenter(activity!!)
    }

    fun showProgressLoading() {
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage("")
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
            }
        }
    }

    fun showProgressLoading(msg: String) {
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage(msg)
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
            }
        }
    }

    fun hideProgressLoading() {
        // Dismisses only a dialog that exists and is showing.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores page, list and total before super.onCreate. Because the list is non-empty,
        // initData rebuilds the UI from it instead of fetching.
        if (savedInstanceState != null) {
            _mPage = savedInstanceState.getInt("page")
            mDataList = savedInstanceState.getSerializable("list") as ArrayList<ZCircleMyReplyItemBean>
            mTotal = savedInstanceState.getInt("total")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", _mPage)
        // The list is stored as a Serializable under "list", and onCreate reads it back as the
        // same ArrayList type.
        outState.putSerializable("list", mDataList)
        outState.putInt("total", mTotal)
    }

    private fun setTotal() {
        // The span runs from index 2 to 2 plus the digit count, e.g. 125 gives [2, 5). It lands on
        // the number only when the formatted string puts the count at index 2.
        val builder = SpannableString(getString(R.string.club_z_reply_num, mTotal))
        builder.setSpan(object : ClickableSpan() {
            // The click does nothing. The span only sets the color, drops the underline and draws
            // the count bold.
            override fun onClick(view: View) {}
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(activity!!, R.color.club_z_mygalaxy_primary)
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }, 2, 2 + mTotal.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvTotal.text = builder
    }

    private fun registerReceiver() {
        // Without a context nothing is registered, so onDestroy finds mPostUpdateReceiver null and
        // skips unregistering.
        if (context == null) {
            return
        }
        mPostUpdateReceiver = object : PostUpdateReceiver<ZCircleMyReplyItemBean>() {
            // Returns null. Deleted replies are removed in intercepteDispatchEvent below.
            override fun getListBeanList(): List<ZCircleMyReplyItemBean>? = null

            override fun getPageTage(): String {
                // The tag is taken from this fragment instance's hashCode.
                return this@ZCircleMyReplyFragment.hashCode().toString()
            }

            // Only DELETE_REPLY events change the list: the first item whose PCId, as a string,
            // equals the reply id is removed. Every branch returns true.
            override fun intercepteDispatchEvent(actionType: String?, postBean: ZmesPostBean): Boolean {
                if (mDataList != null) {
                    val list = mDataList
                    if (TextUtils.equals(postBean.type, "DELETE_REPLY")) {
                        if (list.isNotEmpty()) {
                            val size = list.size
                            for (i in 0 until size) {
                                val bean = list[i]
                                if (TextUtils.equals(bean.PCId.toString(), postBean.getReplyId())) {
                                    delReply(i)
                                    // Stops after one removal, because delReply shifts the indices
                                    // after i.
                                    break
                                }
                            }
                        }
                        return true
                    }
                }
                return true
            }
        }
        // Registered through PostUpdateReceiver and unregistered in onDestroy through
        // LocalBroadcastManager.
        PostUpdateReceiver.register(context, mPostUpdateReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (context != null && mPostUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mPostUpdateReceiver!!)
        }
    }

    /**
     * Removes the item, lowers mTotal by one and redraws the header. When the list becomes empty,
     * it fetches page 1 again without the dialog, and that fetch may end in NO_DATA.
     */
    private fun delReply(i: Int) {
        if (mDataList != null) {
            val single = mDataList.removeAt(i)
        }
        if (mWrapperAdapter != null) {
            mWrapperAdapter!!.notifyDataSetChanged()
        }
        mTotal -= 1
        setTotal()
        if (mDataList != null && mDataList.size == 0) {
            _mPage = 1
            getData(false)
        }
    }
}
