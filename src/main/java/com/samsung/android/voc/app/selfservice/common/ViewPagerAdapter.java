/*
 * Feeds a list of TabUnit entries to a view pager, returning each entry's fragment as a page and
 * its title as the tab label.
 */
package com.samsung.android.voc.app.selfservice.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held as passed, not copied; when it is null the pager has no pages.
     */
    private ArrayList<TabUnit> mFragments;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<TabUnit> pagerList) {
        super(fm);
        mFragments = pagerList;
    }

    public int getCount() {
        ArrayList<TabUnit> arrayList = mFragments;
        return arrayList == null ? 0 : arrayList.size();
    }

    public Fragment getItem(int position) {
        ArrayList<TabUnit> arrayList = mFragments;
        // Returns the fragment instance kept in the TabUnit rather than creating a new one.
        return arrayList == null ? null : arrayList.get(position).getFragment();
    }

    public CharSequence getPageTitle(int position) {
        ArrayList<TabUnit> arrayList = mFragments;
        return arrayList == null ? null : arrayList.get(position).getTitle();
    }

    // Always recreate pages when the data set changes
    public int getItemPosition(Object object) {
        return -2;
    }
}
