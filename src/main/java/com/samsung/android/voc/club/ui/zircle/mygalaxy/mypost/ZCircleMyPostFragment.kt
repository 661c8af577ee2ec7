/*
 * Shows a paged list of posts, either the user's own or a friend's, in a pull-to-refresh
 * RecyclerView with like, unlike, share, edit, delete and detail actions on each item. initView
 * wires the views, picks a list or grid layout manager by screen width, wraps ZCircleMyPostAdapter
 * in a HeaderAndFooterWrapper and hooks up the item callbacks. initData either asks the presenter
 * for page mPage of mRows items or, when a saved list was restored in onCreate, shows it again.
 * onMyContent merges each page into mDataList, the one list shared by the adapter, the post-update
 * receiver and the saved state. Edits and deletions find their row through mEditPosition or
 * mDeletePosition, and each change is sent out again as a local broadcast.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost

import util.StringHelper
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.app.setting.DisposableLogHelper
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.CommonConfig
import com.samsung.android.voc.club.common.KLog
import com.samsung.android.voc.club.common.RouterUtil
import com.samsung.android.voc.club.common.base.BaseFragmentForV4
import com.samsung.android.voc.club.common.base.emptyview.EmptyType
import com.samsung.android.voc.club.common.base.emptyview.EmptyView
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener
import com.samsung.android.voc.club.common.bean.ContentShareTypeBean
import com.samsung.android.voc.club.common.bean.ShareBean
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity
import com.samsung.android.voc.club.ui.main.mycommunity.MyCommunityFragment
import com.samsung.android.voc.club.ui.mycommunity.MyFansGridLayoutMananger
import com.samsung.android.voc.club.ui.mycommunity.MyFansLayoutMananger
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesContract
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesPresenter
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent.ZCircleMyPostBean
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent.ZCircleMyPostContract
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent.ZCircleMyPostPresenter
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity
import com.samsung.android.voc.club.ui.zircle.utils.ZircleBackgroundHelper
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateSender
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity
import com.samsung.android.voc.club.utils.ClubDialog
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.utils.ShareAnalyticsDelegateImpl
import com.samsung.android.voc.club.utils.ToastUtil
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView
import com.samsung.android.voc.club.weidget.ShareDialog
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper
import com.samsung.android.voc.common.analytics.sensors.SensorsEventApi
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.text.TextUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Acts as the view for ZCircleMyPostPresenter, which loads, deletes and unlikes posts, and for a
 * second ZmesPresenter that handles likes; it also takes retry clicks from the empty view.
 */
class ZCircleMyPostFragment() : BaseFragmentForV4<ZCircleMyPostPresenter>(), ZCircleMyPostContract.IView, OnEmptyClickListener, ZmesContract.LocalIView {
    lateinit var mRvPost: ItemZoomRecycleView
    lateinit var mReFreshLayout: PtrClassicFrameLayout
    lateinit var mRlContent: RelativeLayout
    lateinit var mTvTotal: TextView
    /**
     * Action and extra key shared by sendDeleteMessage and sendUpdateMessage; any receiver must
     * use the same two strings.
     */
    val MYPOST_UPDATE_ACTION = "MYPOST_UPDATE_ACTION"
    val MYPOST_UPDATE_DATA = "MYPOST_UPDATE_DATA"

    /**
     * Set in setUserVisibleHint; setAppBarLayoutCanScroll does nothing while it is false.
     */
    private var mIsVisible = false
    private var mEemptyView: EmptyView? = null
    private var mAdapter: ZCircleMyPostAdapter? = null
    /**
     * Backing list handed to the adapter in initView; apart from the restore in onCreate it is
     * changed in place (clear, addAll, removeAt), so the adapter and the post-update receiver keep
     * seeing the live list.
     */
    private var mDataList: ArrayList<ZmesListBean> = java.util.ArrayList()
    /**
     * 1-based page number sent with each request; it goes up on load-more, back to 1 on refresh,
     * and showMsg takes it back down after a failed load-more.
     */
    private var mPage = 1
    private val mRows = 10
    //来自哪里？
    private var mType: Int = 0
    /**
     * Friend's user id read from the arguments; only getFriendPostList uses it.
     */
    private var mUid = 0
    /**
     * Total count reported by the server; it is compared with mDataList.size to decide whether
     * more pages remain, and delZirclePostSuccess lowers it by one.
     */
    private var mTotal = 0
    private var mPostUpdateReceiver: PostUpdateReceiver<ZmesListBean>? = null

    private var mZmesPresenter: ZmesPresenter? = null

    private var mWrapperAdapter: HeaderAndFooterWrapper? = null

    //imp聚合埋点
    private var mPageName: String = ""

    /**
     * Y of the last ACTION_DOWN and of the last ACTION_MOVE on the empty layout, compared on
     * ACTION_UP to detect a downward swipe.
     */
    private var posY = 0F
    private var curPosY = 0F

    /**
     * initView creates just one of these two, chosen by screen width, but onConfigurationChanged
     * can create the other, so both may be set; onGoToTopClick therefore sets the speed on both.
     */
    private var mMyFansLayoutMananger: MyFansLayoutMananger? = null
    private var mMyFansGridLayoutMananger: MyFansGridLayoutMananger? = null
    /**
     * Adapter position of the top visible child at the last scroll-state change; onGoToTopClick
     * checks it against 30.
     */
    private var mLastPosition = 0

    /**
     * Created in initGoToTop; posted 2500 ms after each scroll-state change that leaves the list
     * away from the top, and it hides the go-to-top button.
     */
    private var mRunnableFadeOut: Runnable? = null
    private val mHandler = Handler()

    /**
     * Row opened for detail or edit; onActivityResult writes the returned changes into this row,
     * and it is saved with the instance state.
     */
    private var mEditPosition = 0

    lateinit var _mGoToTop: ImageView
    /**
     * Row whose deletion is pending or reported; delZirclePostSuccess removes this index.
     */
    private var mDeletePosition = 0

    /**
     * Created in initView; the show and hide helpers do nothing while it is still null.
     */
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Shows the empty view's loading state rather than the progress dialog.
     */
    override fun showLoading() {
        mEemptyView?.showLoading()
    }

    override fun showLoading(msg: String?) {
        showProgressLoading("" + msg)
    }

    /**
     * Updates the message even when the dialog is already up, and calls show only when it is
     * hidden.
     */
    fun showProgressLoading(msg: String) {
        if (mProgressDialog != null) {
            mProgressDialog?.setMessage(msg)
            if (mProgressDialog?.isShowing == false)
                mProgressDialog?.show()
        }
    }

    fun showProgressLoading() {
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage("")
            if (!mProgressDialog!!.isShowing)
                mProgressDialog!!.show()
        }
    }

    /**
     * Ends a running pull-refresh animation and dismisses the progress dialog; showMsg calls this
     * after every message.
     */
    override fun hideLoading() {
        if (mReFreshLayout.isRefreshing) {
            mReFreshLayout.refreshComplete()
        }
        hideProgressLoading()
    }

    fun hideProgressLoading() {
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.dismiss()
        }
    }


    /**
     * Also creates the ZmesPresenter used for likes and registers it through addToPresenters; the
     * main presenter needs an attached activity because of activity!!.
     */
    override fun getPresenter(): ZCircleMyPostPresenter {
        mZmesPresenter = ZmesPresenter()
        addToPresenters(mZmesPresenter)
        return ZCircleMyPostPresenter(activity!!)
    }

    /**
     * Chooses the request by mType and always sends the current mPage and mRows=10; for example,
     * mType equal to COME_FROM_SELF and mPage 2 calls getMyPostList(2, 10, isShowDialog).
     */
    private fun getData(isShowDialog: Boolean) {
        if (mPresenter == null)
            return
        // If COME_FROM_SELF is null the comparison is false, so the friend request is used.
        if (mType == CommonConfig.COME_FROM_SELF?.toInt()) {//我的内容(个人中心)
            mPresenter.getMyPostList(mPage, mRows, isShowDialog)
        } else {
            mPresenter.getFriendPostList(mUid, mPage, mRows, isShowDialog)
        }
    }

    /**
     * 是否有内容
     */
    private fun hasData(): Boolean {
        var hasContent = false
        if (mAdapter != null && mAdapter!!.dataList.size > 0) {
            hasContent = true
        }
        return hasContent
    }

    /**
     * Only when the parent is MyCommunityFragment: a downward swipe on the empty layout expands
     * the parent's app bar, since an empty list has nothing to scroll.
     */
    private fun initEmptyViewTouchListener() {
        val parent = parentFragment
        if (parent is MyCommunityFragment) {
            val emptyView = mEemptyView
            if (emptyView != null) {
                val inflatedEmptyView = emptyView.emptyLayout
                if (inflatedEmptyView != null) {
                    inflatedEmptyView.setOnTouchListener { _, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> posY = event.y
                            MotionEvent.ACTION_UP -> {
                                // Example: down at y=100 and last move at y=140 gives 40, which is
                                // positive and over 25, so the app bar expands; an upward swipe
                                // gives a negative value and is ignored.
                                if (curPosY - posY > 0 && Math.abs(curPosY - posY) > 25) {
                                    SCareLog.debug("向下滑动")
                                    (parentFragment as MyCommunityFragment?)?.expandAppBarLayout()
                                }
                            }
                            MotionEvent.ACTION_MOVE -> curPosY = event.y
                        }
                        // Returning true consumes the ACTION_DOWN, so this listener also gets the
                        // later MOVE and UP events it compares.
                        true
                    }
                }
            }
        }
    }

    /**
     * Order matters: the lateinit views must be bound before use, initBundle must set mType before
     * the adapter is built with it, and the empty view must exist before its touch listener is
     * attached.
     */
    override fun initView(view: View?) {
        findViewById(view)
        initBundle()
        mRvPost.setActivity(activity)
        mEemptyView = EmptyView(activity!!, mRlContent)
        initEmptyViewTouchListener()
        mProgressDialog = ProgressDialog(activity!!)

        if (ScreenUtil.isWideScreen()) {
            mMyFansGridLayoutMananger = MyFansGridLayoutMananger(activity!!)
            mMyFansGridLayoutMananger?.setSpeedNormal()
            mRvPost.layoutManager = mMyFansGridLayoutMananger
        } else {
            mMyFansLayoutMananger = MyFansLayoutMananger(activity!!)
            mMyFansLayoutMananger?.setSpeedNormal()
            mRvPost.layoutManager = mMyFansLayoutMananger
        }
        // 取消动画
        mRvPost.itemAnimator = null
        // The adapter shares mDataList, and only the wrapper is set on the RecyclerView, so the
        // fragment sends change notifications through mWrapperAdapter.
        mAdapter = ZCircleMyPostAdapter(activity!!, mType, mDataList)
        mWrapperAdapter = HeaderAndFooterWrapper(mAdapter!!)
        mAdapter?.interalClickListener = object : ZCircleMyPostAdapter.OnInteralClickListener {
            // The like count changes only in showCancelPraiseSuccess after the server answers; the
            // unlike analytics event is sent at click time either way.
            override fun onCancelPraiseClick(position: Int) {
                mPresenter?.cancelPraise(mDataList[position].getPId(), position)
                this@ZCircleMyPostFragment.onLikeClick(false, mDataList[position], position)
            }

            // Only opens the confirmation dialog; the row is removed later in
            // delZirclePostSuccess.
            override fun onDeleteClick(position: Int) {
                deletePost(position)
                UsabilityLogger.eventLog("SBSC18", "ECMC94", null)
            }

            override fun onShareClick(position: Int) {
                sharePost(mDataList[position], position)
                UsabilityLogger.eventLog("SBSC18", "ECMC96", null)
            }

            // Uses request code 0, the same code as the edit screen, so onActivityResult handles
            // both through mEditPosition.
            override fun onItemClick(position: Int) {
                mEditPosition = position
                val intent = Intent(mContext, ZmeDetailActivity::class.java)
                intent.putExtra("key_url", RouterUtil.formatUrl(mDataList[position].getUrl()))
                intent.putExtra("KEY_POST_ID", mDataList[position].getPId())
                startActivityForResult(intent, 0)
                UsabilityLogger.eventLog("SBSC18", "ECMC95", null)

                // Content-click analytics event for the tapped post, with its list position.
                SensorsEventApi.getInstance().trackContentClick(this@ZCircleMyPostFragment.mPageName, "${mDataList[position].getPId()}", mDataList[position].getContent(),
                        mDataList[position].getContentType(), mDataList[position].getLabelStyle(), null, null, null, null, null, null,
                        null, null, mDataList[position].getZpremierTopicLabel(), StringHelper.nullToEmpty(mDataList[position].getAuthorId()), mDataList[position].getAuthor(), false, position, mDataList[position].getTags(), mDataList[position].isZpremierTopic())

            }

            // The like goes through the ZmesPresenter; showZmesPraiseSuccess updates the count and
            // icon.
            override fun onPraiseClick(position: Int) {
                mZmesPresenter?.zmesPraise(mDataList[position].getPId(), position)
                this@ZCircleMyPostFragment.onLikeClick(true, mDataList[position], position)
            }

            // Passes the post id, content, images (an empty list when null), the topic id taken
            // from the tag HTML and the post token to the post editor.
            override fun onEditClick(position: Int) {
                mEditPosition = position
                val intent = Intent(activity, ZmePostActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("zme_post_pid", mDataList[position].getPId())
                bundle.putString("zme_post_content", mDataList[position].getContent())
                bundle.putStringArrayList("zme_post_img", mDataList[position].getImgList() as ArrayList<String>? ?: ArrayList())
                bundle.putString("post_topic_id", getTopicId(mDataList[position].getTags()))
                bundle.putString("zme_post_post_token", mDataList[position].getPostToken())
                intent.putExtras(bundle)
                startActivityForResult(intent, 0)
                UsabilityLogger.eventLog("SBSC18", "ECMC93", null)
            }
        }
        mRvPost.setOriId(R.id.contentloadingprogressbar_layout_skeletonview)
        mRvPost.adapter = mWrapperAdapter
        // On each scroll-state change this stores the top child's adapter position, then hides the
        // go-to-top button at the top or shows it elsewhere; it returns early when the layout
        // manager for the current width is null or has no children.
        mRvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KLog.log("recyclerView", 2, newState)
                val topView = if (ScreenUtil.isWideScreen()) mMyFansGridLayoutMananger?.getChildAt(0)
                        ?: return
                else
                    mMyFansLayoutMananger?.getChildAt(0) ?: return
                mLastPosition = recyclerView.getChildAdapterPosition(topView)
                // A top offset of 0 from DisposableLogHelper.getTopOffset for the top child is
                // treated as being at the top.
                if (DisposableLogHelper.getTopOffset(0, topView) == 0) {
                    // Hides the button here only when it is visible and fully opaque, and cancels
                    // the pending fade so it cannot run later.
                    if (_mGoToTop.visibility == View.VISIBLE && _mGoToTop.alpha == 1f) {
                        _mGoToTop.visibility = View.GONE
                        mRunnableFadeOut?.let {
                            mHandler.removeCallbacks(it)
                        }
                    }
                } else {
                    if (_mGoToTop.visibility == View.GONE) {
                        _mGoToTop.visibility = View.VISIBLE
                    }
                    // Removing before posting restarts the 2.5 s timer, so the button hides 2.5 s
                    // after the last scroll-state change, not the first.
                    mRunnableFadeOut?.let {
                        mHandler.removeCallbacks(it)
                        mHandler.postDelayed(it, 2500L)
                    }
                }
            }
        })
        initGoToTop()
        // Load-more stays off until a first page with data arrives in onMyContent, or until
        // initData shows a restored list.
        mReFreshLayout.setLoadMoreEnable(false)
        mReFreshLayout.setPtrHandler(object : PtrDefaultHandler() {
            // Starts again from page 1 through refreshData.
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                refreshData()
            }

            // Gives false for any frame, content and header passed in.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return false
            }
        })
        // The page goes up before the request; a failed request reports through showMsg, which
        // gives the page back.
        mReFreshLayout.setOnLoadMoreListener {
            mPage++
            getData(false)
        }
        registerReceiver()
        UsabilityLogger.pageLog("SBSC18", null)
    }

    /**
     * Sends the like or unlike analytics event at click time, before the server answers; isLike
     * picks the event.
     */
    private fun onLikeClick(isLike: Boolean, zmesListBean: ZmesListBean, position: Int) {
        SensorsEventApi.getInstance().apply {
            if (isLike) {
                trackContentLikeClick(mPageName, "${zmesListBean.getPId()}", zmesListBean.getContent(),
                        zmesListBean.getContentType(), zmesListBean.getLabelStyle(), null, null, null, null, null, null,
                        null, null, zmesListBean.getZpremierTopicLabel(),
                        StringHelper.nullToEmpty(zmesListBean.getAuthorId()), zmesListBean.getAuthor(), false, position, zmesListBean.getTags(),
                        zmesListBean.isZpremierTopic(), zmesListBean.getPublisherGroupTitleList())
            } else {
                trackContentUnlikeClick(mPageName, "${zmesListBean.getPId()}", zmesListBean.getContent(),
                        zmesListBean.getContentType(), zmesListBean.getLabelStyle(), null, null, null, null, null,
                        null, zmesListBean.getZpremierTopicLabel(), StringHelper.nullToEmpty(zmesListBean.getAuthorId()), zmesListBean.getAuthor(), false, position, zmesListBean.getTags(),
                        zmesListBean.isZpremierTopic(), zmesListBean.getPublisherGroupTitleList())
            }

        }
    }

    /**
     * Needs a context and does nothing without one; the receiver keeps mDataList in sync with post
     * changes broadcast from other screens.
     */
    private fun registerReceiver() {
        if (context == null) {
            return
        }
        mPostUpdateReceiver = object : PostUpdateReceiver<ZmesListBean>() {
            override fun onItemChanged(position: Int) {
                mWrapperAdapter?.notifyItemChanged(position)
            }

            // Hands over the live list so the receiver can find and change items in place before
            // calling onItemChanged.
            override fun getDataList(): MutableList<ZmesListBean> {
                return mDataList
            }

            // Same hashCode string that showZmesPraiseSuccess passes to
            // PostUpdateSender.sendUpdate as the sender tag.
            override fun getReceiverTag(): String {
                return this@ZCircleMyPostFragment.hashCode().toString()
            }

            // A deletion reported from elsewhere takes the same path as a local one, so it is also
            // broadcast, the total goes down and the empty state is checked.
            override fun onItemDeleted(data: ZmesListBean, position: Int) {
                mDeletePosition = position
                delZirclePostSuccess()
            }
        }
        context?.let {
            // Registered through PostUpdateReceiver.register and unregistered in onDestroy with
            // LocalBroadcastManager.
            PostUpdateReceiver.register(it, mPostUpdateReceiver)
        }
    }

    companion object {
        /**
         * Called from the ShareBean callback built in sharePost; dismisses the share dialog only
         * when the flag is true.
         */
        internal fun onShareDialogDismiss(mShareDialog: ShareDialog, shouldDismiss: Boolean) {
            if (shouldDismiss) {
                mShareDialog.dismiss()
            }
        }
    }

    /**
     * Example: a top position of 45 is over 30, so both layout managers get the fast speed before
     * the jump to position 0; at 30 or below they get the normal speed.
     */
    private fun onGoToTopClick(view: View) {
        if (mLastPosition > 30) {
            mMyFansLayoutMananger?.setSpeedFast()
            mMyFansGridLayoutMananger?.setSpeedFast()
        } else {
            mMyFansLayoutMananger?.setSpeedNormal()
            mMyFansGridLayoutMananger?.setSpeedNormal()
        }
        mRvPost.scrollToPosition(0)
        this@ZCircleMyPostFragment._mGoToTop.visibility = View.GONE
    }

    private fun setAppBarLayoutCanScroll(_canScroll: Boolean) {
        // Only acts while the fragment is visible and its host is FriendCommunityActivity.
        if (mIsVisible && activity is FriendCommunityActivity) {
            val activity = activity as FriendCommunityActivity
            activity.setAppBarLayoutCanScroll(_canScroll)
        }
    }

    /**
     * Turns post HTML into plain text after GCUrlSpan.formatContent; null or empty content gives
     * an empty string.
     */
    private fun setTextData(content: String?): String {
        return if (TextUtils.isEmpty(content)) "" else Html.fromHtml(GCUrlSpan.formatContent(content), Html.FROM_HTML_MODE_COMPACT).toString()
    }

    /**
     * Shows mTotal in the title and also passes it to the host FriendCommunityActivity or to tab 0
     * of a parent MyCommunityFragment, whichever applies.
     */
    private fun setTotal() {
        mTvTotal.text = String.format(getString(R.string.page_title_zmes_one_param_new), "" + mTotal)
        if (activity is FriendCommunityActivity) {
            val activity = activity as FriendCommunityActivity
            activity.setTrendsAndPostTotalCount(mTotal, true)
        }
        val parent = parentFragment
        if (parent is MyCommunityFragment) {
            val fragment = parentFragment as MyCommunityFragment
            fragment.setTabNum(0, mTotal)
        }
    }

    /**
     * Order matters: the delete broadcast reads the row at mDeletePosition, so it is sent before
     * the row is removed; then the total goes down and, if the list is now empty, paging restarts
     * at 1 behind the no-data view with the footer hidden.
     */
    override fun delZirclePostSuccess() {
        sendDeleteMessage(mDataList[mDeletePosition])
        mDataList.removeAt(mDeletePosition)
        mWrapperAdapter?.notifyDataSetChanged()
        mTotal--
        setTotal()
        if (mDataList.size == 0) {
            mPage = 1
            mEemptyView?.showEmpty(this, "", EmptyType.NO_DATA)
            mReFreshLayout.setFooterVisibility(false)
        }
    }


    /**
     * b is the row position; it is stored in mDeletePosition just before the server request, so
     * the success callback removes that row.
     */
    fun deletePost(b: Int) {
        val d = ClubDialog(activity, 3)
        d.setCancelBtnText(resources.getString(R.string.circle_cancel))
        d.setConfirmBtnText(resources.getString(R.string.delete_confirm))
        d.setTitle(resources.getString(R.string.deletepost))
        d.setContent(resources.getString(R.string.delete_zcircle_post))
        d.setConfirmAndCancelListener(object : ClubDialog.ConfirmAndCancelListener {
            override fun onCancel() {
                d.dismiss()
            }

            override fun onConfirm() {
                //删帖
                val pId = mDataList[b].getPId()
                mDeletePosition = b
                (mPresenter as ZCircleMyPostPresenter).delZirclePost(pId)
                d.dismiss()
            }
        })
        d.show()
    }

    /**
     * Binds the views only when view is non-null.
     */
    fun findViewById(view: View?) {
        if (view != null) {
            mRvPost = view.findViewById(R.id.my_post_rv_post)
            mReFreshLayout = view.findViewById(R.id.my_post_fl_refresh)
            mRlContent = view.findViewById(R.id.my_post_rl_content)
            _mGoToTop = view.findViewById(R.id.zcircle_myContent_iv_go_to_top)
            mTvTotal = view.findViewById(R.id.my_post_total)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_zcircle_mypost
    }


    /**
     * Without arguments mType and mUid stay 0 and mPageName stays empty.
     */
    fun initBundle() {
        arguments?.let {
            mType = it.getInt("come_from_where", 0)
            mUid = it.getInt("frined_uid", 0)
            if (mType == CommonConfig.COME_FROM_SELF?.toInt()) {//自己
                mPageName = getString(R.string.sc_page_my_page)
            } else {
                mPageName = getString(R.string.sc_page_other_page)
            }
        }
    }

    /**
     * An empty list triggers a load with the dialog; a list restored in onCreate is shown again
     * without a request, for example 20 restored items with mTotal 35 re-enable load-more with
     * more pages pending.
     */
    override fun initData() {
        if (mDataList.isEmpty()) {
            getData(true)
        } else {
            mEemptyView?.hide()
            setTotal()
            mReFreshLayout.setLoadMoreEnable(true)
            mReFreshLayout.loadMoreComplete(mDataList.size < mTotal)
        }
    }

    /**
     * True when there is no activity or it is finishing or destroyed; used to guard broadcasts and
     * the delayed hide.
     */
    fun isActivityFinished(): Boolean {
        return activity == null || activity!!.isFinishing || activity!!.isDestroyed
    }

    /**
     * Handles results from both the detail and edit screens, since both use code 0; it needs
     * RESULT_OK, data and an mEditPosition inside the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (mDataList.isEmpty() || mDataList.size <= mEditPosition) {
                    return
                } else {
                    // Each field is replaced only when its extra is present and non-empty, so
                    // missing extras leave the old value.
                    if (!data.getStringExtra("zme_post_content").isNullOrEmpty())
                        mDataList[mEditPosition].setContent(data.getStringExtra("zme_post_content")!!)
                    if (!data.getStringArrayListExtra("zme_post_img").isNullOrEmpty())
                        mDataList[mEditPosition].setImgList(data.getStringArrayListExtra("zme_post_img")!!)
                    if (!data.getStringExtra("zme_post_tag").isNullOrEmpty())
                        mDataList[mEditPosition].setTags(data.getStringExtra("zme_post_tag")!!)
                    mWrapperAdapter?.notifyDataSetChanged()
                    sendUpdateMessage(mDataList[mEditPosition])
                }
            }
        }
    }

    /**
     * Rebuilds the layout manager for the new screen width and recomputes the item background from
     * the adapter's stored size, colours, radius and stroke before redrawing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (ScreenUtil.isWideScreen()) {
            mMyFansGridLayoutMananger = MyFansGridLayoutMananger(activity!!)
            mMyFansGridLayoutMananger?.setSpeedNormal()
            mRvPost.layoutManager = mMyFansGridLayoutMananger
        } else {
            mMyFansLayoutMananger = MyFansLayoutMananger(activity!!)
            mMyFansLayoutMananger?.setSpeedNormal()
            mRvPost.layoutManager = mMyFansLayoutMananger
        }
        mAdapter?.let {
            it.itemBackground = ZircleBackgroundHelper.getItemBackground(it.context, it.bgWidth, it.bgHeight,
                    it.bgStartColor, it.bgEndColor, it.bgRadius, it.bgStrokeWidth)
        }
        mWrapperAdapter?.notifyDataSetChanged()
    }

    /**
     * Restores paging, list, total and edit row before super.onCreate, so initData can reuse the
     * list instead of fetching; an unreadable list gives an empty one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 从缓存恢复
        savedInstanceState?.let {
            mPage = it.getInt("page")
            mDataList = it.getSerializable("list") as? java.util.ArrayList<ZmesListBean> ?: java.util.ArrayList()
            mTotal = it.getInt("total")
            mEditPosition = it.getInt("editPosition")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Undoes the registration from registerReceiver when a context and receiver exist.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (context != null) {
            if (mPostUpdateReceiver != null) {
                context?.let {
                    LocalBroadcastManager.getInstance(it).unregisterReceiver(mPostUpdateReceiver!!)
                }
            }
        }
    }

    /**
     * With no rows the empty view shows the error and offers retry; otherwise showMsg shows a
     * toast and rolls back a failed load-more page.
     */
    override fun onError(msg: String) {
        if (mDataList.size == 0) {
            mEemptyView?.showEmpty(this, msg, EmptyType.LOAD_ERROR)
        } else {
            showMsg(msg)
        }
    }

    /**
     * Example: page 1 with 10 items and total 25 clears the list, adds 10 and reports more pages
     * (10 < 25); page 3 with 5 items brings the list to 25 and reports none left.
     */
    override fun onMyContent(_myContentBean: ZCircleMyPostBean) {
        mTotal = _myContentBean.getTotal()
        setTotal()
        if (_myContentBean.getList().isEmpty()) {
            //空页面
            if (mPage == 1) {
                mDataList.clear()
                mWrapperAdapter?.notifyDataSetChanged()
                //无数据状态
                mEemptyView?.showEmpty(this, "", EmptyType.NO_DATA)
                mReFreshLayout.refreshComplete()
            } else {
                mReFreshLayout.loadMoreComplete(false)
            }
        } else {
            //有数据
            mEemptyView?.hide()
            if (mPage == 1) {
                mDataList.clear()
            }
            mDataList.addAll(_myContentBean.getList())
            mWrapperAdapter?.notifyDataSetChanged()
            if (mPage == 1) {
                mReFreshLayout.refreshComplete()
                mReFreshLayout.setLoadMoreEnable(true)
            }
            mReFreshLayout.loadMoreComplete(mDataList.size < _myContentBean.getTotal())
        }
        // The footer is hidden only when the first page left the list empty.
        if (mPage == 1 && mDataList.size == 0) {
            mReFreshLayout.setFooterVisibility(false)
        } else {
            mReFreshLayout.setFooterVisibility(true)
        }
        // The app bar can scroll only while there are rows.
        setAppBarLayoutCanScroll(hasData())
    }

    /**
     * Same split as onError, but the empty view shows the no-network state.
     */
    override fun onNetWorkError(msg: String) {
        if (mDataList.size == 0) {
            mEemptyView?.showEmpty(this, "", EmptyType.NO_NETWORK)
        } else {
            showMsg(msg)
        }
    }

    /**
     * Keys must match those read in onCreate; the list is stored as a Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page", mPage)
        outState.putSerializable("list", mDataList)
        outState.putInt("total", mTotal)
        outState.putInt("editPosition", mEditPosition)
    }

    /**
     * Resets to page 1 without the dialog; onMyContent clears the old rows when the page arrives.
     */
    fun refreshData() {
        mPage = 1
        getData(false)
    }

    /**
     * Sends two local broadcasts, the delete message with the forum and post ids and a user-data
     * refresh on the app context, both skipped once the activity is finishing.
     */
    fun sendDeleteMessage(_myContentBean: ZmesListBean?) {
        if (_myContentBean != null) {
            val messageItem: MyPostMessageBean = MyPostMessageBean()
            messageItem.setMessageType(MyPostMessageBean.MyPostMessageType.DELETE)
            messageItem.setFId(_myContentBean.getFId())
            messageItem.setPId(_myContentBean.getPId())
            val intent = Intent(MYPOST_UPDATE_ACTION)
            intent.putExtra(MYPOST_UPDATE_DATA, messageItem)
            //发送广播
            if (!isActivityFinished()) {
                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
                //刷新用户数据
                LocalBroadcastManager.getInstance(ContextProvider.appContext).sendBroadcast(Intent("REFRESH_USER_DATA"))
            }
        }
    }

    /**
     * The update message also carries the edited content, images and tags; it is sent only while
     * the activity is alive.
     */
    fun sendUpdateMessage(_myContentBean: ZmesListBean?) {
        if (_myContentBean != null) {
            val messageItem = MyPostMessageBean()
            messageItem.setMessageType(MyPostMessageBean.MyPostMessageType.UPDATE)
            messageItem.setFId(_myContentBean.getFId())
            messageItem.setPId(_myContentBean.getPId())
            messageItem.setContent(_myContentBean.getContent())
            messageItem.setImgList(_myContentBean.getImgList())
            messageItem.setTags(_myContentBean.getTags())
            val intent = Intent(MYPOST_UPDATE_ACTION)
            intent.putExtra(MYPOST_UPDATE_DATA, messageItem)
            //发送广播
            if (!isActivityFinished()) {
                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
            }
        }
    }

    /**
     * Retries with the current mPage and the dialog, for example page 1 after a failed first load.
     */
    override fun setOnClickEmptyErrorListener(emptyType: EmptyType?) {
        getData(true)
    }

    /**
     * Keeps mIsVisible current and applies the app-bar rule right away.
     */
    override fun setUserVisibleHint(_isVisibleToUser: Boolean) {
        super.setUserVisibleHint(_isVisibleToUser)
        mIsVisible = _isVisibleToUser
        setAppBarLayoutCanScroll(hasData())
    }

    /**
     * Uses the first image or an empty string, plain-text content as both title and description,
     * and a dismiss callback through onShareDialogDismiss; it does nothing once the activity is
     * finishing.
     */
    fun sharePost(bean: ZmesListBean, position: Int) {
        val activity = activity
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val imageUrl = if (bean.getImgList().isNotEmpty()) bean.getImgList()[0] else ""
            val dialog = ShareDialog(activity, false)
            val shareBean = ShareBean(mPageName, setTextData(StringHelper.nullToEmpty(bean.getContent())),
                    setTextData(StringHelper.nullToEmpty(bean.getContent())), StringHelper.nullToEmpty(imageUrl),
                    StringHelper.nullToEmpty(bean.getUrl())) { shouldDismiss -> onShareDialogDismiss(dialog, shouldDismiss) }
            val shareTypeBean = ContentShareTypeBean(bean.getPId().toString(), bean.getContentType(),
                    bean.getAuthorId(), bean.getAuthor(), false, position, bean.getLabelStyle(), bean.isZpremierTopic(),
                    bean.getPublisherGroupTitleList(), bean.getImgList(), bean.getTags(), null)
            shareBean.setSensorsDataBean(shareTypeBean)
            dialog.setData(shareBean, bean.getPId(), "Post").show()
            ShareAnalyticsDelegateImpl.trackShare(mPageName, bean.getContent(), shareTypeBean)
        }
    }

    override fun showCancelPraiseError(msg: String?) {
        showMsg(msg)
    }

    /**
     * Changes the adapter's item at position: one less like, marks it unliked and redraws only
     * that row.
     */
    override fun showCancelPraiseSuccess(msg: String?, position: Int) {
        showMsg(msg)
        val bean = mAdapter!!.dataList[position]
        bean.setPraises(bean.getPraises() - 1)
        bean.setCancelPraised()
        mWrapperAdapter?.notifyItemChanged(position)
    }

    override fun showMsg(msg: String?) {
        // A failed load-more reports here and gives its page back, so the next one asks again.
        if (mPage > 1 && mReFreshLayout.isLoadingMore) {
            mPage--
            mReFreshLayout.loadMoreComplete(true)
        }
        if (msg != null && !android.text.TextUtils.isEmpty(msg)) {
            toastS(msg)
        }
        hideLoading()
    }

    override fun showZmesPraiseError(msg: String?) {
        ToastUtil.showToast(ContextProvider.application, 1, msg!!)
    }

    /**
     * Marks the item liked, adds one to its count, redraws the row and tells other screens through
     * PostUpdateSender, tagged with this fragment's hashCode.
     */
    override fun showZmesPraiseSuccess(msg: String?, position: Int) {
        val bean = mAdapter!!.dataList[position]
        bean.setHasPraised()
        bean.setPraises(bean.getPraises() + 1)
        mWrapperAdapter?.notifyItemChanged(position)
        PostUpdateSender.sendUpdate(context, bean.getPId(), hashCode().toString())
    }

    /**
     * Reads the first link in the tag HTML and returns its topicid, or an empty string when the
     * input is empty, has no link or does not match.
     */
    fun getTopicId(url: String?): String {
        if (android.text.TextUtils.isEmpty(url)) {
            return ""
        } else {
            val topicList = Html.fromHtml(url)
            val allURLSpans = (topicList as Spannable).getSpans(0, topicList.length, URLSpan::class.java)
            if (allURLSpans.isEmpty()) return ""
            // matches() needs the whole link to fit, so "/topiclist?topicid=abc123" gives "abc123"
            // but any prefix before /topiclist gives an empty string.
            val pattern = Pattern.compile("/topiclist\\?topicid=([A-Za-z0-9]*)")
            val matcher = pattern.matcher(allURLSpans[0].url)

            return if (matcher.matches() && !android.text.TextUtils.isEmpty(matcher.group(1)))
                matcher.group(1)
            else
                ""
        }

    }

    /**
     * Must run before any scroll-state change posts mRunnableFadeOut; the click also reports to
     * Sensors analytics.
     */
    fun initGoToTop() {
        this.mRunnableFadeOut = Runnable { hideGoToTopButton() }

        this._mGoToTop.setOnClickListener {
            onGoToTopClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The fade runnable is posted with a delay, so it checks first that the activity is still
     * alive.
     */
    private fun hideGoToTopButton() {
        if (!isActivityFinished()) {
            _mGoToTop.visibility = View.GONE
        }
    }
}
