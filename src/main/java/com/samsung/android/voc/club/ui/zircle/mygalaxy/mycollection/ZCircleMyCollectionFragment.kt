/*
 * Shows a paged list of the user's collected posts, lets the user open or delete entries, and
 * keeps the list in step with collection changes broadcast from elsewhere in the app. The
 * presenter fetches pages of mRows items. onMyCollection replaces the list on page 1 and appends
 * to it on later pages, and load-more stays enabled while the loaded count is below the server
 * total. A delete goes through a confirm dialog and a presenter call, and its index waits in
 * mDeletePosition until delMyCollectionSuccess removes the row. Page, list and total are saved to
 * the state bundle and restored in onCreate, so initData can reuse a non-empty list instead of
 * fetching.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RelativeLayout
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
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.utils.SingleBtnDialog
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class ZCircleMyCollectionFragment : BaseFragment<ZCircleMyCollectionPresenter>(),
    ZCircleMyCollectionContract.IView,
    OnEmptyClickListener {
    @BindView(R.id.rv_collection)
    lateinit var mRvCollection: RecyclerView

    @BindView(R.id.ptr_update_version)
    lateinit var mReFreshLayout: PtrClassicFrameLayout

    @BindView(R.id.iv_gotop)
    lateinit var mGoToTop: ImageView

    @BindView(R.id.club_z_rl_content)
    lateinit var mRlContent: RelativeLayout

    /**
     * Adapter position of the first visible child, updated on each scroll state change. The
     * go-to-top button uses it to pick a fast or a slow scroll.
     */
    private var mLastPosition = 0
    private var mEemptyView: EmptyView? = null
    private var mAdapter: ZCircleMyCollectionAdapter? = null
    private var mWrapperAdapter: HeaderAndFooterWrapper? = null
    private var _mDataList = ArrayList<ZCircleMyCollectionItemBean>()
    /**
     * One-based page number sent to the presenter. Refreshes and reloads reset it to 1, load-more
     * increments it, and showMsg decrements it again when a load-more fails.
     */
    private var mPage = 1
    private val mRows = 10
    /**
     * Total count reported by the server, compared with the list size to decide whether more pages
     * remain. delCollection decrements it when it removes a row locally.
     */
    private var _mTotal = 0

    private val _mHandler = Handler()
    /**
     * Hides the go-to-top button. It is reposted with a 2500 ms delay on every scroll state change
     * away from the top, so the button fades out after scrolling stops.
     */
    private var mRunnableFadeOut: Runnable? = null
    /**
     * initView sets only one of these two managers, chosen by screen size, so other code checks
     * which one is non-null.
     */
    private var mMyFansLayoutMananger: MyFansLayoutMananger? = null
    private var mMyFansGridLayoutMananger: MyFansGridLayoutMananger? = null

    private var mProgressDialog: ProgressDialog? = null
    /**
     * Index chosen in the delete dialog, read back when the presenter reports that the delete
     * succeeded.
     */
    private var mDeletePosition = 0
    private var mPostUpdateReceiver: PostUpdateReceiver? = null
    /**
     * -1 means no removal is pending. Otherwise it holds the index of a post un-collected
     * elsewhere, which onResume removes.
     */
    private var mPostDeletePosition = -1

    override fun getLayoutResId(): Int {
        return R.layout.club_z_fragment_mycollection
    }

    override fun initView(contentView: View?) {
        if (contentView != null) {
            ButterKnife.bind(this, contentView)
        }
        mEemptyView = EmptyView(
            context,
            mRlContent
        )
        mProgressDialog = ProgressDialog(activity!!)
        // Big screens get the grid manager and other screens get the linear one. Both start at
        // slow scroll speed.
        if (ScreenUtil.isBigScreen(activity!!)) {
        mMyFansGridLayoutMananger =
            MyFansGridLayoutMananger(activity!!)
        mMyFansGridLayoutMananger!!.setSpeedSlow()
        mRvCollection.setLayoutManager(mMyFansGridLayoutMananger)
        } else {
            mMyFansLayoutMananger =
                    MyFansLayoutMananger(activity!!)
            mMyFansLayoutMananger!!.setSpeedSlow()
            mRvCollection.setLayoutManager(mMyFansLayoutMananger)
        }
        mAdapter = ZCircleMyCollectionAdapter(activity!!, _mDataList)
        // The wrapper is what the RecyclerView holds, so data changes are notified through
        // mWrapperAdapter rather than mAdapter.
        mWrapperAdapter = HeaderAndFooterWrapper(mAdapter)
        mAdapter!!.setOnInteralClickListener(object : ZCircleMyCollectionAdapter.OnInteralClickListener {
            override fun onItemClick(postion: Int) {
                // Positions reported by the adapter are used to index _mDataList directly.
                RouterManager.get(activity).routeBy(this@ZCircleMyCollectionFragment, _mDataList[postion].Url)
                UsabilityLogger.eventLog("SBSC15", "ECMC90")
            }

            override fun onDeleteClick(postion: Int) {
                deleteCollection(postion)
                UsabilityLogger.eventLog("SBSC15", "ECMC89")
            }

        })
        mRvCollection.setAdapter(mWrapperAdapter)
        mRvCollection.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KLog.d("recyclerView", newState)
                var firstView: View? = null
                if (mMyFansLayoutMananger != null) {
                    // Returns without changing the button when no child is laid out, for example
                    // when the list is empty.
                    firstView = mMyFansLayoutMananger!!.getChildAt(0) ?: return
                } else {
                    firstView = mMyFansGridLayoutMananger?.getChildAt(0) ?: return
                }
                val height = firstView!!.height
                mLastPosition = recyclerView.getChildAdapterPosition(firstView)
                val distance = firstView.top
                // scrollOffset is 0 only for the first row with its top at 0, which hides the button; a top
                // of -40 gives 40 and shows it.
                val scrollOffset = height * mLastPosition - distance
                if (scrollOffset == 0) {
                    // Hides the button only when it is shown at full opacity, and cancels any
                    // pending fade-out.
                    if (mGoToTop.visibility == VISIBLE && mGoToTop.alpha == 1f) {
                        mGoToTop.visibility = View.GONE
                        if (mRunnableFadeOut != null) {
                            _mHandler.removeCallbacks(mRunnableFadeOut)
                        }
                    }
                } else {
                    if (mGoToTop.visibility == View.GONE) {
                        mGoToTop.visibility = VISIBLE
                    }
                    if (mRunnableFadeOut != null) {
                        _mHandler.removeCallbacks(mRunnableFadeOut)
                        _mHandler.postDelayed(mRunnableFadeOut, 2500)
                    }
                }
            }
        })
        initGoToTop()
        // Load-more stays off until a first page arrives; onMyCollection and initData turn it on.
        mReFreshLayout.setLoadMoreEnable(false)
        mReFreshLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // A pull-to-refresh restarts at page 1 without the loading view. onMyCollection
                // clears the old rows when that page arrives.
                mPage = 1
                getData(false)
            }
        })
        mReFreshLayout.setOnLoadMoreListener {
            mPage++
            getData(false)
        }

        registerReceiver()
        UsabilityLogger.pageLog("SBSC15")
    }

    override fun initData() {
        // An empty list means a first visit, so it fetches with the loading view. A restored list
        // only restores the view state, for example 20 loaded of 35 gives loadMoreComplete(true),
        // which leaves load-more available.
        if (_mDataList.isEmpty()) {
            getData(true)
        } else {
            mEemptyView?.resetNormalView()
            mReFreshLayout!!.setLoadMoreEnable(true)
            val total = _mDataList!!.size
            mReFreshLayout!!.loadMoreComplete(total < _mTotal)
        }
    }

    override fun showLoading() {
        if (mEemptyView != null) {
            mEemptyView!!.showLoadingView()
        }
    }

    /**
     * Blank messages produce no toast, but the loading indicators are still cleared. A failed
     * load-more, which reports here, gives its page back so the next load-more asks for it again.
     */
    override fun showMsg(msg: String?) {
        if (mPage > 1 && mReFreshLayout.isLoadingMore) {
            mPage--
            mReFreshLayout.loadMoreComplete(true)
        }
        if (!TextUtils.isEmpty(msg)) {
            msg?.let { toastS(it) }
        }
        hideLoading()
    }

    override fun getPresenter(): ZCircleMyCollectionPresenter {
        return ZCircleMyCollectionPresenter(activity!!)
    }

    override fun showLoading(msg: String?) {
        showProgressLoading("" + msg)
    }

    override fun hideLoading() {
        if (mReFreshLayout!!.isRefreshing) {
            mReFreshLayout!!.refreshComplete()
        }
        hideProgressLoading()
    }

    /**
     * Builds the fade-out runnable and the click handler. It must run before scrolling starts,
     * because the scroll listener skips reposting while mRunnableFadeOut is null.
     */
    fun initGoToTop() {
        mRunnableFadeOut = Runnable {
            if (!isActivityFinished) {
                mGoToTop!!.visibility = GONE
            }
        }
        mGoToTop.setOnClickListener {
            // More than 30 rows from the top switches to the fast speed so the scroll back does
            // not take too long; nearer than that keeps the slow speed.
            if (mLastPosition > 30) {
                if (mMyFansLayoutMananger != null) {
                    mMyFansLayoutMananger!!.setSpeedFast()
                } else if (mMyFansGridLayoutMananger != null) {
                    mMyFansGridLayoutMananger!!.setSpeedFast()
                }
            } else {
                if (mMyFansLayoutMananger != null) {
                    mMyFansLayoutMananger!!.setSpeedSlow()
                } else if (mMyFansGridLayoutMananger != null) {
                    mMyFansGridLayoutMananger!!.setSpeedSlow()
                }
            }
            mRvCollection.smoothScrollToPosition(0)
            mGoToTop.visibility = GONE
        }
    }

    /**
     * True when the fragment is detached or its activity is finishing or destroyed. The delayed
     * fade-out checks it before touching the view.
     */
    val isActivityFinished: Boolean
        get() = activity == null || activity!!.isFinishing || activity!!.isDestroyed

    fun getData(isShowDialog: Boolean) {
        mPresenter!!.getMyCollection(isShowDialog, mPage, mRows)
    }

    /**
     * Page 1 replaces the list and later pages append to it. With a total of 25 and 10 rows per
     * page, page 1 gives 10 < 25 so more can load, while page 3 brings the list to 25, 25 < 25 is
     * false, and load-more ends.
     */
    override fun onMyCollection(myCollectionBean: ZCircleMyCollectionBean) {
        _mTotal = myCollectionBean.total
        val empty = myCollectionBean.datalist.isEmpty()
        if (!empty) {
            mEemptyView?.resetNormalView()
            if (mPage == 1) {
                _mDataList.clear()
            }
            _mDataList.addAll(myCollectionBean.datalist)
            mWrapperAdapter?.notifyDataSetChanged()
            if (mPage == 1) {
                mReFreshLayout!!.refreshComplete()
                mReFreshLayout!!.setLoadMoreEnable(true)
            }
            mReFreshLayout!!.loadMoreComplete(_mDataList!!.size < _mTotal)
        } else {
            // An empty first page shows the no-data view. An empty later page only marks that
            // nothing more can load.
            if (mPage == 1) {
                _mDataList.clear()
                mWrapperAdapter?.notifyDataSetChanged()
                mEemptyView?.setEmptyView(this, "", EmptyType.NO_DATA)
                mReFreshLayout!!.refreshComplete()
            } else {
                mReFreshLayout!!.loadMoreComplete(false)
            }

        }
        // The refresh layout is hidden when page 1 came back empty, which leaves the empty view
        // visible in its place.
        if (mPage == 1 && _mDataList.isEmpty()) {
            mReFreshLayout.visibility = GONE
        } else {
            mReFreshLayout.visibility = VISIBLE
        }

    }

    fun deleteCollection(position: Int) {
        val dialog =
            SingleBtnDialog(baseActivity, SingleBtnDialog.ALL_TYPE, SingleBtnDialog.GRAVITCENTER)
        dialog.setCancelBtnText(resources.getString(R.string.club_z_mygalaxy_cancel))
        dialog.setConfirmBtnText(resources.getString(R.string.club_z_mygalaxy_confirm_delete))
        dialog.setTitle(resources.getString(R.string.club_z_collection_delete_title))
        dialog.setContent(resources.getString(R.string.club_z_collection_delete_content))
        dialog.setConfirmAndCancelListener(object : SingleBtnDialog.ConfirmAndCancelListener {
            override fun doAterConfirm() {
                // Uses the position that was captured when the dialog opened to find the Pid. The
                // index is remembered so the success callback removes the same row.
                val zCircleMyCollectionItemBean = _mDataList[position]
                val pid = zCircleMyCollectionItemBean.Pid
                mDeletePosition = position
                mPresenter.delMyCollection(pid)
                dialog.dismiss()
            }

            override fun doAterCencel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Removes the row chosen in the dialog. If that was the last loaded row, page 1 is fetched
     * again, which either shows more rows or the empty view.
     */
    override fun delMyCollectionSuccess() {
        _mDataList.removeAt(mDeletePosition)
        mWrapperAdapter?.notifyDataSetChanged()
        if (_mDataList.isEmpty()) {
            mPage = 1
            getData(false)
        }
    }

    /**
     * With nothing loaded, the error fills the screen through the empty view. Otherwise it is
     * shown as a toast through showMsg, which also rolls back a failed load-more.
     */
    override fun onError(msg: String) {
        if (_mDataList.isEmpty()) {
            mEemptyView?.setEmptyView(this, msg, EmptyType.LOAD_ERROR)
        } else {
            showMsg(msg)
        }
    }

    /**
     * Same split as onError, but an empty list shows the no-network view without the message.
     */
    override fun onNetWorkError(msg: String) {
        if (_mDataList.isEmpty()) {
            mEemptyView?.setEmptyView(this, "", EmptyType.NO_NETWORK)
        } else {
            showMsg(msg)
        }
    }

    /**
     * A tap on the empty view retries the current mPage with the loading view.
     */
    override fun setOnClickEmptyErrorListener(type: EmptyType) {
        getData(true)
    }

    private fun registerReceiver() {
        if (context == null) {
            return
        }
        val intentFilter = IntentFilter()
        // Only local broadcasts with this action reach PostUpdateReceiver.
        intentFilter.addAction("COLLECTION_UPDATE_ACTION")
        mPostUpdateReceiver = PostUpdateReceiver()
        LocalBroadcastManager.getInstance(context!!).registerReceiver(mPostUpdateReceiver!!, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered only when a context is still available.
        if (context == null) {
            return
        }
        if (mPostUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(mPostUpdateReceiver!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // A removal recorded by the receiver is applied here, after the fragment comes back to the
        // foreground, and then the pending index is cleared.
        if (mPostDeletePosition != -1) {
            delCollection(mPostDeletePosition)
            mPostDeletePosition = -1
        }
    }

    fun delCollection(position: Int) {
        _mDataList.removeAt(position)
        mWrapperAdapter?.notifyDataSetChanged()
        _mTotal--
        if (_mDataList.isEmpty()) {
            mPage = 1
            getData(false)
        }
    }

    /**
     * Matches the broadcast bean to a row by comparing Pid as a string. A post that is still
     * collected clears any pending removal, and an un-collected one is queued for onResume. A post
     * that is not in the list reloads page 1 silently, and an empty list reloads with the loading
     * view.
     */
    inner class PostUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val pId = intent.getSerializableExtra("COLLECTION_UPDATE_DATA") as ZmesCollectionBean?
                ?: return
            if (!_mDataList.isEmpty()) {
                val size = _mDataList.size
                var have = false
                for (i in 0 until size) {
                    if (TextUtils.equals(_mDataList[i].Pid.toString(), pId.getpId())) {
                        have = true
                        if (pId.isCollection) {
                            mPostDeletePosition = -1
                        } else {
                            mPostDeletePosition = i
                        }
                        break
                    }
                }
                if (!have) {
                    mPage = 1
                    getData(false)
                }
            } else {
                mPage = 1
                getData(true)
            }
        }
    }

    /**
     * Reuses the single dialog created in initView, updating its message and showing it only if it
     * is not already showing.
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
        // Called from hideLoading, so every path that ends a load also closes this dialog.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * The whole list is saved as a Serializable along with the page and the total.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", mPage)
        outState.putSerializable("list", _mDataList)
        outState.putInt("total", _mTotal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores the fields before super.onCreate runs, so the rest of the setup sees the
        // restored list.
        if (savedInstanceState != null) {
            mPage = savedInstanceState.getInt("page")
            _mDataList = savedInstanceState.getSerializable("list") as ArrayList<ZCircleMyCollectionItemBean>
            _mTotal = savedInstanceState.getInt("total")
        }
        super.onCreate(savedInstanceState)
    }
}
