/*
 * Shows three status icons that first fade out together and then pulse in a staggered loop while a
 * request is pending. startAnimation builds a 200 ms fade-out set whose end starts a looping set,
 * and the looping set restarts itself from its own end listener. Both listeners, canceled and the
 * window attach callbacks all share the mLoopStopped flag, so each restart checks it first.
 * canceled ends the loop for good, while detaching only pauses it until the view is attached
 * again.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.loyalty.R;

import java.util.ArrayList;
import java.util.List;

public class StatusProgressAnimationLayout extends FrameLayout {


    /**
     * The order is progress, feedback, done, and each icon's index sets its start delay in the
     * loop.
     */
    private ImageView mImageView[] = new ImageView[3];

    private AnimatorSet mLoadingAnimatorSet;
    private boolean mLoopStopped;

    public StatusProgressAnimationLayout(Context context) {
        super(context);
        init();
    }

    public StatusProgressAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusProgressAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()    {
        // Inflating with no parent drops the root's XML layout params, so addView gives it
        // FrameLayout's default match-parent params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_animation, null, false);
        this.addView(view);

        mImageView[0] = (ImageView)view.findViewById(R.id.progress_animation_progress);
        mImageView[1] = (ImageView)view.findViewById(R.id.progress_animation_feedback);
        mImageView[2] = (ImageView)view.findViewById(R.id.progress_animation_done);

        // Icons start enabled and unselected; startAnimation selects them and canceled disables
        // them.
        for (ImageView imageView : mImageView) {
            imageView.setEnabled(true);
            imageView.setSelected(false);
        }
    }

    public void startAnimation(){
        final List<Animator> loadingAnimatorList = new ArrayList<>();
        final List<Animator> initAnimatorList = new ArrayList<>();
        int index = 0;
        for (ImageView imageview : mImageView) {
            imageview.setSelected(true);

            ObjectAnimator initInvisibleAnimator = ObjectAnimator.ofFloat(imageview, View.ALPHA, new float[]{1f, 0f});
            initInvisibleAnimator.setDuration(200);
            initAnimatorList.add(initInvisibleAnimator);

            ObjectAnimator visibleAnimator = ObjectAnimator.ofFloat(imageview, View.ALPHA, new float[]{0f, 1f});
            visibleAnimator.setDuration(450);
            // Staggering by 150 ms per icon makes icon 0 fade in over 0-450 ms, icon 1 over
            // 150-600 ms and icon 2 over 300-750 ms. Each icon then fades out over 750-1050 ms, so
            // one loop pass lasts 1050 ms.
            visibleAnimator.setStartDelay(index * 150);
            ObjectAnimator invisibleAnimator = ObjectAnimator.ofFloat(imageview, View.ALPHA, new float[]{1f, 0f});
            invisibleAnimator.setDuration(300);
            invisibleAnimator.setStartDelay(750);
            loadingAnimatorList.add(visibleAnimator);
            loadingAnimatorList.add(invisibleAnimator);
            index++;
        }
        final AnimatorSet loadingAnimatorSet = new AnimatorSet();
        loadingAnimatorSet.playTogether(loadingAnimatorList);
        mLoadingAnimatorSet = loadingAnimatorSet;
        // Cleared here so that a fresh start after canceled or a detach can loop again.
        mLoopStopped = false;
        loadingAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on every end keeps the loop running until it is stopped.
                if (!mLoopStopped) {
                    // Restarts the same set object, so the delays and durations built above repeat
                    // unchanged on each pass.
                    loadingAnimatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet initAnimatorSet = new AnimatorSet();
        initAnimatorSet.playTogether(initAnimatorList);
        initAnimatorSet.start();

        initAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The loop begins only after the 200 ms fade-out finishes, and not at all if it
                // was stopped during that time.
                if (!mLoopStopped) {
                    loadingAnimatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Marks each icon disabled and stops the loading loop.
     */
    public void canceled(){
        for (ImageView imageView : mImageView) {
            imageView.setEnabled(false);
        }
        // Set before cancel, because cancel also reports onAnimationEnd, and that listener would
        // otherwise restart the loop at once.
        mLoopStopped = true;
        if (mLoadingAnimatorSet != null) {
            mLoadingAnimatorSet.cancel();
            // Dropping the reference means a later attach to a window will not resume the loop.
            mLoadingAnimatorSet = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a loop that detaching paused: after canceled the set is null, and before
        // startAnimation it was never created.
        if (mLoopStopped && mLoadingAnimatorSet != null && !mLoadingAnimatorSet.isStarted()) {
            mLoopStopped = false;
            mLoadingAnimatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLoadingAnimatorSet != null) {
            // Keeps the set reference, unlike canceled, so onAttachedToWindow can restart it.
            mLoopStopped = true;
            mLoadingAnimatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}
