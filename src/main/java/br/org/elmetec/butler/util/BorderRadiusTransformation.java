/*
 * Returns a copy of the image with rounded corners for Picasso. The pixels outside the rounded
 * rectangle are left transparent, and the source bitmap is recycled. The key includes the radius,
 * so results with different radii are cached apart.
 */
package br.org.elmetec.butler.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds an image's corners by the given radius in pixels.
 */
public class BorderRadiusTransformation implements Transformation {

    private final int mRadius;

    public BorderRadiusTransformation(int radius) {
        mRadius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // ARGB_8888 keeps an alpha channel, so the corners that drawRoundRect does not touch stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
        // output is always a new bitmap, so the source is always recycled here. Picasso expects
        // this whenever a different bitmap is returned.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // For example, a radius of 8 gives "border-radius-8".
        return "border-radius-" + mRadius;
    }
}
