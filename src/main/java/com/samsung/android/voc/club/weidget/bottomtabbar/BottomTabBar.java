/*
 * The whole view tree is built in code: a vertical layout whose weighted frame takes the space
 * above a row of equal-width tab cells. addTabItem builds each cell and appends it to tabList,
 * whose index is the tab's position. setCurrentTab walks that list to swap icons and builds one
 * fragment transaction. init must run before setCurrentTab, because fragmentManager is null until
 * then. Fragments are tagged with their tab's name, so a fragment the manager already holds is
 * found again by that tag.
 */
package com.samsung.android.voc.club.weidget.bottomtabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The standalone club's bottom tabs: a page frame over a row of tabs (an icon, its name and a spot each). A tab tapped
 * shows its fragment (made once, then shown and hidden), takes its focus icon and tells the listener.
 */
public class BottomTabBar extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChange(int position, String name, View view);
    }

    private final FrameLayout pages;
    private final LinearLayout tabs;
    private final List<Tab> tabList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChangeListener listener;

    private static final class Tab {
        String name;
        int focusIcon;
        int normalIcon;
        Class<? extends Fragment> fragmentClass;
        Fragment fragment;
        View view;
        ImageView icon;
        TextView title;
        View spot;
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pages = new FrameLayout(context);
        // This fixed id is what transaction.add uses to put the fragments into this frame.
        pages.setId(android.R.id.tabcontent);
        // A height of 0 with weight 1 makes the frame take whatever height the tab row leaves.
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The fragments' manager; the design's size is not needed, as the tabs share the bar's width equally. */
    public BottomTabBar init(FragmentManager manager, int designWidth, int designHeight) {
        fragmentManager = manager;
        return this;
    }

    public BottomTabBar addTabItem(String name, int focusIcon, int normalIcon, Class<? extends Fragment> fragmentClass) {
        Tab tab = new Tab();
        tab.name = name;
        tab.focusIcon = focusIcon;
        tab.normalIcon = normalIcon;
        tab.fragmentClass = fragmentClass;
        FrameLayout item = new FrameLayout(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.icon = new ImageView(getContext());
        tab.icon.setImageResource(normalIcon);
        column.addView(tab.icon);
        tab.title = new TextView(getContext());
        tab.title.setText(name);
        column.addView(tab.title);
        item.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tab.spot = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        tab.spot.setBackground(dot);
        tab.spot.setVisibility(GONE);
        // This converts 8 dp to pixels; at density 3 the spot is 24 px square, pinned to the
        // cell's top-right corner.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        item.addView(tab.spot, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        tab.view = item;
        // The position is taken before the add, so it equals the tab's index in tabList. No method
        // here removes a tab, so the index stays valid.
        int position = tabList.size();
        item.setOnClickListener(v -> setCurrentTab(position));
        tabList.add(tab);
        // A width of 0 with weight 1 shares the row's width equally among the tabs.
        tabs.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return this;
    }

    public BottomTabBar setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows or hides the tab's spot. */
    public void setSpot(int position, boolean show) {
        // The position must be a valid index into tabList; otherwise get throws
        // IndexOutOfBoundsException.
        tabList.get(position).spot.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCurrentTab(int position) {
        Tab tab = tabList.get(position);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabList.size(); i++) {
            Tab other = tabList.get(i);
            // The lookup by tab name lets a fragment the manager already holds, such as one
            // restored after recreation, be reused instead of added twice. Two tabs with the same
            // name would find the same fragment.
            if (other.fragment == null) other.fragment = fragmentManager.findFragmentByTag(other.name);
            other.icon.setImageResource(i == position ? other.focusIcon : other.normalIcon);
            if (i != position && other.fragment != null) transaction.hide(other.fragment);
        }
        if (tab.fragment == null) {
            // The fragment is made by the manager's FragmentFactory from the class name, so the
            // class must meet that factory's needs; the default factory needs a public no-argument
            // constructor.
            tab.fragment = fragmentManager.getFragmentFactory().instantiate(getContext().getClassLoader(), tab.fragmentClass.getName());
            transaction.add(pages.getId(), tab.fragment, tab.name);
        } else {
            transaction.show(tab.fragment);
        }
        // commitAllowingStateLoss lets a tap after the state is saved still switch tabs. The
        // commit runs asynchronously, so the listener is called before the fragment is attached.
        transaction.commitAllowingStateLoss();
        // The listener is told on every call, including a tap on the tab already selected.
        if (listener != null) listener.onTabChange(position, tab.name, tab.view);
    }
}
