// Stand-in for the path-animation library's com.altamirasoft.path_animation.PaintLineModelFactory (not
// served): the stroke (width, colour, cap) a PathLineAnimationView draws with.
package com.altamirasoft.path_animation;

import android.graphics.Paint;

public class PaintLineModelFactory {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static PaintLineModelFactory newInstance(float width, int color, Paint.Cap cap) {
        PaintLineModelFactory model = new PaintLineModelFactory();
        model.paint.setStyle(Paint.Style.STROKE);
        model.paint.setStrokeWidth(width);
        model.paint.setColor(color);
        model.paint.setStrokeCap(cap);
        return model;
    }

    public static PaintLineModelFactory newInstance(int width, int color, Paint.Cap cap) {
        return newInstance((float) width, color, cap);
    }

    public Paint getListener() {
        return paint;
    }
}
