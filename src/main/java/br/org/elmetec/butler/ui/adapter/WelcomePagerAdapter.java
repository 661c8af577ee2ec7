/*
 * Serves welcome pages to a pager: the constructor builds one fragment per page item up front,
 * from its subtitle and animation ids, and hands each the pager so it can reach it. getItem then
 * returns these same prebuilt fragments by index, and the page count follows the item list.
 */
package br.org.elmetec.butler.ui.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.org.elmetec.butler.ui.fragment.WelcomePageFragment;
import br.org.elmetec.butler.ui.view.WelcomeViewPager;
import br.org.elmetec.butler.util.LogButler;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerAdapter extends FragmentStatePagerAdapter {

    private List<WelcomePageItem> mPages;
    private List<WelcomePageFragment> mFragmentList = new ArrayList<>();

    public WelcomePagerAdapter(FragmentManager fragmentManager, List<WelcomePageItem> pages, WelcomeViewPager pageIndicatorViewPager) {
        super(fragmentManager);

        mPages = pages;

        // The fragment list is filled in page order, so index i of mFragmentList matches page i.
        for (WelcomePageItem page: mPages) {
            WelcomePageFragment fragment = WelcomePageFragment.newInstance(page.getSubtitleId(), page.getAnimationId());
            fragment.setPageIndicatorViewPager(pageIndicatorViewPager);
            mFragmentList.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    /**
     * Overriding without calling the superclass means any saved fragment states are dropped and
     * only a log line is printed.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // The saved page state is intentionally not restored
        LogButler.print("Welcome view pager restore state. Needs to be reimplement");
    }

    public static class WelcomePageItem {
        private int subtitleId;
        private int animationId;

        public WelcomePageItem(int subtitleId, int animationId) {
            this.subtitleId = subtitleId;
            this.animationId = animationId;
        }

        public int getSubtitleId() {
            return subtitleId;
        }

        public int getAnimationId() {
            return animationId;
        }
    }

}
