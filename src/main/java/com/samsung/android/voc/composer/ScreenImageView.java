/*
 * Draws a pulsing row of six dots as a loading indicator while the image view has no drawable.
 * startLoading runs an endless animator whose current value, stored in mIndex, drives each onDraw
 * pass. onSizeChanged spaces the dots across the view and centres them vertically. Once a drawable
 * is set, the next draw stops the animation, and hideLoading or reset stop it explicitly.
 */
package com.samsung.android.voc.composer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.android.loyalty.R;

public class ScreenImageView extends AppCompatImageView {
    /**
     * The y coordinate shared by all dots, recomputed as half the height whenever the size
     * changes.
     */
    private int mLevelLine;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mIndex = 0;
    /**
     * Counts down from 360 to 0 on each cycle and serves as the phase of the wave.
     */
    private ValueAnimator mLoadingAnimator = ValueAnimator.ofInt(360, 0);

    /**
     * The x centres of the dots, filled in by onSizeChanged; the array length sets the number of
     * dots drawn.
     */
    private int[] mBallX = new int[6];
    private float mWaveHeight = 14f;
    private double mCycleBase = 0.0174532925199432957;

    public ScreenImageView(Context context) {
        super(context);
        initStyle();
    }

    public ScreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public ScreenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    private void initStyle() {
        mPaint.setColor(getResources().getColor(R.color.ax));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void startLoading() {
        // Calling this again while the animator is already running does nothing, so the animation
        // is never restarted midway.
        if (mLoadingAnimator.isRunning() || mLoadingAnimator.isStarted())
            return;

        mLoadingAnimator.setDuration(2000);
        mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        mLoadingAnimator.setInterpolator(new LinearInterpolator());
        // Old listeners are removed so that repeated start calls do not stack up several
        // listeners, each invalidating the view.
        mLoadingAnimator.removeAllUpdateListeners();
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                mIndex = (int) value.getAnimatedValue();
                // postInvalidate requests a redraw that is safe to call off the UI thread, and
                // each redraw reads the updated mIndex.
                postInvalidate();
            }
        });
        mLoadingAnimator.start();
    }

    public void hideLoading() {
        if (mLoadingAnimator.isRunning() || mLoadingAnimator.isStarted())
            mLoadingAnimator.cancel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mLevelLine = h / 2;

        // The spacing is one fourteenth of the width and the first dot sits one step past the
        // quarter mark. For w = 1400 the step is 100, so the dots are at 450, 550, up to 950.
        int grideWidth = w / 14;
        mBallX[0] = w / 4 + grideWidth;

        for (int i = 1; i < mBallX.length; i++) {
            mBallX[i] = mBallX[i - 1] + grideWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getDrawable() == null) {
            for (int i = 0; i < mBallX.length; i++) {
                int x = mBallX[i];
                // Each dot is offset by 60 in phase from the previous one, so the six dots
                // together span one full 360 cycle. With a wave height of 14 the radius swings
                // between 14 * -1 + 14 + 2 = 2 and 14 * 1 + 14 + 2 = 30.
                float radius = (float) (mWaveHeight * Math.sin((mIndex + i * 60) * mCycleBase)
                        + mWaveHeight + 2);
                canvas.drawCircle(x, mLevelLine, radius, mPaint);
            }
        } else {
            // Once an image has been set, drawing it stops any running animation, so a caller does
            // not need to hide the loader separately.
            if (mLoadingAnimator.isRunning() || mLoadingAnimator.isStarted())
                mLoadingAnimator.cancel();
        }
    }

    public void reset() {
        if (mLoadingAnimator.isRunning() || mLoadingAnimator.isStarted())
            mLoadingAnimator.cancel();
        // The phase goes back to 0, so the dots start from the same shape on the next draw.
        mIndex = 0;
    }
}
