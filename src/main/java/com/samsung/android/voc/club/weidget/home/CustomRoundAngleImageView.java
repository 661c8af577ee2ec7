/*
 * Shows an image clipped to a rounded rectangle whose four corner radii come from XML attributes.
 * init reads one shared radius and four per-corner radii, and any corner left at zero takes the
 * shared value. onLayout caches the view size. onDraw uses that size to build a path of straight
 * edges joined by quadratic curves, then clips the canvas before the image is drawn. If the
 * corners do not fit within the cached size, the image is drawn without clipping.
 */
package com.samsung.android.voc.club.weidget.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.android.voc.club.R;

public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * Acts both as the fallback when an attribute is missing and as the marker for an unset
     * corner. A corner explicitly set to 0 is treated as unset and replaced by the shared radius.
     */
    private int defaultRadius = 0; // 默认圆角大小

    /**
     * Cached in onLayout and both 0 before the first layout. With height 0, the strict height test
     * in onDraw fails, so nothing is clipped before layout.
     */
    float width, height;

    // 左上, 右上, 右下, 左下的圆角大小
    private int leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius; // 圆角大小
    /**
     * Shared radius copied into every corner that was not given its own value.
     */
    private int radius;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        // this(context, null) already reaches init through the three-argument constructor, so init
        // runs again here; it re-reads the same attributes and gives the same radii.
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With null attrs, every lookup below returns defaultRadius.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.club_Custom_Round_Image_View);
        radius = typedArray.getDimensionPixelOffset(
                R.styleable.club_Custom_Round_Image_View_round_radius,
                defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(
                R.styleable.club_Custom_Round_Image_View_left_top_radius,
                defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(
                R.styleable.club_Custom_Round_Image_View_right_top_radius,
                defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(
                R.styleable.club_Custom_Round_Image_View_right_bottom_radius,
                defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(
                R.styleable.club_Custom_Round_Image_View_left_bottom_radius,
                defaultRadius);
        // Must come after all reads, because the array is released for reuse.
        typedArray.recycle();

        // Example: round_radius 8px, left_top_radius 4px, others unset gives corners 4, 8, 8, 8.
        if(defaultRadius == leftTopRadius){
            leftTopRadius = radius;
        }
        if(defaultRadius == rightTopRadius){
            rightTopRadius = radius;
        }
        if(defaultRadius == rightBottomRadius){
            rightBottomRadius = radius;
        }
        if(defaultRadius == leftBottomRadius){
            leftBottomRadius = radius;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 裁剪imageView成圆角
        int maxRadiusHorizontal = Math.max(leftTopRadius, leftBottomRadius)
                + Math.max(rightTopRadius, rightBottomRadius);
        // Example: width 100, height 50, left-top 10, left-bottom 20, right-top 30, right-bottom 5
        // gives horizontal 20+30=50 and vertical 30+20=50. The width test passes, but height 50 is
        // not greater than 50, so no clip is applied.
        int maxRadiusVertical = Math.max(leftTopRadius, rightTopRadius)
                + Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= maxRadiusHorizontal && height > maxRadiusVertical) {

            // Starts where the top-left curve ends and runs clockwise. Each corner is a quadratic
            // curve whose control point is the true corner of the view.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Turns on antialiasing and bitmap filtering for paints drawn on this canvas,
            // including the image drawn by super.onDraw.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.clipPath(path);
        }
        // Runs after clipPath so the image is drawn only inside the rounded path.
        super.onDraw(canvas);
    }
}
