/*
 * Stand-in for androidx.appcompat.util.SeslRoundedCorner of the maker's UI fork (SESL): paints
 * rounded corners over a view's edges in a corner colour. Corners are flags (1 top left, 2 top
 * right, 4 bottom left, 8 bottom right); each chosen corner is covered outside a quarter circle.
 */
package androidx.appcompat.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class SeslRoundedCorner {
    public static final int ROUNDED_CORNER_NONE = 0;
    public static final int ROUNDED_CORNER_TOP_LEFT = 1;
    public static final int ROUNDED_CORNER_TOP_RIGHT = 2;
    public static final int ROUNDED_CORNER_BOTTOM_LEFT = 4;
    public static final int ROUNDED_CORNER_BOTTOM_RIGHT = 8;

    private final Paint[] paints = new Paint[4];
    private final float radius;
    private int corners;

    public static final int ROUNDED_CORNER_ALL = 15;

    public SeslRoundedCorner(Context context) {
        this(context, false);
    }

    public SeslRoundedCorner(Context context, boolean isStrokeRoundedCorner) {
        radius = 26 * context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            paints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            paints[i].setColor(Color.WHITE);
        }
    }

    /**
     * Any int is stored here; bits above 15 are kept but never drawn. The SESL class instead
     * throws IllegalArgumentException for bits outside ROUNDED_CORNER_ALL.
     */
    public void setRoundedCorners(int corners) {
        this.corners = corners;
    }

    public void setRoundedCornerColor(int corners, int color) {
        for (int i = 0; i < 4; i++) {
            if ((corners & (1 << i)) != 0) {
                paints[i].setColor(color);
            }
        }
    }

    public void drawRoundedCorner(Canvas canvas) {
        draw(canvas, canvas.getClipBounds().left, canvas.getClipBounds().top,
                canvas.getClipBounds().right, canvas.getClipBounds().bottom);
    }

    public void drawRoundedCorner(View view, Canvas canvas) {
        draw(canvas, view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private void draw(Canvas canvas, float l, float t, float r, float b) {
        float d = radius * 2;
        drawCorner(canvas, 0, new RectF(l, t, l + d, t + d), 180, l, t);
        drawCorner(canvas, 1, new RectF(r - d, t, r, t + d), 270, r, t);
        drawCorner(canvas, 2, new RectF(l, b - d, l + d, b), 90, l, b);
        drawCorner(canvas, 3, new RectF(r - d, b - d, r, b), 0, r, b);
    }

    private void drawCorner(Canvas canvas, int index, RectF oval, float startAngle, float x, float y) {
        if ((corners & (1 << index)) == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(x, y);
        path.arcTo(oval, startAngle, 90);
        path.close();
        canvas.drawPath(path, paints[index]);
    }
}
