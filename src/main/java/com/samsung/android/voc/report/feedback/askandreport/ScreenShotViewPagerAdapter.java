/*
 * Adapts a list of ready-made page views, held by reference, to a ViewPager; each view is also its
 * own page key. Pages are added by index into the list, and removal detaches and reattaches the
 * adapter so the pager rebuilds its pages.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ScreenShotViewPagerAdapter extends PagerAdapter {

    private final List<View> _attachedViewArrayList;

    ScreenShotViewPagerAdapter(List<View> views) {
        _attachedViewArrayList = views;
    }

    @Override
    public int getCount() {
        return _attachedViewArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = _attachedViewArrayList.get(position);

        container.addView(v, 0);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int addView(View v) {
        return addView(v, _attachedViewArrayList.size());
    }

    /**
     * The list index doubles as the page index and is returned to the caller.
     */
    public int addView(View v, int position) {
        _attachedViewArrayList.add(position, v);
        return position;
    }

    int removeView(ViewPager pager, View v) {
        return removeView(pager, _attachedViewArrayList.indexOf(v));
    }

    private int removeView(ViewPager pager, int position) {
        // Setting the adapter to null and back makes the pager drop its pages and build them again
        // from the changed list.
        pager.setAdapter(null);

        _attachedViewArrayList.remove(position);

        pager.setAdapter(this);

        return position;
    }

    /**
     * Returns null for an empty list or an index out of range.
     */
    View getView(int position) {
        View view = null;

        if (_attachedViewArrayList != null
                && _attachedViewArrayList.size() > 0
                && position >= 0
                && position < _attachedViewArrayList.size()) {

            view = _attachedViewArrayList.get(position);
        }

        return view;
    }
}
