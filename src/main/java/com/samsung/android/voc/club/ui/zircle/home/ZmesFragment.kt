/*
 * Hosts a two-tab list screen with a collapsible header, a publish button and a message dot. The
 * view model is created with this fragment as its view, and the fragment implements the header's
 * jump and dot callbacks. Setup runs in a fixed order in onViewCreated: the pager and its two list
 * fragments, the publish button, the header holder, the tabs, then the app bar listener, and
 * finally data binding. The header is shown or replaced by a spacer depending on login and
 * authentication state, and this is re-checked when a "loginSuccess" string arrives on RxBus. App
 * bar expansion switches pull-to-refresh on both lists and fades the host activity's title bar.
 */
package com.samsung.android.voc.club.ui.zircle.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.bean.login.UserInformationBean
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.RxBus
import com.samsung.android.voc.club.common.base.BaseMvpActivity
import com.samsung.android.voc.club.common.base.emptyview.EmptyType
import com.samsung.android.voc.club.common.router.regex.RouterManager
import com.samsung.android.voc.club.databinding.ClubZmesFragmentFrameBinding
import com.samsung.android.voc.club.ui.login.LoginActivity
import com.samsung.android.voc.club.ui.zircle.home.zmes.ZmesFrameViewModel
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.IZmesHeaderView
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmesJumpUrlAction
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesHeaderBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.holder.ZmesHeaderHolder
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity
import com.samsung.android.voc.club.ui.zircle.topic.AppBarStateChangeListener
import com.samsung.android.voc.club.ui.zircle.weidget.CertificationDialog
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.device.DeviceInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ZmesFragment : BaseFragment(), ZmesJumpUrlAction, IZmesHeaderView {
    /**
     * Created in onCreateView and given this fragment as mView, so it is ready before initData
     * observes headerBean.
     */
    private lateinit var viewModel: ZmesFrameViewModel
    private lateinit var binding: ClubZmesFragmentFrameBinding
    private lateinit var mPagerAdapter: PagerAdapter
    private lateinit var headerHolder: ZmesHeaderHolder
    /**
     * The "last" and "hot" lists are kept so app bar changes and retries can reach both pages;
     * currentFragment follows the selected tab.
     */
    private var lastFragment: ZmesListFragment? = null
    private var hotFragment: ZmesListFragment? = null
    private var currentFragment: ZmesListFragment? = null
    /**
     * Makes onResume skip the dot refresh on the first resume and run it on later ones.
     */
    private var mIsFirstVisible = true
    /**
     * Last message icon visibility reported through backupImgMsgDot; the dot is only refreshed or
     * changed while this is true.
     */
    private var mIsMsgIconVisible = false
    private var mImgDot: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The factory builds ZmesFrameViewModel with no arguments, whatever class is requested;
        // the cast is safe only because get() asks for that same class.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ZmesFrameViewModel() as T
        }).get(ZmesFrameViewModel::class.java).apply {
            mView = this@ZmesFragment
        }
        binding = ClubZmesFragmentFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        initViewPager()
        initPublishPost()
        headerHolder = ZmesHeaderHolder(binding.zmesHeaderItem)
        initTabLayout()
        setScrollChange()
    }

    @SuppressLint("CheckResult")
    private fun initPublishPost() {
        // throttleFirst passes the first tap and drops any further taps for one second, so rapid
        // taps open at most one publish screen or dialog.
        binding.ivZmesPublish.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (LoginUtils.isLogin()) {
                val userinfo: UserInformationBean? = LoginUtils.getmUserBean().userinfo
                // A logged-in user with null userinfo gets no response to the tap.
                if (userinfo != null) {
                    if (userinfo.isAdmin()) {
                        jumpZmesPublishAction()
                    } else if (userinfo.isAuthenticationFoldImei()) {
                        jumpZmesPublishAction()
                    } else {
                        // Neither admin nor authenticated, so the certification dialog is shown,
                        // and its callback opens the publish screen only when pass is true.
                        CertificationDialog(activity as BaseMvpActivity<*>, false) { pass ->
                            if (pass) {
                                jumpZmesPublishAction()
                            }
                        }.show()
                    }
                }
            } else {
                jumpLoginAction()
            }
        }
    }

    private fun setScrollChange() {
        // Only the fully expanded and fully collapsed states change anything; for any other state,
        // refresh flags and title alpha keep their last values.
        binding.clubTopicAppbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, verticalOffset: Int, state: State) {
                if (state == State.EXPANDED) {
                    // Both list fragments must exist before their refresh flags change; when
                    // expanded, pull-to-refresh is allowed and the title bar is fully transparent.
                    if (hotFragment != null && lastFragment != null) {
                        hotFragment!!.isCanRefresh = true
                        lastFragment!!.isCanRefresh = true
                        setTitleBarAlpha(0f)
                        SCareLog.d(TAG, "---------展开----" + hotFragment!!.isCanRefresh)
                    }
                } else if (state == State.COLLAPSED) {
                    if (hotFragment != null && lastFragment != null) {
                        // When collapsed, refresh is disabled on both lists and the title bar
                        // becomes opaque.
                        hotFragment!!.isCanRefresh = false
                        lastFragment!!.isCanRefresh = false
                        setTitleBarAlpha(1f)
                        SCareLog.d(TAG, "---------折叠----" + hotFragment!!.isCanRefresh)
                    }
                }
            }
        })
    }

    fun checkAddHeadFrist() {
        setTitleBarAlpha(0f)
        // True unless the user is logged in, has userinfo and is authenticated.
        val isFirstAuthZircle =
            !(LoginUtils.isLogin() && LoginUtils.getmUserBean().userinfo != null && LoginUtils.getmUserBean().userinfo.isAuthenticationFoldImei)
        // The header is added when the user is logged out, or logged in and authenticated. For
        // example, a logged-in user who is not authenticated makes isFirstAuthZircle true, so this
        // test fails and the else branch runs.
        if (!(LoginUtils.isLogin() && isFirstAuthZircle)) {
            viewModel.headerBean.value = ZmesFrameViewModel.addZmesHeaderBean()
        } else {
            // Swaps the header for the spacer only if the spacer is not already shown, and clears
            // headerBean so its observer has nothing to bind.
            if (binding.space.visibility == View.GONE) {
                binding.zmesHeaderItem.visibility = View.GONE
                binding.space.visibility = View.VISIBLE
            }
            if (viewModel.headerBean.value != null) viewModel.headerBean.value = null
            // Sets the collapsing container to the fixed head height from resources, since no
            // header content is bound.
            fixAppBarHeight(CommonData.getGlobalContext().resources.getDimension(R.dimen.club_zircle_head_height).toInt())
        }
    }

    private fun setTitleBarAlpha(alpha: Float) {
        // The title bar alpha only applies when hosted by ZHomeActivity; in any other host this
        // does nothing.
        if (activity != null && activity is ZHomeActivity) {
            val homeActivity = ((activity as ZHomeActivity?)!!)
            homeActivity.setTitleBarAlpha(3, alpha)
        }
    }

    private fun fixAppBarHeight(height: Int) {
        val activity = activity
        // The layout height is only changed while the host activity is alive, not finishing or
        // destroyed.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        binding.cTlZems.layoutParams.height = height
        binding.cTlZems.invalidate()
    }

    // 添加一个方法来改变Alpha通道的值
    fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    private fun initViewPager() {
        // After recreation, the child FragmentManager may already hold restored list fragments, so
        // they are reused by orderType instead of creating duplicates.
        val fragments: MutableList<Fragment> = childFragmentManager.fragments
        if (fragments != null && !fragments.isEmpty()) {
            val size = fragments.size
            for (i in 0 until size) {
                if (fragments[i] is ZmesListFragment) {
                    val fragment: ZmesListFragment = fragments[i] as ZmesListFragment
                    if (fragment.orderType == "hot") {
                        hotFragment = fragment
                    } else if (fragment.orderType == "last") {
                        lastFragment = fragment
                    }
                }
            }
        }
        if (lastFragment == null) {
            lastFragment = ZmesListFragment.getTypeLastInstance()
        }
        if (hotFragment == null) {
            hotFragment = ZmesListFragment.getTypeHotInstance()
        }
        mPagerAdapter = PagerAdapter(childFragmentManager)
        // Hot is added first and becomes the initial current page, so page 0 is hot and page 1 is
        // last, matching the tab title order in initTabLayout.
        mPagerAdapter.addFragment(hotFragment!!, "")
        currentFragment = hotFragment
        mPagerAdapter.addFragment(lastFragment!!, "")
        // A limit of 2 keeps both pages attached, so both lists stay alive for refresh flags and
        // retries.
        binding.clubTopicListPager.offscreenPageLimit = 2
        binding.clubTopicListPager.setAdapter(mPagerAdapter)
    }

    private fun initTabLayout() {
        val topicListTab = binding.clubTopicListTab
        // setupWithViewPager creates one tab per adapter page, so the titles below are applied by
        // index to those tabs.
        topicListTab.setupWithViewPager(binding.clubTopicListPager)
        val TAB_TITLES = arrayOf(
            getString(R.string.club_topic_list_hot), getString(R.string.club_topic_list_last)
        )
        val tabCount: Int = TAB_TITLES.size
        for (i in 0 until tabCount) {
            val tab = topicListTab.getTabAt(i)
            if (tab != null) {
                // The custom view replaces the default tab label with the club_topiclist_tab
                // layout showing the title.
                tab.setCustomView(getTabView(TAB_TITLES[i]))
            }
        }
        topicListTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position: Int = tab.position
                binding.clubTopicListPager.currentItem = position
                val selectedFragment: Fragment? = mPagerAdapter.getItem(position)
                // The cast assumes every adapter page is a ZmesListFragment, which holds for the
                // two pages added in initViewPager.
                currentFragment = selectedFragment as ZmesListFragment
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun getTabView(tabTile: String): View {
        val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.club_topiclist_tab, null)
        val tv_tab_title = tabView.findViewById<TextView>(R.id.club_tv_tab_title)
        tv_tab_title.text = tabTile
        return tabView
    }

    fun setOnClickEmptyErrorListener(type: EmptyType?) {
        // A retry from the empty or error view re-subscribes and re-checks the header, then
        // reloads both lists; the type argument is not used.
        initData()
        refreshListData()
    }

    override fun onDestroyView() {
        // Ends the RxBus subscription with the view, so the login callback cannot touch a
        // destroyed binding.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        super.onDestroyView()
    }

    /**
     * Holds the RxBus subscription created in initData.
     */
    private var mDisposable: Disposable? = null

    private fun initData() {
        // Any earlier subscription is disposed first, so repeated calls from retries keep only one
        // listener.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        mDisposable = RxBus.getDefault().toObservable(String::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe { s: String ->
                    if (mDisposable != null && !mDisposable!!.isDisposed) {
                        mDisposable!!.dispose()
                    }
                    // On "loginSuccess", the header decision is recomputed, but only while the
                    // host activity is still alive.
                    if ("loginSuccess" == s) {
                        val activity = activity
                        if (activity != null) {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                checkAddHeadFrist()
                            }
                        }
                    }
                }
        // Observing with the view's lifecycle stops updates once the view is destroyed.
        viewModel.headerBean.removeObservers(viewLifecycleOwner)
        // Removing earlier observers first keeps a single observer when initData runs again.
        viewModel.headerBean.observe(viewLifecycleOwner) { zmesHeaderBean -> bindHeaderData(zmesHeaderBean) }
        // A header value kept from before is bound immediately; otherwise checkAddHeadFrist
        // decides whether to create one or show the spacer.
        if (viewModel.headerBean.value != null) {
            bindHeaderData(viewModel.headerBean.value)
        } else {
            checkAddHeadFrist()
        }
    }

    private fun refreshListData() {
        if (hotFragment != null) {
            // Each list is refreshed only if it exists.
            hotFragment!!.refreshData()
        }
        if (lastFragment != null) {
            lastFragment!!.refreshData()
        }
    }

    fun bindHeaderData(headerBean: ZmesHeaderBean?) {
        // A null header leaves the current layout unchanged; a non-null one shows the header and
        // hides the spacer, the reverse of checkAddHeadFrist's else branch.
        if (headerBean == null) return
        binding.zmesHeaderItem.visibility = View.VISIBLE
        binding.space.visibility = View.GONE
        headerHolder.bindData(headerBean, this)
    }

    override fun jumpMineAction(uid: Int) {
        // The route path is built from the logged-in user's uId in the stored user bean.
        RouterManager.get(requireContext())
                .routeAll(
                        requireContext(),
                        activity as BaseMvpActivity<*>,
                        "/zfriendgalaxy/" + LoginUtils.getmUserBean().userinfo.uId
                )
    }

    override fun jumpZmesPublishAction() {
        // Opens the post screen with JumpPostActivityRequest as the request code.
        startActivityForResult(Intent(activity, ZmePostActivity::class.java), JumpPostActivityRequest)
    }

    override fun jumpLoginAction() {
        // Logs a usability event before opening the login screen.
        UsabilityLogger.eventLog("SBSC12", "ECMC75")
        val loginIntent = Intent(activity, LoginActivity::class.java)
        val activity: FragmentActivity = getActivity()!!
        activity.startActivity(loginIntent)
    }

    override fun jumpFoldAuthAction() {
        // Asks the view model for the model list; setZircleModels shows the certification dialog
        // from such a list.
        viewModel.getZircleModels()
    }

    override fun setZircleModels(list: List<String>) {
        try {
            // The second argument tells the dialog whether this device's model name is in the
            // list; any exception while building or showing it is only logged.
            CertificationDialog(
                    activity as BaseMvpActivity<*>,
                    list.contains(DeviceInfo.getModelName())
            ).show()
        } catch (e: Exception) {
            SCareLog.d(TAG, "setZircle Models ${e.message}")
        }
    }

    companion object {
        val TAG: String = ZmesFragment::class.java.simpleName
        const val ZMELISTBEAN = "ZmesListBean"
        const val JumpPostActivityRequest = 1
    }

    override fun jumpMsgReminderPage() {
        RouterManager.get(requireContext()).routeBy(
            activity as BaseMvpActivity<*>,
            "/zpremier/alerts")
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the dot on every resume after the first, and only when the icon is visible and
        // a dot view was supplied.
        if (!mIsFirstVisible && mIsMsgIconVisible && mImgDot != null) {
            viewModel.triggerRefreshDotVisible()
        }
        if (mIsFirstVisible) mIsFirstVisible = false
    }

    override fun backupImgMsgDot(isMsgIconVisible: Boolean, imgDot: ImageView?) {
        mImgDot = imgDot
        // A refresh is triggered only when the icon changes from hidden to visible with a dot view
        // present; repeated visible reports do not trigger it again.
        if (!mIsMsgIconVisible && isMsgIconVisible && imgDot != null) {
            viewModel.triggerRefreshDotVisible()
        }
        mIsMsgIconVisible = isMsgIconVisible
    }

    override fun refreshMsgDotVisible(isVisible: Boolean) {
        // Dot visibility is only changed while the message icon is visible and a dot view is
        // stored.
        if (mIsMsgIconVisible && mImgDot != null) {
            mImgDot?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
