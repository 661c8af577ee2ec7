/*
 * Runs a looping, staggered card animation over three views: each view slides in from the right,
 * its two images and its text grow or fade in, and then the view slides out to the left and hides
 * those children. startAnimation builds one AnimatorSet per view and starts them 2834 ms apart on
 * a main-thread Handler. When a set ends, its listener posts its own start again 5668 ms later, so
 * the loop runs until cancel. cancel has to come after startAnimation, because it uses the three
 * sets that startAnimation assigns.
 */
package com.samsung.android.voc.disclaimer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import br.org.elmetec.butler.R;

import com.samsung.android.view.animation.SineIn33;
import com.samsung.android.view.animation.SineInOut60;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AnimationManager {
    /**
     * One set per card, built by getAnimatorSet; the end listener inside each set keeps restarting
     * it, so these fields are what cancel needs to stop the loop.
     */
    private AnimatorSet mAnimatorSet1;
    private AnimatorSet mAnimatorSet2;
    private AnimatorSet mAnimatorSet3;

    /**
     * Bound to the main looper so every start, restart and delayed step runs on the UI thread; it
     * holds every pending post, which cancel clears in one call.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Worked timing: each set runs 3167 ms (swipe-out delayed 2834 ms plus 333 ms long) and then
     * waits 5668 ms, so each card repeats every 8835 ms. Card 1 plays 0–3167, card 2 plays
     * 2834–6001, card 3 plays 5668–8835, and card 1 comes back at 8835, so each swipe-out overlaps
     * the next card's swipe-in by 333 ms.
     */
    public void startAnimation(View item1, View item2, View item3) {
        // The sets are built before anything is posted, so their start and end positions come from
        // each view's position at this call and are reused on every loop.
        mAnimatorSet1 = getAnimatorSet(item1);
        mAnimatorSet2 = getAnimatorSet(item2);
        mAnimatorSet3 = getAnimatorSet(item3);
        // Posting defers the first start to a later main-loop turn, and the two delays below are
        // measured from that moment rather than from this call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAnimatorSet1.start();

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAnimatorSet2.start();
                    }
                }, 2834);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAnimatorSet3.start();
                    }
                }, 5668);
            }
        });
    }

    /**
     * Swipe-in, the child reveal animators and swipe-out are all played together, so the order
     * comes only from each animator's own start delay and duration.
     */
    private AnimatorSet getAnimatorSet(final View item) {

        final AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator swipeIn = getSwipeInAnimator(item);
        List<ObjectAnimator> visible = getVisibleAnimator(
                item.findViewById(R.id.dialog_iv_info1),
                item.findViewById(R.id.dialog_iv_info2),
                item.findViewById(R.id.text));
        ObjectAnimator swipeOut = getSwipeOutAnimator(item);
        // Keeps the card on screen well after the last reveal ends at 1334 ms (667 ms delay plus
        // 667 ms); without this delay swipe-out would run at the same time as swipe-in.
        swipeOut.setStartDelay(2834);
        animatorList.add(swipeIn);
        animatorList.addAll(visible);
        animatorList.add(swipeOut);
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // A restart replays the same animators with the values captured at build time; the
            // swipe-out listener has already hidden the children, and the reveal listeners make
            // them visible again.
            @Override
            public void onAnimationEnd(Animator animation) {
                // restart the whole sequence after a pause
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorSet.start();
                    }
                }, 5668);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animatorSet;
    }

    /**
     * Animates translationX from the view's current x plus 360 dp down to its current x over 333
     * ms; both values are fixed when this method is called.
     */
    private ObjectAnimator getSwipeInAnimator(View view) {
        ObjectAnimator swipeIn = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                view.getX() + Utility.dp2px(VocApplication.getVocApplication(), 360), view.getX());
        swipeIn.setInterpolator(new SineInOut60());
        swipeIn.setDuration(333);
        return swipeIn;
    }

    /**
     * Mirror of swipe-in: it moves translationX from the current x to 360 dp left of it over 333
     * ms. When it ends it hides both images and the text, so on the next loop they stay gone until
     * their reveal animators show them.
     */
    private ObjectAnimator getSwipeOutAnimator(final View view) {
        ObjectAnimator swipeOut = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getX(),
                view.getX() - Utility.dp2px(VocApplication.getVocApplication(), 360));
        swipeOut.setInterpolator(new SineInOut60());
        swipeOut.setDuration(333);
        swipeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.findViewById(R.id.dialog_iv_info1).setVisibility(View.GONE);
                view.findViewById(R.id.dialog_iv_info2).setVisibility(View.GONE);
                view.findViewById(R.id.text).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        return swipeOut;
    }

    /**
     * Moves translationY from startVal to endVal after the given delay, and makes the view visible
     * when this animator reports its start.
     */
    private ObjectAnimator getSlideUpAnimator(final View view, float startVal, float endVal, long duration, long delay) {
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startVal, endVal);
        slideUp.setDuration(duration);
        slideUp.setStartDelay(delay);
        slideUp.setInterpolator(new SineInOut60());
        slideUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return slideUp;
    }

    /**
     * Fades between the given alpha values with SineIn33; it has no listener, so the view is made
     * visible by the slide-up animator paired with it.
     */
    private ObjectAnimator getAlphaAnimator(View view, float startVal, float endVal, long duration, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, startVal, endVal);
        alpha.setDuration(duration);
        alpha.setStartDelay(delay);
        alpha.setInterpolator(new SineIn33());
        return alpha;
    }

    /**
     * Reveal order within one set: image1 scales from 80% to full size at 0 ms, image2 rises 25 dp
     * and fades in from 333 ms, and the text does the same from 667 ms. Each takes 667 ms, so all
     * of them finish by 1334 ms.
     */
    private List<ObjectAnimator> getVisibleAnimator(final View image1, View image2, View text) {
        List<ObjectAnimator> animatorList = new ArrayList<>();

        ObjectAnimator image1Scale_X = ObjectAnimator.ofFloat(image1, View.SCALE_X, 0.8f, 1f);
        image1Scale_X.setDuration(667);
        image1Scale_X.setInterpolator(new SineInOut60());
        // Only the X-scale animator carries the visibility listener; the Y-scale runs in step with
        // it, so this one listener is enough to show image1.
        image1Scale_X.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                image1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator image1Scale_Y = ObjectAnimator.ofFloat(image1, View.SCALE_Y, 0.8f, 1f);
        image1Scale_Y.setDuration(667);
        image1Scale_Y.setInterpolator(new SineInOut60());

        // The rise starts 25 dp below the view's translationY read at build time and ends at that
        // translationY.
        ObjectAnimator image2SlideUp = getSlideUpAnimator(image2, image2.getTranslationY() +
                Utility.dp2px(VocApplication.getVocApplication(), 25), image2.getTranslationY(), 667, 333);
        ObjectAnimator image2Alpha = getAlphaAnimator(image2, 0, 1, 667, 333);

        ObjectAnimator textSlideUp = getSlideUpAnimator(text, text.getTranslationY() +
                Utility.dp2px(VocApplication.getVocApplication(), 25), text.getTranslationY(), 667, 667);
        ObjectAnimator textAlpha = getAlphaAnimator(text, 0, 1, 667, 667);

        animatorList.add(image1Scale_X);
        animatorList.add(image1Scale_Y);
        animatorList.add(image2SlideUp);
        animatorList.add(image2Alpha);
        animatorList.add(textSlideUp);
        animatorList.add(textAlpha);

        return animatorList;
    }

    /**
     * Needs startAnimation to have run, because the sets are only assigned there. Cancelling a
     * running set also reports its end, and that listener posts a restart; clearing the Handler
     * last removes those posts along with any pending delayed starts.
     */
    public void cancel() {
        mAnimatorSet1.cancel();
        mAnimatorSet2.cancel();
        mAnimatorSet3.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }
}
