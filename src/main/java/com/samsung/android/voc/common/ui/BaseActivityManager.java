package com.samsung.android.voc.common.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.Utility;

import java.util.List;
import java.util.WeakHashMap;

public class BaseActivityManager {
    /**
     * The toolbar each activity set, kept per activity because fragments make a new manager on
     * every call.
     */
    private static final WeakHashMap<Activity, Toolbar> TOOLBARS = new WeakHashMap<>();

    private AppCompatActivity mActivity;
    private FragmentManager mFragmentManager;

    /**
     * Fetches the support FragmentManager once, here, so activity must be non-null when this is
     * constructed.
     */
    public BaseActivityManager(AppCompatActivity activity){
        this.mActivity = activity;
        this.mFragmentManager  = mActivity.getSupportFragmentManager();
    }

    public void setToolbar(Toolbar toolbar) {
        TOOLBARS.put(mActivity, toolbar);
        if (toolbar != null) {
            mActivity.setSupportActionBar(toolbar);
        }
    }

    public Toolbar getToolbar() {
        return TOOLBARS.get(mActivity);
    }

    /**
     * Shows the action bar with its title and the up button.
     */
    public void setToolbarAsActionBar() {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.show();
    }

    /**
     * Shows the action bar without a title or custom view.
     */
    public void setToolbarAsEmpty() {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    public void setToolbarAsCustom(AppCompatActivity activity, View customView, boolean showUp) {
        setToolbarAsCustom(activity, customView, showUp, null);
    }

    /**
     * Puts the custom view in the action bar in place of the title; the up button, when shown,
     * runs upListener (or goes back when it is null).
     */
    public void setToolbarAsCustom(AppCompatActivity activity, View customView, boolean showUp, View.OnClickListener upListener) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(customView);
        actionBar.setDisplayHomeAsUpEnabled(showUp);
        // An activity that set its toolbar itself, as BaseActivity does, has it looked up by id.
        Toolbar toolbar = TOOLBARS.containsKey(activity) ? TOOLBARS.get(activity)
                : activity.findViewById(R.id.toolbar);
        if (toolbar != null && upListener != null) {
            toolbar.setNavigationOnClickListener(upListener);
        }
    }

    public void setTitle(int titleRes) {
        setTitle(mActivity.getString(titleRes));
    }

    public void setTitle(CharSequence title) {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        mActivity.setTitle(title);
    }

    /**
     * Shows the fragment in the container; when the container already shows one, the old one
     * comes back on back press.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction().replace(containerId, fragment);
        if (mFragmentManager.findFragmentById(containerId) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment over the one in the container; back press takes it away again.
     */
    public void addFragment(int containerId, Fragment fragment) {
        mFragmentManager.beginTransaction().add(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * The fragment on top: the last one added that is not hidden.
     */
    public Fragment getCurrentFragment() {
        List<Fragment> fragments = mFragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    public void pressBack() {
        pressBack(mActivity);
    }

    /**
     * True when there was no activity to press back on, so the caller can try again later.
     */
    public static boolean pressBack(Activity activity) {
        if (activity != null) {
            activity.onBackPressed();
            return false;
        }
        return true;
    }

    /**
     * In landscape a phone hides the status bar; true keeps it shown there.
     */
    public void setIsStatusBarVisibleOnLandscape(boolean visible) {
        Utility.setStatusBarVisibility(mActivity.getWindow(), visible || Utility.needToShowStatusBar(mActivity));
    }
}
