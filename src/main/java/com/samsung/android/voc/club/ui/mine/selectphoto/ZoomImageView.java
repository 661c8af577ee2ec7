/*
 * An image view that lets the user pinch-zoom, drag and fling a picture through one Matrix, and
 * draws a dimmed overlay with a clear circle to mark a crop area. On the first global layout that
 * finds a drawable, it fits the image to the view and fixes three zoom levels: fit, double and
 * quadruple. Touch events feed a ScaleGestureDetector and a GestureDetector. Pinches, drags,
 * flings and animated rescales post changes onto mScaleMatrix, push it with setImageMatrix, then
 * call removeBorderAndTranslationCenter to pull the image back to the view edges or into the
 * centre. getClipRectImage renders the view without the overlay and cuts out the clip rectangle.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.OverScroller;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DeviceUtil;

/**
 * Registers itself as a global layout listener only while attached, so the first fit runs once the
 * view has a real size.
 */
public class ZoomImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener {
    //是否只初始化一次
    private boolean mIsOneLoad = true;

    /**
     * Set in onGlobalLayout to the fit scale, twice it and four times it. These values are
     * MSCALE_X values of mScaleMatrix, and a pinch that ends outside mInitScale..mMaxScale is
     * animated back into that range.
     */
    private float mInitScale;
    private float mMidScale;
    private float mMaxScale;

    //缩放控制
    private Matrix mScaleMatrix;

    private ScaleGestureDetector mScaleGestureDetector;

    /**
     * Kept apart from View's own listener because onTouchEvent never calls super, so it is fired
     * only from onSingleTapConfirmed.
     */
    private View.OnClickListener onClickListener;

    private GestureDetector gestureDetector;

    //惯性滚动
    private OverScroller scroller;

    /**
     * Last scroller position seen during a fling; each frame moves the image by the change from
     * these values.
     */
    private int mCurrentX, mCurrentY;

    /**
     * While this zoom animation runs, any new scaleAnimation request is ignored.
     */
    private ValueAnimator mAnimator;

    private ValueAnimator translationAnimation;

    /**
     * Remembers which way the double-zoom cycle is heading once it reaches mMidScale.
     */
    private boolean isEnlarge = false;

    private Paint clipCirclePaint, clipCircleBorderPaint;
    private Xfermode xfermode;
    private boolean isFirstDraw = true;
    private boolean isClip = false;
    private RectF viewRectF;

    /**
     * Created on the first draw from viewRectF; it gives the circle centre and the crop area.
     */
    private RectF clipRect;

    /**
     * Set by callers; onTranslationImage remaps drag deltas for -90, -180 and -270, and any other
     * value is treated as no rotation.
     */
    private int degree = 0;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ImageView only applies setImageMatrix when the scale type is MATRIX, so every zoom and
        // pan here depends on this.
        setScaleType(ScaleType.MATRIX);

        scroller = new OverScroller(context);

        mScaleMatrix = new Matrix();

        // 手势识别
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale(detector);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaleEnd(detector);
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distance is old position minus new, so it is negated to move the
                // image with the finger.
                onTranslationImage(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mCurrentX = (int) e2.getX();
                mCurrentY = (int) e2.getY();

                RectF matrixRectF = getMatrixRectF();
                if (matrixRectF == null) {
                    return false;
                }

                int startX = mCurrentX;
                int startY = mCurrentY;

                int velX = Math.round(velocityX);
                int velY = Math.round(velocityY);

                // The fling runs in its own coordinates from the touch point, bounded by 0 and the
                // mapped image size. Only the per-frame differences are applied to the image.
                int maxX = Math.round(matrixRectF.width());
                int maxY = Math.round(matrixRectF.height());

                if (startX != maxX || startY != maxY) {
                    scroller.fling(startX, startY, velX, velY, 0, maxX, 0, maxY, maxX, maxY);
                }

                // Ending an earlier driver first stops two animators from polling the same
                // scroller.
                if (translationAnimation != null && translationAnimation.isStarted()) {
                    translationAnimation.end();
                }

                // The view has no computeScroll step, so a 0-to-1 animator polls
                // computeScrollOffset on each frame. Once its 500 ms end, no further fling
                // movement is applied, even if the scroller has not finished.
                translationAnimation = ValueAnimator.ofFloat(0, 1);
                translationAnimation.setDuration(500);
                translationAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (scroller.computeScrollOffset()) {
                            int newX = scroller.getCurrX();
                            int transX = newX - mCurrentX;

                            int newY = scroller.getCurrY();
                            int transY = newY - mCurrentY;

                            mCurrentX = newX;
                            mCurrentY = newY;

                            if (transX != 0 || transY != 0) {
                                onTranslationImage(transX, transY);
                            }
                        }
                    }
                });
                translationAnimation.start();

                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                if (onClickListener != null) {
                    onClickListener.onClick(ZoomImageView.this);
                }
                return true;
            }
        });

        clipCirclePaint = new Paint();
        clipCirclePaint.setAntiAlias(true);

        clipCircleBorderPaint = new Paint();
        clipCircleBorderPaint.setStyle(Paint.Style.STROKE);
        clipCircleBorderPaint.setColor(Color.parseColor("#4D575F"));
        clipCircleBorderPaint.setStrokeWidth(1);
        clipCircleBorderPaint.setAntiAlias(true);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    /**
     * Snaps the current scale to any level within 0.05, then picks the next one. Example with init
     * 0.5, mid 1.0 and max 2.0: from 0.5 it picks 1.0 and sets isEnlarge; at 1.0 it then picks
     * 2.0; from 2.0 it picks 1.0 with isEnlarge cleared, and the next call at 1.0 returns 0.5.
     */
    private float getDoubleDrowScale() {
        float scale = getScale();

        if (Math.abs(mInitScale - scale) < 0.05f) {
            scale = mInitScale;
        }

        if (Math.abs(mMidScale - scale) < 0.05f) {
            scale = mMidScale;
        }

        if (Math.abs(mMaxScale - scale) < 0.05f) {
            scale = mMaxScale;
        }

        float result;

        if (Math.abs(mMidScale - scale) > 0.001f) {
            result = mMidScale;
            isEnlarge = (scale < mMidScale);
        } else {
            if (isEnlarge) {
                result = mMaxScale;
            } else {
                result = mInitScale;
            }
        }

        return result;
    }


    /**
     * Maps the drawable's bounds through the current image matrix, giving where the image sits in
     * view coordinates. It returns null with no drawable.
     */
    private RectF getMatrixRectF() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }

        RectF matrixRectF = new RectF(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        Matrix matrix = getImageMatrix();

        matrix.mapRect(matrixRectF);

        return matrixRectF;
    }

    //获取缩放系数
    private float getScale() {

        // Reads only the horizontal scale entry. Every postScale here uses equal x and y factors,
        // so this value stands for the zoom.
        float[] values = new float[9];
        mScaleMatrix.getValues(values);

        return values[Matrix.MSCALE_X];
    }

    private void onDoubleDrowScale(float focusX, float focusY) {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }

        scaleAnimation(getDoubleDrowScale(), focusX, focusY);
    }

    //移动图片
    private void onTranslationImage(float diffX, float diffY) {
        // An axis on which the image already fits inside the view is not moved. For degree -90, a
        // drag of (10, 0) is posted as (0, 10).
        if (getDrawable() == null) {
            return;
        }

        RectF matrixRectF = getMatrixRectF();

        if (matrixRectF != null && matrixRectF.width() <= getWidth()) {
            diffX = 0;
        }

        if (matrixRectF != null && matrixRectF.height() <= getHeight()) {
            diffY = 0;
        }

        if (diffX == 0 && diffY == 0) {
            return;
        }

        if (degree == -90) {
            mScaleMatrix.postTranslate(-diffY, diffX);
        } else if (degree == -180) {
            mScaleMatrix.postTranslate(-diffX, -diffY);
        } else if (degree == -270) {
            mScaleMatrix.postTranslate(diffY, -diffX);
        } else {
            mScaleMatrix.postTranslate(diffX, diffY);
        }

        setImageMatrix(mScaleMatrix);

        removeBorderAndTranslationCenter();
    }

    /**
     * For each axis, an image larger than the view with a gap at one edge is shifted so that edge
     * meets the view. A narrower image is centred instead. Example with view width 1000: an
     * 800-wide image at left 50 gets deltaX = 500 - (400 + 50) = 50, ending at left 100, centred.
     * A 1200-wide image at left 30 gets deltaX = -30.
     */
    private void removeBorderAndTranslationCenter() {
        RectF matrixRectF = getMatrixRectF();

        if (matrixRectF == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        float deltaX = 0;
        float deltaY = 0;

        float rectWidth = matrixRectF.width();
        float rectHeight = matrixRectF.height();

        float rectLeft = matrixRectF.left;
        float rectRight = matrixRectF.right;
        float rectTop = matrixRectF.top;
        float rectBottom = matrixRectF.bottom;

        if (rectLeft > 0 && rectWidth > width) {
            deltaX = -rectLeft;
        } else if (rectLeft > 0) {
            deltaX = (width * 1.0f / 2) - (rectWidth * 1.0f / 2 + rectLeft);
        } else if (rectRight < width && rectWidth > width) {
            deltaX = width - rectRight;
        } else if (rectRight < width) {
            deltaX = (width * 1.0f / 2) - (rectWidth * 1.0f / 2 + rectLeft);
        }

        if (rectTop > 0 && rectHeight > height) {
            deltaY = -rectTop;
        } else if (rectTop > 0) {
            deltaY = (height * 1.0f / 2) - (rectHeight * 1.0f / 2 + rectTop);
        } else if (rectBottom < height && rectHeight > height) {
            deltaY = height - rectBottom;
        } else if (rectBottom < height) {
            deltaY = (height * 1.0f / 2) - (rectHeight * 1.0f / 2 + rectTop);
        }
        mScaleMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(mScaleMatrix);
    }

    /**
     * Animates the absolute scale over 300 ms. Each frame divides the animated value by the
     * current scale to get the factor to post. Example: going from 1.0, a frame at 1.5 posts 1.5,
     * and the next frame at 1.8 posts 1.2.
     */
    private void scaleAnimation(float newScale, float focusX, float focusY) {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }

        mAnimator = ValueAnimator.ofFloat(getScale(), newScale);
        mAnimator.setDuration(300);
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();

                float deltaScale = scale / getScale();

                mScaleMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
                setImageMatrix(mScaleMatrix);

                removeBorderAndTranslationCenter();
            }
        });
        mAnimator.start();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (mIsOneLoad) {
            int width = getWidth();
            int height = getHeight();

            // 得到图片以及宽和高
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }

            //得到图片宽高
            int imageW = d.getIntrinsicWidth();
            int imageH = d.getIntrinsicHeight();

            float scale = 1.0f;

            //如果图片的宽大于控件宽，而高小于控件高，我们将图片缩放至宽和控件宽相等
            if (imageW > width && imageH <= height) {
                scale = width * 1.0f / imageW;
            }

            //如果图片的高大于控件高，而宽小于控件宽，我们将图片缩放至高和控件高相等
            if (imageW <= width && imageH > height) {
                scale = height * 1.0f / imageH;
            }

            //如果图片的宽大于控件宽，并且 高也大于控件高 或者 图片的宽小于控件宽，并且 高也小于控件高
            if ((imageW <= width && imageH <= height) || (imageW >= width && imageH >= height)) {
                scale = Math.min(width * 1.0f / imageW, height * 1.0f / imageH);
            }

            //如果图片的宽或高不大于控件，取较大的缩放比例使图片铺满控件
            if (imageW <= width || imageH <= height) {
                scale = Math.max(width * 1.0f / imageW, height * 1.0f / imageH);
            }

            mInitScale = scale;
            mMidScale = scale * 2;
            mMaxScale = scale * 4;

            // Translating first centres the unscaled image; scaling about the view centre then
            // keeps it centred.
            float translateX = width * 1.0f / 2 - imageW * 1.0f / 2;
            float translateY = height * 1.0f / 2 - imageH * 1.0f / 2;

            mScaleMatrix.postTranslate(translateX, translateY);
            mScaleMatrix.postScale(mInitScale, mInitScale, width * 1.0f / 2, height * 1.0f / 2);
            setImageMatrix(mScaleMatrix);

            // Cleared only after a drawable was found, so earlier layouts without an image retry
            // on the next pass.
            mIsOneLoad = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The non-short-circuit |= makes sure the GestureDetector also sees every event, even one
        // the scale detector consumed.
        boolean consumed = mScaleGestureDetector.onTouchEvent(event);

        consumed |= gestureDetector.onTouchEvent(event);

        return consumed;
    }

    /**
     * Applies each step's relative factor at the pinch focus with no range limit. scaleEnd
     * corrects the result once the pinch ends.
     */
    public void scale(ScaleGestureDetector detector) {

        if (getDrawable() == null) {
            return;
        }

        float scale = detector.getScaleFactor();

        mScaleMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
        setImageMatrix(mScaleMatrix);

        removeBorderAndTranslationCenter();
    }

    /**
     * Estimates the final scale from the last factor. Only a value below mInitScale or above
     * mMaxScale triggers an animation back about the view centre; values in range are left as they
     * are.
     */
    public void scaleEnd(ScaleGestureDetector detector) {
        float scale = getScale() * detector.getScaleFactor();

        //容错处理
        if (scale < mInitScale) {
            scaleAnimation(mInitScale, getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
        } else if (scale > mMaxScale) {
            scaleAnimation(mMaxScale, getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
        }
    }

    /**
     * Sized from the view, so it must run once the view has been laid out; onDraw calls it on the
     * first draw.
     */
    private void setViewRectF() {
        viewRectF = new RectF();
        viewRectF.left = 0;
        viewRectF.top = 0;

        // On a tablet, when the view is wider than tall, the rect is limited to height x height.
        if (DeviceUtil.isTablet()) {
            if (getWidth() > getHeight()) {
                viewRectF.right = getHeight();
            } else {
                viewRectF.right = getWidth();
            }
        } else {
            viewRectF.right = getWidth();
        }

        viewRectF.bottom = getHeight();
    }

    /**
     * Copies viewRectF so that onDraw and getClipRectImage share one crop rectangle.
     */
    private void setClipRectDefaultPosition() {
        clipRect = new RectF();
        clipRect.left = viewRectF.left;
        clipRect.top = viewRectF.top;
        clipRect.right = viewRectF.right;
        clipRect.bottom = viewRectF.bottom;

    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The view size is known by the first draw, so the crop rectangles are built here once.
        if (isFirstDraw) {
            setViewRectF();
            setClipRectDefaultPosition();
            isFirstDraw = false;
        }

        if (!isClip) {
            // An offscreen layer lets the DST_OUT circle erase only the dark overlay, not the
            // image drawn by super, so the picture shows through a round hole. The radius is
            // always half the view width.
            canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(Color.parseColor("#90000000"));
            clipCirclePaint.setXfermode(xfermode);

            canvas.drawCircle(
                    clipRect.centerX(),
                    clipRect.centerY(),
                    1.0f * getWidth() / 2,
                    clipCirclePaint);

            canvas.drawCircle(
                    clipRect.centerX(),
                    clipRect.centerY(),
                    1.0f * getWidth() / 2,
                    clipCircleBorderPaint);
        }
    }

    public int getDegree() {
        return degree;
    }

    /**
     * In this class the value only changes how drags are mapped; it does not turn the matrix.
     */
    public void setDegree(int degree) {
        this.degree = degree;
    }

    /**
     * Setting isClip makes onDraw skip the overlay while the drawing cache is rebuilt. The cache
     * is then cropped to clipRect. clipRect is created on the first draw, so the view must have
     * drawn once before this is called.
     */
    public Bitmap getClipRectImage() {
        isClip = true;
        destroyDrawingCache();
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap source = getDrawingCache();
        isClip = false;

        return Bitmap.createBitmap(source, (int) clipRect.left, (int) clipRect.top, (int) clipRect.width(), (int) clipRect.height());
    }

    /**
     * Reports scrollable only when the image reaches at least 1 px past the view edge in that
     * direction. Example: with width 1000, a right edge of 1000.5 returns false, so a parent such
     * as a pager can take the gesture.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rectF = getMatrixRectF();
        if (rectF == null || rectF.isEmpty()) {
            return false;
        }

        if (direction > 0) {
            return rectF.right >= getWidth() + 1;
        } else {
            return rectF.left <= -1.0f;
        }
    }

    /**
     * Same 1 px rule as the horizontal check, using the top and bottom edges.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        RectF rectF = getMatrixRectF();
        if (rectF == null || rectF.isEmpty()) {
            return false;
        }
        if (direction > 0) {
            return rectF.bottom >= getHeight() + 1;
        } else {
            return rectF.top <= -1f;
        }
    }
}
