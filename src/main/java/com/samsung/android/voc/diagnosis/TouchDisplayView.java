/*
 * Draws one white circle for each touch stored in a map keyed by an int id, and the circle's size
 * follows the touch pressure. Callers add, replace and remove touches through putTouch,
 * removeTouch and removeAllTouch, and onDraw walks the map on each draw. None of these methods
 * invalidates the view, so a change shows only on the next draw that something else requests.
 */
package com.samsung.android.voc.diagnosis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class TouchDisplayView extends View {
    private static final float CIRCLE_RADIUS_DP = 32.0f;
    private float mCircleRadius;
    private Paint mCirclePaint = new Paint();
    /**
     * The keys are the caller's touch ids, and putting an existing id replaces its entry. The
     * initial capacity is 10, and the map grows past that if needed.
     */
    private SparseArray<TouchHistory> mTouches = new SparseArray<>(10);

    static final class TouchHistory {
        public float x;
        public float y;
        /**
         * A history that is never updated keeps pressure 0 and so draws with radius 0.
         */
        public float pressure = 0.0f;

        public void setTouch(float x, float y, float pressure) {
            this.x = x;
            this.y = y;
            this.pressure = pressure;
        }

        public static TouchHistory obtain(float x, float y, float pressure) {
            TouchHistory touchHistory;
            // getClass() on null always throws, so a new instance is always created
            try {
                ((Object) null).getClass();
                touchHistory = null;
            } catch (NullPointerException e) {
                touchHistory = new TouchHistory();
            }
            touchHistory.setTouch(x, y, pressure);
            return touchHistory;
        }
    }

    public TouchDisplayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialisePaint();
    }

    private void initialisePaint() {
        // The base radius is 32 dp converted to pixels, so a density of 3.0 gives 96 px.
        this.mCircleRadius = getResources().getDisplayMetrics().density * CIRCLE_RADIUS_DP;
    }

    protected void drawCircle(Canvas canvas, int id, TouchHistory touchHistory) {
        this.mCirclePaint.setColor(getResources().getColor(android.R.color.white));
        // Pressure is capped at 1, so the radius never exceeds mCircleRadius. With a base of 96
        // px, a pressure of 0.5 gives 48 px and a pressure of 1.7 gives 96 px.
        float min = Math.min(touchHistory.pressure, 1.0f) * this.mCircleRadius;
        // The centre is raised by half the radius, so a 48 px circle is centred 24 px above the
        // touch point.
        canvas.drawCircle(touchHistory.x, touchHistory.y - (min / 2.0f), min, this.mCirclePaint);
    }

    public TouchHistory getTouch(int id) {
        return this.mTouches.get(id);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // SparseArray keeps its keys sorted, so circles are drawn in ascending id order and a
        // higher id paints over a lower one.
        for (int i = 0; i < this.mTouches.size(); i++) {
            int key = this.mTouches.keyAt(i);
            TouchHistory touchHistory = this.mTouches.valueAt(i);
            drawCircle(canvas, key, touchHistory);
        }
    }

    public void putTouch(int id, TouchHistory touchHistory) {
        this.mTouches.put(id, touchHistory);
    }

    public void removeAllTouch() {
        this.mTouches.clear();
    }

    public void removeTouch(int id) {
        this.mTouches.remove(id);
    }
}
