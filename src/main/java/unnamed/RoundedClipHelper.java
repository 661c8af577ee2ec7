package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rounds a view's corners: paints what lies outside a rounded rectangle of the given radius over
 * clipBounds in the colour behind the view (the theme's background). Only the members its callers
 * use.
 */
public class RoundedClipHelper {
    public final Rect clipBounds = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;

    public RoundedClipHelper(Context context, int radius) {
        this.radius = radius;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** The corners are covered up to the radius in the given colour. */
    public void setStroke(int radius, int color) {
        this.radius = radius;
        paint.setColor(color);
    }

    public void draw(Canvas canvas) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(new RectF(clipBounds), Path.Direction.CW);
        path.addRoundRect(new RectF(clipBounds), radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
