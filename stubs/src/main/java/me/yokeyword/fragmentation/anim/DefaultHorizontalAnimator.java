// Stand-in for me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator (Fragmentation, not
// served): the new fragment slides in, the one below slides out (the platform's slide animations).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
