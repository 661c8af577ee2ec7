/*
 * Shows the logged-in user's name, signature, avatar and role icon above three tab pages
 * (collection, activity, content) on a NonSwipeableViewPager. initView binds the views, builds the
 * pager and then the tabs, and sets the name's width limit after layout. initData fills the header
 * only when a user is logged in. Clicks go through the isFastClick debounce, which shares the
 * last-click fields. Share results from onNewIntent and onActivityResult are passed on to
 * ShareUtil.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy

import stubs.platform.SemView
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.base.BaseMvpActivity
import com.samsung.android.voc.club.common.router.regex.RouterManager
import com.samsung.android.voc.club.ui.zircle.home.PagerAdapter
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity.ZCircleMyActivityFragment
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection.ZCircleMyCollectionFragment
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent.ZCircleMyContentFragment
import com.samsung.android.voc.club.utils.ImageUtils
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.club.utils.ShareUtil
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.widget.NonSwipeableViewPager

class ZCircleMyGalaxyActivity : BaseMvpActivity<ZCircleMyGalaxyPresenter>(), ZCircleMyGalaxyContract.IView, DeepLinkOpponent {
    @BindView(R.id.club_z_mygalaxy_name)
    lateinit var mTvName: TextView

    @BindView(R.id.club_z_mygalaxy_ll_content)
    lateinit var mLlContent: LinearLayout

    @BindView(R.id.club_z_mygalaxy_iv_role)
    lateinit var mIvRole: ImageView

    @BindView(R.id.club_z_mygalaxy_sign)
    lateinit var mTvSign: TextView

    @BindView(R.id.club_z_mygalaxy_avatar)
    lateinit var mAvatar: AvatarView

    @BindView(R.id.club_z_tololayout)
    lateinit var mTab: TabLayout

    @BindView(R.id.club_z_viewpager)
    lateinit var mViewPager: NonSwipeableViewPager

    /**
     * Debounce window in milliseconds for isFastClick. The two fields below hold the last clicked
     * view id and its click time.
     */
    private val MIN_DELAY_TIME = 500
    private var mLastClickTime: Long = 0
    private var mLastClickViewId = 0
    private var myCollectionFragment: ZCircleMyCollectionFragment? = null
    private var myActivityFragment: ZCircleMyActivityFragment? = null
    private var myContentFragment: ZCircleMyContentFragment? = null
    private var mPagerAdapter: PagerAdapter? = null
    /**
     * Null views and fast repeat clicks are ignored. The back icon goes back, and the other
     * handled icon routes to a fixed club page and logs a usability event.
     */
    override fun onClick(view: View?) {
        if (null == view) {
            return
        }
        if (isFastClick(view.id)) {
            return
        }
        if (view.id == R.id.club_z_iv_back) {
            onBackPressed()
        } else if (view.id == R.id.club_z_iv_zhaohang) {
            RouterManager.get(this).routeBy(this, "/zpremier-994722-350-0.html")
            UsabilityLogger.eventLog("SBSC14", "ECMC88")
        }
    }

    fun onUserInfo(myCommunityUserInfoBean: MyCommunityUserInfoBean) {}
    fun onNetWorkError(msg: String) {}
    fun onError(msg: String) {}
    override fun onLoginUserInfo(userLoginBean: UserLoginBean?) {}
    /**
     * Builds a new presenter on every call instead of caching one.
     */
    override fun getPresenter(): ZCircleMyGalaxyPresenter {
        return ZCircleMyGalaxyPresenter(this)
    }

    override fun showLoading() {}
    override fun showLoading(loadingMsg: String) {}
    override fun hideLoading() {}
    override fun initListener() {}
    /**
     * When no one is logged in, the header keeps its layout defaults. When userinfo is null, the
     * name and sign get null text and no role icon is loaded.
     */
    override fun initData() {
        if (LoginUtils.isLogin()) {
            val userBean = LoginUtils.getmUserBean()
            val userInfo = userBean.userinfo
            mTvName!!.text = userInfo?.userName
            mTvSign!!.text = userInfo?.signature
            mAvatar!!.show(userInfo?.avatar, userInfo?.avatarBg)
            userInfo?.let { ImageUtils.loadZircleImg(this, it.zpremierLevelIcon, mIvRole) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.club_z_activity_mygalaxy
    }

    /**
     * The order matters here. ButterKnife.bind must run before the pager and tab setup touch the
     * bound views. initViewPager must run before initTabLayout, because setupWithViewPager builds
     * its tabs from the adapter's pages.
     */
    override fun initView() {
        setRoundedCorners()
        window.setBackgroundDrawable(null)
        ButterKnife.bind(this)
        setAutoLogin(true)
        initViewPager()
        initTabLayout()
        // post runs after layout, so the container width has been measured. For example, a 1000px
        // container at density 3 gives 1000 - 144 = 856px max name width.
        mLlContent!!.post {
            val width = mLlContent!!.width
            mTvName!!.maxWidth = width - ScreenUtil.dip2px(this@ZCircleMyGalaxyActivity, (32 + 16).toFloat())
        }
        UsabilityLogger.pageLog("SBSC14")
    }

    /**
     * Loops over exactly three titles to match the three adapter pages. getTabAt(i)!! throws if
     * the adapter gave fewer tabs.
     */
    private fun initTabLayout() {
        mTab!!.setupWithViewPager(mViewPager)
        val beanArray = arrayOf(getString(R.string.club_z_mygalaxy_mycollection), getString(R.string.club_z_mygalaxy_myactivity), getString(R.string.club_z_mygalaxy_mycontent))
        var i = 0
        while (i < 3) {
            val title = beanArray[i]
            val c_tabAt = mTab!!.getTabAt(i)!!
            c_tabAt.customView = getTabView(i, title)
            i++
        }
    }

    /**
     * Each position gets its own tab layout. Any position outside 0..2 leaves content null and
     * throws IllegalArgumentException.
     */
    private fun getTabView(position: Int, title: String): View {
        var content: View? = null
        when (position) {
            0 -> content = LayoutInflater.from(this).inflate(R.layout.club_z_mygalaxy_tab_left, null)
            1 -> content = LayoutInflater.from(this).inflate(R.layout.club_z_mygalaxy_tab_center, null)
            2 -> content = LayoutInflater.from(this).inflate(R.layout.club_z_mygalaxy_tab_right, null)
        }
        val textView = content?.findViewById<TextView>(R.id.club_tv_tab_title)
        textView?.text = title
        return content ?: throw IllegalArgumentException("content is null")
    }

    private fun initViewPager() {
        // Fragments that the fragment manager restored after recreation are reused, so duplicates
        // are not added. Only exact class matches count, so subclasses are not picked up.
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment.javaClass === ZCircleMyCollectionFragment::class.java) {
                myCollectionFragment = fragment as ZCircleMyCollectionFragment
            }
            if (fragment.javaClass === ZCircleMyActivityFragment::class.java) {
                myActivityFragment = fragment as ZCircleMyActivityFragment
            }
            if (fragment.javaClass === ZCircleMyContentFragment::class.java) {
                myContentFragment = fragment as ZCircleMyContentFragment
            }
        }
        // Each page missing from the restored fragments is created fresh.
        if (myCollectionFragment == null) {
            myCollectionFragment = ZCircleMyCollectionFragment()
        }
        if (myActivityFragment == null) {
            myActivityFragment = ZCircleMyActivityFragment()
        }
        if (myContentFragment == null) {
            myContentFragment = ZCircleMyContentFragment()
        }
        mPagerAdapter = PagerAdapter(supportFragmentManager)
        mPagerAdapter!!.addFragment(myCollectionFragment!!, getString(R.string.club_z_mygalaxy_mycollection))
        mPagerAdapter!!.addFragment(myActivityFragment!!, getString(R.string.club_z_mygalaxy_myactivity))
        mPagerAdapter!!.addFragment(myContentFragment!!, getString(R.string.club_z_mygalaxy_mycontent))
        // A limit of 3 is above the two neighbours a three-page pager ever needs, so every page
        // stays alive while switching tabs.
        mViewPager!!.offscreenPageLimit = 3
        mViewPager!!.adapter = mPagerAdapter
    }

    /**
     * A fragment on the back stack is popped first. The activity itself only handles back when the
     * stack is empty.
     */
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            pop()
        } else {
            super.onBackPressedSupport()
        }
    }

    // A repeated click on the same view within MIN_DELAY_TIME ms counts as a fast click
    fun isFastClick(id: Int): Boolean {
        // Trace: view A at t=1000 returns false. A again at 1300 is 300ms later, under 500, so it
        // returns true. A at 1900 is 600ms later and returns false.
        val time = System.currentTimeMillis()
        var flag = true
        // A click on a different view is never fast. It resets the tracked id and time.
        if (id != mLastClickViewId) {
            mLastClickViewId = id
            mLastClickTime = time
            return false
        }
        if (time - mLastClickTime >= MIN_DELAY_TIME) {
            flag = false
        }
        // The time also updates on a blocked click. A steady run of taps less than 500ms apart
        // therefore stays blocked.
        mLastClickTime = time
        return flag
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Lets ShareUtil process share callbacks that come back in a new intent.
        ShareUtil.getInstance().onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets ShareUtil process share results after the normal handling.
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    private fun setRoundedCorners() {
        // Any exception is logged instead of thrown, so initView continues with the default
        // corners.
        try {
            // Rounded corners are reset to 0 only when getting help is supported and the device
            // runs API 28 (P) or later.
            if (CommonData.getInstance().isSupportGetHelp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SemView.semSetRoundedCorners(window.decorView, 0)
                }
            }
        } catch (e: Exception) {
            SCareLog.e("setRoundedCorners", e.message, e)
        }
    }
}
