/*
 * Draws a diagonal line of small filled dots that runs from the view's top-left corner to its
 * bottom-right corner. onSizeChanged records the view's size, initPoints splits that diagonal into
 * evenly spaced points and asks for a redraw, and onDraw paints one circle at each point.
 * initPoints reads whatever size was last recorded, so it has to run after the view has been laid
 * out. If it runs earlier, every point lands at the origin.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.voc.diagnostic.R;

public class SpenDiagnosisPathView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of each dot in canvas pixels.
     */
    private float mPointsRadius = 4 * 1f;

    private float mWidth = 0;
    private float mHeight = 0;

    private float[] mPointsX;
    private float[] mPointsY;

    public SpenDiagnosisPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig(attrs, 0, 0);
    }

    public SpenDiagnosisPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(attrs, defStyleAttr, 0);
    }

    public SpenDiagnosisPathView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initConfig(attrs, defStyleAttr, defStyleRes);
    }

    private void initConfig(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.tv));
        mPaint.setStrokeWidth(1f);
    }

    /**
     * Makes part + 1 points: both ends of the diagonal plus each division boundary between them.
     * For example, a 100x200 view with part 4 gives x values 0, 25, 50, 75, 100 and y values 0,
     * 50, 100, 150, 200. With part 0 the loop never runs, so only the origin point exists.
     */
    public void initPoints(int part) {
        mPointsX = new float[part + 1];
        mPointsY = new float[part + 1];

        mPointsX[0] = 0;
        mPointsY[0] = 0;

        float partWidth = mWidth / (float) part;
        float partHeight = mHeight / (float) part;

        for (int i = 1; i <= part; i++) {
            mPointsX[i] = mPointsX[i - 1] + partWidth;
            mPointsY[i] = mPointsY[i - 1] + partHeight;
        }

        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until initPoints has run there is nothing to draw.
        if (mPointsX == null || mPointsY == null) return;

        for (int i = 0; i < mPointsX.length; i++) {
            canvas.drawCircle(mPointsX[i], mPointsY[i], mPointsRadius, mPaint);
        }
    }
}
