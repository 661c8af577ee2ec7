/*
 * Draws a white circle at each active touch pointer, keyed by pointer id in a sparse array. Touch
 * events reach it only when a caller passes them to onTouch, which updates the stored points and
 * posts a redraw; onDraw then sizes each circle from its stored pressure.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

public class TouchDisplayView extends View {

    /**
     * [Key: PointerId]
     * [Value: Touch point]
     */
    private final SparseArray<TouchHistory> mTouches = new SparseArray<>(10);
    private final Paint mCirclePaint = new Paint();
    private static final float CIRCLE_RADIUS_DP = 32f;
    /**
     * Set once in the constructor: 32 dp converted to pixels, e.g. 64 px at density 2.
     */
    private float mCircleRadius;

    public TouchDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialisePaint();
    }

    public void putTouch(int key, TouchHistory touch) {
        mTouches.put(key, touch);
    }

    public TouchHistory getTouch(int key) {
        return mTouches.get(key);
    }

    public void removeTouch(int key) {
        mTouches.remove(key);
    }

    public void removeAllTouch() {
        mTouches.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mTouches.size(); i++) {
            int id = mTouches.keyAt(i);
            TouchHistory touch = mTouches.valueAt(i);
            drawCircle(canvas, id, touch);
        }
    }

    private void initialisePaint() {
        mCircleRadius = CIRCLE_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    protected void drawCircle(Canvas canvas, int pointerId, TouchHistory touch) {
        mCirclePaint.setColor(getResources().getColor(android.R.color.white));
        // Pressure above 1 is capped, so the radius never exceeds mCircleRadius; e.g. at density 2
        // and pressure 0.3 the radius is 19.2 px.
        float radiusScale = Math.min(touch.pressure, 1.0f);
        float circleRadius = mCircleRadius * radiusScale;
        // The centre sits half a radius above the touch point, 9.6 px in that example.
        canvas.drawCircle(touch.x, touch.y - (circleRadius / 2), circleRadius, mCirclePaint);
    }

    public void onTouch(MotionEvent event) {
        final int action = event.getAction();
        final int actionCode = action & MotionEvent.ACTION_MASK;
        final int actionIndex = event.getActionIndex();

        final int pointerCount = event.getPointerCount();

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
            // Every pointer in the event is stored afresh with pressure 0, resetting the earlier
            // points too, so a new touch draws a zero-radius circle until the first move.
            case MotionEvent.ACTION_POINTER_DOWN:

                for (int i = 0; i < pointerCount; i++) {
                    TouchHistory touchPoint = TouchHistory.obtain(event.getX(i), event.getY(i), 0);
                    putTouch(event.getPointerId(i), touchPoint);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < pointerCount; i++) {
                    int id = event.getPointerId(i);
                    TouchHistory touch = getTouch(id);
                    if (touch != null) {
                        // Moves set the pressure to a fixed 0.3 rather than reading it from the
                        // event, so all moving circles share one size.
                        touch.setTouch(event.getX(i), event.getY(i), 0.3f);
                    } else {
                        // A pointer with no stored entry is added at pressure 0 and grows on its
                        // next move.
                        final TouchHistory touchPoint = TouchHistory.obtain(event.getX(i), event.getY(i), 0);
                        putTouch(event.getPointerId(i), touchPoint);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Only the pointer that went up is dropped, found through the action index.
                removeTouch(event.getPointerId(actionIndex));
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears every circle.
                removeAllTouch();
                break;
            case MotionEvent.ACTION_UP:
                removeTouch(event.getPointerId(actionIndex));
                break;
        }

        // Redraws the view with the current touch points.
        postInvalidate();
    }


    /**
     * Mutable point holder; obtain always allocates a new instance rather than reusing one.
     */
    public static class TouchHistory {
        public float x;
        public float y;
        public float pressure;

        public TouchHistory() {
            pressure = 0.0f;
        }

        public static TouchHistory obtain(float x, float y, float pressure) {
            TouchHistory tp = new TouchHistory();
            tp.setTouch(x, y, pressure);
            return tp;
        }

        public void setTouch(float x, float y, float pressure) {
            this.x = x;
            this.y = y;
            this.pressure = pressure;
        }
    }
}
