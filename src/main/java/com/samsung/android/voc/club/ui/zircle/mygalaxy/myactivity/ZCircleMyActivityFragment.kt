/*
 * Shows the user's activities as a paged list fetched through the presenter, with pull-to-refresh,
 * load-more, empty, error and no-network views and a fading go-to-top button. initView builds the
 * layout manager, the adapter wrapped in HeaderAndFooterWrapper and the scroll and refresh
 * listeners, then initData either fetches the first page or reuses a restored list. The presenter
 * answers through onActivityList, onError, onNetWorkError and showMsg. mPage is state they all
 * share: a refresh resets it to 1, a load-more increments it, and a failed load-more decrements it
 * again.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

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
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class ZCircleMyActivityFragment : BaseFragment<ZCircleMyActivityPresenter>(), OnEmptyClickListener,
    ZCircleMyActivityContract.IView {

    @BindView(R.id.club_rl_activity_refresh)
    lateinit var  mReFreshLayout: PtrClassicFrameLayout
    @BindView(R.id.go_to_top)
    lateinit var mGoToTop: ImageView

    /**
     * Overlay for the loading, empty and error states, drawn over mRlContent; null until initView
     * runs.
     */
    private var mEemptyView: EmptyView?=null
    @BindView(R.id.club_ll_activity_content)
    lateinit var mRlContent :RelativeLayout
    @BindView(R.id.club_rv_activity)
    lateinit var mRvCollection :RecyclerView

    private val mHandler = Handler()
    private var mAdapter: ZCircleMyActivityAdapter?=null

    private var mWrapperAdapter: HeaderAndFooterWrapper?=null

    private var myFansLayoutMananger: MyFansLayoutMananger?=null
    private var mMyFansGridLayoutMananger : MyFansGridLayoutMananger?=null
    /**
     * The adapter holds this same list object, so updates clear and add to it in place rather than
     * reassigning it.
     */
    private var mDataList = arrayListOf<ZCircleMyActivityItemBean>()

    private var mClickPosition:Int =0
    /**
     * Layout position of the first visible child, refreshed on each scroll state change; a
     * go-to-top click reads it to pick the scroll speed.
     */
    private var mLastPosition:Int =0
    private var mProgressDialog: ProgressDialog?=null
    private var mRunnableFadeOut: Runnable?=null
    /**
     * mPage is 1-based and mRows is the page size; mTotal is the server's total count, and
     * load-more stays open while mDataList.size < mTotal.
     */
    private var mPage = 1
    private val mRows = 10
    private var mTotal = 0
    private var mUid = 0


    /**
     * Ends any pull-to-refresh in progress and dismisses the progress dialog; it is called on both
     * success and failure paths.
     */
    override fun hideLoading() {
        if (mReFreshLayout.isRefreshing) {
            mReFreshLayout.refreshComplete()
        }
        hideProgressLoading()
    }

    override fun initView(view: View?) {
        view?.let { ButterKnife.bind(this, it) }
        mEemptyView = EmptyView(activity!!,mRlContent)
        mProgressDialog = ProgressDialog(activity!!)

        // Only one of the two layout-manager fields is set, and the other stays null, so later
        // code reaches both through safe calls.
        if (ScreenUtil.isBigScreen(activity!!)) {
            mMyFansGridLayoutMananger = MyFansGridLayoutMananger(activity!!).apply {
                setSpeedSlow()
            }
            mRvCollection.layoutManager = mMyFansGridLayoutMananger
        }else {
            myFansLayoutMananger = MyFansLayoutMananger(activity!!).apply {
                setSpeedSlow()
            }
            mRvCollection.layoutManager = myFansLayoutMananger
        }
        mAdapter = ZCircleMyActivityAdapter(activity!!, mDataList).apply {
            setOnInteralClickListener(object : ZCircleMyActivityAdapter.OnInteralClickListener{
                override fun onItemClick(position: Int) {
                    // The position indexes mDataList directly and opens the item's Url through the
                    // router.
                    RouterManager.get(this@ZCircleMyActivityFragment.activity).routeBy(this@ZCircleMyActivityFragment, this@ZCircleMyActivityFragment.mDataList[position].Url)
                    UsabilityLogger.eventLog("SBSC16", "ECMC91")
                }
            })
        }

        // The wrapper is the adapter the RecyclerView sees, so it is the one notified when data
        // changes.
        mWrapperAdapter = HeaderAndFooterWrapper(mAdapter)
        mRvCollection.adapter = mWrapperAdapter
        mRvCollection.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KLog.d("recyclerView",newState)
                val view: View?
                if (ScreenUtil.isBigScreen(activity!!)) {
                    // With no child laid out, as when the list is empty, the listener returns
                    // early and leaves the button unchanged.
                    view = mMyFansGridLayoutMananger?.getChildAt(0)?:return
                }else {
                    view = myFansLayoutMananger?.getChildAt(0)?:return
                }

                // At the top the go-to-top button is hidden; otherwise it is shown and fades out later
                mLastPosition = recyclerView.getChildLayoutPosition(view)
                // Assumes rows of equal height: a height of 200, position 3 and top -50 give 650;
                // it is 0 only when position 0 sits flush at the top.
                val scrollY = view.height * mLastPosition - view.top
                if (scrollY == 0) {
                    if (mGoToTop.visibility == View.VISIBLE && mGoToTop.alpha == 1f) {
                        mGoToTop.visibility = View.GONE
                        mRunnableFadeOut?.let { mHandler.removeCallbacks(it) }
                    }
                } else {
                    if (mGoToTop.visibility == View.GONE) {
                        mGoToTop.visibility = View.VISIBLE
                    }
                    // Each scroll state change away from the top restarts the 2.5-second fade-out
                    // timer; the runnable is set by initGoToTop just below.
                    mRunnableFadeOut?.let {
                        mHandler.removeCallbacks(it)
                        mHandler.postDelayed(it, 2500)
                    }
                }
            }
        })
        initGoToTop()
        // Load-more stays off until a first page arrives; onActivityList turns it on.
        mReFreshLayout.setLoadMoreEnable(false)
        mReFreshLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPage = 1
                getData(false)
            }
        })

        // The page advances before the request, and showMsg steps it back if the request fails.
        mReFreshLayout.setOnLoadMoreListener {
            mPage++
            getData(false)
        }

        UsabilityLogger.pageLog("SBSC16")

    }

    override fun getPresenter(): ZCircleMyActivityPresenter {
        return ZCircleMyActivityPresenter(activity!!)
    }

    /**
     * Null or empty messages are not toasted, but loading is still hidden. A failed load-more,
     * which reports here, gives its page back so the next load-more asks for it again.
     */
    override fun showMsg(msg: String?) {
        if (mPage > 1 && mReFreshLayout.isLoadingMore) {
            mPage--
            mReFreshLayout.loadMoreComplete(true)
        }
        if (!TextUtils.isEmpty(msg) && msg != null) {
            toastS(msg)
        }
        hideLoading()
    }

    override fun getLayoutResId(): Int {
        return R.layout.club_z_fragment_myactivity
    }

    override fun showLoading() {
        mEemptyView?.showLoadingView()
    }

    override fun showLoading(msg: String?) {
        showProgressLoading()
    }

    override fun initData() {
        // An empty list means a fresh start, so it fetches with a dialog; a restored list only
        // rebuilds the UI state, without a request.
        if (mDataList.isEmpty()) {
            getData(true)
        } else {
            mEemptyView?.resetNormalView()
            mReFreshLayout.setLoadMoreEnable(true)
            mReFreshLayout.loadMoreComplete(mDataList.size < mTotal)
        }
    }

     fun initGoToTop() {
        // Runs after a delay, so it checks that the activity is still alive before it touches the
        // view.
        mRunnableFadeOut = Runnable {
            if (!isActivityFinished()) {
                mGoToTop.visibility = View.GONE
            }
        }

        mGoToTop.setOnClickListener(View.OnClickListener {
            // Jumps from beyond position 30 use the fast scroll speed; shorter ones use the slow
            // speed.
            if (mLastPosition > 30) {
                myFansLayoutMananger?.setSpeedFast()
                mMyFansGridLayoutMananger?.setSpeedFast()
            } else {
                myFansLayoutMananger?.setSpeedSlow()
                mMyFansGridLayoutMananger?.setSpeedSlow()
            }

            mRvCollection.smoothScrollToPosition(0)
            mGoToTop.visibility = View.GONE
        })
    }

    /**
     * Retry from the empty view re-requests the current mPage with the dialog shown.
     */
    override fun setOnClickEmptyErrorListener(type: EmptyType) {
        getData(true)
    }

    fun isActivityFinished():Boolean {
        return if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) true else false
    }

    fun getData(isShowDialog: Boolean) {
        // Sends mPage and mRows as they are at the time of the call.
        mPresenter.getActivityList(isShowDialog, mPage, mRows)
    }

    fun showProgressLoading(msg: String) {
        mProgressDialog?.apply {
            setMessage(msg)
            if (!isShowing){
                show()
            }
        }
    }

    override fun onActivityList(activityBean: ZCircleMyActivityBean) {
        mTotal = activityBean.total
        // Page 1 replaces the list and later pages append to it; the refresh header only completes
        // on page 1.
        if (!activityBean.result.isEmpty()) {
            mEemptyView?.resetNormalView()
            if (mPage == 1) {
                mDataList.clear()
            }
            mDataList.addAll(activityBean.result)
            mWrapperAdapter?.notifyDataSetChanged()
            if (mPage == 1) {
                mReFreshLayout.refreshComplete()
                mReFreshLayout.setLoadMoreEnable(true)
            }
            // With a total of 25: after two pages, 20 < 25 keeps load-more on; after the third, 25
            // < 25 turns it off.
            mReFreshLayout.loadMoreComplete(mDataList.size < mTotal)
        } else {
            // An empty first page shows NO_DATA with an empty message; an empty later page just
            // closes load-more.
            if (mPage == 1) {
                mDataList.clear()
                mWrapperAdapter?.notifyDataSetChanged()
                mEemptyView?.setEmptyView(this, "",EmptyType.NO_DATA)
                mReFreshLayout.refreshComplete()
            } else
                mReFreshLayout.loadMoreComplete(false)
        }
    }

    override fun onError(msg: String) {
        // With nothing listed, the error view is shown and its retry calls
        // setOnClickEmptyErrorListener; otherwise the message is toasted and the page rolled back
        // through showMsg.
        if (mDataList.size == 0) {
            mEemptyView?.setEmptyView(this, msg,EmptyType.LOAD_ERROR)
        } else {
            showMsg(msg)
        }
    }
    fun showProgressLoading() {
        mProgressDialog?.apply {
            setMessage("")
            if (!isShowing) {
                show() }
          }
    }

     fun hideProgressLoading() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }


    /**
     * As with onError, except that the empty view gets no message.
     */
    override fun onNetWorkError(msg: String) {
        if (mDataList.size == 0) {
            mEemptyView?.setEmptyView(this, "", EmptyType.NO_NETWORK)

        } else {
            showMsg(msg)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Page, list and total are saved so that a recreated fragment can show the same data
        // without a fetch.
        outState?.putInt("page", mPage)
        outState?.putSerializable("list", mDataList)
        outState?.putInt("total", mTotal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are restored before super.onCreate, so the adapter built later in initView gets
        // the restored list and initData takes the no-fetch path.
        savedInstanceState?.let {
            mPage = savedInstanceState.getInt("page")
            mDataList = savedInstanceState.getSerializable("list") as ArrayList<ZCircleMyActivityItemBean>
            mTotal = savedInstanceState.getInt("total")
        }
        super.onCreate(savedInstanceState)
    }


}
