/*
 * Each method builds a single transaction and commits it with commitAllowingStateLoss, so it runs
 * even after the host has saved its state, but the change may be lost if that state is restored.
 * addFragment uses the class name both as the fragment's tag and as its back-stack entry name.
 * getLastAddFragmentInStack relies on this match to find the fragment again with
 * findFragmentByTag.
 */
package com.samsung.android.voc.club.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment transactions of the club's single-container screens: add, show, hide, pop and remove,
 * committed at once; a fragment added to the back stack goes under its class name.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, boolean isHide, boolean isAddStack) {
        // Two instances of the same class get the same tag, so a lookup by tag can't tell them
        // apart.
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, fragment.getClass().getName());
        // Hiding in the same transaction as the add means the fragment is never shown first.
        if (isHide) {
            ft.hide(fragment);
        }
        if (isAddStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    public static void addFragment2(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        fm.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void showFragment(Fragment fragment) {
        // getFragmentManager is null while the fragment is not attached; in that case nothing
        // happens.
        if (fragment != null && fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public static void hideFragment(Fragment fragment) {
        if (fragment != null && fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public static void hideShowFragment(Fragment hide, Fragment show) {
        if (hide != null && hide.getFragmentManager() != null) {
            hideShowFragment(hide.getFragmentManager(), hide, show);
        }
    }

    /**
     * hide may be null, for example on the first switch; show must not be null.
     */
    public static void hideShowFragment(FragmentManager fm, Fragment hide, Fragment show) {
        FragmentTransaction ft = fm.beginTransaction();
        if (hide != null) {
            ft.hide(hide);
        }
        ft.show(show).commitAllowingStateLoss();
    }

    public static void popFragment(FragmentManager fm) {
        fm.popBackStackImmediate();
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /** The last fragment of the back stack (by its entry's name), or null. */
    public static Fragment getLastAddFragmentInStack(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            // Entries from other transactions may carry no matching tag. The lookup then fails and
            // the method falls back to the manager's fragment list.
            Fragment fragment = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
            if (fragment != null) {
                return fragment;
            }
        }
        List<Fragment> fragments = fm.getFragments();
        // Returns null only when the manager holds no fragments at all.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
