/*
 * Shows the user's tickets as a paged list with pull-to-refresh and load-more, fetched through
 * ZCircleMyTicketPresenter. The page number, the gathered rows and the server total are saved to
 * the Bundle and restored in onCreate, so initData can show them again without a request. Each
 * page arrives in onMyCardBag, which replaces the list on page 1 and appends to it otherwise, then
 * allows load-more while fewer rows than the total are held. Failures go to the empty view while
 * nothing is listed, and to a toast through showMsg otherwise. A row's record click sends a usage
 * request, and onRecordSuccess stamps that row.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.base.BaseFragment
import com.samsung.android.voc.club.common.base.emptyview.EmptyType
import com.samsung.android.voc.club.common.base.emptyview.EmptyView
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener
import com.samsung.android.voc.club.ui.mycommunity.MyFansLayoutMananger
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper

class ZCircleMyTicketFragment : BaseFragment<ZCircleMyTicketPresenter>(),
    ZCircleMyTicketContract.IView, OnEmptyClickListener {

    /**
     * Page of the current or last request; 1 means a fresh load that replaces the list rather than
     * adding to it.
     */
    private var mPage = 1

    @BindView(R.id.club_ll_ticket_content)
    lateinit var mRlContent: RelativeLayout

    @BindView(R.id.club_rl_ticket_refresh)
    lateinit var mReFreshLayout: PtrClassicFrameLayout

    @BindView(R.id.club_rv_ticket)
    lateinit var mRvticket: RecyclerView

    @BindView(R.id.go_to_top)
    lateinit var mGoToTop: ImageView

    private var mEemptyView: EmptyView? = null

    private var mProgressDialog: ProgressDialog? = null

    private var mDataList = ArrayList<ZCircleMyTicketBean.ZCircleMyTicketItemBean>()

    private var mAdapter: ZCircleMyTicketAdapter? = null

    private var mWrapperAdapter: HeaderAndFooterWrapper? = null

    private var mMyFansLayoutMananger: MyFansLayoutMananger? = null

    /**
     * Item count reported by the server; more pages exist while the list is shorter than this.
     */
    private var mTotal = 0

    override fun getLayoutResId(): Int {
        return R.layout.club_z_fragment_myticket
    }

    /**
     * These keys must match the ones read back in onCreate.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", mPage)
        outState.putSerializable("list", mDataList)
        outState.putInt("total", mTotal)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are restored before super.onCreate, so the saved values are already in place when
        // the base class runs.
        if (null != savedInstanceState) {
            mPage = savedInstanceState.getInt("page")
            mDataList =
                savedInstanceState.getSerializable("list") as ArrayList<ZCircleMyTicketBean.ZCircleMyTicketItemBean>
            mTotal = savedInstanceState.getInt("total")
        }
        super.onCreate(savedInstanceState)

    }

    override fun initView(view: View?) {
        if (view != null) {
            ButterKnife.bind(this, view)
        }
        // The empty view is drawn inside mRlContent and switches between the loading, no-data,
        // error and normal states.
        mEemptyView = EmptyView(context, mRlContent)
        mProgressDialog = ProgressDialog(requireActivity())

        mMyFansLayoutMananger = MyFansLayoutMananger(requireActivity())
        mMyFansLayoutMananger!!.setSpeedSlow()
        mRvticket.layoutManager = mMyFansLayoutMananger

        mAdapter = ZCircleMyTicketAdapter(requireActivity(), mDataList, this)
        mAdapter!!.setOnOnRecordUsageClickListener(object : ZCircleMyTicketAdapter.OnRecordUsageClickListener {
            override fun onRecordClick(
                position: Int,
                itemBean: ZCircleMyTicketBean.ZCircleMyTicketItemBean
            ) {
                mPresenter.recordUsageTime(
                    itemBean.GiftDetailId.toString(),
                    itemBean.PostId.toString(),
                    itemBean.RegistrationId.toString()
                )
                // The item is kept so onRecordSuccess can find and update it once the request
                // succeeds.
                mRecordItem = itemBean
            }

        })
        // The RecyclerView holds the wrapper, so full refreshes in onMyCardBag notify the wrapper.
        mWrapperAdapter = HeaderAndFooterWrapper(mAdapter)
        mRvticket.adapter = mWrapperAdapter

        initGoToTop()

        // Load-more stays off until a first page has arrived.
        mReFreshLayout.setLoadMoreEnable(false)
        mReFreshLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Pull-to-refresh starts again at page 1, so the response replaces the list.
                mPage = 1
                getData(false)
            }
        })

        mReFreshLayout.setOnLoadMoreListener {
            // The page is raised before the request and lowered again if the request fails.
            mPage++
            getData(false)
        }
    }


    override fun initData() {
        // An empty list means nothing was restored, so a load with the full-screen loading view is
        // started. Otherwise the restored rows are shown and load-more is set from the saved
        // total.
        if (mDataList.isEmpty()) {
            getData(true)
        } else {
            mEemptyView?.resetNormalView()
            mReFreshLayout.setLoadMoreEnable(true)
            // For example, 20 rows of a total of 23 leaves isMore true.
            val isMore = mDataList.size < mTotal
            mReFreshLayout.loadMoreComplete(isMore)
        }

    }

    override fun getPresenter(): ZCircleMyTicketPresenter {
        return ZCircleMyTicketPresenter(requireActivity())
    }

    /**
     * With isShowLoading true, the presenter sends failures to the empty-view handlers; with
     * false, it sends them to showMsg.
     */
    fun getData(isShowLoading: Boolean) {
        mPresenter.getMyCardBag(isShowLoading, mPage)
    }

    override fun onMyCardBag(bean: ZCircleMyTicketBean) {
        // The total is stored first, so the later load-more check uses the newest value.
        mTotal = bean.total
        if (bean.result.isEmpty()) {
            // An empty first page clears the old rows and shows the no-data view; an empty later
            // page only marks that nothing more can load.
            if (mPage == 1) {
                if (mDataList != null) {
                    mDataList!!.clear()
                }
                if (mWrapperAdapter != null) {
                    mWrapperAdapter!!.notifyDataSetChanged()
                }
                mEemptyView?.setEmptyView(this, "", EmptyType.NO_DATA)
                mReFreshLayout.refreshComplete()
            } else {
                mReFreshLayout.loadMoreComplete(false)
            }
        } else {
            mEemptyView?.resetNormalView()
            if (mPage == 1) {
                if (mDataList != null) {
                    mDataList!!.clear()
                }
            }
            if (mDataList != null) {
                mDataList!!.addAll(bean.result)
            }
            mWrapperAdapter?.notifyDataSetChanged()
            if (mPage == 1) {
                mReFreshLayout.refreshComplete()
                mReFreshLayout.setLoadMoreEnable(true)
            }
            // For example, after page 3 the list holds 30 rows of a total of 30, so load-more
            // ends.
            mReFreshLayout.loadMoreComplete(mDataList.size < mTotal)
        }
        // An empty first page hides the refresh layout, so only the empty view is seen.
        if (mPage == 1 && mDataList.isEmpty()) {
            mReFreshLayout.visibility = View.GONE
        } else {
            mReFreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A server-side failure fills the screen with a retryable error when nothing is listed, and
     * becomes a toast otherwise.
     */
    override fun onError(msg: String) {
        if (mDataList.isEmpty()) {
            mEemptyView?.setEmptyView(this, msg, EmptyType.LOAD_ERROR)
        } else {
            showMsg(msg)
        }
    }

    override fun onNetWorkError(msg: String) {
        if (mDataList.isEmpty()) {
            mEemptyView?.setEmptyView(this, "", EmptyType.NO_NETWORK)
        } else {
            showMsg(msg)
        }
    }

    /**
     * Stays null until a row's record click stores its item.
     */
    private var mRecordItem: ZCircleMyTicketBean.ZCircleMyTicketItemBean? = null
    override fun onRecordSuccess() {
        // The row is matched by identity, so a row that a refresh has replaced since the click is
        // not found and nothing changes.
        val position = mDataList.indexOfFirst { it === mRecordItem }
        if (position < 0) return
        // The row is stamped with the current time in place instead of being loaded again.
        mDataList[position]!!.UsageTime = System.currentTimeMillis().toInt()
        mAdapter?.notifyItemChanged(position)
    }

    override fun onRecordError(msg: String) {
        showMsg(msg)
    }

    override fun showMsg(msg: String?) {
        // Every message path also ends any loading state. A failed load-more reports here and
        // gives its page back, so the next one asks again.
        if (mPage > 1 && mReFreshLayout.isLoadingMore) {
            mPage--
            mReFreshLayout.loadMoreComplete(true)
        }
        // Only a non-empty message is toasted.
        if (!TextUtils.isEmpty(msg) && msg != null) toastS(msg)
        // Ends a refresh and closes the progress dialog as well.
        hideLoading()
    }

    override fun showLoading() {
        mEemptyView?.showLoadingView()
    }

    override fun showLoading(msg: String?) {
        showProgressLoading("$msg")
    }

    fun showProgressLoading(msg: String) {
        // Does nothing before initView has created the dialog.
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage(msg)
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
            }
        }

    }

    override fun hideLoading() {
        // Only the refresh state ends here; load-more is ended by loadMoreComplete in onMyCardBag
        // or showMsg.
        if (mReFreshLayout.isRefreshing) {
            mReFreshLayout.refreshComplete()
        }
        hideProgressLoading()
    }

    fun hideProgressLoading() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) mProgressDialog!!.dismiss()
    }

    override fun setOnClickEmptyErrorListener(type: EmptyType?) {
        // A retry from the empty view asks for the current mPage again with the full-screen
        // loading view.
        getData(true)
    }

    private var mRunnableFadeOut: Runnable? = null

    fun initGoToTop() {
        mRunnableFadeOut = Runnable {
            // Hides the button only while the activity is still alive.
            if (!isActivityFinished()) {
                mGoToTop.visibility = View.GONE
            }
        }
        mGoToTop.setOnClickListener { v: View? ->
            if (mMyFansLayoutMananger != null && mMyFansLayoutMananger != null) {
                // Switches to the fast speed for the jump back to the top.
                mMyFansLayoutMananger!!.setSpeedFast()
            }
            mRvticket!!.smoothScrollToPosition(0)
            mGoToTop.visibility = View.GONE
        }
    }

    fun isActivityFinished(): Boolean {
        // The null check comes first, so requireActivity is only called while a host activity
        // exists.
        return activity == null || requireActivity().isFinishing || requireActivity().isDestroyed
    }

}
