/*
 * Serves a view pager its pages from a list of BaseFragment instances, where each fragment's index
 * in the list is its page position, and reads each page's title and icon resource from that
 * fragment.
 */
package com.samsung.android.voc.common.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Filled only through addFragment, in page order; getCount, getItem and the lookups all index
     * into it directly.
     */
    private ArrayList<BaseFragment> mFragmentList;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentList = new ArrayList<BaseFragment>();
    }

    public void addFragment(BaseFragment fragment) {
        mFragmentList.add(fragment);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    public BaseFragment getFragment(int position) {
        return mFragmentList.get(position);
    }

    public int getIconResourceId(int position) {
        int iconResourceId;

        try {
            BaseFragment fragment = mFragmentList.get(position);
            iconResourceId = fragment.getIconResourceId();
        } catch (Exception e) {
            // Any failure, whether an out-of-range position or an exception thrown by the
            // fragment's getter, is rethrown as a bare IndexOutOfBoundsException without the
            // original cause.
            throw new IndexOutOfBoundsException();
        }
        return iconResourceId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;

        try {
            BaseFragment fragment = mFragmentList.get(position);
            title = fragment.getTitle();
        } catch (Exception e) {
            // Same conversion as for icons: every exception becomes an IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException();
        }
        return title;
    }
}
