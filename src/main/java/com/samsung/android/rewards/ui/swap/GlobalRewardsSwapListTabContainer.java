/*
 * Builds a two-tab points-exchange screen with a toolbar, installed as the host activity's action
 * bar, over a pager whose pages come from SwapServiceListTab, one page per constant in declaration
 * order. The tabs are linked to the pager in a posted runnable. That runnable gives each tab a
 * custom TextView and restyles it through setTabUI as selection changes. The pager adapter creates
 * each page fragment reflectively from the enum's fragment class and caches it in a list, so later
 * requests for a position return the same instance.
 */
package com.samsung.android.rewards.ui.swap;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerCoordinatorLayout;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.swap.exportation.GlobalRewardsExportPartnerListFragment;
import com.samsung.android.rewards.ui.swap.importation.GlobalRewardsImportPartnerListFragment;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class GlobalRewardsSwapListTabContainer extends GlobalRewardsPartnerFragment {

    private static final String TAG = GlobalRewardsSwapListTabContainer.class.getSimpleName();

    private RewardsRoundedCornerCoordinatorLayout mParentView;
    private View mView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private RewardSwapPagerAdapter mPagerAdapter;

    /**
     * Packs the list into the fragment arguments under the key "partner". The system keeps the
     * arguments when it recreates the fragment.
     */
    public static GlobalRewardsSwapListTabContainer getInstance(ArrayList<PartnerItem> data) {
        GlobalRewardsSwapListTabContainer fragment = new GlobalRewardsSwapListTabContainer();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("partner", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView()");
        mView = inflater.inflate(R.layout.rewards_partner_list_tab_layout, container, false);
        mParentView = mView.findViewById(R.id.col);
        mParentView.enableCorner(true);

        String label = getString(R.string.global_rewards_exchange_points);

        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        toolbar.setTitle(label);

        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        // getSupportActionBar() is non-null only because setSupportActionBar has just installed
        // the toolbar.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setPresenter(new GlobalRewardsSwapListPresenter(getContext()));

        mViewPager = mView.findViewById(R.id.rewards_swap_partner_list_pager);

        mTabLayout = mView.findViewById(R.id.rewards_swap_partner_list_tab);

        // The adapter is created once per fragment instance. If only the view is rebuilt, for
        // example on return from the back stack, the same adapter and its cached page list are
        // reused.
        if (mPagerAdapter == null) {
            mPagerAdapter = new RewardSwapPagerAdapter(getChildFragmentManager());
        }
        mViewPager.setAdapter(mPagerAdapter);

        // Posted so it runs after the current layout pass. setupWithViewPager rebuilds the tabs
        // from the adapter's page titles, so the custom views can only be attached after it
        // returns.
        mTabLayout.post(() -> {
            mTabLayout.setupWithViewPager(mViewPager);

            /** To Customize tabs */
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                final int tabIndex = i;
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    TextView tv = new TextView(activity);
                    // Must come before the layout-param edits below. Attaching the view to the tab
                    // is what gives it layout params, so reading them earlier would give null.
                    tab.setCustomView(tv);

                    // Force TextView to take full width
                    tv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tv.setMinHeight(getResources().getDimensionPixelSize(R.dimen.rewards_exchange_tab_btn_height));
                    tv.setText(tab.getText());
                    tv.setAllCaps(true);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.exchange_tab_background);
                    // Only tab 0 starts in the selected style, which matches the setCurrentItem(0)
                    // call made before this runnable executes.
                    setTabUI(tv, tabIndex == 0);
                }
            }

            // Added after the tabs are customised, so every tab passed to the callbacks has a
            // TextView custom view to cast. Position 0 and any other position send different
            // analytics events. Reselecting a tab does nothing.
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW018", "RW0067", -1L, 0);
                    } else {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW017", "RW0068", -1L, 0);
                    }
                    TextView tv = (TextView) tab.getCustomView();
                    setTabUI(tv, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tv = (TextView) tab.getCustomView();
                    setTabUI(tv, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        });
        mViewPager.setCurrentItem(0);
        return mView;
    }

    /**
     *
     * @param tv {@link TextView} exchange tab item
     * @param selected Whether tab has been selected or not
     */
    final void setTabUI(TextView tv, boolean selected) {
        if (selected) {
            tv.setTextAppearance(mAttachedActivity, R.style.TabSelected);
        } else {
            tv.setTextAppearance(mAttachedActivity, R.style.TabNotSelected);
        }
    }

    @Override
    public GlobalRewardsSwapListPresenter createPresenter() {
        // No presenter is built here; onCreateView supplies one through setPresenter.
        return null;
    }

    @Override
    protected String getScreenId() {
        return "";
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void setPartnerList(ArrayList<PartnerItem> partnerList) {

    }

    @Override
    public void setPoint(int point) {

    }

    @Override
    public void setPartnerPoint(boolean error, int point, String partnerId, String errorCode) {

    }

    /**
     * getItem caches fragments in mItemList, so a list index is the order in which a position was
     * first requested. Example: getItem(0) stores the IMPORT page at index 0, then getItem(1)
     * stores EXPORT at index 1. With both stored, later calls return mItemList.get(position).
     */
    private class RewardSwapPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mItemList = new ArrayList<>();
        RewardSwapPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages, one per SwapServiceListTab constant.
            return SwapServiceListTab.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up the title by matching each constant's ordinal to the position, so position
            // 1 gives the EXPORT title. An unmatched position gives "". When the fragment is
            // detached it returns null early, since getString needs an attached context.
            String pageTitle = "";
            if (getActivity() != null) {
                for (SwapServiceListTab serviceTab : SwapServiceListTab.values()) {
                    if (serviceTab.ordinal() == position) {
                        pageTitle = getString(serviceTab.getTitleResId());
                        break;
                    }
                }
            } else {
                LogUtil.v(TAG, "getPageTitle returns");
                return null;
            }
            return pageTitle;
        }

        @Override
        public Fragment getItem(int position) {
            if (getActivity() != null) {
                // Fallback page used when no constant's ordinal matches the position.
                Fragment fragment = new Fragment();
                if (mItemList.size() < getCount()) {
                    for (SwapServiceListTab serviceTab : SwapServiceListTab.values()) {
                        if (serviceTab.ordinal() == position) {
                            fragment = serviceTab.getFragment();
                            break;
                        }
                    }
                    mItemList.add(fragment);
                } else {
                    fragment = mItemList.get(position);
                }
                return fragment;
            } else {
                LogUtil.v(TAG, "getItem returns");
                return null;
            }
        }
    }

    /**
     * Declaration order fixes tab order, because ordinal equals page position: IMPORT is 0, EXPORT
     * is 1.
     */
    private enum SwapServiceListTab {
        IMPORT(R.string.global_rewards_import, GlobalRewardsImportPartnerListFragment.class),
        EXPORT(R.string.global_rewards_export, GlobalRewardsExportPartnerListFragment.class);

        private final int titleResId;
        private final Class<? extends Fragment> fragmentClass;

        SwapServiceListTab(int titleResId, Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        /**
         * Requires a public no-argument constructor on the page class. On any reflection failure
         * it logs the error and returns an empty Fragment, so the tab shows a blank page instead
         * of crashing.
         */
        public Fragment getFragment() {
            try {
                return fragmentClass.getConstructor().newInstance();
            } catch (java.lang.InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                LogUtil.e(TAG, e.toString());
                return new Fragment();
            }
        }
    }
}
