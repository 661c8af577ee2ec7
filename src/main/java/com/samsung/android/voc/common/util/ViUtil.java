/*
 * Fade and slide animations for views, run later on a Handler the caller passes in. Each method
 * resolves its defaults at once and posts a Runnable; when that Runnable runs it starts the
 * animation and sets the view's visibility. Slide effects first turn off clipping on the view's
 * ancestors, so the moving view is not cut off by its parents. cancelAllAnimation removes every
 * pending callback and message on that handler, including ones posted by other code, then clears
 * any running animations on the given views.
 */
package com.samsung.android.voc.common.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;

public class ViUtil {


    public interface AnimListener {
        public void onAnimStarted();
    }

    public static void fadeIn( final android.os.Handler handler, android.view.View view, final float alpha, int duration, int delay) {
        fadeIn(handler, view, alpha, duration, delay, null);
    }

    /**
     * A duration of zero or less becomes 500 ms, a negative delay becomes 0, and an alpha outside
     * (0, 1] becomes 1. So fadeIn(h, v, 0, 0, -5) fades from 0 to 1 over 500 ms with no delay.
     */
    public static void fadeIn( final android.os.Handler handler, android.view.View view, final float alpha, int duration, int delay, final AnimListener animListener ) {
        if ( view == null )
            return;

        if ( duration <= 0 )
            duration = 500;

        delay = Math.max( delay, 0 );

        final float _alpha;
        if ( alpha > 0 && alpha <= 1 )
            _alpha = alpha;
        else
            _alpha = 1;

        final AlphaAnimation fadeIn = new AlphaAnimation(0, _alpha);
        fadeIn.setInterpolator(new SineInOut33());
        fadeIn.setDuration(duration);
        fadeIn.setRepeatMode(Animation.REVERSE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(fadeIn);
                // The view is made visible in the same posted step that starts the fade, so it
                // does not show before the delay ends. The listener is called after both.
                view.setVisibility(View.VISIBLE);
                if ( animListener != null )
                    animListener.onAnimStarted();
            }
        }, delay);
    }

    /**
     * Unlike fadeIn, a negative delay here becomes 200 ms rather than 0. After that delay, each
     * non-null view in list order is posted 100 ms after the one before. With the default
     * duration, the third view starts 200 ms after the first and rises 13 dp over 500 ms, while
     * its fade always lasts 333 ms.
     */
    public static void fadeInWithSlideUp( final android.os.Handler handler, final java.util.List<android.view.View> viewList, final int duration, int delay) {

        if ( viewList == null || viewList.isEmpty() )
            return;

        if ( delay < 0 )
            delay = 200;

        final int durationVal;
        if ( duration <= 0 )
            durationVal = 500;
        else
            durationVal = duration;

        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                int delayStep = 0;
                for( final android.view.View view : viewList ) {
                    if ( view == null )
                        continue;

                    final android.view.animation.AlphaAnimation fadeAnim = new android.view.animation.AlphaAnimation(0,1);
                    fadeAnim.setDuration( 333 );

                    float slideUpHeight = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 13, view.getResources().getDisplayMetrics());
                    final android.view.animation.Animation slideUpAnim = new android.view.animation.TranslateAnimation(0, 0, slideUpHeight, 0);
                    slideUpAnim.setDuration(durationVal);

                    final android.view.animation.AnimationSet animationSet = new android.view.animation.AnimationSet( false );
                    animationSet.addAnimation( fadeAnim );
                    animationSet.addAnimation( slideUpAnim );
                    animationSet.setInterpolator(new SineInOut33());

                    // The view and its ancestors stop clipping children, so the part of the view
                    // that starts below its final position stays visible during the slide.
                    disableClipOnParents( view );

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Animation start code
                            view.startAnimation( animationSet );
                            view.setVisibility(View.VISIBLE);
                        }
                    }, delayStep);

                    delayStep += 100;
                }
            }
        }, delay);
    }

    public static void cancelAllAnimation( android.os.Handler handler, java.util.List<android.view.View> viewList )
    {
        // Passing null removes every callback and message queued on this handler, so animations
        // already running are stopped only by the clearAnimation calls below.
        handler.removeCallbacksAndMessages( null );

        if ( viewList == null || viewList.isEmpty() )
            return;

        for ( android.view.View view : viewList ) {
            if ( view == null )
                continue;

            view.clearAnimation();
        }
    }

    /**
     * v must not be null. The climb goes up the parent chain while each parent is a View, turning
     * off child and padding clipping on every ViewGroup. It stops at a view with no parent or at a
     * ScrollView, which keeps its own clipping and leaves the ancestors above it unchanged.
     */
    public static void disableClipOnParents( android.view.View v )
    {
        if ( v.getParent() == null )
            return;

        if (v instanceof android.view.ViewGroup) {

            if ( v instanceof android.widget.ScrollView ) return; //do not run on scroll views

            android.view.ViewGroup group = (android.view.ViewGroup) v;
            group.setClipChildren(false);
            group.setClipToPadding(false);
        }

        if (v.getParent() instanceof android.view.View) {
            disableClipOnParents( (android.view.View) v.getParent() );
        }
    }

    /**
     * The view becomes INVISIBLE in the same step as the fade starts, while the animation still
     * draws it fading out. A duration of zero or less becomes 500 ms, and a negative delay becomes
     * 0.
     */
    public static void fadeOut(final android.os.Handler handler, final View view, int duration, int delay) {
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
                    view.setVisibility(View.INVISIBLE);
                }
            }, _delay);
        }
    }

    /**
     * Moves the view up 27 dp, and setFillAfter keeps it at that raised spot after the animation
     * ends. A negative delay becomes 200 ms. The start is posted once more, so it runs after
     * clipping has been turned off on the ancestors.
     */
    public static void slideUpLong(final android.os.Handler handler, final View view, int duration, int delay) {
        if (view != null) {
            final int _duration = duration > 0 ? duration : 500;
            final int _delay = delay >= 0 ? delay : 200;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    float slideDistance = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, -27,
                            view.getResources().getDisplayMetrics());
                    final Animation animation = new android.view.animation.TranslateAnimation(0, 0, 0, slideDistance);
                    animation.setDuration(_duration);
                    animation.setInterpolator(new com.samsung.android.view.animation.SineInOut80());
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
}
