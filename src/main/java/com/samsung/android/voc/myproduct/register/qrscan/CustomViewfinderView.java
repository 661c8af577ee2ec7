/*
 * Draws the scanner overlay: white corner brackets cached in a bitmap, a mask outside the framing
 * rectangle, and either the captured result bitmap or a pulsing laser line with candidate points.
 * onDraw re-reads sizes on every pass and draws nothing until both the framing rectangle and the
 * preview size are known. While no result is shown, it schedules another repaint of the frame area
 * after ANIMATION_DELAY, which keeps the animation running. The paint object and point lists are
 * inherited state shared with ViewfinderView.
 */
package com.samsung.android.voc.myproduct.register.qrscan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.List;

public class CustomViewfinderView extends ViewfinderView {
    protected static final String TAG = CustomViewfinderView.class.getSimpleName();
    /**
     * Thickness of the corner brackets: 4dp converted to pixels, for example 12px at density 3.
     */
    private final float mLineDepth;
    /**
     * Created from the framing rectangle seen on the first draw and reused on every later frame.
     */
    private Bitmap border;

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /**
     * Draws eight bars, a horizontal and a vertical one at each corner, in frame-local
     * coordinates. Each bar is mLineDepth thick and 10% of the frame's width or height long; for
     * example, a 600x400 frame gives 60px horizontal and 40px vertical arms.
     */
    private void drawBorder(Rect frame) {
        border = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        // The paint is shared with onDraw, which sets its own color before each later use.
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas(border);

        canvas.drawRect(0, 0, frame.width() * 0.1f, mLineDepth, paint);
        canvas.drawRect(0, 0, mLineDepth, frame.height() * 0.1f, paint);
        canvas.drawRect(frame.width() - frame.width() * 0.1f, 0, frame.width(), mLineDepth, paint);
        canvas.drawRect(frame.width() - mLineDepth, 0, frame.width(), frame.height() * 0.1f, paint);
        canvas.drawRect(0, frame.height() - mLineDepth, frame.width() * 0.1f, frame.height(), paint);
        canvas.drawRect(0, frame.height() - frame.height() * 0.1f, mLineDepth, frame.height(), paint);
        canvas.drawRect(frame.width() - frame.width() * 0.1f, frame.height() - mLineDepth, frame.right, frame.height(), paint);
        canvas.drawRect(frame.width() - mLineDepth, frame.height() - frame.height() * 0.1f, frame.width(), frame.height(), paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        if (framingRect == null || previewSize == null) {
            return;
        }

        if (border == null) {
            drawBorder(framingRect);
        }
        // The bitmap was drawn in local coordinates, so it is placed at the frame's top-left
        // corner.
        canvas.drawBitmap(border, framingRect.left, framingRect.top, null);

        final Rect frame = framingRect;
        final Size previewFrame = previewSize;

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // draw the mask around the frame
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover the areas above, left of, right of and below the frame. The +1 offsets
        // start the right and bottom bands one pixel past the frame edge.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the result bitmap over the frame
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {

            // Draw the laser scanner line through the middle to show decoding is active
            paint.setColor(laserColor);
            // The alpha steps through SCANNER_ALPHA once per frame, and the modulo wraps it back
            // to the start, which makes the line pulse.
            paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
            scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
            // The laser is a 3px band centred on this row, inset from the frame's side edges.
            int middle = frame.height() / 2 + frame.top;

            canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

            // Maps preview coordinates into the frame. Example: a 600px frame over a 1200px
            // preview gives scale 0.5, so a point at x=400 is drawn 200px right of the frame's
            // left edge.
            float scaleX = frame.width() / (float) previewFrame.width;
            float scaleY = frame.height() / (float) previewFrame.height;

            // draw possible result points over the frame
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // Points from the previous frame fade out at half opacity and half radius, then are
            // dropped.
            if (!lastPossibleResultPoints.isEmpty()) {
                paint.setAlpha(CURRENT_POINT_OPACITY / 2);
                paint.setColor(resultPointColor);
                for (ResultPoint point : lastPossibleResultPoints) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), POINT_SIZE / 2.0f, paint);
                }
                lastPossibleResultPoints.clear();
            }
            // Current points are drawn at full size. After the swap they become the previous
            // points for the next frame, and the emptied list collects new ones.
            if (!possibleResultPoints.isEmpty()) {
                paint.setAlpha(CURRENT_POINT_OPACITY);
                paint.setColor(resultPointColor);
                for (ResultPoint point : possibleResultPoints) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), POINT_SIZE, paint);
                }

                // Swap the two lists, so that we can reuse one with no allocations.
                List<ResultPoint> temp = possibleResultPoints;
                possibleResultPoints = lastPossibleResultPoints;
                lastPossibleResultPoints = temp;

                possibleResultPoints.clear();
            }

            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE, frame.top - POINT_SIZE, frame.right + POINT_SIZE, frame.bottom + POINT_SIZE);
        }
    }
}
