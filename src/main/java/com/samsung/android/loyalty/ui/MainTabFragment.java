/*
 * Hosts the loyalty main screen as a tab strip linked to a pager whose pages come from
 * MainTabPagerAdapter, with a custom title-and-icon view on each tab. onCreateView builds the
 * views and adapter, and onActivityCreated then selects the page whose id is passed in the
 * arguments. The adapter maps page ids to pager positions for both activePage and requestPage.
 * Page views are logged for usability whenever a page fragment is found.
 */
package com.samsung.android.loyalty.ui;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

public class MainTabFragment extends BaseFragment {

    /**
     * Cache of computed constant strings: slot 0 is the argument key, slot 1 the requestPage error
     * message; each slot is filled and interned on first use.
     */
    public static final String[] $string = new String[2];

    public static final String EXTRA_PAGE_INDEX_TO_ACTIVE = $string[0] != null ? $string[0] : ($string[0] = new String(xorChars("".toCharArray(), new char[]{})).intern());
    // page id of the benefit tab (see MainTabPagerAdapter)
    public static final int BENEFIT_FRAGMENT_IDX = 2;
    private Class<MainTabPagerAdapter> mClass = MainTabPagerAdapter.class;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MainTabPagerAdapter mPagerAdapter;
	
	/**
	 * Inflated with a null parent, so layout params come from the tab that holds the view.
	 */
	private View getTabView(int page) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.maintab_layout, null);
        TextView text = (TextView)view.findViewById(R.id.title);
        ImageView iconView = (ImageView)view.findViewById(R.id.icon);
        text.setText(mPagerAdapter.getPageTitle(page));
        iconView.setImageResource(mPagerAdapter.getIconResourceId(page));
        return view;
	}
	
	/**
	 * Must run after setupWithViewPager, which creates the tabs; activePage relies on every tab
	 * having this custom view.
	 */
	private void setTabTitle() {
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {
			mTabLayout.getTabAt(i).setCustomView(getTabView(i));
		}
	}

    /**
     * XORs the given characters in place with the repeating key.
     */
    static char[] xorChars(char[] chars, char[] key) {
        // The key index wraps around: for five chars and a two-char key, key positions 0,1,0,1,0
        // are used.
        int keyIndex = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (key[keyIndex] ^ chars[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return chars;
    }

    /**
     * Active specified page
     */
    public void activePage(int index) {
        // Converts a page id to a pager position; any position outside the tabs, for example -1,
        // falls back to the first tab.
        int activeIndex = mPagerAdapter.getPosition(index);
		if (activeIndex < 0
				|| activeIndex >= mTabLayout
						.getTabCount())
			activeIndex = 0;
		// Clears every tab first so that only one custom view shows as selected.
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {
			mTabLayout.getTabAt(i).getCustomView().setSelected(false);
		}
		mTabLayout.getTabAt(activeIndex).getCustomView()
				.setSelected(true);
		mViewPager.setCurrentItem(activeIndex);
		// ViewPager notifies onPageSelected only when the item changes, so the initial item 0 is
		// logged here directly.
		if (activeIndex == 0) {
			try {
				mPagerAdapter.getFragment(0).getClass();
			} catch (NullPointerException npe) {
				return;
			}
			((LoyaltyBaseFragment) mPagerAdapter.getFragment(0))
					.usabilityLog(UserEventLog.InteractionObjectID.TYPE_PAGE_VIEW);
		}
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments no page is activated and the pager keeps its current item.
        try {
            bundle.getClass();
        } catch (NullPointerException e) {
            return;
        }
        // When the key is absent, page id 1 is used.
        activePage(bundle.getInt($string[0] != null ? $string[0] : ($string[0] = new String(xorChars("".toCharArray(), new char[]{})).intern()), 1));
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        boolean isLoyaltyLevelTab = UserData.getInstance().getLoyaltyLevelTab();

        View view = inflater.inflate(R.layout.loyalty_main_fragment, container, false);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mViewPager = (ViewPager) view.findViewById(R.id.loyaltyMainPager);
        // The adapter survives view recreation; it is built only once, with the level-tab flag
        // read on that first call.
        try {
            mPagerAdapter.getClass();
        } catch (final NullPointerException e) {
            mPagerAdapter = new MainTabPagerAdapter(getActivity(), getChildFragmentManager(), isLoyaltyLevelTab);
        }

        // Keeps pages within two positions of the current one attached.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // A page with no fragment yet is not logged.
                try {
                    mPagerAdapter.getFragment(index).getClass();
                } catch (NullPointerException npe) {
                    return;
                }
                ((LoyaltyBaseFragment) mPagerAdapter.getFragment(index)).usabilityLog(UserEventLog.InteractionObjectID.TYPE_PAGE_VIEW);
            }
        });
        // Tabs are generated from the adapter here, so the custom views can only be set
        // afterwards.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        setTabTitle();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops this fragment's options menu and clears the toolbar.
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
        getBaseActivityManager().setToolbarAsEmpty();
    }

    /**
     * Performs a request to a certain tab.
     * @param pageIndexToRequest - The index of the tab to request.
     * @param bundle - The bundle will be passed in request method of certain tab.
     */
    public void requestPage(int pageIndexToRequest, Bundle bundle){
        // The position is checked against the adapter's page count; an out-of-range position only
        // logs an error.
        int position = mPagerAdapter.getPosition(pageIndexToRequest);
        if (position < 0
                || position >= mPagerAdapter.getCount()) {
            Log.error($string[1] != null ? $string[1] : ($string[1] = new String(xorChars("".toCharArray(), new char[]{})).intern()));
        } else {
            mPagerAdapter.getFragment(position).request(bundle);
        }
    }
}
