/*
 * Builds a two-tab pager of policy pages. initPageList fills mPagesMap with title and fragment
 * maps, ViewPagerAdapter serves pages and titles from that same list, and the TabLayout builds its
 * tabs from the adapter. onCreate keeps the host activity only when it is a
 * ServicePolicyTabActivity that is not finishing, and updateActionBar needs that reference to set
 * the action bar options. onCreateView depends on its order of calls: the page list is filled
 * before the adapter exists, the adapter is set before the start page is chosen and the tabs are
 * created, and the tabs are styled only after they exist.
 */
package com.samsung.android.voc.app.selfservice.servicepolicy;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicePolicyTabFragment extends BaseGethelpFragment {
    private View mRootView = null;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ServicePolicyTabActivity mTabActivity = null;
    /**
     * Each entry maps "title" to a String and "fragment" to a Fragment. The adapter casts the
     * values it finds under these two keys, so storing any other type there would fail with a
     * ClassCastException.
     */
    private final ArrayList<Map<String, Object>> mPagesMap = new ArrayList<>();

    public ServicePolicyTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mTabActivity stays null when the host is a different activity or is already finishing,
        // and in that case updateActionBar does nothing.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof ServicePolicyTabActivity) {
            mTabActivity = (ServicePolicyTabActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mRootView = inflater.inflate(R.layout.fragment_service_item, container, false);
        setTitle(safeContext.getString(R.string.DREAM_HELP_HEADER_WARRANTY_AND_SERVICE_BUTTON));

        // This has to run before the adapter is built, because the adapter keeps this same list
        // and getCount reads its size.
        initPageList();
        mTabLayout = (TabLayout) mRootView.findViewById(R.id.tab_layout_service_item);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.service_item_view_pager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mPagesMap);
        mViewPager.setAdapter(viewPagerAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "tabId" reads as 0, which opens the first page. ViewPager clamps
            // out-of-range values, so a tabId of 1 opens the warranty periods page and a tabId of
            // 5 also lands on it.
            mViewPager.setCurrentItem(bundle.getInt("tabId"));
        }

        // The limit of 4 is more than the two pages, so neither page's view is destroyed while the
        // other page is shown.
        mViewPager.setOffscreenPageLimit(4);
        // Creates one tab per page, titled from getPageTitle. initTabTitleStyle needs these tabs
        // to exist, which is why it runs after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabTitleStyle();

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selects the matching tab on every page change so the tab indicator follows
                // swipes.
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        updateActionBar();

        // These key listeners return false, so key events continue to the default handling. The
        // focus listeners here do nothing.
        mViewPager.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                return false;
            }
        });
        mViewPager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });

        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                return false;
            }
        });
        mRootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });

        return mRootView;
    }

    @Override
    public void updateActionBar() {
        // The action bar is left untouched when there is no ServicePolicyTabActivity host or when
        // that host has no support action bar.
        if (mTabActivity == null) {
            return;
        }
        ActionBar actionBar = mTabActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // Shows the up arrow and the title and clears every other display option, and then the
        // base class applies its own update.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);

        super.updateActionBar();
    }

    /**
     * Gives each tab view the theme's selectable-item background for touch feedback, and makes the
     * first TextView inside each tab focusable for key navigation. It assumes the TabLayout's
     * first child is the strip that holds one view per tab, in tab-position order.
     */
    private void initTabTitleStyle() {
        if (mTabLayout == null || mViewPager == null) {
            return;
        }

        TypedValue typedValue = new TypedValue();
        safeContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

        int[] attribute = new int[] {android.R.attr.selectableItemBackground};
        // The styled attributes are read from the resource the attribute resolved to. Index 0
        // matches the only attribute requested, and the array is recycled after the loop.
        TypedArray typedArray = safeContext.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);


        for(int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            if (tab != null) {
                ViewGroup tabTitle = null;
                ViewGroup tabGroup = (ViewGroup) mTabLayout.getChildAt(0);

                if (tabGroup != null) {
                    tabTitle = (ViewGroup) tabGroup.getChildAt(tab.getPosition());
                }

                if (tabTitle != null) {
                    if (typedArray != null) {
                        tabTitle.setBackground(typedArray.getDrawable(0));
                    }

                    for(int j = 0; j < tabTitle.getChildCount(); j++) {
                        View view = tabTitle.getChildAt(j);
                        if (view instanceof TextView) {
                            view.setFocusable(true);
                            // Only the first TextView in a tab is made focusable.
                            break;
                        }
                    }
                }
            }
        }

        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    private void initPageList() {
        // Clearing the list first keeps pages from being added twice when onCreateView runs again
        // for the same fragment.
        mPagesMap.clear();
        // The order of these calls fixes the page positions: 0 is general terms and 1 is warranty
        // periods, which is what "tabId" selects.
        mPagesMap.add(generateMap(safeContext.getString(R.string.DREAM_HELP_TAB_GENERAL_TERMS), new BasicWarrantyPolicyFragment()));
        mPagesMap.add(generateMap(safeContext.getString(R.string.DREAM_HELP_TAB_WARRANTY_PERIODS), new PartsWarrantyPeriodFragment()));
    }

    private Map<String, Object> generateMap(String title, Fragment fragment) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("fragment", fragment);
        return map;
    }

    /**
     * Serves pages and titles from the shared list of page maps. getItem returns the fragment
     * instances created in initPageList rather than making new ones.
     */
    private static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Map<String, Object>> mViewPageList;

        public ViewPagerAdapter(FragmentManager fm, List<Map<String, Object>> list) {
            super(fm);
            mViewPageList = list;
        }

        @Override
        public int getCount() {
            return mViewPageList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) mViewPageList.get(position).get("fragment");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) mViewPageList.get(position).get("title");
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that, after a data change, every existing page is gone
            // and has to be created again.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
