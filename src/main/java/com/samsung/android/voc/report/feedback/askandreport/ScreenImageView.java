/*
 * An image view that, while it has no drawable, draws a loading indicator of six filled circles in
 * a row whose radii pulse in a travelling wave. startLoading runs an endless animator whose value
 * goes into mIndex and triggers redraws, onSizeChanged places the circles, and onDraw sizes them
 * from mIndex. Setting a drawable stops the animation at the next draw, and hideLoading and reset
 * stop it directly.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.android.voc.report.R;

public class ScreenImageView extends AppCompatImageView {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndex = 0;
    /**
     * Phase in degrees, counting down from 360 to 0 once every two seconds.
     */
    private ValueAnimator mLoadingAnimator = ValueAnimator.ofInt(360, 0);
    private int[] mBallX = new int[6];
    private int mLevelLine;
    private float mWaveHeight = 14.0f;
    /**
     * Degrees-to-radians factor (pi/180) applied to the phase before sin.
     */
    private double mCycleBase = 0.017453292519943295d;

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
        if (!mLoadingAnimator.isRunning() && !mLoadingAnimator.isStarted()) {
            mLoadingAnimator.setDuration(2000);
            mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mLoadingAnimator.setRepeatMode(ValueAnimator.RESTART);
            mLoadingAnimator.setInterpolator(new LinearInterpolator());
            // Clearing listeners first keeps a restart after cancel from adding a second listener
            // that would update twice per frame.
            mLoadingAnimator.removeAllUpdateListeners();
            mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mIndex = (Integer) valueAnimator.getAnimatedValue();
                    postInvalidate();
                }
            });
            mLoadingAnimator.start();
        }
    }

    public void hideLoading() {
        if (mLoadingAnimator.isRunning() || mLoadingAnimator.isStarted()) {
            mLoadingAnimator.cancel();
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLevelLine = h / 2;
        // Circles sit w/14 apart, starting at w/4 + w/14, on the vertical middle; for w = 1400
        // that gives x = 450, 550, ... 950.
        int dx = w / 14;
        mBallX[0] = (w / 4) + dx;
        for (int i = 1; i < 6; i++) {
            mBallX[i] = mBallX[i - 1] + dx;
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            for (int i = 0; i < 6; i++) {
                // Each circle is 60 degrees ahead of the previous one, and radius = 14 sin(phase +
                // 60i) + 16 runs from 2 to 30. At mIndex 0, circle 0 has radius 16 and circle 1
                // about 28.1.
                canvas.drawCircle((float) mBallX[i], (float) mLevelLine, (float) ((mWaveHeight * Math.sin(((double) (mIndex + (i * 60))) * mCycleBase)) + mWaveHeight + 2.0d), mPaint);
            }
        } else if (mLoadingAnimator.isRunning() || mLoadingAnimator.isStarted()) {
            mLoadingAnimator.cancel();
        }
    }

    public void reset() {
        if (mLoadingAnimator.isRunning() || mLoadingAnimator.isStarted()) {
            mLoadingAnimator.cancel();
        }
        // Only the phase is cleared; no redraw is requested here.
        mIndex = 0;
    }
}
