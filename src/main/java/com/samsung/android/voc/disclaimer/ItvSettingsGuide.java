/*
 * Supplies view animations to LinearLayout subclasses. One pair scales and fades a view in or out
 * around pivot values 0.5 over 200 ms. The other pair slides a view up or down over 666 ms while
 * it fades in and then out.
 */
package com.samsung.android.voc.disclaimer;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class ItvSettingsGuide extends LinearLayout {
    protected static final String _TAG = ItvSettingsGuide.class.getSimpleName();

    protected Animation getFadeInAnimation() {
        // Scale goes from 1.03 to 1.0 while alpha goes from 0.7 to 1.0. fillAfter on the parts and
        // the set holds the final frame instead of snapping back.
        Animation scale = new ScaleAnimation(1.03f, 1.0f, 1.03f, 1.0f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(200);
        scale.setFillAfter(true);
        Animation fade = new AlphaAnimation(0.7f, 1.0f);
        fade.setDuration(200);
        fade.setFillAfter(true);
        // true makes both parts share one interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(fade);
        set.setFillAfter(true);
        return set;
    }

    protected Animation getFadeOutAnimation() {
        // The exact reverse of the fade-in, ending at 1.03 scale and 0.7 alpha, which fillAfter
        // holds.
        Animation scale = new ScaleAnimation(1.0f, 1.03f, 1.0f, 1.03f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(200);
        scale.setFillAfter(true);
        Animation fade = new AlphaAnimation(1.0f, 0.7f);
        fade.setDuration(200);
        fade.setFillAfter(true);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(fade);
        set.setFillAfter(true);
        return set;
    }

    protected Animation getUpAnimation() {
        Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(333);
        Animation out = new AlphaAnimation(1.0f, 0.0f);
        out.setDuration(166);
        // Fade-in runs 0–333 ms and fade-out runs 500–666 ms, ending with the move: fade in, hold,
        // fade out.
        out.setStartOffset(500);
        Animation move = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.25f, 1, -0.2f);
        move.setDuration(666);
        // false lets each child keep its own timing. There is no fillAfter, so the view returns to
        // normal afterwards.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(out);
        set.addAnimation(in);
        set.addAnimation(move);
        return set;
    }

    protected Animation getDownAnimation() {
        Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(333);
        Animation out = new AlphaAnimation(1.0f, 0.0f);
        out.setDuration(166);
        out.setStartOffset(500);
        // Same timing as the up animation, with the y travel reversed: from -0.25 to 0.2.
        Animation move = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -0.25f, 1, 0.2f);
        move.setDuration(666);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(out);
        set.addAnimation(in);
        set.addAnimation(move);
        return set;
    }

    protected ItvSettingsGuide(Context context) {
        super(context);
    }
}
