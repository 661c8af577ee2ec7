/*
 * Supplies the level detail ViewPager with two pages in a fixed order: the about fragment at
 * position 0 and the history fragment at position 1, matching LEVEL_ABOUT and LEVEL_HISTORY.
 */
package com.samsung.android.loyalty.ui.leveldetail;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.common.ui.BaseFragmentPagerAdapter;

public class LevelDetailViewPagerAdapter extends BaseFragmentPagerAdapter {

    public static final int LEVEL_ABOUT = 0;
    public static final int LEVEL_HISTORY = 1;

    public LevelDetailViewPagerAdapter(FragmentManager fm) {
        super(fm);
        addFragment(new LevelDetailAboutTabFragment());
        addFragment(new LevelDetailHistoryTabFragment());
    }
}
