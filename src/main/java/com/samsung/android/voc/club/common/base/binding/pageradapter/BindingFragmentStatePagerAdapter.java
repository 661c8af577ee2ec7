/*
 * Backs a ViewPager with a list whose items are the fragments themselves, on
 * FragmentStatePagerAdapter, which removes fragments that leave the pager's range and saves their
 * state. setItems moves the change listener from the old list to the new one. Any change to the
 * bound list redraws the whole pager. Titles come from the PageTitles given to setPageTitles.
 */
package com.samsung.android.voc.club.common.base.binding.pageradapter;

import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

/**
 * A pager of the fragments in the bound list (an ObservableList refreshes it as it changes), with
 * the titles the bound PageTitles give.
 */
public class BindingFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {
    private List<T> items;
    private BindingViewPagerAdapter.PageTitles<T> pageTitles;
    /**
     * Each change callback, whatever range it reports, does the same full refresh.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<T>> callback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            };

    public BindingFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<T> items) {
        // Rebinding the same list stops here, so the listener is never registered on it twice.
        if (this.items == items) {
            return;
        }
        // Detaching from the old list first keeps its later changes from refreshing this pager.
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPageTitles(BindingViewPagerAdapter.PageTitles<T> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Items must be Fragment instances, or this cast throws a ClassCastException.
        return (Fragment) items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no PageTitles set, every page has no title; otherwise the item at the position is
        // passed along with it.
        return pageTitles == null ? null : pageTitles.getPageTitle(position, items.get(position));
    }
}
