/*
 * Builds a two-page pager of web view fragments with a tab strip bound to it. onCreateView
 * inflates the layout, sets the title, and builds the pager and its tabs. It then picks the
 * starting page from the "tabId" argument and adjusts the action bar. Each page is a
 * WebViewBaseFragment whose arguments carry a content URL, a link and a title, and a system
 * property can replace the content URL's server part. The action bar is changed only when the
 * fragment sits in a non-finishing ExperienceServiceTabActivity.
 */
package com.samsung.android.voc.app.selfservice.experience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.app.selfservice.common.TabUnit;
import com.samsung.android.voc.app.selfservice.common.ViewPagerAdapter;
import com.samsung.android.voc.app.selfservice.common.WebViewBaseFragment;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.util.ArrayList;

/**
 * Fragment class for displaying the Experience Center/ Servicer card
 */

public class ExperienceServiceTabFragment extends BaseGethelpFragment {

    View mRootView = null;
    private static final String SCEXP_CENTER_URL = "http://img.content-host.example/service/self/ex1.html";
    private static final String SCEXP_CENTER_LINK = "http://support.service-portal.example/supportcn/exp-svc/ec.html";
    private static final String SSRV_CAR_URL = "http://img.content-host.example/service/self/ex2.html";
    private static final String SSRV_CAR_LINK = "http://support.service-portal.example/supportcn/exp-svc/servicer.html";

    private ViewPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabs;

    /**
     * Stays null unless the host is a non-finishing ExperienceServiceTabActivity; while it is
     * null, updateActionBar returns before doing anything.
     */
    private ExperienceServiceTabActivity mActivity = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof ExperienceServiceTabActivity) {
            mActivity = (ExperienceServiceTabActivity) getActivity();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_experience_service, container, false);
        setTitle(safeContext.getString(R.string.experience_service));
        setupViewPager();
        setupViewPageTab();

        Bundle bundle = getArguments();

        if (null != bundle) {
            // getInt yields 0 when the key is absent, so a bundle without "tabId" opens page 0.
            // The value is a list position from setupViewPageTab: 0 is the
            // R.string.customer_experience_center page and 1 is the R.string.ssrv_car page.
            int tabId = bundle.getInt("tabId");
            mViewPager.setCurrentItem(tabId);
        }

        updateActionBar();

        return mRootView;
    }

    private void setupViewPager() {
        mViewPager = (ViewPager) mRootView.findViewById(R.id.pager);

        ArrayList<TabUnit> list = setupViewPageTab();

        mAdapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both page fragments' views alive while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(2);
        mTabs = (TabLayout) mRootView.findViewById(R.id.tabs);
        mTabs.setupWithViewPager(mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip's selection in step with the page that was swiped to.
                // getTabAt returns null for a position without a tab, which is why the result is
                // checked.
                final TabLayout.Tab tab = mTabs.getTabAt(position);

                if (null != tab) {
                    tab.select();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private ArrayList<TabUnit> setupViewPageTab() {
        ArrayList<TabUnit> list = new ArrayList<>();

        // The insertion index is the page position, and the "tabId" argument refers to it.
        list.add(0, initPageTab(new WebViewBaseFragment(), SCEXP_CENTER_URL, SCEXP_CENTER_LINK, safeContext.getString(R.string.customer_experience_center)));
        list.add(1, initPageTab(new WebViewBaseFragment(), SSRV_CAR_URL, SSRV_CAR_LINK, safeContext.getString(R.string.ssrv_car)));

        return list;
    }

    private TabUnit initPageTab(WebViewBaseFragment fragment, String defaultUrl, String defaultLink, String title) {
        Bundle bundle = new Bundle();
        // The system property voc.server, where set, names the pages' server (the stand-in) instead, as GlobalData's call service page does.
        bundle.putString("defaultUrl", System.getProperty("voc.server") == null ? defaultUrl : System.getProperty("voc.server") + defaultUrl.substring(defaultUrl.indexOf("/service/")));
        bundle.putString("defaultLink", defaultLink);
        bundle.putString("title", title);
        fragment.setArguments(bundle);

        // TabUnit pairs the page fragment with the tab title that ViewPagerAdapter shows.
        return new TabUnit(fragment, title);
    }

    @Override
    public void updateActionBar() {
        AppCompatActivity activity = mActivity;
        if (activity == null)
            return;

        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar == null)
            return;

        // Shows the title and the up arrow, then lets the base class finish the update; this is
        // reached only when there is a host activity and an action bar.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
        super.updateActionBar();
    }

}
