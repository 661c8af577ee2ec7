/*
 * Hosts the points-exchange screen: a collapsing toolbar above a tab strip and a ViewPager with
 * one page per SwapServiceListTab value, currently import and export. The pager adapter takes its
 * page count, titles and fragments from the enum, matching each position to a value's ordinal. The
 * enum builds a new page fragment by reflection each time its fragment property is read, and the
 * adapter keeps the fragments it has created. Tabs are linked to the pager in a posted task, which
 * also attaches a listener that logs an analytics event for each tab selection.
 */
package com.samsung.android.rewards.exchange.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerCoordinatorLayout
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.ui.base.RewardsBaseFragment
import com.samsung.android.voc.common.util.Utility
import java.lang.reflect.InvocationTargetException
import stubs.platform.SeslTabLayout

class RewardsExchangeListFragment : RewardsBaseFragment<Any, Any>() {
    companion object {
        private val TAG: String = RewardsExchangeListFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.rewards_partner_list_tab_layout, container, false)
    }

    private inner class RewardSwapPagerAdapter(fm: FragmentManager?)
        : FragmentPagerAdapter(fm!!) {

        private val mItemList: ArrayList<Fragment> = arrayListOf()

        override fun getCount(): Int {
            return SwapServiceListTab.values().size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Returns null while the fragment is detached, because getString needs a context.
            if (activity == null) {
                LogUtil.v(TAG, "getPageTitle returns")
                return null
            }

            // This stays an empty string if no tab's ordinal matches position.
            var title: String? = ""
            for (tab in SwapServiceListTab.values()) {
                if (tab.ordinal == position) {
                    title = getString(tab.titleResId)
                    break
                }
            }
            return title
        }

        override fun getItem(position: Int): Fragment {
            // The adapter cannot build pages without a host activity, so it throws instead of
            // returning a fragment.
            if (activity == null) {
                LogUtil.v(TAG, "getItem returns")
                throw IllegalArgumentException("Wrong position : $position")
            }

            // Until the list holds one fragment per tab, each call builds a fresh fragment for the
            // requested position and appends it. After that, fragments are read back by index. For
            // example, a call for position 1 arriving first stores that page at index 0.
            return if (mItemList.size < count) {
                // This placeholder is kept only if no enum ordinal matches position.
                var fragment: Fragment = Fragment()
                for (tab in SwapServiceListTab.values()) {
                    if (tab.ordinal == position) {
                        fragment = tab.fragment
                        break
                    }
                }
                mItemList.add(fragment)
                fragment
            } else {
                mItemList[position]
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarTitle = getString(R.string.global_rewards_exchange_points)
        RewardsUiUtils.setDefaultCollapsingToolbar(activity as AppCompatActivity?, view, toolbarTitle)
        (view.findViewById<RewardsRoundedCornerCoordinatorLayout>(R.id.coordinator)).enableCorner(true)
        val viewPager = view.findViewById<ViewPager>(R.id.rewards_swap_partner_list_pager)
        // Both the pager and the tab strip get the same width treatment so that they line up.
        Utility.setListWidth(viewPager)
        val tabLayout = view.findViewById<TabLayout>(R.id.rewards_swap_partner_list_tab)
        Utility.setListWidth(tabLayout)
        viewPager.adapter = RewardSwapPagerAdapter(childFragmentManager)
        // Linking and styling the tabs are deferred until the tab layout has run its queued layout
        // work. The selection listener is therefore attached only once that posted task runs.
        tabLayout.post {
            tabLayout.setupWithViewPager(viewPager)
            SeslTabLayout.seslSetSubTabStyle(tabLayout)
            tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Position 0 is the first enum value, IMPORT, and each position logs its own
                    // pair of analytics IDs.
                    if( tab.position == 0 ) {
                        sendAnalyticsEventLog("RW018",
                            "RW0067")
                    } else {
                        sendAnalyticsEventLog("RW017",
                            "RW0068")
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // not used
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // not used
                }
            })
        }
        // The screen always opens on the first tab, IMPORT.
        viewPager.currentItem = 0
    }

    /**
     * Declaration order fixes each value's ordinal, and that ordinal is the page position, so
     * reordering the values reorders the tabs.
     */
    private enum class SwapServiceListTab constructor(@param:StringRes val titleResId: Int, private val fragmentClass: Class<out Fragment>) {
        IMPORT(R.string.global_rewards_import, RewardsExchangeListImportFragment::class.java),
        EXPORT(R.string.global_rewards_export, RewardsExchangeListExportFragment::class.java);

        val fragment: Fragment
            get() {
                // The fragment class needs a public no-argument constructor. Any reflection
                // failure is logged and replaced by an empty Fragment, so the page appears blank
                // instead of crashing.
                try {
                    return fragmentClass.getConstructor().newInstance()
                } catch (e: InstantiationException) {
                    LogUtil.e(TAG, e.toString())
                } catch (e: IllegalAccessException) {
                    LogUtil.e(TAG, e.toString())
                } catch (e: InvocationTargetException) {
                    LogUtil.e(TAG, e.toString())
                } catch (e: NoSuchMethodException) {
                    LogUtil.e(TAG, e.toString())
                }
                return Fragment()
            }
    }
}
