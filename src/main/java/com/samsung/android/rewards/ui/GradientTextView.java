/*
 * Draws the text through a linear gradient when both end colours were set from XML, and limits
 * text scaling through a RewardsMaxSizeHelper. Each colour defaults to -2, which onDraw treats as
 * unset, so a view built with only a Context draws plain text. The shader is built lazily in
 * onDraw and rebuilt only when the width differs from the last one used. The helper receives the
 * system font scale after inflation and again on every configuration change.
 */
package com.samsung.android.rewards.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeHelper;

public class GradientTextView extends AppCompatTextView {
    private boolean mGradientEnabled = true;
    private int startColor;
    private int endColor;
    private RewardsMaxSizeHelper mGradientTextViewMaxSizeWrapper;
    private int width;


    public GradientTextView(Context context) {
        super(context);
        // Both colours start as the -2 marker that onDraw checks, so no gradient is drawn for
        // views created in code.
        startColor = -2;
        endColor = -2;
        mGradientTextViewMaxSizeWrapper = new RewardsMaxSizeHelper(-1f, this);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        startColor = typedArray.getInteger(R.styleable.GradientTextView_startColor, -2);
        endColor = typedArray.getInteger(R.styleable.GradientTextView_endColor, -2);
        float scale = typedArray.getFloat(R.styleable.GradientTextView_gradientMaxScale, -1f);
        mGradientTextViewMaxSizeWrapper = new RewardsMaxSizeHelper(scale, this);
        typedArray.recycle();
    }

    /**
     * Lint's allocation warning is suppressed because a LinearGradient is created here, but only
     * on draws where the width changed.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (mGradientEnabled && startColor != -2  && endColor != -2 ) {
            // Rebuild the shader only when the width changes
            if (width != getWidth()) {
                width = getWidth();

                // The gradient runs from the left edge at half height to the bottom-right corner,
                // so a 200x40 view gets (0,20) to (200,40); CLAMP fills text outside that span
                // with the end colours.
                getPaint().setShader(new LinearGradient(0.0f, getHeight() / 2f,
                        getWidth(), getHeight(),
                        startColor, endColor,
                        Shader.TileMode.CLAMP));
            }
        }
        super.onDraw(canvas);
    }

    public void setGradientEnabled(boolean enable) {
        mGradientEnabled = enable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from XML, so a view built in code first
        // gets a font scale on a configuration change.
        mGradientTextViewMaxSizeWrapper.convertTextScale(getResources().getConfiguration().fontScale);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mGradientTextViewMaxSizeWrapper.convertTextScale(newConfig.fontScale);
    }

    public void setMaxScale(float scale) {
        mGradientTextViewMaxSizeWrapper.setMaxScale(scale);
    }
}
