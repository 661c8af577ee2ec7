/*
 * Exposes the views of a drawer-based main screen as public final fields that a subclass sets
 * once: the DrawerLayout, its list and navigation views, and the binding of an included content
 * layout.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityTabMainBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;
    public final ExpandableListView drawerListview;
    public final NavigationView navView;
    /**
     * Nested binding for the included content layout; that layout's views are reached through this
     * field, since this class declares none of them.
     */
    public final ActivityTabMainContentBinding tabMainContent;

    protected ActivityTabMainBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, ExpandableListView drawerListview, NavigationView navView, ActivityTabMainContentBinding tabMainContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.drawerListview = drawerListview;
        this.navView = navView;
        this.tabMainContent = tabMainContent;
    }
}
