/*
 * Fits a picture to a centred crop box of a set aspect ratio, draws the box outline and a 3x3 grid
 * over it, and renders the boxed part to a bitmap. updateCropRect alone writes cropRect, and
 * resetDisplay calls it before rebuilding the image matrix, so each change of aspect, picture or
 * size passes through resetDisplay to keep box and matrix in step. Before the view has a size the
 * box is empty, so nothing is overlaid and the crop is null.
 */
package com.samsung.android.community.myprofile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The profile editor's avatar crop: shows the picture centred to cover a crop box of the given
 * aspect ratio in the middle of the view, with a border (and inner grid lines unless the grid mode
 * is 0), and gives the part of the picture inside the box.
 */
public class CustomImageCropView extends AppCompatImageView {
    /**
     * One paint serves the border and the grid, as a white 2px stroke.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In view coordinates with padding included; empty until the content area and both aspect
     * parts are positive.
     */
    private final RectF cropRect = new RectF();
    private int aspectX = 1;
    private int aspectY = 1;
    private int gridInnerMode = 1;

    public CustomImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With MATRIX the view draws the picture through the matrix resetDisplay sets rather than
        // fitting it itself.
        setScaleType(ScaleType.MATRIX);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        resetDisplay();
    }

    public void setGridInnerMode(int mode) {
        gridInnerMode = mode;
        invalidate();
    }

    /**
     * Places the picture anew: scaled to cover the crop box and centred on it.
     */
    public void resetDisplay() {
        updateCropRect();
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || cropRect.isEmpty()) {
            invalidate();
            return;
        }
        // The larger ratio makes the picture cover the box both ways and spill over in one: a
        // 600x400 picture on a 300x300 box gets max(0.5, 0.75) = 0.75 and shows at 450x300.
        float scale = Math.max(cropRect.width() / drawable.getIntrinsicWidth(),
                cropRect.height() / drawable.getIntrinsicHeight());
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        // The image matrix works inside the padding, so the padding is taken off the box centre;
        // with none, that 450-wide picture starts at x = 150 - 225 = -75.
        matrix.postTranslate(cropRect.centerX() - getPaddingLeft() - drawable.getIntrinsicWidth() * scale / 2f,
                cropRect.centerY() - getPaddingTop() - drawable.getIntrinsicHeight() * scale / 2f);
        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * The picture inside the crop box, at the size the view shows it; null with no picture.
     */
    public Bitmap getCroppedImage() {
        if (getDrawable() == null || cropRect.isEmpty()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.round(cropRect.width()), Math.round(cropRect.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Puts the box corner at the bitmap origin and adds back the padding the image matrix
        // leaves out, so drawing through the same matrix copies what the box shows.
        canvas.translate(getPaddingLeft() - cropRect.left, getPaddingTop() - cropRect.top);
        canvas.concat(getImageMatrix());
        getDrawable().draw(canvas);
        return bitmap;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetDisplay();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetDisplay();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.drawRect(cropRect, linePaint);
        if (gridInnerMode != 0) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3f;
                float y = cropRect.top + cropRect.height() * i / 3f;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, linePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, linePaint);
            }
        }
    }

    private void updateCropRect() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A zero or negative aspect part would divide by zero or invert the box, so the box is
        // cleared instead.
        if (width <= 0 || height <= 0 || aspectX <= 0 || aspectY <= 0) {
            cropRect.setEmpty();
            return;
        }
        // Largest box of the ratio that fits: 400x300 content at 1:1 gives min(400, 300) = 300,
        // centred at left 50, top 0 with no padding.
        float boxWidth = Math.min(width, height * (float) aspectX / aspectY);
        float boxHeight = boxWidth * aspectY / aspectX;
        float left = getPaddingLeft() + (width - boxWidth) / 2f;
        float top = getPaddingTop() + (height - boxHeight) / 2f;
        cropRect.set(left, top, left + boxWidth, top + boxHeight);
    }
}
