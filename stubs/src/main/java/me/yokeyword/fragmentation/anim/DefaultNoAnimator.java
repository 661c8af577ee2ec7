// Stand-in for me.yokeyword.fragmentation.anim.DefaultNoAnimator (Fragmentation, not served):
// transactions without animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}
