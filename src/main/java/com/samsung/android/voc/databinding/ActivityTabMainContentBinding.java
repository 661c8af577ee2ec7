/*
 * Holds the views of the tabbed main content layout (app bar, divider, floating action button, tab
 * strip, toolbar and a CustomViewPager) as public final fields that a subclass sets once through
 * the constructor. It declares no inflate helpers or variables.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.common.widget.CustomViewPager;

public abstract class ActivityTabMainContentBinding extends ViewDataBinding {

    public final AppBarLayout appbar;
    public final View divider;
    public final FloatingActionButton mainFab;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final CustomViewPager viewPager;

    /**
     * The base constructor receives the binding component, root view and observed-field count;
     * each view argument is stored unchanged in the field of the same name.
     */
    protected ActivityTabMainContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, View divider, FloatingActionButton mainFab, TabLayout tabLayout, Toolbar toolbar, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.divider = divider;
        this.mainFab = mainFab;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
