/*
 * Pager adapter that serves tabs from a list of fragment and title pairs. The order of addTab
 * calls sets each tab's position, title and page.
 */
package com.samsung.android.community.ui.mypage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardAdapter extends FragmentStatePagerAdapter {
    List<Pair<Fragment, String>> mList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    public LeaderBoardAdapter(FragmentManager fm) {
        super(fm);
    }

    void clearTabs(){
        // Clears only the pair list and does not notify the pager; a caller that changes tabs must
        // call notifyDataSetChanged so getCount is read again.
        mList.clear();
    }

    void addTab(Fragment aFragment, String title) {
        mList.add(new Pair<Fragment, String>(aFragment, title));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).second;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance instead of creating one, so each position maps to the
        // fragment passed to addTab.
        return mList.get(position).first;
    }
}
