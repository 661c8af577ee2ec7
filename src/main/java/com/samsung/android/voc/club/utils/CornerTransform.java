/*
 * A Glide bitmap transformation that centre-crops the source to the output aspect ratio and paints
 * it with rounded corners. Each corner can be kept square instead. The fields must be set before
 * transform runs, and bitmapPool must be non-null. The result bitmap comes from that pool and is
 * returned wrapped with the same pool.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * 自定义圆角图片处理类
 */
public class CornerTransform implements Transformation<Bitmap> {
    /**
     * Supplies the result bitmap and is passed along with it in the returned resource.
     */
    public BitmapPool bitmapPool;
    /**
     * Given in output pixels; transform scales it to the cropped source size.
     */
    public float radius; // 圆角半径
    /**
     * True makes that corner square; each flag paints a radius-sized square over the rounded
     * corner. The three fields below do the same for their corners.
     */
    public boolean cornerTopLeft; // 左上角是否是直角，默认都不是
    public boolean cornerTopRight;
    public boolean cornerBottomLeft;
    public boolean cornerBottomRight;

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int targetWidth;
        int targetHeight;

        // 避免图片拉伸变形
        if (outWidth > outHeight) {
            // For a wide output, the full source width is kept and the height follows the output
            // ratio. If that is taller than the source, the full height is kept instead. For
            // example, source 1000×400 and output 400×200 give a height of 500, which is over 400,
            // so the result is 800×400.
            float heightWidthRatio = outHeight / (float)outWidth;
            targetWidth = source.getWidth();
            targetHeight = (int)(source.getWidth() * heightWidthRatio);
            if (targetHeight > source.getHeight()) {
                targetHeight = source.getHeight();
                targetWidth = (int)(source.getHeight() * (outWidth / (float)outHeight));
            }
        } else if (outWidth < outHeight) {
            // The same rule for a tall output. For example, source 600×900 and output 300×600 give
            // a ratio of 0.5, so the result is 450×900.
            float widthHeightRatio = outWidth / (float)outHeight;
            targetWidth = (int)(source.getHeight() * widthHeightRatio);
            targetHeight = source.getHeight();
            if (targetWidth > source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = (int)(source.getWidth() * (outHeight / (float)outWidth));
            }
        } else {
            // For equal output sides, the square side is the shorter source side.
            targetWidth = Math.min(source.getWidth(), source.getHeight());
            targetHeight = targetWidth;
        }
        // Example: radius 20, output height 200, target height 500 gives 50, so the corner looks
        // the same once scaled down to the output.
        float radius = this.radius * (targetHeight / (float)outHeight); // 根据图片压缩率调整圆角大小的大小

        // ARGB_8888 keeps an alpha channel, so the cut-off corner areas stay transparent.
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        // 用于存放处理后的图片的地方
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, config);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // 通过着色器渲染待处理的图片
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half of the trimmed width and height. Shifting the shader by these amounts centres the
        // crop; for example, source width 1000 and target 800 give a shift of 100.
        int width = (source.getWidth() - targetWidth) / 2;
        int height = (source.getHeight() - targetHeight) / 2;
        // 让着色器从中间截取合适的区域来显示
        if (width != 0 || height != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The canvas is the result bitmap, so this rectangle is the full target size.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // 绘制圆角区域
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Square patches are painted with the same shader, so they fill the rounded-off area with
        // matching image pixels.
        if (cornerTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // The source resource is not recycled here; only the new bitmap is wrapped.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public final int hashCode() {
        // Built from the class name and radius only; the corner flags do not affect it.
        return Util.hashCode(getClass().getName().hashCode(), Util.hashCode(radius));
    }
}
