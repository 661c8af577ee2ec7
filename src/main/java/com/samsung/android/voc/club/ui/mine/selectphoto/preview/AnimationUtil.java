package com.samsung.android.voc.club.ui.mine.selectphoto.preview;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The preview's bar slides: each moves a bar by its own height over 200 ms, as the toolbar's slide-out does.
 */
class AnimationUtil {

    static Animation topInAnimation() {
        return slide(-1.0f, 0.0f);
    }

    static Animation bottomInAnimation() {
        return slide(1.0f, 0.0f);
    }

    static Animation bottomOutAnimation() {
        return slide(0.0f, 1.0f);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(200L);
        return animation;
    }
}
