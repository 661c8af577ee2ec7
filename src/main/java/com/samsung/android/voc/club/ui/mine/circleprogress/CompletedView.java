/*
 * Draws a circular progress indicator: a filled inner circle, a full background ring around it, a
 * progress arc starting at the top, and a percentage label. Sizes and colours are read once from
 * the TasksCompletedView attributes in the constructor, and the paints are built from them. After
 * construction, onDraw re-centres everything on the view's current width and height. setProgress
 * only stores the value and asks for a redraw.
 */
package com.samsung.android.voc.club.ui.mine.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.voc.club.R;

/**
 * 圆形进度条
 */

public class CompletedView extends View {

    //变量
    private float mRadius;                 //中间大圆半径
    private float mStrokeWidth;            //圆弧宽度
    /**
     * Radius of the ring's centre line; the stroke is drawn half on each side of it.
     */
    private float mRingRadius;             //圆弧半径

    private int mXCenter;                  //X轴中心点
    private int mYCenter;                  //Y轴中心点
    /**
     * Fixed at 100 with no setter, so the sweep fraction and the percent label agree only because
     * the total is 100.
     */
    private int mTotalProgress = 100 ;     //总进度
    private int mProgress;                 //当前进度
    private int mCircleColor;              //大圆颜色
    private int mRingColor;                //圆环颜色
    private int mRingBgColor;                //圆环背景颜色
    private float mTxtHeight;              //字体高度
    private float mTxtWidth;               //字体宽度

    //绘图工具
    private Paint mCirclePaint;           //绘制中间大圆的画笔
    private Paint mRingPaint;             //绘制圆环的画笔
    private Paint mRingPaintBg;             //绘制圆环的背景画笔
    private Paint mTextPaint;             //绘制百分比的画笔

    /**
     * Delegates to the two-argument constructor, so the attribute defaults apply and the paints
     * are created.
     */
    public CompletedView(Context context) {
        this(context, null);
    }

    /**
     * initAttrs must run before initVariable, because the paints take their colours, stroke width
     * and text size from the fields it fills.
     */
    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(context, attrs);
        this.initVariable();
    }

    /**
     * 初始化自定义属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes( attrs, R.styleable.TasksCompletedView, 0, 0);
        // The defaults 80 and 10 are used as raw pixels when the attribute is absent.
        mRadius = typedArray.getDimension(R.styleable.TasksCompletedView_progress_radius,80);
        mStrokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_strokeWidth,10);
        mCircleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor,0xFFFFFFFF);
        mRingColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor,0xFFFFFFFF);
        mRingBgColor = typedArray.getColor(R.styleable.TasksCompletedView_ringBgColor,0xFFFFFFFF);
        // With radius 80 and stroke 10 this gives 85, so the stroke covers 80 to 90 and hugs the
        // outside of the inner circle without a gap.
        mRingRadius = mRadius + mStrokeWidth / 2;
        typedArray.recycle();
    }

    /**
     * 初始化变量
     */
    private void initVariable(){

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);  //消除锯齿
        mCirclePaint.setColor(mCircleColor); //设置中间圆的颜色
        mCirclePaint.setStyle(Paint.Style.FILL);  //设置实心


        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);  //消除锯齿
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);  //消除锯齿
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);  //消除锯齿
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mRingColor);
        // Text size is half the inner radius; with the default radius of 80 that is 40.
        mTextPaint.setTextSize(mRadius / 2);

        //计算文字高度
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Font height is descent minus ascent, rounded up; it is used later to nudge the text down
        // toward the vertical centre.
        mTxtHeight = (int)Math.ceil(fm.descent - fm.ascent);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        //圆心的位置即为当前View的正中间
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;

        // 绘制中间圆
        canvas.drawCircle( mXCenter, mYCenter, mRadius, mCirclePaint);

        //绘制圆环
        RectF oval = new RectF();
        oval.left = mXCenter - mRingRadius;// 左上角x
        oval.top = mYCenter - mRingRadius;   // 左上角y
        // This works out to the centre plus mRingRadius, so the oval is a square of side 2 ×
        // mRingRadius around the centre.
        oval.right = mRingRadius*2 + (mXCenter - mRingRadius); // 右下角x
        oval.bottom = mRingRadius*2 + (mYCenter - mRingRadius);  // 右下角y

        //整体的大圆环，形成一个背景
        canvas.drawArc(oval, 0, 360, false, mRingPaintBg);


        //绘制进度的小圆弧
        if (mProgress > 0){  //进度条不为0才绘制
            RectF oval2 = new RectF();
            oval2.left = mXCenter - mRingRadius;  // 左上角x
            oval2.top = mYCenter - mRingRadius;   // 左上角y
            oval2.right = mRingRadius*2 + (mXCenter - mRingRadius);    // 右下角x
            oval2.bottom = mRingRadius*2 + (mYCenter - mRingRadius);   // 右下角y

            //绘制进度圆弧
            canvas.drawArc(oval2, -90, ((float)mProgress / (float)mTotalProgress) * 360, false, mRingPaint);

            //百分比
            String txt = mProgress + "%";
            mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
            // X is shifted left by half the measured width to centre the text; the baseline drops
            // by a quarter of the font height so the digits sit near the middle.
            canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4 , mTextPaint);
        }
    }

    /**
     * 设置进度
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public void setProgress(int progress) {

        mProgress = progress;
        postInvalidate();
    }
}
