/*
 * Serves at most two pages to a view pager: a list page at position 0 and a detail page at
 * position 1. Both pages come from static fields that other code assigns before the pager asks for
 * them. The page count starts at 2, and disableDetailPage switches it between 1 and 2, then calls
 * notifyDataSetChanged so the pager reads getCount again. instantiateItem logs the position and
 * fragment class, then returns null instead of passing a missing fragment to the base adapter.
 */
package com.samsung.android.community.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.util.Log;

public class CommunityPagerAdapter extends FragmentStatePagerAdapter {
    public CommunityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Page count reported to the pager; only 1 and 2 are ever assigned here, and 1 hides the
     * detail page at position 1.
     */
    private int mPageCount = 2;
    public static CommunityPagerFragment pagerFragment = null;

    /**
     * Static, so every adapter instance shares the same two fragments; getItem returns these
     * fields as they are rather than creating fragments, so they must be set before the pager
     * instantiates those positions.
     */
    public static BaseFragment listFragment = null;
    public static BaseFragment detailFragment = null;

    /**
     * Lazily filled string cache: each slot is built by decodeChars on first use, interned, and
     * reused on later calls.
     */
    public static final String[] decodedStrings = new String[4];

    /**
     * XORs each char in place with a key char that cycles through keys; with three keys, chars 0,
     * 1 and 2 use keys 0, 1 and 2, and char 3 wraps back to key 0. The input array itself is
     * modified and returned.
     */
    static char[] decodeChars(char[] chars, char[] keys) {
        int index = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ keys[index]);
            index++;
            if (index >= keys.length) {
                index = 0;
            }
        }
        return chars;
    }

    /**
     * Changing the count alone does not update the pager; notifyDataSetChanged makes it call
     * getCount again and drop or restore the detail page.
     */
    public void disableDetailPage(boolean disable) {
        if (disable) {
            mPageCount = 1;
        } else {
            mPageCount = 2;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

   /**
    * Uses the same position mapping as getItem but returns the shared fragment typed as
    * BaseFragment; any position other than 0 or 1 gives null.
    */
   public BaseFragment getFragment(int position) {
        int item = position;
        switch (item) {
            case 0:
                return listFragment;
            case 1:
                return detailFragment;
        }
        return null;
    }

    @Override
    public Fragment getItem(int i) {
        // Logs the requested position after a cached prefix string.
        Log.debug(((decodedStrings[3] == null) ? (decodedStrings[3] =
                new String(decodeChars("".toCharArray(), new char[]{
                }
                )).intern()) : decodedStrings[3]) + i);
        switch (i) {
            case 0:
                return listFragment;
            case 1:
                return detailFragment;
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        String logPrefix = (decodedStrings[0] == null) ? (decodedStrings[0] =
                new String(decodeChars("".toCharArray(), new char[]{
                }
                )).intern()) : decodedStrings[0];
        String logSeparator = (decodedStrings[1] == null) ? (decodedStrings[1] =
                new String(decodeChars("".toCharArray(), new char[]{
                }
                )).intern()) : decodedStrings[1];
        String fragmentName;
        if (fragment == null) {
            fragmentName = (decodedStrings[2] == null) ? (decodedStrings[2] =
                    new String(decodeChars("".toCharArray(), new char[]{
                    }
                    )).intern()) : decodedStrings[2];
        } else {
            fragmentName = fragment.getClass().getName();
        }
        Log.warning(logPrefix + position + logSeparator + fragmentName);
        // getClass throws on a null fragment, so a position with no assigned fragment returns null
        // here and is never passed to the base adapter.
        try {
            fragment.getClass();
        } catch (NullPointerException e) {
            return null;
        }
        return super.instantiateItem(container, position);
    }

}
