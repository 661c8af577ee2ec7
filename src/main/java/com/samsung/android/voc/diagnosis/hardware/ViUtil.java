/*
 * Schedules view animations on a Handler the caller supplies: each method posts the animation
 * start, so it runs on that handler's thread after the requested delay. A duration of zero or less
 * falls back to 500 ms. A negative delay falls back to 0 for the single-view fades and scale, and
 * to 200 ms for the slide helpers. List helpers stagger views 100 ms apart and call
 * disableClipOnParents first, so a view drawn outside its bounds is not cut off by its ancestors.
 * progressAnimation loops an AnimatorSet kept in a view tag, and cancelAllAnimation drops
 * everything still pending on the handler.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.view.animation.SineInOut80;
import com.samsung.android.voc.VocApplication;

import java.util.ArrayList;
import java.util.List;

public class ViUtil {
    public static void fadeIn(@NonNull Handler handler, final View view, float alpha, int duration, int delay) {
        if (view != null) {
            int _duration = duration > 0 ? duration : 500;
            int _delay = delay >= 0 ? delay : 0;
            // Alpha outside (0, 1] becomes fully opaque: 0 or 1.5 give 1, while 0.4 stays 0.4.
            alpha = alpha > 0 && alpha <= 1f ? alpha : 1f;

            // Without fillAfter the view goes back to its own alpha when the fade ends, so a
            // target below 1 shows only while the animation runs.
            final Animation animation = new AlphaAnimation(0, alpha);
            animation.setInterpolator(new SineInOut33());
            animation.setDuration(_duration);
            animation.setRepeatMode(Animation.REVERSE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both calls run in the same posted message, so the view becomes visible only
                    // once its fade has begun.
                    view.startAnimation(animation);
                    view.setVisibility(View.VISIBLE);
                }
            }, _delay);
        }
    }

    public static void fadeOut(@NonNull Handler handler, final View view, int duration, int delay) {
        if (view != null) {
            int _duration = duration > 0 ? duration : 500;
            int _delay = delay >= 0 ? delay : 0;

            final Animation animation = new AlphaAnimation(1, 0);
            animation.setInterpolator(new SineInOut33());
            animation.setDuration(_duration);
            animation.setRepeatMode(Animation.REVERSE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.startAnimation(animation);
                    // The view is marked INVISIBLE at once, yet the fade still shows because a
                    // ViewGroup keeps drawing a child while it has an animation attached;
                    // afterwards the view stays hidden.
                    view.setVisibility(View.INVISIBLE);
                }
            }, _delay);
        }
    }

    /**
     * Fades to a partial alpha and holds it; visibility is untouched, and unlike fadeIn the alpha
     * is not range-checked.
     */
    public static void fadeOut(@NonNull Handler handler, final View view, float alpha, int duration, int delay) {
        if (view != null) {
            int _duration = duration > 0 ? duration : 500;
            int _delay = delay >= 0 ? delay : 0;

            final Animation animation = new AlphaAnimation(1, alpha);
            animation.setInterpolator(new SineInOut33());
            animation.setDuration(_duration);
            animation.setRepeatMode(Animation.REVERSE);
            // Keeps the view at the end alpha once the fade finishes; without it the view would
            // return to opaque.
            animation.setFillAfter(true);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.startAnimation(animation);
                }
            }, _delay);
        }
    }

    /**
     * Each non-null view gets a fade plus a 13 dp upward slide, staggered after the initial delay.
     */
    public static void fadeInWithSlideUp(@NonNull final Handler handler, final List<View> viewList, int duration, int delay) {
        if (viewList == null || viewList.isEmpty()) {
            return;
        }

        final int _duration = duration > 0 ? duration : 500;
        final int _delay = delay >= 0 ? delay : 200;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int accumulateDelay = 0;
                for (final View view : viewList) {
                    if (view != null) {
                        final Animation alphaAnimation = new AlphaAnimation(0f, 1f);
                        // The fade always lasts 333 ms and only the slide uses the requested
                        // duration, so with the 500 ms default the view is opaque before it stops
                        // moving.
                        alphaAnimation.setDuration(333);

                        // 13 dp is converted to pixels with the application's display metrics,
                        // e.g. 39 px at density 3.0; the view starts that far below its place and
                        // rises into it.
                        float slideDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,
                                VocApplication.getVocApplication().getResources().getDisplayMetrics());
                        final Animation slideAnimation = new TranslateAnimation(0, 0, slideDistance, 0);
                        slideAnimation.setDuration(_duration);

                        final AnimationSet animationSet = new AnimationSet(false);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.addAnimation(slideAnimation);
                        animationSet.setInterpolator(new SineInOut33());

                        // Unclips ancestors so the part of the view shifted below its bounds is
                        // not cut off during the slide.
                        disableClipOnParents(view);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.startAnimation(animationSet);
                                view.setVisibility(View.VISIBLE);
                            }
                        }, accumulateDelay);
                        // Null entries are skipped without adding delay: for [a, null, b], a
                        // starts at 0 ms and b at 100 ms after the outer delay.
                        accumulateDelay += 100;
                    }
                }
            }
        }, _delay);
    }

    /**
     * The same staggered 13 dp rise as fadeInWithSlideUp, without the fade.
     */
    public static void slideUp(@NonNull final Handler handler, final List<View> viewList, int duration, int delay) {
        if (viewList == null || viewList.isEmpty()) {
            return;
        }

        final int _duration = duration > 0 ? duration : 500;
        final int _delay = delay >= 0 ? delay : 200;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int accumulateDelay = 0;
                for (final View view : viewList) {
                    if (view != null) {
                        float slideDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,
                                VocApplication.getVocApplication().getResources().getDisplayMetrics());
                        final Animation slideAnimation = new TranslateAnimation(0, 0, slideDistance, 0);
                        slideAnimation.setDuration(_duration);

                        disableClipOnParents(view);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.startAnimation(slideAnimation);
                                view.setVisibility(View.VISIBLE);
                            }
                        }, accumulateDelay);
                        accumulateDelay += 100;
                    }
                }
            }
        }, _delay);
    }

    /**
     * Moves one view 27 dp up from its laid-out position and keeps it there through fillAfter; the
     * layout position itself does not change.
     */
    public static void slideUpLong(@NonNull final Handler handler, final View view, int duration, int delay) {
        if (view != null) {
            final int _duration = duration > 0 ? duration : 500;
            final int _delay = delay >= 0 ? delay : 200;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A negative dp value gives a negative pixel offset, so the translation ends
                    // above the start point.
                    float slideDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -27,
                            VocApplication.getVocApplication().getResources().getDisplayMetrics());
                    final Animation animation = new TranslateAnimation(0, 0, 0, slideDistance);
                    animation.setDuration(_duration);
                    animation.setInterpolator(new SineInOut80());
                    animation.setFillAfter(true);

                    disableClipOnParents(view);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.startAnimation(animation);
                            view.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, _delay);
        }
    }

    /**
     * Grows the view from half to full size around its centre; visibility is not changed, so the
     * view must already be visible for this to show.
     */
    public static void scaleUp(@NonNull Handler handler, final View view, int duration, int delay) {
        if (view != null) {
            int _duration = duration > 0 ? duration : 500;
            int _delay = delay >= 0 ? delay : 0;

            final Animation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new SineInOut33());
            animation.setDuration(_duration);
            animation.setRepeatMode(Animation.REVERSE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.startAnimation(animation);
                }
            }, _delay);
        }
    }

    public static void progressAnimation(final Handler handler, final List<View> viewList) {
        if (viewList == null || viewList.isEmpty()) {
            return;
        }

        for (final View view : viewList) {
            if (view != null) {
                // Cancels a set left in the tag by an earlier call, so an earlier loop on these
                // views stops before the new one begins.
                if (view.getTag() instanceof AnimatorSet) {
                    ((AnimatorSet) view.getTag()).cancel();
                }

                view.setVisibility(View.VISIBLE);
                // Views start visible but transparent, so the animators below reveal them without
                // a layout change.
                view.setAlpha(0f);
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                List<Animator> animatorList = new ArrayList<>();

                for (View view : viewList) {
                    if (view != null) {
                        ObjectAnimator visibleAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                        visibleAnimator.setDuration(300);
                        // Fade-ins start 150 ms apart, by position among the non-null views.
                        visibleAnimator.setStartDelay(index * 150);

                        ObjectAnimator invisibleAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
                        invisibleAnimator.setDuration(200);
                        // All fade-outs share one start right after the last fade-in ends: with
                        // three views the fade-ins run 0–300, 150–450 and 300–600 ms, and every
                        // fade-out runs 600–800 ms. viewList.size() counts null entries too.
                        invisibleAnimator.setStartDelay((viewList.size() - 1) * 150 + 300);

                        animatorList.add(visibleAnimator);
                        animatorList.add(invisibleAnimator);

                        index++;
                    }
                }

                if (animatorList.size() > 0) {
                    final AnimatorSet animatorSet = new AnimatorSet();
                    // This delay applies before every run, including each restart from the
                    // listener, so there is a 500 ms pause with all views at alpha 0 between
                    // cycles.
                    animatorSet.setStartDelay(500);
                    animatorSet.playTogether(animatorList);
                    animatorSet.start();

                    // Restart the set when it ends so the progress animation loops
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        private boolean mCanceled;

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Cancelling an Animator reports onAnimationCancel before
                            // onAnimationEnd, so the flag set there stops the restart.
                            if (!mCanceled) {
                                animatorSet.start();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            mCanceled = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    // Keep the set on the first view so a later call can cancel it
                    for (View view : viewList) {
                        if (view != null) {
                            view.setTag(animatorSet);
                            break;
                        }
                    }
                }
            }
        });
    }

    public static void cancelAllAnimation(@NonNull Handler handler, List<View> viewList) {
        // Removes every pending callback and message on this handler, including ones not posted by
        // this class, so staggered starts that have not run yet are dropped.
        handler.removeCallbacksAndMessages(null);

        if (viewList == null || viewList.isEmpty()) {
            return;
        }

        for (View view : viewList) {
            if (view != null) {
                // Ends any view Animation still running on this view.
                view.clearAnimation();
            }
        }
    }

    /**
     * Walks from v up the parent chain, turning off child and padding clipping on each ViewGroup.
     * It stops at the first ScrollView, which keeps its clipping, or at a view with no parent,
     * which is left unchanged. v must not be null. Example: a TextView in a LinearLayout inside a
     * ScrollView unclips only the LinearLayout.
     */
    public static void disableClipOnParents(View v) {
        if (v.getParent() == null) {
            return;
        }

        if (v instanceof ViewGroup) {
            if (!(v instanceof ScrollView)) {
                ((ViewGroup) v).setClipChildren(false);
                ((ViewGroup) v).setClipToPadding(false);
            } else {
                return;
            }
        }

        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }
}
