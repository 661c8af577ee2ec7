/*
 * Loading indicator that draws four dots stacked down the view's centre line and animates their
 * transparency. A looping animator counts 0 to 512 each second, storing each value and triggering
 * a redraw, and onDraw looks up each dot's alpha in a precomputed table at staggered offsets. The
 * animation stops when the view is set GONE or detached, and restarts on attach if it was running
 * at detach.
 */
package com.samsung.android.voc.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.samsung.android.voc.R;

import java.util.ArrayList;

public class ProgressView extends View {
    private int mIndex = 0;
    private float mBallRadius = 9f;
    /**
     * Alpha lookup table filled in initConfig; onDraw reads it at mIndex plus 85 per dot.
     */
    private int[] mIntArray = new int[256 + 512 + 128];
    private ArrayList<Paint> mPaintList = new ArrayList<>();
    private ValueAnimator mAnimator = ValueAnimator.ofInt(0, 2 + 255 * 2);
    private float[] mBallList = new float[4];
    private float mBallVerticalLine = 0;
    /**
     * Set at detach when the animator was running, so the next attach resumes it.
     */
    private boolean mResumeOnAttach = false;

    public ProgressView(Context context) {
        super(context);
        initConfig(null, 0);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig(attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initConfig(attrs, defStyle);
    }


    private void initConfig(AttributeSet attrs, int defStyle) {
        int vProgressColor;
        TypedArray vTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressView);
        try {
            // Dot colour comes from the ovalColor attribute, falling back to a colour resource.
            vProgressColor = vTypedArray.getColor(R.styleable.ProgressView_ovalColor, getResources().getColor(R.color.ax));
        } finally {
            vTypedArray.recycle();
        }
        for (int i = 0; i < 4; i++) {
            Paint vPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            vPaint.setStrokeWidth(1);
            vPaint.setStyle(Paint.Style.FILL);
            vPaint.setColor(vProgressColor);
            mPaintList.add(vPaint);
        }
        mAnimator.setDuration(1000);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndex = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        for (int i = 0; i < 255; i++) {
            mIntArray[i] = 0;
            mIntArray[i + 128] = i;
            mIntArray[i + 256] = i + 122;
            mIntArray[i + 512] = 255;
        }
    }

    public void startAnim() {
        // The guard keeps a call while already animating from restarting the cycle at 0.
        if (!mAnimator.isRunning() && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void stopAnim() {
        if (mAnimator.isRunning() || mAnimator.isStarted()) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Captured before stopAnim, which would otherwise make the check false.
        mResumeOnAttach = mAnimator.isRunning() || mAnimator.isStarted();
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int aVisibility) {
        super.setVisibility(aVisibility);
        // INVISIBLE leaves the animation state as it was.
        if (aVisibility == GONE) {
            stopAnim();
        } else if (aVisibility == VISIBLE) {
            startAnim();
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dots sit at 80, 60, 40 and 20 percent of the height from the top; e.g. h = 200 gives
        // 160, 120, 80 and 40.
        mBallVerticalLine = (float) (w * 0.5);
        mBallList[0] = (float) (h * 0.8);
        mBallList[1] = (float) (h * 0.6);
        mBallList[2] = (float) (h * 0.4);
        mBallList[3] = (float) (h * 0.2);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        // Nothing is drawn while stopped, so the view is blank after stopAnim.
        if (mAnimator.isStarted() || mAnimator.isRunning()) {
            for (int i = 0; i < 4; i++) {
                // Offsetting each dot by 85 entries puts the dots at different points of the fade
                // at the same moment.
                mPaintList.get(i).setAlpha(mIntArray[mIndex + 85 * i]);
                canvas.drawCircle(mBallVerticalLine, mBallList[i], mBallRadius, mPaintList.get(i));
            }
        }
    }
}
