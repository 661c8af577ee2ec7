/*
 * Drives the status views of a diagnosis item: a Lottie icon, a progress bar, and text views for
 * the in-progress and completed states. Text fade-ins are scheduled on the supplied Handler
 * through ViUtil. startCheckAnimation or processAnimation shows the in-progress state once,
 * guarded by isStartedAnimation. animateChecked swaps the icon to the done-check animation and
 * shows the completed text. hideCheckAnimation cancels the scheduled text animations, hides every
 * view remembered from earlier calls and clears the guard so a new check can start.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnosis.R;

import java.util.ArrayList;

public class DiagnosisAnimationHelper {
    /**
     * Used by ViUtil both to schedule and to cancel the text animations.
     */
    Handler handler;
    /**
     * Lottie raw resource played by animateIcon.
     */
    private int iconResId;
    private ArrayList<View> checkingAnimArray;
    private ArrayList<View> checkedAnimArray;
    private LottieAnimationView iconView;
    private TextView checkingView;
    private TextView checkedView;
    private SeslProgressBar progressBar;
    /**
     * Set by startCheckAnimation and processAnimation and cleared only by hideCheckAnimation.
     * Repeated starts before a hide are ignored.
     */
    private boolean isStartedAnimation;

    public DiagnosisAnimationHelper(Handler handler, int iconResId) {
        this.handler = handler;
        this.iconResId = iconResId;
    }

    /**
     * The view passed here is not stored, so hideCheckAnimation hides it only if it was also
     * passed to animateChecked.
     */
    public void animateIcon(LottieAnimationView iconView) {
        SineInOut33 sineInOut33 = new SineInOut33();
        iconView.setAnimation(this.iconResId);
        // The icon starts transparent and fades to full opacity over 500 ms with the sine curve
        // while the Lottie animation plays.
        iconView.setAlpha(0);
        iconView.animate().alpha(1).setDuration(500).setInterpolator(sineInOut33);
        iconView.playAnimation();
    }

    public void animateChecked(LottieAnimationView targetIconView, TextView targetCheckingView) {
        iconView = targetIconView;
        checkedView = targetCheckingView;
        targetIconView.setVisibility(View.VISIBLE);
        // The enclosing layout is made visible too, or the text would stay hidden inside a hidden
        // parent.
        setCheckingAnimLayoutVisible(targetCheckingView, View.VISIBLE);
        SineInOut33 sineInOut33 = new SineInOut33();
        targetIconView.setAnimation(R.raw.lottie_diagnostics_done_check);
        targetIconView.setAlpha(0);
        targetIconView.animate().alpha(1).setDuration(500).setInterpolator(sineInOut33);
        targetIconView.playAnimation();

        // A new list on each call means hideCheckAnimation cancels only the text from the most
        // recent completed call.
        checkedAnimArray = new ArrayList<>();
        checkedAnimArray.add(targetCheckingView);

        targetCheckingView.setText(R.string.diagnosis_auto_diagnosis_check_completed);
        ViUtil.fadeInWithSlideUp(this.handler, checkedAnimArray, 300, 0);
    }

    public void startCheckAnimation(SeslProgressBar targetProgressBar, TextView targetCheckingView) {
        // Returns early while a check is already showing, until hideCheckAnimation resets the
        // flag.
        if (isStartedAnimation) {
            return;
        }

        isStartedAnimation = true;
        progressBar = targetProgressBar;
        checkingView = targetCheckingView;

        checkingAnimArray = new ArrayList<>();
        checkingAnimArray.add(targetCheckingView);

        targetProgressBar.setVisibility(View.VISIBLE);
        setCheckingAnimLayoutVisible(targetCheckingView, View.VISIBLE);

        ViUtil.fadeInWithSlideUp(this.handler, checkingAnimArray, 300, 0);
    }

    public void hideCheckAnimation() {
        isStartedAnimation = false;
        // Cancels the text animations from the latest start and completed calls before the views
        // are hidden.
        ViUtil.cancelAllAnimation(this.handler, checkingAnimArray);
        ViUtil.cancelAllAnimation(this.handler, checkedAnimArray);

        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (checkingView != null) {
            checkingView.setVisibility(View.GONE);
            setCheckingAnimLayoutVisible(checkingView, View.GONE);
        }
        if (checkedView != null) {
            checkedView.setVisibility(View.GONE);
            setCheckingAnimLayoutVisible(checkedView, View.GONE);
        }
        if (iconView != null) iconView.setVisibility(View.GONE);
    }

    private void setCheckingAnimLayoutVisible(TextView targetView, int visibility) {
        // Only a LinearLayout or ConstraintLayout parent is toggled. With any other parent, only
        // the text view's own visibility changes.
        if (targetView.getParent() instanceof LinearLayout) {
            ((LinearLayout) targetView.getParent()).setVisibility(visibility);
        } else if (targetView.getParent() instanceof ConstraintLayout) {
            ((ConstraintLayout) targetView.getParent()).setVisibility(visibility);
        }
    }

    /**
     * Uses the same flag as startCheckAnimation, so whichever runs first blocks the other until a
     * hide. This path shows only the progress bar, with no text.
     */
    public void processAnimation(SeslProgressBar targetProgressBar) {
        if (isStartedAnimation) {
            return;
        }

        isStartedAnimation = true;
        progressBar = targetProgressBar;
        targetProgressBar.setVisibility(View.VISIBLE);
    }
}
