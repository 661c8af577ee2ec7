/*
 * Binds a list of items and their page titles onto a ViewPager through a fragment pager adapter
 * the caller supplies, with one overload for each of the two binding pager adapter types. Each
 * overload rejects null items or a null adapter and reads the pager's current adapter as that same
 * type. It then pushes the items and titles into the given adapter and attaches the adapter only
 * when it is not already the pager's adapter, so rebinding the same adapter only updates its data.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public class ViewAdapter {

    public static <T> void setAdapter(ViewPager viewPager, List<T> items,
                                      BindingFragmentPagerAdapter fragmentAdapter,
                                      BindingViewPagerAdapter.PageTitles<T> pageTitles) {
        if (items == null) {
            throw new IllegalArgumentException("items must not be null");
        }
        if (fragmentAdapter == null) {
            throw new IllegalArgumentException("fragmentAdapter must not be null");
        }
        // The cast throws ClassCastException if the pager holds an adapter of another type; an
        // empty pager yields null, which never equals the given adapter, so it is attached.
        BindingFragmentPagerAdapter oldAdapter = (BindingFragmentPagerAdapter) viewPager.getAdapter();
        fragmentAdapter.setItems(items);
        fragmentAdapter.setPageTitles(pageTitles);
        // Only a different instance is attached; when the instance is the same, the items and
        // titles set just above are its whole update.
        if (oldAdapter != fragmentAdapter) {
            viewPager.setAdapter(fragmentAdapter);
        }
    }

    public static <T> void setAdapter(ViewPager viewPager, List<T> items,
                                      BindingFragmentStatePagerAdapter fragmentAdapter,
                                      BindingViewPagerAdapter.PageTitles<T> pageTitles) {
        if (items == null) {
            throw new IllegalArgumentException("items must not be null");
        }
        if (fragmentAdapter == null) {
            throw new IllegalArgumentException("fragmentStateAdapter must not be null");
        }
        // The same cast rule holds here: another adapter type throws, and no adapter yields null.
        BindingFragmentStatePagerAdapter oldAdapter = (BindingFragmentStatePagerAdapter) viewPager.getAdapter();
        fragmentAdapter.setItems(items);
        fragmentAdapter.setPageTitles(pageTitles);
        if (oldAdapter != fragmentAdapter) {
            viewPager.setAdapter(fragmentAdapter);
        }
    }
}
