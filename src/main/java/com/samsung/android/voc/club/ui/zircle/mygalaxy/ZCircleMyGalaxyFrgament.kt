/*
 * Shows the signed-in user's profile header (name, grade title or level icon, avatar and a
 * new-message dot) above a three-tab pager of collection, activity and ticket child fragments.
 * initView binds the views, builds the pager before the tabs, shows the saved dot state and
 * registers a local broadcast receiver. The presenter's login-user result arrives in
 * onLoginUserInfo, which updates the dot and the avatar; it is requested on onResume and on the
 * avatar-refresh broadcast, in both cases only when logged in. The dot flag is shared state: the
 * message click clears it, it is written to the saved state and read back in onCreateView. Every
 * click first goes through isFastClick, which drops a repeated tap on the same view.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy

import stubs.platform.SemView
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.tabs.TabLayout
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.base.BaseFragment
import com.samsung.android.voc.club.common.router.regex.RouterManager
import com.samsung.android.voc.club.ui.zircle.home.PagerAdapter
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity.ZCircleMyActivityFragment
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection.ZCircleMyCollectionFragment
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.ZCircleMyTicketFragment
import com.samsung.android.voc.club.ui.zircle.weidget.CertificationDialog
import com.samsung.android.voc.club.utils.ImageUtils
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.utils.ShareUtil
import com.samsung.android.voc.club.utils.StringUtil
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.text.TextUtils
import com.samsung.android.voc.common.widget.NonSwipeableViewPager

class ZCircleMyGalaxyFrgament : BaseFragment<ZCircleMyGalaxyPresenter>(), ZCircleMyGalaxyContract.IView, View.OnClickListener, DeepLinkOpponent {
    private var myCollectionFragment: ZCircleMyCollectionFragment? = null
    private var myActivityFragment: ZCircleMyActivityFragment? = null
    private var myTicketFragment: ZCircleMyTicketFragment? = null
    private var mPagerAdapter: PagerAdapter? = null
    /**
     * Together with mLastClickTime, this holds the last click seen by isFastClick, including
     * clicks that were rejected.
     */
    private var mLastClickViewId = 0//上次点击按钮的ID
    private var mLastClickTime: Long = 0//上次点击的时间
    private val MIN_DELAY_TIME = 500// 两次点击间隔不能少于500ms
    /**
     * Set from the server's news flag in onLoginUserInfo and cleared when the message icon is
     * opened, so a recreated screen shows the last known state.
     */
    private var mIsShowMsgDot = false // 控制是否显示通知小点
    /**
     * Reacts only to the avatar-refresh action, and only when logged in, by asking the presenter
     * for user info; the result then reaches onLoginUserInfo.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "refresh_z_avatar_action" -> if (LoginUtils.isLogin()) {
                    mPresenter.getLoginUserInfo()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read ahead of super.onCreateView, so any use of the flag while the view is being built
        // sees the saved value.
        if (savedInstanceState != null) {
            mIsShowMsgDot = savedInstanceState.getBoolean("isShowMsgDot")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isShowMsgDot", mIsShowMsgDot)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        if (isFastClick(v.id)) return
        when {
            v.id == R.id.club_z_iv_msg -> {
                // 处理消息
                if (LoginUtils.isLogin()) {
                    // Clearing the flag as well as hiding the view keeps a save and restore from
                    // bringing the dot back before the next server refresh.
                    mIvMsgDot.visibility = View.GONE
                    mIsShowMsgDot = false
                    RouterManager.get(activity).routeBy(this, "/zpremier/alerts")
                }
            }
            v.id == R.id.club_z_tv_new_phone_validation -> {
                CertificationDialog(baseActivity, true).showDirectly()
            }
            v.id == R.id.club_z_grade_title -> {
                // Reading the link through the cached login bean or routing it may throw; the
                // exception is logged and the tap does nothing.
                try {
                    RouterManager.get(activity)
                        .routeAll(activity, this, LoginUtils.getmUserBean().userinfo.zpremierGroupTitleRemarkLink)
                } catch (e: Exception) {
                    SCareLog.e(e.message)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the dot and avatar each time the screen returns to the foreground.
        if (LoginUtils.isLogin()) {
            mPresenter.getLoginUserInfo()
        }
    }


    override fun getPresenter(): ZCircleMyGalaxyPresenter {
        return ZCircleMyGalaxyPresenter(activity!!)
    }

    override fun initData() {
        // Fills the header from the cached login bean. A non-empty grade title is shown with " >"
        // appended and replaces the level icon; for a title "X" the text reads "X >". Otherwise
        // the level icon image is loaded.
        if (LoginUtils.isLogin()) {
            val userinfo = LoginUtils.getmUserBean().userinfo
            mTvName.text = userinfo?.userName
            if (!StringUtil.isEmpty(userinfo?.zpremierGroupTitle)) {
                mTvGradeTitle.visibility = View.VISIBLE
                mTvGradeTitle.text = userinfo?.zpremierGroupTitle + " >"
                mIvRole.visibility = View.GONE
            } else {
                mTvGradeTitle.visibility = View.GONE
                mIvRole.visibility = View.VISIBLE
                userinfo?.let { ImageUtils.loadZircleImg(activity, it.zpremierLevelIcon, mIvRole) }
            }
            mAvatar.show(userinfo?.avatar, userinfo?.avatarBg)
        }
    }

    lateinit var mTab: TabLayout
    lateinit var mViewPager: NonSwipeableViewPager
    lateinit var mAvatar: AvatarView
    lateinit var mIvRole: ImageView
    lateinit var mTvName: TextView
    lateinit var mTvGradeTitle: TextView
    lateinit var mIvMsgDot: ImageView
    lateinit var mTvPhoneValidation: TextView
    lateinit var mLlContent: LinearLayout
    lateinit var mIvMsg: ImageView

    override fun getLayoutResId(): Int {
        return R.layout.club_z_activity_mygalaxy
    }

    /**
     * Binds every lateinit view field and the three click listeners; it must run before any method
     * that touches those fields.
     */
    private fun findViewById(v: View?) {
        if (v != null) {
            mTab = v.findViewById(R.id.club_z_mygalaxy_tab)
            mViewPager = v.findViewById(R.id.club_z_mygalaxy_pager)
            mAvatar = v.findViewById(R.id.club_z_mygalaxy_avatar)
            mTvName = v.findViewById(R.id.club_z_tv_name)
            mTvGradeTitle = v.findViewById(R.id.club_z_grade_title)
            mTvGradeTitle.setOnClickListener(this)
            mIvRole = v.findViewById(R.id.club_z_iv_role)
            mIvMsgDot = v.findViewById(R.id.club_ziv_msg_dot)
            mLlContent = v.findViewById(R.id.club_z_ll_content)
            mIvMsg = v.findViewById(R.id.club_z_iv_msg)
            mTvPhoneValidation = v.findViewById(R.id.club_z_tv_new_phone_validation)
            mIvMsg.setOnClickListener(this)
            mTvPhoneValidation.setOnClickListener(this)
        }
    }


    override fun initView(view: View) {
        // Runs before the views are bound; it only changes the window's decor view.
        setRoundedCorners()

        activity?.window?.setBackgroundDrawable(null)

        findViewById(view)
        // The pager gets its adapter before the tabs are set up, because setupWithViewPager
        // creates the tabs from the adapter and getTabAt needs them.
        initViewPager()
        initTabLayout()
        showMsgDot(mIsShowMsgDot)
        // Posted so that it runs after layout, when the content width is measured. The name's
        // maximum width is the content width minus 48dp; for 1080px at density 3, that is 1080 -
        // 144 = 936px.
        mLlContent.post {
            activity?.run {
                val width = mLlContent.width
                val remainWidth = width - ScreenUtil.dip2px(activity, 48f)
                val maxWidth = remainWidth
                mTvName.maxWidth = maxWidth
            }
        }



        val argument = arguments
        val keyZMyticket = argument?.getString("key_z_myticket")
        // Only the exact value "key_z_myticket" opens page 2, which is the ticket fragment, the
        // third one added to the adapter.
        if (!TextUtils.isEmpty(keyZMyticket)) {
            if (keyZMyticket == "key_z_myticket") {
                mViewPager.currentItem = 2
            }
        }
        // Registered on every initView and removed in onDestroyView.
        registerReceiver()

        UsabilityLogger.pageLog("SBSC14")
    }

    /**
     * Does nothing when the fragment has no activity, so the receiver stays unregistered.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("refresh_z_avatar_action")
        activity?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(mBroadcastReceiver,
                    filter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mBroadcastReceiver)
        }
    }

    /**
     * Unregisters again when the fragment itself is destroyed, as well as in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mBroadcastReceiver)
        }
    }

    /**
     * These callbacks are left empty, so errors, loading state and community user info leave the
     * screen unchanged.
     */
    fun onNetWorkError(msg: String) {
    }

    fun onError(msg: String) {
    }

    override fun showLoading(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    fun onUserInfo(myCommunityUserInfoBean: MyCommunityUserInfoBean) {
    }

    /**
     * Only the dot and avatar are refreshed here; the name and grade title change only through
     * initData.
     */
    override fun onLoginUserInfo(userLoginBean: UserLoginBean?) {
        mIsShowMsgDot = userLoginBean?.userinfo!!.isNewsFlag
        showMsgDot(mIsShowMsgDot)
        mAvatar.show(userLoginBean.userinfo?.avatar, userLoginBean.userinfo?.avatarBg)
    }

    override fun showMsg(msg: String?) {
        TODO("Not yet implemented")
    }

    private fun showMsgDot(isShowDot: Boolean) {
        mIvMsgDot.visibility = if(isShowDot) View.VISIBLE else View.GONE
    }

    /**
     * The titles must be in the same order in which initViewPager adds the fragments, because tab
     * i is labelled with items[i].
     */
    private fun initTabLayout() {
        mTab.setupWithViewPager(mViewPager)

        val items = arrayOf(getString(R.string.club_z_mygalaxy_mycollection), getString(R.string.club_z_mygalaxy_myactivity), getString(R.string.club_z_mygalaxy_myticket))
        for (i in items.indices) {
            val item = items[i]
            mTab.getTabAt(i)!!.customView = getTabView(i, item)
        }
    }

    /***
     * For set item of tab
     */
    private fun getTabView(position: Int, title: String): View {
        // Inflated without a parent, so the tab layout sizes the custom view itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.club_z_my_galaxy_tab, null)
        view?.findViewById<TextView>(R.id.club_tv_tab_title)?.text = title
        view ?: throw  IllegalArgumentException("content is null")
        return view
    }


    private fun initViewPager() {
        // After recreation the child fragment manager may already hold restored children. Matching
        // the exact classes reuses them, so only the missing ones are created.
        val fragments = childFragmentManager.fragments
        fragments.forEach {
            if (it.javaClass == ZCircleMyCollectionFragment::class.java) {
                this.myCollectionFragment = it as ZCircleMyCollectionFragment
            }

            if (it.javaClass == ZCircleMyActivityFragment::class.java) {
                this.myActivityFragment = it as ZCircleMyActivityFragment
            }

            if (it.javaClass == ZCircleMyTicketFragment::class.java) {
                this.myTicketFragment = it as ZCircleMyTicketFragment
            }
        }


        if (this.myCollectionFragment == null) {
            this.myCollectionFragment = ZCircleMyCollectionFragment()
        }

        if (this.myActivityFragment == null) {
            this.myActivityFragment = ZCircleMyActivityFragment()
        }

        if (this.myTicketFragment == null) {
            this.myTicketFragment = ZCircleMyTicketFragment()
        }


        // The add order (collection, activity, ticket) fixes the page indices 0, 1 and 2, which
        // the tab titles and the ticket argument depend on.
        mPagerAdapter = PagerAdapter(childFragmentManager)
        mPagerAdapter?.run {
            if (this@ZCircleMyGalaxyFrgament.myCollectionFragment != null) {
                addFragment(this@ZCircleMyGalaxyFrgament.myCollectionFragment, getString(R.string.club_z_mygalaxy_mycollection))
            }

            if (this@ZCircleMyGalaxyFrgament.myActivityFragment != null) {
                addFragment(this@ZCircleMyGalaxyFrgament.myActivityFragment, getString(R.string.club_z_mygalaxy_myactivity))
            }

            if (this@ZCircleMyGalaxyFrgament.myTicketFragment != null) {
                addFragment(this@ZCircleMyGalaxyFrgament.myTicketFragment, getString(R.string.club_z_mygalaxy_myticket))
            }
        }

        mViewPager.run {
            // With three pages, a limit of 3 keeps every page alive while the user switches tabs.
            offscreenPageLimit = 3
            adapter = mPagerAdapter
        }

    }

    /***
     * 判断是否快速双击
     *
     *
     *
     * @param viewId view资源id
     * @return 是否快速双击
     */
    fun isFastClick(viewId: Int): Boolean {
        // A click counts as fast only if it hits the same view as the last click within 500ms.
        // Taps on one view at 1000ms and 1300ms give 300 < 500, so the second returns true. A tap
        // on a different view always returns false. The time is stored even for rejected taps, so
        // tapping every 300ms keeps being rejected.
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        if (viewId != mLastClickViewId) {
            flag = false
        } else if (currentClickTime - mLastClickTime >= MIN_DELAY_TIME) {
            flag = false
        }
        mLastClickViewId = viewId
        mLastClickTime = currentClickTime
        return flag
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Also forwards every result to the shared ShareUtil instance, so share flows started from
        // this screen get their results.
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Set screen cornor
     */
    private fun setRoundedCorners() {
        try {
            // Applies corner radius 0 only when the common-data flag allows it; any exception is
            // logged and the window keeps its default corners.
            if (CommonData.getInstance().isSupportGetHelp) {
                activity?.window?.let {
                    val decorView = it.decorView
                    decorView?.let { SemView.semSetRoundedCorners(it, 0) }
                }
            }
        } catch (e: Exception) {
            SCareLog.e("setRoundedCorners", e.message, e)
        }
    }

    /**
     * Reloads the header from the cached bean and tells each child fragment that exists to fetch
     * its data with the flag true.
     */
    private fun refreshData() {
        initData()
        myCollectionFragment?.getData(true)
        myActivityFragment?.getData(true)
        myTicketFragment?.getData(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isInitialized check keeps this from reading mTvName before initView has bound it. An
        // empty name means the header was never filled, so a full refresh runs only when the page
        // becomes visible with the user logged in.
        if (isVisibleToUser && LoginUtils.isLogin() && this::mTvName.isInitialized && TextUtils.isEmpty(mTvName.text)) {
            refreshData()
        }
    }

}
