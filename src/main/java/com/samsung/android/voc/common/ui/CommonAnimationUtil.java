package com.samsung.android.voc.common.ui;

import android.view.View;

/**
 * Short fades of the guide screens (only the members their callers use).
 */
public class CommonAnimationUtil {
    private static final long DURATION = 200;

    public static void fadeIn(View view) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION);
    }

    public static void fadeOut(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> view.setVisibility(View.INVISIBLE));
    }

    /**
     * The text staged in next fades in over the current one; then current takes it and next hides
     * again, ready for the following step.
     */
    public static void fadeMoveTransition(final android.widget.TextView current, final android.widget.TextView next) {
        next.setAlpha(0f);
        next.setVisibility(View.VISIBLE);
        current.animate().alpha(0f).setDuration(DURATION);
        next.animate().alpha(1f).setDuration(DURATION).withEndAction(() -> {
            current.setText(next.getText());
            current.setAlpha(1f);
            next.setVisibility(View.INVISIBLE);
        });
    }
}
