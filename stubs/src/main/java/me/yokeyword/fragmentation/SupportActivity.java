// Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation, a fragment stack library
// that no registry serves): an activity whose fragments form a back stack (tagged by class name);
// back goes to the top fragment first, then pops, and finishes at the root.
package me.yokeyword.fragmentation;


import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private final SupportActivityDelegate delegate = new SupportActivityDelegate();

    public SupportActivityDelegate getSupportDelegate() {
        return delegate;
    }

    /**
     * Fragmentation defaults to a vertical animator, but this stub returns one with no animation.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    public void onBackPressed() {
        ISupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * This stub ignores allowAnim; in Fragmentation it decides whether the root fragment's enter
     * animation plays.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment, addToBackStack);
    }

    public void start(ISupportFragment toFragment) {
        SupportHelper.start(getSupportFragmentManager(), (Fragment) getTopFragment(), toFragment, ISupportFragment.STANDARD, 0, 0, false);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportHelper.startForResult(getSupportFragmentManager(), (Fragment) getTopFragment(), toFragment, requestCode);
    }

    public void pop() {
        SupportHelper.pop(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public void hideSoftInput() {
        SupportHelper.hideSoftInput(getWindow().getDecorView());
    }
}
