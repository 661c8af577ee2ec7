// Stand-in for me.yokeyword.fragmentation.ExtraTransaction (Fragmentation, not served): a start,
// start-with-pop or remove with custom animations.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class ExtraTransaction {
    private final Fragment from;
    private int enter;
    private int exit;

    ExtraTransaction(Fragment from) {
        this.from = from;
    }

    public ExtraTransaction setCustomAnimations(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
        return this;
    }

    public void start(ISupportFragment to) {
        SupportHelper.start(from.getParentFragmentManager(), from, to, ISupportFragment.STANDARD, enter, exit, false);
    }

    public void startWithPop(ISupportFragment to) {
        SupportHelper.start(from.getParentFragmentManager(), from, to, ISupportFragment.STANDARD, enter, exit, true);
    }

    /**
     * This stub ignores showPreAnim and removes the fragment without animation; in Fragmentation
     * the flag decides whether the fragment below plays its animation.
     */
    public void remove(ISupportFragment fragment, boolean showPreAnim) {
        Fragment f = (Fragment) fragment;
        f.getParentFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
    }
}
