// Stand-in for me.yokeyword.fragmentation.SupportHelper (Fragmentation, not served): the soft
// keyboard helpers, and the stack operations that SupportActivity and SupportFragment share.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportHelper {

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The last visible stack fragment of the manager, or null. */
    static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        return f instanceof ISupportFragment ? (T) f : null;
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack) {
        Fragment fragment = (Fragment) to;
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Puts to above from in from's container and back stack. SINGLETOP leaves a top of the same
     * class alone; SINGLETASK pops back to an existing one of the class.
     */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to, int launchMode,
            int enter, int exit, boolean popFrom) {
        Fragment fragment = (Fragment) to;
        String tag = fragment.getClass().getName();
        // For SINGLETOP this stub compares the class of from, not of the container's top fragment,
        // and returns without calling onNewBundle, whereas Fragmentation checks the top fragment
        // and hands it the new bundle.
        if (launchMode == ISupportFragment.SINGLETOP && from != null && from.getClass() == fragment.getClass()) {
            return;
        }
        Fragment existing = fm.findFragmentByTag(tag);
        if (launchMode == ISupportFragment.SINGLETASK && existing != null) {
            fm.popBackStack(tag, 0);
            if (existing instanceof SupportFragment && fragment instanceof SupportFragment
                    && ((SupportFragment) fragment).newBundle != null) {
                ((SupportFragment) existing).onNewBundle(((SupportFragment) fragment).newBundle);
            }
            return;
        }
        int containerId = from != null ? from.getId() : 0;
        if (popFrom && from != null) {
            fm.popBackStack();
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (enter != 0 || exit != 0) {
            ft.setCustomAnimations(enter, exit);
        }
        ft.add(containerId, fragment, tag);
        if (from != null && !popFrom) {
            ft.hide(from);
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Pops the top fragment; one started for a result hands it to the fragment that started it. */
    static void pop(FragmentManager fm) {
        ISupportFragment top = getTopFragment(fm);
        fm.popBackStack();
        if (top instanceof SupportFragment) {
            ((SupportFragment) top).deliverResult();
        }
    }

    static void startForResult(FragmentManager fm, Fragment from, ISupportFragment to, int requestCode) {
        if (to instanceof SupportFragment) {
            ((SupportFragment) to).setResultTarget(from instanceof ISupportFragment ? (ISupportFragment) from : null, requestCode);
        }
        start(fm, from, to, ISupportFragment.STANDARD, 0, 0, false);
    }

}
