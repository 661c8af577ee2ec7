/*
 * Shows the user's own posts and replies as two pages of a pager that cannot be swiped, with a tab
 * bar above it whose tabs have custom icon and title views. onCreateView inflates and binds the
 * layout, then onViewCreated builds the pager before the tabs. Child fragments that the child
 * fragment manager already holds are reused, and new ones are made only when none are found.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.tabs.TabLayout
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.ui.zircle.home.PagerAdapter
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.widget.NonSwipeableViewPager

import me.yokeyword.fragmentation.SupportFragment

/**
 * The pager's page order (posts, then replies) must match the order of the tab title and icon
 * arrays in initTabLayout.
 */
class ZCircleMyContentFragment : SupportFragment() {

    @BindView(R.id.club_z_mycontent_pager)
    lateinit var mViewPager: NonSwipeableViewPager

    @BindView(R.id.club_z_mycontent_tab)
    lateinit var mTab: TabLayout

    private var mPagerAdapter: PagerAdapter? = null
    private var myPostFragment: ZCircleMyPostFragment? = null
    private var myReplyFragment: ZCircleMyReplyFragment? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = View.inflate(activity, R.layout.club_z_fragment_mycontent, null)
        // 绑定控件
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The pager must be filled before the tabs are set up, because setupWithViewPager creates its
     * tabs from the adapter. If the order were reversed, getTabAt could return null when the
     * custom views are applied.
     */
    fun initView() {
        //评论与主贴分页
        initViewPager()
        initTabLayout()
        UsabilityLogger.pageLog("SBSC17")
    }

    private fun initTabLayout() {
        mTab.setupWithViewPager(mViewPager)
        val tabTitle = arrayOf(getString(R.string.club_z_mygalaxy_post), getString(R.string.club_z_mygalaxy_reply))
        val tabImage = intArrayOf(R.mipmap.club_z_contents, R.mipmap.club_z_reply)
        for (i in tabTitle.indices) {
            // Tab i gets title i and icon i, so both arrays must be as long as the adapter's page
            // count (two here), or the !! throws.
            mTab.getTabAt(i)!!.setCustomView(getTabView(tabTitle[i], tabImage[i]))
        }
    }

    private fun getTabView(title: String, img: Int): View {
        val tabView = LayoutInflater.from(activity)
                .inflate(R.layout.club_z_mycontent_tab, null)
        // Each tab view fills the width and is 48dp high, converted to pixels for the current
        // screen.
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(activity, 48F)
        )
        tabView.layoutParams = params
        val title_tv = tabView.findViewById<TextView>(R.id.club_tv_tab_title)
        val imgview = tabView.findViewById<ImageView>(R.id.club_iv_tab_image)
        title_tv.text = title
        imgview.setImageResource(img)
        return tabView
    }

    private fun initViewPager() {
        // After the fragment is recreated, the child fragment manager may already hold these
        // pages, and reusing them avoids adding a second copy of each.
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            // The exact class is compared, so a subclass instance is not picked up here.
            if (fragment.javaClass == ZCircleMyPostFragment::class.java) {
                myPostFragment = fragment as ZCircleMyPostFragment
            }
            if (fragment.javaClass == ZCircleMyReplyFragment::class.java) {
                myReplyFragment = fragment as ZCircleMyReplyFragment
            }
        }
        if (myPostFragment == null) {
            myPostFragment =
                    ZCircleMyPostFragment()
        }
        if (myReplyFragment == null) {
            myReplyFragment =
                    ZCircleMyReplyFragment()
        }
        mPagerAdapter = PagerAdapter(childFragmentManager)
        // Empty titles are passed because the custom tab views supply the visible text.
        mPagerAdapter!!.addFragment(myPostFragment!!, "")
        mPagerAdapter!!.addFragment(myReplyFragment!!, "")
        // A limit of 2 keeps both pages alive when the user switches between the two tabs.
        mViewPager.offscreenPageLimit = 2
        mViewPager.adapter = mPagerAdapter
    }
}
