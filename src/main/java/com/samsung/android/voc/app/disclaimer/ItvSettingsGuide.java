/*
 * Supplies four Animations to subclasses of this LinearLayout, for settings guide views. Two are
 * subtle focus-in and focus-out effects: a 3% scale change around the centre plus a partial fade,
 * kept after they end. Two are upward and downward hints that fade in, slide and then fade out.
 * Each call builds new Animation objects. The constructor is protected, so instances come from
 * subclasses or this package.
 */
package com.samsung.android.voc.app.disclaimer;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class ItvSettingsGuide extends LinearLayout {
    protected static final String TAG = ItvSettingsGuide.class.getSimpleName();

    protected Animation getFadeInAnimation() {
        // Over 200 ms the view shrinks from 103% to 100% around its centre while alpha rises from
        // 0.7 to 1. AnimationSet(true) makes both children share the set's interpolator, and
        // fillAfter keeps the end state.
        ScaleAnimation scale = new ScaleAnimation(1.03f, 1, 1.03f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        scale.setFillAfter(true);

        AlphaAnimation alpha = new AlphaAnimation(0.7f, 1);
        alpha.setDuration(200);
        alpha.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        animationSet.setFillAfter(true);

        return animationSet;
    }

    protected Animation getFadeOutAnimation() {
        // Mirrors the fade-in: the view grows to 103% and dims to 0.7 in 200 ms, and fillAfter
        // leaves it enlarged and dimmed until another animation replaces it.
        ScaleAnimation scale = new ScaleAnimation(1, 1.03f, 1, 1.03f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        scale.setFillAfter(true);

        AlphaAnimation alpha = new AlphaAnimation(1, 0.7f);
        alpha.setDuration(200);
        alpha.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        animationSet.setFillAfter(true);

        return animationSet;
    }

    /**
     * Timeline of 666 ms: the view fades in from 0 to 333 ms and slides the whole time, from 25%
     * of its own height below its place to 20% above it. From 500 to 666 ms it fades out.
     * AnimationSet(false) lets each child keep its own interpolator, and with no fillAfter the
     * view returns to normal when the set ends.
     */
    protected Animation getUpAnimation() {
        AlphaAnimation showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(333);

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(166);
        fadeOutAnimation.setStartOffset(500);

        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.25f, Animation.RELATIVE_TO_SELF, -0.2f
        );
        translateAnimation.setDuration(666);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeOutAnimation);
        animationSet.addAnimation(showAnimation);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    /**
     * Same timing as the upward hint with the direction reversed: the slide starts 25% of the
     * view's height above its place and ends 20% below it.
     */
    protected Animation getDownAnimation() {
        AlphaAnimation showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(333);

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(166);
        fadeOutAnimation.setStartOffset(500);

        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.25f, Animation.RELATIVE_TO_SELF, 0.2f
        );
        translateAnimation.setDuration(666);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeOutAnimation);
        animationSet.addAnimation(showAnimation);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    protected ItvSettingsGuide(Context context) {
        super(context);
    }
}
