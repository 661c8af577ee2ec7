/*
 * Holds the views of a tabbed inbox screen (tab strip, toolbar and a NonSwipeableViewPager) as
 * public final fields that a subclass fills once through the constructor.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

public abstract class ActivityTabInboxContentBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final NonSwipeableViewPager viewPager;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected ActivityTabInboxContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, Toolbar toolbar, NonSwipeableViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
